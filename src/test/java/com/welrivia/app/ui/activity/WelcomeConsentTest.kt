package com.welrivia.app.ui.activity

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The privacy consent on the first start: the launcher (WelcomeActivity) shows the agreement while nothing is
 * stored; accepting stores the choice and starts MainActivity 200 ms later; quitting closes the app, stores nothing
 * and starts nothing. MainActivity itself is not launched here: its start destination ends the process at the
 * signature check.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeConsentTest {

    private fun launchLauncher(): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(WELCOME, intent.component!!.className)
        val activityClass = Class.forName(WELCOME).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    @Test
    fun acceptingStoresTheConsentAndStartsMainActivity() {
        val welcome = launchLauncher()
        assertFalse(CacheUtil.isSetAgreement())
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.agreement_view).visibility)

        welcome.findViewById<View>(R.id.btn_sure).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertTrue(CacheUtil.isSetAgreement())
        assertEquals(View.INVISIBLE, welcome.findViewById<View>(R.id.agreement_view).visibility)
        assertEquals(MAIN, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun quittingEndsWithoutConsent() {
        val welcome = launchLauncher()

        welcome.findViewById<View>(R.id.btn_quit).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertTrue(welcome.isFinishing)
        assertFalse(CacheUtil.isSetAgreement())
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    private companion object {
        const val WELCOME = "com.welrivia.app.ui.activity.WelcomeActivity"
        const val MAIN = "com.welrivia.app.ui.activity.MainActivity"
    }
}
