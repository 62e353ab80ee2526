/*
 * Sends a user-map record through apiService.addUserMap, with the CacheUtil token passed first.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * All thirteen fields, including maxzoom and minzoom, are Strings passed by position, so
 * reordering these parameters would put values into the wrong apiService slots.
 */
private suspend fun addUserMap(
	name:String,
	urlTemplate:String,
	subdomains:String,
	urlTemplateRoad:String,
	subdomainsRoad:String,
	projection:String,
	crs:String,
	maxzoom:String,
	minzoom:String,
	isEditor:String,
	type:String,
	fromId:String,
	isSearch:String
): BaseResponse<Any> = apiService.addUserMap(CacheUtil.getToken(), name,urlTemplate,subdomains,urlTemplateRoad,subdomainsRoad,projection,crs,maxzoom,minzoom,isEditor,type,fromId,isSearch)
