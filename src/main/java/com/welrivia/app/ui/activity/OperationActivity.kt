/*
 * Shows the manual page from Global.manualUrl in a web view under a title bar whose left button
 * closes the screen. It reuses the agreement layout binding and a plain BaseViewModel, and all of
 * its setup sits in initView.
 */
package com.welrivia.app.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseActivity
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.ActivityAgreementBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class OperationActivity : BaseActivity<BaseViewModel, ActivityAgreementBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar).title ="使用手册"
        findViewById<WebView>(R.id.webView).loadUrl(Global.manualUrl)
        // Only the left button has an action here; title and right clicks are ignored.
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
    }


}
