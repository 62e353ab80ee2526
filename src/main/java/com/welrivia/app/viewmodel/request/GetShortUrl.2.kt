/*
 * Passes url to apiService.getshorturl and returns its wrapped String result as is.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//获取短链接
suspend fun getshorturl(url:String):BaseResponse<String>{
    return apiService.getshorturl(url)
}
