/*
 * Draws a point-of-interest marker with its title placed above, below, left of or right of the
 * icon. It draws only within a configurable zoom range and only when the marker is on screen. The
 * draw override filters by zoom and viewport, then hands off to a private draw that paints the
 * icon and places the title using the pixel position computed by the base Marker. Removing the
 * marker also posts a hide event through the shared event view model.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable

import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class InterestWithLabel(mv: MapView) : Marker(mv) {
    private var minDisplayZoom: Int = 0

    var textPaint: Paint = Paint()
    private var titleShow: Boolean = true
    private var maxDisplayZoom: Int = 29

    private var titleColor = Color.WHITE
    /**
     * Title placement code: 1 above, 2 below, 3 left, 4 right. Any other value draws no title.
     * This field shadows Marker's position, so getPosition() is used for the geographic point.
     */
    private var position = 1

    init {
        textPaint.color = Color.WHITE
        textPaint.textSize = Utils.sp2px(appContext, 15F).toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    var is_locate = false

    override fun draw(c: Canvas, osmv: MapView?, shadow: Boolean) {
        if (osmv!!.zoomLevelDouble >= minDisplayZoom && osmv!!.zoomLevelDouble <= maxDisplayZoom) {
            this.setVisible(true)
            if (osmv.boundingBox.contains(getPosition())) {
                draw(c, osmv!!)
            }
        } else {
            this.setVisible(false)
        }
    }

    private fun draw(c: Canvas, osmv: MapView) {
        super.draw(c, osmv, false)
        // mPositionPixels is filled by super.draw for the current frame, so it must be read after
        // that call.
        val position = mPositionPixels
        if (titleShow && title != null && !CacheUtil.hideAllCollectionTitle) {
            when (this.position) {
                // Above the icon: y moves up by the icon height plus 10 px. For example, y 500
                // with a 48 px icon puts the baseline at 442.
                1 -> c.drawText(
                    title,
                    position.x.toFloat(),
                        (position.y - icon.intrinsicHeight - 10).toFloat(),
                    textPaint
                )
                2 -> c.drawText(
                    title,
                    position.x.toFloat(),
                    (position.y + textPaint.textSize + 10).toFloat(),
                    textPaint
                )
                // Shifts left by half the estimated text width plus half the icon width. With 45
                // px text, a 4-character title and a 48 px icon, x moves 90 + 24 = 114 px left,
                // and CENTER alignment centres the title on that x.
                3 -> c.drawText(
                    title,
                    (position.x - (textPaint.textSize * title.length / 2)-icon.intrinsicWidth/2),
                    (position.y - (icon.intrinsicHeight/2) + (textPaint.textSize / 2)),
                    textPaint
                )
                4 -> c.drawText(
                    title,
                    (position.x + (textPaint.textSize * title.length / 2)+icon.intrinsicWidth/2),
                    (position.y - (icon.intrinsicHeight/2) + (textPaint.textSize / 2)),
                    textPaint
                )
            }

        }

    }

    /**
     * Size is given in sp and stored in pixels, which also changes the offsets used by placements
     * 2 to 4.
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
    fun setTilePosition(textPosition: Int) {
        position = textPosition
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
    }

    override fun remove(mapView: MapView?) {
        super.remove(mapView)
        // postValue hands the event to the main thread, so remove can be called from any thread.
        eventViewModel.hideRewriteViewEvent.postValue(true)
    }
    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }
}
