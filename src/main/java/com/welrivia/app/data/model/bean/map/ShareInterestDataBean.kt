package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

/**
 * @Desc 地图分享 列表数据分享
 */
data class ShareInterestDataBean(
    var title: String = "",
    var totalCounts: Int = 0, // 文件夹及以下兴趣点总数量
    var dataArrayList: ArrayList<MapInterestListBean>? = null,
    var childFoldDataArrayList: ArrayList<ShareInterestDataBean>? = null
)
