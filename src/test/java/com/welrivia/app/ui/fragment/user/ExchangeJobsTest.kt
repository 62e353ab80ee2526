package com.welrivia.app.ui.fragment.user

import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Exchange points for VIP, import VIP: ExchangeFragment and ConvertVipFragment against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class ExchangeJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private lateinit var user: UserInfoBean

    @Before
    fun setUp() {
        user = signIn(server, "13500000001")
    }

    /** A score that covers the first product's price buys its month of VIP; the screen closes. */
    @Test
    fun aCoveredExchangeMakesTheUserVip() {
        server.addScore(user.token, 3000)
        val navController = exchangeFirstProduct()

        waitFor { latestToastText()?.takeIf { it == "兑换成功" } }
        val stored = server.store().userByToken(user.token)
        assertEquals(3, stored.currentVipType())
        assertEquals(0, stored.score)
        assertEquals(3, CacheUtil.getUser()!!.vip_type)
        assertNotEquals(R.id.userExchangeFragment, navController.currentDestination?.id)
    }

    /** Error path: a price the score can't cover is refused with the server's message; nothing changes. */
    @Test
    fun anUncoveredExchangeIsRefused() {
        server.addScore(user.token, 100)
        val navController = exchangeFirstProduct()

        waitFor { latestToastText()?.takeIf { it == "积分不足" } }
        val stored = server.store().userByToken(user.token)
        assertEquals(0, stored.currentVipType())
        assertEquals(100, stored.score)
        assertEquals(0, CacheUtil.getUser()!!.vip_type)
        assertEquals(R.id.userExchangeFragment, navController.currentDestination?.id)
    }

    /** Importing VIP from the older app's account: the server knows no such account, so none is listed. */
    @Test
    fun noOlderAccountIsListedForImport() {
        val (scenario, _) = launchScreen<ConvertVipFragment>(R.id.convert17dituVipFragment)
        scenario.onFragment { fragment ->
            val tips = fragment.requireView().findViewById<View>(R.id.noResultTips)
            waitFor { tips.takeIf { it.visibility == View.VISIBLE } }
            assertEquals("0", fragment.requireView().findViewById<TextView>(R.id.counts).text.toString())
        }
    }

    /** Opens the exchange screen, waits for the exchangeable products (the first is chosen) and confirms. */
    private fun exchangeFirstProduct() = launchScreen<ExchangeFragment>(R.id.userExchangeFragment).let { (scenario, navController) ->
        scenario.onFragment { fragment ->
            val grid = fragment.requireView().findViewById<GridView>(R.id.pay_grid)
            waitFor { grid.adapter?.takeIf { it.count == 2 } }
            fragment.mDatabind.boundView<View>("exchangeButton").performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            assertEquals(
                "确定花费3000积分兑换1个月吗？",
                dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString()
            )
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
        }
        navController
    }
}
