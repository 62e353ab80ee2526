/*
 * Passes the cached token and a measure id to apiService.deleteMeasure and returns its
 * BaseResponse as is.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteMeasureBlock(id: Int): BaseResponse<Any> {
    return apiService.deleteMeasure(CacheUtil.getToken(), id)
}
