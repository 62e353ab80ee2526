/*
 * Asks the server for the latest app version through apiService.getVersion. Both the success path
 * and the error path wrap the outcome in an UpdateUiState and post it to getVersionCodeResult for
 * observers.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.version.CheckVersionBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestAboutViewModel : BaseViewModel() {
    /** 页面状态 LiveData */
    var getVersionCodeResult = MutableLiveData<UpdateUiState<CheckVersionBean>>()

    //获取版本号
    fun checkVersion() {
        request(
            {
                apiService.getVersion()
            },
            {
                // On success, message holds the response's toString, and data holds the response
                // itself.
                val uiState = UpdateUiState(
                    isSuccess = true,
                    data = it,
                    message = it.toString()
                )
                getVersionCodeResult.value = uiState
            },
            { appExceptionError ->
                val uiState = UpdateUiState<CheckVersionBean>(
                    isSuccess = false,
                    data = CheckVersionBean(),
                    message = appExceptionError.errorMsg
                )
                // On failure, data is a fresh empty CheckVersionBean rather than null, and message
                // holds the error text.
                getVersionCodeResult.value = uiState
            }
        )
    }
}
