/*
 * Signs in through signIn to get a session token, then calls RequestUserDetailViewModel's
 * changeNickname and loginOut with that token. Each result is read with awaitState, which gives
 * isSuccess, errorMsg and data. After loginOut the same token is sent again, and the server's
 * refusal text is compared with the expected message.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.signIn
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile: RequestUserDetailViewModel's nickname change, and logout ending the session, against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class UserDetailRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestUserDetailViewModel()

    @Test
    fun theNicknameChangesAndAfterLogoutTheTokenIsRefused() {
        val token = signIn(server, "13900001101").token
        viewModel.changeNickname(token, "山行者")
        val changed = awaitState(viewModel.changeNickResult)
        // Passing errorMsg as the assertion message shows the server's reason if the change
        // failed.
        assertTrue(changed.errorMsg, changed.isSuccess)
        assertEquals("山行者", changed.data.user_nickname)

        viewModel.loginOut(token)
        assertTrue(awaitState(viewModel.loginOutResult).isSuccess)
        viewModel.changeNickname(token, "又改")
        val refused = awaitState(viewModel.changeNickResult)
        assertFalse(refused.isSuccess)
        assertEquals("登录已失效，请重新登录", refused.errorMsg)
    }
}
