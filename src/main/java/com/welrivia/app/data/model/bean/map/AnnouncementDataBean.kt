/*
 * Holds one announcement's id, title and content, all three required at construction.
 */
package com.welrivia.app.data.model.bean.map

data class AnnouncementDataBean(
    var id: Int,
    var title: String,
    var content: String
)
