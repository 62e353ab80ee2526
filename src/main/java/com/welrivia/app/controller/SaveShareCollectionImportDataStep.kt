/*
 * Stores one shared collection item the same way as a normal import, inserting it through
 * MapDataController and then moving the shared ImportDataController progress forward.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.MapDataListBean

/**
 * 保存分享的收藏数据
 */
suspend fun saveShareCollectionImportDataStep(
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
    // Success shows only when the incremented index equals totalCounts exactly; once the index
    // passes totalCounts, every later call only refreshes the progress text.
    ImportDataController.currentImportIndex++
    if (ImportDataController.convertResultData?.totalCounts == ImportDataController.currentImportIndex) {
        ImportDataController.showImportSuccessDialog(context)
    } else {
        ImportDataController.updateImportProcessDialog(
            "数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertResultData?.totalCounts}"
        )
    }
}
