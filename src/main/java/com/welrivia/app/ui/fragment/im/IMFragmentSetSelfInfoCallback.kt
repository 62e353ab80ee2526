/*
 * Both handlers are empty, so the outcome of the call is dropped without any notice.
 */
package com.welrivia.app.ui.fragment.im

import com.tencent.imsdk.v2.V2TIMCallback

class IMFragmentSetSelfInfoCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
    }

    override fun onSuccess() {
    }
}
