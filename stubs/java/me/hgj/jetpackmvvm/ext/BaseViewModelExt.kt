// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.ext, BaseViewModelExt.kt): request() runs a suspend
// server call off the main thread in the view model's scope and hands the outcome back on the main thread
// (a reply that is not a success becomes an AppException with its code and message; a thrown exception is
// mapped by ExceptionHandle); parseState() turns a ResultState into the fragment's callbacks.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.state.paresException
import me.hgj.jetpackmvvm.state.paresResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Dispatches a ResultState: Loading shows the loading dialog (or calls onLoading), Success dismisses it and
 * calls onSuccess with the data, Error dismisses it and calls onError.
 */
fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            if (onLoading == null) showLoading(resultState.loadingMessage) else onLoading.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Runs the call and posts Loading (when isShowDialog), then Success or Error, to resultState. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        try {
            if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
            val response = withContext(Dispatchers.IO) { block() }
            resultState.paresResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            resultState.paresException(e)
        }
    }
}

/**
 * Runs the call and calls success with the reply's data, or error with an AppException when the reply is not
 * a success, the call throws or success itself throws. Both callbacks run on the main thread.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        val response = try {
            if (isShowDialog) loadingChange.showDialog.value = loadingMessage
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            loadingChange.dismissDialog.value = false
            error(ExceptionHandle.handleException(e))
            return@launch
        }
        loadingChange.dismissDialog.value = false
        try {
            if (response.isSucces()) {
                success(response.getResponseData())
            } else {
                throw AppException(response.getResponseCode(), response.getResponseMsg(), response.getResponseMsg())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(ExceptionHandle.handleException(e))
        }
    }
}
