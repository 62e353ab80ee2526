/*
 * Deletes the checked local files and draw roads on an IO coroutine, then returns to the main
 * thread to hide the loading dialog, toast, post the reload event and refresh.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ConfirmDeleteDrawRoadData(
    private val fragment: LeftManageDrawRoadFragment
) : () -> Unit {
    override fun invoke() {
        // If any checked folder is a default one, the whole deletion is abandoned before anything
        // is removed.
        if (fragment.checkFileData.any { it.is_default == 1 }) {
            ToastUtils.showLong("默认文件夹无法删除")
            return
        }

        fragment.showLoadingExt("删除数据中...")
        CoroutineScope(Dispatchers.IO).launch {
            // Files are deleted first, then draw roads, one id at a time.
            fragment.checkFileData.forEach {
                MapLocateDrawRoadDataController.deleteLocateDrawRoadFile(it.id)
            }
            fragment.checkDrawRoadData.forEach {
                MapLocateDrawRoadDataController.deleteLocateDrawRoad(it.id)
            }
            // The UI work runs on Main only after every delete above has finished.
            withContext(Dispatchers.Main) {
                fragment.dismissLoadingExt()
                ToastUtils.showLong("删除成功")
                eventViewModel.initMapDrawRoadDataEvent.setValue(true)
                fragment.setData()
            }
        }
    }
}
