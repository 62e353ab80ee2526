/*
 * Sends the file id and the two given string payloads, plus the cached token, to the save-files
 * endpoint and returns the response unchanged; it runs inside a coroutine.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestUpdateDrawRoadFileSaveFiles(
    id: Int,
    filearr: String,
    outputitemarr: String
): BaseResponse<Any> {
    return apiService.updateDrawRoadFileSaveFiles(
        token = CacheUtil.getToken(),
        file_id = id,
        filearr = filearr,
        outputitemarr = outputitemarr
    )
}
