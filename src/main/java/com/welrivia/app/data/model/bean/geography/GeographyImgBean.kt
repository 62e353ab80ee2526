/*
 * Holds one located image: URL, coordinates, name, time as text, a show flag, and the device's
 * model and brand.
 */
package com.welrivia.app.data.model.bean.geography

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class GeographyImgBean(
    var id: Int=0,
    var url: String="",
    var lat: Double=0.0,
    var lng: Double=0.0,
    var name: String="",
    var time: String="",
    var is_show: Boolean=false,
    var device_model: String="",
    var device_brand: String="",
)
