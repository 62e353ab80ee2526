/*
 * Draws a recorded track as an osmdroid polyline plus overlays it owns on the same MapView: start
 * and end markers, image markers from addImgTips, and an optional title at the first point. The
 * line is drawn only inside an inclusive zoom range, and markers copy that range when they are
 * placed. Set the range and the first/last flags before adding points. setPoints and addPoint
 * place the start and end markers, updateTrackImg shifts image markers between GCJ02 and WGS84,
 * and remove takes every owned overlay off the map.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF

import androidx.appcompat.content.res.AppCompatResources

import com.draggable.library.extension.ImageViewerHelper
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils

import java.util.ArrayList

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline

class TrackRecordLineWithLabel(mv: MapView) : Polyline(mv, false, false) {
    var textPaint = Paint()
    private val mMapView = mv
    private var is_locate = false
    /**
     * -1 is opaque white as an ARGB int, and init copies it into textPaint.
     */
    private  var titleColor: Int = -1
    private var titleShow: Boolean = false
    /**
     * These are read from CacheUtil at construction; within this class they reach outlinePaint
     * only through setDefaultColorAndWidth.
     */
    private var defaultColor: Int = CacheUtil.getTrackRecordLineColor()
    private var defaultOutLineWidth: Int = CacheUtil.getTrackRecordLineWidth()
    private var is_last = false
    private var is_first = false
    /**
     * These are plain stored values, not computed from the points; the info window reads distance
     * as metres.
     */
    private var distance: Float = 0f
    private var duration: Float = 0f
    var recordType: Int = 1
    /**
     * This list and the position list grow together in addImgTips, so index i in both refers to
     * the same image marker.
     */
    private var trackMarkerImgList = ArrayList<MarkerWithLabel>()
    private var trackMarkerPositionList = ArrayList<GeoPoint>()
    /**
     * One start and one end marker per line, re-placed rather than recreated when points change.
     */
    private var firstMarker = MarkerWithLabel(mv);

    private var lastMarker = MarkerWithLabel(mv);
    /**
     * Inclusive zoom bounds checked in draw and copied into each marker as it is placed.
     */
    private var minDisplayZoom: Int = 0
    private var maxDisplayZoom: Int = 29

    fun is_locate(): Boolean {
        return is_locate
    }

    fun set_locate(value: Boolean) {
        is_locate = value
    }

    fun is_last(): Boolean {
        return is_last
    }

    fun set_last(value: Boolean) {
        is_last = value
    }

    fun is_first(): Boolean {
        return is_first
    }

    fun set_first(value: Boolean) {
        is_first = value
    }


    fun getDuration(): Float {
        return duration
    }

    fun setDuration(value: Float) {
        duration = value
    }


    fun getDistance_2(): Float {
        return distance
    }

    fun setDistance(value: Float) {
        distance = value
    }


    /**
     * The call below goes to the private two-argument draw, not back into this method. It runs
     * only when the map's visible box overlaps the line's bounding box.
     */
    override fun draw(c: Canvas, pMapView: MapView, shadow: Boolean) {
        if (pMapView.zoomLevelDouble >= minDisplayZoom && pMapView.zoomLevelDouble <= maxDisplayZoom) {
            if (pMapView.boundingBox.overlaps(mOutline.boundingBox, pMapView.zoomLevelDouble)) {
                draw(c, pMapView);
            }
        }
    }


    fun addImgTips(imgArrList: ArrayList<String>, point: GeoPoint) {
        for (trackMarkerImg in trackMarkerImgList) {
            // A marker at an equal position is taken off the map first, so repeated calls for one
            // point do not stack icons.
            if (trackMarkerImg.position == point) {
                trackMarkerImg.remove(mMapView)
            }
        }
        val startMarker = MarkerWithLabel(mMapView)
        startMarker.position = point
        startMarker.infoWindow = null
        startMarker.icon = Utils.zoomImage(
            R.drawable.ic_track_road_img, Utils.dip2px(
                appContext, 30f
            ), Utils.dip2px(
                appContext, 30f
            )
        )
        startMarker.setMaxMinZoom(minDisplayZoom, maxDisplayZoom)
        // Tapping opens the viewer at the first image; returning true consumes the tap.
        startMarker.setOnMarkerClickListener { marker, mapView ->
            ImageViewerHelper.showImages(
                mapView.context,
                imgArrList,
                0
            )
            true
        }
        mMapView.overlays.add(startMarker)
        trackMarkerImgList.add(startMarker)
        trackMarkerPositionList.add(point)
        mMapView.invalidate()
    }

    fun updateTrackImg(crs: String) {
        // Conversion runs only when the given crs differs from the current base map's. A missing
        // base map gives a null crs, which also differs, and then takes the GCJ02-to-WGS84 branch.
        if (CacheUtil.getCurrentBaseMap()?.crs != crs) {
            if (trackMarkerImgList.size > 0) {
                for (i in 0 until trackMarkerImgList.size) {
                    var point = trackMarkerPositionList[i]
                    // Direction follows the current base map: points go to GCJ02 when it is GCJ02,
                    // otherwise back to WGS84. Both lists are written so they stay aligned.
                    if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
                        point = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                    } else {
                        point = GeoUtil.gcj02_To_Gps84(point.latitude, point.longitude)
                    }

                    trackMarkerPositionList[i] = point
                    trackMarkerImgList[i].position = point
                }
                mMapView.invalidate()
            }
        }
    }

    fun setDefaultColorAndWidth(color: Int, strokeWidth: Int) {
        this.defaultColor = color
        this.defaultOutLineWidth = strokeWidth
        outlinePaint.color = color
        outlinePaint.strokeWidth = strokeWidth.toFloat()
    }

    private fun draw(c: Canvas, osmv: MapView) {
        super.draw(c, osmv, false)

        title?.let {
            if (titleShow) {
                // The title shows only when this line allows it and the app-wide hide flag is off.
                if (!CacheUtil.getHideAllCollectionTitle()) {
                    c.drawText(it, getCenter().x, getCenter().y, textPaint)
                }

            }
        }
    }

    override fun addPoint(p: GeoPoint) {
        super.addPoint(p)
        // After each appended point, the start marker is re-anchored to the first point and the
        // end marker to the newest. Each marker is removed first so the overlay list holds one
        // copy.
        if (is_first) {
            if (mMapView.overlays.contains(firstMarker)) {
                firstMarker.remove(mMapView)
            }
            firstMarker.position = actualPoints[0]
            firstMarker.infoWindow = null
            firstMarker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_start)
            firstMarker.setMaxMinZoom(minDisplayZoom, maxDisplayZoom)
            mMapView.overlays.add(firstMarker)
            firstMarker.infoWindow = null
        }
        if (is_last) {
            if (mMapView.overlays.contains(lastMarker)) {
                lastMarker.remove(mMapView)
            }
            lastMarker.position = actualPoints[actualPoints.size - 1]
            lastMarker.infoWindow = null
            lastMarker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_end)
            lastMarker.setMaxMinZoom(minDisplayZoom, maxDisplayZoom)
            mMapView.overlays.add(lastMarker)
            lastMarker.infoWindow = null
        }
    }

    /**
     * Unlike addPoint, this places both markers whatever the first and last flags say. An empty
     * list throws at points[0].
     */
    override fun setPoints(points: List<GeoPoint>) {
        super.setPoints(points)

        if (mMapView.overlays.contains(lastMarker)) {
            lastMarker.remove(mMapView)
        }
        if (mMapView.overlays.contains(firstMarker)) {
            firstMarker.remove(mMapView)
        }

        firstMarker.position = points[0]
        firstMarker.infoWindow = null
        firstMarker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_start)

        lastMarker.position = points[points.size - 1]
        lastMarker.infoWindow = null
        lastMarker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_end)
        // Both listeners return true, so taps on the start and end icons are consumed and open
        // nothing.
        firstMarker.setOnMarkerClickListener { marker, mapView -> true }
        lastMarker.setOnMarkerClickListener { marker, mapView -> true }
        lastMarker.setMaxMinZoom(minDisplayZoom, maxDisplayZoom)
        firstMarker.setMaxMinZoom(minDisplayZoom, maxDisplayZoom)
        mMapView.overlays.add(firstMarker)
        mMapView.overlays.add(lastMarker)

    }

    /**
     * Owned markers go first and then the line itself, followed by a redraw.
     */
    fun remove() {
        for (trackMarkerImg in trackMarkerImgList) {
            trackMarkerImg.remove(mMapView)
        }
        firstMarker.remove(mMapView)
        lastMarker.remove(mMapView)
        if (mMapView != null) {
            if (mMapView.overlays != null) {
                mMapView.overlays.remove(this)
            }
        }
        if (mMapView != null) {
            mMapView.invalidate()
        }
    }


    fun setTitleShow(value: Boolean) {
        this.titleShow = value
    }

    fun setTitleSize(value: Int) {
        // The size is given in sp and converted to pixels.
        textPaint.textSize = Utils.sp2px(appContext, value.toFloat()).toFloat()
    }

    fun setTitleColor1(value: Int) {
        this.titleColor = value
        textPaint.color = value
    }

    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }


    /**
     * This returns the screen pixel of the first point, not the middle of the line. It needs at
     * least one point and a projection, or the index or the !! throws.
     */
    private fun getCenter(): PointF {
        val point = actualPoints[0]
        val pixelPoint =
            mMapView.projection?.toPixels(GeoPoint(point.latitude, point.longitude), Point())
        return PointF(pixelPoint!!.x.toFloat(), pixelPoint.y.toFloat())
    }


    /**
     * This runs after the property initialisers, so titleColor is still -1 here.
     */
    init {
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f).toFloat()
        textPaint.isAntiAlias = true; //用于防止在view上边画的线有锯齿
        textPaint.textAlign = Paint.Align.CENTER; //绘制起始点在相对应文字的中心
    }
}
