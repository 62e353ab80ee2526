/*
 * Renders a captcha string onto a 200×70 white bitmap. Each character is spaced evenly and drawn
 * in its own dark random colour with a small vertical jitter, then four random lines in the same
 * colour range are drawn over the text. The single instance holds no state between calls.
 */
package com.welrivia.app.core.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.random.Random

/**
 * Draws the captcha text sent by the server as a bitmap with noise lines.
 */
class CaptchaUtil private constructor() {

    companion object {
        private const val WIDTH = 200
        private const val HEIGHT = 70
        private const val FONT_SIZE = 50f
        private const val LINE_COUNT = 4

        @get:JvmName("instanceProperty")
        val instance: CaptchaUtil by lazy { CaptchaUtil() }

        fun getInstance(): CaptchaUtil = instance
    }

    fun createBitmap(code: String): Bitmap {
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = FONT_SIZE; isFakeBoldText = true }
        // The width is split into length+1 steps; for 4 characters the step is 40, so glyphs start
        // at x = 20, 60, 100 and 140.
        val step = WIDTH / (code.length + 1).toFloat()
        code.forEachIndexed { index, char ->
            paint.color = randomColor()
            // The baseline sits near 51.7 px and is shifted by -8 to 7 px.
            canvas.drawText(char.toString(), step * index + step / 2, HEIGHT / 2f + FONT_SIZE / 3 + Random.nextInt(-8, 8), paint)
        }
        paint.strokeWidth = 2f
        repeat(LINE_COUNT) {
            paint.color = randomColor()
            canvas.drawLine(
                Random.nextInt(WIDTH).toFloat(), Random.nextInt(HEIGHT).toFloat(),
                Random.nextInt(WIDTH).toFloat(), Random.nextInt(HEIGHT).toFloat(), paint
            )
        }
        return bitmap
    }

    private fun randomColor(): Int = Color.rgb(Random.nextInt(160), Random.nextInt(160), Random.nextInt(160))
}
