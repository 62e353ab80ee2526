/*
 * Draws an osmdroid polygon and, on top of it, a centred text label at a coordinate set
 * separately. Both are drawn only while the map zoom is inside a configurable range. The draw
 * override applies the zoom filter, then hands off to a private draw that paints the polygon,
 * converts the label coordinate to pixels and writes the title. Call setEllipseCoord before the
 * first draw, or the label sits at (0, 0).
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon

class EllipseWidthLabel : Polygon {
    var is_locate: Boolean = false
        private set

    var textPaint: Paint = Paint()
    private lateinit var mPaint: Paint

    private var titleShow: Boolean = true
    /**
     * Zoom bounds are inclusive, so with the defaults 0 and 29 the overlay draws at every zoom
     * from 0 through 29.
     */
    private var minDisplayZoom: Int = 0

    private var maxDisplayZoom: Int = 29

    private var titleColor = Color.WHITE

    //    注册mapview
    private var mMapView: MapView? = null

    //    椭圆圆心位置
    private var ellipseCoord: GeoPoint = GeoPoint(0, 0)


    constructor(mapView: MapView) : super() {
        mMapView = mapView
        mPaint = Paint()
        mPaint.setFilterBitmap(true)
        textPaint.color = titleColor
        // Text size is 15 sp converted to pixels. CENTER alignment makes the projected x the
        // horizontal middle of the title.
        textPaint.textSize = Utils.sp2px(appContext, 15F).toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    fun setEllipseCoord(p: GeoPoint) {
        ellipseCoord = p
    }

    override fun draw(pCanvas: Canvas?, pMapView: MapView?, pShadow: Boolean) {
        if (pMapView!!.zoomLevelDouble >= minDisplayZoom && pMapView!!.zoomLevelDouble <= maxDisplayZoom) {
            pCanvas?.let {
                draw(it, pMapView)
            }
        }
    }

    private fun draw(c: Canvas, osmv: MapView) {
        super.draw(c, osmv, false);
        val point = Point()
        // Projects with the MapView given to the constructor, not the one passed to draw. If
        // onDetach has cleared that reference, the point stays at (0, 0).
        this.mMapView?.projection?.toPixels(this.ellipseCoord, point)
        // The title is skipped when it is empty or when the global CacheUtil flag hides all
        // collection titles.
        if (titleShow && title != "" && !CacheUtil.hideAllCollectionTitle) {
            c.drawText(title, point.x.toFloat(), point.y.toFloat(), textPaint)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Needs the MapView from the constructor, so call it before onDetach clears that reference.
     */
    fun remove() {
        mMapView!!.overlays.remove(this@EllipseWidthLabel)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDetach(mapView: MapView?) {
        mMapView = null
        super.onDetach(mapView)
    }

    fun setTitleShow(show: Boolean) {
        titleShow = show
    }

    fun setTitleColor1(textColor: Int) {
        titleColor = textColor
        textPaint.setColor(textColor)
    }

    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }
}
