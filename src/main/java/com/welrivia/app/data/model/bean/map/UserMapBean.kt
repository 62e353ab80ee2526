package com.welrivia.app.data.model.bean.map

//用户自定义地图
data class UserMapBean(
    var id: Int = 0,
    var name: String = "",
    var urlTemplate: String = "",
    var subdomains: String = "",
    var urlTemplate_road: String = "",
    var subdomains_road: String = "",
    var projection: String = "",
    var crs: String = "",
    var attribution: String = "",
    var maxzoom: Int = 18,
    var minzoom: Int = 1,
    var vip_count: Int = 0,
    var is_login: Int = 0,
    var is_editor: Int = 1,// 是否显示在编辑页 0否 1是
    var is_search: Int = 0,// 是否可用于地图搜索 1是 0否
    var from_id: Int = 0,// 0：全局可用 大于0：用户上传的
    var type: String = "",
    var isCheck: Boolean = false//是否选中
)
