/*
 * Passes name and parent_id to apiService.newInterestFile, supplying the token from
 * CacheUtil.getToken() so callers never pass it.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

//新建测量分组
suspend fun newInterestFileApi(name:String,parent_id:Int): BaseResponse<Any>{
    return apiService.newInterestFile(token = CacheUtil.getToken(),name,parent_id)
}
