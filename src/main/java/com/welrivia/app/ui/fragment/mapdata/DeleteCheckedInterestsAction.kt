package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

internal class DeleteCheckedInterestsAction(
    private val fragment: LeftManageInterestFragment,
) : Function0<Unit> {
  override fun invoke() {
    // Default folders cannot be deleted
    for (it in fragment.checkFileData) {
      if (it.is_default == 1) {
        ToastUtils.showLong("默认文件夹无法删除")
        // One default folder in the selection cancels the whole deletion, including the selected
        // interests.
        return
      }
    }
    // Both id lists are sent as JSON arrays, e.g. [3,7]; an empty selection sends [].
    val id = ArrayList<Int>()
        val listid = ArrayList<Int>()
        fragment.checkFileData.forEach {
            id.add(it.id)
        }
        fragment.checkInterestData.forEach {
            listid.add(it.id)
        }
      fragment.requestInterestViewModel.deleteInterestFileLists(Gson().toJson(id),Gson().toJson(listid))
  }
}
