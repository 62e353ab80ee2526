/*
 * Unpacks a MapDataDrawRoadListBean field by field and sends the fields after CacheUtil's token
 * through apiService, returning an Int-typed response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestChangeDrawRoadTonet(drawroad:MapDataDrawRoadListBean): BaseResponse<Int>
{
    // Fields are passed by position, so their order must match changeDrawRoadTonet's parameters;
    // swapping two fields of the same type would still compile.
    return apiService.changeDrawRoadTonet(
        CacheUtil.token,
        drawroad.file_id,
        drawroad.title,
        drawroad.json,
        drawroad.is_show,
        drawroad.lineWidth,
        drawroad.lineColor,
        drawroad.title_color,
        drawroad.title_size,
        drawroad.title_visible,
        drawroad.des,
        drawroad.max_zoom,
        drawroad.min_zoom)
}
