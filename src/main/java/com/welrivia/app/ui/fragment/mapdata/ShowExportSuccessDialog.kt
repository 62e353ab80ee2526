/*
 * Shows a dialog after a file export that offers three choices: share the exported file at url,
 * open the export history screen, or close. The two extension functions build the same dialog for
 * two different fragment types.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.AlertDialog
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

fun LeftManageCollectionFragment.showExportSuccessDialog(url: String) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle("恭喜您")
    builder.setMessage("文件导出完成，您可以在其他软件中使用该文件了。")
    // Back presses and outside taps cannot dismiss the dialog, so the user must pick one of its
    // three buttons.
    builder.setCancelable(false)
    builder.setNegativeButton(
        "分享"
    ) { dialog, _ ->
        Utils.shareFile(requireContext(), url)
        dialog.dismiss()
    }.setPositiveButton(
        "导出历史"
    ) { dialog, _ ->
        eventViewModel.hideDataManageEvent.value = true
        nav().navigateAction(R.id.action_to_exportFileFragment)
        dialog.dismiss()
    }.setNeutralButton(
        "关闭"
    ) { _, _ -> }
    // Create the AlertDialog object and show it
    val dialog = builder.create()
    dialog!!.show()
}

fun LeftManageDrawRoadFragment.showExportSuccessDialog(url: String) {
    AlertDialog.Builder(context).apply {
        setTitle("恭喜您")
        setMessage("文件导出完成，您可以在其他软件中使用该文件了。")
        setCancelable(false)
        setNegativeButton(
            "分享"
        ) { dialog, _ ->
            Utils.shareFile(requireContext(), url)
            dialog.dismiss()
        }
        setPositiveButton(
            "导出历史"
        ) { dialog, _ ->
            eventViewModel.hideDataManageEvent.value = true
            nav().navigateAction(R.id.action_to_exportFileFragment)
            dialog.dismiss()
        }
        setNeutralButton(
            "关闭"
        ) { _, _ ->
        }
        create().show()
    }
}
