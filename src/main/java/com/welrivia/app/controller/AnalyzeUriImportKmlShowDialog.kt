/*
 * Shows the controller's conversion dialog in the given context.
 */
package com.welrivia.app.controller

import android.content.Context

internal fun ImportDataController.analyzeUriImportKmlShowDialog(context: Context) {
    ImportDataController.showConvertDialog(context)
}
