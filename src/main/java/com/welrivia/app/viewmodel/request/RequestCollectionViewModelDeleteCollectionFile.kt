/*
 * Asks the API to delete one collection file by id with the cached token; the response is returned
 * unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDeleteCollectionFile(
    fileId: Int
): BaseResponse<Any> {
    return apiService.deleteCollectionFile(
        CacheUtil.getToken(),
        fileId
    )
}
