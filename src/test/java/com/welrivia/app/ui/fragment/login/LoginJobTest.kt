/*
 * Tests the login view model's captcha, SMS code and login requests against one BackendServer
 * shared by the whole class. One test checks that a wrong picture captcha is refused; the other
 * logs in with an SMS code. Each result is read from the view model's LiveData through awaitState.
 */
package com.welrivia.app.ui.fragment.login

import com.welrivia.app.viewmodel.request.RequestLoginRegisterViewModel
import com.welrivia.app.awaitState
import com.welrivia.app.startBackend
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log in: LoginFragment's requests through RequestLoginRegisterViewModel against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    companion object {
        // One server for the class, set as server.url before the network singleton is first used.
        private val server: BackendServer by lazy { startBackend() }
    }

    /**
     * Reading server first forces its lazy start before the view model is constructed.
     */
    private val viewModel by lazy { server; RequestLoginRegisterViewModel() }

    @Test
    fun aWrongCaptchaIsRefused() {
        server.createUser("13900000001", "secret123")
        viewModel.getCaptcha()
        val captcha = awaitState(viewModel.captchaData)
        assertTrue(captcha.isSuccess)

        // The password is right and the captcha key is valid. Only the "wrong" code should cause
        // the refusal and its captcha error text.
        viewModel.login("13900000001", "secret123", "wrong", captcha.data.captcha_key)
        val result = awaitState(viewModel.loginResult)
        assertFalse(result.isSuccess)
        assertEquals("图形验证码错误", result.errorMsg)
    }

    @Test
    fun anSmsCodeLogsIn() {
        viewModel.getCaptcha()
        val captcha = awaitState(viewModel.captchaData).data
        // The SMS request needs the captcha's code and key. server.smsCode then returns the code
        // the server issued for this number.
        viewModel.getMobileCode("13900000002", captcha.captcha_code, captcha.captcha_key)
        assertTrue(awaitState(viewModel.getMobileCodeResult).isSuccess)

        // The same captcha code and key go with the login. The result has to carry the mobile
        // number and a non-empty token.
        viewModel.loginWithMobileCode("13900000002", server.smsCode("13900000002"), captcha.captcha_code, captcha.captcha_key)
        val result = awaitState(viewModel.loginResult)
        assertTrue(result.errorMsg, result.isSuccess)
        assertEquals("13900000002", result.data.mobile)
        assertNotEquals("", result.data.token)
    }
}
