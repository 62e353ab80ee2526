package com.welrivia.app.data.model.bean.im

/**
 * 发送的地址信息
 */
data class ImSendLocateBean(
    var address: String,
    var lat: String,
    var lng: String
)
