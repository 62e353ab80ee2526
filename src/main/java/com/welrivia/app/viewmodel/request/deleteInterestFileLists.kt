/*
 * Suspending call that sends filearr and outputitemarr with CacheUtil.getToken() to
 * apiService.deleteInterestFileLists and returns its response as is.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteInterestFileListsApi(filearr: String,outputitemarr: String): BaseResponse<Any> {
    return apiService.deleteInterestFileLists(CacheUtil.getToken(),filearr,outputitemarr)
}
