/*
 * Searches by title through apiService.searchCollection, using the token from CacheUtil.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The result holds a list of MapDataListBean matches inside BaseResponse.
 */
suspend fun requestSearchCollection(title: String): BaseResponse<ArrayList<MapDataListBean>> {
    val token = CacheUtil.getToken()
    return apiService.searchCollection(token,title)
}
