package com.welrivia.app.ui.fragment.im

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Both results of marking as read are ignored.
 */
class C2CConversationReadCallback : V2TIMCallback {

    override fun onSuccess() {

    }

    override fun onError(code: Int, desc: String?) {

    }

}
