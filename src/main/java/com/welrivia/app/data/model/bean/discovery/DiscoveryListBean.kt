/*
 * Holds one listed entry with text, image URL, string coordinates, zoom and integer counters.
 */
package com.welrivia.app.data.model.bean.discovery

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class DiscoveryListBean(
    var id:Int=0,
    var description: String = "",
    var address: String = "",
    var img_url: String = "",
    var lat: String = "",
    var lng: String = "",
    var zoom: Double= 0.0,
    var up_vote: Int=0,
    var down_vote: Int=0,
    var create_time: Int=0,
    var views:Int=0,
    var vote: Int=0

    )
