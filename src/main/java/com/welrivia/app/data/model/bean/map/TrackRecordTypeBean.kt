package com.welrivia.app.data.model.bean.map

/**
 * Scalar range minScalar..maxScalar pairs with hue range minHue..maxHue; both default 0..120.
 */
data class TrackRecordTypeBean(
    var id: Int = 1,//类型 1驾驶
    var name: String = "驾驶",//类型名称
    var minScalar: Float = 0f,//取值最小值
    var maxScalar: Float = 120f,//取值最大值
    var minHue: Float = 0f,//色环最小值
    var maxHue: Float = 120f,//色环最大值
    var saturation: Float = 1f,//饱和度
    var luminance: Float = 0.5f//亮度
)
