/*
 * Reads a new user's system messages through RequestMessageListViewModel against BackendServer.
 * The first page holds one unread welcome message, which readMsg marks as read. An unknown message
 * id is refused.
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** System messages: RequestMessageListViewModel's first page and reading a message against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class MessageListRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestMessageListViewModel()
    private lateinit var token: String

    @Before
    fun setUp() {
        token = signIn(server, "13900001001").token
    }

    @Test
    fun theWelcomeMessageIsListedAndRead() {
        viewModel.getMessage(true, token)
        // Cleared after reading so the reload below waits for the new page.
        val page = waitFor { viewModel.feedBackListResult.value }.also { viewModel.feedBackListResult.value = null }
        assertTrue(page.errMessage, page.isSuccess)
        // A refresh load that is not empty and has no further page.
        assertEquals(listOf(true, false, false), listOf(page.isRefresh, page.isEmpty, page.hasMore))
        val message = page.listData.single()
        assertEquals(0, message.is_read)

        // readMsg takes msg_id, not the row id.
        viewModel.readMsg(message.msg_id)
        assertTrue(awaitState(viewModel.readMsgResult).isSuccess)
        viewModel.getMessage(true, token)
        // The same message now has is_read 1.
        assertEquals(1, waitFor { viewModel.feedBackListResult.value }.listData.single().is_read)
    }

    @Test
    fun readingAMessageThatIsNotThereIsRefused() {
        // An id that no message has.
        viewModel.readMsg(424242)
        val read = awaitState(viewModel.readMsgResult)
        assertFalse(read.isSuccess)
        assertEquals("消息不存在", read.errorMsg)
    }
}
