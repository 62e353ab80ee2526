/*
 * Sends a history-map record through apiService.addHistoryMap, reading the token from
 * CacheUtil.getToken() on every call and passing it first, ahead of the nine string fields in
 * their declared order.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

private suspend fun addHistoryMap(
    name:String,
    servers:String,
    urlTemplateRoad:String,
    subdomainsRoad:String,
    projection:String,
    crs:String,
    isEditor:String,
    fromId:String,
    isSearch:String
): BaseResponse<Any> = apiService.addHistoryMap(CacheUtil.getToken(), name,servers,urlTemplateRoad,subdomainsRoad,projection,crs,isEditor,fromId,isSearch)
