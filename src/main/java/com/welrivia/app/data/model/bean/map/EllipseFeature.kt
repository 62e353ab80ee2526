/*
 * Mutable data holder pairing a feature type, default "Feature", with optional geometry.
 */
package com.welrivia.app.data.model.bean.map

data class EllipseFeature(var type: String = "Feature", var geometry: EllipseGeometry? = null)
