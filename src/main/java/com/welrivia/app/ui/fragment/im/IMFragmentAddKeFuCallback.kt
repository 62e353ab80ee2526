/*
 * Shows a long toast for the success or failure of a friend-add request.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class IMFragmentAddKeFuCallback : V2TIMValueCallback<V2TIMFriendOperationResult> {

    override fun onSuccess(result: V2TIMFriendOperationResult?) {
        ToastUtils.showLong("添加客服成功")
    }

    /**
     * The error code and description are ignored, so every failure shows the same toast.
     */
    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("添加客服失败")
    }
}
