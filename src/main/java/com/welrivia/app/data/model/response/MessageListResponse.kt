package com.welrivia.app.data.model.response

/**
 * 消息列表响应bean
 */
data class MessageListResponse(
    var msg_id: Int = 0,
    var title: String = "",
    var content: String = "",
    var status: Int = 0,
    var create_time: Int = 0,
    var is_read: Int = 0 //消息是否已读
)
