package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

/**
 * @Desc 地图分享 列表数据分享
 */
data class ShareDrawRoadDataBean(
    var title: String = "",
    var totalCounts: Int = 0, // 文件夹及以下数据总数量
    var dataArrayList: ArrayList<MapDataDrawRoadListBean>? = null,
    var childFoldDataArrayList: ArrayList<ShareDrawRoadDataBean>? = null
)
