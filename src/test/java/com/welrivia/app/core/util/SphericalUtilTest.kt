package com.welrivia.app.core.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks SphericalUtil against closed-form values on a sphere of EARTH_RADIUS: path length as a
 * sum of great-circle arcs, area for an octant and for a small square, and initial heading toward
 * the four cardinal points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SphericalUtilTest {

    private val radius = SphericalUtil.EARTH_RADIUS

    @Test
    fun oneDegreeOfEquatorAndOfMeridian() {
        // One degree of arc is R·π/180, the same along the equator and along a meridian.
        val expected = radius * Math.PI / 180
        assertEquals(expected, SphericalUtil.computeLength(listOf(GeoPoint(0.0, 0.0), GeoPoint(0.0, 1.0))), 1e-6)
        assertEquals(expected, SphericalUtil.computeLength(listOf(GeoPoint(10.0, 20.0), GeoPoint(11.0, 20.0))), 1e-6)
        // a path adds up its segments; one point has no length
        assertEquals(2 * expected, SphericalUtil.computeLength(listOf(GeoPoint(0.0, 0.0), GeoPoint(0.0, 1.0), GeoPoint(0.0, 2.0))), 1e-6)
        assertEquals(0.0, SphericalUtil.computeLength(listOf(GeoPoint(0.0, 0.0))), 0.0)
    }

    @Test
    fun octantTriangleIsAnEighthOfTheSphere() {
        val octant = listOf(GeoPoint(0.0, 0.0), GeoPoint(0.0, 90.0), GeoPoint(90.0, 0.0))
        // The octant covers one eighth of 4πR², which is πR²/2.
        val expected = 4 * Math.PI * radius * radius / 8
        assertEquals(expected, SphericalUtil.computeArea(octant), expected * 1e-9)
        // the orientation only changes the sign of the signed area
        assertEquals(expected, SphericalUtil.computeArea(octant.reversed()), expected * 1e-9)
    }

    @Test
    fun smallSquareNearTheEquator() {
        // 0.01° x 0.01°: about 1113.2 m a side, so about 1.2392 km²
        val side = radius * Math.toRadians(0.01)
        // The corners go counter-clockwise, and the fourth side is closed implicitly for the area.
        val square = listOf(GeoPoint(0.0, 0.0), GeoPoint(0.0, 0.01), GeoPoint(0.01, 0.01), GeoPoint(0.01, 0.0))
        assertEquals(side * side, SphericalUtil.computeArea(square), side * side * 1e-6)
        // Appending the first point closes the ring, so the length adds up all four sides.
        assertEquals(4 * side, SphericalUtil.computeLength(square + square[0]), 1e-3)
    }

    @Test
    fun headingsToTheCardinalPoints() {
        val origin = GeoPoint(0.0, 0.0)
        // Headings are in degrees clockwise from north. Due south comes back as -180, not 180, so
        // the result range includes -180.
        assertEquals(0.0, SphericalUtil.computeHeading(origin, GeoPoint(1.0, 0.0)), 1e-9)
        assertEquals(90.0, SphericalUtil.computeHeading(origin, GeoPoint(0.0, 1.0)), 1e-9)
        assertEquals(-90.0, SphericalUtil.computeHeading(origin, GeoPoint(0.0, -1.0)), 1e-9)
        assertEquals(-180.0, SphericalUtil.computeHeading(origin, GeoPoint(-1.0, 0.0)), 1e-9)
    }
}
