/*
 * Signs a user in on the stub backend and opens the message list. It waits for the first real row,
 * taps it, and checks both the dialog that opens and the server's read flag, which it fetches
 * through apiService.
 */
package com.welrivia.app.ui.fragment.user

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.core.network.apiService
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Read system messages: MessageListFragment against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class MessageListJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /** The user's messages from the server are listed; opening one shows it and marks it read there. */
    @Test
    fun theServersMessagesAreListedAndOpenedOneIsRead() {
        // No message is added here; the 欢迎使用 row asserted below is one the server already holds
        // for this user.
        val user = signIn(server, "13400000001")
        val (scenario, _) = launchScreen<MessageListFragment>(R.id.messageListFragment)
        scenario.onFragment { fragment ->
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Until the rows arrive, position 0 may hold the list's load-more footer.
            val row = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.title) != null } }
            assertEquals("欢迎使用", row.findViewById<TextView>(R.id.title).text.toString())

            row.performClick()

            assertEquals("欢迎使用", ShadowDialog.getLatestDialog().findViewById<TextView>(
                com.afollestad.materialdialogs.R.id.md_text_title).text.toString())
            // Polled because the read mark reaches the server after the dialog appears.
            // singleOrNull yields null while page 1 holds anything but one message, and takeIf
            // yields null until is_read is 1, so waitFor keeps trying in both cases.
            val read = waitFor {
                runBlocking { apiService.getMessage(user.token, 1) }.data.datas.singleOrNull()?.takeIf { it.is_read == 1 }
            }
            assertEquals("欢迎使用", read.title)
        }
    }
}
