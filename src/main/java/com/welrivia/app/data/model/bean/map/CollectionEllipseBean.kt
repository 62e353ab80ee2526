/*
 * Holds one ellipse: optional feature and symbol, a coordinate list, width, height, and an
 * "Ellipse" default subType.
 */
package com.welrivia.app.data.model.bean.map

data class CollectionEllipseBean(
    var feature: EllipseFeature? = null,//要素信息
    var symbol: EllipseSymbol? = null,
    var coordinates: ArrayList<Double>,
    var width: Float,
    var height: Float,
    var subType: String = "Ellipse",
)
