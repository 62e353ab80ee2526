/*
 * Draws, edits and removes measurement overlays (distance lines, area polygons and elevation
 * points) on one osmdroid MapView held as shared singleton state. `init` must run first: it stores
 * the map and builds the reusable in-progress line, polygon and elevation overlays, which most
 * other methods dereference with `!!`. Saved measurements arrive as `MapMeasureListBean` JSON and
 * are parsed with Gson into line or polygon beans. Their coordinates are converted to the current
 * base map's system, styled, and tracked in two lists keyed by the pair (`is_locate`, `id`), where
 * `is_locate` separates locally stored entries from network ones. Edit and drag flows pick one
 * tracked overlay into `editorLine` or `editorPolygon`, and `saveDrag` or `qiutDrag` ends that
 * state.
 */
package com.welrivia.app.controller

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint

import androidx.appcompat.content.res.AppCompatResources

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.ui.components.MarkerWithLabel
import com.welrivia.app.ui.components.MeasureLineInfoWindow
import com.welrivia.app.ui.components.MeasureLineWithLabel
import com.welrivia.app.ui.components.MeasurePolygonInfoWindow
import com.welrivia.app.ui.components.MeasurePolygonWithLabel
import com.google.gson.Gson

import java.util.concurrent.CopyOnWriteArrayList

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

object MapMeasureController {
    private var mapView: MapView? = null
    /**
     * Elevation markers, one per sample. Entries are appended by `drawElevation` in step with
     * `elevationPoints` and the points of `elevationLine`, so `revokeElevation` can pop the last
     * entry of each.
     */
    private val elevationArrayList = CopyOnWriteArrayList<MarkerWithLabel>()
    /**
     * Every drawn measurement line, local and network alike. A copy-on-write list lets the `for`
     * loops below call `remove` and then `break` without a concurrent-modification error, because
     * each loop walks a snapshot.
     */
    private val lineArrayList= CopyOnWriteArrayList<MeasureLineWithLabel>()
    private val polygonArrayList= CopyOnWriteArrayList<MeasurePolygonWithLabel>()

    /**
     * Reusable overlays for interactive drawing. `addLinePoint` and `addPolygonPoint` attach them
     * to the map lazily, and the end methods detach them and empty their points.
     */
    private var drawLine: MeasureLineWithLabel? = null
    private var drawPolygon: MeasurePolygonWithLabel? = null
    private var elevationLine: Polyline? = null


    /**
     * The tracked overlay currently selected for property editing or vertex dragging. At most one
     * of the two is used in a drag session, and `dragType` reports which.
     */
    private var editorPolygon: MeasurePolygonWithLabel? = null
    private var editorLine: MeasureLineWithLabel? = null


    /**
     * Position of the next elevation sample. The caller sets it before each `drawElevation` call,
     * which reads it both as the new line vertex and as the marker position.
     */
    var elevationGeoPoint = GeoPoint(0,0)
    private var elevationPoints = ArrayList<ElevationPointsBean>()


    /**
     * Vertices of the dragged overlay captured when a drag starts, so `qiutDrag` can put them back
     * when the drag is cancelled.
     */
    private var drawBeforePoint = ArrayList<GeoPoint>()

    /**
     * Must run before any drawing or elevation method, since those dereference these fields with
     * `!!`. It also takes every tracked line and polygon off the map, but the two lists themselves
     * keep their entries.
     */
    fun init(mv:MapView){
        mapView = mv
        drawLine = MeasureLineWithLabel(mapView)
        drawPolygon = MeasurePolygonWithLabel(mapView)
        elevationLine = Polyline()

        lineArrayList.forEach {
            it.remove()
        }
        polygonArrayList.forEach {
            it.remove()
        }
        mapView?.invalidate()
    }


    fun showLocateMeasureData(data:ArrayList<MapMeasureListBean>){
        dealMeasureData(data)
    }


    /**
     * Replaces one source group at a time: `is_net` picks whether network or local measurements
     * are cleared first, so reloading one group leaves the other on the map. The geometry type is
     * found by a case-insensitive search for a marker substring in the raw JSON. Items containing
     * neither marker are skipped.
     */
    fun dealMeasureData(data:ArrayList<MapMeasureListBean>,is_net:Boolean = false){
        if (is_net){
            removeAllNetMeasure()
        }else{
            removeAllLocateMeasure()
        }
        data.forEach {
            val type: String = if (it.json.contains("#*#GisMap_LineString", true)) {
                "LineString"
            } else if (it.json.contains("#*#GisMap_Polygon", true)) {
                "Polygon"
            } else {
                ""
            }

            if (type == "LineString") {
                drawPolylineToMap(it)
            } else if (type == "Polygon") {
                drawPolygonToMap(it)
            }

        }

    }

    /**
     * Drops any edit or drag selection and the saved pre-drag vertices without restoring geometry.
     * Use `qiutDrag` to undo a drag on the map.
     */
    fun reSetEditor(){
        editorLine = null
        editorPolygon = null
        drawBeforePoint.clear()
    }

