/*
 * Asks apiService, with the cached token, to make the given street map the default.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun setDefaultStreetMap(id: String): BaseResponse<Any> {
    return apiService.setDefaultStreetMap(CacheUtil.getToken(), id)
}
