/*
 * Keeps route overlays on an osmdroid MapView. Saved routes, either local or from the network and
 * told apart by is_locate, are parsed from a JSON step list into one DrawRoadWithLabel per step
 * and held in lineArrayList. Routes being drawn by hand are held separately in drawLineArr, along
 * with a dashed preview line from the last turning point to the finger. Saved overlays are matched
 * by the pair (id, is_locate), so all steps of one route share a key and are removed together.
 * init must run first, because most methods dereference mapView with !!.
 */
package com.welrivia.app.controller

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path

import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.ui.components.PolylineWithLabel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.CopyOnWriteArrayList

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.milestones.MilestoneManager
import org.osmdroid.views.overlay.milestones.MilestonePathDisplayer
import org.osmdroid.views.overlay.milestones.MilestonePixelDistanceLister

/**
 * 本地路线测量（地图绑定）的控制器
 */
object MapDrawRoadController {

    /**
     * Set only by init; while it is null, every method that uses mapView!! throws.
     */
    private var mapView: MapView? = null
    /**
     * Saved route overlays currently placed, with several entries per route (one per step). A
     * copy-on-write list lets the for-each loops keep iterating while other code removes entries.
     */
    private val lineArrayList =  CopyOnWriteArrayList<DrawRoadWithLabel>()
    /**
     * Created in init but added to the map lazily by setLastDrawRoadGeoPoint; endDrawRoad or
     * setLastDrawRoadGeoPoint with isEmpty take it off again.
     */
    private var drawRoadDashLine: PolylineWithLabel? = null  //路线标绘路线测量虚线
    /**
     * Stays at (0,0) until setLastDrawRoadGeoPoint is called; it is the start point of the dashed
     * preview segment.
     */
    private var lastDrawRoadGeoPoint: GeoPoint = GeoPoint(0.0, 0.0) //路线标绘时每段路线最后一个拐点
    /**
     * Assigned only through setEditorDrawRoad; editorDrawRoad does nothing while this is null.
     */
    private var editorLine: DrawRoadWithLabel? = null //当前编辑的线对象
    /**
     * Kept apart from lineArrayList, so removeAll…, goToMap and the id-based deletions never touch
     * in-progress steps.
     */
    private var drawLineArr = CopyOnWriteArrayList<DrawRoadWithLabel>(); //路径规划线段

    /**
     * Rebinds to a map and creates a fresh dash line. Existing saved overlays get remove() called
     * but stay in lineArrayList, so lookups and id-based removals still see them.
     */
    fun init(mapView: MapView) {
        this.mapView = mapView
        drawRoadDashLine =  PolylineWithLabel(this.mapView!!)
        for(item in lineArrayList){
            item.remove()
        }
        this.mapView?.invalidate()
    }

    /*
    * 展示定位目的地地图本地绘制的路线
    * */
    fun showLocateDrawRoadData(drawRoadData:ArrayList<MapDataDrawRoadListBean>){
        // Uses the default isNet = false, so only local routes are replaced and network routes
        // stay.
        dealDrawRoadData(drawRoadData)
    }

    /*
    *处理地图绘制的路线 true是添加网络数据 false是添加本地数据
    * */
    fun dealDrawRoadData(drawRoadData:ArrayList<MapDataDrawRoadListBean>,isNet:Boolean = false  ){
        // Clears every overlay of the same origin before drawing, which makes a repeated call
        // replace the routes rather than duplicate them.
        if(isNet ){
            removeAllNetDrawRoad()
        } else{//吧自己定位的线移除
            removeAllLocateDrawRoad()
        }
        //处理地图路线数据
        for (item in drawRoadData){
            drawDrawRoadToMap(item)
        }
    }

    /*
   * 获取地图上正在编辑的线数据对象
   * */
    fun getEidtorDrawroadLine(eventData: MapDataEventBean):DrawRoadWithLabel?{
        // Returns the first overlay added with the same pair, meaning the first drawn step of a
        // multi-step route, or null if none matches.
        for(item in lineArrayList ){
            if(item.id ==  eventData.id && item.is_locate ==  eventData.is_locate){
                return item
            }
        }
        return null
    }

