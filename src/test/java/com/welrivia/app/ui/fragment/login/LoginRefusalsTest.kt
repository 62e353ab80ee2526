package com.welrivia.app.ui.fragment.login

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.latestToastText
import com.welrivia.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Log in: LoginFragment's QQ, WeChat and Huawei ID buttons, which sign in through stand-ins that refuse. */
@RunWith(RobolectricTestRunner::class)
class LoginRefusalsTest {

    /** The captcha the screen asks for on opening comes from here. */
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /** No QQ or WeChat app is there to authorise, and Huawei ID falls back to HMS Core's page; no user is stored. */
    @Test
    fun thirdPartySignInIsRefused() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        val login = LoginFragment()
        login.show(activity.supportFragmentManager, "LOGIN_FRAGMENT")
        ShadowLooper.idleMainLooper()
        val view = login.requireView()
        view.findViewById<CheckBox>(R.id.readCheck).isChecked = true

        view.findViewById<View>(R.id.qqLoginBtn).performClick()
        assertEquals("设备未安装QQ!", latestToastText())
        view.findViewById<View>(R.id.wxLoginBtn).performClick()
        assertEquals("设备未安装微信!", latestToastText())
        view.findViewById<View>(R.id.HuaweiIdAuthButton).performClick()
        waitFor { latestToastText()?.takeIf { it == "登录失败" } }
        assertEquals("com.huawei.hwid", shadowOf(activity).nextStartedActivityForResult.intent.`package`)

        assertNull(CacheUtil.getUser())
    }
}
