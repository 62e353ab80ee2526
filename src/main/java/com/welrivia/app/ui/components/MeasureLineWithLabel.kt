/*
 * Draws a measurement polyline on an osmdroid map. Each vertex after the first is labelled with
 * the running distance and the heading of the segment that reaches it, and the first vertex gets a
 * start label. The overriding draw filters by zoom range and visible area, then the private draw
 * paints the line, a title at the bounding-box centre and the labels. When Global.drawMapDataType
 * is 5, points recorded through addPoint get grey rings and a dashed segment to the map centre,
 * labelled with the total including that segment. Otherwise the outline turns red and thicker
 * while the info window is open. setDrag puts a draggable marker on each vertex whose drags
 * rewrite the points through setPoints, and quitDrag or remove take the markers away.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable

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

import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

class MeasureLineWithLabel(mv: MapView?) : Polyline(mv) {
    /**
     * When Global.drawMapDataType is 5, this selects drawTextPaint over textPaint for the start
     * and segment labels, and those labels then ignore the hide-all-titles setting.
     */
    var is_draw: Boolean = false
    var is_locate: Boolean = false

    /**
     * Running distance in metres, reset to zero at the start of every private draw and summed
     * segment by segment, so each label shows the total from the first point rather than the
     * segment length.
     */
    private var dis: Double = 0.0
    var textPaint = Paint()

    // 绘制模式下的标注文字画笔
    var drawTextPaint = Paint()

    private var titleShow = true
    /**
     * Inclusive zoom bounds checked in the overriding draw; setMaxMinZoom changes them.
     */
    private var minDisplayZoom = 0
    private var maxDisplayZoom = 29
    private val mMapView = mv
    private var titleColor = Color.WHITE
    /**
     * Points that came in through addPoint, kept apart from the polyline's own point list. Only
     * these get rings and the dashed segment to the map centre, and setPoints drops the newest
     * one.
     */
    private var addPoint = ArrayList<GeoPoint>()
    /**
     * Reused for each ring so drawing allocates no rectangle per point.
     */
    private val mCircleRectF = RectF()

    //定义相应的边界相关变量
    private var defaultColor:Int=CacheUtil.getMeasureLineColor()
    /**
     * Read from CacheUtil when the object is built. Outside type 5, draw resets the outline paint
     * to these on every pass, so writing outlinePaint directly does not last;
     * setDefaultColorAndWidth does.
     */
    private var defaultOutLineWidth=CacheUtil.getMeasureLineWidth()

    init {
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f).toFloat()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        drawTextPaint.color = CacheUtil.getTitleColor()
        drawTextPaint.textSize = Utils.sp2px(appContext, 15f).toFloat()
        drawTextPaint.isAntiAlias = true
        drawTextPaint.textAlign = Paint.Align.CENTER
    }


    override fun draw(c: Canvas, pMapView: MapView, pShadow: Boolean) {
        val zoomLevelDouble = pMapView.zoomLevelDouble
        // Both bounds are inclusive, so with min 0 and max 29 a zoom of 29.0 still draws and 29.5
        // does not.
        if (zoomLevelDouble >= minDisplayZoom && pMapView.zoomLevelDouble <= maxDisplayZoom) {
            // Skips drawing when the line's bounding box lies outside the visible area.
            if (pMapView.boundingBox.overlaps(mOutline.boundingBox, pMapView.zoomLevelDouble)) {
                draw(c, pMapView)
            }
        }
    }

    /**
     * Stores the new defaults and applies them to the outline at once, so the later resets in draw
     * keep these values.
     */
    fun setDefaultColorAndWidth(color:Int, strokeWith:Int){
        defaultColor=color
        defaultOutLineWidth=strokeWith
        this.outlinePaint.color=color
        this.outlinePaint.strokeWidth=strokeWith.toFloat()
    }

    private fun draw(c: Canvas, osmv: MapView?) {
        // Draws the line itself with shadow false, before the labels so the text lies on top.
        super.draw(c, osmv, false)

        // 在外框中心绘制标题
        if (titleShow && title != null && !CacheUtil.getHideAllCollectionTitle()) {
            // getCenter projects the centre of the outline's bounding box, which for a bent line
            // may lie off the line.
            c.drawText(title, getCenter().x, getCenter().y, textPaint)
        }

        val actualPoints = actualPoints
        dis = 0.0
        for (i in actualPoints.indices) {
            // Only the first point gets the start label, as it has no distance yet.
            if (i == 0) {
                val point: Point? = mMapView?.projection?.toPixels(actualPoints[i], Point())
                if (point != null) {
                    if (Global.drawMapDataType == 5 && is_draw) {
                        c.drawText("起点", point.x.toFloat(), point.y.toFloat(), drawTextPaint)
                    } else if (!CacheUtil.getHideAllCollectionTitle()) {
                        c.drawText("起点", point.x.toFloat(), point.y.toFloat(), textPaint)
                    }
                }
            }

            // Every point but the last looks ahead to the next one and puts the label there, so
            // with A, B, C labels appear at B and C.
            if (i <= actualPoints.size - 2) {
                val nextPoint: Point? = mMapView?.projection?.toPixels(actualPoints[i + 1], Point())

                if (nextPoint != null) {
                    // With AB of 600 m and BC of 700 m, the label at B shows 600.00 and the one at
                    // C shows the 1300 m total.
                    dis += actualPoints[i].distanceToAsDouble(actualPoints[i + 1])

                    // 采用航向作为角度
                    var Angle = SphericalUtil.computeHeading(actualPoints[i], actualPoints[i + 1])
                    // Maps the heading into (0, 360]: -45 becomes 315, and 0 becomes 360.
                    if (Angle <= 0) {
                        Angle += 360
                    }

                    var bl = Utils.format(dis, "0.00") + "米"
                    // Above 1000 m the unit switches to kilometres, so 1300 m shows as 1.30, while
                    // exactly 1000 m stays in metres.
                    if (dis > 1000) {
                        bl = Utils.format(dis / 1000, "0.00") + "公里"
                    }
                    bl = bl + "/" + Utils.format(Angle, "0.00") + "°"

                    if (Global.drawMapDataType == 5 && is_draw ) {
                        c.drawText(bl, nextPoint.x.toFloat(), nextPoint.y.toFloat(), drawTextPaint)
                    } else if (!CacheUtil.getHideAllCollectionTitle()) {
                        c.drawText(bl, nextPoint.x.toFloat(), nextPoint.y.toFloat(), textPaint)
                    }
                }
            }
        }

        // This runs after the segment labels, so dis already holds the full length of the line.
        if(Global.drawMapDataType==5){
            for(ad in addPoint){
                val adPoint: Point = Point()
                mMapView?.projection?.toPixels(ad, adPoint)
                // The square's side is the stroke width and the ring is stroked with that same
                // width, so each recorded point shows as a grey dot about twice the line width
                // across.
                mCircleRectF.set(
                    adPoint.x - outlinePaint.strokeWidth / 2,
                    adPoint.y - outlinePaint.strokeWidth / 2,
                    adPoint.x + outlinePaint.strokeWidth / 2,
                    adPoint.y + outlinePaint.strokeWidth / 2
                )
                val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = outlinePaint.strokeWidth
                paint.color = Color.parseColor("#E1E1E1")
                c.drawArc(mCircleRectF, 0f, 360f, false, paint)
            }
            // Only the newest recorded point connects to the map centre, which follows panning and
            // previews the next segment.
            if(addPoint.size>=1){
                val p=Paint()
                p.style= Paint.Style.STROKE
                p.strokeWidth=defaultOutLineWidth.toFloat()
                p.color=defaultColor
                p.pathEffect= DashPathEffect(floatArrayOf(10f,10f),0f)
                val lastAdPoi = addPoint[addPoint.size-1]
                val adPoint: Point = Point()
                val centerPoint:Point=Point()
                // Throws if the line was built without a map view.
                mMapView!!.projection?.toPixels(lastAdPoi, adPoint)
                // 以地图中心点为终点
                mMapView.projection?.toPixels(mMapView.mapCenter as GeoPoint, centerPoint)
                c.drawLine(adPoint.x.toFloat(), adPoint.y.toFloat(), centerPoint.x.toFloat(), centerPoint.y.toFloat(), p)
                val lastPoint = addPoint[addPoint.size-1]
                // 采用航向作为角度
                val mapCenterPoint = mMapView.projection?.toPixels(mMapView.mapCenter, Point())
                if(mapCenterPoint!=null){
                    // Adds the pending segment to the total, so the centre label shows the length
                    // as if the centre were the next point.
                    dis += (mMapView.mapCenter as GeoPoint).distanceToAsDouble(lastPoint)
                    var Angle = SphericalUtil.computeHeading(lastPoint as IGeoPoint, mMapView.mapCenter as GeoPoint)
                    if (Angle <= 0) {
                        Angle += 360
                    }
                    var bl = Utils.format(Angle, "0.00") + "°"
                    var dl =Utils.format(dis, "0.00") + "米"
                    if (dis > 1000) {
                        dl =Utils.format(dis / 1000, "0.00") + "公里"
                    }
                    bl = "$dl/$bl"
                    // Always uses drawTextPaint, even when all titles are hidden.
                    c.drawText(bl, mapCenterPoint.x.toFloat(), mapCenterPoint.y.toFloat(), drawTextPaint)
                }
            }

        } else {
            // Highlights the line while its info window is open and resets it otherwise; both
            // branches invalidate the map, which requests another draw.
            if (infoWindow != null && infoWindow.isOpen) {
                outlinePaint.color = Color.RED
                outlinePaint.strokeWidth = defaultOutLineWidth+5f
                osmv?.invalidate()
            } else {
                outlinePaint.color = defaultColor
                outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
                osmv?.invalidate()
            }
        }
    }

    override fun addPoint(p: GeoPoint?) {
        // Lets super store the point, then records non-null points in the local list too.
        super.addPoint(p)
        if (p != null) {
            addPoint.add(p)
        }
    }

    override fun setPoints(points: MutableList<GeoPoint>?) {
        super.setPoints(points)

        // Each call drops the newest recorded point, and the drag listener calls this on every
        // drag move, so dragging also shrinks the recorded list.
        if(addPoint.size>0){
            addPoint.removeAt(addPoint.size-1)
        }
    }



    private val markerArr = ArrayList<Marker>()

    /**
     * Old markers are removed first, so calling this twice leaves one set of markers.
     */
    fun setDrag() {
        //先清除所有Marker
        for (marker in markerArr) {
            marker.remove(mMapView)
        }
        markerArr.clear()

        //添加所有Marker
        var intArr = ArrayList<GeoPoint>()
        // Copy shared by every marker's listener; each drag writes into it and passes the whole
        // list to setPoints.
        for (i in points) {
            intArr.add(i)
        }

        for (i in intArr.indices) {
            val marker = Marker(mMapView)
            marker.position = intArr[i]
            marker.isDraggable = true
            // The id is the line id, an underscore and the point index; the listener reads the
            // index back as the second underscore-separated field.
            marker.id = id + "_" + i
            marker.infoWindow = null
            markerArr.add(marker)
            // Icon side is twice the stroke width plus 10, in dp, so a 5 px stroke gives 20 dp.
            Glide.with(appContext).load(R.drawable.ic_drag)
                .apply(RequestOptions().placeholder(R.drawable.ic_drag).error(R.drawable.ic_drag))
                .override(
                    Utils.dip2px(appContext,
                        outlinePaint.strokeWidth * 2 + 10).toInt(),
                    Utils.dip2px(appContext,
                        outlinePaint.strokeWidth * 2 + 10).toInt())
                .into(object : CustomTarget<Drawable?>() {
                    // A marker is tracked in markerArr at once, and shown only once its icon
                    // arrives, if it is still tracked then.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?,
                    ) {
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

            //region 添加事件监听
            marker.setOnMarkerDragListener(object : Marker.OnMarkerDragListener {
                override fun onMarkerDrag(marker: Marker?) {
                    // Only indexes inside the copied list are written back; the list then replaces
                    // the line's points, which changes the labels on the next draw.
                    if (intArr.size > marker!!.id.split("_")[1].toInt()) {
                        intArr[marker.id.split("_")[1].toInt()] = marker.position
                        this@MeasureLineWithLabel.setPoints(intArr)
                    }
                }

                override fun onMarkerDragStart(marker: Marker?) {
                    VibrateUtils.vibrate(100)
                }

                override fun onMarkerDragEnd(marker: Marker?) {

                }
            })
//endregion
        }
    }

    /**
     * Removes the drag markers but keeps the line. Markers whose icon is still loading are never
     * added, because their load callback checks markerArr.
     */
    fun quitDrag() {
        //清除所有Marker
        for (marker in markerArr) {
            marker.remove(mMapView)
        }
        markerArr.clear()
        mMapView?.invalidate()
    }

    fun remove() {
        // Clears the recorded points and markers and signals through eventViewModel that the
        // rewrite view should hide. It then detaches the line from the map.
        addPoint.clear()
        quitDrag()
        eventViewModel.hideRewriteViewEvent.postValue(true)
        mMapView?.overlays?.remove(this)
        mMapView?.invalidate()
    }

    /**
     * Only affects the centre title; the start and segment labels ignore it.
     */
    fun setTitleShow(show: Boolean) {
        titleShow = show
    }

    /**
     * Changes textPaint only, so labels drawn with drawTextPaint keep the colour read from
     * CacheUtil.
     */
    fun setTitleColor1(textColor: Int) {
        titleColor = textColor
        textPaint.color = titleColor

    }

    /**
     * Like the colour setter, this resizes textPaint only and leaves drawTextPaint at 15 sp.
     */
    fun setTitleSize(size: Int) {
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat()).toFloat()
    }

    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }

    /**
     * Pixel position of the outline's bounding-box centre; throws if there is no map view or
     * projection.
     */
    private fun getCenter(): PointF {
        val center: Point? = mMapView?.projection?.toPixels(
            GeoPoint(mOutline.boundingBox.centerLatitude,
                mOutline.boundingBox.centerLongitude), Point())
        return PointF(center!!.x.toFloat(), center.y.toFloat())
    }

}
