/*
 * Reports the result of sending a share message to the user, and on success hands the sent message
 * to the fragment's conversation.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

class SendMessageCallback(private val fragment: ConversationFragment) :
    V2TIMSendCallback<V2TIMMessage> {
    override fun onProgress(progress: Int) {

    }

    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("分享失败")
    }

    override fun onSuccess(p0: V2TIMMessage?) {
        // A success that carries no message object is still reported as a failed share.
        if (p0 != null) {
            fragment.addNewMessage(p0)
            ToastUtils.showLong("分享成功")
        } else {
            ToastUtils.showLong("分享失败")
        }
    }
}
