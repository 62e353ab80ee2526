/*
 * Forwards a caller-supplied token and file id to apiService.getMeasureFileList and returns its
 * NetMeasureFileListBean response unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.NetMeasureFileListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMeasureFileResultBlock(token:String, fileId: Int): BaseResponse<NetMeasureFileListBean> {
    return apiService.getMeasureFileList(token,fileId)
}
