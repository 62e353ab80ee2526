package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteCheckedLocateInterestsAction(
    private val fragment: LeftManageInterestFragment,
) : Function0<Unit> {
  override fun invoke() {
    // Default folders cannot be deleted
    for (it in fragment.checkFileData) {
      if (it.is_default == 1) {
        ToastUtils.showLong("默认文件夹无法删除")
        return
      }
    }
    fragment.showLoadingExt("删除数据中...")
    // This scope has no parent job, so the deletions keep running after the fragment goes away.
    CoroutineScope(Dispatchers.IO).launch {

      // Folders are deleted before the selected interests, one call per id.
      val deleted = runCatching {
        fragment.checkFileData.forEach {
          MapLocateInterestDataController.deleteLocateInterestFile(it.id)
        }
        fragment.checkInterestData.forEach {
          MapLocateInterestDataController.deleteLocateInterest(it.id)
        }
      }.isSuccess

      // The loading dialog, toast, reload event and list refresh all run back on the main thread.
      withContext(Dispatchers.Main){
        fragment.dismissLoadingExt()
        if (!fragment.isAdded) return@withContext
        if (deleted) ToastUtils.showLong("删除成功")
        eventViewModel.initMapInterestDataEvent.value = true

        fragment.setData()

      }
    }
  }
}
