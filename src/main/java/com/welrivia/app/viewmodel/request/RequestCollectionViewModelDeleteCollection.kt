/*
 * Asks the API to delete one collection by id, passing the cached token, and returns the response
 * unprocessed.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDeleteCollection(
    collectionId: Int
): BaseResponse<Any> {
    return apiService.deleteCollection(
        CacheUtil.getToken(),
        collectionId
    )
}
