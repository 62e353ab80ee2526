/*
 * Exports the checked locate data to a file of the given type, named from the dialog's username
 * field. It hands the resulting path to the fragment's success handler or toasts a failure.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.databinding.AlertExportDataNameBinding

internal class ExportMeasureDataTask(
    private val fragment: LeftManageMeasureFragment,
    private val binding: AlertExportDataNameBinding,
    private val type: Int
) {
    fun run() {
        fragment.run {
            // Runs before the emptiness check, which reads checkFileData and checkMeasureData.
            dealLocateCheckData()
            if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                ToastUtils.showLong("未选中数据")
                return@run
            }
            val data =
                dealOutPutCoords(getLocateOutputData(binding.username.text.toString()))
            val url = ConvertDataUtil.convertDataObjToFile(data, type)
            // The converter's empty-string result is treated as failure.
            if (url != "") {
                outPutSuccess(url)
            } else {
                ToastUtils.showLong("导出失败")
            }
            // Runs after either export outcome.
            dismissLoadingExt()
        }
    }
}
