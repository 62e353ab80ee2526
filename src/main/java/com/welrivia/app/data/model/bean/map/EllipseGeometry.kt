/*
 * Mutable data holder for a geometry type, default "Polygon", plus a type identifier string.
 */
package com.welrivia.app.data.model.bean.map

data class EllipseGeometry(var type: String = "Polygon", var typeIdentify: String = "#*#GisMap_Polygon")
