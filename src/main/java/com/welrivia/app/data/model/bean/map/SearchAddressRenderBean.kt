/*
 * Holds one search entry's name, address and coordinates, each defaulting to empty or zero.
 */
package com.welrivia.app.data.model.bean.map

data class SearchAddressRenderBean(
    var name: String = "",         // 名称
    var address: String = "",      // 地址
    var lat: Double = 0.0,         // 纬度
    var lng: Double = 0.0          // 经度
)
