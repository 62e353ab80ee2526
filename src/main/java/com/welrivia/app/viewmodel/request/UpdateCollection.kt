/*
 * Copies the fields of a MapDataListBean into locals, adds the cached token and sends them in one
 * suspend call to updateCollection, returning its response unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 更新数据集
 */
suspend fun requestUpdateCollection(collection: MapDataListBean): BaseResponse<Any> {
    // The token comes from CacheUtil rather than from the bean, so the collection object does not
    // carry it.
    val token = CacheUtil.getToken()
    // 数据集ID
    val id = collection.id
    // 文件夹ID
    val file_id = collection.file_id
    // 数据集标题
    val title = collection.title
    // 标注样式
    val json = collection.json
    // 是否可见
    val is_show = collection.is_show
    // 标注显示位置
    val title_position = collection.title_position
    // 标题颜色
    val title_color = collection.title_color
    // 标题大小
    val title_size = collection.title_size
    // 标题是否显示
    val title_visible = collection.title_visible
    // 摘要描述
    val des = collection.des
    // 最大显示等级/离地
    val max_zoom = collection.max_zoom
    // 最小显示等级/离地
    val min_zoom = collection.min_zoom

    // Arguments are passed by position, so their order must match the parameter order of
    // updateCollection; swapping two same-typed fields would still compile but send wrong values.
    return apiService.updateCollection(
        token, id, file_id, title,
        json, is_show, title_position,
        title_color, title_size, title_visible,
        des, max_zoom, min_zoom
    )
}
