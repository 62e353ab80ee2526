package com.welrivia.app.ui.fragment.login

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.welrivia.app.viewmodel.request.RequestLoginRegisterViewModel
import com.welrivia.stub.server.BackendServer
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J39 (log in): LoginFragment's requests through RequestLoginRegisterViewModel against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    companion object {
        // One server for the class, set as server.url before the network singleton is first used.
        private val server: BackendServer by lazy {
            BackendServer.start(0).also { System.setProperty("server.url", it.url()) }
        }
    }

    private val viewModel by lazy { server; RequestLoginRegisterViewModel() }

    @Test
    fun aWrongCaptchaIsRefused() {
        server.createUser("13900000001", "secret123")
        viewModel.getCaptcha()
        val captcha = await(viewModel.captchaData)
        assertTrue(captcha.isSuccess)

        viewModel.login("13900000001", "secret123", "wrong", captcha.data.captcha_key)
        val result = await(viewModel.loginResult)
        assertFalse(result.isSuccess)
        assertEquals("图形验证码错误", result.errorMsg)
    }

    @Test
    fun anSmsCodeLogsIn() {
        viewModel.getCaptcha()
        val captcha = await(viewModel.captchaData).data
        viewModel.getMobileCode("13900000002", captcha.captcha_code, captcha.captcha_key)
        assertTrue(await(viewModel.getMobileCodeResult).isSuccess)

        viewModel.loginWithMobileCode("13900000002", server.smsCode("13900000002"), captcha.captcha_code, captcha.captcha_key)
        val result = await(viewModel.loginResult)
        assertTrue(result.errorMsg, result.isSuccess)
        assertEquals("13900000002", result.data.mobile)
        assertNotEquals("", result.data.token)
    }

    /** Runs the main looper until the request has posted its state (the call itself runs on the IO threads). */
    private fun <T> await(liveData: MutableLiveData<UpdateUiState<T>>): UpdateUiState<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (liveData.value == null) {
            check(System.currentTimeMillis() < deadline) { "no answer from the backend" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value!!.also { liveData.value = null }
    }
}
