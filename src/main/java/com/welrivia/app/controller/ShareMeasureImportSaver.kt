/*
 * Saves one shared measurement record tagged with the given type, then advances
 * ImportDataController's import counter, showing the success dialog once the counter equals
 * convertResultData.totalCounts and otherwise updating the progress text.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.MapDataListBean

internal class ShareMeasureImportSaver(
    private val fileId: Int,
    private val info: MapDataListBean,
    private val isShow: Int,
    private val type: String,
    private val context: Context,
) {
    fun save() {
        MapLocateMeasureDataController.insertMeasure(
            fileId,
            info.title,
            info.json,
            info.title_color,
            isShow,
            type
        )
        ImportDataController.currentImportIndex++
        if (ImportDataController.convertResultData != null && ImportDataController.currentImportIndex == ImportDataController.convertResultData!!.totalCounts) {
            // Unlike the other savers, no count is passed to the success dialog.
            ImportDataController.showImportSuccessDialog(context)
        } else {
            ImportDataController.updateImportProcessDialog("数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertResultData?.totalCounts}")
        }
    }
}
