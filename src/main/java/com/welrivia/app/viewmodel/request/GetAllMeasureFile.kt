/*
 * Fetches a BaseResponse holding an ArrayList of MapDataFileListBean through
 * apiService.getAllMeasureFile, passing only the cached token and filtering nothing.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getAllMeasureFileBlock(): BaseResponse<ArrayList<MapDataFileListBean>> {
    return apiService.getAllMeasureFile(CacheUtil.getToken())
}
