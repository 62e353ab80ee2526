/*
 * Shows the user agreement or the privacy policy in a web view, chosen by the intent's integer
 * extra "type", under a title bar whose left button closes the screen.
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

class PrivacyActivity : BaseActivity<BaseViewModel, ActivityAgreementBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra reads as 0, so that case and any value other than 1 or 2 set no title
        // and load no page, leaving the web view blank.
        when (intent.getIntExtra("type", 0)) {
            1 -> {
                findViewById<TitleBar>(R.id.titleBar).title ="用户协议"
                findViewById<WebView>(R.id.webView).loadUrl(Global.protocolUrl)
            }
            2 -> {
                findViewById<TitleBar>(R.id.titleBar).title ="隐私政策"
                findViewById<WebView>(R.id.webView).loadUrl(Global.privacyUrl)
            }
        }
        // The listener is set for every type, so the left button closes the screen even when no
        // page was loaded.
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
    }


}
