/*
 * Describes one map layer by zoom range, projection, road URL template and status.
 */
package com.welrivia.app.data.model.bean.map

/**
 * Only img_url, support_download and is_login have defaults; every other field must be passed.
 */
data class RoadMapBean(
    var crs: String,
    var id: Int,
    var maxzoom: Int,
    var minzoom: Int,
    var name: String,
    var projection: String,
    var sort: Int,
    var status: Int,
    var subdomains_road: String,
    var type: String,
    var urlTemplate_road: String,
    var vip_count: Int,
    var img_url: String = "",     // 背景图
    var support_download: Int = 1, // 是否支持离线下载 ,1是支持
    var is_login: Int = 0   // 是否需要登录才能使用 0 不需要登录可以使用, 1需要

)
