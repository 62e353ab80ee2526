/*
 * Builds the import progress dialog, then shows the shared dialog; the !! throws unless building
 * set it.
 */
package com.welrivia.app.controller

import android.content.Context

internal fun ImportDataController.importShareDrawRoadDialog(context: Context) {
    ImportDataController.createImportProcessDialog(context)
    ImportDataController.dialog!!.show()
}
