/*
 * Sends user feedback and loads the feedback list page by page through apiService, publishing each
 * outcome to LiveData for observers. Each request call takes the API call, a success handler and
 * an error handler, in that order. getResponse shares pageNo across calls: a refresh resets it and
 * only a successful load advances it.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.response.FeedBackListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestFeedBackViewModel : BaseViewModel() {

    /**
     * On failure, data is a new Any() rather than the server result, so data is never null.
     */
    var responseResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var feedBackListResult: MutableLiveData<ListDataUiState<FeedBackListResponse>> = MutableLiveData()
    /**
     * Next page to request; starts at 1.
     */
    private var pageNo = 1
    fun uplodaResponse(token: String, title: String, des: String, link: String) {
        request(
            { apiService.uplodaResponse(token, title, des, link) },
            {
                responseResult.value = UpdateUiState(
                    isSuccess = true,
                    data = it,
                    message = it.toString()
                )
            },
            { responseResult.value = UpdateUiState(isSuccess = false, data = Any(), message = it.errorMsg) })

    }
    fun getResponse(isRefresh: Boolean,token: String){
        //如果是刷新，则 pageNo 重置
        if (isRefresh) {
            pageNo = 1
        }
        request({ apiService.getResponse(token,pageNo) }, {
            // Advanced only on success, so a failed load retries the same page; a refresh that
            // loads page 1 leaves pageNo at 2 for the next load-more.
            pageNo++
            feedBackListResult.value = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.datas
            )
        }, {
            // Failures still carry isRefresh and an empty list, so observers can tell a failed
            // refresh from a failed load-more.
            feedBackListResult.value = ListDataUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh,
                listData = arrayListOf()
            )
        })
    }
}
