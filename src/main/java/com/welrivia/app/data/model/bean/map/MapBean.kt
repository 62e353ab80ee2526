package com.welrivia.app.data.model.bean.map

//当前使用的地图（底图、路网图层）
data class MapBean(
    var id: Int = 0,
    var name: String = "",
    var maxzoom: Int = 18,
    var minzoom: Int = 1,
    var urlTemplate: String = "",
    var subdomains: String = "",
    var crs: String = "",
    var projection: String = "",
    var attribution: String = "",
    var vip_count: Int = 0,
    var img_url: String = "",
    var is_user_map: Boolean = false,//是否为用户自定义地图
    var support_download: Int = 1, //是否支持离线下载
    var is_login: Int = 0 //是否需要登录
)
