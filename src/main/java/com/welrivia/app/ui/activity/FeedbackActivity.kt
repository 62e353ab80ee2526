/*
 * Opens a feedback web page in an AgentWeb view, passing the cached user's nickname, avatar, id
 * and a device summary as query parameters. initView needs url and title extras and builds the
 * AgentWeb in two stages. It is first prepared inside txFeedBackView, then started with go at the
 * end. The back callback uses the started instance to step back through page history before it
 * finishes the activity. onCreate colors the status bar through ImmersionBar.
 */
package com.welrivia.app.ui.activity

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FeedbackActivity : BaseActivity<BaseViewModel, ActivityFeedbackBinding>() {
    private var mAgentWeb: AgentWeb? = null //腾讯客服
    private var preWeb: AgentWeb.PreAgentWeb? = null
    private var url: String = "https://support.qq.com/product/YOUR_PRODUCT_ID"
    private var showTitle: String = "及思地图"

    public override fun initView(savedInstanceState: Bundle?) {
        val intent = intent
        if (intent != null) {
            // Both extras are required here; a missing one makes !! throw.
            url = intent.getStringExtra("url")!!
            showTitle = intent.getStringExtra("title")!!
        }

        val showTitle: String = showTitle
        val toolbar = mDatabind.includeToolbar.toolbar
        mDatabind.includeToolbar.toolbar.title = showTitle
        setSupportActionBar(toolbar)
        toolbar.initClose(showTitle){
            finish()
        }
        // The web view is only prepared here; mAgentWeb stays null until go runs at the end of
        // initView, and back presses do nothing while it is null.
        preWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mDatabind.txFeedBackView,
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // back() returns false when there is no page left to return to, and only then
                    // does the activity close.
                    if (mAgentWeb != null && !mAgentWeb!!.back()) {
                        finish()
                    }
                }
            })
        //腾讯客服
        val nick_name: String? = CacheUtil.getUser()?.user_nickname
        val avatar:String? = CacheUtil.getUser()?.avatar
        val openid:	Int? = CacheUtil.getUser()?.id
        val vipType: Int? = CacheUtil.getUser()?.vip_type
        // Type 1, null (no cached user) and any unknown value all get the non-member label.
        val vipName: String = when(vipType){
            1-> "非会员"
            2-> "永久会员"
            3-> "VIP会员"
            else -> "非会员"
        }

        val customInfo = "应用市场：huawei 会员类型：${vipName} 安卓版本：${Build.VERSION.RELEASE} 手机型号：${Build.MODEL} 手机厂商：${Build.BRAND}"

        // The text fields are URL-encoded; openid is not, and with no cached user the template
        // writes it as the text null.
        val urlParams = "nickname=${Uri.encode(nick_name)}&avatar=${Uri.encode(avatar)}&openid=${openid}&clientVersion=1.0.3.8&customInfo=${Uri.encode(customInfo)}" //腾讯客服传参
        mAgentWeb = preWeb?.go("$url?$urlParams")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置状态栏颜色
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }


}
