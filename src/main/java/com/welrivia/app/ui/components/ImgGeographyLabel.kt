/*
 * Shows a marker for a geotagged image and hides it when the zoom is outside a configurable range.
 * icon_url holds the image address that ImgGeographyWindow opens in its viewer. The draw override
 * checks zoom first, then whether the marker position lies inside the visible bounding box, and
 * only then falls through to the standard Marker drawing.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable

import com.welrivia.app.core.util.Utils

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class ImgGeographyLabel(mv: MapView) : Marker(mv) {
    private var minDisplayZoom: Int = 0

    var textPaint: Paint = Paint()
    var paintRect: Paint = Paint()
    private var titleShow: Boolean = true
    private var maxDisplayZoom: Int = 29

    var icon_url: String = ""

    private var titleColor = Color.WHITE

    init {
        textPaint.color = Color.WHITE
        textPaint.strokeWidth = 10F
        textPaint.textSize = Utils.sp2px(appContext, 15F).toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER

        paintRect.isAntiAlias = true
        paintRect.color = Color.WHITE
        paintRect.strokeWidth = 5F
        paintRect.style = Paint.Style.STROKE
    }

    var is_locate = false

    override fun draw(c: Canvas, osmv: MapView?, shadow: Boolean) {
        // Inclusive range check. Outside the range the marker is set invisible, and it becomes
        // visible again as soon as the zoom returns to the range.
        if (osmv!!.zoomLevelDouble >= minDisplayZoom && osmv!!.zoomLevelDouble <= maxDisplayZoom) {
            this.setVisible(true)
            // When the zoom is in range but the marker is off screen, nothing is drawn, although
            // visibility stays true.
            if (osmv.boundingBox.contains(this.position)) {
                draw(c, osmv!!)
            }
        } else {
            this.setVisible(false)
        }
    }

    private fun draw(c: Canvas, osmv: MapView) {
        super.draw(c, osmv, false)

    }

    /**
     * Size is given in sp and stored in pixels, so passing 15 restores the default size.
     */
    fun setTitleSize(size: Int) {
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat()).toFloat()
    }

    fun setTitleShow(show: Boolean) {
        titleShow = show
    }

    fun setTitleColor1(textColor: Int) {
        titleColor = textColor
        textPaint.setColor(textColor)
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
    }

    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }
}