    /**
     * Converts every tracked vertex in place after a base-map switch. It runs only when the cached
     * base map's crs differs from `crs`. The direction follows the cached crs: if the cache is now
     * "WGS84", points go from GCJ-02 to WGS84, otherwise from WGS84 to GCJ-02. Calling it twice
     * with the same old crs would convert the points twice.
     */
    fun changeMeasureCoords(crs:String){

        val currentBaseMap = CacheUtil.getCurrentBaseMap()
        if (currentBaseMap?.crs != crs){
            //在WGS84与国测局经纬度之间转换
            lineArrayList.forEach {
                val geoPoints = ArrayList<GeoPoint>()
                it.points?.let { points ->
                    points.forEach {item->
                        var newGeoPoint = GeoPoint(item.latitude,item.longitude)
                        if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
                            newGeoPoint = GeoUtil.gcj02_To_Gps84(newGeoPoint.latitude, newGeoPoint.longitude)
                        }else{
                            newGeoPoint = GeoUtil.gps84_To_Gcj02(newGeoPoint.latitude, newGeoPoint.longitude)
                        }
                        geoPoints.add(newGeoPoint)
                    }
                    // Lines are updated through `setPoints` while polygons use the `points`
                    // property. Both replace the whole vertex list with the converted copy.
                    it.setPoints(geoPoints)
                }
            }
            polygonArrayList.forEach {
                val geoPoints = ArrayList<GeoPoint>()
                it.points?.let { points ->
                    points.forEach {item->
                        var newGeoPoint = GeoPoint(item.latitude,item.longitude)
                        if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
                            newGeoPoint = GeoUtil.gcj02_To_Gps84(newGeoPoint.latitude, newGeoPoint.longitude)
                        }else{
                            newGeoPoint = GeoUtil.gps84_To_Gcj02(newGeoPoint.latitude, newGeoPoint.longitude)
                        }
                        geoPoints.add(newGeoPoint)
                    }
                    it.points = geoPoints
                }
            }
        }
    }

    /**
     * Builds a polygon from the first (outer) ring of the GeoJSON-style coordinates. The bean
     * fields `polygonFill`, `polygonOpacity`, `lineColor` and `lineWidth` must be present, because
     * they are read with `!!`. When `is_add` is true, the map also zooms to the new shape and
     * opens its info window.
     */
    private fun drawPolygonToMap(info:MapMeasureListBean,is_add:Boolean = false){
        val bean = Gson().fromJson(info.json, CollectionPolygonBean::class.java)
        val point  = bean.feature?.geometry?.coordinates?.get(0)
        val geoPoints = ArrayList<GeoPoint>()
        point?.forEach {
            // Coordinates are stored in [longitude, latitude] order, so [116.4, 39.9] becomes
            // latitude 39.9 and longitude 116.4. They are taken as GCJ-02 and converted only when
            // the base map is WGS84.
            var tempGeoPoint = GeoPoint(it[1],it[0])
            if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
                tempGeoPoint = GeoUtil.gcj02_To_Gps84(it[1], it[0])
            }
            geoPoints.add(tempGeoPoint)
        }

        // Rings with fewer than three vertices are not drawn and not tracked, and nothing is
        // invalidated for them.
        if (!geoPoints.isNullOrEmpty() && geoPoints.size >=3 ){
            val polygon = MeasurePolygonWithLabel(mapView)
            polygon.is_locate = info.is_locate
            polygon.setId(info.id.toString())
            polygon.points = geoPoints
            // An empty title is replaced by a default label, and that label is written back into
            // `info`, so the caller's bean is changed.
            if(info.title==""){
                info.title ="测面"
            }
            polygon.subDescription = info.des
            polygon.title = info.title;
            bean.symbol?.polygonFill!!.let {
                polygon.fillPaint.color = Color.parseColor(it)
                // Opacity is a fraction scaled to the 0–255 alpha range, so 0.5 gives 127 because
                // `toInt` truncates 127.5.
                polygon.fillPaint.alpha = (bean.symbol?.polygonOpacity!! *255).toInt()
            }
            polygon.subDescription = info.des
            var lineColor = bean.symbol?.lineColor
            lineColor!!.let {
                val parseColor = Color.parseColor(it)
                polygon.infoWindow = MeasurePolygonInfoWindow(mapView!!,polygon)
                polygon.isEnabled = true
                // The stored line width is in dp and becomes pixels through `dip2px` before it is
                // applied.
                polygon.setDefaultColorAndWidth(parseColor,Utils.dip2px(appContext, bean.symbol?.lineWidth?.toFloat()!!))

                if (info.title_visible == 0){
                    polygon.setTitleShow(false)
                }else{
                    polygon.setTitleShow(true)
                }
                // A title colour of 0 (fully transparent) is turned into -1, which as an ARGB int
                // is opaque white. The change is written back into `info`.
                if (info.title_color == 0){
                    info.title_color = -1
                }
                polygon.setMaxMinZoom(info.min_zoom,info.max_zoom)
                polygon.setTitleColor1(info.title_color)
                polygon.setTitleSize(info.title_size)

                // The polygon is added to the tracking list before it goes onto the map overlays.
                // `goToMap` below searches that list, so this order lets the new shape be found.
                polygonArrayList.add(polygon)
                mapView?.overlays?.add(polygon)
                // When tapped, the polygon moves its info window to the tap point and animates the
                // map there. Returning true consumes the tap.
                polygon.setOnClickListener(Polygon.OnClickListener { polygon, mapView, eventPos ->
                    polygon.infoWindowLocation = eventPos
                    polygon.showInfoWindow()
                    val controller = mapView.controller
                    controller.animateTo(eventPos)
                    true
                })

                if (is_add){
                    //如果是新增的测面，需要跳转至用户数据
                    goToMap("Polygon",info.is_locate,info.id)
                    polygon.showInfoWindow()
                }
            }
            mapView?.invalidate()
        }
    }

    /**
     * Mirrors `drawPolygonToMap` for lines. Coordinates are a flat list of [longitude, latitude]
     * pairs, and a single point is enough to create a line. The line has no fill settings, and its
     * click listener is set after the optional zoom.
     */
    private fun drawPolylineToMap(info:MapMeasureListBean,is_add:Boolean = false){
        val bean = Gson().fromJson(info.json, CollectionLineBean::class.java)
        val point  = bean.feature?.geometry?.coordinates
        val geoPoints = ArrayList<GeoPoint>()
        point?.forEach {
            var tempGeoPoint = GeoPoint(it[1],it[0])
            if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
                tempGeoPoint = GeoUtil.gcj02_To_Gps84(it[1], it[0])
            }

            geoPoints.add(tempGeoPoint)
        }
        if (!geoPoints.isNullOrEmpty()){
            val polyline = MeasureLineWithLabel(mapView)
            polyline.is_locate = info.is_locate
            polyline.setId(info.id.toString())
            if(info.title==""){
                info.title = "测距"
            }
            polyline.title = info.title
            polyline.subDescription = info.des

            var lineColor = bean.symbol?.lineColor
            lineColor!!.let {
                val parseColor = Color.parseColor(it)
                polyline.outlinePaint.color = parseColor
                polyline.infoWindow = MeasureLineInfoWindow(mapView!!,polyline)
                polyline.isEnabled = true
                polyline.setDefaultColorAndWidth(parseColor,Utils.dip2px(appContext, bean.symbol?.lineWidth?.toFloat()!!))

                if (info.title_visible == 0){
                    polyline.setTitleShow(false)
                }else{
                    polyline.setTitleShow(true)
                }
                if (info.title_color == 0){
                    info.title_color = -1
                }
                polyline.setMaxMinZoom(info.min_zoom,info.max_zoom)
                polyline.setTitleColor1(info.title_color)
                polyline.setTitleSize(info.title_size)

                // Vertices are set only after styling and label settings. The round join and cap
                // smooth the corners and ends of thick strokes.
                polyline.setPoints(geoPoints)
                polyline.paint.strokeJoin = Paint.Join.ROUND
                polyline.paint.strokeCap = Paint.Cap.ROUND

                lineArrayList.add(polyline)
                mapView?.overlays?.add(polyline)
                if (is_add){
                    //如果是新增的测距，需要跳转至用户数据
                    goToMap("LineString",info.is_locate,info.id)
                    polyline.showInfoWindow()
                }
                polyline?.setOnClickListener(Polyline.OnClickListener { polyline, mapView, eventPos ->
                    polyline.infoWindowLocation = eventPos
                    polyline.showInfoWindow()
                    val controller = mapView.controller
                    controller.animateTo(eventPos)
                    true
                })
            }

            mapView?.invalidate()
        }

    }

    /**
     * Adds one elevation sample at `elevationGeoPoint`, and `elevation` must parse as a float. On
     * the first call, and again after the dashed line has been taken off the map, the line is
     * styled and attached. Each sample records the line's running length as its position along the
     * profile. For example, with vertices 120 m and then 80 m apart, the third sample is at 200.
     */
    fun drawElevation(elevation:String){
        if (!mapView!!.overlays.contains(elevationLine)){
            elevationLine!!.setInfoWindow(null)
            elevationLine!!.outlinePaint.setPathEffect(DashPathEffect(floatArrayOf(10f, 10f), 0f))
            elevationLine!!.outlinePaint.strokeWidth = CacheUtil.getMeasureLineWidth().toFloat()
            elevationLine!!.outlinePaint.color = CacheUtil.getMeasureLineColor()
            mapView!!.overlays.add(elevationLine!!)

        }

        elevationLine!!.addPoint(elevationGeoPoint)
        // The line distance is read after the new point is added, so the first sample is at
        // position 0 and each later one is at the total length up to its point.
        val benchmarkPosition = elevationLine!!.distance.toFloat()
        val elevationPoint = elevation.toFloat()
        val bean = ElevationPointsBean(benchmarkPosition,elevationPoint,elevation)
        this.elevationPoints.add(bean)

        // Each sample gets its own marker with a fixed icon and no info window. The altitude label
        // is drawn through `MarkerWithLabel` using the cached measure title colour.
        val locationMarker: MarkerWithLabel = MarkerWithLabel(this.mapView!!)
        locationMarker.setIcon(
            AppCompatResources.getDrawable(
                appContext,
                R.drawable.ic_location_haiba
            )
        )
        locationMarker.infoWindow = null
        mapView?.overlays?.add(locationMarker)
        locationMarker.position = this.elevationGeoPoint


        locationMarker.isHaiba = true
        locationMarker.isEnabled = true
        locationMarker.title = "海拔：${elevation}米"
        locationMarker.setTilePosition(1)
        locationMarker.setTitleColor1( CacheUtil.getMeasureTitleColor() )
        elevationArrayList.add(locationMarker)
        mapView?.invalidate()
    }

    /**
     * Undoes the latest elevation sample. The profile entry, the marker and the line vertex are
     * each popped only if their list is non-empty, so the three stay aligned as long as they were
     * appended together.
     */
    fun revokeElevation(){

        if (this.elevationPoints.size>=1){
            this.elevationPoints.removeAt(this.elevationPoints.size-1)
        }
        if (this.elevationArrayList.size>=1){
            val markerWithLabel = this.elevationArrayList[this.elevationArrayList.size - 1]
            markerWithLabel.remove(mapView!!)
            this.elevationArrayList.removeAt(this.elevationArrayList.size-1)
        }
        if (this.elevationLine!!.points.size>=1){
            val points = this.elevationLine!!.points
            // The line's own point list is shortened and then passed back through `setPoints`, so
            // the polyline recomputes its geometry and distance.
            points.removeAt(points.size-1)
            this.elevationLine!!.setPoints(points)
        }
        mapView!!.invalidate()
    }

    /**
     * Returns the live profile list, not a copy, so later samples, undo or clear calls change what
     * the caller holds.
     */
    fun getElevationLinePoints(): ArrayList<ElevationPointsBean> {
        return elevationPoints
    }

    /**
     * Removes the markers and empties the profile. The dashed line stays attached to the map but
     * with no points, so the next `drawElevation` starts from distance 0 without restyling it.
     */
    fun clearElevation(){
        this.elevationArrayList.forEach {
            it.remove(this.mapView)
        }
        this.elevationArrayList.clear()
        this.elevationPoints.clear()
        if (this.elevationLine!=null){
            this.elevationLine!!.setPoints(ArrayList())
        }
    }

    /**
     * Selects the tracked line matching both source and id for `editorMeasureLine`. If there is no
     * match, any earlier selection stays in place.
     */
    fun setEditorMeasureLine(data:MapDataEventBean){
        val find =
            lineArrayList.find { it.is_locate == data.is_locate && it.id == data.id}
        find?.let {
            editorLine = find
        }
    }

    fun setEditorMeasurePoloygon(data:MapDataEventBean){
        val find =
            polygonArrayList.find { it.is_locate == data.is_locate && it.id == data.id}
        find?.let {
            editorPolygon = find
        }
    }

    /**
     * Applies edited properties to the polygon picked by `setEditorMeasurePoloygon`. An `is_show`
     * of 0 deletes it from the map and the list. Otherwise it updates id, source, title, fill,
     * outline, label settings and description without touching vertices. Every step uses `?.`, so
     * with no selection only the title and colour defaults are applied to `polygonData`.
     */
    fun editorMeasurePoylon(polygonData:MapMeasureListBean){
        val bean = Gson().fromJson(polygonData.json, CollectionPolygonBean::class.java)
        if (polygonData.is_show ==0 ){
            //删除标绘
            editorPolygon?.remove()
            polygonArrayList.remove(editorPolygon)
        }else{
            // When the source flag changes, tracked entries keyed by the old id and source are re-keyed to
            // the new id and source, so later (is_locate, id) lookups still match.
            if (this.editorPolygon == null || this.editorPolygon!!.is_locate != polygonData.is_locate){
                polygonArrayList.forEach {
                    if (it.id == editorPolygon?.id && it.is_locate == editorPolygon?.is_locate){
                        it.id = polygonData.id.toString()
                        it.is_locate = polygonData.is_locate
                    }
                }
            }

            // The selected overlay is re-keyed explicitly as well, which also covers the case
            // where only the id changed.
            editorPolygon?.id = polygonData.id.toString()
            editorPolygon?.is_locate = polygonData.is_locate



            if (polygonData.title==""){
                polygonData.title = "面标注"
            }
            editorPolygon?.title = polygonData.title
            var polygonFill = bean.symbol?.polygonFill
            // Fill colour and opacity use the same conversion as `drawPolygonToMap`, for example
            // an opacity of 0.25 gives alpha 63.
            polygonFill!!.let {
                val parseColor = Color.parseColor(it)
                editorPolygon?.fillPaint.apply {
                    this?.color = parseColor
                }
                editorPolygon?.fillPaint?.alpha = (bean.symbol?.polygonOpacity!! *255).toInt()
            }
            var lineColor = bean.symbol?.lineColor

            val parseColor = Color.parseColor(lineColor!!)

            if (polygonData.title_visible == 0){
                editorPolygon?.setTitleShow(false)
            }else{
                editorPolygon?.setTitleShow(true)
            }
            if (polygonData.title_color == 0){
                polygonData.title_color = -1
            }
            editorPolygon?.setMaxMinZoom(polygonData.min_zoom,polygonData.max_zoom)
            editorPolygon?.setTitleColor1(polygonData.title_color)
            editorPolygon?.setTitleSize(polygonData.title_size)
            editorPolygon?.setDefaultColorAndWidth(parseColor,Utils.dip2px(appContext, bean.symbol?.lineWidth?.toFloat()!!))

            editorPolygon?.subDescription = polygonData.des

            mapView?.invalidate()
        }
    }

    /**
     * Line counterpart of `editorMeasurePoylon`. An `is_show` of 0 removes the selected line;
     * otherwise its id, source and style are overwritten in place. No other tracked entries are
     * re-keyed here.
     */
    fun editorMeasureLine(lineData:MapMeasureListBean){
        val bean = Gson().fromJson(lineData.json, CollectionLineBean::class.java)
        if (lineData.is_show == 0){
            editorLine?.remove()
            lineArrayList.remove(editorLine)
        }else{
            if(lineData.title==""){
                lineData.title = "测距"
            }
            editorLine?.id = lineData.id.toString()
            editorLine?.is_locate = lineData.is_locate

            editorLine?.title = lineData.title

            val lineColor = bean.symbol?.lineColor
            val parseColor = Color.parseColor(lineColor!!)

            if (lineData.title_visible == 0){
                editorLine?.setTitleShow(false)
            }else{
                editorLine?.setTitleShow(true)
            }
            if (lineData.title_color == 0){
                lineData.title_color = -1
            }
            editorLine?.setMaxMinZoom(lineData.min_zoom,lineData.max_zoom)
            editorLine?.setTitleColor1(lineData.title_color)
            editorLine?.setTitleSize(lineData.title_size)

            editorLine?.setDefaultColorAndWidth(parseColor,Utils.dip2px(appContext, bean.symbol?.lineWidth?.toFloat()!!))
            editorLine?.subDescription = lineData.des

            editorLine?.paint?.strokeJoin = Paint.Join.ROUND
            editorLine?.paint?.strokeCap = Paint.Cap.ROUND

            mapView?.invalidate()
        }
    }



    /**
     * Draws a newly created measurement and then jumps to it, choosing the type by the same JSON
     * marker search as `dealMeasureData`. JSON with neither marker is ignored.
     */
    fun addNewMeasure(info:MapMeasureListBean){
        if (info.json.contains("#*#GisMap_LineString", true)){
            drawPolylineToMap(info,true)
        }
        else if (info.json.contains("#*#GisMap_Polygon", true)){
            drawPolygonToMap(info,true)
        }
    }


    /**
     * Removes at most one local line and one local polygon with this numeric id, the first match
     * in each list. Each tracked id must parse as an Int, because `toInt` throws otherwise.
     */
    fun deleteLocateMeasureById(id:Int){

        for (line in lineArrayList) {
            if (line.id.toInt() == id &&  line.is_locate){
                lineArrayList.remove(line)
                line.remove()
                mapView?.invalidate()
                break
            }
        }
        for (polygon in polygonArrayList) {
            if (polygon.id.toInt() == id &&  polygon.is_locate){
                polygonArrayList.remove(polygon)
                polygon.remove()
                mapView?.invalidate()
                break
            }
        }

    }


    /**
     * Hiding removes the first local overlay of the given type with this id. Showing reloads the
     * record from `MapLocateMeasureDataController` and draws it again without zooming. A missing
     * record does nothing.
     */
    fun setLocateMeasureVisible(type:String,id:Int,visible:Boolean){

        if (type == "LineString"){
            if (!visible){
                for (line in lineArrayList) {
                    if (line.id == id.toString() &&  line.is_locate){
                        lineArrayList.remove(line)
                        line.remove()
                        mapView?.invalidate()
                        break
                    }
                }
            }else{
                val locateMeasureById =
                    MapLocateMeasureDataController.getLocateMeasureById(id)
                if (locateMeasureById!=null){
                    drawPolylineToMap(locateMeasureById,false)
                }
            }
        }else if (type == "Polygon"){
            if (!visible){
                for (polygon in polygonArrayList) {
                    if (polygon.id == id.toString() &&  polygon.is_locate){
                        polygonArrayList.remove(polygon)
                        polygon.remove()
                        mapView?.invalidate()
                        break
                    }
                }
            }else{
                val locateMeasureById =
                    MapLocateMeasureDataController.getLocateMeasureById(id)
                if (locateMeasureById!=null){
                    drawPolygonToMap(locateMeasureById,false)
                }
            }
        }
    }


    /**
     * Starts interactive line drawing. `Global.drawMapDataType` is set to 5 here and reset to 0 by
     * `endDrawLine`. The drawing overlay is styled from cached measure settings and has no info
     * window, so taps on it do not open a popup.
     */
    fun initDrawLine() {
        if (drawLine!=null){
            ToastUtils.showLong("点击绘制或单击地图测距")
            Global.drawMapDataType = 5
            drawLine!!.is_draw = true
            drawLine!!.outlinePaint.setColor(CacheUtil.getMeasureLineColor())
            drawLine!!.outlinePaint.strokeWidth = CacheUtil.getMeasureLineWidth().toFloat()
            drawLine!!.infoWindow = null
            drawLine!!.isEnabled = true
            drawLine!!.isVisible = true
        }else{
            ToastUtils.showShort("初始化失败，请退出APP重试！")
        }

    }

    /**
     * Empties, hides and detaches the drawing line. Because it is detached, the next
     * `addLinePoint` puts it back on the map.
     */
    fun endDrawLine() {
        if (drawLine != null){
            drawLine!!.setPoints(ArrayList<GeoPoint>())
            drawLine!!.isVisible = false
            drawLine!!.remove()
            mapView?.invalidate()
            Global.drawMapDataType = 0
        }else{
            ToastUtils.showShort("出现错误，请退出APP重试！")
        }
    }

    /**
     * Removes the last drawn vertex and reapplies the list so the line redraws. With no vertices
     * it does nothing.
     */
    fun revokeDrawLine(points1: ArrayList<GeoPoint>){
        drawLine!!.points.apply {
            if (this.size>=1){
                this.removeAt(this.size-1)
                drawLine!!.setPoints(this)
                mapView!!.invalidate()
            }
        }
    }

    /**
     * Appends a vertex and attaches the drawing line to the overlays only if it is not already
     * there, so repeated taps never stack duplicate overlays.
     */
    fun addLinePoint(point: GeoPoint) {

        drawLine!!.addPoint(point)
        if (mapView != null) {
            if (mapView!!.getOverlays() != null) {
                if (!mapView!!.getOverlays().contains(drawLine)) {
                    mapView!!.getOverlays()!!.add(drawLine!!)
                }
            }
        }
        mapView?.invalidate()
    }


    /**
     * Polygon version of `initDrawLine`, setting `Global.drawMapDataType` to 6. The fill is white
     * with alpha taken from the cached opacity fraction, for example 0.3 gives 76.
     */
    fun initDrawPolygon() {
        ToastUtils.showLong("点击绘制或单击地图标面")
        Global.drawMapDataType = 6
        drawPolygon!!.is_draw = true
        drawPolygon!!.outlinePaint.color = CacheUtil.getMeasureLineColor()
        drawPolygon!!.outlinePaint.strokeWidth = CacheUtil.getMeasureLineWidth().toFloat()
        drawPolygon!!.fillPaint.color = Color.parseColor("#FFFFFF")
        drawPolygon!!.fillPaint.alpha = (CacheUtil.getMeasureFillColorOpacity()*255).toInt()
        drawPolygon!!.infoWindow = null
        drawPolygon!!.isEnabled = true
        drawPolygon!!.isVisible = true
    }


    fun endDrawPolygon(){
        Global.drawMapDataType = 0
        drawPolygon!!.setPoints(ArrayList<GeoPoint>())
        drawPolygon!!.isVisible = false
        drawPolygon!!.remove()
        mapView?.invalidate()
    }

    /**
     * Replaces the whole in-progress polygon with the given vertices instead of popping one. The
     * input is taken as GCJ-02 and converted to WGS84 only when the base map uses WGS84.
     */
    fun revokeDrawPolygon(points: ArrayList<GeoPoint>){
        val arr = ArrayList<GeoPoint>()
        if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
            points.forEach {
                val bean = GeoUtil.gcj02_To_Gps84(it.latitude, it.longitude)
                arr.add(bean)
            }
        }else{
            arr.addAll(points)
        }

        drawPolygon!!.setPoints(arr)
        mapView?.invalidate()
    }

    //添加点
    fun addPolygonPoint(point: GeoPoint){

        drawPolygon!!.addPoint(point)
        if (mapView != null) {
            if (mapView!!.getOverlays() != null) {
                if (!mapView!!.getOverlays().contains(drawPolygon)) {
                    mapView!!.getOverlays()!!.add(drawPolygon!!)
                }
            }
        }
        mapView?.invalidate()
    }



    //隐藏或删除测线
    fun removeMeasureLine(data: MapDataEventBean){
        // Removes only the first line whose source and id both match, and invalidates the map even
        // when nothing matched.
        for (line in lineArrayList) {
            if (line.is_locate == data.is_locate
                && line.id == data.id){
                lineArrayList.remove(line)
                line.remove()
                break
            }
        }
        mapView?.invalidate()
    }


    //隐藏或删除测面
    fun removeMeasurePolygon(data: MapDataEventBean){
        for (polygon in polygonArrayList) {
            if (polygon.is_locate == data.is_locate
                && polygon.id == data.id){
                polygonArrayList.remove(polygon)
                polygon.remove()
                break
            }
        }
        mapView?.invalidate()
    }


    /**
     * Draws or hides a network measurement depending on `is_show`, where 1 draws and any other
     * value removes. Unlike `dealMeasureData`, JSON with neither marker is treated as a line.
     * Removal only matches entries with `is_locate` false, so a local item with the same id is
     * left alone.
     */
    fun setNetMeasureVisible(data: MapMeasureListBean,is_add:Boolean = false){
        val type = if (data.json.contains(
                "#*#GisMap_LineString",
                true
            )
        ) {
            "LineString"
        } else if (data.json.contains(
                "#*#GisMap_Polygon",
                true
            )
        ) {
            "Polygon"
        } else {
            "LineString"
        }
        if (type == "LineString"){
            if (data.is_show == 1){
                drawPolylineToMap(data,is_add)
            }else{
                for (line in lineArrayList) {
                    if (line.id == data.id.toString() && !line.is_locate){
                        line.remove()
                        lineArrayList.remove(line)
                        mapView?.invalidate()
                        break
                    }
                }
            }

        }else{
            if (data.is_show == 1){
                drawPolygonToMap(data,is_add)
            }else{
                for (polygon in polygonArrayList) {
                    if (polygon.id == data.id.toString() && !polygon.is_locate){
                        polygon.remove()
                        polygonArrayList.remove(polygon)
                        mapView?.invalidate()
                        break
                    }
                }
            }
        }
    }

    /**
     * Finds the first tracked overlay with matching type, id and source, opens its info window,
     * and zooms the map to its bounding box through `MapController`. With no match it does
     * nothing.
     */
    fun goToMap(  type:String, is_locate:Boolean, id:Int){
        if (type == "LineString"){
            for (line in lineArrayList) {
                if (line.id == id.toString() && line.is_locate == is_locate){
                    line.showInfoWindow()
                    //缩放至数据范围
                    val bounds: BoundingBox = line.bounds
                    MapController.gotToUserDataBoundingBox(bounds)
                    break
                }
            }
        }else if (type == "Polygon"){
            for (polygon in polygonArrayList) {
                if (polygon.id == id.toString() && polygon.is_locate == is_locate){
                    polygon.showInfoWindow()
                    //缩放至数据范围
                    val bounds: BoundingBox = polygon.bounds
                    MapController.gotToUserDataBoundingBox(bounds)
                    break
                }
            }
        }
    }


    fun removeAllNetMeasure(){

        // Index loops run from the end so that `removeAt(i)` does not shift entries that have not
        // been visited yet. For example, removing index 3 of 5 leaves indices 0–2 unchanged.
        for (i in lineArrayList.size - 1 downTo 0) {
            if (!lineArrayList[i].is_locate){
                lineArrayList[i].remove()
                lineArrayList.removeAt(i)
            }
        }
        for (i in polygonArrayList.size - 1 downTo 0) {
            if (!polygonArrayList[i].is_locate){
                polygonArrayList[i].remove()
                polygonArrayList.removeAt(i)
            }
        }

        mapView?.invalidate()
    }

    private fun removeAllLocateMeasure(){
        for (i in lineArrayList.size - 1 downTo 0) {
            if (lineArrayList[i].is_locate){
                lineArrayList[i].remove()
                lineArrayList.removeAt(i)
            }
        }
        for (i in polygonArrayList.size - 1 downTo 0) {
            if (polygonArrayList[i].is_locate){
                polygonArrayList[i].remove()
                polygonArrayList.removeAt(i)
            }
        }
        mapView?.invalidate()
    }

    /**
     * Starts vertex dragging on the matching line, and the earlier selection is cleared first. The
     * line's current points are kept in `drawBeforePoint` so `qiutDrag` can restore them.
     */
    fun setLineDrag(id: String,is_locate:Boolean){
        reSetEditor()
        for (line in lineArrayList) {
            if (line.id == id && line.is_locate == is_locate){
                this.editorLine = line
                this.drawBeforePoint = line.points
                line.setDrag()
                break
            }
        }
    }

    fun setPolygonDrag(id: String,is_locate:Boolean){
        reSetEditor()
        for (polygon in polygonArrayList) {
            if (polygon.id == id && polygon.is_locate == is_locate){
                this.editorPolygon = polygon
                // Polygon vertices are copied one by one into the list that `reSetEditor` just
                // emptied.
                polygon.points.forEach {
                    drawBeforePoint.add(it)
                }
                polygon.setDrag()
                break
            }
        }
    }
    /**
     * Cancels a drag by putting the saved vertices back, leaving drag mode and clearing the
     * selection. If no drag is active, it only clears the saved list and redraws.
     */
    fun qiutDrag(){
        if (this.editorLine!=null){
            this.editorLine!!.setPoints(this.drawBeforePoint)
            this.editorLine!!.quitDrag()
            this.editorLine = null
        }
        if (this.editorPolygon!=null){
            this.editorPolygon!!.points = this.drawBeforePoint
            this.editorPolygon!!.quitDrag()
            this.editorPolygon = null
        }

        this.drawBeforePoint.clear()
        mapView?.invalidate()
    }

    /**
     * Drag state code: 1 while a line is selected, 2 while a polygon is selected, 3 when neither
     * is. The line check runs first.
     */
    val dragType: Int get() {
        if(this.editorLine!=null){
            return 1
        }
        if(this.editorPolygon!=null){
            return 2
        }
        return 3
    }

    /**
     * Source flag and id of the overlay being dragged or edited, using the same line-first order
     * as `dragType`. Null when nothing is selected.
     */
    val dragLocate: MapDataEventBean? get() {

        if(this.editorLine!=null){
            return MapDataEventBean(this.editorLine!!.is_locate,this.editorLine!!.id)
        }
        if(this.editorPolygon!=null){
            return MapDataEventBean(this.editorPolygon!!.is_locate,this.editorPolygon!!.id)
        }
        return null
    }

    /**
     * Ends the drag and returns the new vertices as [longitude, latitude] pairs, converted back to
     * GCJ-02 when the base map is WGS84. Local measurements are written straight into their stored
     * JSON and the method returns null. Network ones get the coordinate list back for the caller
     * to persist. It also returns null when nothing is being dragged.
     */
    fun saveDrag():ArrayList<ArrayList<Double>>?{
        drawBeforePoint.clear()
        if (this.editorLine!=null){

            val newLinePoints = ArrayList<ArrayList<Double>>()
            this.editorLine!!.points.forEach {
                //国测局
                var tempPoiont = GeoPoint(it.latitude,it.longitude)
                if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
                    tempPoiont = GeoUtil.gps84_To_Gcj02(it.latitude, it.longitude)
                }
                newLinePoints.add(arrayListOf(tempPoiont.longitude,tempPoiont.latitude))
            }
            this.editorLine!!.quitDrag()

            // For a local line, the stored record is loaded by id and its coordinates are
            // replaced. The record is then serialised again and saved. If the record is missing,
            // the new geometry is not saved, but the drag still ends.
            if (this.editorLine!!.is_locate){
                val id = this.editorLine!!.id
                val locateMeasureById =
                    MapLocateMeasureDataController.getLocateMeasureById(id.toInt())
                if (locateMeasureById!=null){
                    var bean = Gson().fromJson(locateMeasureById.json, CollectionLineBean::class.java)
                    bean.feature!!.geometry!!.coordinates =  newLinePoints
                    val toJson = Gson().toJson(bean)
                    locateMeasureById.json = toJson
                    MapLocateMeasureDataController.saveMeasure(locateMeasureById)
                }
                this.editorLine = null
                return null
            }else{
                this.editorLine = null
                return newLinePoints
            }
        }
        if (this.editorPolygon!=null){
            // Two copies are built because the polygon bean's coordinates take `Array<Double>`
            // pairs wrapped in one outer ring. The value returned for network polygons is a flat
            // `ArrayList` of pairs with no ring level.
            val newTempGeoPoints = ArrayList<Array<Double>>()
            val newGeoPoints = ArrayList<ArrayList<Double>>()
            this.editorPolygon!!.points.forEach {

                var tempPoiont = GeoPoint(it.latitude,it.longitude)
                if (CacheUtil.getCurrentBaseMap()?.crs =="WGS84"){
                    tempPoiont = GeoUtil.gps84_To_Gcj02(it.latitude, it.longitude)
                }

                newTempGeoPoints.add(arrayOf(tempPoiont.longitude,tempPoiont.latitude))
                newGeoPoints.add(arrayListOf(tempPoiont.longitude,tempPoiont.latitude))
            }
            this.editorPolygon!!.quitDrag()
            if (this.editorPolygon!!.is_locate){
                val id = this.editorPolygon!!.id
                val locateMeasureById =
                    MapLocateMeasureDataController.getLocateMeasureById(id.toInt())
                if (locateMeasureById!=null){
                    var bean = Gson().fromJson(locateMeasureById.json, CollectionPolygonBean::class.java)
                    bean.feature!!.geometry!!.coordinates = arrayListOf(newTempGeoPoints)
                    val toJson = Gson().toJson(bean)
                    locateMeasureById.json = toJson
                    MapLocateMeasureDataController.saveMeasure(locateMeasureById)
                }
                this.editorPolygon = null
                return null
            }else{
                this.editorPolygon = null
                return newGeoPoints
            }

        }
        return null
    }

    /**
     * Empties both tracking lists without removing their overlays from the map, and leaves
     * drawing, editing and elevation state as it is.
     */
    fun destroy(){
        polygonArrayList.clear()
        lineArrayList.clear()
    }
}
