package com.welrivia.app.data.model.response

import java.util.ArrayList

//sdk登录
data class IMSignResponse(
    var userId: Int = 0,
    var sign: String = "",
    var avatar: String = "",
    var user_nickname: String = "",
    var SDKAppID: String = "",
    var kefuid: String = "",
    var kefuids: ArrayList<String> = arrayListOf(),
    /**
     * 用户此时状态值
     */
    var status: Int = -1
)
