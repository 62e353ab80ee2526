/*
 * Models a feature whose type defaults to "Feature", with optional CircleGeometry.
 */
package com.welrivia.app.data.model.bean.map

data class CircleFeature(
    var type: String = "Feature",
    var geometry: CircleGeometry? = null
)
