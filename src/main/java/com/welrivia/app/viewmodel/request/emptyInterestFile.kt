/*
 * Suspending call that sends CacheUtil.getToken() and a file id to apiService.emptyInterestFile
 * and returns the BaseResponse unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun emptyInterestFileApi(fileId: Int): BaseResponse<Any> {
    return apiService.emptyInterestFile(CacheUtil.getToken(),fileId)
}
