/*
 * Calls MapCollectionController.cancelJob() first, shows loading, then asks MapDataController to
 * delete the locate collection file of manageData's id; its callback dismisses loading, shows a
 * toast and reloads the fragment via setData.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.ext.showLoadingExt

class DeleteLocateFolderAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        MapCollectionController.cancelJob()
        fragment.showLoadingExt("正在删除中,请稍后...", false)
        MapDataController.deleteLocateCollectionFile(
            fragment.manageData!!.id
        ) {
            fragment.dismissLoading()
            ToastUtils.showLong("已删除")
            fragment.setData()
        }
    }
}
