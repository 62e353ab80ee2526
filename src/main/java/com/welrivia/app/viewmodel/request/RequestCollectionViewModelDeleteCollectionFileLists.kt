/*
 * Sends the filearr and outputitemarr strings unparsed, with the cached token, to
 * deleteCollectionFileLists and returns its untyped response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDeleteCollectionFileLists(
    filearr: String,
    outputitemarr: String,
): BaseResponse<Any> {
    return apiService.deleteCollectionFileLists(
        CacheUtil.getToken(),
        filearr,
        outputitemarr,
    )
}
