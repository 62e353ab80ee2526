/*
 * Sends an interest id and target fileId to apiService.moveInterest, taking the token from
 * CacheUtil.getToken().
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

//测量移动分组
suspend fun moveInterestApi(id: Int, fileId: Int):BaseResponse<Any>{
    return apiService.moveInterest(token = CacheUtil.getToken(),id,fileId);
}
