/*
 * Exercises the discovery list, a vote on one of its entries, and the explore list's paging
 * against BackendServer. List results are read with waitFor from the LiveData and then set back to
 * null, so the next read can only return the next load.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Discovery: RequestDiscoveryListViewModel's list by category and RequestHomeViewModel's vote;
 * Explore: RequestExploreListViewModel's pages of one category. Against BackendServer.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Test
    fun aVoteCountsOnceAndTheSecondIsRefused() {
        val token = signIn(server, "13900001201").token
        val list = RequestDiscoveryListViewModel()
        // Category 3 holds a single entry, which single() requires.
        list.getDiscovery(true, token, class_id = 3)
        val entry = waitFor { list.discoveryListResult.value }.also { list.discoveryListResult.value = null }
            .listData.single()
        assertEquals("故宫角楼", entry.description)

        val home = RequestHomeViewModel()
        home.discoveryVote(entry.id, 1)
        assertTrue(awaitState(home.discoveryVote).isSuccess)
        // The same vote again is refused with the server's already-voted message.
        home.discoveryVote(entry.id, 1)
        val again = awaitState(home.discoveryVote)
        assertFalse(again.isSuccess)
        assertEquals("您已经评价过了", again.errorMsg)
        list.getDiscovery(true, token, class_id = 3)
        // up_vote rose by exactly one, so only the first vote counted.
        assertEquals(entry.up_vote + 1, waitFor { list.discoveryListResult.value }.listData.single().up_vote)
    }

    @Test
    fun exploreLoadsACategoryThenAnEmptyNextPage() {
        val viewModel = RequestExploreListViewModel()
        viewModel.getExplore(true, 2)
        val first = waitFor { viewModel.exploreListResult.value }.also { viewModel.exploreListResult.value = null }
        assertEquals(listOf("乌镇", "凤凰古城"), first.listData.map { it.name })
        // Category 2 fits on the first page, so hasMore is false, yet asking for the next page
        // still succeeds, empty.
        assertEquals(listOf(true, false), listOf(first.isRefresh, first.hasMore))

        viewModel.getExplore(false, 2)
        val next = waitFor { viewModel.exploreListResult.value }
        assertTrue(next.isSuccess)
        assertEquals(listOf(false, true), listOf(next.isRefresh, next.isEmpty))
    }
}
