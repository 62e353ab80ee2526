/*
 * Draws a circle-shaped overlay on an osmdroid map with an optional title and, in one drawing
 * mode, an interactive radius tool. setCircleCoordsAndRadius or setCenter fill in the polygon
 * points and the anchor points that draw uses. draw first hides the overlay outside the configured
 * zoom range. It then renders the polygon and the title, followed by either the radius tool or the
 * selection highlight. In radius mode, a dashed line runs from the center to the current map
 * center, the measured distance is printed as the radius, and a second polygon of that radius is
 * kept in the map's overlays; remove takes both overlays off.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon

class CircleWidthLabel(mapView: MapView) : Polygon() {
    private var mPaint: Paint = Paint()

    /**
     * 创建与返回绘制文字的画笔
     */
    var textPaint = Paint()

    private var titleShow = true

    private var minDisplayZoom: Int = 0

    private var maxDisplayZoom: Int = 29

    private var titleColor: Int = Color.WHITE

    var is_locate = false

    /**
     * Anchor for the title text; set by setCircleCoordsAndRadius and projected to screen pixels on
     * every draw.
     */
    private var ellipseCoord: GeoPoint = GeoPoint(0, 0)

    /**
     * Center of the radius tool, set by setCenter; while it keeps the default (0,0), the dashed
     * line, radius label and helper polygon are not drawn.
     */
    private var drawCenter: GeoPoint = GeoPoint(0, 0)

    /**
     * Helper polygon sized to the measured radius; draw adds it to the map's overlays at most
     * once, and remove takes it off again.
     */
    private var drawPloygon: Polygon = Polygon()

    private val mCircleRectF = RectF()

    private var defaultColor = CacheUtil.lineColor

    private var defaultOutLineWidth = CacheUtil.lineWidth

    /**
     * Cleared in onDetach, after which the ?.let projections are skipped and their pixel points
     * stay at (0,0).
     */
    private var mMapView: MapView? = mapView


    /**
     * pointsAsCircle turns the center and a radius in meters into the outline points that osmdroid
     * draws; the center is kept separately as the title anchor.
     */
    fun setCircleCoordsAndRadius(point: GeoPoint, radius: Double) {
        this.setPoints(pointsAsCircle(point, radius))
        ellipseCoord = point
    }

    init {
        mPaint.isFilterBitmap = true
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f)
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    fun setTitleSize(size: Int) {
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat())
    }

    override fun draw(pCanvas: Canvas?, pMapView: MapView, pShadow: Boolean) {
        //不在当前图斑的显示缩放范围内时隐藏，不进行绘制
        if (pMapView.zoomLevelDouble < minDisplayZoom || pMapView.zoomLevelDouble > maxDisplayZoom) {
            // Visibility is recomputed on every pass, so a new range from setMaxMinZoom takes
            // effect on the next draw.
            this.isVisible = false
            return
        } else {
            this.isVisible = true
        }
        if (pCanvas != null) {
            // Drawing happens only when the visible map area overlaps the outline's bounds, so
            // circles that are off screen are not drawn.
            if (pMapView.boundingBox.overlaps(this.mOutline.boundingBox, pMapView.zoomLevelDouble)) {
                this.draw(pCanvas, pMapView)
            }
        }
    }

    fun setDefaultColorAndWidth(color: Int, strokeWith: Int) {
        defaultColor = color
        defaultOutLineWidth = strokeWith
        outlinePaint.color = color
        outlinePaint.strokeWidth = strokeWith.toFloat()
    }

    private fun draw(c: Canvas, osmv: MapView?) {
        super.draw(c, osmv, false)
        //绘制标题（可选）
        val pt = Point()
        mMapView?.let {
            it.projection?.toPixels(ellipseCoord, pt)
        }


        // The title is skipped when it is disabled here, empty or null, or when all collection
        // titles are hidden globally.
        if (this.titleShow && this.title != "" && this.title != null && !CacheUtil.hideAllCollectionTitle) {
            c.drawText(this.title, pt.x.toFloat(), pt.y.toFloat(), this.textPaint)
        }

        // Radius-tool mode is chosen when Global.drawMapDataType equals 4; any other value uses
        // the info-window highlight in the else branch.
        if (Global.drawMapDataType == 4) {
            val circleCenter = Point()
            mMapView?.let { it.projection?.toPixels(drawCenter, circleCenter) }
            // The ring's box is centered on drawCenter with a half-size of half the outline stroke
            // width, so an 8 px stroke gives an 8 px-wide box marking the center.
            this.mCircleRectF.set(
                circleCenter.x.toFloat() - this.outlinePaint.strokeWidth / 2,
                (circleCenter.y - this.outlinePaint.strokeWidth / 2),
                circleCenter.x.toFloat() + outlinePaint.strokeWidth / 2,
                circleCenter.y + this.outlinePaint.strokeWidth / 2
            )

            var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = outlinePaint.strokeWidth
                color = Color.parseColor("#E1E1E1")
            }
            //绘制圆形
            c.drawArc(
                this@CircleWidthLabel.mCircleRectF,
                0f,
                360f,
                false,
                paint
            )

            // Skipped when either coordinate is exactly 0, which covers the unset default center.
            if (drawCenter.latitude != 0.0 && drawCenter.longitude != 0.0) {
                //绘制线
                val linePaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = outlinePaint.strokeWidth
                    color = this@CircleWidthLabel.outlinePaint.color
                    pathEffect =
                        DashPathEffect(floatArrayOf(10f, 10f), 0f)
                }
                val circleCenter = Point()
                val circleLineEnd = Point()
                mMapView!!.projection?.toPixels(drawCenter, circleCenter)
                mMapView!!.projection?.toPixels(
                    mMapView!!.mapCenter as GeoPoint,
                    circleLineEnd
                )
                //进行绘制：
                c.drawLine(
                    circleCenter.x.toFloat(),
                    circleCenter.y.toFloat(),
                    circleLineEnd.x.toFloat(),
                    circleLineEnd.y.toFloat(),
                    linePaint
                )
                // A temporary PolylineWithLabel between the center and the map center is built
                // only to read its distance.
                val polylineLabel = PolylineWithLabel(mMapView!!)
                polylineLabel
                    .setPoints(arrayListOf(drawCenter, mMapView!!.mapCenter as GeoPoint))
                val distance = polylineLabel.distance
                // The value is shown with two decimals and labelled in meters, switching to
                // kilometers above 1000, so 1534.2 becomes 1.53 千米.
                var distanceStr =
                    String.format("%.2f", distance) + "米"
                if (distance > 1000) {
                    distanceStr =
                        String.format("%.2f", distance / 1000) + "千米"
                }
                //绘制半径标题
                c.drawText(
                    "半径：$distanceStr",
                    circleCenter.x.toFloat(),
                    circleCenter.y.toFloat(),
                    this.textPaint
                )
                // The helper polygon is rebuilt each frame with the measured radius and the
                // current outline style, so it follows the map as it is panned.
                val circleCoords = pointsAsCircle(drawCenter, distance!!)
                drawPloygon.setPoints(circleCoords)
                drawPloygon.outlinePaint.color = this.outlinePaint.color
                drawPloygon.outlinePaint.strokeWidth = this.outlinePaint.strokeWidth
                //添加到图层
                if (!mMapView!!.overlays.contains(drawPloygon)) {
                    mMapView!!.overlays.add(drawPloygon)
                    mMapView!!.invalidate()
                }
            }
        } else {
            // The style is set after super.draw, so the red outline, 5 px wider while the info
            // window is open, shows on the next frame, which invalidate requests.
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
    }

    fun remove() {
        try {
            // Any exception, including a null map after onDetach, is swallowed, so removing an
            // already detached overlay does nothing.
            if (this.mMapView!!.overlays.contains(drawPloygon)) {
                this.mMapView!!.overlays.remove(drawPloygon)
            }
            this.mMapView!!.overlays.remove(this)
        } catch (ex: Exception) {
        }
    }

    /**
     * 设置圆心点
     */
    fun setCenter(p: GeoPoint) {
        // The polygon holds only this one point; the ring, dashed line and radius label are drawn
        // from drawCenter in draw.
        this.setPoints(arrayListOf(p))
        drawCenter = p
    }

    override fun onDetach(mapView: MapView?) {
        this.mMapView = null
        super.onDetach(mapView)
    }

    fun setTitleShow(show: Boolean) {
        titleShow = show
    }

    fun setTitleColor1(textColor: Int) {
        titleColor = textColor
        textPaint.color = textColor
    }

    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        minDisplayZoom = minZoom
        maxDisplayZoom = maxZoom
    }

}
