/*
 * Sends apiService.moveCollection the item id and the target fileId.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestMoveCollection(id: Int, fileId: Int) : BaseResponse<Any> {
    // The token comes from CacheUtil, so callers never supply it.
    val token = CacheUtil.getToken()
    return apiService.moveCollection(token,id,fileId)
}
