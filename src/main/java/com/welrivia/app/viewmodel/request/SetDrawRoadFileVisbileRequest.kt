/*
 * Calls setDrawRoadFileShow for id with the caller's token, and no is_show value is sent.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService

suspend fun requestSetDrawRoadFileVisbile(token: String,id: Int) = apiService.setDrawRoadFileShow(token,id)
