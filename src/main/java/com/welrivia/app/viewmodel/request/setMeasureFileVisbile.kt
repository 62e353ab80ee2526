/*
 * Forwards a caller-supplied token, id and integer isShow flag to apiService.setMeasureFileShow,
 * returning a response typed as Any.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setMeasureFileVisbileBlock(token:String, id: Int,isShow:Int): BaseResponse<Any> {
    return apiService.setMeasureFileShow(token,id,isShow)
}
