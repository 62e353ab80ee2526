/*
 * Fetches one MapDataListBean by its id through apiService.getCollectionFileById, so callers pass
 * only the id.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestCollectionFileById(id:Int): BaseResponse<MapDataListBean> {
    // The token is read from CacheUtil on every call rather than passed in.
    val token = CacheUtil.getToken()
    return apiService.getCollectionFileById(token,id)
}
