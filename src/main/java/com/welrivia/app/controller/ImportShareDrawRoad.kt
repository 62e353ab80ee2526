/*
 * Shows the progress dialog on the main thread, then saves the shared draw-road bean on the
 * caller's dispatcher.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImportDataController.importShareDrawRoad(bean: ShareDrawRoadDataBean, context: Context) {
    withContext(Dispatchers.Main) {
        importShareDrawRoadDialog(context)
    }
    // This runs only after withContext returns, so the dialog is already showing when the save
    // starts.
    ImportDataController.saveShareDrawRoadImportData(bean, 0, context)
}
