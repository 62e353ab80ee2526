/*
 * Forwards a token supplied by the caller, together with interestId, to
 * apiService.setInterestFileShow; no visibility value is sent.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//隐藏和显示测量分组
suspend fun setInterestFileVisbileApi(token: String, interestId: Int):BaseResponse<Any>{
    return apiService.setInterestFileShow(
        token = token,
        interestId
    )
}
