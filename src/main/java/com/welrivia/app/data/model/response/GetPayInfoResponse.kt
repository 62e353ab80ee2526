package com.welrivia.app.data.model.response

/***
 * 支付宝和微信支付数据
 */
data class GetPayInfoResponse (
    var order_id: String = "",

    //微信
    var prepayid: String = "",
    var appid: String = "",
    var partnerid: String = "",
    var packageValue: String = "",
    var noncestr: String = "",
    var timestamp: Int = 0,
    var sign: String = "",

)
