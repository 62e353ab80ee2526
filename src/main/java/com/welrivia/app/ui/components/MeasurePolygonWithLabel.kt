/*
 * Draws a measured polygon on an osmdroid map. Besides the polygon itself, it writes a title, a
 * start label and the area in three units on the canvas. In drawing mode 6 it also rings each
 * added vertex and draws a dashed line from the last one to the map centre. The public draw checks
 * zoom and viewport, then hands off to the private draw, which invalidates the map each pass.
 * setDrag puts draggable handles on the vertices and rewrites the points through setPoints as they
 * move; quitDrag and remove take the handles down.
 */
package com.welrivia.app.ui.components

import android.graphics.drawable.Drawable
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.VibrateUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon

class MeasurePolygonWithLabel(mv: MapView?) : Polygon(mv) {
    private var minDisplayZoom = 0
    private var maxDisplayZoom = 29
    private var titleColor = Color.WHITE
    var textPaint = Paint()
    var is_draw = false
    /**
     * Holds the vertices passed to addPoint, kept apart from the polygon's own points. Only mode 6
     * reads it, for the vertex rings and the dashed line, and each setPoints call drops its last
     * entry.
     */
    private var addPoint: ArrayList<GeoPoint> = ArrayList()
    var is_locate = false
    private var drawTextPaint = Paint()
    private val mCircleRectF = RectF()
    /**
     * Read once from CacheUtil at construction and changed only by setDefaultColorAndWidth. In
     * modes other than 6, draw puts these back on the outline while the info window is closed.
     */
    private var defaultColor = CacheUtil.getMeasureLineColor()
    private var defaultOutLineWidth = CacheUtil.getMeasureLineWidth()
    private var titleShow = true

    val markerArr = ArrayList<Marker>()
    val mMapView = mv

    override fun draw(c: Canvas, pMapView: MapView?, shadow: Boolean) {


        // pMapView must be non-null because of the !!. The zoom bounds are inclusive, 0..29 by
        // default. The overlap test on the outline's bounding box skips polygons that are off
        // screen. The shadow flag is ignored; the private draw always passes false.
        if (pMapView?.zoomLevelDouble!! >= minDisplayZoom
            && pMapView.zoomLevelDouble <= maxDisplayZoom
            && pMapView.boundingBox.overlaps(mOutline.boundingBox, pMapView.zoomLevelDouble)
        ) {
            draw(c, pMapView)
        }
    }

    /**
     * 默认样式的颜色和宽度
     */
    fun setDefaultColorAndWidth(color: Int, strokeWith: Int) {
        defaultColor = color
        defaultOutLineWidth = strokeWith
        outlinePaint.color = color
        outlinePaint.strokeWidth = strokeWith.toFloat()
    }

    init {
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f).toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER

