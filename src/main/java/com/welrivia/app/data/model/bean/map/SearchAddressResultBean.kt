/*
 * Holds one address search result, with longitude and latitude kept together in one string.
 */
package com.welrivia.app.data.model.bean.map

data class SearchAddressResultBean(
    var name: String, //名称
    var address: String, //地址
    var lonlat: String //经纬度

)
