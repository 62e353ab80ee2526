/*
 * Sends captcha, SMS-code and login requests through the shared apiService and publishes each
 * outcome as an UpdateUiState in one of three LiveData fields for the UI to observe. Every method
 * hands request a call lambda, a success lambda and a failure lambda. On failure, data is filled
 * with an empty placeholder and msg carries errorMsg, so observers must check isSuccess before
 * trusting data.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.response.CaptchaDataResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 *Describe:请求登录注册表
 */
class RequestLoginRegisterViewModel : BaseViewModel() {

    /**
     * The latest captcha result; on failure its data is a default CaptchaDataResponse rather than
     * null.
     */
    var captchaData = MutableLiveData<UpdateUiState<CaptchaDataResponse>>()
    /**
     * Shared by login, loginWidthHuawei, loginWithMobileCode, thirdLogin and onekeyLogin, so each
     * call overwrites the last value and an observer cannot tell from the value alone which method
     * produced it.
     */
    var loginResult = MutableLiveData<UpdateUiState<UserInfoBean>>()
    /**
     * Typed as Any because the SMS-code response is only passed through, not read as a specific
     * model.
     */
    var getMobileCodeResult = MutableLiveData<UpdateUiState<Any>>()
    /**
     * 获取验证码
     */
    fun getCaptcha(){
        request({ apiService.getCaptcha()}, {
            var indexBean = UpdateUiState(isSuccess = true, data = it)
            captchaData.value = (indexBean)
        }, {
            // An empty CaptchaDataResponse keeps data non-null on the error path.
            var indexBean = UpdateUiState(isSuccess = false, data = CaptchaDataResponse(), msg = it.errorMsg)
            captchaData.value = (indexBean)
        })
    }

    /**
     * 登录
     * [username] 用户名
     * [password] 密码
     * [captcha]  验证码
     * [captcha_key] 验证码key
     */
    fun login(username : String, password : String, captcha : String, captcha_key : String){
        // Every login variant sends the same literal version string and Global.deviceInfo, so
        // changing the version means editing all five calls.
        request({ apiService.login(username, password, captcha, captcha_key, "1.0.3.8", Global.deviceInfo)}, {
            var uiState = UpdateUiState(isSuccess = true, data = it)
            loginResult.value = uiState
        }, {
            // An empty UserInfoBean stands in for data, so code reading loginResult must gate on
            // isSuccess.
            var uiState = UpdateUiState(isSuccess = false, data = UserInfoBean(), msg = it.errorMsg)
            loginResult.value = uiState
        })
    }

    fun loginWidthHuawei(name : String, openid : String, unionid : String, avatar : String) {
        request({ apiService.loginWidthHuawei(name, openid, unionid, avatar, "1.0.3.8", Global.deviceInfo) }, {
            var uiState = UpdateUiState(isSuccess = true, data = it)
            loginResult.value = uiState
        }, {
            var uiState = UpdateUiState(isSuccess = false, data = UserInfoBean(), msg = it.errorMsg)
            loginResult.value = uiState
        })
    }

    /**
     * 手机号验证码登录
     * [mobile] 手机号码
     * [mobile_code] 验证码
     * [captcha]  验证码
     * [captcha_key] 验证码key
     */
    fun loginWithMobileCode(mobile : String, mobile_code : String, captcha : String, captcha_key : String){
        request({ apiService.loginWithMobileCode(mobile, mobile_code, captcha, captcha_key, "1.0.3.8", Global.deviceInfo)}, {
            var uiState = UpdateUiState(isSuccess = true, data = it)
            loginResult.value = uiState
        }, {
            var uiState = UpdateUiState(isSuccess = false, data = UserInfoBean(), msg = it.errorMsg)
            loginResult.value = uiState
        })
    }

    /**
     * 获取手机验证码
     * [mobile]  手机号
     * [captcha] 验证码
     * [captcha_key] 验证码key
     */
    fun getMobileCode(mobile : String, captcha: String, captcha_key : String){
        request({ apiService.getMobileCode(mobile, captcha, captcha_key)}, {
            // On success msg is the text form of the raw response, since no typed field is read
            // from it.
            var uiState = UpdateUiState(isSuccess = true, data = it, msg = it.toString())
            getMobileCodeResult.value = uiState
        }, {
            // A bare Any() keeps data non-null when the SMS-code request fails.
            var uiState = UpdateUiState(isSuccess = false, data = Any(), msg = it.errorMsg)
            getMobileCodeResult.value = uiState
        })
    }

    /**
     * 三方登录
     */
    fun thirdLogin(nickname : String, avatar : String, unionId : String, type : String){
        // The type argument is passed straight through to the API alongside the other profile
        // fields.
        request({ apiService.thirdLogin(nickname, avatar, unionId,type, "1.0.3.8", Global.deviceInfo)}, {
            var uiState = UpdateUiState(isSuccess = true, data = it)
            loginResult.value = uiState
        }, {
            var uiState = UpdateUiState(isSuccess = false, data = UserInfoBean(), msg = it.errorMsg)
            loginResult.value = uiState
        })
    }

    fun onekeyLogin(token : String) {
        // Only the token identifies the user here.
        request({ apiService.onkeyLogin(token, "1.0.3.8", Global.deviceInfo) }, {
            var uiState = UpdateUiState(isSuccess = true, data = it)
            loginResult.value = uiState
        }, {
            var uiState = UpdateUiState(isSuccess = false, data = UserInfoBean(), msg = it.errorMsg)
            loginResult.value = uiState
        })
    }
}
