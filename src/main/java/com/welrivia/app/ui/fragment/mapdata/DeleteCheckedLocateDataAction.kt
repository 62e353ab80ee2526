/*
 * Deletes every checked locate folder and checked measure through the local controller on an IO
 * coroutine. It then returns to the main thread to hide the loader, toast, signal a map data
 * reload and refresh the list. Any checked default folder stops the whole deletion before anything
 * is removed.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteCheckedLocateDataAction(private val fragment: LeftManageMeasureFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            if (checkFileData.any { it.is_default == 1 }) {
                ToastUtils.showLong("默认文件夹无法删除")
                return
            }
            showLoadingExt("删除数据中...")
            // Folders are deleted before individual measures, and this new scope is not bound to
            // the fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                checkFileData.forEach { fileData ->
                    MapLocateMeasureDataController.deleteLocateMeasureFile(
                        fileData.id
                    )
                }
                checkMeasureData.forEach { measureData ->
                    MapLocateMeasureDataController.deleteLocateMeasure(measureData.id)
                }
                // LiveData values and UI must be updated on the main thread, hence the switch
                // back.
                withContext(Dispatchers.Main) {
                    dismissLoadingExt()
                    ToastUtils.showLong("删除成功")
                    eventViewModel.initMapMeasureDataEvent.value = true
                    setData()
                }
            }
        }
    }
}
