/*
 * Calls the updateInterestFileSaveFiles endpoint for the given id with the cached token and
 * returns the raw response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun updateInterestFileSaveFilesApi(id: Int, filearr: String, outputitemarr: String): BaseResponse<Any> {
    return apiService.updateInterestFileSaveFiles(CacheUtil.getToken(), id, filearr, outputitemarr)
}
