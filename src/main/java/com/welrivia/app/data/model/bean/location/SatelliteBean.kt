package com.welrivia.app.data.model.bean.location

/**
 * 卫星信息
 */
data class SatelliteBean(
    var id: Int,
    var type: Int,
    var cn0DbHz: Float,
    var azimuth: Float,
    var elevation: Float,
    var hasEphemeris: Boolean,
    var hasAlmanac: Boolean,
    var usedInfix: Boolean,
)
