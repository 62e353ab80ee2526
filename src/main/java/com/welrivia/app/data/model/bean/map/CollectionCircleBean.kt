/*
 * Holds one circle: optional feature and symbol, a coordinate list, a radius, and fixed default
 * type tags.
 */
package com.welrivia.app.data.model.bean.map

data class CollectionCircleBean(
    var feature: CircleFeature? = null,//要素信息
    var symbol: CircleSymbol? = null,
    var coordinates: ArrayList<Double>,
    var radius: Double,
    var subType: String = "Circle",
    var typeIdentify: String = "#*#GisMap_Circle",
)
