/*
 * Fetches one street map by id with the cached token, and the response body is typed as
 * StreetMapBean.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.StreetMapBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getStreetMapById(mapId: String): BaseResponse<StreetMapBean> {
    return apiService.getStreetMapById(mapId, CacheUtil.getToken())
}
