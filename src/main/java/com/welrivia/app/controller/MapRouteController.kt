/*
 * Draws route overlays on one osmdroid MapView: start and end markers, a dashed straight line
 * between them, candidate routes from planning, and per-step navigation lines that shrink as the
 * user advances. init must run before anything else, because it sets the lateinit mapView, creates
 * the start and end markers and the dashed line, and starts location updates. Incoming GeoPoints
 * are converted from GCJ-02 to WGS84 in place when the current base map's crs is "WGS84", so the
 * caller's point objects change too. Candidate routes live in routePathsArr. Navigation steps are
 * added by addSearchRoad, trimmed by setRouteLine and reset by clearLineArr.
 */
package com.welrivia.app.controller

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.location.Location

import androidx.appcompat.content.res.AppCompatResources

import com.welrivia.app.R
import com.welrivia.app.core.helper.LocationHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.ui.components.MarkerWithLabel
import com.welrivia.app.ui.components.PolylineNavWithLabel
import com.welrivia.app.ui.components.PolylineWithLabel
import com.welrivia.app.ui.components.RouteLocationView

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.milestones.MilestoneManager
import org.osmdroid.views.overlay.milestones.MilestonePathDisplayer
import org.osmdroid.views.overlay.milestones.MilestonePixelDistanceLister

object MapRouteController {
    /**
     * Lateinit, so any method that touches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapView: MapView
    var locationHelper: LocationHelper? = null
    /**
     * True while setRouteLine has put the user's position at the head of the current step's point
     * list, so the next call takes it out before inserting a fresh one.
     */
    private var isAddCurrentPoint: Boolean = false//是否添加了当前位置点
    var isRoute: Boolean = false//是否正在路径规划中
    /**
     * Step index from the previous setRouteLine call; its line is removed once the index changes.
     */
    private var lastStep = 0//上一次的步数
    private var mLocationOverlay: RouteLocationView? = null//当前位置图层
    private var longClickPointMarker: MarkerWithLabel? = null
    private var startAndEndLine: PolylineNavWithLabel? = null
    private var startMaker: MarkerWithLabel? = null
    private var endMaker: MarkerWithLabel? = null
    /**
     * Candidate routes in the order setRoutePaths added them; selectRoutePath's k indexes this
     * order.
     */
    private val routePathsArr: ArrayList<PolylineNavWithLabel> =
        ArrayList<PolylineNavWithLabel>()
    /**
     * Navigation lines indexed by step number; entries stay here after their overlay is removed
     * from the map.
     */
    private val routeLineArr: ArrayList<PolylineNavWithLabel> = ArrayList<PolylineNavWithLabel>()
    /**
     * Holds the same lines as routeLineArr, but its head is popped as each line leaves the map, so
     * index 0 is the earliest line still shown.
     */
    private val retainLineArr: ArrayList<PolylineNavWithLabel> = ArrayList<PolylineNavWithLabel>()
    /**
     * Markers and the dashed line are created once here and reused; later calls only add them to
     * or remove them from the overlay list.
     */
    fun init(mv: MapView) {
        mapView = mv
        startMaker = MarkerWithLabel(mapView)
        endMaker = MarkerWithLabel(mapView)
        startAndEndLine = PolylineNavWithLabel(mapView)
        mapView.invalidate()
        initProvider()
    }

    fun initProvider() {
        locationHelper = LocationHelper(mapView.context)
        locationHelper!!.locationUpdateMinTime = 2000
        locationHelper!!.startLocationProvider()
    }

    /**
     * Throws NullPointerException if initProvider has not run or no fix is known yet.
     */
    fun getCurrentLocation(): Location {
        return locationHelper!!.lastKnownLocation!!
    }

