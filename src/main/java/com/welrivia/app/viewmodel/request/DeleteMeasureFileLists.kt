/*
 * Forwards two caller-built strings, after the cached token, to apiService.deleteMeasureFileLists.
 * Nothing here parses or checks them, so their format is the caller's concern.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteMeasureFileListsBlock(filearr: String, outputitemarr: String): BaseResponse<Any> {
    return apiService.deleteMeasureFileLists(CacheUtil.getToken(), filearr, outputitemarr)
}
