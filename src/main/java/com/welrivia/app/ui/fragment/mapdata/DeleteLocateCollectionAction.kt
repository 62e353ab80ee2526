/*
 * Deletes the checked folders and points locally, inside the block that dealLocateCheckData runs.
 * Points are removed one by one on an IO coroutine. Folders are removed through callbacks, and the
 * finish step waits for the last callback: close the loading dialog, show a toast, fire the
 * collection-refresh event and reload through setData. With no folders checked, that finish step
 * runs at once on the main thread.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.showLoadingExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteLocateCollectionAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        fragment.dealLocateCheckData {
            // This check runs before the loading dialog is shown, so rejecting a default folder
            // leaves no dialog to dismiss.
            if (fragment.checkFileData.any { it.is_default == 1 }) {
                ToastUtils.showLong("默认文件夹无法删除")
                return@dealLocateCheckData
            }
            fragment.showLoadingExt("删除数据中,请稍后...", false)
            CoroutineScope(Dispatchers.IO).launch {
                // All point deletions run in order before any folder deletion starts.
                fragment.checkCollectionData.forEach { MapDataController.deleteLocateCollection(it.id) }
                if (fragment.checkFileData.size != 0) {
                    // Counts finished folder callbacks; with three folders the result appears when
                    // the third reports, and the toast reflects whether every callback succeeded.
                    var checkSize = 0
                    // Starts true and turns false on any failed callback; it never turns back.
                    var allSuccess = true
                    fragment.checkFileData.forEach { file ->
                        MapDataController.deleteLocateCollectionFile(file.id) {
                            // Finish once every file deletion has reported back
                            checkSize++
                            if (!it) allSuccess = false
                            if (checkSize == fragment.checkFileData.size) {
                                fragment.dismissLoading()
                                if (allSuccess) {
                                    ToastUtils.showLong("删除成功")
                                } else {
                                    ToastUtils.showLong("删除失败")
                                }
                                eventViewModel.initMapCollectionDataEvent.setValue(true)
                                fragment.setData()
                            }
                        }
                    }
                } else {
                    // Dismissing the dialog and reloading the list touch the UI, so they run on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        fragment.dismissLoading()
                        ToastUtils.showLong("删除成功")
                        eventViewModel.initMapCollectionDataEvent.setValue(true)
                        fragment.setData()
                    }
                }
            }
        }
    }
}
