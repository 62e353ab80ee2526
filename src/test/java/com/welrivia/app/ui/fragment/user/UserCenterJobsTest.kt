/*
 * Tests the user centre and the profile screen against the stub backend. Each test signs in a user
 * with its own phone number and launches the screen under an AppCompat host. Actions go through
 * the screens' controls and dialogs. Results are read from the toast, from the server's store
 * through userByToken or apiService, and from the user cached in CacheUtil. Asynchronous requests
 * are awaited by polling with waitFor, while checks that need no request only idle the main
 * looper. Logging out and cancelling the account both end with CacheUtil's token empty and the
 * server no longer knowing the old token.
 */
package com.welrivia.app.ui.fragment.user

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.boundView
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreenInAppCompat
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import androidx.test.core.app.ApplicationProvider
import com.yuyh.library.imgsel.ui.ISListActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** User centre and profile: UserCenterFragment and UserDetailFragment against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class UserCenterJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        // Runs before every test, ahead of signIn and any screen launch.
        initAppFoldersAndDatabase()
    }

    /** The centre shows the profile the server answers; the profile row opens the user detail. */
    @Test
    fun theCentreShowsTheServersProfileAndOpensTheDetail() {
        signIn(server, "13700000001")
        // CacheUtil.getToken() is the token signIn just stored, so the score lands on this user.
        server.addScore(CacheUtil.getToken(), 25)
        val (fragment, navController) = launchScreenInAppCompat<UserCenterFragment>(R.id.userCenterFragment)
        val view = fragment.requireView()

        // The score text turns 25 once the profile answer is on screen; the name and tips are read
        // only after this wait.
        waitFor { view.findViewById<TextView>(R.id.me_score).text.toString().takeIf { it == "25" } }
        assertEquals("用户0001", view.findViewById<TextView>(R.id.me_name).text.toString())
        // No membership was set for this user, so the non-member text shows.
        assertEquals("您还不是会员", view.findViewById<TextView>(R.id.vip_tips).text.toString())

        view.findViewById<View>(R.id.me_linear).performClick()
        assertEquals(R.id.userDetailFragment, navController.currentDestination?.id)
        // Closed, so that it stops answering the app-wide events of later tests.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    /** A new nickname is changed on the server, stored and shown. */
    @Test
    fun aNewNicknameIsChangedOnTheServerAndShown() {
        signIn(server, "13700000002")
        val (fragment, _) = launchScreenInAppCompat<UserDetailFragment>(R.id.userDetailFragment)
        // Shared by both nickname tests; it returns the dialog the nickname icon opens.
        val dialog = openNicknameDialog(fragment)

        dialog.findViewById<EditText>(R.id.username).setText("山行者")
        dialog.findViewById<View>(R.id.confirmChangeBtn).performClick()

        waitFor { latestToastText()?.takeIf { it == "修改成功！" } }
        // The new name is checked in three places: the server's record, the cached user and the
        // screen's bound text view.
        assertEquals("山行者", server.store().userByToken(CacheUtil.getToken()).nickname)
        assertEquals("山行者", CacheUtil.getUser()!!.user_nickname)
        assertEquals("山行者", fragment.mDatabind.boundView<TextView>("userNameText").text.toString())
    }

    /** Error path: an empty nickname is refused on the screen and nothing is sent. */
    @Test
    fun anEmptyNicknameIsRefused() {
        signIn(server, "13700000003")
        val (fragment, _) = launchScreenInAppCompat<UserDetailFragment>(R.id.userDetailFragment)
        val dialog = openNicknameDialog(fragment)

        dialog.findViewById<EditText>(R.id.username).setText("")
        dialog.findViewById<View>(R.id.confirmChangeBtn).performClick()
        // No request is expected, so idling the main looper is enough for the toast to be posted.
        ShadowLooper.idleMainLooper()

        assertEquals("请输入昵称", latestToastText())
        // Refused input leaves the dialog open, and the server below keeps the user's initial
        // nickname.
        assertTrue(dialog.isShowing)
        assertEquals("用户0003", server.store().userByToken(CacheUtil.getToken()).nickname)
    }

    /** The picked avatar goes to the replacement's object store (OSS) and the profile takes its address. */
    @Test
    fun aPickedAvatarIsUploadedAndSetOnTheServer() {
        val user = signIn(server, "13700000004")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // OSS is set up with the application context before the upload path runs.
        OssUtil.initOss(context)
        // Granted up front so that tapping the avatar goes straight to the picker.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val (fragment, _) = launchScreenInAppCompat<UserDetailFragment>(R.id.userDetailFragment)
        // Five arbitrary bytes; the upload is checked by comparing the stored object with them
        // byte for byte.
        val photo = File(context.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }

        fragment.mDatabind.boundView<View>("avatarIcon").performClick()
        // The screen starts the picker for a result; the shadow hands back that started intent.
        val picker = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(ISListActivity::class.java.name, picker.intent.component!!.className)
        // Answers the picker with RESULT_OK and a "result" list holding the one file's path.
        shadowOf(fragment.requireActivity()).receiveResult(
            picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(photo.absolutePath))
        )

        waitFor { latestToastText()?.takeIf { it == "修改成功！" } }
        val avatar = server.store().userByToken(user.token).avatar
        assertEquals(avatar, CacheUtil.getUser()!!.avatar)
        // The key is rebuilt from the address. For an avatar ending in /avatar/42_ab.png, the key
        // is gismap/avatar/42_ab.png, and it must start with the user's id and an underscore and
        // end in .png.
        val key = "gismap/avatar/" + avatar.substringAfterLast("/avatar/")
        assertTrue(avatar, key.startsWith("gismap/avatar/${user.id}_") && key.endsWith(".png"))
        assertArrayEquals(photo.readBytes(), server.`object`(key))
    }

    /** The password is changed with the SMS code sent to the bound mobile; the new one then logs in. */
    @Test
    fun thePasswordIsChangedWithTheSmsCode() {
        signIn(server, "13700000005")
        val (fragment, _) = launchScreenInAppCompat<UserDetailFragment>(R.id.userDetailFragment)
        fragment.mDatabind.boundView<View>("passwordBox").performClick()
        val dialog = ShadowDialog.getLatestDialog()

        // Asks the server to send a code to the bound mobile; the test then reads that code from
        // the stub with smsCode.
        dialog.findViewById<View>(R.id.getMobileCodeBtn).performClick()
        waitFor { latestToastText()?.takeIf { it == "验证码已经发送成功!" } }
        dialog.findViewById<EditText>(R.id.passwordInput).setText("newpass88")
        dialog.findViewById<EditText>(R.id.passwordInputCheck).setText("newpass88")
        dialog.findViewById<EditText>(R.id.mobileCode).setText(server.smsCode("13700000005"))
        dialog.findViewById<View>(R.id.changePasswordBtn).performClick()

        waitFor { latestToastText()?.takeIf { it == "修改成功！" } }
        // A fresh captcha is fetched, since login takes its code and key.
        val login = runBlocking {
            val captcha = apiService.getCaptcha().data
            apiService.login("13700000005", "newpass88", captcha.captcha_code, captcha.captcha_key, "1", "test")
        }
        assertTrue(login.msg, login.isSucces())
    }

    /** Logging out ends the session on the server, clears the stored user and leaves the screen. */
    @Test
    fun loggingOutClearsTheStoredUser() {
        val user = signIn(server, "13700000006")
        val (fragment, navController) = launchScreenInAppCompat<UserDetailFragment>(R.id.userDetailFragment)

        fragment.requireView().findViewById<View>(R.id.onkeyLogin).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        // Logout completes asynchronously; an empty token in CacheUtil marks it done.
        waitFor { CacheUtil.getToken().takeIf { it.isEmpty() } }
        assertNull(CacheUtil.getUser())
        // The server has dropped the session for the old token.
        assertNull(server.store().userByToken(user.token))
        assertNotEquals(R.id.userDetailFragment, navController.currentDestination?.id)
    }

    /** Cancelling the account, once the confirmation text is typed, deletes it on the server and logs out. */
    @Test
    fun theAccountIsCancelledAfterTheConfirmationText() {
        val user = signIn(server, "13700000007")
        val (fragment, _) = launchScreenInAppCompat<UserDetailFragment>(R.id.userDetailFragment)
        fragment.mDatabind.boundView<View>("cancelBox").performClick()
        val dialog = ShadowDialog.getLatestDialog()

        // A text other than the shown confirmation text, refused at once without a request.
        dialog.findViewById<EditText>(R.id.userInputText).setText("注销")
        dialog.findViewById<View>(R.id.confirmDeleteBtn).performClick()
        // The toast is read immediately, since the refusal needs no server answer.
        assertEquals("输入文字不正确", latestToastText())
        // The right input is copied from the confirmation text the dialog shows.
        dialog.findViewById<EditText>(R.id.userInputText)
            .setText(dialog.findViewById<TextView>(R.id.confirmText).text)
        dialog.findViewById<View>(R.id.confirmDeleteBtn).performClick()

        waitFor { CacheUtil.getToken().takeIf { it.isEmpty() } }
        assertNull(CacheUtil.getUser())
        val login = runBlocking {
            val captcha = apiService.getCaptcha().data
            // A login with this number now fails with the server's wrong-credentials message, and
            // the server no longer knows the old token.
            apiService.login("13700000007", "secret123", captcha.captcha_code, captcha.captcha_key, "1", "test")
        }
        assertEquals("手机号或密码错误", login.msg)
        assertNull(server.store().userByToken(user.token))
    }

    private fun openNicknameDialog(fragment: UserDetailFragment): Dialog {
        fragment.mDatabind.boundView<View>("nickNameIcon").performClick()
        // Idles so that the dialog the tap opens is shown and is the latest one.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }
}
