/*
 * Fetches a draw-road file by id, passing the token held in CacheUtil.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

suspend fun requestDrawRoadFileById(id: Int) = apiService.getDrawRoadFileById(CacheUtil.token,id)
