/*
 * Checks that the chosen folders can be moved, then opens the local path chooser with them. A
 * default folder stops the move.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.ui.popup.ChooseLocateManageCollectionPath

internal class MoveCollectionLocateCheck(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.checkFileData.any { it.is_default == 1 }) {
            ToastUtils.showLong("默认文件夹无法移动")
            // The loading dialog is closed on both exits.
            fragment.dismissLoading()
            return
        }
        fragment.dismissLoading()
        ChooseLocateManageCollectionPath(fragment.checkFileData).show(fragment.childFragmentManager, "CHOOSE_LOCATE_MANAGE_COLLECTION_PATH")
    }
}
