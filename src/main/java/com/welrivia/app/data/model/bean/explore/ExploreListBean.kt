/*
 * Holds one explore entry: image and link URLs, coordinates, a count and an integer VIP flag.
 */
package com.welrivia.app.data.model.bean.explore

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class ExploreListBean(
    var id: Int=0,
    var img_url: String="",
    var name: String="",
    var type_name: String="",
    var url: String="",
    var count: Int=0,
    var lat: Double=0.0,
    var lng: Double=0.0,
    var is_vip: Int=0,
    var explore_id: Int=0
)
