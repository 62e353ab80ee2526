/*
 * Asks apiService to delete a history map by id, passing mapId first and the cached token second.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

private suspend fun deleteHistoryMap(
	mapId:String
): BaseResponse<Any> = apiService.deleteHistoryMap(mapId, CacheUtil.getToken())
