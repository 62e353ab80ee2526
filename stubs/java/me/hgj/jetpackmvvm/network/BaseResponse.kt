// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.network.BaseResponse): the envelope of a server reply,
// which request() opens: success or not, the code, the data and the message.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
