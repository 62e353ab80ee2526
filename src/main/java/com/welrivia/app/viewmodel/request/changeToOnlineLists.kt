/*
 * Suspending wrapper that sends a file id and two strings, filearr and outputitemarr, to
 * apiService.changeInterestToOnlineLists.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun changeToOnlineListsApi(fileId: Int,filearr:String,outputitemarr:String): BaseResponse<Any> {
    // The value from CacheUtil.getToken() is read at each call and passed first.
    return apiService.changeInterestToOnlineLists(CacheUtil.getToken(),fileId,filearr,outputitemarr)
}
