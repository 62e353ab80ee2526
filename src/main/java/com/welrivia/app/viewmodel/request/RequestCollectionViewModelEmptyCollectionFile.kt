/*
 * Calls emptyCollectionFile for one file id with the cached token and hands back the untyped
 * response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestEmptyCollectionFile(
    fileId: Int
): BaseResponse<Any> {
    return apiService.emptyCollectionFile(
        CacheUtil.getToken(),
        fileId
    )
}
