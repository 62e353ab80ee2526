/*
 * Posts feedback through RequestFeedBackViewModel against BackendServer and pages the list back.
 * Eleven posts split into a full first page and a one-item second page, and a refresh returns to
 * the first page. Feedback with empty content is refused.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.data.model.response.FeedBackListResponse
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback: RequestFeedBackViewModel's posting and its paged list (load more, refresh) against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class FeedBackRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestFeedBackViewModel()
    private lateinit var token: String

    @Before
    fun setUp() {
        token = signIn(server, "13900001301").token
    }

    @Test
    fun elevenPostsPageAsTenThenOneAndARefreshStartsOver() {
        // Eleven posts give a page of 10 and a page of 1 below, with hasMore true on the first and
        // false on the second.
        for (number in 1..11) {
            viewModel.uplodaResponse(token, "反馈$number", "内容$number", "")
            assertTrue(awaitState(viewModel.responseResult).isSuccess)
        }
        val first = page(true)
        assertEquals(listOf(true, true, 10), listOf(first.isRefresh, first.hasMore, first.listData.size))
        val more = page(false)
        assertEquals(listOf(false, false, 1), listOf(more.isRefresh, more.hasMore, more.listData.size))
        // Eleven distinct titles across both pages: no post is repeated or lost at the page edge.
        assertEquals(11, (first.listData + more.listData).map { it.title }.toSet().size)
        // A refresh after loading more starts again at page one and returns the same ids in the
        // same order.
        assertEquals(first.listData.map { it.id }, page(true).listData.map { it.id })
    }

    @Test
    fun feedbackWithoutContentIsRefused() {
        viewModel.uplodaResponse(token, "标题", "", "")
        val posted = awaitState(viewModel.responseResult)
        assertFalse(posted.isSuccess)
        assertEquals("请填写标题和内容", posted.errorMsg)
    }

    private fun page(isRefresh: Boolean): ListDataUiState<FeedBackListResponse> {
        viewModel.getResponse(isRefresh, token)
        // Clearing the value keeps the next page() call from reading this page again.
        return waitFor { viewModel.feedBackListResult.value }.also { viewModel.feedBackListResult.value = null }
    }
}
