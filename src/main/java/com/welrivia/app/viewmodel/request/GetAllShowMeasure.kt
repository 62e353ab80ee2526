/*
 * Calls apiService.getAllShowMeasure with only the cached token and returns a BaseResponse
 * wrapping an ArrayList of MapMeasureListBean, the same bean type that changeLocateToNetBlock
 * uploads.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getAllShowMeasureBlock(): BaseResponse<ArrayList<MapMeasureListBean>> {
    return apiService.getAllShowMeasure(CacheUtil.getToken())
}
