/*
 * Calls apiService.setCollectionFileShow with a token the caller supplies rather than one from
 * CacheUtil.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestSetCollectionFileVisbile(token: String, collectionId: Int) : BaseResponse<Any> {
    return apiService.setCollectionFileShow(token, collectionId)
}
