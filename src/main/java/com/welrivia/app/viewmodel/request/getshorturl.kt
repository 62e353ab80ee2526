/*
 * Forwards a URL to apiService.getshorturl without a token and returns a String result.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestShortUrl(url: String) : BaseResponse<String> {
    return apiService.getshorturl(url)
}
