package com.welrivia.app.data.model.bean.map

/**
 * 地图兴趣点子项数据
 */
data class MapInterestTypeBean (
    var id: Int = 0,
    var title:String = "",
    var type: Int = 0,
    var icon: String = ""
)
