/*
 * On a successful IM login it adds the IM listener and then calls getTotalUnreadMessageCount;
 * onError does nothing.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.ImController
import com.tencent.imsdk.v2.V2TIMCallback

class ImLoginCallback : V2TIMCallback {
    override fun onError(p0: Int, p1: String?) {

    }

    override fun onSuccess() {
        ImController.addImListener()
        ImController.getTotalUnreadMessageCount()
    }
}
