/*
 * Completes an IM message deletion. On success it toasts and passes the same message to
 * fragment.deleteMessage; on error it only toasts and leaves the fragment unchanged.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage

class DeleteMessageCallback(
    private val fragment: ConversationFragment,
    private val message: V2TIMMessage
) : V2TIMCallback {
    override fun onSuccess() {
        ToastUtils.showLong("删除成功")
        fragment.deleteMessage(message)
    }

    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("删除失败")
    }
}
