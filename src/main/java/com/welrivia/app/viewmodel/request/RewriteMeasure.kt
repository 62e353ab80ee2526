/*
 * Sends an interest id with new lat and lng to apiService.rewriteInterest, with the token from
 * CacheUtil.getToken().
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

//重新定位兴趣点 (RequestInterestViewModel.rewriteMeasure)
suspend fun rewriteMeasureApi(id: Int, lat: Double, lng: Double): BaseResponse<Any> {
    // id, lat and lng are positional, so they must stay in the service's parameter order.
    return apiService.rewriteInterest(token = CacheUtil.getToken(), id,lat, lng)
}
