/*
 * Runs two instant-messaging requests through the request helper and posts each outcome to its own
 * LiveData as an UpdateUiState. Success wraps the returned data with isSuccess true; failure wraps
 * a placeholder result with the error message, so observers should check isSuccess first.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.response.IMSignResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 * 网络请求数据
 */
class RequestIMViewModel : BaseViewModel() {

    var IMSignResult: MutableLiveData<UpdateUiState<IMSignResponse>> = MutableLiveData()

    var IMInviteResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()


    /**
     * Unlike getImUserSign, the caller supplies the token here instead of it being read from
     * CacheUtil.
     */
    fun inviteGroupMember(token: String, group: String) {
        request(
            { apiService.inviteGroupMember(token, group) },
            {
                // The third, positional argument is the result's toString() text.
                val uiState =
                    UpdateUiState(
                        isSuccess = true,
                        result = it,
                        it.toString()
                    )
                IMInviteResult.value = uiState
            },
            {
                // On failure a bare Any() fills result, which carries no data.
                val uiState =
                    UpdateUiState(
                        isSuccess = false,
                        result = Any(),
                        message = it.errorMsg
                    )
                IMInviteResult.value = uiState
            }
        )
    }

    /**
     * 获取im登录签名
     */
    fun getImUserSign() {
        request(
            { apiService.getImUserSign(CacheUtil.getToken()) },
            {
                val uiState =
                    UpdateUiState(
                        isSuccess = true,
                        result = it
                    )
                IMSignResult.value = uiState
            },
            {
                // An empty IMSignResponse fills result on failure, so only message carries the
                // error.
                val uiState =
                    UpdateUiState(
                        isSuccess = false,
                        result = IMSignResponse(),
                        message = it.errorMsg
                    )
                IMSignResult.value = uiState
            }
        )
    }
}
