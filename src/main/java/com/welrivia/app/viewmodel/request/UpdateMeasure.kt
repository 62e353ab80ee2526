/*
 * Sends measure data as a string along with the cached token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil

suspend fun updateMeasureBlock(data:String)= apiService.updateMeasure(CacheUtil.getToken(),data)
