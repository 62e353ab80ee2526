/*
 * Loads a paged message list and marks messages read, posting each outcome as a LiveData state for
 * the screen to observe. getMessage keeps a page counter: a refresh resets it to 1, and only a
 * successful load advances it, so a failed load asks for the same page again. readMsg and
 * readAllMsg both post to readMsgResult, so an observer cannot tell which of the two calls
 * produced a given result.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.response.MessageListResponse
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestMessageListViewModel : BaseViewModel() {
    var feedBackListResult = MutableLiveData<ListDataUiState<MessageListResponse>>()
    /**
     * Page number sent with the next getMessage call. It starts at 1 and is shared across calls.
     */
    private var pageNo = 1

    fun getMessage (isRefresh:Boolean,token:String) {
        if (isRefresh) {
            pageNo = 1
        }
        // Example: a refresh loads page 1 and success sets pageNo to 2, so the next non-refresh
        // call loads page 2. A failure leaves pageNo where it was.
        request({apiService.getMessage(token,pageNo)}, {
            //请求成功
            pageNo++
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.datas
            )
            // isFirstEmpty is true only when a refresh comes back empty, which separates an empty
            // list from an empty later page.
            feedBackListResult.value = listDataUiState

        }, {
            //请求失败
            val listDataUiState = ListDataUiState<MessageListResponse>(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh,
                listData = ArrayList()
            )
            feedBackListResult.value = listDataUiState

        })
}

    var readMsgResult = MutableLiveData<UpdateUiState<Any>>()
    fun readMsg (msgid:Int) {
        // Reads the token from CacheUtil, while getMessage takes its token from the caller.
        request({apiService.readMsg(CacheUtil.getToken(),msgid)}, {
            //请求成功
            val listDataUiState = UpdateUiState(
                    isSuccess = true,
                    data = it,
                message = it.toString()
            )
            readMsgResult.value=listDataUiState

        }, {
            //请求失败
            val listDataUiState = UpdateUiState(
                isSuccess = false,
                data=Any(),
                message = it.errorMsg
            )
            readMsgResult.value=listDataUiState

        })

    }



    fun readAllMsg () {
        request({apiService.readAllMsg(CacheUtil.getToken())}, {
            //请求成功
            val listDataUiState = UpdateUiState(
                isSuccess = true,
                data = it,
                message = it.toString()
            )
            readMsgResult.value=listDataUiState

        }, {
            //请求失败
            val listDataUiState = UpdateUiState(
                isSuccess = false,
                data=Any(),
                message = it.errorMsg
            )
            readMsgResult.value=listDataUiState

        })

    }

}
