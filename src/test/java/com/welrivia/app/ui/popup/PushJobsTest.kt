package com.welrivia.app.ui.popup

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.ui.MfrMzMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Receive push notifications: the push switch of SettingOthers and the Meizu vendor channel's receiver. Umeng
 * push runs on its stand-in, which reaches no push service, so no message arrives and PushAgent's state can't be read.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /** The switch shows the stored setting (on by default) and each tap flips and stores it. */
    @Test
    fun thePushSwitchFlipsTheStoredSetting() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val settings = SettingOthers()
        settings.show(host.setup().get().supportFragmentManager, SettingOthers.TAG)
        ShadowLooper.idleMainLooper()
        val pushSwitch = settings.requireView().findViewById<SwitchMaterial>(R.id.pushSwitch)
        assertTrue(pushSwitch.isChecked)

        pushSwitch.performClick()
        assertFalse(CacheUtil.getPushStatus())
        pushSwitch.performClick()
        assertTrue(CacheUtil.getPushStatus())
    }

    /** A Meizu push message for this app goes to its vendor receiver, MfrMzMessageReceiver. */
    @Test
    fun aMeizuPushMessageReachesTheVendorReceiver() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val message = Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory(app.packageName).setPackage(app.packageName)

        val receivers = app.packageManager.queryBroadcastReceivers(message, 0)
        assertEquals(listOf(MfrMzMessageReceiver::class.java.name), receivers.map { it.activityInfo.name })
    }
}
