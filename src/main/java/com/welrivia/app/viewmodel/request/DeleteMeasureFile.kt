/*
 * Passes the cached token and a file id to apiService.deleteMeasureFile, returning that call's
 * BaseResponse without inspecting it.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteMeasureFileBlock(fileId: Int): BaseResponse<Any> {
    return apiService.deleteMeasureFile(CacheUtil.getToken(), fileId)
}
