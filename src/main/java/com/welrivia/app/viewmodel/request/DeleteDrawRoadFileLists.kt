/*
 * Forwards both strings unchanged after CacheUtil's token to apiService.deleteDrawRoadFileLists;
 * their contents are neither parsed nor checked here.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDeleteDrawRoadFileLists( filearr:String,outputitemarr:String): BaseResponse<Any> {
    return apiService.deleteDrawRoadFileLists(CacheUtil.token,filearr,outputitemarr)
}
