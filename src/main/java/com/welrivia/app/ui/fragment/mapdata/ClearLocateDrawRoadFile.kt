/*
 * Empties the fragment's current local draw-road file, then triggers a map data reload, refreshes
 * the list and toasts.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.eventViewModel

internal class ClearLocateDrawRoadFile(
    private val fragment: LeftManageDrawRoadFragment
) : () -> Unit {
    override fun invoke() {
        // manageData must be set before invoking, because the !! throws otherwise.
        MapLocateDrawRoadDataController.emptyLocateDrawRoadFile(fragment.manageData!!.id)
        eventViewModel.initMapDrawRoadDataEvent.value = true
        fragment.setData()
        ToastUtils.showLong("已清空")
    }
}
