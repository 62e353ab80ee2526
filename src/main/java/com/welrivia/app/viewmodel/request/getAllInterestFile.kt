/*
 * Suspending call that fetches a list of MapDataFileListBean from apiService.getAllInterestFile.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import java.util.ArrayList
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getAllInterestFileApi(): BaseResponse<ArrayList<MapDataFileListBean>> {
    // CacheUtil.getToken() is the only value sent, because the function takes no parameters.
    return apiService.getAllInterestFile(CacheUtil.getToken())
}
