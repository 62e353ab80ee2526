/*
 * Adapts a status, message and payload reply to BaseResponse, treating status 0 as success and
 * reporting status as the code.
 */
package com.welrivia.app.data.model.response

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(val status: Int, val msg: String, val data: T) :
    BaseResponse<T>() {
    override fun isSucces(): Boolean = status == 0
    override fun getResponseCode(): Int = status
    override fun getResponseData(): T = data
    override fun getResponseMsg(): String = msg
}
