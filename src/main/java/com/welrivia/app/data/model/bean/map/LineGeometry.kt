package com.welrivia.app.data.model.bean.map

/**
 * 画线几何类
 * @property type String
 * @property coordinates ArrayList<ArrayList<Double>>
 * @property typeIdentify String
 */
data class LineGeometry(
    var type:String = "LineString",
    var coordinates:ArrayList<ArrayList<Double>>,
    var typeIdentify:String = "#*#GisMap_LineString"
)
