/*
 * Shows and edits the signed-in user's profile: nickname, avatar, password, mobile number, the
 * bound third-party accounts, logout and account deletion. Every screen value is read from
 * CacheUtil, so each successful request writes the returned user back into the cache and then
 * redraws the screen. ProxyClick handlers open dialogs or sign-in flows and fire requests on
 * RequestUserDetailViewModel. The LiveData observers registered in createObserver apply the
 * results. A single shared CountDownTime drives the resend button in both the password dialog and
 * the mobile dialog, which is why those two dialog bindings are kept in nullable fields.
 */
package com.welrivia.app.ui.fragment.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.CaptchaUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.databinding.AlertBindMobileBinding
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.AlertChangePasswordBinding
import com.welrivia.app.databinding.AlertConfirmDeleteUserBinding
import com.welrivia.app.databinding.FragmentUserDetailBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.request.RequestUserDetailViewModel
import com.welrivia.app.viewmodel.state.UserDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.umverify.UMVerifyHelper
import com.yuyh.library.imgsel.ISNav
import me.hgj.jetpackmvvm.ext.nav
import java.io.File

/**
 * The layout gets the state view model as vm and a ProxyClick instance as click, so the layout's
 * click handlers call into ProxyClick. The fragment itself owns the request view model, the dialog
 * bindings and the SMS countdown.
 */
class UserDetailFragment : BaseFragment<UserDetailViewModel, FragmentUserDetailBinding>() {
    private val requestUserDetailViewModel: RequestUserDetailViewModel by viewModels()
    /**
     * Set while the change-password dialog is open, so that CountDownTime can update its resend
     * button. It is cleared in onDestroyView.
     */
    private var changePasswordLay: AlertChangePasswordBinding? = null
    /**
     * Holds the bind-mobile dialog, which the captcha observer and CountDownTime both update. It
     * is reset on each changeBindMobile call and cleared in onDestroyView.
     */
    private var mobileLay: AlertBindMobileBinding? = null
    private lateinit var captchaBitmap: Bitmap
    /**
     * Stays empty until the first captchaData success. The key from the latest captcha is then
     * sent with every SMS-code and bincMobile request, so it must match the image currently shown.
     */
    private var captchaKey = ""
    /**
     * A 60000 ms countdown ticking every 1000 ms. It is replaced with a fresh instance each time
     * an SMS code is sent successfully.
     */
    private var timer = CountDownTime(60000, 1000)

    private var mAuthParam: AccountAuthParams? = null
    private var mAuthService: AccountAuthService? = null
    private var umVerifyHelper: UMVerifyHelper? = null


