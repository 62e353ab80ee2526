/*
 * Shows a feedback web page inside an embedded AgentWeb view and fills in the page's query with
 * the cached user and device details. initView reads the target url, sets up the toolbar, and
 * prepares the web view without loading anything. lazyLoadData builds the full URL and loads it,
 * which sets mAgentWeb. The back menu item and the system back press step back through web history
 * first and navigate up only when back() returns false.
 */
package com.welrivia.app.ui.fragment.web

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar

import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentTxFeedbackBinding
import com.welrivia.app.viewmodel.request.TxFeedbackViewModel
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb

import me.hgj.jetpackmvvm.ext.nav

class TxFeedbackFragment : BaseFragment<TxFeedbackViewModel, FragmentTxFeedbackBinding>() {

    /**
     * Stays null until lazyLoadData loads a page, so back presses before that do nothing.
     */
    private var mAgentWeb: AgentWeb? = null
    private var preWeb: AgentWeb.PreAgentWeb? = null

   /**
    * Used only when the fragment has no arguments; otherwise the "url" argument replaces it.
    */
   private  var  url = "https://support.qq.com/product/YOUR_PRODUCT_ID"

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The !! throws if arguments exist but hold no "url" string.
            url = it.getString("url")!!
        }
        // The title depends only on whether the url equals Global.feedbackUrl.
        setMenu(if (url == Global.feedbackUrl) "用户服务中心" else "吐个槽")

        // ready() only prepares the view; go() in lazyLoadData does the actual loading.
        preWeb = AgentWeb.with(this)
            .setAgentWebParent(
                (requireView().findViewById(R.id.txFeedBackView) as LinearLayout),
                LinearLayout.LayoutParams(-1, -1)
            )//传入AgentWeb的父控件。
            .useDefaultIndicator()// 使用默认进度条
            .createAgentWeb()
            .ready()

    }
    // 显示Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_txfeedback, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    // 初始化顶部栏
    private fun setMenu(title: String) {
        // Without this call, onCreateOptionsMenu is not invoked and the back and refresh items
        // never appear.
        setHasOptionsMenu(true)
        val toolBar = requireView().findViewById<Toolbar>(R.id.toolbar)
        mActivity.setSupportActionBar(toolBar)
        toolBar.initClose(title) {
            nav().navigateUp()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.back -> {
                if (mAgentWeb != null) {
                    if (!mAgentWeb!!.back()) {
                        nav().navigateUp()
                    }
                }
            }
            R.id.refresh -> {
                // Reloading calls go() again, which replaces mAgentWeb with the returned instance.
                lazyLoadData()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and tied to viewLifecycleOwner, so it takes every back press
        // while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mAgentWeb != null) {
                        if (!mAgentWeb!!.back()) {
                            nav().navigateUp()
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    override fun lazyLoadData() {

        // This holds the user id, which is sent as openid. A missing cached user leaves all three
        // values null.
        val nickname = CacheUtil.getUser()?.id
        val rNickname = CacheUtil.getUser()?.user_nickname
        val avatar = CacheUtil.getUser()?.avatar
        // vip_type 2 or 3 gets its own label; 1, null and any other value share the first label.
        val userType = when (CacheUtil.getUser()?.vip_type) {
            1 -> "非会员"
            2 -> "永久会员"
            3 -> "VIP会员"
            else -> "非会员"
        }
        // 拼接反馈页的自定义信息
        val customInfo =
            "应用市场：oppo" + " 会员类型：" + userType + " 安卓版本：${Build.VERSION.RELEASE}" + " 手机型号：${Build.MODEL}" + " 手机厂商：${Build.BRAND}"

        // Nickname, avatar and customInfo are URL-encoded; the id is inserted as is.
        mAgentWeb = preWeb?.go("$url?nickname=${Uri.encode(rNickname)}&avatar=${Uri.encode(avatar)}&openid=$nickname&clientVersion=1.0.1.1&customInfo=${Uri.encode(customInfo)}")
    }



}
