/*
 * Renders text as a QR code bitmap. When a logo is given, the code is placed on a white card with
 * optional title and tip text and the logo in the center. generateQRCode encodes the content into
 * a square bit matrix, paints each cell with the foreground or background color, then passes the
 * bitmap to addLogoToQRCode. Any exception thrown while encoding or building the bitmap yields
 * null.
 */
package com.welrivia.app.core.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import me.hgj.jetpackmvvm.base.appContext

object QrCodeUtil {
    fun generateQRCode(
        content: String?,
        size: Int,
        foregroundColor: Int,
        backgroundColor: Int,
        logo: Bitmap?,
        title: String,
        tips: String
    ): Bitmap? {
        return try {
            val writer = MultiFormatWriter()
            // size serves as both width and height, so the matrix and the pixel array are size ×
            // size.
            val matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, QRCodeEncoder.HINTS)
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    if (matrix[x, y]) {
                        // Pixels are stored row by row, so cell (x, y) lands at index y·size + x,
                        // matching the stride of size given to setPixels.
                        pixels[y * size + x] = foregroundColor
                    } else {
                        pixels[y * size + x] = backgroundColor
                    }
                }
            }
            val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            addLogoToQRCode(bitmap, logo,title,tips)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Without a logo, the plain code is returned and title and tips are dropped. The card is 30 dp
     * wider and taller than the code, split evenly on each side. If padding comes out at 90 px for
     * a 600 px code, the card is 690 × 690 with the code at (45, 45). The title baseline is at y =
     * 30 with 30 px text, and the tips baseline is at y = 690 − 22 = 668 with 18 px text.
     */
    private fun addLogoToQRCode(src: Bitmap?, logo: Bitmap?, title: String, tips: String): Bitmap? {
        if (src == null || logo == null) {
            return src
        }
        val padding = Utils.dip2px(appContext, 30f)
        val width = src.width + padding
        val height = src.height + padding
        val logoWidth = logo.width
        val logoHeight = logo.height
        // Scales the logo to one eighth of the code's width: a 150 px logo on a 600 px code gets
        // 0.5 and draws 75 px wide.
        val logoScale: Float = src.width * 1.0f / 8 / logoWidth
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(newBitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(src, padding / 2f, padding / 2f, null)
            if (title != ""){
                val paint = Paint()
                paint.color = Color.BLACK
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12f
                paint.textSize = padding / 3.0f
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(title, (width / 2).toFloat(), (padding / 3).toFloat(), paint)
            }
            if (tips != ""){
                val paint = Paint()
                paint.color = Color.BLACK
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12f
                paint.textSize = padding / 5.0f
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(tips, (width / 2).toFloat(), (height - padding / 4).toFloat(), paint)
            }


            // Scaling about the card center keeps the logo, drawn centered in unscaled
            // coordinates, centered after scaling.
            canvas.scale(logoScale, logoScale, (width / 2).toFloat(), (height / 2).toFloat())
            canvas.drawBitmap(logo, ((width - logoWidth) / 2).toFloat(), ((height - logoHeight) / 2).toFloat(), null)
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newBitmap
    }
}
