/*
 * Takes no parameters, so the cached token is the only argument sent; the response carries an
 * ArrayList of MapDataFileListBean.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapDataFileListBean

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAllCollectionFile(): BaseResponse<ArrayList<MapDataFileListBean>> {
    return apiService.getAllCollectionFile(
        CacheUtil.getToken(),
    )
}
