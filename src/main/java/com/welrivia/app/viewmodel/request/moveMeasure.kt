/*
 * Sends id and fileid to apiService.moveMeasure with the CacheUtil token; the response body is
 * typed only as Any.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun moveMeasureBlock(id: Int,fileid: Int): BaseResponse<Any> {
    return apiService.moveMeasure( CacheUtil.getToken(),id,fileid)
}
