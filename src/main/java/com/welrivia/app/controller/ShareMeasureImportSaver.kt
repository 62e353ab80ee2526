package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.MapDataListBean
import kotlin.jvm.internal.Ref

/**
 * Saves one imported measure item and advances the same shared import counter that the other
 * savers use.
 */
private class ShareMeasureImportSaver(
    private val fileId: Int,
    private val info: MapDataListBean,
    private val isShow: Ref.IntRef,
    private val type: Ref.ObjectRef<String>,
    private val context: Context,
) {
    fun save() {
        MapLocateMeasureDataController.insertMeasure(
            fileId,
            info.title,
            info.json,
            info.title_color,
            isShow.element,
            type.element
        )
        ImportDataController.currentImportIndex++
        if (ImportDataController.convertResultData != null && ImportDataController.currentImportIndex == ImportDataController.convertResultData!!.totalCounts) {
            // Unlike the interest and track savers, no count is passed to the success dialog here.
            ImportDataController.showImportSuccessDialog(context)
        } else {
            ImportDataController.updateImportProcessDialog("数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertResultData?.totalCounts}")
        }
    }
}
