/*
 * Calls user-center endpoints on apiService and publishes each outcome to a LiveData field that
 * the UI observes, passing the token read from CacheUtil at call time. For profile and sign, the
 * LiveData goes straight to request, which fills it with ResultState values. For the 17ditu search
 * and conversion, success and failure callbacks wrap the outcome in UpdateUiState instead.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserExchangeBean
import com.welrivia.app.data.model.response.UserCenterResponse
import com.welrivia.app.data.model.response.UserSignResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestUserCenterViewModel : BaseViewModel() {

    //获取我的资料数据
    var userCenterInfo = MutableLiveData<ResultState<UserCenterResponse>>()
    /**
     * Holds the list returned by query17dituUser, or an empty list when the query fails.
     */
    var search17dituUserInfo =
        MutableLiveData<UpdateUiState<ArrayList<UserExchangeBean>>>()
    /**
     * Carries a success flag and a fixed message; the data slot is always a bare Any().
     */
    var convert17dituUserInfoResult =
        MutableLiveData<UpdateUiState<Any>>()
    var signResult = MutableLiveData<ResultState<UserSignResponse>>()


    /**
     * 个人资料信息
     */
    fun getUserCenterInfo_2() {
        request(
            { apiService.getUserCenterInfo(CacheUtil.getToken()) },
            userCenterInfo
        )
    }

    fun doSign() {
        request(
            { apiService.doSign(CacheUtil.getToken()) },
            signResult
        )
    }

    fun search17dituUser() {
        request({
            apiService.query17dituUser(
                CacheUtil.getToken()
            )
        },
            {
                // On success, the message slot holds the list's toString text.
                search17dituUserInfo.value = UpdateUiState(
                    true,
                    it,
                    it.toString()
                )
            },
            {
                // A failure still publishes an empty list, together with the request's errorMsg.
                search17dituUserInfo.value = UpdateUiState(
                    false,
                    arrayListOf(),
                    it.errorMsg
                )
            }
        )
    }

    fun addUserVipAndScore(convertData: UserExchangeBean) {
        request({
            // Every exchange field is sent as a string template, so a null field would be sent as
            // the text "null".
            apiService.convertUserVipInfo(
                CacheUtil.getToken(),"${convertData.isvip}",
                "${convertData.id}",
                "${convertData.score}",
                "${convertData.viptime}",
            )
        },
            {
                convert17dituUserInfoResult.value = UpdateUiState(
                    true,
                    Any(),
                    "会员转移成功！"
                )
            },
            {
                // The request's own error detail is not used here; observers only see this fixed
                // failure text.
                convert17dituUserInfoResult.value = UpdateUiState(
                    false,
                    Any(),
                    "会员转移失败！"
                )
            }
        )
    }

}
