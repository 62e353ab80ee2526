/*
 * Requests getAllShowCollection with only the cached token and returns its ArrayList of
 * MapDataListBean inside a BaseResponse.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAllShowCollection(): BaseResponse<ArrayList<MapDataListBean>> {
    return apiService.getAllShowCollection(
        CacheUtil.getToken()
    )
}
