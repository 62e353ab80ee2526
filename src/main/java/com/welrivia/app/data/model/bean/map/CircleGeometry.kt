/*
 * Models a geometry whose only field, type, defaults to "Polygon".
 */
package com.welrivia.app.data.model.bean.map

data class CircleGeometry(
    var type: String = "Polygon",
)
