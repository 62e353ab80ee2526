/*
 * Describes one area by its map center, zoom, parent id, sort and status flags; expended alone
 * defaults to false.
 */
package com.welrivia.app.data.model.bean.map

data class AreaBean(
    var coordinates: String = "",
    var id: Int,
    var is_hot: Int,
    var lat: Double,
    var lng: Double,
    var name: String,
    var parent_id: Int,
    var short_name: String,
    var sort: Int,
    var status: Int,
    var zoom: Int,
    var expended: Boolean = false
)
