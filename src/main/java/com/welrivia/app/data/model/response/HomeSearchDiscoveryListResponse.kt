package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import java.util.ArrayList

/**
 * Description ： 搜索页面返回
 */
data class HomeSearchDiscoveryListResponse(
    var discovery: ArrayList<DiscoveryListBean>
)
