/*
 * Suspending wrapper that forwards a file id and two strings to apiService, with CacheUtil's token
 * as the first argument.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestChangeDrawRoadToOnlineLists(
    file_id: Int,
    filearr: String,
    outputitemarr: String
): BaseResponse<Any> {
    return apiService.changeDrawRoadToOnlineLists(CacheUtil.token,file_id,filearr,outputitemarr)
}
