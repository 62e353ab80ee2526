/*
 * Requests a MapMeasureListBean by id via apiService.getMeasureById, with the token read from
 * CacheUtil on each call.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMeausreBlock(id: Int): BaseResponse<MapMeasureListBean> {
    return apiService.getMeasureById( CacheUtil.getToken(),id)
}
