/*
 * Forwards a caller-supplied token, id and integer isShow to apiService.setMeasureShow and returns
 * its MapMeasureListBean response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setMeasureVisbileBlock(token:String, id: Int,isShow:Int): BaseResponse<MapMeasureListBean> {
    return apiService.setMeasureShow(token,id,isShow)
}
