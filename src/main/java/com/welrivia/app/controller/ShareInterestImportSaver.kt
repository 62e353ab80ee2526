/*
 * Saves one shared point of interest into the local store and advances the shared import progress
 * kept in ImportDataController. Each save increments currentImportIndex; when it equals
 * convertInterestResultData.totalCounts the success dialog is shown with that count, otherwise the
 * progress text is refreshed.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.MapInterestListBean

internal class ShareInterestImportSaver(
    private val fileId: Int,
    private val info: MapInterestListBean,
    private val isShow: Int,
    private val context: Context,
) {
    fun save() {
        MapLocateInterestDataController.insertInterest(
            fileId,
            info.title,
            isShow,
            info.address,
            info.lng,
            info.lat,
            info.type_id,
            info.type_icon,
            info.type_name,
            info.title_size,
            info.title_color,
            info.title_position,
            info.title_visible,
            info.max_zoom,
            info.min_zoom,
            info.description,
            info.img_arr
        )
        // With totalCounts 3, the third save moves the index from 2 to 3 and shows success; if the
        // result data is null, only the progress text is updated.
        ImportDataController.currentImportIndex++
        if (ImportDataController.convertInterestResultData != null && ImportDataController.currentImportIndex == ImportDataController.convertInterestResultData!!.totalCounts) {
            ImportDataController.showImportSuccessDialog(
                context,
                ImportDataController.convertInterestResultData!!.totalCounts
            )
        } else {
            ImportDataController.updateImportProcessDialog("数据正在导入中...\n当前进度：${ImportDataController.currentImportIndex}/${ImportDataController.convertInterestResultData?.totalCounts}")
        }
    }
}
