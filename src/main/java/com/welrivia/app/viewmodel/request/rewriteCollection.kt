/*
 * Sends new coordinates for collection id to apiService.rewriteCollection with the CacheUtil
 * token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Coordinates travel as one String, so the caller must format them beforehand.
 */
suspend fun requestRewriteCollection(id: Int, coordinates: String) : BaseResponse<Any> {
    val token = CacheUtil.getToken()
    return apiService.rewriteCollection(token,id,coordinates)
}
