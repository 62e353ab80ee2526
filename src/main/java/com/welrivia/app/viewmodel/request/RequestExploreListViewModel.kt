/*
 * Loads a paged explore list, the list of explore types, and a count update for one entry, each by
 * passing an api call to request with a success and an error lambda. List and type results go into
 * LiveData for the UI to observe. pageNo is state shared across getExplore calls: a refresh resets
 * it, and only a successful load moves it on.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.explore.ExploreListBean
import com.welrivia.app.data.model.response.ExploreTypeResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestExploreListViewModel : BaseViewModel() {

    /**
     * 获取探勘功能列表数据
     */
    //1.定义一个变量,值为了Activity/fragment 中 取loadsir需要状态和数据
    var exploreListResult = MutableLiveData<ListDataUiState<ExploreListBean>>()
    /**
     * Next page to ask for; starts at 1.
     */
    private var pageNo = 1

    fun getExplore(isRefresh: Boolean, explore_id: Int = -1) {
        // A non-refresh call asks for the page after the last one that loaded.
        if (isRefresh) pageNo = 1
        request({
            apiService.getExploreList(pageNo, explore_id)
        }, { listData ->

            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = listData.isEmpty(),
                hasMore = listData.hasMore(),
                isFirstEmpty = isRefresh && listData.isEmpty(),
                listData = listData.datas
            )
            // Advanced only on success, so a failed load asks for the same page again next time;
            // after pages 1 and 2 load, pageNo is 3.
            pageNo++
            exploreListResult.value = listDataUiState
        }, {
            // On failure the state holds an empty list and the error message; isRefresh lets the
            // UI tell a failed refresh from a failed load-more.
            val listDataUiState = ListDataUiState(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh,
                listData = arrayListOf<ExploreListBean>(),
            )
            exploreListResult.value = listDataUiState
        }
        )
    }


    //2.定义一个变量,值为了Activity/fragment 中 取需要状态和数据
    var exploreTypeResult = MutableLiveData<UpdateUiState<ArrayList<ExploreTypeResponse>>>()

    /**
     * 获取探勘功能列表类型数据
     */
    fun getExploreType() {
        request({ apiService.getExploreType() }, {
            // On success, msg holds the list's toString text.
            exploreTypeResult.value = UpdateUiState(isSuccess = true, data = it, msg = it.toString())
        }, {
            exploreTypeResult.value = UpdateUiState(
                isSuccess = false,
                msg = it.errorMsg,
                data = arrayListOf()
            )
        })
    }


    /**
     * Both outcomes are ignored, so the caller gets no result or error.
     */
    fun updateCount(id: Int) {
        request({
            apiService.updateExploreCount(id)
        }, {
            // do nothing
        }, {
            // do nothing
        })
    }
}
