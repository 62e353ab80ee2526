/*
 * Sends the ids of the checked files and draw roads to the view model for deletion, each list
 * serialized as a JSON array string.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

internal class DeleteCheckedDrawRoadFiles(
    private val fragment: LeftManageDrawRoadFragment
) : () -> Unit {
    override fun invoke() {
        // This is the same default-folder guard as the local delete, so nothing is sent when it
        // fails.
        if (fragment.checkFileData.any { it.is_default == 1 }) {
            ToastUtils.showLong("默认文件夹无法删除")
            return
        }
        val fileIds = fragment.checkFileData.map { it.id }.toMutableList()
        val drawRoadIds = fragment.checkDrawRoadData.map { it.id }.toMutableList()
        fragment.requestDrawRoadViewModel.deleteDrawRoadFileLists(
            Gson().toJson(fileIds),
            Gson().toJson(drawRoadIds)
        )
    }
}
