/*
 * Sends id and the coordinates string to apiService.rewriteMeasure with the CacheUtil token,
 * passing coordinates through without parsing them.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun rewriteMeasureBlock(id: Int, coordinates: String): BaseResponse<Any> {
    return apiService.rewriteMeasure( CacheUtil.getToken(),id,coordinates)
}