    /**
     * The toolbar close action navigates up. setUserInfo fills the screen from the cache before
     * any request runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("个人资料") {
            nav().navigateUp()
        }
        setUserInfo()
        MobclickAgent.onEvent(context, "userdetail")
    }


    /**
     * The status bar colour and fitsSystemWindows are set in onCreate, before the view exists, so
     * they are in place when the layout is first drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Dropping the dialog bindings here means later timer ticks and captcha results reach only
     * null, because every such access uses safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mobileLay = null
        changePasswordLay = null
    }

    override fun createObserver() {
        // After a successful send, the running timer is cancelled before a new one starts, so two
        // timers never write the button text at once. A failed send leaves the current countdown
        // untouched.
        requestUserDetailViewModel.getMobileCodeResult.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                ToastUtils.showLong("验证码已经发送成功!")
                timer.cancel()
                timer = CountDownTime(60000, 1000)
                timer.start()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        })

        // A failed captcha response is ignored, and the previous image and key stay in place. On
        // success the image is built from captcha_code and captcha_key is stored for the next SMS
        // or bind request.
        requestUserDetailViewModel.captchaData.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                captchaBitmap = CaptchaUtil.instance.createBitmap(it.data!!.captcha_code)
                mobileLay?.captchaImg?.setImageBitmap(captchaBitmap)
                captchaKey = it.data!!.captcha_key
            }
        })

        // On either outcome, the verify helper's loading indicator and login page are closed. The
        // safe calls skip this while umVerifyHelper is null.
        requestUserDetailViewModel.bindResult.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                changeUserInfo("绑定成功！", it.data)
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
            umVerifyHelper?.hideLoginLoading()
            umVerifyHelper?.quitLoginPage()
        })


        // Besides the cache update, changeUserDataEvent is set to true on the shared event view
        // model, so other screens observing it can react to the new nickname.
        requestUserDetailViewModel.changeNickResult.observe(viewLifecycleOwner, Observer {
            dismissLoading()
            if (it.isSuccess) {
                changeUserInfo("修改成功！", it.data)
                eventViewModel.changeUserDataEvent.value = true
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        })
        requestUserDetailViewModel.cancelThirdBindResult.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                changeUserInfo("解除绑定成功！", it.data)
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        })

        // Account deletion and logout share the same cleanup through setUserOut, which runs only
        // after the server reports success.
        requestUserDetailViewModel.cancelResult.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                ToastUtils.showLong("注销成功")
                setUserOut()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        })

        requestUserDetailViewModel.loginOutResult.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                ToastUtils.showLong("退出成功")
                setUserOut()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        })

    }

    /**
     * The timer outlives the view, since onDestroyView does not stop it, so it is cancelled when
     * the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        timer.cancel()
    }

    /**
     * The cache must be written before setUserInfo runs, because setUserInfo reads only from
     * CacheUtil and would otherwise redraw the old user.
     */
    private fun changeUserInfo(tip: String,userData: UserInfoBean?) {
        CacheUtil.setUser(userData)
        ToastUtils.showLong(tip)
        setUserInfo()
    }


    /**
     * Does nothing while the cached token is empty. Every value is re-read from the cache on each
     * call rather than passed in.
     */
    private fun setUserInfo() {
        if (CacheUtil.getToken() != "") {
            mViewModel.userId.set("${CacheUtil.getUser()?.id}")
            mViewModel.userName.set("${CacheUtil.getUser()?.user_nickname}")
            context?.let {
                val avatar = CacheUtil.getUser()?.avatar
                // The avatar is loaded only when a URL is cached and the fragment still has a
                // context. It uses a 500 ms cross-fade.
                if (avatar != null) {
                    Glide.with(it).load(avatar).transition(
                        DrawableTransitionOptions.withCrossFade(500)
                    ).into(mDatabind.imageView)
                }
            }

            val bindHuawei = CacheUtil.getUser()?.bind_huawei
            // A bind flag of 0 or -1 shows the "go bind" text. Any other value shows the cached
            // account name with the bound label. The same rule is repeated for WEIXIN and QQ
            // below.
            if (bindHuawei == 0 ||bindHuawei ==-1 ) {
                mDatabind.bindHuawei.text = "去绑定"
            } else {
                mDatabind.bindHuawei.text = "${CacheUtil.getUser()?.bind_huawei_name} 已绑定"
            }

            val bindWx = CacheUtil.getUser()?.bind_wx
            if (bindWx == 0 ||bindWx ==-1 ) {
                mDatabind.bindWeixin.text = "去绑定"
            } else {
                mDatabind.bindWeixin.text = "${CacheUtil.getUser()?.bind_wx_name} 已绑定"
            }

            val bindQQ = CacheUtil.getUser()?.bind_qq
            if (bindQQ == 0 ||bindQQ ==-1 ) {
                mDatabind.bindQQ.text = "去绑定"
            } else {
                mDatabind.bindQQ.text = "${CacheUtil.getUser()?.bind_qq_name} 已绑定"
            }

            val userMobile = CacheUtil.getUser()?.mobile
            // A non-empty cached mobile is shown as-is. An empty string shows the bind prompt.
            if (userMobile != "") {
                mDatabind.bindMobile.text = userMobile
            } else {
                mDatabind.bindMobile.text = "去绑定"
            }

        }
    }

