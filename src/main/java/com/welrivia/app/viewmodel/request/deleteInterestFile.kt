/*
 * Suspending call that passes CacheUtil.getToken() and a file id to apiService.deleteInterestFile
 * and returns its BaseResponse unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteInterestFileApi(fileId: Int): BaseResponse<Any> {
    return apiService.deleteInterestFile(CacheUtil.getToken(),fileId)
}
