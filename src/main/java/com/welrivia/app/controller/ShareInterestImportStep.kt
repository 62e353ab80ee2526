/*
 * Creates and shows the progress dialog on the main thread, then saves the single shared bean
 * through ImportDataController.
 */
package com.welrivia.app.controller

import android.content.Context
import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享的单个数据导入流程
 */
suspend fun shareInterestImportStep(collectionBean: ShareInterestDataBean, context: Context){
    withContext(Dispatchers.Main) {
        ImportDataController.createImportProcessDialog(context)
        ImportDataController.dialog!!.show()
    }
    // This runs only after the dialog is shown, since withContext suspends until its block
    // returns.
    ImportDataController.saveShareInterestImportData(collectionBean, 0, context)
}
