/*
 * Calls apiService.emptyDrawRoadFile with CacheUtil's token and fileId, returning the BaseResponse
 * unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestEmptyDrawRoadFile( fileId:Int): BaseResponse<Any> {
    return apiService.emptyDrawRoadFile(CacheUtil.token,fileId)
}
