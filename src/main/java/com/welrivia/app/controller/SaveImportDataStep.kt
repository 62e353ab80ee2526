/*
 * Stores one imported collection item, then advances the import progress kept in
 * ImportDataController and shows either the success dialog or the updated progress text.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.MapDataListBean

/**
 * 保存导入的数据
 */
suspend fun saveImportDataStep(
    fileId: Int,
    item: MapDataListBean,
    isShow: Int,
    type: String,
    isImportFile: Boolean,
    context: Context
) {
    MapDataController.insertCollection(
        fileId,
        item.title,
        item.json,
        item.lng,
        item.lat,
        item.title_color,
        isShow,
        type,
        true,
        isImportFile
    )
    // The counter is shared across calls, so with totalCounts 3 the third call reaches 3 and shows
    // success. A null convertResultData never matches the index, so only the progress text is
    // updated.
    ImportDataController.currentImportIndex++
    if (ImportDataController.convertResultData?.totalCounts == ImportDataController.currentImportIndex) {
        ImportDataController.showImportSuccessDialog(context)
    } else {
        ImportDataController.updateImportProcessDialog(
            "数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertResultData?.totalCounts}"
        )
    }
}
