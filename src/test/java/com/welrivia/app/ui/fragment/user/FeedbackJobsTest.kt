/*
 * Drives the feedback and support screens under Robolectric against the stub backend that
 * BackendRule provides, and checks both what the screens show and what the server then holds. The
 * first test signs in, fills in and submits the feedback form, and follows the toolbar menu to the
 * list. It then reads the server's stored feedback through apiService and launches the list on its
 * own to read its first row. The second test raises the user's membership on the server and
 * refreshes the cached user from checkLogin. It then follows About's support entry and relaunches
 * the support page with the arguments navigation recorded, to inspect the address its WebView
 * loaded.
 */
package com.welrivia.app.ui.fragment.user

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.findFirst
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.launchScreenInAppCompat
import com.welrivia.app.signIn
import com.welrivia.app.ui.fragment.web.TxFeedbackFragment
import com.welrivia.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Feedback and customer service: FeedBackFragment (no screen leads to it) sending feedback to the server,
 * FeedBackListFragment listing it, and the "吐个槽" support page (AboutFragment to TxFeedbackFragment).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter, so each use reads the rule's current server instead of one captured when the test
     * object was built.
     */
    private val server get() = backend.server

    /** Feedback sent lands in the server's store; the screen's menu opens the list, which shows it. */
    @Test
    fun sentFeedbackLandsOnTheServerAndIsListed() {
        val user = signIn(server, "13300000011")
        val (scenario, navController) = launchScreen<FeedBackFragment>(R.id.feedBackFragment)
        scenario.onFragment { fragment ->
            val view = fragment.requireView()
            view.findViewById<EditText>(R.id.title).setText("离线地图")
            view.findViewById<EditText>(R.id.description).setText("希望能下载更大的区域")
            view.findViewById<EditText>(R.id.contact).setText("13300000011")
            // The submit control is reached through the binding's field name with boundView.
            fragment.mDatabind.boundView<View>("mboundView1").performClick()
            // Submission completes asynchronously, so neither the menu nor the server is touched
            // until the success toast shows.
            waitFor { latestToastText()?.takeIf { it == "提交成功" } }

            // Fires the menu item as a tap would; the test controller records the destination it
            // leads to.
            fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.feedback_menu, 0)
            assertEquals(R.id.feedBackListFragment, navController.currentDestination?.id)
        }
        // single() throws unless the server holds exactly one feedback for this user, so a
        // duplicate send also fails here.
        val stored = runBlocking { apiService.getResponse(user.token, 1) }.data.datas.single()
        assertEquals("希望能下载更大的区域", stored.des)

        val (list, _) = launchScreen<FeedBackListFragment>(R.id.feedBackListFragment)
        list.onFragment { fragment ->
            val rows = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Until the rows arrive, position 0 may hold the list's load-more footer.
            val title = waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title) }
            assertEquals("离线地图", title.text.toString())
        }
    }

    /** "吐个槽" in About opens the support page, whose address carries the user and the membership. */
    @Test
    fun theAboutPagesSupportLinkOpensThePageWithTheUser() {
        val user = signIn(server, "13300000012")
        server.setVip(user.token, 3)
        // signIn cached the user before setVip, so the cached copy is replaced with checkLogin's
        // answer, which carries the new membership.
        CacheUtil.setUser(runBlocking { apiService.checkLogin(user.token) }.data)
        val (about, navController) = launchScreen<AboutFragment>(R.id.aboutFragment)
        about.onFragment { it.mDatabind.boundView<View>("mboundView5").performClick() }
        assertEquals(R.id.txFeedBackFragment, navController.currentDestination?.id)
        // The arguments About put on the last back-stack entry are handed unchanged to the page
        // launched below.
        val arguments = navController.backStack.last().arguments

        val (page, _) = launchScreenInAppCompat<TxFeedbackFragment>(R.id.txFeedBackFragment, arguments)

        assertEquals("用户服务中心", page.requireView().findViewById<Toolbar>(R.id.toolbar).title.toString())
        // Decoded so the Chinese text in the query compares as written.
        val url = Uri.decode(shadowOf(page.requireView().findFirst(WebView::class.java)!!).lastLoadedUrl)
        assertTrue(url, url.startsWith("${Global.feedbackUrl}?nickname=用户0012&"))
        assertTrue(url, url.contains("openid=${user.id}&") && url.contains("会员类型：VIP会员"))
    }
}
