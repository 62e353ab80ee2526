package com.welrivia.app.data.model.bean.user

/**
 * Every field has a default, so the bean builds with no arguments and absent values read as zero,
 * empty or false.
 */
data class UserPayProductBean(
    var id: Int = 0,
    var product_name: String = "", //名称
    var short_name: String = "",//短名称
    var product_intro: String = "",//简介
    var price: Int = 0,//售价
    var vip_time: Int = 0,//vip时长
    var exchange_score: Int = 0,//兑换积分
    var is_check: Boolean = false,//是否选中
    var score: Int = 0,//积分
    var tips: String = "",
    var is_for_convert: Int = 0,//是否可转换积分
    var real_price: Int = 0//原价
)
