package com.welrivia.app.ui.fragment.explore

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.network.apiService
import com.welrivia.app.signIn
import com.welrivia.app.launchScreen
import com.welrivia.app.ui.activity.ExploreWebViewActivity
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Explore: ExploreFragment's list from BackendServer, an item opening ExploreWebViewActivity on its page; members' items behind checkVip. */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Test
    fun anItemOfTheListOpensItsPageAndIsCounted() {
        val (scenario, _) = launchScreen<ExploreFragment>(R.id.exploreFragment)
        scenario.onFragment { fragment ->
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The footer is there from the start; the first row comes with the server's page.
            waitFor { list.findViewHolderForAdapterPosition(0)?.takeIf { list.adapter!!.itemCount > 1 } }.itemView.performClick()

            val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
            assertEquals(ExploreWebViewActivity::class.java.name, intent.component?.className)
            assertEquals("黄山", intent.getStringExtra("title"))
            assertEquals(server.url() + "page/explore-1", intent.getStringExtra("url"))
            waitFor { runBlocking { apiService.getExploreList(0, 1).data.datas }.first { it.id == 1 }.count.takeIf { it == 1 } }

            val page = Robolectric.buildActivity(ExploreWebViewActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(server.url() + "page/explore-1", shadowOf(page.mDatabind.webView).lastLoadedUrl)

            // Its first menu entry (地图) puts the place on a map in place of the page.
            page.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(0, 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.GONE, page.mDatabind.webView.visibility)
            val map = page.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as ExploreMapFragment
            val marker = map.mDatabind.mapReviewView.overlays.filterIsInstance<Marker>().single()
            assertEquals(30.1320, marker.position.latitude, 1e-9)
            assertEquals(118.1650, marker.position.longitude, 1e-9)

            // Back to the page and to the map again: the container holds one map, not one per switch.
            page.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(0, 0)
            page.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(0, 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, page.supportFragmentManager.fragments.count { it is ExploreMapFragment })
        }
    }

    @Test
    fun aMembersItemIsRefusedToAPlainUser() {
        signIn(server, "13700000035")
        val (scenario, _) = launchScreen<ExploreFragment>(R.id.exploreFragment)
        scenario.onFragment { fragment ->
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // 凤凰古城, the fourth item, is for members.
            waitFor { list.adapter!!.itemCount.takeIf { it > 4 } }
            // Scrolled to it, frame by frame until it is laid out.
            waitFor {
                list.scrollToPosition(3)
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                list.findViewHolderForAdapterPosition(3)
            }.itemView.performClick()

            assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
            assertEquals("会员专享，请升级会员后使用！", eventViewModel.gotoPayEvent.value)
            assertEquals(0, runBlocking { apiService.getExploreList(0, 2).data.datas }.first { it.id == 4 }.count)
        }
    }
}
