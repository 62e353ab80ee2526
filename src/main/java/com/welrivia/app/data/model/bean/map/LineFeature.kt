package com.welrivia.app.data.model.bean.map

/**
 * 画线要素
 * @property type String
 * @property geometry LineGeometry?
 */
data class LineFeature(
    var type:String = "Feature",
    var geometry:LineGeometry? = null
)
