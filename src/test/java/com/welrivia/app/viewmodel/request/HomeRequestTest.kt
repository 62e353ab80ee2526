/*
 * Checks two RequestHomeViewModel calls against BackendServer. The start-up login check fails once
 * the same account logs in again elsewhere. Adding and deleting a luopan dial each return the
 * user's dial list.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.signIn
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RequestHomeViewModel against BackendServer: the session checked at each start, the user's luopan dials. */
@RunWith(RobolectricTestRunner::class)
class HomeRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestHomeViewModel()

    @Test
    fun aSessionEndedByALoginElsewhereFailsTheStartCheck() {
        val user = signIn(server, "13900000701")
        // The check is passed no token or user.
        viewModel.checkUserLogin()
        val live = awaitState(viewModel.checkLoginResult)
        assertTrue(live.isSuccess)
        assertEquals("13900000701", live.data.mobile)

        runBlocking {
            val captcha = apiService.getCaptcha().data
            // A second login of the same account, made straight through apiService with a fresh
            // captcha and a different last argument.
            apiService.login("13900000701", "secret123", captcha.captcha_code, captcha.captcha_key, "1", "another")
        }
        // Puts the first sign-in's user back into the cache, so the check is made for the older
        // session.
        CacheUtil.setUser(user)
        viewModel.checkUserLogin()
        assertFalse(awaitState(viewModel.checkLoginResult).isSuccess)
    }

    @Test
    fun aDialIsAddedAndDeletedAndAMissingOneRefused() {
        signIn(server, "13900000702")
        viewModel.addLuopan("我的罗盘", "http://img.example/dial.png")
        val added = awaitState(viewModel.addLuopanData)
        assertTrue(added.errorMsg, added.isSuccess)
        // addLuopan returns the dial list, so the new dial is found by its title.
        val dial = added.data.single { it.title == "我的罗盘" }
        assertEquals("http://img.example/dial.png", dial.img)

        viewModel.deleteLuopan(dial.id)
        val deleted = awaitState(viewModel.deleteLuopanData)
        assertTrue(deleted.isSuccess)
        // Deletion also returns the list, now without the dial.
        assertTrue(deleted.data.none { it.id == dial.id })
        // Deleting the same id a second time is refused with the not-found message.
        viewModel.deleteLuopan(dial.id)
        val missing = awaitState(viewModel.deleteLuopanData)
        assertFalse(missing.isSuccess)
        assertEquals("罗盘不存在", missing.errorMsg)
    }
}
