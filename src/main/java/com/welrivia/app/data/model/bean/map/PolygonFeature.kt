/*
 * Wraps a polygon geometry as a GeoJSON-style Feature; geometry may stay null.
 */
package com.welrivia.app.data.model.bean.map

data class PolygonFeature(
    var type: String = "Feature",
    var geometry: PolygonGeometry?=null,
)
