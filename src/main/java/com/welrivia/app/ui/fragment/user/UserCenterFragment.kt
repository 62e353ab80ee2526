/*
 * Shows the user center screen: it requests user center info through RequestUserCenterViewModel
 * when opened, on pull-to-refresh, on every resume and after login or logout events, and the
 * observers copy each result into UserCenterViewModel fields, the user cached by CacheUtil, and
 * the toolbar menu. isSign and mViewModel.message_count are shared state: observers write them,
 * and onPrepareOptionsMenu reads them only when setMenu makes the menu rebuild. Most actions in
 * ProxyClick and the menu first check for an empty token from CacheUtil.getToken() and show
 * LoginFragment as a dialog instead of going on.
 */
package com.welrivia.app.ui.fragment.user

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapLocateTrackRoadDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.joinQQGroup
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.AlertWebsiteBinding
import com.welrivia.app.databinding.FragmentUserCenterBinding
import com.welrivia.app.ui.activity.FeedbackActivity
import com.welrivia.app.ui.activity.PayActivity
import com.welrivia.app.ui.activity.WebViewActivity
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.viewmodel.request.RequestUserCenterViewModel
import com.welrivia.app.viewmodel.state.UserCenterViewModel
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.util.HashMap
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

@Suppress("UNREACHABLE_CODE")
class UserCenterFragment : BaseFragment<UserCenterViewModel, FragmentUserCenterBinding>() {
    /**
     * A value of 0 means not signed in today: onPrepareOptionsMenu enables the sign item only for
     * 0, and any other value shows it as already signed and disables it. It is set from the
     * server's is_sign on each load and set to 1 after a successful sign.
     */
    var isSign = 0
    private val requestUserCenterViewModel: RequestUserCenterViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        // A pull gesture reloads the same data as the first open, and the userCenterInfo observer
        // clears the spinner on both success and failure.
        mDatabind.meSwipe.init{
            //刷新事件
            requestUserCenterViewModel.getUserCenterInfo_2()
        }
        //第一次打开界面 调用方法 通知M层 请求接口获取数据
        requestUserCenterViewModel.getUserCenterInfo_2()
        // The spinner is turned on by hand because this first request does not come from a swipe
        // gesture.
        mDatabind.meSwipe.isRefreshing = true

        //usercenter
        MobclickAgent.onEvent(this.context,"usercenter")

