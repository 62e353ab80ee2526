/*
 * Looks up one MapDataDrawRoadListBean by id through apiService.getDrawRoadById, sending
 * CacheUtil's token first and returning the response unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestDrawRoadById( id:Int): BaseResponse<MapDataDrawRoadListBean> {
    return apiService.getDrawRoadById(CacheUtil.token,id)
}
