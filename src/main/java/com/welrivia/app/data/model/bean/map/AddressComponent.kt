/*
 * Immutable record of one address broken into nation, province, city, county, road and
 * point-of-interest parts.
 */
package com.welrivia.app.data.model.bean.map

/**
 * Data class equality and hashing compare all fifteen fields.
 */
data class AddressComponent(
    val address: String,
    val address_distance: Int,
    val address_position: String,
    val city: String,
    val city_code: String,
    val county: String,
    val county_code: String,
    val nation: String,
    val poi: String,
    val poi_distance: Int,
    val poi_position: String,
    val province: String,
    val province_code: String,
    val road: String,
    val road_distance: Int
)
