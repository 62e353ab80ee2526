/*
 * Sets a draw road's is_show value through setDrawRoadShow, using the caller's token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService

suspend fun requestSetDrawRoadVisbile(token: String,id: Int,is_show: Int) = apiService.setDrawRoadShow(token,id,is_show)
