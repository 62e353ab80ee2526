/*
 * Plain data holder for an id, user id, image, is_vip value and title.
 */
package com.welrivia.app.data.model.bean.map

data class LuopanBean(
    var id: Int = 0,
    var user_id: Int = 0,
    var img: String = "",
    var is_vip: Int = 0,
    var title: String="",
)
