/*
 * Signs a user in on the BackendRule server, sets the account's membership to type 2 and caches
 * the user the server's checkLogin returns. It then opens UserCenterFragment and clicks its
 * service-centre view. The FeedbackActivity intent that click starts is used to build the
 * activity, and the test checks its toolbar title and the query parameters of the URL its WebView
 * loaded.
 */
package com.welrivia.app.ui.activity

import android.net.Uri
import android.webkit.WebView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.findFirst
import com.welrivia.app.launchScreenInAppCompat
import com.welrivia.app.signIn
import com.welrivia.app.ui.fragment.user.UserCenterFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feedback and customer service: the user centre's service centre, FeedbackActivity's support page. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityJobsTest {
    /**
     * The rule supplies the local server that apiService and signIn talk to during each test.
     */
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
    }

    /** The service centre opens the support page with the user's name, id and membership in its address. */
    @Test
    fun theServiceCentrePageCarriesTheUser() {
        // The phone number's last four digits, 0001, reappear in the expected nickname below.
        val user = signIn(server, "13300000001")
        server.setVip(user.token, 2)
        // The user is cached from the server's answer, so the membership set just above is what
        // the page reads.
        CacheUtil.setUser(runBlocking { apiService.checkLogin(user.token) }.data)
        val (centre, _) = launchScreenInAppCompat<UserCenterFragment>(R.id.userCenterFragment)

        // The service-centre entry only has a generated binding field name, so it is looked up by
        // that name.
        centre.mDatabind.boundView<android.view.View>("mboundView27").performClick()
        // The started intent is recorded rather than run, and is used to build FeedbackActivity by
        // hand.
        val intent = shadowOf(centre.requireActivity()).nextStartedActivity
        // Closed, so that it stops answering the app-wide events of later tests.
        centre.parentFragmentManager.beginTransaction().remove(centre).commitNow()
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()

        assertEquals("用户服务中心", page.mDatabind.includeToolbar.toolbar.title.toString())
        // The page's address is read from the last URL its WebView loaded.
        val url = Uri.parse(shadowOf(page.window.decorView.findFirst(WebView::class.java)!!).lastLoadedUrl)
        assertTrue(url.toString(), url.toString().startsWith(Global.feedbackUrl + "?"))
        assertEquals("用户0001", url.getQueryParameter("nickname"))
        assertEquals(user.id.toString(), url.getQueryParameter("openid"))
        // Membership type 2 must appear in customInfo under the label the assertion expects.
        assertTrue(url.getQueryParameter("customInfo")!!, url.getQueryParameter("customInfo")!!.contains("会员类型：永久会员"))
    }
}
