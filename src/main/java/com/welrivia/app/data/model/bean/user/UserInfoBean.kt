/*
 * Mutable user profile with contact, VIP, account-binding and token fields. Every field defaults
 * to zero or empty except user_type, which starts at 1. Because all parameters have defaults,
 * Kotlin also provides a no-argument constructor.
 */
package com.welrivia.app.data.model.bean.user

data class UserInfoBean(
    var id: Int = 0,
    var email: String = "",
    var user_type: Int = 1,
    var user_nickname: String = "",
    var score: Int = 0,
    var mobile: String = "",
    var viptime: Int = 0,
    var vip_type: Int = 0,
    var bind_qq: Int = 0,
    var bind_wx: Int = 0,
    var bind_huawei: Int = 0,
    var bind_type: Int = 0,
    var avatar: String = "",
    var token: String = "",
    var bind_qq_name: String = "",
    var bind_wx_name: String = "",
    var bind_huawei_name: String = ""
)