        drawTextPaint.color = CacheUtil.getMeasureTitleColor()
        drawTextPaint.textSize = Utils.sp2px(appContext, 15f).toFloat()
        drawTextPaint.isAntiAlias = true
        drawTextPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * super.draw runs first so all labels land on top of the fill and outline. points must hold at
     * least one entry, or the index reads below throw.
     */
    private fun draw(c: Canvas, osmv: MapView?) {
        super.draw(c, osmv, false)

        //绘制标题
        if (titleShow && title != null && !CacheUtil.getHideAllCollectionTitle()) {
            c.drawText(title, getCenter().x, getCenter().y, textPaint)
        }

        // lastPoint is used only to null-check the projection below. The start label is placed at
        // the pixel of the first point, despite the name lastPixel.
        val lastPoint = points[points.size - 1]
        val firstPoint = points[0]
        val lastPixel = this.mMapView?.projection?.toPixels(firstPoint, Point())
        if (lastPixel != null) {
            // In mode 6 with is_draw set, labels use drawTextPaint, whose colour comes from the
            // cached title colour, and ignore the hide-all setting. Otherwise they use textPaint
            // and obey that setting.
            if (Global.drawMapDataType == 6 && is_draw) {
                c.drawText("起点", lastPixel.x.toFloat(), lastPixel.y.toFloat(), drawTextPaint)
            } else {
                if (!CacheUtil.getHideAllCollectionTitle()) {
                    c.drawText("起点", lastPixel.x.toFloat(), lastPixel.y.toFloat(), textPaint)
                }
            }
        }

        //显示面积
        val area: Double = SphericalUtil.computeArea(actualPoints)
        // Area in square metres from actualPoints. Above 10000 it is shown in km², so 50000 gives
        // "0.05km²" and 800 gives "800.00m²".
        var s = ""
        if (area > 10000) {
            //m2转化为km2
            s = Utils.format(area / 1000000, "0.00") + "km\u00B2"
        } else {
            s = Utils.format(area, "0.00") + "m\u00B2"
        }


        var mu = Utils.format(area / 666.67, "0.00") + "亩"
        // Both extra units divide the same area. For example, 50000 / 10000 shows "5.00" with its
        // suffix.
        var page = Utils.format(area / 10000, "0.00") + "公顷"

        //在中心绘制
        val centerPixel = this.mMapView?.projection?.toPixels(lastPoint, Point())

        // centerPixel only guards against a missing projection; the text itself is centred on
        // getCenter(). Line spacing is 30 px in draw mode and 50 px otherwise.
        if (centerPixel != null) {
            if (Global.drawMapDataType == 6 && is_draw) {
                c.drawText("面积：$s", getCenter().x, (getCenter().y + 30), drawTextPaint)
                c.drawText(mu, getCenter().x, (getCenter().y + 60), drawTextPaint)
                c.drawText(page, getCenter().x, (getCenter().y + 90), drawTextPaint)
            } else {
                if (!CacheUtil.getHideAllCollectionTitle()) {

                    c.drawText("面积：$s",
                        getCenter().x,
                        getCenter().y + 50,
                        textPaint)
                    c.drawText(mu,
                        getCenter().x,
                        getCenter().y + 100,
                        textPaint)
                    c.drawText(page,
                        getCenter().x,
                        getCenter().y + 150,
                        textPaint)
                }
            }
        }


        // Each added vertex gets a ring whose diameter equals the outline stroke width. The ring
        // takes its alpha from the fill paint and a fixed light grey colour.
        if (Global.drawMapDataType == 6) {

            addPoint.forEach {
                var point = Point()
                this.mMapView?.projection?.toPixels(it, point)
                mCircleRectF.set(
                    (point.x - outlinePaint.strokeWidth / 2),
                    (point.y - outlinePaint.strokeWidth / 2),
                    (point.x + outlinePaint.strokeWidth / 2),
                    (point.y + outlinePaint.strokeWidth / 2)
                )
                //在每个新增点上画圆
                var lastPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                lastPaint.style = Paint.Style.STROKE
                lastPaint.strokeWidth = outlinePaint.strokeWidth
                lastPaint.alpha = fillPaint.alpha
                lastPaint.color = Color.parseColor("#E1E1E1")
                c.drawArc(mCircleRectF, 0f, 360f, false, lastPaint)
            }
            // A dashed line, 10 px on and 10 px off, runs from the last added vertex to the
            // current map centre. Since draw invalidates every frame, the line follows the map as
            // it pans.
            if (addPoint.size >= 1) {

                var paint = Paint()
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = defaultOutLineWidth.toFloat()
                paint.color = defaultColor
                paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)


                var lastPoint = addPoint[addPoint.size - 1]

                var lastPixel = Point()
                var currentPixel = Point()
                this.mMapView!!.projection?.toPixels(lastPoint, lastPixel)
                this.mMapView.projection?.toPixels(this.mMapView.mapCenter as GeoPoint, currentPixel)

                c.drawLine(
                    lastPixel.x.toFloat(),
                    lastPixel.y.toFloat(),
                    currentPixel.x.toFloat(),
                    currentPixel.y.toFloat(),
                    paint
                )
            }
        } else {
            // Red with 5 px of extra width while the info window is open. Because super.draw has
            // already run, the change shows on the next frame.
            if (infoWindow != null && infoWindow.isOpen) {
                outlinePaint.color = Color.RED
                outlinePaint.strokeWidth = defaultOutLineWidth + 5f
            } else {
                outlinePaint.color = defaultColor
                outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
            }
        }

