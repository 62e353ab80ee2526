package com.welrivia.app.data.model.bean.map

/**
 * The point of a geocoding result (Result.location), in degrees.
 */
data class Location(val lat: Double = 0.0, val lng: Double = 0.0)
