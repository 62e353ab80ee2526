package com.welrivia.app.data.model.bean.map

//地图信息
data class SystemMapBean(
    var attribution: String,
    var cdn_key: String,
    var cdn_status: Int,
    var crs: String,
    var css_filter: String,
    var id: Int = 0,
    var img_url: String = "",
    var is_default: Int,
    var is_use: Int,
    var maxzoom: Int,
    var minzoom: Int,
    var name: String,
    var not_use_des: String,
    var projection: String,
    var road_id: Int,
    var sort: Int,
    var status: Int,
    var subdomains: String,
    var type: String,
    var urlTemplate: String,
    var vip_count: Int = 0,
    var support_download: Int =1, //是否支持离线下载
    var is_login: Int = 0 //是否需要登录
)
