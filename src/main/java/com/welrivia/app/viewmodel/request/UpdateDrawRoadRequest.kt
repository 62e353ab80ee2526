/*
 * Sends each listed field of a MapDataDrawRoadListBean to updateDrawRoad, with CacheUtil's current
 * token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean

/**
 * Arguments are passed by name, so their order need not match updateDrawRoad's parameter order,
 * and the bean is only read, never changed here.
 */
suspend fun requestUpdateDrawRoad(
    drawroad: MapDataDrawRoadListBean,
) = apiService.updateDrawRoad(
    token = CacheUtil.token,
    id = drawroad.id,
    file_id = drawroad.file_id,
    title = drawroad.title,
    json = drawroad.json,
    is_show = drawroad.is_show,
    lineWidth = drawroad.lineWidth,
    lineColor = drawroad.lineColor,
    title_color = drawroad.title_color,
    title_size = drawroad.title_size,
    title_visible = drawroad.title_visible,
    des = drawroad.des,
    max_zoom = drawroad.max_zoom,
    min_zoom = drawroad.min_zoom,
)
