/*
 * Checks RequestUserCenterViewModel against the BackendServer held by BackendRule. Each call is
 * made on the view model, and its result is read by polling the matching value field with waitFor.
 * A cast to ResultState.Success or ResultState.Error filters out any other state. The sign-in test
 * takes its starting score from the user that signIn returns and compares it with the score the
 * server reports after signing.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User centre: RequestUserCenterViewModel's page data and daily sign-in against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class UserCenterRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestUserCenterViewModel()

    @Test
    fun thePageShowsTheUserAndASecondSignInTheSameDayIsRefused() {
        val user = signIn(server, "13900000801")
        viewModel.getUserCenterInfo_2()
        val page = waitFor { viewModel.userCenterInfo.value as? ResultState.Success }.data
        assertEquals("13900000801", page.user_info.mobile)
        assertEquals(0, page.is_sign)

        viewModel.doSign()
        val signed = waitFor { viewModel.signResult.value as? ResultState.Success }.data
        assertTrue(signed.new_score > user.score)
        // Clearing the last result means the state awaited next can only have been set by the
        // second doSign.
        viewModel.signResult.value = null
        viewModel.doSign()
        val again = waitFor { viewModel.signResult.value as? ResultState.Error }.error
        assertEquals("今天已经签到过了", again.errorMsg)
    }

    @Test
    fun withoutASessionThePageIsRefused() {
        viewModel.getUserCenterInfo_2()
        val refused = waitFor { viewModel.userCenterInfo.value as? ResultState.Error }.error
        assertEquals("登录已失效，请重新登录", refused.errorMsg)
    }
}
