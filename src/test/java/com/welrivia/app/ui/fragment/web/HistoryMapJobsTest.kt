/*
 * Checks that viewing a history imagery map is for members only and that the chosen map's page
 * then loads. The test builds a host activity with a MapView and test navigation, and shows the
 * history sheet in it. It chooses the first row's view entry twice: once as a non-member, and once
 * after the server and the cached user are raised to membership. The address that navigation
 * carried is then given to HistoryMapFragment, whose WebView must load it unchanged.
 */
package com.welrivia.app.ui.fragment.web

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.ui.popup.HistoryMapManage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** History imagery maps: HistoryMapManage's view entry behind checkVip, HistoryMapFragment loading the page. */
@RunWith(RobolectricTestRunner::class)
class HistoryMapJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @After
    fun tearDown() {
        // mapScreenHost puts its MapView into the shared MapController.mapView, so it is cleared
        // after each test.
        MapController.mapView = null
    }

    @Test
    fun onlyAMemberOpensAHistoryMapAndItsPageLoads() {
        val user = signIn(server, "13700000031")
        val host = mapScreenHost(user.token)
        val sheet = HistoryMapManage().also { it.show(host.activity.supportFragmentManager, "HISTORY_MAP_MANAGE") }
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.historyMapList)

        chooseFromRowMenu(list, 0, R.id.btn_view)
        // As a non-member, the entry posts the pay prompt and navigation stays on the map screen.
        assertEquals("历史影像地图为会员专享功能，请升级会员后使用！", eventViewModel.gotoPayEvent.value)
        assertEquals(R.id.mainfragment, host.navController.currentDestination?.id)

        server.setVip(user.token, 2)
        CacheUtil.setUser(runBlocking { apiService.checkLogin(user.token).data })
        // The same row again; chooseFromRowMenu pauses first, so this tap is not dropped as coming
        // too soon after the last one.
        chooseFromRowMenu(list, 0, R.id.btn_view)
        assertEquals(R.id.historyMapFragment, host.navController.currentDestination?.id)
        val url = host.navController.backStack.last().arguments!!.getString("url")!!
        assertTrue(url, url.startsWith(server.url() + "page/historymap?west="))
        assertTrue(url, url.contains("&severs=" + server.url() + "tiles/{z}/{x}/{y}.png?map=history"))

        val (scenario, _) = launchScreen<HistoryMapFragment>(R.id.historyMapFragment, bundleOf("url" to url))
        scenario.onFragment {
            assertEquals(url, shadowOf(findWebView(it.requireView())).lastLoadedUrl)
        }
    }
}
