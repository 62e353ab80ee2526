package com.welrivia.app.data.model.bean.map

/**
 * Every field has a default, so absent values read as 0 or empty, and announcement may stay null.
 */
data class AnnouncementBean(
    //滚动公告
    var announcement: AnnouncementDataBean? = null,
    //qq
    var QQ: String = "",
    var QQqun: String = "",

    var weixin: String = "",
    //客服
    var imKeFuId: String = "",
    //功能开关 关闭
    var app_close: Int = 0,
    //功能开关 综合面板免费
    var app_free: Int = 0,
    //是否开启客服
    var im_open: Int = 0,
    //功能关闭弹框提示
    var app_close_tips: String = "",
    //地图数据导入功能 用户权限
    var import_vip: Int = 0,
    //是否开放探店功能
    var open_explore: Int = 0
)
