/*
 * Fetches a list of MapDataFileListBean through apiService.getAllDrawRoadFile, sending only
 * CacheUtil's token, which is read again on every call.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import java.util.ArrayList
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAllDrawRoadFile(): BaseResponse<ArrayList<MapDataFileListBean>> {
    return apiService.getAllDrawRoadFile(CacheUtil.token)
}
