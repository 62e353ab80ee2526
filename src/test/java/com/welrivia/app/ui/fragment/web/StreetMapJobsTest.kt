/*
 * Checks that a built-in street view entry opens the street view screen and that its page learns
 * membership through the JavaScript bridge. The test builds a map-screen host, shows the street
 * view sheet in it, and chooses the first built-in row's view entry. The address the navigation
 * recorded is then launched in StreetMapFragment. The test calls the bridge's checkvip as the
 * page's script would, and reads the JavaScript the screen evaluates in reply, once before and
 * once after the user becomes a member.
 */
package com.welrivia.app.ui.fragment.web

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.controller.AndroidInterfaceWeb
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.ui.popup.StreetMapManage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Street view: StreetMapManage's view entry opening StreetMapFragment, whose page asks the app for membership. */
@RunWith(RobolectricTestRunner::class)
class StreetMapJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @After
    fun tearDown() {
        // Clears the MapView that mapScreenHost stored in the shared MapController.
        MapController.mapView = null
    }

    @Test
    fun aBuiltInStreetViewOpensAndItsPageLearnsWhetherTheUserIsAMember() {
        val user = signIn(server, "13700000032")
        val host = mapScreenHost(user.token)
        val sheet = StreetMapManage().also { it.show(host.activity.supportFragmentManager, "STREET_MAP_MANAGE") }
        shadowOf(Looper.getMainLooper()).idle()

        chooseFromRowMenu(sheet.requireView().findViewById<RecyclerView>(R.id.insideStreetMapList), 0, R.id.btn_view)
        assertEquals(R.id.streetMapFragment, host.navController.currentDestination?.id)
        val url = host.navController.backStack.last().arguments!!.getString("url")!!
        // The address carries the signed-in user's token ahead of the type parameter.
        assertTrue(url, url.startsWith(server.url() + "page/streetmap?token=" + user.token + "&type="))

        val (scenario, _) = launchScreen<StreetMapFragment>(R.id.streetMapFragment, bundleOf("url" to url))
        scenario.onFragment { fragment ->
            val webView = findWebView(fragment.requireView())
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            // The page's script asks through the bridge the screen registered; the answer goes back into the page.
            val bridge = shadowOf(webView).getJavascriptInterface("jsToAndroidBridge17") as AndroidInterfaceWeb
            bridge.checkvip()
            shadowOf(Looper.getMainLooper()).idle()
            // Without membership, the reply passes 'false'.
            assertEquals("showGoole('false')", shadowOf(webView).lastEvaluatedJavascript)

            server.setVip(user.token, 3)
            // Both the server and the cached user now show membership, so whichever of them the
            // bridge consults answers true.
            CacheUtil.setUser(runBlocking { apiService.checkLogin(user.token).data })
            bridge.checkvip()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("showGoole('true')", shadowOf(webView).lastEvaluatedJavascript)
        }
    }
}
