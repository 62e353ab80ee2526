/*
 * Draws an osmdroid polyline with its title text placed at the centre of the line's bounding box.
 * Nothing is drawn outside the zoom range set by setMaxMinZoom. The title also depends on
 * setTitleShow and a global hide flag from CacheUtil. Colour and width start from CacheUtil
 * values. Points passed to addPoint are also kept in a local list, which remove clears before
 * detaching the overlay.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline

/**
 * 带标注绘制线段对象
 * PolylineNavWithLabel
 */
class PolylineNavWithLabel : Polyline {
    private val mMapView: MapView?
    private var minDisplayZoom = 0
    /**
     * Together with minDisplayZoom this forms an inclusive range, so with the defaults any zoom
     * from 0 to 29 draws.
     */
    private var maxDisplayZoom = 29
    //线段默认颜色
    private var defaultColor: Int = CacheUtil.getLineColor()
    //线段默认宽度
    private var defaultOutLineWidth: Int = CacheUtil.getLineWidth()
    var is_locate = false
    var textPaint = Paint()
    private var titleShow = true

    private var titleColor = Color.WHITE
    private var addPoint: ArrayList<GeoPoint> = arrayListOf()
    private val mCircleRectF = RectF()

    constructor(mv:MapView) : super(mv) {
        mMapView = mv
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15F)
        textPaint.isAntiAlias = true
        //文字居中对齐绘制
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(c: Canvas, pMapView: MapView?, shadow: Boolean) {
        // The shadow flag is ignored, and every draw pass goes through the zoom check in the
        // private draw.
        draw(c, pMapView)
    }

    fun setDefaultColorAndWidth(color: Int, strokeWidth: Int, alpha:Int = 100){
        this.defaultColor = color
        this.defaultOutLineWidth = strokeWidth
        outlinePaint.color = color
        outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
    }

    private fun draw(c: Canvas, osmv: MapView?) {
        // A zoom below minDisplayZoom or above maxDisplayZoom returns before either the line or
        // the title is drawn. For example, with a range of 12 to 18, zoom 11.5 returns here. A
        // null map view skips the check.
        if (osmv != null && (osmv.zoomLevelDouble < minDisplayZoom || osmv.zoomLevelDouble > maxDisplayZoom)) return
        super.draw(c,osmv,false)
        if (titleShow && title != null && !CacheUtil.getHideAllCollectionTitle()) {
            val point = getCenter()
            // Because the text alignment is CENTER, the title's middle sits on the centre's x, and
            // y is the text baseline.
            c.drawText(title, point.x, point.y, textPaint)
        }
    }

    override fun addPoint(p: GeoPoint?) {
        super.addPoint(p)
        p?.let { addPoint.add(it) } //记录添加的点位
    }

    /**
     * 线段设置经纬度
     */
    override fun setPoints(points: MutableList<GeoPoint>?) {
        super.setPoints(points)
        if (addPoint.size > 0) addPoint.removeAt(addPoint.size-1)
    }

    /**
     * 移除线段
     */
    fun remove(){
        addPoint.clear()
        // Removes this overlay from the map view given to the constructor and requests a redraw.
        mMapView?.overlays?.remove(this)
        mMapView?.invalidate()
    }

    fun setTitleShow(show:Boolean) {
        this.titleShow = show
    }

    fun setTitleSize(size:Int){
        textPaint.textSize = Utils.sp2px(appContext, size.toFloat())
    }

    fun setTitleColor1(@ColorInt textColor:Int){
        this.titleColor = textColor
        textPaint.color = textColor
    }

    fun setMaxMinZoom(minZoom:Int,maxZoom:Int){
        this.minDisplayZoom = minZoom
        this.maxDisplayZoom = maxZoom
    }

    private fun getCenter():PointF{
        val p = mMapView?.projection?.toPixels(
            GeoPoint(
                mOutline.boundingBox.centerLatitude, mOutline.boundingBox.centerLongitude),Point())
        // mMapView always comes from the constructor's non-null map, which the !! relies on. The
        // point is the centre of the bounding box, so for a bent line it may lie off the line
        // itself.
        return PointF(p!!.x.toFloat(),p.y.toFloat())
    }
}
