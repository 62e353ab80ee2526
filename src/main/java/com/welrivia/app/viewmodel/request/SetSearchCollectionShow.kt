/*
 * Reads the cached token, then passes it with the item string and is_show flag to
 * setSearchCollectionShow, returning that response unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 批量设置搜索字段 可见/不可见
 */
suspend fun requestSetSearchCollectionShow(outputitemarr: String, is_show: Int ) : BaseResponse<Any> {
    val token = CacheUtil.getToken()

    return apiService.setSearchCollectionShow(token, outputitemarr, is_show)
}
