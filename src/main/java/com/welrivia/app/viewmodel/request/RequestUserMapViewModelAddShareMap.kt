/*
 * Posts a single map string through apiService.addShareMap, with the CacheUtil token as the first
 * argument.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

private suspend fun addShareMap(
    map:String
): BaseResponse<Any> = apiService.addShareMap(CacheUtil.getToken(), map)
