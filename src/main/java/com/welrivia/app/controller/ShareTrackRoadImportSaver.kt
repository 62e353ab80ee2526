/*
 * Saves one shared track road with its title, road data and visibility flag, then advances
 * ImportDataController's counter against the size of convertTrackRoadResultData.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean

internal class ShareTrackRoadImportSaver(
    private val info: TrackRecordDataBean,
    private val isShow: Int,
    private val context: Context,
) {
    fun save() {
        MapLocateTrackRoadDataController.insertTrackRoad(
            info.title,
            info.road_data,
            isShow
        )
        ImportDataController.currentImportIndex++
        if (ImportDataController.convertTrackRoadResultData != null && ImportDataController.currentImportIndex == ImportDataController.convertTrackRoadResultData!!.size) {
            ImportDataController.showImportSuccessDialog(context, ImportDataController.convertTrackRoadResultData!!.size)
        } else {
            ImportDataController.updateImportProcessDialog("数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertTrackRoadResultData?.size}")
        }
    }
}
