/*
 * Sends the entry id and its new parent_id to apiService.moveCollectionFile.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestMoveCollectionFile(id:Int, parent_id:Int): BaseResponse<Any> {
    // The token is taken from CacheUtil on each call, not from the caller.
    val token = CacheUtil.getToken()
    return apiService.moveCollectionFile(token,id,parent_id)
}
