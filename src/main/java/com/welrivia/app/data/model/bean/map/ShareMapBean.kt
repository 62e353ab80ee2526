package com.welrivia.app.data.model.bean.map

/**
 * Nothing checks type against the fields; all three may stay null.
 */
data class ShareMapBean(
    var type: Int = 0, // 0 我的地图  1 历史地图（地址/轨迹）  2 街景地图
    var userMap: UserMapBean? = null, // 我的地图
    var history: HistoryMapBean? = null, // 历史地图
    var street: StreetMapBean? = null // 街景地图
)
