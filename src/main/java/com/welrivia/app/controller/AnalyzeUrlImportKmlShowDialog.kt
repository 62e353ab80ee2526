/*
 * Shows the controller's conversion dialog in the given context.
 */
package com.welrivia.app.controller

import android.content.Context

internal fun ImportDataController.analyzeUrlImportKmlShowDialog(context: Context) {
    ImportDataController.showConvertDialog(context)
}
