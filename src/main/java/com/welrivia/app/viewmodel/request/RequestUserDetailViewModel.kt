/*
 * Each method hands request an apiService call, a success handler and an error handler, and both
 * handlers write the same LiveData. An observer therefore gets either outcome in one place. The
 * caller passes the token, except for the captcha call and the first SMS code call, which send
 * none. Several calls share one LiveData, so an observer cannot tell which call produced a given
 * state.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.core.network.apiService
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.response.CaptchaDataResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 * The profile calls of UserDetailFragment. Each posts an UpdateUiState to one LiveData; failures
 * post a placeholder with isSuccess = false and the server's message in errorMsg. Calls that
 * return the changed user share a LiveData by what the screen does with it: the binds go to
 * bindResult, nickname, avatar and password to changeNickResult, the unbinds to
 * cancelThirdBindResult.
 */
class RequestUserDetailViewModel : BaseViewModel() {

    /**
     * MutableLiveData keeps its last value. An observer that attaches again, for example after the
     * screen is recreated, receives the previous result again.
     */
    var captchaData = MutableLiveData<UpdateUiState<CaptchaDataResponse>>()
    /**
     * Both SMS code calls write this. If both are in flight, their states arrive in reply order
     * with nothing saying which call sent them.
     */
    var getMobileCodeResult = MutableLiveData<UpdateUiState<Any>>()
    var bindResult = MutableLiveData<UpdateUiState<UserInfoBean>>()
    /**
     * This also carries the password change, so its observer sees a password reply exactly as it
     * sees a nickname or avatar reply.
     */
    var changeNickResult = MutableLiveData<UpdateUiState<UserInfoBean>>()
    var cancelThirdBindResult = MutableLiveData<UpdateUiState<UserInfoBean>>()
    var cancelResult = MutableLiveData<UpdateUiState<Any>>()
    var loginOutResult = MutableLiveData<UpdateUiState<Any>>()

    /**
     * 获取图形验证码
     */
    fun getCaptcha() {
        request({ apiService.getCaptcha() }, {
            // Assigning value, not postValue, is only legal on the main thread, so this relies on
            // request calling its handlers there.
            captchaData.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            // A failure posts an empty CaptchaDataResponse, so observers must check isSuccess
            // before reading its fields.
            captchaData.value = UpdateUiState(isSuccess = false, data = CaptchaDataResponse(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 发送短信验证码（绑定手机号）
     */
    fun getMobileCode(mobile: String, captcha: String, captcha_key: String) {
        // Sends no token. The captcha and its key go out as given.
        request({ apiService.getMobileCode(mobile, captcha, captcha_key) }, {
            getMobileCodeResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            getMobileCodeResult.value = UpdateUiState(isSuccess = false, data = Any(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 发送短信验证码到已绑定的手机号（修改密码）
     */
    fun getMobileCodeOnlyByMobile(token: String, mobile: String) {
        // Needs a token but no captcha, and reports on the same LiveData as getMobileCode.
        request({ apiService.getMobileCodeOnlyByMobile(token, mobile) }, {
            getMobileCodeResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            getMobileCodeResult.value = UpdateUiState(isSuccess = false, data = Any(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 绑定或更换手机号
     */
    fun bincMobile(token: String, mobile: String, mobile_code: String, captcha: String, captcha_key: String) {
        request({ apiService.bincMobile(token, mobile, mobile_code, captcha, captcha_key) }, {
            bindResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            // Each failure builds a fresh default UserInfoBean, and its fields describe no real
            // user.
            bindResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 绑定微信/QQ账号，[type] 为第三方平台名
     */
    fun thirdBind(nickname: String, avatar: String, oauthId: String, type: String, token: String) {
        request({ apiService.thirdBind(nickname, avatar, oauthId, type, token) }, {
            bindResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            bindResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 绑定华为账号
     */
    fun huaweiBind(nickname: String, oauthId: String, token: String) {
        request({ apiService.huaweiBind(nickname, oauthId, token) }, {
            bindResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            bindResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 使用短信验证码修改密码
     */
    fun changePassword(token: String, password: String, repassword: String, mobile: String, mobile_code: String) {
        request({ apiService.changePassword(token, password, repassword, mobile, mobile_code) }, {
            // The password reply lands in changeNickResult, not in a LiveData of its own.
            changeNickResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            changeNickResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 修改昵称
     */
    fun changeNickname(token: String, nickname: String) {
        request({ apiService.changeNickname(token, nickname) }, {
            changeNickResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            changeNickResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 修改头像，[avatar] 为已上传图片的地址
     */
    fun changeAvatar(token: String, avatar: String) {
        request({ apiService.changeAvatar(token, avatar) }, {
            changeNickResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            changeNickResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 解绑微信/QQ账号，[type] 为 "WEIXIN" 或 "QQ"
     */
    fun cancelThirdBind(token: String, type: String) {
        request({ apiService.cancelThirdBind(token, type) }, {
            cancelThirdBindResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            cancelThirdBindResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 解绑华为账号
     */
    fun cancelHuaweiBind(token: String) {
        request({ apiService.cancelHuaweiBind(token) }, {
            cancelThirdBindResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            cancelThirdBindResult.value = UpdateUiState(isSuccess = false, data = UserInfoBean(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 注销账号
     */
    fun cancelUser(token: String) {
        // Account deletion and logout report Any, so their observers can read only isSuccess and
        // errorMsg.
        request({ apiService.cancelUser(token) }, {
            cancelResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            cancelResult.value = UpdateUiState(isSuccess = false, data = Any(), errorMsg = it.errorMsg)
        })
    }

    /**
     * 退出登录
     */
    fun loginOut(token: String) {
        request({ apiService.loginOut(token) }, {
            // Logout reports to its own LiveData, kept apart from account deletion.
            loginOutResult.value = UpdateUiState(isSuccess = true, data = it)
        }, {
            loginOutResult.value = UpdateUiState(isSuccess = false, data = Any(), errorMsg = it.errorMsg)
        })
    }
}
