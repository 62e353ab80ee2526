/*
 * Requests MapDataDrawRoadListBean entries from apiService.getAllShowDrawroad using only
 * CacheUtil's token and returns the wrapped list without filtering it locally.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import java.util.ArrayList
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAllShowDrawroad(): BaseResponse<ArrayList<MapDataDrawRoadListBean>> {
    return apiService.getAllShowDrawroad(CacheUtil.token)
}
