/*
 * Suspending call that passes CacheUtil.getToken() and an id to apiService.deleteInterest and
 * returns its response unchanged.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun deleteInterestApi(id: Int): BaseResponse<Any> {
    return apiService.deleteInterest(CacheUtil.getToken(),id)
}
