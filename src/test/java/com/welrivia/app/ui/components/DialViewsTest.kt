package com.welrivia.app.ui.components

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.welrivia.app.data.model.bean.location.SatelliteBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Compass page: CompassView's dial turned as CompassFragment.run turns it; satellite view: GpsSkyView's
 * place of a satellite from its azimuth and elevation. Both drawn to a Bitmap and read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun compassDialPutsNorthOppositeTheHeading() {
        // Facing east (heading 90): CompassFragment turns the dial by 360 - heading, so north is on the left.
        val bitmap = draw(CompassView(activity).apply { updateDirection(360 - 90f) })
        val radius = SIZE / 2f * 0.8f
        // The red N, less the fixed red pointer drawn upright over the top half of the centre line.
        val letter = centroid(bitmap) { x, y, pixel ->
            Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80 &&
                !(Math.abs(x - SIZE / 2) <= 2 && y < SIZE / 2)
        }
        // The N is drawn 0.6 radius from the centre: left of the centre, at mid height.
        assertEquals(SIZE / 2f - radius * 0.6f, letter.first, radius * 0.1f)
        assertEquals(SIZE / 2f, letter.second, radius * 0.15f)
    }

    @Test
    fun skyPlotPlacesSatellitesByAzimuthAndElevation() {
        val radius = SIZE / 2f * 0.9f
        // East on the horizon: the rim on the right; overhead: the centre; north at 45 degrees: halfway up.
        for ((azimuth, elevation, expected) in listOf(
            Triple(90f, 0f, SIZE / 2f + radius to SIZE / 2f),
            Triple(0f, 90f, SIZE / 2f to SIZE / 2f),
            Triple(0f, 45f, SIZE / 2f to SIZE / 2f - radius / 2f),
            Triple(180f, 0f, SIZE / 2f to SIZE / 2f + radius)
        )) {
            val view = GpsSkyView(activity)
            view.setStatus(arrayListOf(SatelliteBean(7, 1, 45f, azimuth, elevation, true, true, true)))
            val at = satelliteAt(view)
            assertEquals("x of azimuth $azimuth elevation $elevation", expected.first, at.first, 2f)
            assertEquals("y of azimuth $azimuth elevation $elevation", expected.second, at.second, 2f)
        }
        // Facing east (SatelliteFragment passes the heading): the plot turns so that east is up.
        val turned = GpsSkyView(activity).apply {
            setStatus(arrayListOf(SatelliteBean(7, 1, 45f, 90f, 0f, true, true, true)))
            onOrientationChanged(90f)
        }
        val at = satelliteAt(turned)
        assertEquals(SIZE / 2f, at.first, 2f)
        assertEquals(SIZE / 2f - radius, at.second, 2f)
    }

    private fun draw(view: View): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, SIZE, SIZE)
        return Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** Where the view drew its satellite: a GPS one used in the fix with a strong signal is a green disc. */
    private fun satelliteAt(view: GpsSkyView) = centroid(draw(view)) { _, _, pixel ->
        Color.green(pixel) > 200 && Color.red(pixel) < 80 && Color.blue(pixel) < 80
    }

    /** Mean position of the pixels that match. */
    private fun centroid(bitmap: Bitmap, matches: (Int, Int, Int) -> Boolean): Pair<Float, Float> {
        var sumX = 0.0
        var sumY = 0.0
        var count = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            if (matches(x, y, bitmap.getPixel(x, y))) {
                sumX += x
                sumY += y
                count++
            }
        }
        check(count > 0) { "nothing drawn in that colour" }
        return (sumX / count).toFloat() to (sumY / count).toFloat()
    }

    private companion object {
        const val SIZE = 400
    }
}
