/*
 * Forwards a token supplied by the caller, interestId and is_show to apiService.setInterestShow,
 * and returns a response typed as MapInterestListBean.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import me.hgj.jetpackmvvm.network.BaseResponse

//隐藏和显示测量
suspend fun setInterestVisbileApi(token: String, interestId: Int,is_show:Int):BaseResponse<MapInterestListBean>{
    return apiService.setInterestShow(
        token = token,
        interestId,is_show
    )
}
