/*
 * Checks that the satellite sheet shows the GNSS status reported to the location manager. A
 * LocationHelper is started on the GPS provider, a status with three satellites is simulated, and
 * the main looper is idled. Only then is SatelliteFragment shown, and its counters, list and
 * empty-state card are read. The helper must be listening before the status is sent, so the order
 * of steps matters.
 */
package com.welrivia.app.ui.fragment.satellite

import android.content.Context
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.R
import com.welrivia.app.core.helper.LocationHelper
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.LocationBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** GNSS satellite view: SatelliteFragment started on its own shows what the location manager's GNSS status reports. */
@RunWith(RobolectricTestRunner::class)
class SatelliteJobsTest {

    /**
     * Global.location is process-wide state; resetting it stops location data from this test
     * reaching later tests.
     */
    @After
    fun tearDown() {
        Global.location = LocationBean()
    }

    @Test
    fun satellitesInViewAndUsedAreShown() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled before the helper starts, so its listeners can be registered
        // on that provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val helper = LocationHelper(activity)
        helper.startLocationProvider()

        // Three satellites in view, two with a signal, one of them used in the fix.
        shadowOf(locationManager).simulateGnssStatus(
            GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 38f, 45f, 120f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 30f, 20f, 250f, true, true, false, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 7, 0f, 5f, 10f, false, false, false, false, 0f, false, 0f)
                .build()
        )
        // Delivers the simulated status to the callbacks before the sheet is shown.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = SatelliteFragment()
        sheet.show(activity.supportFragmentManager, "SATELLITE")
        // 250 ms of idling covers the delayed work the sheet posts while filling its views.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)

        val view = sheet.requireView()
        assertEquals("3个", view.findViewById<TextView>(R.id.tv_satelliteCounts).text.toString())
        assertEquals("2个", view.findViewById<TextView>(R.id.tv_satelliteCanUseCounts).text.toString())
        assertEquals("1个", view.findViewById<TextView>(R.id.tv_satelliteUsingCounts).text.toString())
        // The list has one row for each satellite in view.
        assertEquals(3, view.findViewById<RecyclerView>(R.id.rv_satelliteList).adapter!!.itemCount)
        // The card for no satellites stays hidden when any satellite is reported.
        assertEquals(View.GONE, view.findViewById<View>(R.id.card_no_satellite).visibility)
        // Stops the helper's listeners so they do not outlive the test.
        helper.destroy()
    }
}
