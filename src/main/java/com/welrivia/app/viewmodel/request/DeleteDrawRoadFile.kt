/*
 * Sends CacheUtil's token and fileId to apiService.deleteDrawRoadFile; being suspend, it must be
 * called from a coroutine.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDeleteDrawRoadFile( fileId:Int): BaseResponse<Any> {
    return apiService.deleteDrawRoadFile(CacheUtil.token,fileId)
}