    /*
    * //切换地图，调整坐标系
    * */
     fun changeDrawRoadCoords(toCrs:String){
        // Conversion only runs when the target crs differs from the cached base map's crs. The
        // direction is then chosen by the cached base map's crs, not by toCrs: "WGS84" selects
        // GCJ02→WGS84, anything else selects WGS84→GCJ02.
        val currBaseMap = CacheUtil.currentBaseMap
        if (currBaseMap?.crs != toCrs) {
            // A single scratch point is reused for every coordinate; each converted result is a
            // new GeoPoint returned by GeoUtil.
            val conversMarkerLocation = GeoPoint(0.0,0.0)
            for (item in lineArrayList){
                val newPointsArr: ArrayList<GeoPoint> = ArrayList()
                if (item.points != null) {
                    for (item in item.points) {
                        conversMarkerLocation.latitude = item.latitude
                        conversMarkerLocation.longitude = item.longitude
                        val currBaseMap =  CacheUtil.currentBaseMap
                        if (currBaseMap?.crs == "WGS84") {
                            val point = GeoUtil.gcj02_To_Gps84(conversMarkerLocation.latitude, conversMarkerLocation.longitude)
                            newPointsArr.add(point)
                        } else {
                            val point = GeoUtil.gps84_To_Gcj02(conversMarkerLocation.latitude, conversMarkerLocation.longitude)
                            newPointsArr.add(point)
                        }
                    }
                    // Replaces the overlay's whole point list at once; overlays whose points are
                    // null are left as they are.
                    item.setPoints(newPointsArr)
                }
            }
        }
    }



