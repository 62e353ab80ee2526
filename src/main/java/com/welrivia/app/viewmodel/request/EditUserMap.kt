/*
 * Sends an edit of one user map record, with its tile, projection and zoom settings, through
 * apiService with the cached token, and returns the raw response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun editUserMap(
    id: String,
    name: String,
    urlTemplate: String,
    subdomains: String,
    urlTemplateRoad: String,
    subdomainsRoad: String,
    projection: String,
    crs: String,
    maxzoom: String,
    minzoom: String,
    type: String,
    isEditor: String,
    isSearch: String
): BaseResponse<Any> {
    // The token comes before every other argument, and unlike editStreetMap, isEditor and isSearch
    // are passed as String rather than Int.
    return apiService.editUserMap(
        CacheUtil.getToken(),
        id,
        name,
        urlTemplate,
        subdomains,
        urlTemplateRoad,
        subdomainsRoad,
        projection,
        crs,
        maxzoom,
        minzoom,
        type,
        isEditor,
        isSearch
    )
}
