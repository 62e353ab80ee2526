package com.welrivia.app.data.model.response

import com.welrivia.app.data.model.bean.user.UserCenterBean
import com.welrivia.app.data.model.bean.user.UserInfoBean

/**
 * 进入个人中心页面响应需要显示部分信息
 */
data class UserCenterResponse(
    var QQ: String = "",//QQ号
    var QQqun: String = "",//QQ群
    var weixin: String = "",//微信号
    var is_sign: Int = 0,//今日是否已签到 0没有 1签到
    var user_data: UserCenterBean,
    var user_info: UserInfoBean//用户信息
)
