/*
 * Moves draw-road file id under parent_id; CacheUtil.token is read on each call.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

suspend fun requestMoveDrawRoadFile(id: Int,parent_id: Int) = apiService.moveDrawRoadFile(CacheUtil.token,id,parent_id)
