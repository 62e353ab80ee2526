/*
 * Suspending lookup through apiService.getInterestFileById that returns a MapInterestListBean, the
 * same bean type as getInterestByIdApi.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getInterestFileByIdApi(id: Int): BaseResponse<MapInterestListBean> {
    // CacheUtil.getToken() is read at each call and passed ahead of the id.
    return apiService.getInterestFileById(CacheUtil.getToken(),id)
}
