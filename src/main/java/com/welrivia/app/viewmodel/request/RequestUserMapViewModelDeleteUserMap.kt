/*
 * Asks apiService to delete a user map by id, passing mapId first and the cached token second.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

private suspend fun deleteUserMap(
	mapId:String
): BaseResponse<Any> = apiService.deleteUserMap(mapId, CacheUtil.getToken())
