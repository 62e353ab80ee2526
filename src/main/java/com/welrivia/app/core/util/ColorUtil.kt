package com.welrivia.app.core.util

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

/**
 * The colour filter of the map's dark mode: inverts the tile colours.
 */
object ColorUtil {

    fun getColorFilter(): ColorFilter {
        val invert = ColorMatrix(
            floatArrayOf(
                -1f, 0f, 0f, 0f, 255f,
                0f, -1f, 0f, 0f, 255f,
                0f, 0f, -1f, 0f, 255f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        return ColorMatrixColorFilter(invert)
    }
}
