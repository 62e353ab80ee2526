/*
 * Sends a bean's id, is_show, title and parsent_id fields to the server along with the cached
 * token.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapMeasureListBean

suspend fun updateMeasureFileBlock(fileData: MapMeasureListBean)= apiService.updateMeasureFile(CacheUtil.getToken(),fileData.id,fileData.is_show,fileData.title,fileData.parsent_id)
