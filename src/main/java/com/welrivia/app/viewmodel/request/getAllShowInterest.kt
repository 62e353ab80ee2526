/*
 * Suspending call that returns a MapInterestAndTypeListBean from
 * apiService.getAllShowInterestAndTypeList.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestAndTypeListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getAllShowInterestApi(): BaseResponse<MapInterestAndTypeListBean> {
    // The function takes no arguments, so CacheUtil.getToken() is the only value sent.
    return apiService.getAllShowInterestAndTypeList(CacheUtil.getToken())
}
