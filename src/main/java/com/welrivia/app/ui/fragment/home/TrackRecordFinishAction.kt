package com.welrivia.app.ui.fragment.home

import android.view.View
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.data.constant.Global
import com.umeng.analytics.MobclickAgent

internal class TrackRecordFinishAction(
    private val fragment: HomeFragment,
) :
    Function0<Unit> {
    override fun invoke() {
        // Logs a "trackfinish" analytics event, then swaps the track toolbar back to the normal
        // map buttons.
        MobclickAgent.onEvent(fragment.context, "trackfinish")
        MapTrackRecordController.finishTrackRecord()
        fragment.mDatabind.trackBtns.root.visibility = View.GONE
        fragment.mDatabind.mapBtns.root.visibility = View.VISIBLE
        fragment.mDatabind.mapBtns.trackRecordingTips.visibility = View.GONE
        // Clear the flag after the view switch so it matches the visible buttons.
        Global.inTrackRecordView = false

    }
}
