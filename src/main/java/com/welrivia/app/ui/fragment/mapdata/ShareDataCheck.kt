/*
 * Gathers the checked locate data for sharing and, when any is selected, asks for a name in a
 * non-cancelable dialog. On confirm it writes the data as Gson JSON into Global.exportDataDir,
 * posts that file's path on eventViewModel.shareDataEvent, then sets hideDataManageEvent.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.google.gson.Gson
import java.io.File
import java.nio.charset.Charset

suspend fun LeftManageCollectionFragment.checkShareData() {
    dealLocateCheckData {
        val bean: ConvertDataBean = getLocateOutputData("分享标注数据")
        // A count of zero ends here with a toast; the loading indicator is dismissed on both
        // paths.
        if (getShareDataCount(bean) == 0) {
            ToastUtils.showLong("未选中数据")
            dismissLoading()
            return@dealLocateCheckData
        }
        dismissLoading()
        val alert = AlertChangeNickNameBinding.inflate(layoutInflater)
        alert.username.setText("分享标注数据")
        alert.usernameLayout.hint = "分享标注数据"
        // With no context, for example a detached fragment, no dialog is built; loading was
        // already dismissed above, so nothing stays on screen.
        val context = context ?: return@dealLocateCheckData
        val dialog = AlertDialog.Builder(context)
            .setTitle("输入分享数据名称")
            .setView(alert.root)
            .setCancelable(false)
            .create()
        dialog.show()
        // Hides the soft keyboard however the dialog closes, by cancel or by confirm.
        dialog.setOnDismissListener {
            activity.hideSoftKeyboard()
        }
        alert.cancelBtn.setOnClickListener { dialog.dismiss() }
        alert.confirmChangeBtn.setOnClickListener {
            // An empty name keeps the dialog open. Any other text, without its directory part,
            // becomes the file name, e.g. "A" gives exportDataDir + "/A.gisobj".
            if (alert.username.text?.length == 0) {
                ToastUtils.showShort("数据名称不能为空!")
            } else {
                val shareName = File(alert.username.text.toString()).name
                File(Global.exportDataDir + "/" + shareName +".gisobj")
                    .writeText(Gson().toJson(bean), Charset.forName("UTF-8"))
                File(Global.exportDataDir + "/" + shareName +".gisobj")
                    .mkdir()
                // Observers receive the full path of the file just written; hideDataManageEvent is
                // set after it, then the dialog closes.
                eventViewModel.shareDataEvent.value = Global.exportDataDir + "/" + shareName + ".gisobj"
                eventViewModel.hideDataManageEvent.value = true
                dialog.dismiss()
            }
        }
    }
}
