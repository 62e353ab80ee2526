package com.welrivia.app.data.model.bean.map

import org.osmdroid.util.GeoPoint

/**
 * 记录一次轨迹的bean
 */
data class SingleTrackRecordBean(
    var whenTime: Long = 0,
    var location: GeoPoint,
    var speed: Float,
    var img: ArrayList<String> = arrayListOf<String>(),
    var alt: Float = 0.0f
) {}