    /**
     * The countdown shared by both dialogs' resend buttons. Whichever dialog binding is currently
     * non-null gets updated.
     */
    inner class CountDownTime(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * The remaining time is shown in whole seconds by integer division. For example, 59400 ms
         * left shows 59. The button stays unclickable until onFinish.
         */
        override fun onTick(millisUntilFinished: Long) {

            changePasswordLay?.getMobileCodeBtn?.isClickable = false
            changePasswordLay?.getMobileCodeBtn?.text = "${millisUntilFinished / 1000}秒后重新获取"

            mobileLay?.getMobileCodeBtn?.isClickable = false
            mobileLay?.getMobileCodeBtn?.text = "${millisUntilFinished / 1000}秒后重新获取"
        }

        /**
         * When the countdown ends, clicks are re-enabled and the text switches to the retry label.
         */
        override fun onFinish() {
            changePasswordLay?.getMobileCodeBtn?.text = "重新获取"
            changePasswordLay?.getMobileCodeBtn?.isClickable = true

            mobileLay?.getMobileCodeBtn?.text = "重新获取"
            mobileLay?.getMobileCodeBtn?.isClickable = true
        }
    }


    inner class ProxyClick {
        /**
         * With both permissions granted, the image selector is given a Glide loader and opened
         * with request code 6666, and the chosen path comes back through onActivityResult.
         * Otherwise a PermissionFragment requests CAMERA. When its callback reports true,
         * changeAvatar runs again and re-checks the permissions.
         */
        fun changeAvatar() {
            if (XXPermissions.isGranted(
                    this@UserDetailFragment.requireContext(),
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                ISNav.getInstance().init { context, str, imageView -> // 在里面载入图片
                    Glide.with(context).load(str).into(imageView)
                }

                ISNav.getInstance().toListActivity(
                    this@UserDetailFragment,
                    PhotoUtil.initConfigAvatar(),
                    6666
                )
            } else {
                val permissionFragment = PermissionFragment()
                permissionFragment.setNeedPermission(Manifest.permission.CAMERA) {
                    if (it) {
                        changeAvatar()
                    }
                }
                // A freshly created fragment is not yet added, so this check only guards the show
                // call on this new instance.
                if (!permissionFragment.isAdded) {
                    permissionFragment.show(
                        this@UserDetailFragment.childFragmentManager,
                        "PERMISSION_FRAGMENT"
                    )
                }
            }
        }

        /**
         * Password changes require a cached mobile number, because the SMS code is sent to that
         * number. The dialog binding goes into the shared field so the countdown can drive its
         * resend button.
         */
        fun changePassword() {
            if (CacheUtil.getUser()?.mobile == "") {
                ToastUtils.showLong("请绑定手机号后修改密码")
            } else {

                changePasswordLay = AlertChangePasswordBinding.inflate(layoutInflater)
                changePasswordLay!!.usermobile.text = CacheUtil.getUser()?.mobile

                context?.let {
                    val alertDialog: AlertDialog =
                        AlertDialog.Builder(it).setTitle("修改密码")
                            .setView(changePasswordLay!!.root).setCancelable(false).create()
                    alertDialog.show()
                    alertDialog.setOnDismissListener {
                        hideSoftKeyboard(activity)
                    }

                    // The code is requested for the cached number only. This call does not take a
                    // captcha, unlike the bind-mobile dialog.
                    changePasswordLay?.getMobileCodeBtn?.setOnClickListener {
                        requestUserDetailViewModel.getMobileCodeOnlyByMobile(
                            CacheUtil.getToken(),
                            mobile = "${CacheUtil.getUser()?.mobile}"
                        )
                    }

                    changePasswordLay?.btnCloseBtn?.setOnClickListener {
                        hideSoftKeyboard(activity)
                        alertDialog.dismiss()
                    }

                    // Fields are checked in order: new password, confirmation, SMS code. The two
                    // passwords must then match. The request is sent and the dialog closed only
                    // when a cached mobile exists.
                    changePasswordLay?.changePasswordBtn?.setOnClickListener {
                        if (changePasswordLay?.passwordInput?.text?.isEmpty() == true) {
                            ToastUtils.showShort("请输入新密码")
                        } else if (changePasswordLay?.passwordInputCheck?.text?.isEmpty() == true) {
                            ToastUtils.showShort("请确认密码")
                        } else if (changePasswordLay?.mobileCode?.text?.isEmpty() == true) {
                            ToastUtils.showShort("请输入短信验证码")
                        } else {
                            val newPassword = "${changePasswordLay?.passwordInput?.text}"
                            val newPasswordCheck =
                                "${changePasswordLay?.passwordInputCheck?.text}"
                            val mobile = CacheUtil.getUser()?.mobile
                            if (newPassword != newPasswordCheck) {
                                ToastUtils.showShort("两次密码输入不同")
                            } else if (mobile != null) {
                                hideSoftKeyboard(activity)
                                showLoading("正在处理中...")
                                requestUserDetailViewModel.changePassword(
                                    CacheUtil.getToken(),
                                    newPassword,
                                    newPasswordCheck,
                                    mobile,
                                    "${changePasswordLay?.mobileCode?.text}"
                                )
                                alertDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }

        /**
         * The confirm action sends the logout request and posts logoutEvent at once. The local
         * cleanup waits for loginOutResult to call setUserOut.
         */
        fun logout() {
            // 处理注销操作
            showMessage("确定退出登录吗？", positiveButtonText = "确认", positiveAction = {
                requestUserDetailViewModel.loginOut(CacheUtil.getToken())
                eventViewModel.logoutEvent.value = true
            }, negativeButtonText = "取消")
        }

        /**
         * The binding here is local, because no timer or observer touches this dialog. The
         * nickname field starts with the cached nickname.
         */
        fun changeNickName() {
            val changeNicknameLay = AlertChangeNickNameBinding.inflate(layoutInflater)
            changeNicknameLay.username.setText(CacheUtil.getUser()?.user_nickname)
            context?.let {
                val alertDialog: AlertDialog =
                    AlertDialog.Builder(it).setTitle("修改昵称").setView(changeNicknameLay.root)
                        .setCancelable(false).create()
                alertDialog.show()
                alertDialog.setOnDismissListener {
                    hideAlertDailogSoftKeyboard(activity)
                }

                changeNicknameLay.cancelBtn.setOnClickListener {
                    alertDialog.dismiss()
                }

                // An empty name, or one equal to the cached nickname, is rejected with a toast.
                // Otherwise the request is sent, the analytics event logged and the dialog closed.
                changeNicknameLay.confirmChangeBtn.setOnClickListener {
                    if (changeNicknameLay.username.text?.isEmpty() == true) {
                        ToastUtils.showShort("请输入昵称")
                    } else if ("${changeNicknameLay.username.text}" == CacheUtil.getUser()?.user_nickname) {
                        ToastUtils.showShort("昵称没变化")
                    } else {
                        requestUserDetailViewModel.changeNickname(
                            CacheUtil.getToken(),
                            "${changeNicknameLay.username.text}"
                        )
                        MobclickAgent.onEvent(this@UserDetailFragment.context, "changenickname")
                        alertDialog.dismiss()
                    }
                }
            }
        }

        /**
         * Despite its name, this only requests a new captcha image. captchaData then updates
         * mobileLay and captchaKey.
         */
        private fun getMobileCode() {
            requestUserDetailViewModel.getCaptcha()
        }

        /**
         * The dialog runs in two modes. With no cached mobile, the number field is editable and
         * the box is 300 px tall, ready to bind. With a mobile, the field is disabled, the captcha
         * and code rows are hidden and the box is 100 px tall. A first press of the button then
         * expands it into change mode. A captcha is fetched each time the dialog opens.
         */
        fun changeBindMobile() {
            mobileLay = AlertBindMobileBinding.inflate(layoutInflater)
            mobileLay!!.mobileNumber.setText(CacheUtil.getUser()?.mobile)

            getMobileCode()

            if (CacheUtil.getUser()?.mobile == "") {
                // 绑定手机号需要大的高度
                mobileLay!!.mobileNumber.isEnabled = true
                // Layout params height is in pixels, so 300 and 100 are raw pixel sizes rather
                // than dp.
                mobileLay!!.bindmobileBox.layoutParams.height = 300
                mobileLay!!.bindMobileBtn.text = "绑定手机号"
            } else {
                mobileLay!!.mobileNumber.isEnabled = false
                mobileLay!!.hasMobile.visibility = View.GONE
                mobileLay!!.mobileCodeLayout.visibility = View.GONE
                // 更新手机号需要的小的高度
                mobileLay!!.bindmobileBox.layoutParams.height = 100
                mobileLay!!.bindMobileBtn.text = "更改手机号"
            }

            context?.let {
                val alertDialog: AlertDialog =
                    AlertDialog.Builder(it).setTitle("绑定手机号").setView(mobileLay!!.root)
                        .setCancelable(false).create()

                if (CacheUtil.getUser()?.mobile != "") {
                    alertDialog.setTitle("当前手机号")
                }
                alertDialog.show()
                alertDialog.setOnDismissListener {
                    hideAlertDailogSoftKeyboard(activity)
                }

                // Sending an SMS code needs both a number and the captcha text. The captcha text
                // is sent together with the stored captchaKey.
                mobileLay!!.getMobileCodeBtn.setOnClickListener {
                    if (mobileLay!!.mobileNumber.text?.isEmpty() == true) {
                        ToastUtils.showShort("请填写手机号")

                    } else if (mobileLay!!.captcha.text.isEmpty()) {
                        ToastUtils.showShort("请填写图形验证码")
                    } else {
                        hideAlertDailogSoftKeyboard(activity)
                        requestUserDetailViewModel.getMobileCode(
                            mobileLay!!.mobileNumber.text.toString(),
                            mobileLay!!.captcha.text.toString(),
                            captchaKey
                        )

                    }
                }

                // Tapping the captcha image fetches a new image, which also replaces captchaKey.
                mobileLay!!.captchaImg.setOnClickListener {
                    getMobileCode()
                }

                mobileLay!!.cancelBtn.setOnClickListener {
                    hideAlertDailogSoftKeyboard(activity)
                    alertDialog.dismiss()
                }

                // Every press first enables the number field. The branch then depends on state.
                // With no cached mobile, the fields are validated and bincMobile is sent. In
                // change mode, shown by hasMobile being visible, the same checks run. With
                // hasMobile still hidden, which is the first press on an existing number, the
                // dialog only expands to 300 px, shows the extra rows and is retitled, without
                // sending anything.
                mobileLay!!.bindMobileBtn.setOnClickListener {
                    mobileLay!!.mobileNumber.isEnabled = true

                    if (CacheUtil.getUser()?.mobile == "") { // 初次绑定手机号
                        if (mobileLay!!.mobileNumber.text?.isEmpty() == true) {
                            ToastUtils.showShort("请输入手机号")
                        } else if (mobileLay!!.captcha.text.isEmpty()) {
                            ToastUtils.showShort("请输入图形验证码")
                        } else if (mobileLay!!.mobileCode.text.isEmpty()) {
                            ToastUtils.showShort("请输入短信验证码")
                        } else {
                            requestUserDetailViewModel.bincMobile(
                                CacheUtil.getToken(),
                                mobileLay!!.mobileNumber.text.toString(),
                                mobileLay!!.mobileCode.text.toString(),
                                mobileLay!!.captcha.text.toString(),
                                captchaKey
                            )
                            hideAlertDailogSoftKeyboard(activity)
                            alertDialog.dismiss()
                        }

                    } else if (mobileLay!!.hasMobile.visibility == View.VISIBLE) { // 可以更改手机号码
                        if (mobileLay!!.mobileNumber.text?.isEmpty() == true) {
                            ToastUtils.showShort("请输入手机号")
                        } else if (mobileLay!!.captcha.text.isEmpty()) {
                            ToastUtils.showShort("请输入图形验证码")
                        } else if (mobileLay!!.mobileCode.text.isEmpty()) {
                            ToastUtils.showShort("请输入短信验证码")
                        } else {
                            requestUserDetailViewModel.bincMobile(
                                CacheUtil.getToken(),
                                mobileLay!!.mobileNumber.text.toString(),
                                mobileLay!!.mobileCode.text.toString(),
                                mobileLay!!.captcha.text.toString(),
                                captchaKey
                            )
                            alertDialog.dismiss()

                        }

                    } else {
                        // 显示可以更改手机号
                        mobileLay!!.bindmobileBox.layoutParams.height = 300
                        mobileLay!!.hasMobile.visibility = View.VISIBLE
                        mobileLay!!.mobileCodeLayout.visibility = View.VISIBLE
                        mobileLay!!.bindMobileBtn.text = "更改手机号"
                        alertDialog.setTitle("更改手机号")
                    }
                }
            }
        }

        /**
         * A flag of 0 or -1 starts the HMS sign-in and binding. Any other value asks to unbind,
         * but only after checkCancelBind confirms another sign-in channel remains.
         */
        fun bindHuawei() {
            val bindHuawei = CacheUtil.getUser()?.bind_huawei
            if (bindHuawei == 0 || bindHuawei==-1) {
                silentSignInByHwId()
            } else {
                if(checkCancelBind()){
                    showMessage("确定解绑该账号吗？", positiveButtonText = "确认", positiveAction = {
                        requestUserDetailViewModel.cancelHuaweiBind(CacheUtil.getToken())
                    }, negativeButtonText = "取消")
                }
            }
        }

        /**
         * The unbound case goes through the UMShareAPI authorization. Unbinding sends the platform
         * string "WEIXIN" to cancelThirdBind.
         */
        fun bindWeixin() {
            val bindWx = CacheUtil.getUser()?.bind_wx
            if (bindWx == 0 || bindWx==-1) {
                thirdLogin(SHARE_MEDIA.WEIXIN)
            } else {
                if(checkCancelBind()){
                    showMessage("确定解绑该账号吗？", positiveButtonText = "确认", positiveAction = {
                        requestUserDetailViewModel.cancelThirdBind(CacheUtil.getToken(), "WEIXIN")
                    }, negativeButtonText = "取消")
                }
            }
        }

        /**
         * This works the same way as bindWeixin, but for SHARE_MEDIA.QQ. The unbind request sends
         * "QQ".
         */
        fun bindQQ() {
            val bindQQ = CacheUtil.getUser()?.bind_qq
            if (bindQQ == 0 || bindQQ==-1) {
                thirdLogin(SHARE_MEDIA.QQ)
            } else {
                if(checkCancelBind()){
                    showMessage("确定解绑该账号吗？", positiveButtonText = "确认", positiveAction = {
                        requestUserDetailViewModel.cancelThirdBind(CacheUtil.getToken(), "QQ")
                    }, negativeButtonText = "取消")
                }
            }
        }

        /**
         * Deletion goes ahead only when the typed input equals the text shown in confirmText.
         * cancelResult then calls setUserOut on success.
         */
        fun cancelUser() {
            val confirmDeleteUserLay = AlertConfirmDeleteUserBinding.inflate(layoutInflater)
            context?.let {
                val alertDialog: AlertDialog = AlertDialog.Builder(it).setView(
                    confirmDeleteUserLay.root
                ).create()

                alertDialog.setTitle("注销账号")
                alertDialog.setCancelable(false)
                alertDialog.show()
                alertDialog.setOnDismissListener {
                    hideAlertDailogSoftKeyboard(activity)
                }

                confirmDeleteUserLay.confirmDeleteBtn.setOnClickListener {
                    if (confirmDeleteUserLay.userInputText.text.toString() != confirmDeleteUserLay.confirmText.text) {
                        ToastUtils.showShort("输入文字不正确")
                    } else {
                        requestUserDetailViewModel.cancelUser(CacheUtil.getToken())
                        MobclickAgent.onEvent(this@UserDetailFragment.context, "deleteuser")
                        alertDialog.dismiss()
                    }
                }

                confirmDeleteUserLay.btnClose.setOnClickListener {
                    hideSoftKeyboard(activity)
                    alertDialog.dismiss()
                }
            }
        }

    }

    /**
     * 华为账号绑定登录
     */
    private val REQUEST_CODE_SIGN_IN = 1000
    /**
     * This listener receives the result of the getPlatformInfo call in thirdLogin. A missing or
     * empty unionid aborts with a retry toast. A missing name or avatar URL becomes the string
     * "null" through toString, and is still sent.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onComplete(platform: SHARE_MEDIA, action: Int, map: Map<String, String>) {
            val uid = map["unionid"]
            if (uid.isNullOrEmpty()) {
                ToastUtils.showShort("授权出现错误，请重试！")
                return
            }
            val name = map["name"].toString()
            val iconUrl = map["profile_image_url"].toString()

            //绑定第三方账号
            requestUserDetailViewModel.thirdBind(
                nickname = name,
                avatar = iconUrl,
                oauthId = uid,
                type = platform.toString(),
                CacheUtil.getToken()
            )

            // The analytics event is logged right after the bind request is sent, before the
            // server responds.
            if (platform == SHARE_MEDIA.WEIXIN) {
                MobclickAgent.onEvent(context, "bindwx")
            } else if (platform == SHARE_MEDIA.QQ) {
                MobclickAgent.onEvent(context, "bindqq")
            }

        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtils.showShort("授权出现错误，请重试！")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {}
    }

    /**
     * Silent sign-in with the Huawei ID. On success the AuthAccount is used for binding;
     * on failure the interactive sign-in page is started.
     */
    private fun silentSignInByHwId() {
        mAuthParam = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setEmail()
            .createParams()
        mAuthService = AccountAuthManager.getService(activity, mAuthParam)

        val task: Task<AuthAccount> = mAuthService!!.silentSignIn()
        task.addOnSuccessListener { authAccount ->
            // The silent authorized logon is successful, and the authAccount information can be obtained.
            dealWithResultOfSignIn(authAccount)
        }
        task.addOnFailureListener { e ->
            // If the silent authorization fails, obtain the ApiException.
            if (e is ApiException) {
                // Start the sign-in page; its result triggers another silent sign-in in onActivityResult.
                val signInIntent = mAuthService!!.signInIntent
                signInIntent.putExtra("intent.extra.isfullscreen", true)
                startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN)

                if (e.statusCode == 2002) {
                    ToastUtils.showLong("请授权后重新绑定")
                } else {
                    ToastUtils.showLong("绑定失败")
                }
            }
        }
    }


    /**
     * Deal with result of success hms sign in.
     *
     * @param authAccount the auth account
     */
    private fun dealWithResultOfSignIn(authAccount: AuthAccount) {
        // Only the display name and union ID of the HMS account are sent, along with the current
        // token.
        val nickname = authAccount.displayName
        val oauthId = authAccount.unionId

        requestUserDetailViewModel.huaweiBind(
            nickname = nickname,
            oauthId = oauthId,
            CacheUtil.getToken()
        )
    }


    /**
     * 第三方 微信QQ登录 [shareMedia] SHARE_MEDIA.QQ/SHARE_MEDIA.WEIXIN
     */
    private fun thirdLogin(shareMedia: SHARE_MEDIA) {
        // isNeedAuthOnGetUserInfo(true) makes getPlatformInfo run an authorization each time. If
        // the client app is missing, a toast is shown for QQ or WEIXIN and the flow stops before
        // authListener is involved.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(context).setShareConfig(config)

        if (!UMShareAPI.get(context).isInstall(activity, shareMedia)) {
            if (shareMedia == SHARE_MEDIA.QQ) {
                ToastUtils.showShort("设备未安装QQ!")
            }
            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                ToastUtils.showShort("设备未安装微信!")
            }
            return
        }
        UMShareAPI.get(context).getPlatformInfo(activity, shareMedia, authListener)
    }


    /**
     * 退出登录
     */
    private fun setUserOut() {
        // The cached user is read before it is cleared below, because bind_type comes from the
        // cache. When bind_type is 2, the HMS account service is also logged out.
        CacheUtil.getUser()?.let {
            if (it.bind_type == 2) {
                // 华为退出
                val params =
                    AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setEmail()
                        .createParams()
                AccountAuthManager.getService(activity, params).logout()
            }
        }


        // The cache is cleared first, then the fragment navigates up. The IM logout result is
        // ignored because both callbacks are empty. Finally logoutEvent is posted.
        CacheUtil.setUser(null)
        nav().navigateUp()
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {

            }
            override fun onSuccess() {
            }
        })
        eventViewModel.logoutEvent.value = true
    }

    //看看另外几个渠道是不是绑定着
    fun checkCancelBind(): Boolean {
        // Counts the channels still usable for sign-in: WEIXIN, QQ and HMS when their flag is
        // neither 0 nor -1, plus a non-empty mobile. For example, bind_wx 1, bind_qq 0,
        // bind_huawei -1 and an empty mobile give a count of 1, so a toast is shown and it returns
        // false. With no cached user, all four null values pass their checks, giving 4.
        var bindCount = 0

        val bindWx = CacheUtil.getUser()?.bind_wx
        if (bindWx != 0 && bindWx!= -1 ){
            bindCount += 1
        }

        val bindQQ = CacheUtil.getUser()?.bind_qq
        if (bindQQ != 0 &&bindQQ!=-1 ){
            bindCount += 1
        }
        val bindHuawei = CacheUtil.getUser()?.bind_huawei
        if (bindHuawei != 0 &&bindHuawei!=-1 ){
            bindCount += 1
        }
        var bindMobile = CacheUtil.getUser()?.mobile
        if(bindMobile != ""){
            bindCount +=1
        }
        if(bindCount<=1){
            ToastUtils.showShort("至少需要保留一个绑定账号")
            return false
        }else{
            return true
        }
    }



    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 6666 matches the image selector opened in changeAvatar. Its "result" list
        // holds the chosen paths, and only the first one is uploaded.
        if (requestCode == 6666 && resultCode == Activity.RESULT_OK && data != null) {
            var pathList = data.getStringArrayListExtra("result")
            pathList?.let { uploadAvatar(it[0]) }
        }

        // A signed-in page retries the silent sign-in; a success there goes straight to binding.
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == Activity.RESULT_OK) {
            silentSignInByHwId()
        }

    }

    /**
     * The loading dialog stays up through the upload. A non-empty callback value is passed to
     * changeAvatar as the avatar address. An empty value dismisses the loading dialog and shows a
     * failure toast.
     */
    private fun uploadAvatar(imgPath: String) {
        val file = File(imgPath)
        showLoading("头像上传中...")

        OssUtil.uploadImgToOss(arrayListOf(file.absolutePath), "avatar") {
            if (it != "") {
                requestUserDetailViewModel.changeAvatar(CacheUtil.getToken(), it)
                MobclickAgent.onEvent(this.context, "changeavatar")
            } else {
                dismissLoading()
                ToastUtils.showShort("上传头像失败!")
            }
        }
    }

}