    /**
     * Parses the route's JSON step list and makes two passes over it. The first pass builds the
     * shared description text and the totals. The second pass creates one clickable overlay per
     * step that has coordinates. When isAdd is set, each created step also reframes the map and
     * posts a click event, so a route with N drawn steps posts N events.
     */
    private fun drawDrawRoadToMap(info : MapDataDrawRoadListBean, isAdd: Boolean = false){
        val type = object : TypeToken<List<DrawRoadCoordsBean>>() {}.type
        val playJsonParsered  = Gson().fromJson<List<DrawRoadCoordsBean>>(info.json, type) as ArrayList<DrawRoadCoordsBean>
        var desTxt = ""
        var train = 0F
        var count = 0F
        for (idx in playJsonParsered.indices){
            val step = playJsonParsered[idx]
            // The totals cover every step, including ones skipped later for having no coordinates;
            // every overlay of the route receives these same totals.
            train = train  + step.duration
            count = count  + step.distance
            var txt = "手绘路线"
            // Unknown step types keep the hand-drawn label.
            when(step.type){
                0 -> txt = "手绘路线"
                1 -> txt = "驾车路线"
                2 -> txt = "骑行路线"
                3 -> txt = "步行路线"
            }
            var distance =  ""
            // Above 1000 the value is divided by 1000 and suffixed "km", so 2500 is formatted as
            // 2.5 with pattern "0.00". Values up to and including 1000 stay in metres.
            if (step.distance > 1000) {
                distance =  Utils.format(step.distance / 1000, "0.00") + "km"
            } else {
                distance = Utils.format(step.distance, "0.00") + "m"
            }
            var duration = "预计时间："
            if (step.duration == 0.0F) {
                duration = duration  + "无"
            } else if (step.duration > 60) {
                duration =  duration + ((step.duration / 60).toInt() + 1).toString() + "分钟"
            } else {
                duration = duration  + (step.duration).toInt().toString() + "秒"
            }
            // Entries are numbered from 1 and separated by a blank line; the full text goes into
            // road_detail on every step.
            desTxt = desTxt  +  ( idx + 1 ).toString() + ". " + txt + "：长度" + distance + "，" + duration  + "\n\n"
        }
        for (idx in playJsonParsered.indices){
            val item = playJsonParsered[idx]
            val locationArr = ArrayList<GeoPoint>()
            for (step2 in item.stepCoords) {
                var point = GeoPoint(step2.latitude, step2.longitude)
                // Stored coordinates are treated as GCJ02 and are converted only when the current
                // base map is WGS84.
                if (CacheUtil.currentBaseMap?.crs == "WGS84") {
                    point = GeoUtil.gcj02_To_Gps84(step2.latitude, step2.longitude)
                }
                 locationArr.add(point)
            }
            // is_first and is_last below are keyed to the original index. If the first or last
            // step is skipped here, no overlay of the route carries that flag.
            if(locationArr.isEmpty()){
                continue
            }
            val drawRoads = DrawRoadWithLabel(this.mapView!!)
            drawRoads.json = playJsonParsered
            drawRoads.is_locate = info.is_locate
            drawRoads.road_title = info.title
            drawRoads.road_detail = desTxt
            drawRoads.subDescription = info.des
            drawRoads.id = info.id.toString()
            drawRoads.duration = train
            drawRoads.setDistance(count)
            var milestones = ArrayList<MilestoneManager>()
            // Arrow size follows the route's line width after dp-to-px conversion, matching the
            // stroke set below.
            milestones.add(getArrowManager(Utils.dip2px(appContext, info.lineWidth)))
            drawRoads.setMilestoneManagers(milestones)
            var lineColor = 0
            // Step type selects a cached colour; any other type falls back to the route's own
            // lineColor.
            when (item.type) {
                0 -> lineColor = CacheUtil.drawRoadColor
                1 -> lineColor = CacheUtil.drawRoadCarColor
                2 -> lineColor =  CacheUtil.drawRoadBikeColor
                3 -> lineColor =  CacheUtil.drawRoadFootColor
                else -> lineColor = info.lineColor
            }

            // The per-step label comes from the step's des, while its colour and size come from
            // the route.
            if (item.des != "") {
                drawRoads.setTitle(item.des)
                drawRoads.setTitleColor1(info.title_color)
                drawRoads.setTitleSize(info.title_size)
                drawRoads.setTitleShow(true)
            }
            drawRoads.outlinePaint.setColor(lineColor)
            // No popup window is attached; taps are handled by the click listener below instead.
            drawRoads.infoWindow = null
            drawRoads.setEnabled(true)
            drawRoads.setDefaultColorAndWidth(lineColor, Utils.dip2px(appContext, info.lineWidth))
            if (idx == playJsonParsered.size - 1) {
                drawRoads.is_last = true
            }
            if (idx == 0) {
                drawRoads.is_first = true
            }
            drawRoads.setMaxMinZoom(info.min_zoom, info.max_zoom);
            drawRoads.paint.setStrokeJoin(Paint.Join.ROUND)
            drawRoads.paint.setStrokeCap(Paint.Cap.ROUND)
            // The overlay is registered in the list and on the map before its points are set.
            lineArrayList.add(drawRoads)
            mapView?.overlays?.add(drawRoads)
            drawRoads.setPoints(locationArr)
            // goToMap frames every overlay with the same is_locate, not just this route, because
            // it runs after this step is added.
            if(isAdd){
                goToMap(info.is_locate)
                eventViewModel.clickDrawRoadEvent.value = MapDataEventBean( drawRoads.is_locate, drawRoads.id )
            }
            // Returning true consumes the tap so it does not reach overlays underneath.
            drawRoads.setOnClickListener { _, _, _ ->
                eventViewModel.clickDrawRoadEvent.value = MapDataEventBean(drawRoads.is_locate, drawRoads.id)
                true
            }
            mapView?.invalidate()
        }
    }

    /**
     * Builds a triangle pointing along the line. For lineWidth 8, s = 4 gives vertices (-4,-4),
     * (8,0) and (-4,4); widths of 0 or 1 give s = 0, which is raised to 2. Arrows are placed every
     * 150 px of the drawn path and rotated to follow it.
     */
    private fun getArrowManager(lineWidth: Int): MilestoneManager {
        var s = lineWidth / 2
        if(s <= 0){
            s = 2
        }
        val arrowPath = Path()
        arrowPath.moveTo(-s.toFloat(), -s.toFloat())
        arrowPath.lineTo(lineWidth.toFloat(), 0f)
        arrowPath.lineTo(-s.toFloat(), s.toFloat())
        arrowPath.close()
        return MilestoneManager(MilestonePixelDistanceLister(150.0, 150.0), MilestonePathDisplayer(
            0.0, true, arrowPath, fillPaint))
    }

