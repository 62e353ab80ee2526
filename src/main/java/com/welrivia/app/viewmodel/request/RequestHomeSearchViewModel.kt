/*
 * Runs network requests for hot searches, discovery entries and address searches, and publishes
 * each result to its own LiveData for the UI to observe. Three of the methods pass their LiveData
 * straight to the request helper, which stores the outcome as a ResultState. getSearchAddressList
 * instead handles success and failure itself and builds an UpdateUiState. The calls can be made in
 * any order, and each new response replaces the value last stored in its LiveData.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.map.SearchAddressRenderBean
import com.welrivia.app.data.model.response.HomeSearchDiscoveryListResponse
import com.welrivia.app.data.model.response.HotSearchListResponse
import com.welrivia.app.data.model.response.SearchAddressListResponse

import java.util.ArrayList

import kotlin.collections.arrayListOf

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHomeSearchViewModel : BaseViewModel(){

    var hotSearchResult : MutableLiveData<ResultState<HotSearchListResponse>> = MutableLiveData()

    var homeSearchDiscoveryListResponseResult : MutableLiveData<ResultState<HomeSearchDiscoveryListResponse>> = MutableLiveData()

    var searchAddressListResult : MutableLiveData<ResultState<SearchAddressListResponse>> = MutableLiveData()

    /**
     * Only getSearchAddressList writes here, and it stores a list of render beans with a flag and
     * message instead of a ResultState.
     */
    var searchInsideAddressListResult:MutableLiveData<UpdateUiState<ArrayList<SearchAddressRenderBean>>> = MutableLiveData()

    fun getHotSearch(){
        request({apiService.getHotSearch()},hotSearchResult)
    }

    fun getDiscovery(){
        request({apiService.getSearchDiscovrey()},homeSearchDiscoveryListResponseResult)
    }

    fun getSearchAddressList(place:String){
        request({apiService.getSearchAddressList(place)},
            {
                // The successful list becomes uiState unchanged, and its toString text is placed
                // in showMessage.
                val updateUiState = UpdateUiState(
                    isSuccess = true,
                    uiState = it,
                    showMessage = it.toString()
                )
                searchInsideAddressListResult.value = updateUiState
            },
            {
                // on failure, publish a single empty placeholder item with the error message
                val updateUiState = UpdateUiState(
                    isSuccess = false,
                    uiState = arrayListOf(SearchAddressRenderBean()),
                    showMessage = it.errorMsg
                )
                searchInsideAddressListResult.value = updateUiState
            })
    }

    /**
     * Results go to searchAddressListResult, not searchInsideAddressListResult, so observers of
     * one search never receive results from the other.
     */
    fun getOutChinaSearchAddressList(place:String){
        request({apiService.getOutChinaSearchAddressList(place)},searchAddressListResult)
    }

}
