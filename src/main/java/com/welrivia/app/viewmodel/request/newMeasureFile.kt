/*
 * Sends name and parentId to apiService.newMeasureFile with the CacheUtil token, returning a
 * response typed as Any.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun newMeasureFileBlock(name: String,parentId: Int): BaseResponse<Any> {
    return apiService.newMeasureFile( CacheUtil.getToken(),name,parentId)
}
