/*
 * Tests AboutFragment against the backend BackendRule starts. The first test waits for the version
 * answer in RequestAboutViewModel, checks the version text and the hidden update tip, then runs
 * the manual check. The second test clicks the two agreement buttons, reads the intents they
 * start, and builds WebViewActivity from one of them to see which page it loads.
 */
package com.welrivia.app.ui.fragment.user

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.data.constant.Global
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.ui.activity.WebViewActivity
import com.welrivia.app.viewmodel.request.RequestAboutViewModel
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About, version check: AboutFragment against BackendServer, its agreements in WebViewActivity. */
@RunWith(RobolectricTestRunner::class)
class AboutJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /** The server's version answer (this version, 38) is shown with no update tip; the check says up to date. */
    @Test
    fun theServersVersionShowsNoUpdate() {
        val (scenario, _) = launchScreen<AboutFragment>(R.id.aboutFragment)
        scenario.onFragment { fragment ->
            val answer = waitFor { ViewModelProvider(fragment)[RequestAboutViewModel::class.java].getVersionCodeResult.value }
            assertEquals(38, answer.data!!.versionCode)
            val view = fragment.requireView()
            // The label is expected to show the app's own version text.
            assertEquals("V 1.0.3.8", view.findViewById<TextView>(R.id.update_version).text.toString())
            // The update tip is hidden because the server's code, 38, is not newer than the app's.
            assertEquals(View.GONE, view.findViewById<View>(R.id.updateTips).visibility)

            // The bound view is reached by its data-binding field name, and clicking it runs the
            // version check.
            fragment.mDatabind.boundView<View>("mboundView4").performClick()
            assertEquals("当前已经是最新版本", latestToastText())
        }
    }

    /** The protocol and privacy links open WebViewActivity on their addresses. */
    @Test
    fun theAgreementsOpenInWebViewActivity() {
        val (scenario, _) = launchScreen<AboutFragment>(R.id.aboutFragment)
        scenario.onFragment { fragment ->
            fragment.requireView().findViewById<View>(R.id.toProtocolBtn).performClick()
            // nextStartedActivity takes the intent the click started off the shadow's queue, so
            // each button's intent is read once.
            val protocol = shadowOf(fragment.requireActivity()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, protocol.component!!.className)
            assertEquals("用户协议", protocol.getStringExtra("title"))
            // Building the activity from that intent shows which URL its WebView actually loads.
            val page = Robolectric.buildActivity(WebViewActivity::class.java, protocol).setup().get()
            assertEquals(Global.protocolUrl, shadowOf(page.mDatabind.webView).lastLoadedUrl)

            fragment.requireView().findViewById<View>(R.id.toPrivacyBtn).performClick()
            val privacy = shadowOf(fragment.requireActivity()).nextStartedActivity
            assertEquals("隐私协议", privacy.getStringExtra("title"))
            // For the privacy page only the intent extras are checked.
            assertEquals(Global.privacyUrl, privacy.getStringExtra("url"))
        }
    }
}
