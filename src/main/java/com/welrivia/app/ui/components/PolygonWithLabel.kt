/*
 * Extends osmdroid's Polygon with a centred text label, zoom-range culling, a highlighted outline
 * while its info window is open, and a drawing mode. That mode shows the points added so far and a
 * dashed guide line. Points passed to addPoint are mirrored in a private list that the drawing
 * mode reads, and setPoints drops the newest of them. setDrag puts a draggable marker on each
 * vertex, and dragging rewrites the polygon's points through setPoints. Rendering reads shared
 * state from Global and CacheUtil on every frame.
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
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon

class PolygonWithLabel(mv: MapView?): Polygon(mv) {
    private val mMapView: MapView? = mv
    var is_locate = false
    var textPaint = Paint()
    private var titleShow: Boolean = true
    private var titleColor:Int = Color.WHITE
    /**
     * The colour and width are taken from CacheUtil once, at construction. They are the values the
     * outline returns to when it is not highlighted.
     */
    private var defaultColor:Int = CacheUtil.lineColor
    private var defaultOutLineWidth:Int = CacheUtil.lineWidth
    /**
     * Holds only the points given to addPoint, not those from setPoints. It feeds the drawing-mode
     * circles and the dashed guide line.
     */
    private var addPoint = arrayListOf<GeoPoint>()
    private val mCircleRectF = RectF()
    private var minDisplayZoom = 0
    /**
     * The bounds are inclusive, so by default the shape is drawn from zoom 0 through 29.
     */
    private var maxDisplayZoom = 29
    val markerArr = ArrayList<Marker>()

    init {
        textPaint.color = titleColor
        textPaint.textSize = Utils.sp2px(appContext, 15f)
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(c: Canvas, pMapView: MapView?, shadow: Boolean) {
        // Draws only when the map zoom lies within the min/max range and the outline's bounding
        // box overlaps the visible area. The shadow pass is always handed on as false. pMapView
        // must not be null.
        if (pMapView!!.zoomLevelDouble >= minDisplayZoom && pMapView.zoomLevelDouble <= maxDisplayZoom && this.mOutline.getBoundingBox().overlaps(pMapView.boundingBox, pMapView.zoomLevelDouble)) {
            this.draw(c, pMapView)
        }

    }

    /**
     * Changes the stored defaults as well as the live paint, so a later unhighlighted frame keeps
     * the new values.
     */
    fun setDefaultColorAndWidth(color: Int, strokeWidth: Int){
        this.defaultColor = color
        this.defaultOutLineWidth = strokeWidth
        this.outlinePaint.color = color
        this.outlinePaint.strokeWidth = strokeWidth.toFloat()
    }
    private fun draw(c: Canvas, osmv: MapView?) {
        super.draw(c, osmv, false)
        // 判断是否显示
        if(titleShow && title != null && !CacheUtil.hideAllCollectionTitle){
            // textPaint is centre-aligned, so the title is centred horizontally on the
            // bounding-box centre, with y as its baseline.
            c.drawText(this.title, center.x, center.y, this.textPaint)
        }
        // When drawMapDataType is 3, each added point gets a light grey ring as wide as the
        // outline. A dashed line, 10 px on and 10 px off, runs from the last added point to the
        // map centre.
        if(Global.drawMapDataType ==3){
            for (a in addPoint){
                val point = Point()
                mMapView?.projection?.toPixels(a, point)
                mCircleRectF.set(point.x - outlinePaint.strokeWidth / 2, point.y - outlinePaint.strokeWidth / 2, point.x + outlinePaint.strokeWidth / 2, point.y + outlinePaint.strokeWidth / 2)
                val circle = Paint(Paint.ANTI_ALIAS_FLAG)
                circle.style = Paint.Style.STROKE
                circle.strokeWidth = outlinePaint.strokeWidth
                circle.color = Color.parseColor("#E1E1E1")
                c.drawArc(mCircleRectF, 0f, 360f, false, circle)
            }
            if(addPoint.size >=1){
                val paint = Paint()
                paint.style = Paint.Style.STROKE //设置空心
                paint.strokeWidth = defaultOutLineWidth.toFloat() //线宽
                paint.color = defaultColor
                paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                val prePoint = addPoint[addPoint.size-1]
                val s_point: IGeoPoint = GeoPoint(prePoint.latitude, prePoint.longitude)
                val point1 = Point()
                val point2 = Point()
                mMapView!!.projection?.toPixels(s_point, point1)
                mMapView.projection?.toPixels(mMapView.mapCenter as GeoPoint, point2)
                c.drawLine(
                    point1.x.toFloat(),
                    point1.y.toFloat(),
                    point2.x.toFloat(),
                    point2.y.toFloat(),
                    paint
                )
            }
        }else{
            // Otherwise the outline turns red and 5 px wider while its info window is open. With
            // width 4 that gives 9, and it returns to the defaults once the window closes.
            if(this.infoWindow !=null && this.infoWindow.isOpen ){
                this.outlinePaint.color = Color.RED
                this.outlinePaint.strokeWidth = (defaultOutLineWidth + 5).toFloat()
            }else{
                this.outlinePaint.color = defaultColor
                this.outlinePaint.strokeWidth = defaultOutLineWidth.toFloat()
            }
        }
        osmv?.invalidate()
    }

    override fun addPoint(p: GeoPoint?) {
        super.addPoint(p)
        p?.let { addPoint.add(it) }
    }

    override fun setPoints(points: MutableList<GeoPoint>?) {
        // Every setPoints call drops the newest entry from addPoint when there is one. An empty
        // list is left unchanged.
        super.setPoints(points)
        if(this.addPoint.size > 0){
            this.addPoint.removeAt(this.addPoint.size-1)
        }

    }
    /**
     * Any markers from an earlier call are removed first, so calling this twice never leaves
     * duplicate handles. The points are copied into pointList, which the drag listener then edits.
     */
    fun setDrag(){
        for(a in markerArr){
            a.remove(mMapView)
        }
        markerArr.clear()
        var points = this.points
        val pointList: ArrayList<GeoPoint> = ArrayList<GeoPoint>()
        for(p in points){
            pointList.add(p)
        }
        val size = pointList.size
        for(i in 0 until size){
            // A closed ring repeats its first point at the end. That last copy gets no marker, so
            // A,B,C,A yields markers 0, 1 and 2 only.
            if(i == pointList.size-1 && pointList[i] == pointList[0]){
                break
            }
            val marker = Marker(mMapView)
            marker.position = pointList[i]
            marker.isDraggable = true
            // The marker id ends in "_" plus the vertex index, and the drag listener reads that
            // index back from it.
            marker.id = this.id +"_"+i
            marker.infoWindow = null
            markerArr.add(marker)
            // The icon is 10 dp plus twice the outline width, e.g. width 5 gives 20 dp; the marker
            // joins markerArr at once and the map only once the image is ready, if still listed.
            Glide.with(appContext)
                .load(R.drawable.ic_drag)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_drag)
                        .error(R.drawable.ic_drag))
                .override(Utils.dip2px(appContext, (10+outlinePaint.strokeWidth*2).toFloat()), Utils.dip2px(appContext, (10+outlinePaint.strokeWidth*2).toFloat()))
                .into(object : CustomTarget<Drawable?>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
                        marker.icon = resource
                        // quitDrag or a new setDrag clears markerArr. An image that arrives after
                        // that point is dropped, so a stale marker never reaches the map.
                        if (!markerArr.contains(marker)) return
                        mMapView!!.overlays.add(marker)
                        mMapView.invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
            marker.setOnMarkerDragListener(object : Marker.OnMarkerDragListener{
                override fun onMarkerDrag(marker: Marker) {
                    val ids = marker.id.split("_")
                    val index = ids[1].toInt()
                    // Moves the dragged vertex in pointList. When vertex 0 moves on a closed ring,
                    // the repeated last point moves with it, so the ring stays closed.
                    if(pointList.size > index){
                        pointList.set(index, marker.position)
                        // 首尾相同时判断
                        if(index ==0){
                            if(pointList[pointList.size-1] == pointList[0]){
                                pointList[pointList.size-1] = marker.position
                            }
                        }
                        this@PolygonWithLabel.setPoints(pointList)
                        mMapView!!.invalidate()
                    }
                }
                override fun onMarkerDragStart(marker: Marker?) {
                    // Vibrates for 100 ms when a drag begins.
                    VibrateUtils.vibrate(100)
                }

                override fun onMarkerDragEnd(marker: Marker?) {

                }
            })
        }

    }
    /**
     * Takes every handle off the map and empties markerArr. This also stops any icon still loading
     * from being added later.
     */
    fun quitDrag(){
        for(a in markerArr){
            a.remove(mMapView)
        }
        markerArr.clear()
        mMapView?.invalidate()
    }
    /**
     * Clears the added points and drag handles and posts hideRewriteViewEvent. Because it uses
     * postValue, it can be called off the main thread. Finally it detaches this overlay from the
     * map.
     */
    fun remove(){
        this.addPoint.clear()
        this.quitDrag()
        eventViewModel.hideRewriteViewEvent.postValue(true)
        this.mMapView?.overlays?.remove(this)
        this.mMapView?.invalidate()
    }

    fun setTitleShow(show: Boolean) {
        this.titleShow = show
    }

    fun setTitleSize(size: Int) {
        this.textPaint.textSize = Utils.sp2px(appContext, size.toFloat())
    }
    fun setMaxMinZoom(minZoom: Int, maxZoom: Int) {
        this.minDisplayZoom = minZoom
        this.maxDisplayZoom = maxZoom
    }
    /**
     * Projects the centre of the outline's bounding box to screen pixels for the title. It needs a
     * non-null map and projection.
     */
    private val center: PointF
        get() {
            val point = mMapView?.projection?.toPixels(
                GeoPoint(mOutline.boundingBox.centerLatitude, mOutline.boundingBox.centerLongitude),
                Point()
            )
            return PointF(point!!.x.toFloat(), point.y.toFloat())
        }

    /**
     * Updates both the stored colour and textPaint, so the change shows on the next draw.
     */
    fun setTitleColor1(textColor: Int) {
        this.titleColor = textColor
        this.textPaint.color = textColor
    }
}
