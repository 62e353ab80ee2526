/*
 * Shows a blocking maintenance screen that polls the announcement request in RequestHomeViewModel
 * until the app is reported open again. A 30-second CountDownTime shows the remaining seconds on
 * the refresh button and calls refresh() when it runs out. The user can also refresh early. The
 * announcement observer either finishes the activity or restarts the countdown, so polling
 * continues in 30-second cycles. Back presses are swallowed.
 */
package com.welrivia.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.App
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.AnnouncementBean
import com.welrivia.app.databinding.ActivityMaintanceBinding
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

/**
 * 维护页面
 */
class MaintenanceActivity : BaseActivity<BaseViewModel, ActivityMaintanceBinding>() {

    /** 页面倒计时  停留30秒自动刷新 */
    private var timer: CountDownTime = CountDownTime(30000, 1000)

    /**
     * Scoped to this activity. Its announcementData is observed in createObserver and filled by
     * refresh().
     */
    private val settingViewModel: RequestHomeViewModel by viewModels()

    /** 是否由用户点击刷新按钮触发 */
    private var isClick = false

    override fun initView(savedInstanceState: Bundle?) {
        (application as App).addActivity(this)
        mDatabind.includeToolbar.toolbar.title = "及思地图维护页面"
        // A null or empty tips extra keeps the layout's default text.
        var tips = intent.getStringExtra("tips")
        if (tips != null && tips != "") {
            mDatabind.tips.text = tips
        }
        addEventListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    private fun addEventListeners() {
        //加入QQ群
        mDatabind.joinQQGroupBtn.setOnClickListener {
            val key: String = Global.keFuQQqun
            val web = key
            val intent = Intent()
            intent.data = Uri.parse(
                "mqqapi://card/show_pslcard?src_type=internal" +
                        "&version=1&uin=" + web + "&card_type=group&source=external"
            )
            try {
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort("未安装手机QQ或安装的版本不支持")
            }
        }
        // 刷新页面
        mDatabind.refreshPageBtn.setOnClickListener {
            refresh()
            isClick = true
        }
        // 结束页面
        mDatabind.quitPageBtn.setOnClickListener {
            application.onTerminate()
        }
        // Started once here. Later cycles are started by the observer after each successful
        // result.
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so pending ticks stop updating the button once the activity is gone.
        timer.cancel()
    }

    fun refresh() {
        settingViewModel.getAnnouncement()
    }

    override fun createObserver() {
        super.createObserver()
        settingViewModel.announcementData.observe(this) { resultState: UpdateUiState<AnnouncementBean> ->
            if (resultState.isSuccess) {
                // Only successful results are handled. After a failure no new countdown starts, so
                // automatic refreshing pauses until the button is pressed. An app_close value of 0
                // means the app is open again.
                if (resultState.data!!.app_close == 0) {
                    // 全局app未关闭
                    finish()
                } else {
                    // 重新开始倒计时  停留30秒自动刷新
                    timer.cancel()
                    // The old timer is cancelled first so a manual refresh mid-countdown doesn't
                    // leave two countdowns running at once.
                    timer = CountDownTime(30000, 1000)
                    timer.start()
                    // The toast appears only for button-triggered refreshes, not for the automatic
                    // ones started by onFinish.
                    if (isClick) {
                        ToastUtils.showLong("正在维护中,请不要着急哦！")
                        isClick = false
                    }
                }
            }
        }
    }

    /**
     * 倒计时，在按钮上显示剩余秒数，结束后自动刷新
     */
    inner class CountDownTime(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, e.g. 29400 ms left shows 29 seconds.
            mDatabind.refreshPageBtn.text = "刷新页面(" + millisUntilFinished / 1000 + "秒后自动刷新)"
        }

        override fun onFinish() {
            refresh()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 使返回键不起作用
    }
}
