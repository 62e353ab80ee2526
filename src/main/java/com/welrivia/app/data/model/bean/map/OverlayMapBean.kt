/*
 * Describes an overlay map layer by URL template, zoom bounds, sort order and status; no property
 * has a default, so every value must be supplied.
 */
package com.welrivia.app.data.model.bean.map

data class OverlayMapBean(
    var crs: String,
    var id: Int,
    var img_url: String,
    var layer: String,
    var maptype: String,
    var maxzoom: Int,
    var minzoom: Int,
    var name: String,
    var sort: Int,
    var status: Int,
    var type: String,
    var urlTemplate: String,
    var vip_count: Int
)
