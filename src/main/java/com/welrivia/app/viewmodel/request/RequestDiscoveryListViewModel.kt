/*
 * Loads a paged discovery list and the discovery categories from apiService and publishes every
 * outcome, success or failure, to LiveData for observers. pageNo is the page cursor shared by all
 * list calls: a refresh resets it to 1 and each success advances it, so a load-more call fetches
 * the page after the last successful one.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestDiscoveryListViewModel : BaseViewModel() {
    var discoveryListResult: MutableLiveData<ListDataUiState<DiscoveryListBean>> = MutableLiveData()
    var pageNo = 1
    var discoveryTypeResult: MutableLiveData<UpdateUiState<ArrayList<DiscoveryTypeResponse>>> = MutableLiveData()
    //获取发现列表
    fun getDiscovery(isRefresh: Boolean, token: String, order: Int = 0, class_id: Int = -1, search: String = "") {
        if (isRefresh) {
            pageNo = 1
        }
        request({
            apiService.getDiscoveryList(token, pageNo, order, class_id, search)
        }, {
            // Advances only on success, so a retry after a failure asks for the same page again;
            // for example, after a refresh loads page 1, pageNo becomes 2.
            pageNo++
            val state = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = it.hasMore(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                listData = it.datas
            )
            discoveryListResult.value = state
        }, {
            // On failure pageNo stays unchanged, and observers receive an empty list with the
            // error message.
            val state = ListDataUiState(
                isSuccess = false,
                isRefresh = isRefresh,
                errMessage = it.errorMsg,
                listData = arrayListOf<DiscoveryListBean>(),
            )
            discoveryListResult.value = state
        })
    }
    //获取发现分类
    fun getDiscoveryType(){
        request({
            apiService.getDiscoveryType()
        },{
            // Here listData carries the response's string form; in the failure branch it carries
            // the error message instead.
            val state = UpdateUiState(
                isSuccess = true,
                data = it,
                listData = it.toString(),
            )
            discoveryTypeResult.value = state
        },{
            val state = UpdateUiState(
                isSuccess = false,
                data = arrayListOf<DiscoveryTypeResponse>(),
                listData = it.errorMsg,
            )
            discoveryTypeResult.value = state
        })
    }
}
