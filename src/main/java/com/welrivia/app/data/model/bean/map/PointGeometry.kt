/*
 * Point geometry in GeoJSON shape; coordinates has no default, so every caller must supply it.
 */
package com.welrivia.app.data.model.bean.map

data class PointGeometry(
    var type: String = "Point",
    var coordinates: ArrayList<Double>,
    var typeIdentify: String = "#*#GisMap_Point",
)
