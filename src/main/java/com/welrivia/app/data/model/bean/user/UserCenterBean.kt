/*
 * Mutable holder of two strings and six integer counts, each defaulting to empty or zero.
 */
package com.welrivia.app.data.model.bean.user

data class UserCenterBean(
    var QQ: String = "",
    var weixin: String = "",
    var collection: Int = 0,
    var measure: Int = 0,
    var draw_road: Int = 0,
    var road_record: Int = 0,
    var favorite: Int = 0,
    var message_count: Int = 0
)
