/*
 * Adds the cached token to the target id and both item strings, passes them to
 * updateCollectionFileSaveFiles and returns its response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 导入数据(文件夹/数据集 到 文件夹)
 */
suspend fun requestUpdateCollectionFileSaveFiles(id: Int, filearr: String, outputitemarr: String): BaseResponse<Any> {
    // 用户Token
    val token = CacheUtil.getToken()

    return apiService.updateCollectionFileSaveFiles(token, id, filearr, outputitemarr)
}
