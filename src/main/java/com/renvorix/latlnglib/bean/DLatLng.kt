package com.renvorix.latlnglib.bean

/**
 * 经纬度
 */
data class DLatLng(
    // 纬度
    var latitude: Double = 0.0,
    // 经度
    var longitude: Double = 0.0
)
