/*
 * Suspending lookup that returns a MapInterestListBean for one id through
 * apiService.getInterestById.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getInterestByIdApi(id: Int): BaseResponse<MapInterestListBean> {
    // CacheUtil.getToken() is read at each call and passed before the id.
    return apiService.getInterestById(CacheUtil.getToken(),id)
}
