/*
 * Shows a bottom-sheet login dialog offering password login, SMS-code login, token login through
 * UMVerifyHelper, Huawei ID sign-in and two social-platform logins, each ending in a call on
 * RequestLoginRegisterViewModel. Button listeners check the agreement checkbox and required fields
 * before any request is sent. Three LiveData observers registered in onViewCreated handle the
 * captcha, login and SMS-code results. captchakey, filled by the captcha observer, travels with
 * every SMS and login request, and loginType decides both the visible fields and which request
 * login() sends. A successful login caches the user, closes the sheet and sets
 * eventViewModel.loginEvent to true.
 */
package com.welrivia.app.ui.fragment.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.CaptchaUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentLoginBinding
import com.welrivia.app.ui.activity.WebViewActivity
import com.welrivia.app.viewmodel.request.RequestLoginRegisterViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

class LoginFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window, including from late callbacks.
     */
    private var _binding:FragmentLoginBinding?=null
    private val binding get() = _binding!!
    /**
     * Flipped on every checked-change event of passwordVisible; it decides whether the password is
     * masked or shown.
     */
    private var passwordIsShow=false

    /**
     * Stays null until the token-login button is tapped, so the ?. calls in the login observer do
     * nothing for the other login paths.
     */
    private var umVerifyHelper: UMVerifyHelper?= null
    /**
     * Empty until the first captcha response arrives; every request built from captchaInput also
     * carries this key.
     */
    private var captchakey=""
    private val requestLoginRegisterViewModel: RequestLoginRegisterViewModel by viewModels()
    /**
     * 登录方式 1：密码登录 2：短信登录
     */
    private var loginType=1
    /**
     * Runs 60000 ms with 1000 ms ticks. A new instance replaces it after each successful SMS send,
     * and onDetach cancels whichever instance is current.
     */
    private var timer: CountDownTimer = CountDownTime(60000, 1000)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the parameter, and does not attach to
        // the container.
        _binding=FragmentLoginBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // The content view's parent is the sheet container that carries the BottomSheetBehavior.
        // Forcing STATE_EXPANDED opens the sheet fully instead of at its peek height. This runs in
        // onStart because the view is attached to the dialog by then.
        val dialog = requireView().parent as View
        val behavior = BottomSheetBehavior.from(dialog)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The captcha is requested before the observers exist, but LiveData hands its latest value
        // to an observer once it becomes active, so an early result is still shown.
        loadData()
        createObserver()
        addEventListeners()
    }

    private fun loadData() {
        getLoginCaptcha()
    }


    private fun createObserver() {
        requestLoginRegisterViewModel.captchaData.observe(viewLifecycleOwner, Observer { resultState->
            if (resultState.isSuccess) {
                // CaptchaUtil turns captcha_code into the image, and the key is kept for the next
                // SMS or login request.
                val bitmap = CaptchaUtil.getInstance().createBitmap(resultState.data!!.captcha_code)
                binding.captcha.setImageBitmap(bitmap)
                captchakey=resultState.data!!.captcha_key
            }
        })

        requestLoginRegisterViewModel.loginResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                // Order on success: cache the user, toast, close the sheet, then announce the
                // login through the shared event view model.
                CacheUtil.setUser(resultState.data)
                ToastUtils.showLong("登录成功！")
                this.dismiss()
                eventViewModel.loginEvent.value=true
            } else {
                ToastUtils.showLong(resultState.errorMsg)
                // Closes the loading dialog opened in login(type) so the user can correct input
                // and retry.
                this.dismissLoadingExt()
            }
            // Runs for every result, success or failure, so any UMVerify login page is closed once
            // the server has answered.
            umVerifyHelper?.hideLoginLoading()
            umVerifyHelper?.quitLoginPage()
        })

        requestLoginRegisterViewModel.getMobileCodeResult.observe(viewLifecycleOwner, Observer { resultState->
            if (resultState.isSuccess) {
                ToastUtils.showLong("验证码已经发送成功!")
                // The countdown's onTick makes the button unclickable, so another code cannot be
                // requested until onFinish.
                timer= CountDownTime(60000, 1000)
                timer.start()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })


    }

    private fun addEventListeners() {
        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }
        binding.clearVisible.setOnClickListener {
            binding.username.setText("")
        }
        // Ignores the checked value and toggles from passwordIsShow instead:
        // HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks
        // it.
        binding.passwordVisible.setOnCheckedChangeListener { _, _ ->
            if (!passwordIsShow) {
                passwordIsShow = true
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()

            } else {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordIsShow = false
            }
        }
        // Tapping the image fetches a new captcha, which replaces both the picture and captchakey.
        binding.captcha.setOnClickListener {
            getLoginCaptcha()
        }

        // thirdLogin checks the agreement and whether the app is installed before any
        // authorization starts.
        binding.qqLoginBtn.setOnClickListener {
            thirdLogin(SHARE_MEDIA.QQ)

        }

        binding.wxLoginBtn.setOnClickListener {
            thirdLogin(SHARE_MEDIA.WEIXIN)
        }

        // WebViewActivity receives the page title and a URL from Global through the "title" and
        // "url" extras.
        binding.toProtocolBtn.setOnClickListener {
            val intent=Intent(activity,WebViewActivity::class.java)
            intent.putExtra("title","用户协议")
            intent.putExtra("url",Global.protocolUrl)
            startActivity(intent)
        }

        binding.toPrivacyBtn.setOnClickListener {
            val intent=Intent(activity,WebViewActivity::class.java)
            intent.putExtra("title","隐私协议")
            intent.putExtra("url",Global.privacyUrl)
            startActivity(intent)
        }

        binding.loginBtn.setOnClickListener {
           login()
        }

        // The Huawei sign-in starts only after the agreement checkbox is ticked.
        binding.HuaweiIdAuthButton.setOnClickListener {
            if(!binding.readCheck.isChecked){
                ToastUtils.showShort("请同意用户协议和隐私政策")
            }else{
                silentSignInByHwId()
            }

        }

        binding.onkeyLoginBtn.setOnClickListener {
            // A new helper is created on each tap with the listener from mTokenListener.
            // getLoginToken waits up to 30000 ms, and its outcome arrives in onTokenSuccess or
            // onTokenFailed.
            umVerifyHelper=UMVerifyHelper.getInstance(context,mTokenListener())

            umVerifyHelper?.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
            umVerifyHelper?.checkEnvAvailable(2)
            umVerifyHelper?.setLoggerEnable(true)
            umVerifyHelper?.getLoginToken(context, 30000);
        }

        binding.switchLoginType.setOnClickListener {
            // Toggles between 1 (password) and 2 (SMS code). The label names the mode the button
            // will switch to, and the forgot-password link appears only in password mode.
            when(loginType){
                1->{
                    binding.switchLoginType.text="切换到密码登录"
                    binding.mobileCodeLayout.visibility=View.VISIBLE
                    binding.passwordInputLayout.visibility=View.GONE
                    binding.forgetPasswordBtn.visibility=View.GONE
                    loginType=2
                }
                2->{
                    binding.switchLoginType.text="切换到短信登录"
                    binding.mobileCodeLayout.visibility=View.GONE
                    binding.passwordInputLayout.visibility=View.VISIBLE
                    binding.forgetPasswordBtn.visibility=View.VISIBLE
                    loginType=1
                }
            }
        }

        binding.getMobileCodeBtn.setOnClickListener {

            // Both the phone number and the picture captcha must be filled in, because
            // getMobileCode sends both along with captchakey.
            if(binding.username.text.isEmpty()){
                ToastUtils.showShort("请填写手机号")
            }else{
                if(binding.captchaInput.text.isEmpty()){
                    ToastUtils.showShort("请填写图形验证码")
                }else{
                    getMobileCode()
                }
            }



        }

        binding.forgetPasswordBtn.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage("忘记密码可以切换到短信登录，成功登录后可以在个人中心重设密码!")
                .setPositiveButton("我知道了", null).create().show()
        }
    }

    private fun getLoginCaptcha(){
        requestLoginRegisterViewModel.getCaptcha()
    }

    private fun getMobileCode(){
        requestLoginRegisterViewModel.getMobileCode(binding.username.text.toString(),binding.captchaInput.text.toString(),captchakey)
    }


    /**
     * On success the JSON is parsed with UMTokenRet, and only code "600000" passes the token to
     * onekeyLogin; the login observer later closes the page. If parsing or the call throws, the
     * loading state and the page are closed. On failure the page is closed and the returned msg is
     * shown.
     */
    private fun mTokenListener(): UMTokenResultListener {
        return object : UMTokenResultListener {
            override fun onTokenSuccess(result: String) {
                try {
                    val ret = UMTokenRet.fromJson(result)
                    if ("唤起授权页失败" == ret.code) {
                        ToastUtils.showShort("唤起授权页面失败，请使用其他方式登录！")
                    }
                    if ("600000" == ret.code) {
                        val token = ret.token
                        requestLoginRegisterViewModel.onekeyLogin(token)
                    }
                }catch (e:Exception){
                    umVerifyHelper?.hideLoginLoading()
                    umVerifyHelper?.quitLoginPage()
                }
            }
            override fun onTokenFailed(result: String) {
                val ret = UMTokenRet.fromJson(result)
                umVerifyHelper?.hideLoginLoading()
                umVerifyHelper?.quitLoginPage()
                ToastUtils.showShort(ret.msg)
            }
        }
    }




    /**
     * An inner class so it can reach binding. For example, l = 59999 shows 59 seconds because l /
     * 1000 is integer division.
     */
    inner class CountDownTime(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {
            binding.getMobileCodeBtn.isClickable = false
            binding.getMobileCodeBtn.text = "${l / 1000}秒后重新获取"
        }

        override fun onFinish() {
            binding.getMobileCodeBtn.text = "重新获取"
            binding.getMobileCodeBtn.isClickable = true
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Stops pending ticks that would otherwise update the button text.
        timer.cancel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment may live on.
        _binding=null
    }

    /**
     * 授权登录的服务
     */

    private var mAuthService: AccountAuthService?=null
    /**
     * 帐号授权界面的请求码
     */
    private val REQUEST_CODE_SIGN_IN = 1000

    //授权登录的参数设置
    private var mAuthParam: AccountAuthParams?=null

    /**
     * 请求用户授权，使用静默授权登录。
     */
    private fun silentSignInByHwId() {
        // 设置授权参数
        mAuthParam = AccountAuthParamsHelper(AccountAuthParams
            .DEFAULT_AUTH_REQUEST_PARAM).setEmail().createParams()
        // 获取AccountAuthService对象
        mAuthService = AccountAuthManager.getService(activity, mAuthParam)
        // 静默授权登录，若帐号已经登录并且已经授权，则可以直接拿到authAccount。
        val authAccountTask: Task<AuthAccount> = mAuthService!!.silentSignIn()
        // On success the account goes to dealWithResultOfSignIn. On an ApiException the
        // interactive sign-in screen is opened, and its result returns through onActivityResult.
        // Status 2002 only selects the toast text, and failures that are not ApiException show
        // nothing.
        authAccountTask
            // 使用addOnSuccessListener接口获取authAccount，若获取成功，则静默授权登录成功。
            .addOnSuccessListener(
                OnSuccessListener { AuthAccount -> // 处理AuthAccount获取成功的结果
                    dealWithResultOfSignIn(AuthAccount)
                })
            .addOnFailureListener { e ->
                // 静默授权失败时拉起帐号授权界面。
                if (e is ApiException) {
                    val SignInIntent: Intent  =
                        mAuthService!!.getSignInIntent()
                    SignInIntent.putExtra("intent.extra.isfullscreen", true)
                    // 拉起帐号授权界面，在onActivityResult中处理返回的授权结果。
                    startActivityForResult(SignInIntent, REQUEST_CODE_SIGN_IN)
                    if (e.statusCode == 2002) {
                        ToastUtils.showLong("请授权后登录")

                    } else {
                        ToastUtils.showLong("登录失败")
                    }
                }
            }
    }

    /**
     * Sends the Huawei display name, openId, unionId and avatar URI string to loginWidthHuawei.
     */
    private fun dealWithResultOfSignIn(authAccount: AuthAccount) {
        val nickName=authAccount.displayName
        val openId=authAccount.openId
        val unionId=authAccount.unionId
        val avatarUrl=authAccount.avatarUriString

        requestLoginRegisterViewModel.loginWidthHuawei(nickName,openId,unionId,avatarUrl)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK starts the silent sign-in again, which can then return the account just
        // authorized; a cancelled screen does nothing.
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == Activity.RESULT_OK) {
            silentSignInByHwId()

        }
    }
     /**
      * Validates in a fixed order, and the first missing item shows a toast and stops. Mode 1
      * checks the agreement, phone, password and captcha; mode 2 checks the agreement, phone,
      * captcha and SMS code.
      */
     fun login(){
        when(loginType){
            1->{
                if(!binding.readCheck.isChecked){
                    ToastUtils.showShort("请同意用户协议和隐私政策")
                }else{
                    if(binding.username.text.isEmpty()){
                        ToastUtils.showShort("请填写手机号")
                    }else{
                        if(binding.password.text.isEmpty()){
                            ToastUtils.showShort("请填写密码")
                        }else{
                            if(binding.captchaInput.text.isEmpty()){
                                ToastUtils.showShort("请填写图形验证码")
                            }else{
                                login(1)
                            }

                        }

                    }
                }
            }

            2->{
                if(!binding.readCheck.isChecked){
                    ToastUtils.showShort("请同意用户协议和隐私政策")
                }else{
                    if(binding.username.text.isEmpty()){
                        ToastUtils.showShort("请填写手机号")
                    }else{
                        if(binding.captchaInput.text.isEmpty()){
                            ToastUtils.showShort("请填写图形验证码")
                        }else{
                            if(binding.mobileCode.text.isEmpty()){
                                ToastUtils.showShort("请填写手机验证码")
                            }else{
                                login(2)
                            }                        }

                    }
                }
            }
        }
    }



    /**
     * Opens the loading dialog before the request; the failure branch of the loginResult observer
     * closes it.
     */
    private fun login(type:Int){
        showLoadingExt("正在登陆中...")
        when(type){
            1->{
                requestLoginRegisterViewModel.login(binding.username.text.toString(),binding.password.text.toString(),binding.captchaInput.text.toString(),captchakey)
            }
            2->{
                requestLoginRegisterViewModel.loginWithMobileCode(binding.username.text.toString(),binding.mobileCode.text.toString(),binding.captchaInput.text.toString(),captchakey)
            }
        }
    }




    /**
     * onComplete requires a non-empty unionid. A missing name or avatar becomes an empty string,
     * and platform.toString() is sent as the platform identifier.
     */
    private val authListener: UMAuthListener =object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            //授权开始的回调
        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            map: Map<String, String?>
        ) {
            val unionId = map["unionid"]
            if (unionId.isNullOrEmpty()) {
                ToastUtils.showShort("授权出现错误，请重试！")
                return
            }
            requestLoginRegisterViewModel.thirdLogin(map["name"] ?: "",map["profile_image_url"] ?: "",unionId,platform.toString())
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtils.showShort("授权出现错误，请重试！")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtils.showShort("已经取消授权登录！")
        }
    }

    private fun thirdLogin(shareMedia: SHARE_MEDIA) {
        if(!binding.readCheck.isChecked){
            ToastUtils.showShort("请同意用户协议和隐私政策")
            return
        }
        // Sets a config that requests authorization when user info is fetched. If the app is
        // missing, only the two handled platforms get a toast; otherwise getPlatformInfo reports
        // back through authListener.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(context).setShareConfig(config)
        if(!UMShareAPI.get(context).isInstall(activity,shareMedia)){
            if(shareMedia== SHARE_MEDIA.QQ){
                ToastUtils.showShort("设备未安装QQ!")
            }
            if(shareMedia== SHARE_MEDIA.WEIXIN){
                ToastUtils.showShort("设备未安装微信!")
            }
        }else{
            UMShareAPI.get(context).getPlatformInfo(activity, shareMedia, authListener)
        }
    }
}
