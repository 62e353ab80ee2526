package com.welrivia.app.ui.fragment.home

import android.view.View
import com.welrivia.app.controller.ImController
import com.welrivia.app.data.constant.Global

internal class ShareLocationEndAction(
    private val fragment: HomeFragment,
) :
    Function0<Unit> {
    override fun invoke() {
        // Hides the share button and clears the global flag, then ends the location share.
        fragment.mDatabind.mapBtns.shareLocation.visibility = View.GONE
        Global.shareLocation = false
        //退出位置共享
        ImController.endShareLocate()
    }
}
