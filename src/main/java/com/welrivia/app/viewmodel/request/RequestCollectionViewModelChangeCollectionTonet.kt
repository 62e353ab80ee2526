/*
 * Sends one collection bean's fields, with the cached token, to the API and returns its
 * integer-typed response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestChangeCollectionTonet(
    collection: MapDataListBean
): BaseResponse<Int> {
    // Arguments are positional, so their order must match the parameters of changeCollectionTonet;
    // the token is read again on every call.
    return apiService.changeCollectionTonet(
        CacheUtil.getToken(),
        collection.file_id,
        collection.title,
        collection.json,
        collection.is_show,
        collection.title_position,
        collection.title_color,
        collection.title_size,
        collection.title_visible,
        collection.des,
        collection.max_zoom,
        collection.min_zoom,
    )
}
