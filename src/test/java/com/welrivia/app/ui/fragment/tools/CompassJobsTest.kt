/*
 * Checks that CompassFragment names the heading from orientation sensor events. A shadow
 * orientation sensor is registered with the SensorManager, and an OrientationHelper is started
 * before the page opens. Two events are then sent, and the direction label is read after each one.
 */
package com.welrivia.app.ui.fragment.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrivia.app.R
import com.welrivia.app.core.helper.OrientationHelper
import com.welrivia.app.launchScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

/** Compass page: the heading the orientation sensor gives, as CompassFragment shows it. */
@RunWith(RobolectricTestRunner::class)
class CompassJobsTest {

    @Test
    fun theSensorsHeadingIsShownByName() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // For TYPE_ORIENTATION the first value is the azimuth in degrees; the other two stay 0.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensorManager).addSensor(sensor)
        // MapController starts this helper on the map screen, before the compass page is opened.
        val helper = OrientationHelper(context)
        // A true return means the helper found the sensor and registered with it; without
        // addSensor above there would be none.
        assertTrue(helper.startOrientationProvider())

        val (scenario, _) = launchScreen<CompassFragment>(R.id.compassFragment)
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(30.7f, 0f, 0f)).build()
        )
        // 40 ms of idling lets the posted update reach the label.
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS)
        scenario.onFragment {
            // Worked case: 30.7° is shown as 30°, with the fraction dropped, and falls under the
            // north-east name.
            assertEquals("东北30°", it.requireView().findViewById<TextView>(R.id.tv_dir_name).text.toString())
        }

        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(350f, 0f, 0f)).build()
        )
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS)
        scenario.onFragment {
            // Worked case: 350° is shown under the north name, not north-west.
            assertEquals("北350°", it.requireView().findViewById<TextView>(R.id.tv_dir_name).text.toString())
        }
        // Unregisters the helper's sensor listener.
        helper.destroy()
    }
}