        // The import VIP entry is shown only when Global.appImportVip is true.
        if (Global.appImportVip){
            mDatabind.importVip.visibility = View.VISIBLE
        }else{
            mDatabind.importVip.visibility = View.GONE
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }
    /**
     * Each return to the screen requests user center info again and applies the same status bar
     * settings as onCreate.
     */
    override fun onResume() {
        super.onResume()
        requestUserCenterViewModel.getUserCenterInfo_2()
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true).init()
    }
    override fun createObserver() {
        //创建一个观察者
        //签到结果的观察者
        requestUserCenterViewModel.signResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                // Setting isSign to 1 here makes the next menu rebuild show the item as signed and
                // disabled.
                isSign = 1
                val user = CacheUtil.getUser()
                // The points earned are derived from the difference between scores, e.g. a cached
                // score of 120 and a new_score of 125 give 5. The cached user must be present, or
                // the !! throws NullPointerException.
                val signScore = it.new_score - user!!.score

                val event1 = HashMap<String, Any>()
                event1["score"] = signScore
                MobclickAgent.onEventObject(context, "remark", event1)

                ToastUtils.showShort("签到成功!获得积分："+signScore)
                // Both the observable score and the cached user are updated, because setUserinfo
                // later reads the score back from the cache.
                mViewModel.score.set(it.new_score.toString())
                user.score = it.new_score
                CacheUtil.setUser(user)
                setMenu()
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        })
        //请求账户资产的观察者
        requestUserCenterViewModel.userCenterInfo.observe(
            viewLifecycleOwner,
            Observer { resultState ->
                parseState(resultState, {
                    //请求成功
                    //收藏
                    mViewModel.collection.set(it.user_data.collection + MapDataController.getCollectionCount())
                    //距离
                    mViewModel.measure.set(it.user_data.measure + MapLocateMeasureDataController.getMeasureCount())
                    //轨迹
                    mViewModel.road_record.set(it.user_data.road_record + MapLocateTrackRoadDataController.getTrackRoadCount())
                    //画线
                    mViewModel.draw_road.set(it.user_data.draw_road + MapLocateDrawRoadDataController.getDrawRoadCount())
                    //兴趣点
                    mViewModel.favorite.set(it.user_data.favorite + MapLocateInterestDataController.getInterestCount())
                    // Each stat set above adds the server count to the count held by the matching
                    // local map controller, e.g. 3 collections from the server plus 2 local ones
                    // show 5. message_count is a plain field, so it reaches the screen only
                    // through onPrepareOptionsMenu once setMenu runs below.
                    mViewModel.message_count = it.user_data.message_count
                    // The server's value replaces any local sign state, so a refresh can re-enable
                    // the sign item.
                    isSign = it.is_sign
                    //user info
                    CacheUtil.setUser(it.user_info)
                    // setUserinfo reads only from the cache, so it has to run after
                    // CacheUtil.setUser above.
                    setUserinfo()

                    // The spinner is stopped once the load completes.
                    mDatabind.meSwipe.isRefreshing = false
                    // The menu is rebuilt only after isSign and message_count are both updated, so
                    // its title and count match this result.
                    setMenu()

                },{
                    //请求失败
                    mDatabind.meSwipe.isRefreshing = false
                    ToastUtils.showShort(it.errorMsg)
                })
            })

        eventViewModel.setMsgReadSuccessEvent.observeInFragment(
            this,
            observer = Observer {
                // true means one message was read, e.g. 4 becomes 3. false resets the count to 0.
                if (it){
                    mViewModel.message_count -= 1
                }else{
                    mViewModel.message_count = 0
                }
                setMenu()
            })
        //修改用户名字
        eventViewModel.changeUserDataEvent.observeInFragment(
            this,
            Observer {
                setUserinfo()
            }
        )
        //登录事件 观察者
        eventViewModel.loginEvent.observeInFragment(this, Observer {
            // Login and logout are handled the same way. The logged-out view comes from
            // setUserinfo finding an empty token, not from a separate path.
            requestUserCenterViewModel.getUserCenterInfo_2()
            mDatabind.meSwipe.isRefreshing = true
        })
        //登出事件 观察者
        eventViewModel.logoutEvent.observeInFragment(this, Observer {
            requestUserCenterViewModel.getUserCenterInfo_2()
            mDatabind.meSwipe.isRefreshing = true
        })
    }
    /**
     * Calling setSupportActionBar again makes the activity invalidate its options menu. That
     * reruns onCreateOptionsMenu and onPrepareOptionsMenu with the current isSign and
     * message_count.
     */
    fun setMenu(){
        setHasOptionsMenu(true)
        val toolbar = mDatabind.includeToolbar.toolbar
        mActivity.setSupportActionBar(toolbar)
        // The toolbar gets its title and a close action that navigates up.
        toolbar.initClose("我的") {
            nav().navigateUp()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.user_sign -> {
                sign()
            }
            R.id.user_message -> {
                toMessage()
            }
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //设置顶部菜单栏目
        inflater.inflate(R.menu.menu_user_center, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Nothing is changed when the fragment has no context. Otherwise the message item shows
        // the count in its title, e.g. 3 gives "消息(3)".
        if (context != null){
            if (isSign == 0){
                menu.findItem(R.id.user_sign).title = "签到"
                menu.findItem(R.id.user_sign).isEnabled = true
            }else{
                menu.findItem(R.id.user_sign).title = "已签到"
                menu.findItem(R.id.user_sign).isEnabled = false
            }
            menu.findItem(R.id.user_message).title = "消息(${mViewModel.message_count})"
        }
        super.onPrepareOptionsMenu(menu)
    }
    /**
     * The user counts as logged in when the token is not empty. vip_type 2 hides the VIP button
     * and shows permanent membership. vip_type 3 shows renewal and the expiry date, with viptime
     * converted from seconds to milliseconds by the multiply by 1000. Any other value shows the
     * open-membership prompt. With a token but no cached user, the !! checks throw.
     */
    fun setUserinfo(){
        if (CacheUtil.getToken() != ""){
            val user = CacheUtil.getUser()
            mViewModel.userId.set("用户ID："+user?.id)
            mViewModel.score.set(CacheUtil.getUser()?.score.toString())
            mViewModel.userName.set(CacheUtil.getUser()?.user_nickname)
            val avatar = CacheUtil.getUser()?.avatar
            if (CacheUtil.getUser()?.vip_type!! == 2){
                mViewModel.isVip.set(View.GONE)
                mDatabind.vipTips.text = "您已经是永久会员"
            }else if(CacheUtil.getUser()?.vip_type!! == 3){
                mViewModel.isVip.set(View.VISIBLE)
                mDatabind.vipBtn.text = "去续费"
                mDatabind.vipTips.text = "会员到期时间:"+DatetimeUtil.formatDate(CacheUtil.getUser()?.viptime!! * 1000L, DatetimeUtil.DATE_PATTERN)
            }else{
                mViewModel.isVip.set(View.VISIBLE)
                mDatabind.vipTips.text = "您还不是会员"
                mDatabind.vipBtn.text = "去开通"
            }
            // The avatar is loaded with a 500 ms crossfade only when it is not null and the
            // fragment still has a context.
            if (avatar != null) {
                context?.let {
                    Glide.with(it)
                        .load(avatar)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(mDatabind.imageView)
                }
            }
        }else{
            // When logged out, placeholders replace every field set above, and the default user
            // icon is loaded.
            mViewModel.userId.set("用户ID：*")
            mViewModel.userName.set("请先登录")
            mViewModel.isVip.set(View.VISIBLE)
            mDatabind.vipTips.text = "登录后查看"
            mDatabind.vipBtn.text = "去登录"
            context?.let {
                Glide.with(it)
                    .load(R.drawable.ic_user)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(mDatabind.imageView)
            }
        }

    }
    /**
     * The message list needs a login. Without a token, the LoginFragment dialog is shown instead
     * of navigating.
     */
    fun toMessage(){
        if (CacheUtil.getToken() == ""){
            LoginFragment().apply {
            }.show(childFragmentManager, "LOGIN_FRAGMENT")
        }else{
            nav().navigateAction(R.id.action_to_messageListFragment)
        }
    }
    private fun sign(){
        if (CacheUtil.getToken() == ""){
            LoginFragment().apply {
            }.show(childFragmentManager, "LOGIN_FRAGMENT")
        }else{
            // A sign request is sent only while isSign is 0. Its result arrives through the
            // signResult observer in createObserver.
            if (isSign == 0){

                requestUserCenterViewModel.doSign()
            }else{
                ToastUtils.showLong("已签到")
            }

        }

    }
    /**
     * Bound to the layout as click, so these methods are called from data binding rather than from
     * this class.
     */
    inner class ProxyClick() {
        /**
         * A permanent member (vip_type 2) is stopped with a toast before the login check. With no
         * cached user, the code goes straight to the token check.
         */
        fun toExchange(){
            if (CacheUtil.getUser() != null){
                if (CacheUtil.getUser()?.vip_type!! == 2){
                    ToastUtils.showShort("永久会员不需要再兑换会员！")
                    return
                }
            }
            if (CacheUtil.getToken() == ""){
                LoginFragment().apply {
                }.show(childFragmentManager, "LOGIN_FRAGMENT")
            }else{
                nav().navigateAction(R.id.action_to_userExchangeFragment)
            }
        }
        fun login() {
            if (CacheUtil.getToken() == ""){
                LoginFragment().apply {
                }.show(childFragmentManager, "LOGIN_FRAGMENT")
            }else{
                nav().navigateAction(R.id.action_to_userDetailFragment)
            }
        }
        /**
         * Same permanent-member check as toExchange, but it returns silently. Everyone else goes
         * to PayActivity or, if logged out, to the login dialog.
         */
        fun pay() {
            if (CacheUtil.getUser() != null){
                if (CacheUtil.getUser()?.vip_type!! == 2){
                    return
                }
            }
            if (CacheUtil.getToken() == ""){
                LoginFragment().apply {
                }.show(childFragmentManager, "LOGIN_FRAGMENT")
            }else{
                val intent = Intent(requireActivity(), PayActivity::class.java)
                startActivity(intent)
            }

        }
        //添加官方QQ群
        fun addQQQun(){
            // The group is opened first, and then an analytics event records the source screen and
            // the group number.
            joinQQGroup(Global.keFuQQqun)
            val event = HashMap<String, Any>()
            event["from"] = "userCenter"
            event["qq"] = Global.keFuQQqun
            MobclickAgent.onEventObject(context, "addqqgroup", event)
        }
        fun goToOperation(){
            // WebViewActivity receives the page title and the manual URL from Global as extras.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", "操作手册")
            intent.putExtra("url", Global.manualUrl)
            startActivity(intent)
        }
        fun goToAbout(){
            nav().navigateAction(R.id.action_to_aboutFragment)
        }
        fun toShareApp(){
            // The share panel offers only the four targets listed. The analytics event is logged
            // as soon as the panel is opened, whether or not anything is shared.
            val thumb = UMImage(requireContext(), R.mipmap.ic_launcher)
            val web = UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.welrivia.app")
            web.title = "分享一款地图软件给你"//标题
            web.setThumb(thumb) //缩略图
            web.description = "我正在使用的及思地图是一款非常好用的地图软件，软件集成了很多地图工具，用起来很流畅！"//描述
            ShareAction(requireActivity())
                .withMedia(web)
                .setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.WEIXIN_FAVORITE
                )
                .open()
            MobclickAgent.onEvent(context, "sharetofriend")
        }
        fun toImportVip(){
            // Importing VIP needs a login, just like the other account actions.
            if (CacheUtil.getToken() == ""){
                LoginFragment().apply {
                }.show(childFragmentManager, "LOGIN_FRAGMENT")
            }else{
                nav().navigateAction(R.id.action_to_convert17dituVipFragment)
            }
        }
        fun toShowWeb(){
            val binding = AlertWebsiteBinding.inflate(layoutInflater)
            // The address is shown in the dialog's text field, and both the copy and share buttons
            // read the field's text at click time, not this constant.
            val website = "https://www.map-site.example"
            binding.website.setText(website)
            context?.let {

                // The dialog is not cancelable, so only the cancel or share buttons close it.
                // Copying leaves it open.
                val dialog =(AlertDialog.Builder(it).setTitle("复制以下地址，在电脑浏览器打开就可以浏览地图啦！")).setView(binding.root).setCancelable(false).create()
                dialog.show()
                dialog.setOnDismissListener {

                }
                binding.cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }
                binding.copyBtn.setOnClickListener {
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.text = binding.website.text.toString()
                    ToastUtils.showShort("网址已复制!")
                }
                binding.shareBtn.setOnClickListener {
                    dialog.dismiss()
                    val thumb = UMImage(requireContext(), R.mipmap.ic_launcher)
                    val web = UMWeb(binding.website.text.toString())
                    web.title = "分享一款地图网站给你"//标题
                    web.setThumb(thumb) //缩略图
                    web.description = "我正在使用的及思地图是一款非常好用的地图网站，软件集成了很多地图工具，用起来很流畅！"//描述
                    ShareAction(requireActivity())
                        .withMedia(web)
                        .setDisplayList(
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE
                        )
                        .open()
                }
            }

        }
        fun toHomeDataManage(type:Int){
            // The type is written to Global.switchLeftFragmentType before navigating, and nothing
            // is passed as a navigation argument.
            Global.switchLeftFragmentType = type
            nav().navigateAction(R.id.action_to_mainFragment)
        }
        fun toExportPage(){
            // The analytics event is recorded after the navigation call.
            nav().navigateAction(R.id.action_to_exportFileFragment)
            MobclickAgent.onEvent(context, "exporthistory")
        }
        fun goToServiceCenter(){
            // The service center needs a login, and its analytics event is logged only on the
            // logged-in path.
            if (CacheUtil.getToken() == ""){
                LoginFragment().apply {
                }.show(childFragmentManager, "LOGIN_FRAGMENT")
            }else{
                val intent = Intent(requireContext(), FeedbackActivity::class.java)
                intent.putExtra("url", Global.feedbackUrl)
                intent.putExtra("title", "用户服务中心")
                startActivity(intent)
                MobclickAgent.onEvent(context, "servicecenter")
            }
        }
        fun contactUs(){
            // The chat request is sent only when the installed WeChat reports an API level at
            // least equal to the threshold below. Otherwise the tap does nothing. The customer
            // service URL is built from a fixed base plus CacheUtil.getCustomerWX().
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
            // 微信客服功能所需的最低 SDK 版本
            if(api.getWXAppSupportAPI() >= 671090490){
                val url = "https://work.weixin.qq.com/kfid/" + CacheUtil.getCustomerWX()
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_WX_CORP_ID" // 企业ID
                req.url = url
                api.sendReq(req)
            }
        }

    }
}
