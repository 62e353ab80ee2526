/*
 * Shows the import progress dialog on the main thread, then saves the shared bean with the save
 * routine that type selects.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImportDataController.importShareDataCollection(type: Int, bean: ConvertDataBean, context: Context) {
    withContext(Dispatchers.Main) {
        importShareDataMainDialog(context)
    }
    // Only 0 picks the collection save; every other value, negatives included, goes to the measure
    // save.
    if (type == 0) {
        ImportDataController.saveShareCollectionImportData(bean, 0, true, context)
    } else {
        ImportDataController.saveShareMeasureImportData(bean, 0, context)
    }
}
