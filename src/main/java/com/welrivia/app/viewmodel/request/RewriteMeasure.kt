package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

//重写测量
suspend fun rewriteMeasureApi(id: Int, lat: Double, lng: Double): BaseResponse<Any> {
    // lat and lng go as Doubles here, while updateInterest sends them as strings.
    return apiService.rewriteInterest(token = CacheUtil.getToken(), id,lat, lng)
}
