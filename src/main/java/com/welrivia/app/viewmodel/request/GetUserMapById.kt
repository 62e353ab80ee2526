/*
 * Fetches one user map by id with the cached token, and the response body is typed as UserMapBean.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.UserMapBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getUserMapById(mapId: String): BaseResponse<UserMapBean> {
    return apiService.getUserMapById(mapId, CacheUtil.getToken())
}
