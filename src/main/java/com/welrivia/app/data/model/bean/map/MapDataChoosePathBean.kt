package com.welrivia.app.data.model.bean.map

//选择的地图数据文件
data class MapDataChoosePathBean(
    var id: Int = 0,//文件id
    var is_locate: Boolean = false,//是否为本地文件
    var road: String = ""//文件路径
)