    /*
        获取箭头的填充画笔
    * */
    private val fillPaint: Paint
        get() {
            // A new Paint is built on every access, so callers never share one instance.
            val paint = Paint()
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL_AND_STROKE
            return paint
        }
    /*
        设置当前编辑路线
    * */
    fun setEditorDrawRoad(line: DrawRoadWithLabel){
        // Must be called before editorDrawRoad, which identifies its targets by this line's id and
        // is_locate.
        editorLine = line
    }

    /**
     * 编辑点线面
     */
    fun editorDrawRoad(lineData : MapDataDrawRoadListBean){
        // id and is_locate are captured before the loop, so rewriting item.id on one step does not
        // stop the remaining steps of the same route from matching. is_show 0 removes all matching
        // steps; any other value restyles them. Only the width is reset here, and the colour stays
        // as drawn.
        if (editorLine != null) {
            val id = editorLine?.id
            val is_locate = editorLine?.is_locate
            // The loop walks backwards so that removing an entry does not shift the indices still
            // to be visited.
            for (i in lineArrayList.size - 1 downTo 0){
                val item = lineArrayList[i]
                if (item.id == id && item.is_locate ==is_locate) {
                    if(0 == lineData.is_show){
                        item.remove()
                        lineArrayList.remove(item)
                    }else{
                        item.road_title = lineData.title
                        item.setTitleColor1(lineData.title_color)
                        item.setTitleSize(lineData.title_size)
                        item.id  = lineData.id.toString()
                        item.is_locate = lineData.is_locate
                        item.subDescription = lineData.des
                        item.setMaxMinZoom(lineData.min_zoom, lineData.max_zoom)
                        item.setDefaultWidth( Utils.dip2px(appContext, lineData.lineWidth) )
                        item.paint.setStrokeJoin(Paint.Join.ROUND)
                        item.paint.setStrokeCap(Paint.Cap.ROUND)
                        var milestones = ArrayList<MilestoneManager>()
                        milestones.add(getArrowManager(Utils.dip2px(appContext,lineData.lineWidth) ))
                        item.setMilestoneManagers(milestones)
                    }
                }
            }
            mapView?.invalidate()
        }
    }

    /**
     * 添加新的点线面
     */
    fun addNewDrawRoad(info:MapDataDrawRoadListBean){
        // isAdd = true makes the new route frame the map and post a click event once it is drawn.
        drawDrawRoadToMap(info,true)
    }

    /**
     * 删除当前某条有id的路线
     */
    fun deleteLocateDrawRoadById(curId:Int){
        // Ids were set from info.id.toString(); parseInt throws if any overlay's id is not a
        // decimal integer.
        for(index in lineArrayList.size - 1 downTo 0){
            val item =  lineArrayList[index]
            val  curLineId = Integer.parseInt( item.id )
            // Only local overlays with this id are removed, so network routes sharing the number
            // are kept.
            if(curLineId == curId   && item.is_locate ){//筛选掉定位点的数据
                    item.remove()
                    lineArrayList.remove(item)
            }
        }
        mapView?.invalidate()
    }

    /**
     * 控制地图中有id的路线显隐
     */
    fun setLocateDrawRoadVisible(curId:Int,isShow:Boolean){
        if(isShow){
            // Redraws from the local data store; if no route is found for the id, nothing happens.
            val locateArr = MapLocateDrawRoadDataController.getLocateDrawRoadById(curId)
            if(locateArr!=null){
                drawDrawRoadToMap(locateArr)
            }
        }else{
            for(i in lineArrayList.size - 1 downTo 0){
                val item =  lineArrayList[i]
                val  curLineId = Integer.parseInt( item.id)
                if(curLineId == curId   && item.is_locate ){//筛选掉定位点的数据
                    item.remove()
                    lineArrayList.remove(item)
                }
            }
            mapView?.invalidate()
        }
    }

