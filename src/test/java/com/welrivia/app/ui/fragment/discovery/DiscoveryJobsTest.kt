/*
 * Runs DiscoveryListFragment against the stub backend through BackendRule, signIn and
 * launchScreen, polling with waitFor until the list reaches the expected count. The first test
 * searches, opens the single result on the map, then votes twice through RequestHomeViewModel. The
 * second test votes for the fifth row and checks that the second tab then lists it first.
 * Global.openDiscoveryData and MapController.mapView are static state, reset around each test so
 * one test's values cannot reach the next.
 */
package com.welrivia.app.ui.fragment.discovery

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.awaitState
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner

/** Discovery: DiscoveryListFragment's list and search from BackendServer, an entry opened on the map and voted on. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        // Cleared so that the check after the click can only see the entry this test opened.
        Global.openDiscoveryData = null
    }

    @After
    fun tearDown() {
        // The map view is static; it is dropped here so it does not outlive this test's activity.
        MapController.mapView = null
    }

    @Test
    fun aSearchedEntryOpensOnTheMapAndTakesOneVote() {
        // Each test signs in its own number, so both votes below come from a user no other test
        // has voted with.
        signIn(server, "13700000036")
        val (scenario, navController) = launchScreen<DiscoveryListFragment>(R.id.discoveryListFragment)
        scenario.onFragment { fragment ->
            MapController.mapView = MapView(fragment.requireActivity())
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The five entries of the server (and the footer) arrive on the first page.
            waitFor { list.adapter!!.itemCount.takeIf { it == 6 } }

            fragment.requireView().findViewById<EditText>(R.id.search_discovert_input).setText("故宫")
            fragment.requireView().findViewById<android.view.View>(R.id.searchDiscovery).performClick()
            // Two items means the search result replaced the page: one match plus the footer.
            waitFor { list.findViewHolderForAdapterPosition(0)?.takeIf { list.adapter!!.itemCount == 2 } }.itemView.performClick()

            assertEquals(R.id.mainfragment, navController.currentDestination?.id)
            val opened = Global.openDiscoveryData!!
            assertEquals("故宫角楼", opened.description)
            assertFalse(Global.openDiscoveryBySearchFragment)

            // What the map's vote button (llDianzan) then sends for the opened entry.
            val viewModel = RequestHomeViewModel()
            viewModel.discoveryVote(opened.id, 1)
            assertTrue(awaitState(viewModel.discoveryVote).isSuccess)
            // The same user voting on the same entry a second time gets this error message instead
            // of a success.
            viewModel.discoveryVote(opened.id, 1)
            assertEquals("您已经评价过了", awaitState(viewModel.discoveryVote).errorMsg)
        }
    }

    /** The second tab (最热) lists the entries by their votes, the most voted first. */
    @Test
    fun theSecondTabOrdersByVotes() {
        signIn(server, "13700000037")
        val (scenario, _) = launchScreen<DiscoveryListFragment>(R.id.discoveryListFragment)
        scenario.onFragment { fragment ->
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            fun firstTitle() = waitFor { list.findViewHolderForAdapterPosition(0) }
                .itemView.findViewById<TextView>(R.id.tv_title).text.toString()
            waitFor { list.adapter!!.itemCount.takeIf { it == 6 } }
            val newest = firstTitle()
            // Position 4 is the fifth and last entry; the footer sits at 5.
            val last = waitFor { list.findViewHolderForAdapterPosition(4) }
                .itemView.findViewById<TextView>(R.id.tv_title).text.toString()
            // The voted entry must not already be first, or the tab switch would prove nothing.
            assertFalse(newest == last)
            // The row's title holds the entry's description, so the entry and its id are found by
            // that text in the server's list.
            val voted = runBlocking { apiService.getDiscoveryList(CacheUtil.getToken()).data }
                .datas.single { it.description == last }
            val viewModel = RequestHomeViewModel()
            viewModel.discoveryVote(voted.id, 1)
            assertTrue(awaitState(viewModel.discoveryVote).isSuccess)

            val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tabLayout)
            // Index 1 is the second tab; waitFor polls until its reload puts the voted entry at
            // the top.
            tabs.selectTab(tabs.getTabAt(1))
            assertEquals(last, waitFor { firstTitle().takeIf { it == last } })
        }
    }
}
