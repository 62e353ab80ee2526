/*
 * Calls apiService.deleteDrawRoad with CacheUtil's token and the given id, returning its response
 * unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDeleteDrawRoad( id:Int): BaseResponse<Any> {
    return apiService.deleteDrawRoad(CacheUtil.token,id)
}
