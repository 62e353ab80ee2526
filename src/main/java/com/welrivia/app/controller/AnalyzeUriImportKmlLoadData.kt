/*
 * Waits 100 ms, then converts the file at the shared fileUrl and stores the result in
 * convertResultData.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.util.data.ConvertDataUtil
import kotlinx.coroutines.delay

internal suspend fun ImportDataController.analyzeUriImportKmlLoadData() {
    delay(100)
    ImportDataController.convertResultData = ConvertDataUtil.convertFileToDataObj(ImportDataController.fileUrl)
}
