package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.map.SearchAddressResultBean

/**
 * 地址搜索结果
 */
data class SearchAddressListResponse(
    var search: ArrayList<SearchAddressResultBean>,
    var crs: String = "wgs84"
)
