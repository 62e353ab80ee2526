/*
 * Sends a street-map record through apiService.addStreetMap, with the cached token passed first.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike addHistoryMap, this sends no crs, and isEditor, fromId and isSearch are Int rather than
 * String.
 */
private suspend fun addStreetMap(
	name:String,
	servers:String,
	urlTemplateRoad:String,
	subdomainsRoad:String,
	projection:String,
	isEditor:Int,
	fromId:Int,
	isSearch:Int
): BaseResponse<Any> = apiService.addStreetMap(CacheUtil.getToken(), name,servers,urlTemplateRoad,subdomainsRoad,projection,isEditor,fromId,isSearch)
