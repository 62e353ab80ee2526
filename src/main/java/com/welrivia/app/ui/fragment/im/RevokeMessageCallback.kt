/*
 * Reports revoke failures by toast, while success stays silent.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback

class RevokeMessageCallback : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) {
        // Codes 10031 and 20016 get the over-time message, and every other error code gets the
        // generic failure toast.
        if (code == 10031 || code == 20016) {
            ToastUtils.showLong("超过时长无法撤回")
        } else {
            ToastUtils.showLong("撤回失败")
        }

    }
}
