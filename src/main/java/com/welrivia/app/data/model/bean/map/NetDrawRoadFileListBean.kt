package com.welrivia.app.data.model.bean.map

/**
 * 绘制路线
 */
data class NetDrawRoadFileListBean(
    var file: ArrayList<MapDataDrawRoadListBean> = ArrayList(),
    var drawroad: ArrayList<MapDataDrawRoadListBean> = ArrayList(),
)
