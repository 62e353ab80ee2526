/*
 * Calls MapCollectionController.cancelJob() first, shows loading, then asks MapDataController to
 * empty the locate collection file for manageData's id with flag true; its callback sets
 * initMapCollectionDataEvent, reloads the fragment via setData, dismisses loading and shows a
 * toast.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.showLoadingExt

class ClearLocateCollectionAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        MapCollectionController.cancelJob()
        fragment.showLoadingExt("正在清空中...", false)
        MapDataController.emptyLocateCollectionFile(
            fragment.manageData!!.id,
            true
        ) {
            eventViewModel.initMapCollectionDataEvent.value = true
            fragment.setData()
            fragment.dismissLoading()
            ToastUtils.showLong("已清空")
        }
    }
}
