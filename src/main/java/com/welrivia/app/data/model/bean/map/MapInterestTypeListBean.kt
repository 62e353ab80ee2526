package com.welrivia.app.data.model.bean.map

/**
 * 地图兴趣点列表数据
 */
data class MapInterestTypeListBean (
    var text:String = "",
    var list: ArrayList<MapInterestTypeBean> = arrayListOf()
)
