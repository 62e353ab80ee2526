/*
 * Passes the URL straight to apiService.getshorturl, sending no token, and returns its String
 * response.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getshorturl(url: String): BaseResponse<String> {
    return apiService.getshorturl( url)
}
