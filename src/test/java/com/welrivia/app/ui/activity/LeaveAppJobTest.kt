package com.welrivia.app.ui.activity

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import com.welrivia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Leaving the app: Back on the main destination asks first; cancelling stays, exiting finishes MainActivity and
 * ends the process. MainActivity is built without its onCreate, whose NavHost would start MainFragment and its
 * signature check: its own initView registers the Back handler, over a NavController standing at the main destination.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveAppJobTest {

    /**
     * Thrown by the security manager below in place of exiting the JVM, carrying the status that
     * exit was called with.
     */
    private class ProcessExit(val status: Int) : SecurityException("exit($status)")

    @Test
    fun backOnTheMainScreenAsksThenExits() {
        /**
         * get() without setup() skips onCreate, so the navigation host is built by hand below.
         */
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        /**
         * The view takes the host id so that the Back handler finds the test NavController through
         * it.
         */
        val host = FrameLayout(main).apply { id = R.id.host_fragment }
        main.setContentView(host)
        val navController = TestNavHostController(main)
        /**
         * The graph's start destination is the main destination the Back handler checks for.
         */
        navController.setGraph(R.navigation.main_navation)
        Navigation.setViewNavController(host, navController)
        /**
         * initView registers the Back callback the dispatcher calls below.
         */
        main.initView(null)
        (main.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED

        main.onBackPressedDispatcher.onBackPressed()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(ask.isShowing)
        assertEquals("温馨提示", shadowOf(ask).title)
        assertEquals(main.getString(R.string.quit_tips), shadowOf(ask).message)
        /**
         * The negative button cancels: the dialog closes, the activity keeps running and
         * navigation does not move.
         */
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(ask.isShowing)
        assertFalse(main.isFinishing)
        assertEquals(R.id.mainfragment, navController.currentDestination!!.id)

        main.onBackPressedDispatcher.onBackPressed()
        val exit = ShadowAlertDialog.getLatestAlertDialog()
        /**
         * The previous manager is kept so it can be put back in finally, whatever the click
         * throws.
         */
        val previous = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check is allowed, so only exit is stopped.
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw ProcessExit(status)
        })
        /**
         * ended stays null if the positive button never calls exit.
         */
        val ended = try {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            null
        } catch (thrown: RuntimeException) {
            // The ProcessExit may arrive wrapped, so the cause chain is searched, and any other
            // exception is rethrown unchanged.
            generateSequence<Throwable>(thrown) { it.cause }.filterIsInstance<ProcessExit>().firstOrNull() ?: throw thrown
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(previous)
        }
        assertTrue(main.isFinishing)
        /**
         * The !! fails the test if exit was never reached; when it was, the status must be 0.
         */
        assertEquals(0, ended!!.status)
    }
}
