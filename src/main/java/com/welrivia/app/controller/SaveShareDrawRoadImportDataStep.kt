/*
 * Stores one shared draw-road item through MapLocateDrawRoadDataController, then advances the
 * shared import index and compares it with convertDrawRoadResultData rather than
 * convertResultData.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean

/**
 * 保存分享的绘制路线数据
 */
suspend fun saveShareDrawRoadImportDataStep(
    fileId: Int,
    item: MapDataDrawRoadListBean,
    isShow: Int,
    context: Context
) {
    MapLocateDrawRoadDataController.insertDrawRoad(
        fileId,
        item.title,
        item.json,
        isShow,
    )
    ImportDataController.currentImportIndex++
    val drawRoadData = ImportDataController.convertDrawRoadResultData
    // A null drawRoadData gives a null totalCounts that never equals the index, so the success
    // branch runs only when the data is present. For example, totalCounts 2 ends on the second
    // call.
    if (drawRoadData?.totalCounts == ImportDataController.currentImportIndex) {
        ImportDataController.showImportSuccessDialog(context, ImportDataController.convertDrawRoadResultData!!.totalCounts)
    } else {
        ImportDataController.updateImportProcessDialog(
            "数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertDrawRoadResultData?.totalCounts}"
        )
    }
}
