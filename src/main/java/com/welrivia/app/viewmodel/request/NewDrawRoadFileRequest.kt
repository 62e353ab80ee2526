/*
 * Creates a draw-road file named name under parent_id, with CacheUtil's current token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

suspend fun requestNewDrawRoadFile(name: String,parent_id: Int) = apiService.newDrawRoadFile(CacheUtil.token,name,parent_id)
