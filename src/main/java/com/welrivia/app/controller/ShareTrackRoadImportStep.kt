/*
 * Creates and shows the progress dialog on the main thread, then passes the whole list of shared
 * track records to ImportDataController in one call.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享的路线导入流程
 */
suspend fun shareTrackRoadImportStep(collectionBean: ArrayList<TrackRecordDataBean>, context: Context){
    // Android views must be created and shown on the main thread, and withContext returns before
    // saving starts.
    withContext(Dispatchers.Main) {
        ImportDataController.createImportProcessDialog(context)
        ImportDataController.dialog!!.show()
    }
    ImportDataController.saveShareTrackRoadImportData(collectionBean, context)
}
