/*
 * Sends a group's id, is_show, title and parsent_id from a MapInterestListBean to
 * apiService.updateInterestFile.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import me.hgj.jetpackmvvm.network.BaseResponse

//更新测量分组
suspend fun updateInterestFileApi(fileData: MapInterestListBean): BaseResponse<Any> {
    // These positional values must stay in the order of the service's parameters.
    return apiService.updateInterestFile(
        token = CacheUtil.getToken(),
        fileData.id,
        fileData.is_show,
        fileData.title,
        fileData.parsent_id
    )
}
