/*
 * Deletes the fragment's current local draw-road file, then posts a map reload event, refreshes
 * the fragment and toasts.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.eventViewModel

internal class DeleteLocateDrawRoadFile(
    private val fragment: LeftManageDrawRoadFragment
) : () -> Unit {
    override fun invoke() {
        // This runs on the caller's thread, with no loading dialog.
        MapLocateDrawRoadDataController.deleteLocateDrawRoadFile(fragment.manageData!!.id)
        eventViewModel.initMapDrawRoadDataEvent.value = true
        fragment.setData()
        ToastUtils.showLong("已删除")
    }
}
