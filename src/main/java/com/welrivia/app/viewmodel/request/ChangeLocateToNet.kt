/*
 * Serializes the given MapMeasureListBean to JSON with Gson and sends that text, after the cached
 * token, to apiService.updateMeasure. It returns the server's BaseResponse of Int as is.
 */
package com.welrivia.app.viewmodel.request

import com.google.gson.Gson
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun changeLocateToNetBlock(updateData: MapMeasureListBean): BaseResponse<Int> {
    return apiService.updateMeasure(CacheUtil.getToken(), Gson().toJson(updateData))
}
