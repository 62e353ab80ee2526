/*
 * Holds a point as a GeoJSON-style Feature whose geometry may stay null.
 */
package com.welrivia.app.data.model.bean.map

data class PointFeature(
    var type: String = "Feature",
    var geometry: PointGeometry?=null,
)
