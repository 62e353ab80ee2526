/*
 * Forwards a file id and two caller-built strings to apiService.changeMeasureToOnlineLists, with
 * the cached token first, and returns its BaseResponse unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun changeToOnlineListsBlock(file_id: Int, filearr: String, outputitemarr: String): BaseResponse<Any> {
    return apiService.changeMeasureToOnlineLists(CacheUtil.getToken(), file_id, filearr, outputitemarr)
}
