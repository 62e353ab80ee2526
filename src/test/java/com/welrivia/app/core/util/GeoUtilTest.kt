package com.welrivia.app.core.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Converts a point in Beijing from WGS-84 to GCJ-02 and back, expects the offset to be noticeable
 * and the round trip to land within 1e-4 degrees. A point in Paris is left exactly as given, and
 * degree-minute-second strings are parsed into decimal degrees, keeping their sign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeoUtilTest {

    @Test
    fun wgs84AndGcj02RoundTripInsideChina() {
        val gcj = GeoUtil.gps84_To_Gcj02(39.9087, 116.3975)
        // the offset inside China is some hundreds of metres
        assertTrue(Math.abs(gcj.latitude - 39.9087) > 0.0005 || Math.abs(gcj.longitude - 116.3975) > 0.0005)
        val back = GeoUtil.gcj02_To_Gps84(gcj.latitude, gcj.longitude)
        assertEquals(39.9087, back.latitude, 1e-4)
        assertEquals(116.3975, back.longitude, 1e-4)
    }

    @Test
    fun pointsOutsideChinaStayUnchanged() {
        val p = GeoUtil.gps84_To_Gcj02(48.8584, 2.2945)
        assertEquals(48.8584, p.latitude, 0.0)
        assertEquals(2.2945, p.longitude, 0.0)
    }

    @Test
    fun degreesMinutesSecondsParse() {
        // 120 + 30/60 + 36/3600 = 120 + 0.5 + 0.01 = 120.51.
        assertEquals(120.51, GeoUtil.changeToDu("120°30'36\""), 1e-9)
        assertEquals(-120.51, GeoUtil.changeToDu("-120°30'36\""), 1e-9)
        // A string without a seconds part yields 0.0, not an exception.
        assertEquals(0.0, GeoUtil.changeToDu("120°30"), 0.0)
    }

    @Test
    fun aSouthOrWestValueUnderOneDegreeKeepsItsSign() {
        // The degrees part is -0, so the minus sign can only be carried by the string itself: -(0
        // + 0.5 + 0.01) = -0.51.
        assertEquals(-0.51, GeoUtil.changeToDu("-0°30'36\""), 1e-9)
    }
}
