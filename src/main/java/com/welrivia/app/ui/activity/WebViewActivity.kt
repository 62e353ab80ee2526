/*
 * Shows a web page in a WebView under a toolbar whose close button finishes the activity. The
 * title extra names the toolbar and falls back to a fixed default. The url extra is loaded with
 * JavaScript enabled; when it is missing, nothing is loaded.
 */
package com.welrivia.app.ui.activity

import android.os.Bundle
import android.webkit.WebSettings
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.databinding.ActivityAgreementBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 用户协议
 */
class WebViewActivity :
    BaseActivity<BaseViewModel, ActivityAgreementBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        val title: String? = intent.getStringExtra("title")
        val url: String? = intent.getStringExtra("url")
        val toolbar = mDatabind.includeToolbar.toolbar
        // Both branches set the toolbar as the support action bar before initClose applies the
        // same title.
        if (title != null) {
            mDatabind.includeToolbar.toolbar.title = title
            setSupportActionBar(toolbar)
            toolbar.initClose(title) {
                finish()
            }
        } else {
            mDatabind.includeToolbar.toolbar.title = "及思地图"
            setSupportActionBar(toolbar)
            toolbar.initClose("及思地图") {
                finish()
            }
        }

        if (url != null) {
            val webSettings: WebSettings = mDatabind.webView.settings
            // 如果访问的页面中有JavaScript，则webView必须设置支持Javascript
            webSettings.javaScriptEnabled = true
            mDatabind.webView.loadUrl(url!!)
        }
    }


}
