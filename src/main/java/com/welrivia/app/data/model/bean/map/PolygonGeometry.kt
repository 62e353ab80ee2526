package com.welrivia.app.data.model.bean.map

/**
 * 多边形，标记形状样式
 */
data class PolygonGeometry(
    var type: String = "Polygon",
    var coordinates: ArrayList<ArrayList<Array<Double>>>,
    var typeIdentify: String = "#*#GisMap_Polygon",
)
