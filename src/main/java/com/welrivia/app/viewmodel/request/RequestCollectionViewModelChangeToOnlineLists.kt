/*
 * Forwards a file id plus the filearr and outputitemarr strings, unchanged, to changeToOnlineLists
 * with the cached token and returns its untyped response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestChangeToOnlineLists(
    fileId: Int,
    filearr: String,
    outputitemarr: String
): BaseResponse<Any> {
    return apiService.changeToOnlineLists(
        CacheUtil.getToken(),
        fileId,
        filearr,
        outputitemarr
    )
}
