package com.welrivia.app.data.model.bean.map

//在线地图源
data class StreetMapBean(
    var street: String = "",
    var server: String = "",
    var id: Int = 0,
    var name: String = "",
    var projection: String = "",//投影
    var status: Int = 1,//是否可用：1 可用     其他为不可用
    var pic_subdomains: String = "",//此地图的服务器地址
    var is_editor: Int = 1,// 此地图 是否显示在编辑页 0否 1是
    var from_id: Int = 0,// 此地图所属 0：全局可用 大于0：用户上传的
    var is_search: Int = 0,// 此地图是否可用于地图搜索：1 是可用 0：不可用
    var is_default: Int = 0,// 此地图是否是默认显示的地图：1 是 0：否
    var user_id: Int = 0,//此地图所属人 用于查询
    var isCheck: Boolean = false//是否选中
)