    /**
     * 结束手绘的路线
     */
    fun endDrawRoad(){
        // Clears all in-progress steps, passes 0 to Global.setDrawMapDataType, and takes the dash
        // line off the map only if it is currently there.
        for (item in drawLineArr){
            item.remove()
        }
        drawLineArr.clear()
        mapView?.invalidate()
        Global.setDrawMapDataType(0)
        if (drawRoadDashLine != null && mapView!!.overlays.contains(drawRoadDashLine)){
            drawRoadDashLine!!.remove()
        }
    }

    /**
     * 删除上一条手绘的路线
     */
    fun revokeDrawRoad(){
        // Undoes only the most recent step; on an empty list it just redraws.
        if (drawLineArr.size >= 1) {
            drawLineArr[drawLineArr.size - 1].remove() //clean up last Polyline
            drawLineArr.remove(drawLineArr[drawLineArr.size - 1])//clean up last Polyline
        }
        mapView?.invalidate()
    }

    /**
     * 获取测量虚线的长度
     */
    fun getDrawRoadDashLineDistance():Float{
        // Rounds the dash line's length to two decimals by formatting it and parsing it back; this
        // throws if init has not run.
        return Utils.format( drawRoadDashLine!!.distance,"0.00").toFloat()
    }

    /**
     * 设置路线上最后一个点
     */
    fun setLastDrawRoadGeoPoint(point:GeoPoint,isEmpty:Boolean = false ){
        // The first call, or the first after the line was removed, applies the preview style (10
        // px width, 10/10 dash) and adds the line. With isEmpty the anchor is still updated, but
        // the line is taken off, so the next call re-adds it.
        if (  drawRoadDashLine != null) {
            if (!mapView!!.overlays.contains(drawRoadDashLine)) {
                //设置从上一个点到手指所在点的路线的样式
                drawRoadDashLine!!.outlinePaint.setStrokeWidth(10f)
                drawRoadDashLine!!.outlinePaint.setColor( CacheUtil.drawRoadColor)
                drawRoadDashLine!!.outlinePaint.setPathEffect(DashPathEffect(floatArrayOf(10f, 10f), 0f))
                mapView!!.overlays.add(drawRoadDashLine)
            }
            lastDrawRoadGeoPoint = point
            if (isEmpty) {
                drawRoadDashLine!!.remove()
            }
        }
    }

    /**
     * 设置路线上两点中间的点 并求出距离
     */
    fun setDrawRoadDashLinePoints(point:GeoPoint){
        if (  drawRoadDashLine != null) {
            val count =    drawRoadDashLine!!.distance
            // The label is only updated while the dash line is on the map, that is, after
            // setLastDrawRoadGeoPoint has added it.
            if (mapView!!.overlays.contains(  drawRoadDashLine)) {
                var distance = ""
                if(count > 1000){
                    distance =  Utils.format(count / 1000, "0.00")+"km"
                }else{
                    distance =   Utils.format(count, "0.00")+"m"
                }
                //设置从上一个点到手指所在点的路线的样式
                drawRoadDashLine!!.setPoints(
                    arrayListOf(lastDrawRoadGeoPoint,   point ))
                // When the finger is on the anchor point itself, the label is forced to 0m
                // whatever length was read.
                if(   lastDrawRoadGeoPoint == point){
                    distance = "0m"
                }
                drawRoadDashLine!!.setTitle("距离："+distance)
                mapView!!.invalidate()
            }
        }
    }