    /**
     * Reuses a single marker instance, rescaling the default icon to a 30dp square on each call.
     */
    fun addLongPressMarker(point: GeoPoint) {
        if (longClickPointMarker == null) {
            longClickPointMarker = MarkerWithLabel(mapView)
        }
        longClickPointMarker!!.icon = Utils.zoomImage(
            R.drawable.ic_default_marker_icon,
            Utils.dip2px(appContext, 30F),
            Utils.dip2px(appContext, 30F)
        )
        longClickPointMarker!!.position = point
        longClickPointMarker!!.infoWindow = null
        mapView.overlays.add(longClickPointMarker)
        mapView.invalidate()
    }
    /**
     * The reference is only cleared when the marker is in the overlay list; otherwise the instance
     * is kept.
     */
    fun removeLongPressMarker(){
        if (longClickPointMarker != null) {
            if (mapView.overlays.contains(longClickPointMarker)) {
                longClickPointMarker!!.remove(mapView)
                longClickPointMarker = null
                mapView.invalidate()
            }
        }
    }
    /**
     * The first call adds the marker with the start icon; later calls only move it while it is on
     * the map.
     */
    fun setStart(point: GeoPoint) {
        if (mapView.overlays.contains(startMaker!!)) {
            startMaker!!.position = point
        } else {
            startMaker!!.position = point
            startMaker!!.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_start)
            // Index overlays.size appends, so the marker is drawn above earlier overlays.
            mapView.overlays.add(mapView.overlays.size, startMaker)
            startMaker!!.infoWindow = null
        }
        mapView?.invalidate()
    }
    /**
     * Both points are converted before setPoints, so the dashed line uses the base map's
     * coordinate system.
     */
    fun setStartAndEndLine(start: GeoPoint,end: GeoPoint){
        val arrayList =arrayListOf(start,end)
        arrayList.forEach {
            if (CacheUtil.getCurrentBaseMap()?.crs=="WGS84"){
                val gps84: GeoPoint =
                    GeoUtil.gcj02_To_Gps84(it.latitude, it.longitude)
                it.longitude=gps84.longitude
                it.latitude=gps84.latitude
            }
        }
        if (!mapView.overlays.contains(startAndEndLine)) {
            mapView.overlays.add(startAndEndLine)
            val arrowManager = getArrowManager(Utils.dip2px(appContext, 3F))
            val arrMsListManager = arrayListOf<MilestoneManager>()
            arrMsListManager.add(arrowManager)
            startAndEndLine!!.outlinePaint.strokeWidth = 10F
            startAndEndLine!!.outlinePaint.color= Color.parseColor("#0084f9")
            // Dashes of 10px on and 10px off. The style is applied again whenever the line is
            // re-added after removeStartAndEndLine.
            startAndEndLine!!.outlinePaint.pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
        }
        // Runs on every call, replacing the two endpoints even when the line is already shown.
        startAndEndLine!!.setPoints(arrayList)
    }

    fun removeStartAndEndLine() {
        if (mapView.overlays.contains(startAndEndLine)) {
            startAndEndLine!!.remove()
        }
    }
    /**
     * Removes the marker from the map but keeps the instance for the next setEnd.
     */
    fun removeEnd() {
        if (mapView.overlays.contains(endMaker!!)){
            mapView.overlays.remove(endMaker)
            mapView?.invalidate()
        }
    }

    /**
     * Colors by travelMode: 0 is green, 1 and 2 are the same blue, anything else is white; width
     * is 30. Route index 0 keeps full color and gets arrows, while any other index is dimmed.
     */
    fun setRoutePaths(point: ArrayList<GeoPoint>, travelMode: Int, i: Int) {
        point.forEach {
            if (CacheUtil.getCurrentBaseMap()?.crs=="WGS84"){
                val gps84: GeoPoint =
                    GeoUtil.gcj02_To_Gps84(it.latitude, it.longitude)
                it.longitude=gps84.longitude
                it.latitude=gps84.latitude
            }
        }
        val polyline = PolylineNavWithLabel(mapView)
        polyline.setPoints(point)
        val color: Int = when (travelMode) {
            0 -> Color.parseColor("#32cd32")
            1 -> Color.parseColor("#0e62d3")
            2 -> Color.parseColor("#0e62d3")
            else -> Color.WHITE
        }
        polyline.setDefaultColorAndWidth(
            color,
            30
        )
        // Inserting at index 1 keeps the route under overlays appended later, such as the markers;
        // the list needs at least one overlay already.
        mapView?.overlays?.add(1, polyline)
        polyline.paint.strokeJoin = Paint.Join.ROUND
        polyline.paint.strokeCap = Paint.Cap.ROUND
        polyline.infoWindow = null

        if (i != 0) {
            // Multiplies red, green and blue by 0.5 and keeps alpha, so blue (14, 98, 211) becomes
            // about (7, 49, 105).
            val mCBMatrix = ColorMatrix(
                floatArrayOf(
                    0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0F, 0.0f, 0.0f, 0.5f, 0.0f,
                    0F, 0.0f, 0.0f, 0.0f, 1f, 0.0f
                )
            )
            polyline.outlinePaint.colorFilter = ColorMatrixColorFilter(mCBMatrix)
        } else {
            val arrowManager = getArrowManager(20)
            val arrMsListManager = arrayListOf<MilestoneManager>()
            arrMsListManager.add(arrowManager)
            polyline.setMilestoneManagers(arrMsListManager)
        }
        mapView?.invalidate()
        // Appended in call order, which selectRoutePath's index k relies on.
        routePathsArr.add(polyline)
    }

    /**
     * The selected route is shown undimmed with arrows, the others are dimmed with their arrows
     * removed, and then the stacking order is rebuilt. A k past the last index returns with no
     * change.
     */
    fun selectRoutePath(k: Int) {
        if (k > routePathsArr.size - 1)
            return
        for (i in 0 until routePathsArr.size) {
            if (k != i) {
                val mCBMatrix = ColorMatrix(
                    floatArrayOf(
                        0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0F, 0.0f, 0.0f, 0.5f, 0.0f,
                        0F, 0.0f, 0.0f, 0.0f, 1f, 0.0f
                    )
                )
                routePathsArr[i].outlinePaint.colorFilter = ColorMatrixColorFilter(mCBMatrix)
                routePathsArr[i].setMilestoneManagers(null)
            } else {
                routePathsArr[i].outlinePaint.colorFilter = null
                val arrowManager = getArrowManager(20)
                val arrMsListManager = arrayListOf<MilestoneManager>()
                arrMsListManager.add(arrowManager)
                routePathsArr[i].setMilestoneManagers(arrMsListManager)
            }
        }
        //移除所有后再添加，确保添加到顶层
        routePathsArr[k].remove()
        mapView.overlays.add(routePathsArr[k])
        // Markers are re-added after the route so they draw over it; start goes last and ends up
        // on top.
        endMaker!!.remove(mapView)
        mapView.overlays.add(endMaker)
        startMaker!!.remove(mapView)
        mapView.overlays.add(startMaker)
        mapView?.invalidate()
    }

    /**
     * Removes every candidate route from the map and forgets them.
     */
    fun removeRoutePaths() {
        for (line in routePathsArr) {
            line.remove()
        }
        routePathsArr.clear()
        mapView.invalidate()
    }

    /**
     * Shows the step lines that addSearchRoad added hidden.
     */
    fun setRouteLineShow() {
        for (line in routeLineArr) {
            line.isVisible = true
        }
        mapView.invalidate()
    }

    /**
     * Works like setStart, using the end icon.
     */
    fun setEnd(point: GeoPoint) {
        if (mapView.overlays.contains(endMaker!!)) {
            endMaker!!.position = point
        } else {
            endMaker!!.position = point
            endMaker!!.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_road_end)
            mapView.overlays.add(mapView.overlays.size, endMaker)
            endMaker!!.infoWindow = null
        }
        mapView?.invalidate()
    }

    fun removeStart() {
        if (startMaker != null) {
            if (mapView.overlays.contains(startMaker)) {
                mapView.overlays.remove(startMaker)
                mapView?.invalidate()
            }
        }
    }

    /**
     * 更新导航定位图层的位置和方向，非导航状态时移除该图层
     *
     * @param point 当前位置
     * @param bearing 方向角
     */
    fun setLocation(point: GeoPoint, bearing: Float) {
        // Outside routing, the overlay is dropped, so the next routing session creates a fresh
        // one.
        if (!isRoute) {
            if (mLocationOverlay != null) {
                mapView.overlays.remove(mLocationOverlay)
                mLocationOverlay = null
            }
            return
        }
        if (mLocationOverlay == null) {
            mLocationOverlay = RouteLocationView(mapView)
            mapView.overlays.add(mapView.overlays.size, mLocationOverlay)
            mapView.invalidate()
        }
        // The location receives 360 minus the bearing (bearing 90 gives 270), while
        // onRotationChanged receives the raw bearing.
        mLocationOverlay?.onLocationChanged(point, (360f - bearing), isRoute)
        mLocationOverlay?.onRotationChanged(bearing)
    }

    /**
     * 构建箭头显示效果
     *
     * @param interval 箭头尺寸（像素）
     * @return 箭头里程碑管理器
     */
    private fun getArrowManager(interval: Int): MilestoneManager {
        // Half width is interval / 2, floored at 2 when that is 0 or less: interval 1 gives 0 and
        // then 2, while interval 3 gives 1.
        var mArrowHalfWith = interval / 2
        if (mArrowHalfWith <= 0) {
            mArrowHalfWith = 2
        }
        val path = Path()
        // For interval 20 the triangle is (-10,-10), (20,0), (-10,10): the tip is 20px ahead of
        // the anchor and the base is 20px wide.
        path.moveTo(-mArrowHalfWith.toFloat(), -mArrowHalfWith.toFloat())
        path.lineTo(interval.toFloat(), 0f)
        path.lineTo(-mArrowHalfWith.toFloat(), mArrowHalfWith.toFloat())
        path.close()
        val arrowPaint: Paint?
        arrowPaint = fillPaint
        // Places an arrow 150px from the line start and every 150px after; relative orientation
        // turns each arrow with its segment.
        return MilestoneManager(
            MilestonePixelDistanceLister(
                150.0,
                150.0
            ),
            MilestonePathDisplayer(0.0, true, path, arrowPaint)
        )
    }

    /**
     * Construct a paint for draw arrow in arrow style Paint.
     *
     * @return the paint
     */
    private val fillPaint: Paint
        /**
         * Builds a new Paint on every access, so managers never share one.
         */
        private get() {
            val paint = Paint()
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL_AND_STROKE
            return paint
        }

    /**
     * With reRoute true, isRoute and the dashed start-end line stay, so navigation continues with
     * newly added lines.
     */
    fun clearLineArr(reRoute: Boolean = false) {
        for (line in routeLineArr) {
            line.remove()
        }
        lastStep = 0
        routeLineArr.clear()
        retainLineArr.clear()
        isAddCurrentPoint = false
        mapView.invalidate()
        if (!reRoute) {
            isRoute = false
            removeStartAndEndLine()
        }
    }

    /**
     * Called once per step in step order, because setRouteLine indexes routeLineArr by step. The
     * line stays hidden unless reRoute; setRouteLineShow reveals it. The same object goes into
     * both lists.
     */
    fun addSearchRoad(point: ArrayList<GeoPoint>, travelMode: Int = 0, reRoute: Boolean = false) {
        point.forEach {
            if (CacheUtil.getCurrentBaseMap()?.crs=="WGS84"){
                val gps84: GeoPoint =
                    GeoUtil.gcj02_To_Gps84(it.latitude, it.longitude)
                it.longitude=gps84.longitude
                it.latitude=gps84.latitude
            }
        }
        val polyline = PolylineNavWithLabel(mapView)
        polyline.setPoints(point)
        if (!reRoute) {
            polyline.isVisible = false
        }
        polyline.setDefaultColorAndWidth(
            when (travelMode) {
                0 -> Color.parseColor("#32cd32")
                1 -> Color.parseColor("#0e62d3")
                2 -> Color.parseColor("#0e62d3")
                else -> Color.WHITE
            }, 30
        )
        mapView?.overlays?.add(1, polyline)
        val arrowManager = getArrowManager(20)
        val arrMsListManager = arrayListOf<MilestoneManager>()
        arrMsListManager.add(arrowManager)
        polyline.setMilestoneManagers(arrMsListManager)
        polyline.paint.strokeJoin = Paint.Join.ROUND
        polyline.paint.strokeCap = Paint.Cap.ROUND
        polyline.infoWindow = null
        mapView?.invalidate()
        routeLineArr.add(polyline)
        retainLineArr.add(polyline)
    }

    /**
     * Removes lines for finished steps, then reshapes the current step's head around currentPoint
     * and writes the result to retainLineArr[0]. A negative step index is ignored.
     */
    fun setRouteLine(currentStepIndex: Int, currentEventIndex: Int, currentPoint: GeoPoint) {
        if (currentStepIndex < 0) {
            return
        }
        val polyline: PolylineNavWithLabel
        val indexChanged = currentStepIndex != lastStep
        // Lines behind the current step are removed. Each removal pops the head of
        // retainLineArr, so retainLineArr[0] keeps pointing at the oldest line still shown.
        for (i in 0 until routeLineArr.size) {
            if (i < currentStepIndex) {
                if (mapView.overlays.contains(routeLineArr[i])) {
                    routeLineArr[i].remove()
                    retainLineArr.removeAt(0)
                }
            }
        }
        // When lastStep is below the new index, the loop above has already removed that line, so
        // the contains check keeps the head from being popped twice.
        if (indexChanged) {
            isAddCurrentPoint = false
            if (routeLineArr.size > lastStep) {
                if (mapView.overlays.contains(routeLineArr[lastStep])) {
                    routeLineArr[lastStep].remove()
                    retainLineArr.removeAt(0)
                }
            }
        }
        lastStep = currentStepIndex
        // Throws IndexOutOfBoundsException when currentStepIndex is not below routeLineArr.size.
        val lineSet = routeLineArr[currentStepIndex]
        polyline = lineSet
        val mPtList = polyline.points
        // Takes out the position inserted on the previous call so positions do not pile up.
        if (mPtList.size >= 1 && isAddCurrentPoint) {
            isAddCurrentPoint = false
            mPtList.removeAt(0)
        }
        // Compares the distance from the first vertex to the second with the distance from the
        // user to the second. If the user is 30m from it and the first vertex 50m, the first
        // vertex is replaced by the user's position; if the user is farther, the position is put
        // before it; if the distances are equal, nothing is inserted.
        if (mPtList.size >= 2) {
            val polyline2 = PolylineNavWithLabel(mapView)
            val points2 = ArrayList<GeoPoint>()
            points2.add(mPtList[0])
            points2.add(mPtList[1])
            polyline2.setPoints(points2)
            val polyline3 = PolylineNavWithLabel(mapView)
            val points3 = ArrayList<GeoPoint>()
            points3.add(currentPoint)
            points3.add(mPtList[1])
            polyline3.setPoints(points3)
            val distance2 = polyline2.distance
            val distance3 = polyline3.distance
            if (distance3 < distance2) {
                mPtList.removeAt(0)
                isAddCurrentPoint = true
                mPtList.add(0, currentPoint)
            } else if (distance3 > distance2) {
                isAddCurrentPoint = true
                mPtList.add(0, currentPoint)
            }
        }
        // A one-point step gets the user's position in front so it still draws a segment.
        if (mPtList.size == 1) {
            isAddCurrentPoint = true
            mPtList.add(0, currentPoint)
        }
        val pointSize = mPtList.size
        // Throws when retainLineArr is empty.
        val polylineFix = retainLineArr[0]
        polylineFix.setPoints(mPtList)
        mapView?.invalidate()
    }

    /**
     * Removes the location overlay and both markers; route lines stay on the map.
     */
    fun destroy() {
        if (mLocationOverlay != null) {
            mapView.overlays.remove(mLocationOverlay!!)
        }
        removeStart()
        removeEnd()
    }

    fun gotToUserDataBoundingBox(boundingBox: BoundingBox) {
        try {
            var boundingBox2 = boundingBox
            // Doubles the box around its centre, so latitudes 30..31 become 29.5..31.5.
            boundingBox2 = boundingBox2.increaseByScale(2f)
            // Latitudes are clamped to ±85, inside the Web Mercator limit of about 85.05.
            if (boundingBox2.latNorth > 85) {
                boundingBox2.latNorth = 85.0
            }
            if (boundingBox2.latSouth > 85) {
                boundingBox2.latSouth = 85.0
            }
            if (boundingBox2.latNorth < -85) {
                boundingBox2.latNorth = -85.0
            }
            if (boundingBox2.latSouth < -85) {
                boundingBox2.latSouth = -85.0
            }
            mapView.setMapOrientation(0f)
            // Resets the map to north-up, then animates over 300 ms with no border and a maximum
            // zoom of 29. Any exception is swallowed.
            mapView.zoomToBoundingBox(boundingBox2, true, 0, 29.0, 300L)
        } catch (e: Exception) {

        }
    }

    /**
     * Joins the points of every line still shown. The combined polyline is never added to the map;
     * it only supplies the bounds to zoom to.
     */
    fun showAllLine() {
        var allPointData = arrayListOf<GeoPoint>()
        for (item in retainLineArr) {
            allPointData.addAll(item.points)
        }
        //显示所有路线
        var polyLines = PolylineWithLabel(mapView)
        polyLines.setPoints(allPointData)
        mLocationOverlay?.setShowAllLine(true)
        gotToUserDataBoundingBox(polyLines.bounds)
    }

    /**
     * Only clears the location overlay's show-all flag; the zoom stays as it is.
     */
    fun qiuteShowAllLine() {
        mLocationOverlay?.setShowAllLine(false)
    }
}
