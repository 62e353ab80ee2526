/*
 * Moves draw road id into file file_id, using CacheUtil's current token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

suspend fun requestMoveDrawRoad(id: Int,file_id: Int) = apiService.moveDrawRoad(CacheUtil.token,id,file_id)
