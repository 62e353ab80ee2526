/*
 * Launches PayFragment on its own, in a container with the app theme, against the stub backend. It
 * reads the products from the grid's adapter, taps the WeChat Pay control, waits for the order id
 * the screen stores, and asks the server about that order. No payment completes, so the cached
 * user and the server's record both stay without membership.
 */
package com.welrivia.app.ui.fragment.user

import android.view.View
import android.widget.GridView
import androidx.fragment.app.testing.launchFragmentInContainer
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserPayProductBean
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Buy VIP: PayFragment, which nothing in the app reaches, started on its own against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class PayFragmentJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /** The year product is chosen first; WeChat Pay makes the server's order, which stays unpaid. */
    @Test
    fun weChatPayForTheYearLeavesTheOrderUnpaid() {
        val user = signIn(server, "13600000011")
        launchFragmentInContainer<PayFragment>(themeResId = R.style.AppTheme).onFragment { fragment ->
            val grid = fragment.requireView().findViewById<GridView>(R.id.pay_grid)
            // waitFor retries until the adapter exists, then reads every position as a
            // UserPayProductBean; the filter runs once on that snapshot.
            val checked = waitFor { grid.adapter?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) as UserPayProductBean } } }
                .filter { it.is_check }
            assertEquals(listOf("年度会员"), checked.map { it.product_name })

            fragment.mDatabind.boundView<View>("mboundView4").performClick()

            // order_id holds an empty string until the server's order arrives.
            val orderId = waitFor { fragment.order_id.takeIf { it.isNotEmpty() } }
            assertEquals("订单未支付", runBlocking { apiService.checkorder(user.token, orderId) }.msg)
            // Membership is checked on both sides: first the cached user, then the server's
            // record.
            assertEquals(0, CacheUtil.getUser()!!.vip_type)
            assertEquals(0, server.store().userByToken(user.token).currentVipType())
        }
    }
}
