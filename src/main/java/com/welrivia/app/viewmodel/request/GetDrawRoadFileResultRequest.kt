/*
 * Calls getDrawRoadFileList for fileId, with a token the caller must supply.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService

suspend fun requestDrawRoadFileResult(token: String, fileId: Int)= apiService.getDrawRoadFileList(token,fileId)
