package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.map.OverlayMapBean

/**
 * 调用图层列表接口响应
 */
data class OverlayMapResponse(
    var data: List<OverlayMapBean> = emptyList(),
    var id: Int,
    var name: String
)
