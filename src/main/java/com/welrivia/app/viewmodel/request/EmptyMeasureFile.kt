/*
 * Calls apiService.emptyMeasureFile with the cached token and a file id, handing back its
 * BaseResponse unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun emptyMeasureFileBlock(fileId: Int): BaseResponse<Any> {
    return apiService.emptyMeasureFile(CacheUtil.getToken(), fileId)
}
