/*
 * Sends a group id and its new parent_id to apiService.moveInterestFile, reading the token from
 * CacheUtil.getToken() on each call.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

//测量分组移动
suspend fun moveInterestFileApi(id:Int,parent_id:Int):BaseResponse<Any>{
    return apiService.moveInterestFile(token = CacheUtil.getToken(),id,parent_id)
}
