/*
 * Shows a dialog after a successful export that offers to share the file at the given path, open
 * the export history screen, or close.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.AlertDialog
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

internal class OutputSuccessDialogAction(
    private val fragment: LeftManageMeasureFragment,
    private val url: String
) {
    fun run() {
        AlertDialog.Builder(fragment.context).apply {
            setTitle("恭喜您")
            setMessage("文件导出完成，您可以在其他软件中使用该文件了。")
            // Back presses and outside taps don't close it, so one of the three buttons must be
            // pressed.
            setCancelable(false)
            setNegativeButton("分享") { dialog, which ->
                fragment.run {
                    Utils.shareFile(requireContext(), url)
                }
                dialog.dismiss()
            }
            // Hides the data manage panel before navigating to the export file screen.
            setPositiveButton("导出历史") { dialog, which ->
                eventViewModel.hideDataManageEvent.value = true
                fragment.nav().navigateAction(R.id.action_to_exportFileFragment)
                dialog.dismiss()
            }
            // Needs no body, because AlertDialog buttons dismiss the dialog on their own.
            setNeutralButton("关闭") { dialog, which ->
            }
        }.create().show()

    }
}
