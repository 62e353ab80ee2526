/*
 * Imports KML from the URI stored in Global, then clears that URI so it is handled only once.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.constant.Global

suspend fun importDataFromUriTask() {
    ImportDataController.analyzeUriImportKml(Global.intentUri, MapController.mapView!!.context!!)
    Global.intentUri = null
}
