/*
 * Shows the import progress dialog on the main thread, then saves the converted data through
 * ImportDataController from the caller's coroutine context.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConvertSuccessImportSaver(
    private val bean: ConvertDataBean,
    private val context: Context,
) {
    suspend fun save() {
        withContext(Dispatchers.Main) {
            ImportDataController.createImportProcessDialog(context)
            // The !! throws if createImportProcessDialog left dialog null.
            ImportDataController.dialog!!.show()
        }
        ImportDataController.saveImportData(bean, 0, true, context)
    }
}
