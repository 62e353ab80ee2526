// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.state.ResultState): the state of a request posted to a
// LiveData: loading (with its message), success (with the data) or error (with the AppException).
package me.hgj.jetpackmvvm.state

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle

sealed class ResultState<out T> {

    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

/** Posts Success with the reply's data, or Error with its code and message when the reply is not a success. */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T>) {
    value = if (result.isSucces()) {
        ResultState.onAppSuccess(result.getResponseData())
    } else {
        ResultState.onAppError(AppException(result.getResponseCode(), result.getResponseMsg()))
    }
}

/** Posts Error for what the request threw. */
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    this.value = ResultState.onAppError(ExceptionHandle.handleException(e))
}
