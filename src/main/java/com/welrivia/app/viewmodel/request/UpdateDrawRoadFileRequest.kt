/*
 * Sends an update for one draw-road file built from the bean's id, visibility flag, title and
 * parent id, plus the cached token, and returns the server response; as a suspend function it must
 * run in a coroutine.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestUpdateDrawRoadFile(
    fileData: MapDataDrawRoadListBean
): BaseResponse<Any> {
    return apiService.updateDrawRoadFile(
        token = CacheUtil.getToken(),
        fileId = fileData.id,
        is_show = fileData.is_show,
        title = fileData.title,
        parent_id = fileData.parsent_id
    )
}
