/*
 * Deletes the fragment's currently managed locate-measure file through the local controller, then
 * signals a map data reload, refreshes the list and toasts.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.core.eventViewModel

internal class DeleteLocateMeasureAction(private val fragment: LeftManageMeasureFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // The !! throws if no file is being managed.
            manageData!!.run {
                MapLocateMeasureDataController.deleteLocateMeasureFile(this.id)
                eventViewModel.initMapMeasureDataEvent.value = true
                setData()
                ToastUtils.showLong("已删除");
            }
        }
    }
}
