/*
 * Sends a latlng string, with the cached token, to apiService.elevation and returns the result
 * typed as BaseResponse of ElevationBean.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.ElevationBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun elevationBlock(latlng: String): BaseResponse<ElevationBean> {
    return apiService.elevation(CacheUtil.getToken(), latlng)
}
