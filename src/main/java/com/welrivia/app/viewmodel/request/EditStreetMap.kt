/*
 * Sends an edit of one street map record through apiService with the cached token and returns the
 * raw response; being suspend, it must be called from a coroutine.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun editStreetMap(
    id: String,
    name: String,
    servers: String,
    urlTemplateRoad: String,
    subdomainsRoad: String,
    projection: String,
    isEditor: Int,
    isSearch: Int
): BaseResponse<Any> {
    // The token goes first, then the caller's values in declaration order.
    return apiService.editorStreetMap(
        CacheUtil.getToken(),
        id,
        name,
        servers,
        urlTemplateRoad,
        subdomainsRoad,
        projection,
        isEditor,
        isSearch
    )
}
