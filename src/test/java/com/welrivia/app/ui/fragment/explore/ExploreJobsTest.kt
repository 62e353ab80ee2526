package com.welrivia.app.ui.fragment.explore

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.R
import com.welrivia.app.core.network.apiService
import com.welrivia.app.startBackend
import com.welrivia.app.launchScreen
import com.welrivia.app.ui.activity.ExploreWebViewActivity
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J35 (explore): ExploreFragment's list from BackendServer, an item opening ExploreWebViewActivity on its page. */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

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
            assertEquals(server.url() + "page/explore-1", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        }
    }
}
