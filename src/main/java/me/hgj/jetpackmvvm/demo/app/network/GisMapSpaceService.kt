/*
 * Suspend wrappers over apiService for the user's map records. Each reads the token from CacheUtil
 * at the moment it runs, forwards its other arguments unchanged and returns the ApiResponse as
 * received. The class keeps no state, and one shared instance sits at top level. The token goes
 * last for lookups and deletes, but first for adds, edits, sharing and defaults.
 */
package me.hgj.jetpackmvvm.demo.app.network

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.data.model.response.ApiResponse

/** The user's map sources on the app backend (custom, history and street maps), sent with the signed-in user's token. */
val gisMapSpaceService = GisMapSpaceService()

class GisMapSpaceService {

    // The token is read on each call, so a call made after signing in again uses the new token
    // without rebuilding this object.
    suspend fun getUserMapById(mapId: String): ApiResponse<UserMapBean> =
        apiService.getUserMapById(mapId, CacheUtil.getToken())

    suspend fun deleteUserMap(mapId: String): ApiResponse<Any> =
        apiService.deleteUserMap(mapId, CacheUtil.getToken())

    // map is a string sent as is. Nothing here builds or checks it.
    suspend fun addShareMap(map: String): ApiResponse<Any> =
        apiService.addShareMap(CacheUtil.getToken(), map)

    // All thirteen fields are Strings and reach apiService in this order. editUserMap sends type
    // before is_editor, while this sends is_editor before type, so swapped arguments still
    // compile.
    suspend fun addUserMap(
        name: String, urlTemplate: String, subdomains: String, urlTemplate_road: String, subdomains_road: String,
        projection: String, crs: String, maxzoom: String, minzoom: String, is_editor: String, type: String,
        from_id: String, is_search: String
    ): ApiResponse<Any> = apiService.addUserMap(
        CacheUtil.getToken(), name, urlTemplate, subdomains, urlTemplate_road, subdomains_road, projection, crs,
        maxzoom, minzoom, is_editor, type, from_id, is_search
    )

    suspend fun editUserMap(
        id: String, name: String, urlTemplate: String, subdomains: String, urlTemplate_road: String,
        subdomains_road: String, projection: String, crs: String, maxzoom: String, minzoom: String, type: String,
        is_editor: String, is_search: String
    ): ApiResponse<Any> = apiService.editUserMap(
        CacheUtil.getToken(), id, name, urlTemplate, subdomains, urlTemplate_road, subdomains_road, projection, crs,
        maxzoom, minzoom, type, is_editor, is_search
    )

    suspend fun getHistoryMapById(mapId: String): ApiResponse<HistoryMapBean> =
        apiService.getHistoryMapById(mapId, CacheUtil.getToken())

    suspend fun getStreetMapById(mapId: String): ApiResponse<StreetMapBean> =
        apiService.getStreetMapById(mapId, CacheUtil.getToken())

    suspend fun deleteHistoryMap(mapId: String): ApiResponse<Any> =
        apiService.deleteHistoryMap(mapId, CacheUtil.getToken())

    suspend fun deleteStreetMap(mapId: String): ApiResponse<Any> =
        apiService.deleteStreetMap(mapId, CacheUtil.getToken())

    // History maps take a servers string in place of a URL template and subdomains, and take no
    // zoom limits.
    suspend fun addHistoryMap(
        name: String, servers: String, urlTemplate_road: String, subdomains_road: String, projection: String,
        crs: String, is_editor: String, from_id: String, is_search: String
    ): ApiResponse<Any> = apiService.addHistoryMap(
        CacheUtil.getToken(), name, servers, urlTemplate_road, subdomains_road, projection, crs, is_editor, from_id,
        is_search
    )

    // Unlike the history calls, street maps take no crs and send is_editor, from_id and is_search
    // as Int rather than String.
    suspend fun addStreetMap(
        name: String, servers: String, urlTemplate_road: String, subdomains_road: String, projection: String,
        is_editor: Int, from_id: Int, is_search: Int
    ): ApiResponse<Any> = apiService.addStreetMap(
        CacheUtil.getToken(), name, servers, urlTemplate_road, subdomains_road, projection, is_editor, from_id,
        is_search
    )

    suspend fun editHistoryMap(
        id: String, name: String, servers: String, urlTemplate_road: String, subdomains_road: String,
        projection: String, crs: String, is_editor: String, is_search: String
    ): ApiResponse<Any> = apiService.editHistoryMap(
        CacheUtil.getToken(), id, name, servers, urlTemplate_road, subdomains_road, projection, crs, is_editor,
        is_search
    )

    // Forwards to apiService.editorStreetMap, whose name differs from this wrapper's.
    suspend fun editStreetMap(
        id: String, name: String, servers: String, urlTemplate_road: String, subdomains_road: String,
        projection: String, is_editor: Int, is_search: Int
    ): ApiResponse<Any> = apiService.editorStreetMap(
        CacheUtil.getToken(), id, name, servers, urlTemplate_road, subdomains_road, projection, is_editor, is_search
    )

    // Sends only the token and the map id.
    suspend fun setDefaultHistoryMap(id: String): ApiResponse<Any> =
        apiService.setDefaultHistoryMap(CacheUtil.getToken(), id)

    suspend fun setDefaultStreetMap(id: String): ApiResponse<Any> =
        apiService.setDefaultStreetMap(CacheUtil.getToken(), id)
}
