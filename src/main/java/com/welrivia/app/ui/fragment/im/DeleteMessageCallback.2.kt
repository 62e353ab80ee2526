/*
 * IM SDK callback whose success and error handlers both do nothing.
 */
package com.welrivia.app.ui.fragment.im

import com.tencent.imsdk.v2.V2TIMCallback

class DeleteMessageCallback : V2TIMCallback {

    override fun onSuccess() {

    }

    override fun onError(code: Int, desc: String?) {

    }
}
