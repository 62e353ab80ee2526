/*
 * Looks up a single collection by id through getCollectionById, sending the cached token, and
 * returns one MapDataListBean wrapped in a BaseResponse.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestCollection(id: Int): BaseResponse<MapDataListBean> {
    return apiService.getCollectionById(
        CacheUtil.getToken(),
        id
    )
}
