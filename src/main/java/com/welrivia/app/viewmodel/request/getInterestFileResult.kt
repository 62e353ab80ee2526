/*
 * Suspending call that fetches a NetInterestFileListBean for one file id from
 * apiService.getInterestFileList.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.NetInterestFileListBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike the other calls here, the token comes from the caller, not from CacheUtil.
 */
suspend fun getInterestFileResultApi(token:String,fileId: Int): BaseResponse<NetInterestFileListBean> {
    return apiService.getInterestFileList(token,fileId)
}
