/*
 * Sends an id with the filearr and outputitemarr strings to the server along with the cached
 * token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

suspend fun updateMeasureFileSaveFilesBlock( id: Int,filearr: String, outputitemarr: String)= apiService.updateMeasureFileSaveFiles(CacheUtil.getToken(), id, filearr, outputitemarr )
