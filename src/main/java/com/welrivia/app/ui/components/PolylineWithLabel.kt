/*
 * Draws a polyline overlay on an osmdroid map, shown only inside a zoom range and when its
 * outline's bounding box overlaps the visible area, with an optional title at the box's centre.
 * While Global.drawMapDataType is 2, it also rings each vertex recorded through addPoint and draws
 * a dashed line from the newest one to the map centre. setDrag puts a draggable marker on each
 * vertex, and each marker's listener writes moves back into the point list. quitDrag and remove
 * take those markers off again.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

class PolylineWithLabel(mapView: MapView) : Polyline(mapView) {
    private var is_locate = false
    fun is_locate(): Boolean {
        return is_locate
    }

    fun set_locate(is_locate: Boolean) {
        this.is_locate = is_locate
    }

    /**
     * Nothing is drawn outside minDisplayZoom..maxDisplayZoom, inclusive at both ends; init sets
     * these to 0 and 29.
     */
    override fun draw(canvas: Canvas, pMapView: MapView?, shadow: Boolean) {
        pMapView!!
        if (pMapView.zoomLevelDouble >= minDisplayZoom
            && pMapView.zoomLevelDouble <= maxDisplayZoom
            && pMapView.boundingBox.overlaps(mOutline.boundingBox, pMapView.zoomLevelDouble)
        ) {
            super.draw(canvas, pMapView, false)
            // The title is skipped when titleShow is false, when no title is set, or when the
            // cached hide-all-titles setting is on.
            if (titleShow && title != null && !CacheUtil.getHideAllCollectionTitle()) {
                canvas.drawText(title, this.center.x, this.center.y, textPaint)
            }
            if (Global.drawMapDataType == 2) {
                // Ring around every vertex added while drawing
                for (geoPoint in addPoint) {
                    val point = Point()
                    mMapView.projection?.toPixels(geoPoint, point)
                    val centerX = point.x.toFloat()
                    // The indexed-set form calls RectF.set(left, top, right, bottom), giving a
                    // square one stroke width wide around the vertex. With width 8 at pixel (100,
                    // 50), it spans x 96..104 and y 46..54, so the ring's diameter equals the line
                    // width.
                    mCircleRectF[centerX - outlinePaint.strokeWidth / 2, point.y - outlinePaint.strokeWidth / 2, point.x + outlinePaint.strokeWidth / 2] =
                        point.y + outlinePaint.strokeWidth / 2
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = outlinePaint.strokeWidth
                    paint.color = Color.parseColor("#E1E1E1")
                    canvas.drawArc(mCircleRectF, 0F, 360F, false, paint)
                }
                // Dashed preview segment from the last added vertex to the map center
                if (addPoint.size >= 1) {
                    val paint = Paint()
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = defaultOutLineWidth.toFloat()
                    paint.color = defaultColor
                    val effects = DashPathEffect(floatArrayOf(10f, 10f), 0F)
                    paint.pathEffect = effects
                    val endPoint = addPoint[addPoint.size - 1]
                    val fromPoint = Point()
                    val toPoint = Point()
                    mMapView.projection?.toPixels(endPoint, fromPoint)
                    // The loose end is whatever point sits at the map centre on each redraw, so
                    // the segment follows the centre until another vertex is added.
                    mMapView.projection?.toPixels((mMapView.mapCenter as GeoPoint?)!!, toPoint)
                    canvas.drawLine(
                        fromPoint.x.toFloat(),
                        fromPoint.y.toFloat(),
                        toPoint.x.toFloat(),
                        toPoint.y.toFloat(),
                        paint
                    )
                }
            } else {
                // These paint changes come after super.draw has already stroked the line, so they
                // show on the next draw: red and 5 pixels wider while the info window is open, the
                // stored defaults otherwise.
                if (infoWindow != null && infoWindow.isOpen) {
                    outlinePaint.color = Color.RED
                    outlinePaint.strokeWidth = defaultOutLineWidth + 5f
                } else {
                    outlinePaint.color = defaultColor
                    outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
                }
            }
        }
    }

    /**
     * These are the drag handles made by setDrag. DragIconTarget checks for a handle here before
     * adding it to the map, so clearing this list also stops handles whose icons are still
     * loading.
     */
    internal val markerArr = ArrayList<Marker>()
    private var defaultColor: Int
    private var titleColor: Int
    var textPaint: Paint
    private var titleShow: Boolean
    private var defaultOutLineWidth: Int
    private var minDisplayZoom: Int
    private var maxDisplayZoom: Int

    internal val mMapView: MapView

    /**
     * Holds the vertices passed to addPoint, kept apart from the polyline's own points for the
     * ring and dashed-line drawing; null points are not recorded.
     */
    private val addPoint: ArrayList<GeoPoint> = ArrayList()
    private val mCircleRectF = RectF()

    /**
     * Updates both outlinePaint and the stored defaults, which the non-drawing branch of draw
     * restores whenever no info window is open.
     */
    fun setDefaultColorAndWidth(color: Int, strokeWidth: Int) {
        this.defaultColor = color
        this.defaultOutLineWidth = strokeWidth
        this.outlinePaint.color = defaultColor
        this.outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
    }

    override fun addPoint(geoPoint: GeoPoint?) {
        super.addPoint(geoPoint)
        if (geoPoint !== null) addPoint.add(geoPoint)
    }

    /**
     * Besides replacing the points, this drops the newest addPoint entry when one exists;
     * DragCoordsListener calls it on every drag move.
     */
    override fun setPoints(points: MutableList<GeoPoint>) {
        super.setPoints(points)
        if (this.addPoint.size > 0) this.addPoint.removeAt(this.addPoint.size - 1)
    }

    /**
     * Line colour and width come from CacheUtil. The title is white, 15 sp, and centred
     * horizontally on the point it is drawn at.
     */
    init {
        mMapView = mapView
        this.titleShow = true
        titleColor = Color.WHITE
        defaultColor = CacheUtil.getLineColor()
        defaultOutLineWidth = CacheUtil.getLineWidth()
        minDisplayZoom = 0
        maxDisplayZoom = 29

        textPaint = Paint()
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f).toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER

    }

    /**
     * Rebuilds the handles from scratch, so calling it twice still leaves one set. Each marker
     * gets the id "<polyline id>_<index>", and its icon is sized to 10 + 2 × stroke width dp, for
     * example 18 dp for width 4. A marker reaches the map only through DragIconTarget, once its
     * icon has loaded. If points is null, no handles are made.
     */
    fun setDrag() {
        for (marker in markerArr) {
            marker.remove(mMapView)
        }
        markerArr.clear()
        val coordList = this.points as ArrayList<GeoPoint>?
        if (coordList !== null) {
            val count = coordList.size
            for (i in 0 until count) {
                val marker = Marker(mMapView)
                marker.position = coordList[i]
                marker.isDraggable = true
                marker.id = this.id + '_' + i.toString()
                marker.infoWindow = null
                markerArr.add(marker)
                Glide.with(appContext)
                    .load(R.drawable.ic_drag)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_drag)
                            .error(R.drawable.ic_drag)
                    )
                    .override(
                        Utils.dip2px(
                            appContext,
                            (10 + outlinePaint.strokeWidth * 2).toFloat()
                        ),
                        Utils.dip2px(
                            appContext,
                            (10 + outlinePaint.strokeWidth * 2).toFloat()
                        )
                    )
                    .into(DragIconTarget(marker, this))
                // The listener gets this same list, updates the entry for the dragged vertex and
                // passes the whole list to setPoints.
                marker.setOnMarkerDragListener(DragCoordsListener(coordList,this))
            }
        }
    }

    /**
     * Takes every handle off the map and empties markerArr, so DragIconTarget ignores any icon
     * still loading for those handles.
     */
    fun quitDrag() {
        for (marker in markerArr) {
            marker.remove(this.mMapView)
        }
        markerArr.clear()
        mMapView?.invalidate()
    }

    /**
     * Clears the drawing-mode vertices and detaches this overlay and its drag handles, then posts
     * true to hideRewriteViewEvent.
     */
    fun remove() {
        addPoint.clear()
        mMapView?.overlays?.remove(this)
        this.quitDrag()
        eventViewModel.hideRewriteViewEvent.postValue(true)
        mMapView?.invalidate()
    }

    fun setTitleShow(titleShow: Boolean) {
        this.titleShow = titleShow
    }

    fun setTitleSize(titleSize: Int) {
        this.textPaint.textSize = Utils.sp2px(appContext, titleSize.toFloat()).toFloat()
    }

    fun setTitleColor1(titleColor: Int) {
        this.titleColor = titleColor
        this.textPaint.color = titleColor
    }

    fun setMaxMinZoom(minDisplayZoom: Int, maxDisplayZoom: Int) {
        this.minDisplayZoom = minDisplayZoom
        this.maxDisplayZoom = maxDisplayZoom
    }

    /**
     * Gives the pixel position of the outline's bounding-box centre under the current projection,
     * recomputed on each access; draw uses it as the title anchor.
     */
    private val center: PointF
        get() {
            val pt = mMapView.projection?.toPixels(
                GeoPoint(
                    mOutline.boundingBox.centerLatitude,
                    mOutline.boundingBox.centerLongitude
                ), Point()
            )
            return PointF(pt!!.x.toFloat(), pt.y.toFloat())
        }
}
