/*
 * Sends id and parentId to apiService.moveMeasureFile with the CacheUtil token and returns a
 * response typed as Any.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun moveMeasureFileBlock(id: Int,parentId: Int): BaseResponse<Any> {
    return apiService.moveMeasureFile( CacheUtil.getToken(),id,parentId)
}
