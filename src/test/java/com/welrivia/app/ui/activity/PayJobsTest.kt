package com.welrivia.app.ui.activity

import android.view.View
import android.widget.TextView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.latestToastText
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Buy VIP: PayActivity against BackendServer. Every channel answers unpaid through its stand-in (the WeChat
 * app is not installed, Alipay reports no payment, Huawei IAP is unavailable), so the VIP state stays as it was.
 */
@RunWith(RobolectricTestRunner::class)
class PayJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private lateinit var user: UserInfoBean

    @Before
    fun setUp() {
        user = signIn(server, "13600000001")
    }

    /** WeChat Pay: the server's order is made, WeChat never answers, the order stays unpaid. */
    @Test
    fun weChatPayLeavesTheOrderUnpaid() {
        val pay = launchPay()

        pay.findViewById<View>(R.id.wxpay).performClick()
        pay.mDatabind.boundView<View>("mboundView4").performClick()

        val orderId = waitFor { pay.order_id.takeIf { it.isNotEmpty() } }
        val check = runBlocking { apiService.checkorder(user.token, orderId) }
        assertEquals("订单未支付", check.msg)
        assertUnchanged(pay)
    }

    /** Alipay: the signed order goes to Alipay, which answers that nothing was paid. */
    @Test
    fun alipayAnswersUnpaid() {
        val pay = launchPay()

        pay.findViewById<View>(R.id.alipay).performClick()
        pay.mDatabind.boundView<View>("mboundView4").performClick()

        waitFor { latestToastText()?.takeIf { it == "支付失败" } }
        assertUnchanged(pay)
    }

    /** Huawei IAP: the server has the product, the payment environment is not there. */
    @Test
    fun huaweiIapIsUnavailable() {
        val pay = launchPay()

        pay.findViewById<View>(R.id.huaweipayBox).performClick()
        pay.mDatabind.boundView<View>("mboundView4").performClick()

        waitFor { latestToastText()?.takeIf { it == "当前地区不支持华为应用内支付" } }
        assertUnchanged(pay)
    }

    private fun launchPay(): PayActivity {
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        waitFor { pay.findViewById<TextView>(R.id.productIntro).text.toString().takeIf { it == "30天会员" } }
        return pay
    }

    private fun assertUnchanged(pay: PayActivity) {
        assertFalse(pay.isFinishing)
        assertEquals(0, CacheUtil.getUser()!!.vip_type)
        assertEquals(0, server.store().userByToken(user.token).currentVipType())
    }
}
