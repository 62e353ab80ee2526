/*
 * Mutable user record in which viptime is a Long, and every field defaults to zero or empty.
 */
package com.welrivia.app.data.model.bean.user

data class UserExchangeBean(
    var id: Int = 0,
    var user_nickname: String = "",
    var viptime: Long = 0L,
    var isvip: Int = 0,
    var avatar: String = "",
    var score: Int = 0
)
