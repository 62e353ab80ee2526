/*
 * Callback that deletes the managed locate-interest file through the controller, flags the map to
 * reload interest data, refreshes the fragment's list and shows a long toast.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.eventViewModel

internal class DeleteLocateInterestFileAction(
    private val fragment: LeftManageInterestFragment,
) : Function0<Unit> {
  override fun invoke() {
      MapLocateInterestDataController.deleteLocateInterestFile(fragment.manageData!!.id)
      eventViewModel.initMapInterestDataEvent.value = true
      fragment.setData()
      ToastUtils.showLong("已删除")

  }
}
