/*
 * Fetches one history map by id with the cached token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getHistoryMapById(mapId: String): BaseResponse<HistoryMapBean> {
    // The id comes before the token here, the reverse of the edit and set-default calls.
    return apiService.getHistoryMapById(mapId, CacheUtil.getToken())
}
