package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendGroupTextCallback : V2TIMValueCallback<V2TIMMessage> {
    /**
     * Success needs no handling; every error code shows the same failure toast.
     */
    override fun onSuccess(message: V2TIMMessage?) {}
    override fun onError(code: Int, desc: String?) {
// 消息发送失败
        ToastUtils.showLong("发送失败")
    }
}
