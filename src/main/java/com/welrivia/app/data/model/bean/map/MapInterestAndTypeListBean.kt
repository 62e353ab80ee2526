package com.welrivia.app.data.model.bean.map

/**
 * 地图上兴趣点列表
 */
data class MapInterestAndTypeListBean(
    var type_list: ArrayList<MapInterestTypeListBean> = ArrayList(),

    var interest_list: ArrayList<MapInterestListBean> = ArrayList()
)
