package com.welrivia.app.data.model.response

/***
 * 意见反馈列表
 */
data class FeedBackListResponse(
    var id:Int = 0,
    var title: String = "",
    var des: String = "",
    var response: String = "",
    var link: String = "",
    var status: Int = 0,
    var add_time: Int = 0
)
