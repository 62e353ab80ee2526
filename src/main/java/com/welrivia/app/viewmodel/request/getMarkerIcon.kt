/*
 * Suspends on apiService.getMarkerIcon, which is sent no token, and returns the MarkerIconBean
 * list it yields.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.MarkerIconBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestMarkerIcon() : BaseResponse<ArrayList<MarkerIconBean>> {
    return apiService.getMarkerIcon()
}
