/*
 * Creates an entry called name under parent_id through apiService.newCollectionFile, using the
 * token from CacheUtil.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestNewCollectionFile(name:String, parent_id:Int) : BaseResponse<Any> {
    val token = CacheUtil.getToken()
    return apiService.newCollectionFile(token,name,parent_id)
}
