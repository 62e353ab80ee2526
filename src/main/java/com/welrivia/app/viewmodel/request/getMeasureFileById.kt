/*
 * Fetches a MapMeasureListBean by id through apiService.getMeasureFileById, attaching the token
 * read from CacheUtil at call time.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMeasureFileByIdBlock(id: Int): BaseResponse<MapMeasureListBean> {
    return apiService.getMeasureFileById( CacheUtil.getToken(),id)
}