    /**
     * 制定绘制路线的路线
     */
    fun addDrawRoadStep(stepPointsArr: ArrayList<GeoPoint>, typeNumber: Int = 1, isFirstStep: Boolean = false, desDescription: String = "") {
        // Styles the step from the cached draw settings, with white for unknown types. It stores
        // the step in drawLineArr, so it has no id, is_locate or click listener.
        var drawRoads = DrawRoadWithLabel(this.mapView!!)
        var color = 0
        when (typeNumber) {
            0 -> color = CacheUtil.drawRoadColor
            1 -> color = CacheUtil.drawRoadCarColor
            2 -> color = CacheUtil.drawRoadBikeColor
            3 -> color = CacheUtil.drawRoadFootColor
            else -> color = Color.WHITE
        }
        drawRoads.is_first = isFirstStep
        if (desDescription != "") {
            drawRoads.setTitle(desDescription)
            drawRoads.setTitleColor1(CacheUtil.drawRoadTitleColor)
            drawRoads.setTitleSize(CacheUtil.drawRoadTitleSize)
            drawRoads.setTitleShow(true)
        }
        drawRoads.setDefaultColorAndWidth(color, CacheUtil.drawRoadLineWidth )
        drawRoads.infoWindow = null
        drawRoads.setEnabled(true)
        drawRoads.isVisible = true
        drawRoads.paint.setStrokeJoin(Paint.Join.ROUND)
        drawRoads.paint.setStrokeCap(Paint.Cap.ROUND)
        drawRoads.setPoints(stepPointsArr)
        var milestones = ArrayList<MilestoneManager>()
        milestones.add(getArrowManager( CacheUtil.drawRoadLineWidth))
        drawRoads.setMilestoneManagers(milestones)
        mapView?.overlays?.add( drawRoads)
        drawLineArr.add(drawRoads)
        mapView?.invalidate()
    }

    /**
     * 删除当前选中的路线
     */
    fun removeDrawRoad(  selectLine : DrawRoadWithLabel ){
        // Removes every overlay sharing the selected line's pair, which means all steps of that
        // route.
        for(i in lineArrayList.size - 1 downTo 0){
           val item =  lineArrayList[i]
            if(item.id == selectLine.id && selectLine.is_locate == item.is_locate){
                item.remove()
                lineArrayList.remove(item)
            }
        }
        mapView?.invalidate()
    }

    /*
    * 设置地图上网络点线面的显隐
    * */
    fun setNetDrawRoadVisible(dataInfo:MapDataDrawRoadListBean, isAdd:Boolean=false){
        // Only is_show == 1 draws; any other value removes the network overlays with this id.
        if (dataInfo.is_show == 1) {
           drawDrawRoadToMap(dataInfo,isAdd)
        }else{
            for(i in lineArrayList.size - 1 downTo 0){
                val item =  lineArrayList[i]
                val  curItemId = Integer.parseInt( item.id )
                if(curItemId == dataInfo.id   && !item.is_locate ){//筛选掉网络点的数据
                    item.remove()
                    lineArrayList.remove(item)
                }
            }
            mapView?.invalidate()
        }
    }

    /**
     * 将地图移动到对应路线的范围
     */
    fun goToMap( is_local: Boolean ){
        // showInfoWindow is called on every overlay of the given origin. The Polygon is used only
        // to get the bounding box of all their points; with no points the map does not move.
        val pointsArr = ArrayList<GeoPoint>()
        for (item in lineArrayList){
            if(item.is_locate ==    is_local ){
                item.showInfoWindow()
                pointsArr.addAll(item.actualPoints)
            }
        }
        if(pointsArr.size > 0){
            val polygon = Polygon()
            polygon.setPoints(pointsArr)
            MapController.gotToUserDataBoundingBox(polygon.bounds )
        }
    }

    /*
    * 移除所有的网络数据路线
    * */
    fun removeAllNetDrawRoad(){
        // Walks backwards and uses removeAt(i), so each index still refers to the entry that was
        // just inspected.
        for (i in lineArrayList.size -1 downTo 0){
            val line = lineArrayList[i]
            if(!line.is_locate){
                line.remove()
                lineArrayList.removeAt(i)
            }
        }
        mapView?.invalidate()
    }

    private fun removeAllLocateDrawRoad() {
        for(i in lineArrayList.size - 1 downTo 0  ){
            val line = lineArrayList[i]
            if(line.is_locate){
                line.remove()
                lineArrayList.removeAt(i)
            }
        }
        mapView?.invalidate()
    }

    /**
     * Only empties the list; overlays stay on the map, and mapView, the dash line and drawLineArr
     * are kept.
     */
    fun destroy() {
        lineArrayList.clear()
    }

}
