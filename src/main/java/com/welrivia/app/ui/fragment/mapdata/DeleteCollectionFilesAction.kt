/*
 * Deletes the checked folders and points through the request view model, but refuses the whole
 * batch if any checked folder is marked as default.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

internal class DeleteCollectionFilesAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        // A single default folder blocks every deletion, so no ids are sent.
        if (fragment.checkFileData.any { it.is_default == 1 }) {
            ToastUtils.showLong("默认文件夹无法删除")
            return
        }
        val fileIds = mutableListOf<Int>()
        val dotIds = mutableListOf<Int>()
        fragment.checkFileData.forEach { fileIds.add(it.id) }
        fragment.checkCollectionData.forEach { dotIds.add(it.id) }
        fragment.requestCollectionViewModel.deleteCollectionFileLists(
            Gson().toJson(fileIds),
            Gson().toJson(dotIds)
        )
    }
}
