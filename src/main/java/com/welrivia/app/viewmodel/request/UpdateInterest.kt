/*
 * Flattens one MapInterestListBean into the fields of apiService.updateInterest, adds the token
 * from CacheUtil.getToken(), and returns the Int-typed response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import me.hgj.jetpackmvvm.network.BaseResponse

//更新测量项
suspend fun updateInterestApi(interest: MapInterestListBean): BaseResponse<Int> {
    // Every argument is named, so the order here need not follow the service signature. lat and
    // lng are converted with toString() before sending, while every other field goes as stored on
    // the bean.
    return apiService.updateInterest(
        token = CacheUtil.getToken(),
        id = interest.id,
        file_id = interest.file_id,
        title = interest.title,
        lat = interest.lat.toString(),
        lng = interest.lng.toString(),
        is_show = interest.is_show,
        title_position = interest.title_position,
        title_color = interest.title_color,
        title_size = interest.title_size,
        title_visible = interest.title_visible,
        description = interest.description,
        max_zoom = interest.max_zoom,
        min_zoom = interest.min_zoom,
        type_id = interest.type_id,
        type_name = interest.type_name,
        type_icon = interest.type_icon,
        address = interest.address,
        img_arr = interest.img_arr
    )
}
