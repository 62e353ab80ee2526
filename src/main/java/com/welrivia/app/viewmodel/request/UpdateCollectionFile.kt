/*
 * Sends the id, visibility, title and parent id of a folder or collection, plus the cached token,
 * to updateCollectionFile, returning its response unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataListBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 更改数据集/文件夹
 */
suspend fun requestUpdateCollectionFile(fileData: MapDataListBean): BaseResponse<Any> {
    // 用户Token
    val token = CacheUtil.getToken()
    // 数据集/文件夹ID
    val id = fileData.id
    // 是否可见
    val is_show = fileData.is_show
    // 数据集/文件夹名称
    val title = fileData.title
    // 父文件夹ID
    val parsent_id = fileData.parsent_id

    // Only these four bean fields are sent; any other field set on fileData is not passed on.
    return apiService.updateCollectionFile(token, id, is_show, title, parsent_id)
}
