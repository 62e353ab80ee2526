/*
 * Sends edits to an existing history map through apiService.editHistoryMap, passing the cached
 * token first and the map id second.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike addHistoryMap, this call sends no fromId.
 */
private suspend fun editHistoryMap(
	id:String,
	name:String,
	servers:String,
	urlTemplateRoad:String,
	subdomainsRoad:String,
	projection:String,
	crs:String,
	isEditor:String,
	isSearch:String
): BaseResponse<Any> = apiService.editHistoryMap(
	CacheUtil.getToken(), id, name, servers, urlTemplateRoad, subdomainsRoad, projection, crs, isEditor, isSearch)
