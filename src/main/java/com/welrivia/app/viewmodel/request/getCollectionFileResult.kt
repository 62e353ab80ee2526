/*
 * Wraps apiService.getCollectionFileList, taking the token from the caller instead of CacheUtil
 * and returning its BaseResponse unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.NetCollectionFileListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestCollectionFileResult(token: String, fileId: Int) : BaseResponse<NetCollectionFileListBean> {
    return apiService.getCollectionFileList(token,fileId)
}
