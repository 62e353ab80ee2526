/*
 * Draws a road line on an osmdroid map with start and end icon markers, an optional title, and a
 * red highlight while its info window is open. setPoints places the markers. It first takes any
 * existing markers off the map, then adds the start marker at the first point when is_first is set
 * and the end marker at the last point when is_last is set, so both flags must be set before the
 * points. Clicking either marker posts the line's is_locate flag and id to the shared click event
 * and consumes the click. remove takes the markers and the line off the map.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF

import androidx.appcompat.content.res.AppCompatResources

import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline

class DrawRoadWithLabel(mv: MapView) : Polyline(mv) {
    var is_first = false
    var is_last = false

    var is_locate = false

    private var firstMarker = MarkerWithLabel(mv)

    private var lastMarker = MarkerWithLabel(mv)

    /**
     * Not computed from the points; it only holds what setDistance stores and getDistance_2
     * returns.
     */
    private var distance: Float = 0f

    private var minDisplayZoom: Int = 0

    private var maxDisplayZoom: Int = 29

    private val mMapView: MapView?

    var  duration = 0f

    private var titleShow = false

    var road_title = ""

    var road_detail = ""

    var json = arrayListOf<DrawRoadCoordsBean>()

    private var defaultColor = CacheUtil.drawRoadColor

    private var defaultOutLineWidth = CacheUtil.drawRoadLineWidth

    fun getDistance_2(): Float {
        return distance
    }
    fun setDistance(distance: Float) {
        this.distance = distance
    }


    override fun draw(
        c: Canvas,
        pMapView: MapView,
        shadow: Boolean
    ) {
        //不显示当前图斑的缩放范围时不进行操作
        if (pMapView.zoomLevelDouble < minDisplayZoom || pMapView.zoomLevelDouble > maxDisplayZoom)
            // Outside the zoom range neither the line nor its title is drawn; the markers hide on
            // their own, using the range passed on by setMaxMinZoom.
            return
        this.draw(c, pMapView)
    }

    fun setDefaultColorAndWidth(color: Int, strokeWidth: Int) {
        defaultColor = color
        defaultOutLineWidth = strokeWidth
        this.outlinePaint.color = color
        this.outlinePaint.strokeWidth = strokeWidth.toFloat()
    }
    fun setDefaultWidth(strokeWidth: Int) {
        defaultOutLineWidth = strokeWidth
        this.outlinePaint.strokeWidth = strokeWidth.toFloat()
    }

    /**
     * 创建与返回绘制文字的画笔
     */
    var textPaint = Paint()

    private var titleColor: Int = Color.WHITE

    private fun draw(c: Canvas, osmv: MapView?) {
        super.draw(c, osmv, false)
        //绘制标题（可选）
        if (this.titleShow && this.title != null) {
            // The title is anchored at the screen position of the first point, not at the middle
            // of the line.
            c.drawText(this.title, this.getCenter().x, this.getCenter().y, this.textPaint)
        }
        // The style is changed after drawing, so the red outline, 5 px wider, appears on the next
        // frame, which invalidate asks for; once the window closes, the defaults return the same
        // way.
        if (infoWindow != null && infoWindow.isOpen) {
            //红色
            this.outlinePaint.color = Color.RED
            this.outlinePaint.strokeWidth = defaultOutLineWidth + 5.0f
            osmv?.invalidate()
        } else {

            this.outlinePaint.color = defaultColor
            this.outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
            osmv?.invalidate()
        }
    }

    override fun addPoint(p: GeoPoint?) {
        super.addPoint(p)

    }

    fun remove() {
        //移除标记
        lastMarker.remove(this.mMapView)
        firstMarker.remove(this.mMapView)
        //移除线
        this.mMapView?.overlays?.remove(this)
        this.mMapView?.invalidate()
    }
    fun setTitleShow(show: Boolean) {
        titleShow = show
    }

    fun setTitleSize(size: Int) {
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat())
    }

    init {
        mMapView = mv
        titleColor = Color.WHITE
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f)
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    fun setTitleColor1(textColor: Int) {
        titleColor = textColor
        textPaint.color = textColor
    }

    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
        // The markers get the same range so they hide and show together with the line.
        firstMarker.setMaxMinZoom(minZoom, maxZoom)
        lastMarker.setMaxMinZoom(minZoom, maxZoom)
    }

    override fun setPoints(points: MutableList<GeoPoint>?) {
        super.setPoints(points)
        // Removing the old markers first keeps repeated setPoints calls from stacking duplicate
        // markers in the overlay list.
        if (this.mMapView!!.overlays.contains(lastMarker)) {
            lastMarker.remove(this.mMapView)
        }
        if (this.mMapView!!.overlays.contains(firstMarker)) {
            firstMarker.remove(this.mMapView)
        }

        if (is_first) {
            // points must be non-null and non-empty whenever is_first or is_last is set, or these
            // lookups throw.
            firstMarker.position = points!!.get(0)
            firstMarker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_start)
            this.mMapView!!.overlays.add(firstMarker)
            // Only the start marker has its info window cleared; each click listener returns true,
            // so the marker's default click handling does not run.
            firstMarker.infoWindow = null
            firstMarker.setOnMarkerClickListener { marker, view ->
                //回调
                eventViewModel.clickDrawRoadEvent.value =
                    MapDataEventBean(is_locate, this@DrawRoadWithLabel.id)
                return@setOnMarkerClickListener true
            }

        }
        if (is_last) {
            //设置最后一个marker
            lastMarker.position = points!!.get(points.size - 1)

            lastMarker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_end)

            this.mMapView!!.overlays.add(lastMarker)
            lastMarker.setOnMarkerClickListener { marker, view ->
                //回调
                eventViewModel.clickDrawRoadEvent.value =
                    MapDataEventBean(is_locate, this@DrawRoadWithLabel.id)
                return@setOnMarkerClickListener true
            }
        }

    }

    //获取线第一个点的屏幕坐标
    private fun getCenter(): PointF {
        // Needs at least one point and a map with a projection; otherwise actualPoints[0] or p!!
        // throws.
        val point = this.actualPoints[0] as GeoPoint
        val p = mMapView?.projection?.toPixels(
            GeoPoint(
                point.latitude,
                point.longitude
            ), Point()
        )
        return PointF(p!!.x.toFloat(), p.y.toFloat())
    }


}
