/*
 * Converts the shared fileUrl's file into convertResultData, like the URI loader but without its
 * delay.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.util.data.ConvertDataUtil

internal suspend fun ImportDataController.analyzeUrlImportKmlLoadData() {
    ImportDataController.convertResultData = ConvertDataUtil.convertFileToDataObj(ImportDataController.fileUrl)
}