        // Invalidating inside draw schedules another frame, so the map keeps redrawing while this
        // overlay is visible.
        osmv?.invalidate()
    }

    /**
     * Null points are passed to the superclass but are not recorded in the local list.
     */
    override fun addPoint(p: GeoPoint?) {
        super.addPoint(p)
        if (p != null) {
            addPoint.add(p)
        }
    }

    /**
     * This trims the local list on every call, including the calls made while a handle is dragged.
     */
    override fun setPoints(points: MutableList<GeoPoint>?) {
        super.setPoints(points)
        if (addPoint.size > 0) {
            addPoint.removeAt(addPoint.size - 1)
        }
    }

    /**
     * Removes any old handles first, then copies the points into one list shared by every handle's
     * listener. That way successive drags build on each other.
     */
    fun setDrag() {

        markerArr.forEach {
            it.remove(mMapView)
        }
        markerArr.clear()

        val points = ArrayList<GeoPoint>()
        getPoints().forEach {
            points.add(it)
        }

        // When the ring is closed (last point equals first), the closing point gets no handle of
        // its own; vertex 0's handle moves both.
        points.forEachIndexed { index, geoPoint ->

            if (index == points.size - 1 && points[index] == points[0]) {
                return@forEachIndexed
            }

            // The handle id is the overlay id, an underscore, then the vertex index. onMarkerDrag
            // reads the index back from this id.
            var marker = Marker(mMapView).apply {
                position = points[index]
                isDraggable = true
                setId("${this@MeasurePolygonWithLabel.id}_${index}")
                infoWindow = null
            }
            markerArr.add(marker)

            Glide.with(appContext)
                .load(R.drawable.ic_drag)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_drag)
                        .error(R.drawable.ic_drag)
                )
                .override(Utils.dip2px(appContext, (10 + 2 * outlinePaint.strokeWidth).toFloat()),
                    Utils.dip2px(appContext, (10 + 2 * outlinePaint.strokeWidth).toFloat()))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The handle is tracked in markerArr at once and put on the map only once
                        // its icon has loaded, if it is still tracked. Its size is 10 + 2 × stroke
                        // width in dp.
                        if (!markerArr.contains(marker)) {
                            return
                        }
                        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
                        marker.icon = resource
                        mMapView!!.overlays.add(marker)
                        mMapView.invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })

            marker.setOnMarkerDragListener(object : Marker.OnMarkerDragListener {
                override fun onMarkerDragEnd(marker: Marker?) {

                }

                override fun onMarkerDrag(marker: Marker?) {
                    // split takes the segment after the first underscore, so the index parses
                    // correctly only when the overlay id has no underscore. For a closed ring of 5
                    // points, dragging handle 0 updates indexes 0 and 4 before setPoints.
                    var markerId = marker!!.id.split("_")[1].toInt()
                    if (points.size > markerId) {
                        points.set(markerId, marker.position)

                        if (markerId == 0) {
                            if (points[points.size - 1] == points[0]) {
                                points.set(points.size - 1, marker.position)
                            }
                        }

                        setPoints(points)
                        mMapView!!.invalidate()
                    }

                }

                // Vibrates for 100 ms when a drag begins.
                override fun onMarkerDragStart(marker: Marker?) {
                    VibrateUtils.vibrate(100)
                }
            })
        }
    }

    /**
     * Clearing markerArr also stops icon loads still in flight from adding their handles, through
     * the contains check in onResourceReady.
     */
    fun quitDrag() {
        markerArr.forEach {
            it.remove(this.mMapView)
        }
        markerArr.clear()
        this.mMapView?.invalidate()
    }

    /**
     * Tears down in order: handles, the added-vertex list, the posted hide event, then removal
     * from the map overlays.
     */
    fun remove() {
        quitDrag()
        addPoint.clear()
        eventViewModel.hideRewriteViewEvent.postValue(true)
        this.mMapView?.overlays?.remove(this)
        this.mMapView?.invalidate()
    }

    fun setTitleShow(show: Boolean) {
        titleShow = show
    }

    /**
     * The size is taken in sp and stored on textPaint in pixels.
     */
    fun setTitleSize(size: Int) {
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat()).toFloat()
    }

    /**
     * Both bounds are inclusive in the public draw check.
     */
    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }

    /**
     * Projects the centre of the outline's bounding box to screen pixels. This throws if the map
     * view or its projection is missing.
     */
    private fun getCenter(): PointF {
        val point =
            this.mMapView?.projection?.toPixels(
                GeoPoint(
                    mOutline.boundingBox.centerLatitude,
                    mOutline.boundingBox.centerLongitude
                ), Point()
            )
        return PointF(point!!.x.toFloat(), point.y.toFloat())
    }

    /**
     * titleColor is otherwise read only in init, so textPaint must be updated here as well for the
     * change to show.
     */
    fun setTitleColor1(textColor: Int) {
        titleColor = textColor
        textPaint.color = textColor
    }
}
