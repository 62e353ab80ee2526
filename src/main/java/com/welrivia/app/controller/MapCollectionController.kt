/*
 * Keeps the collection overlays of one osmdroid MapView in four shared lists, and handles drawing
 * them from stored JSON records, showing, hiding, deleting and restyling them, cancelling or
 * saving a drag, and drawing new lines, polygons and circles by tapping. init must run first: it
 * binds the map view and creates the three drawing overlays that the initDraw, add, revoke and
 * endDraw calls reuse. Records enter through the draw*ToMap methods, which parse the JSON with
 * Gson, convert each coordinate with toMapPoint, style the overlay, list it and add it to the map.
 * The remove, edit and drag methods find overlays again in the lists by id string and source flag.
 * Drag state lives in the editor fields, rewritePoint and drawBeforePoint, which the drag setters
 * fill and qiutDrag or saveDrag clear, while Global.drawMapDataType and Global.isDraging publish
 * the current mode.
 */
package com.welrivia.app.controller

import android.graphics.Color
import android.graphics.Paint

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DrawUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.ui.components.CircleInfoWindow
import com.welrivia.app.ui.components.CircleWidthLabel
import com.welrivia.app.ui.components.MarkerWithLabel
import com.welrivia.app.ui.components.PolygonInfoWindow
import com.welrivia.app.ui.components.PolygonWithLabel
import com.welrivia.app.ui.components.PolylineInfoWindow
import com.welrivia.app.ui.components.PolylineWithLabel
import com.google.gson.Gson

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

/**
 * Collection (标注) overlays: points, lines, polygons and circles from MapDataListBean.json. As in
 * MapMeasureController, overlays are keyed by the pair (is_locate, id), because local and network
 * records can share an id. Stored coordinates are GCJ-02 in [longitude, latitude] order and are
 * converted to WGS84 only for display on a WGS84 base map.
 */
object MapCollectionController {
    /**
     * Null until init runs; every call that uses mapView!! (for example drawPolylineToMap,
     * drawCircleToMap or the info windows) throws a NullPointerException before that.
     */
    var mapView: MapView? = null
    /**
     * These four lists are what goToMap, the remove methods and the editor setters search. As
     * CopyOnWriteArrayList instances, they iterate over a snapshot, so the remove calls made
     * inside their forEach and filter loops cannot throw ConcurrentModificationException.
     */
    val pointArrayList = CopyOnWriteArrayList<MarkerWithLabel>()
    val lineArrayList = CopyOnWriteArrayList<PolylineWithLabel>()
    val polygonArrayList = CopyOnWriteArrayList<PolygonWithLabel>()
    val circleArrayList = CopyOnWriteArrayList<CircleWidthLabel>()

    /**
     * The three drawing overlays are created again on each init, bound to the new map view, and
     * reused across drawing sessions. The end methods hide them and take them off the map, but
     * they are never set back to null.
     */
    private var drawLine: PolylineWithLabel? = null
    private var drawPolygon: PolygonWithLabel? = null
    private var drawCircle: CircleWidthLabel? = null

    /**
     * Set by setEditorPoint. editorMarker only counts as being dragged (in dragType, dragLocate,
     * qiutDrag and saveDrag) while rewritePoint is also set.
     */
    var editorMarker: MarkerWithLabel? = null
    private var editorLine: PolylineWithLabel? = null
    private var editorPolygon: PolygonWithLabel? = null
    private var editorCircleLabel: CircleWidthLabel? = null

    /**
     * The point whose drag is pending (set when a marker drag starts), so another marker cannot be
     * dragged before it is saved or quit.
     */
    var rewritePoint: MapDataEventBean? = null

    /**
     * Geometry captured when a drag starts, so qiutDrag can put the shape back.
     */
    var drawBeforePoint = ArrayList<GeoPoint>()

    /**
     * Holds only the most recently launched load. Earlier loads stay reachable through jobs, so
     * cancelJob still reaches them.
     */
    private var job: Job? = null

    /**
     * Holds only loads that have not completed yet, because trackJob removes each job when it
     * completes. A completion handler may remove an entry from another thread while cancelJob
     * iterates, and the copy-on-write list permits that.
     */
    private val jobs = CopyOnWriteArrayList<Job>()

    /**
     * invokeOnCompletion also fires when the job is cancelled or fails, so the list never keeps a
     * finished job.
     */
    private fun trackJob(j: Job) {
        jobs.add(j)
        j.invokeOnCompletion { jobs.remove(j) }
    }

    /**
     * Must run before any draw call. Overlays still tracked from an earlier map view are taken off
     * the map here.
     */
    fun init(mv: MapView) {
        // The old view is captured before mapView is replaced, so the markers are removed from the
        // view they were added to. On the first call there is no old view, so mv is used.
        val oldMapView = mapView
        mapView = mv
        drawLine = PolylineWithLabel(mv)
        drawPolygon = PolygonWithLabel(mv)
        drawCircle = CircleWidthLabel(mv)
        // Overlays are taken off the map before the lists are cleared. Clearing first would leave
        // shapes on screen that no list tracks any longer.
        pointArrayList.forEach { it.remove(oldMapView ?: mv) }
        lineArrayList.forEach { it.remove() }
        polygonArrayList.forEach { it.remove() }
        circleArrayList.forEach { it.remove() }
        pointArrayList.clear()
        lineArrayList.clear()
        polygonArrayList.clear()
        circleArrayList.clear()
        mapView?.invalidate()
    }

    /**
     * Draws the network list; the previous network overlays are cleared first.
     */
    fun dealCollectionData(data: ArrayList<MapDataListBean>) {
        // The parsing runs on the IO dispatcher in a scope that belongs to no lifecycle, so only
        // cancelJob or destroy can stop it.
        job = CoroutineScope(Dispatchers.IO).launch {
            dealCollectionDataCoroutine(data)
        }
        job?.let { trackJob(it) }
    }

    fun showCollectionList(data: ArrayList<MapDataListBean>) {
        dealCollectionData(data)
    }

    /**
     * Draws the local list; the previous local overlays are cleared first.
     */
    fun dealLocateCollectionData(data: ArrayList<MapDataListBean>) {
        job = CoroutineScope(Dispatchers.IO).launch {
            // The package-qualified name calls the top-level function of the same name. An
            // unqualified call inside this object would resolve to this member and call itself.
            com.welrivia.app.controller.dealLocateCollectionData(data)
        }
        job?.let { trackJob(it) }
    }

    fun showLocateCollection(list: ArrayList<MapDataListBean>) {
        showLocateCollectionData(list)
    }

    /**
     * Cancels the latest job and every job that is still tracked. Work launched by
     * setLocateCollectionVisible is not tracked, so it is not cancelled here.
     */
    fun cancelJob() {
        job?.cancel()
        job = null
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    fun drawLocatePoint(info: MapDataListBean) {
        dealLocatePoint(info)
    }

    fun drawLocateLineString(info: MapDataListBean) {
        dealLocatePolyline(info)
    }

    fun drawLocatePolygon(info: MapDataListBean) {
        dealLocatePolygon(info)
    }

    fun drawLocateCircle(info: MapDataListBean) {
        dealLocateCircle(info)
    }

    /**
     * The arguments come in stored order (longitude first), but GeoPoint takes the latitude first.
     * For example, the stored pair [116.39, 39.9] becomes GeoPoint(39.9, 116.39). The point is
     * converted from GCJ-02 only when the current base map's crs is exactly "WGS84". With any
     * other crs, or with no base map, the stored values are used as they are.
     */
    private fun toMapPoint(lng: Double, lat: Double): GeoPoint {
        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
            return GeoUtil.gcj02_To_Gps84(lat, lng)
        }
        return GeoPoint(lat, lng)
    }

    /**
     * This is the inverse of toMapPoint, used when geometry is saved. Even when no conversion is
     * needed, it returns a new GeoPoint, so the result never shares an object with the overlay's
     * own point.
     */
    private fun toStoredPoint(point: GeoPoint): GeoPoint {
        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
            return GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
        }
        return GeoPoint(point.latitude, point.longitude)
    }

    /**
     * The icon is loaded asynchronously; PointMarkerTarget builds and lists the marker when it
     * arrives.
     */
    fun drawPointToMap(info: MapDataListBean, isAdd: Boolean = false, isImportFile: Boolean = false) {
        // A null feature, geometry or coordinate list is passed to the target as null; the target
        // decides what to do with it.
        val bean = Gson().fromJson(info.json, CollectionPointBean::class.java)
        val coords = bean.feature?.geometry?.coordinates
        // The icon is scaled to markerWidth by markerHeight dp, converted to pixels. The default
        // marker drawable is the placeholder and also the error image, so the target is given the
        // default drawable when markerFile is missing or fails to load.
        Glide.with(appContext)
            .load(bean.symbol.markerFile)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_marker_icon)
                    .error(R.drawable.ic_default_marker_icon)
            ).override(
                Utils.dip2px(appContext, bean.symbol.markerWidth),
                Utils.dip2px(appContext, bean.symbol.markerHeight)
            )
            .into(PointMarkerTarget(coords, info, isAdd, isImportFile))
    }

    /**
     * isAdd only decides whether the map then zooms to the new line and opens its info window.
     */
    fun drawPolylineToMap(info: MapDataListBean, isAdd: Boolean = false) {
        val bean = Gson().fromJson(info.json, CollectionLineBean::class.java)
        val geoPoints = ArrayList<GeoPoint>()
        bean.feature?.geometry?.coordinates?.forEach {
            geoPoints.add(toMapPoint(it[0], it[1]))
        }
        // With no coordinates, nothing is created, listed or added to the map, so a later lookup
        // by this id finds nothing.
        if (geoPoints.isEmpty()) {
            return
        }
        val polyline = PolylineWithLabel(mapView!!)
        polyline.set_locate(info.is_locate)
        polyline.id = info.id.toString()
        // The default title is written into info itself, so the caller's record carries it after
        // this call.
        if (info.title == "") {
            info.title = "线标注"
        }
        polyline.title = info.title
        polyline.subDescription = info.des
        // symbol and lineColor must be present (the !! throws otherwise), and parseColor throws
        // IllegalArgumentException for a colour string it cannot read.
        val parseColor = Color.parseColor(bean.symbol?.lineColor!!)
        polyline.outlinePaint.color = parseColor
        polyline.infoWindow = PolylineInfoWindow(mapView!!, polyline)
        polyline.isEnabled = true
        // lineWidth is in dp and is converted to pixels here. For example, on a screen with a
        // density of 2, a lineWidth of 3 gives a stroke about 6 px wide.
        polyline.setDefaultColorAndWidth(parseColor, Utils.dip2px(appContext, bean.symbol?.lineWidth!!.toFloat()))
        polyline.setTitleShow(info.title_visible != 0)
        // A stored title colour of 0 is replaced by -1 before it reaches setTitleColor1, and the
        // change stays in info.
        if (info.title_color == 0) {
            info.title_color = -1
        }
        // The arguments are passed as minimum then maximum, the order setMaxMinZoom takes them.
        polyline.setMaxMinZoom(info.min_zoom, info.max_zoom)
        polyline.setTitleColor1(info.title_color)
        polyline.setTitleSize(info.title_size)
        polyline.setPoints(geoPoints)
        polyline.paint.strokeJoin = Paint.Join.ROUND
        polyline.paint.strokeCap = Paint.Cap.ROUND
        // Listed before goToMap, which searches lineArrayList.
        lineArrayList.add(polyline)
        mapView?.overlays?.add(polyline)
        // The listener opens the info window at the tap position rather than at a fixed anchor,
        // and pans the map there. Returning true consumes the tap, so overlays underneath do not
        // receive it.
        polyline.setOnClickListener(Polyline.OnClickListener { line, mapView, eventPos ->
            line.infoWindowLocation = eventPos
            line.showInfoWindow()
            mapView.controller.animateTo(eventPos)
            true
        })
        if (isAdd) {
            goToMap("LineString", info.is_locate, info.id)
        }
        mapView?.invalidate()
    }

    /**
     * Only ring 0, the outer ring, is drawn, and only when it has at least 3 points.
     */
    fun drawPolygonToMap(info: MapDataListBean, isAdd: Boolean = false) {
        val bean = Gson().fromJson(info.json, CollectionPolygonBean::class.java)
        val geoPoints = ArrayList<GeoPoint>()
        // Polygon coordinates are a list of rings, each ring a list of [longitude, latitude]
        // pairs, and getOrNull(0) yields nothing when the ring list is empty.
        bean.feature?.geometry?.coordinates?.getOrNull(0)?.forEach {
            geoPoints.add(toMapPoint(it[0], it[1]))
        }
        if (geoPoints.size < 3) {
            return
        }
        val polygon = PolygonWithLabel(mapView)
        polygon.is_locate = info.is_locate
        polygon.id = info.id.toString()
        polygon.points = geoPoints
        if (info.title == "") {
            info.title = "面标注"
        }
        polygon.title = info.title
        polygon.subDescription = info.des
        polygon.fillPaint.color = Color.parseColor(bean.symbol?.polygonFill!!)
        // The opacity is a fraction from 0 to 1 and becomes an alpha from 0 to 255, truncated. For
        // example, 0.5 gives 127 (127.5 cut down), and 1.0 gives 255.
        polygon.fillPaint.alpha = (bean.symbol?.polygonOpacity!! * 255).toInt()
        val parseColor = Color.parseColor(bean.symbol?.lineColor!!)
        polygon.infoWindow = PolygonInfoWindow(mapView!!, polygon)
        polygon.isEnabled = true
        polygon.setDefaultColorAndWidth(parseColor, Utils.dip2px(appContext, bean.symbol?.lineWidth!!.toFloat()))
        polygon.setTitleShow(info.title_visible != 0)
        if (info.title_color == 0) {
            info.title_color = -1
        }
        polygon.setMaxMinZoom(info.min_zoom, info.max_zoom)
        polygon.setTitleColor1(info.title_color)
        polygon.setTitleSize(info.title_size)
        polygonArrayList.add(polygon)
        mapView?.overlays?.add(polygon)
        polygon.setOnClickListener(Polygon.OnClickListener { clicked, mapView, eventPos ->
            clicked.infoWindowLocation = eventPos
            clicked.showInfoWindow()
            mapView.controller.animateTo(eventPos)
            true
        })
        if (isAdd) {
            goToMap("Polygon", info.is_locate, info.id)
        }
        mapView?.invalidate()
    }

    /**
     * The circle is stored as its centre ([longitude, latitude]) and its radius in metres.
     */
    fun drawCircleToMap(info: MapDataListBean, isAdd: Boolean = false) {
        val bean = Gson().fromJson(info.json, CollectionCircleBean::class.java)
        // Fewer than two numbers means no centre can be built, so the record is skipped without
        // creating an overlay.
        if (bean.coordinates.size < 2) {
            return
        }
        val circle = CircleWidthLabel(mapView!!)
        circle.is_locate = info.is_locate
        circle.id = info.id.toString()
        // The radius from the record is passed unchanged; only the centre goes through toMapPoint.
        circle.setCircleCoordsAndRadius(toMapPoint(bean.coordinates[0], bean.coordinates[1]), bean.radius)
        if (info.title == "") {
            info.title = "圆标注"
        }
        circle.title = info.title
        circle.subDescription = info.des
        // Without a symbol, the circle keeps the paint and stroke its constructor gave it.
        bean.symbol?.let { symbol ->
            circle.fillPaint.color = Color.parseColor(symbol.polygonFill)
            circle.fillPaint.alpha = (symbol.polygonOpacity * 255).toInt()
            circle.setDefaultColorAndWidth(Color.parseColor(symbol.lineColor), Utils.dip2px(appContext, symbol.lineWidth.toFloat()))
        }
        circle.infoWindow = CircleInfoWindow(mapView!!, circle)
        circle.isEnabled = true
        circle.setTitleShow(info.title_visible != 0)
        if (info.title_color == 0) {
            info.title_color = -1
        }
        circle.setMaxMinZoom(info.min_zoom, info.max_zoom)
        circle.setTitleColor1(info.title_color)
        circle.setTitleSize(info.title_size)
        circleArrayList.add(circle)
        mapView?.overlays?.add(circle)
        circle.setOnClickListener(Polygon.OnClickListener { clicked, mapView, eventPos ->
            clicked.infoWindowLocation = eventPos
            clicked.showInfoWindow()
            mapView.controller.animateTo(eventPos)
            true
        })
        if (isAdd) {
            goToMap("Circle", info.is_locate, info.id)
        }
        mapView?.invalidate()
    }

    /**
     * A new record is drawn and, unless it comes from a file import, zoomed to.
     */
    fun addNewCollection(data: MapDataListBean, isAdd: Boolean, isImportFile: Boolean) {
        // Zooming applies only to a new record that does not come from a file import. For example,
        // isAdd true with isImportFile true gives zoomTo false, so the shape is drawn but not
        // focused. The point branch receives both flags unchanged, and its marker target makes
        // this choice.
        val zoomTo = isAdd && !isImportFile
        // The kind is found by a case-insensitive substring search of the raw JSON, checked in
        // this order. A record that contains none of the four markers draws nothing.
        if (data.json.contains("#*#GisMap_Point", true)) {
            drawPointToMap(data, isAdd, isImportFile)
        } else if (data.json.contains("#*#GisMap_LineString", true)) {
            drawPolylineToMap(data, zoomTo)
        } else if (data.json.contains("#*#GisMap_Circle", true)) {
            drawCircleToMap(data, zoomTo)
        } else if (data.json.contains("#*#GisMap_Polygon", true)) {
            drawPolygonToMap(data, zoomTo)
        }
    }

    fun hideMarkerWithLabel(marker: MarkerWithLabel) {
        // The marker is unlisted first, so later lookups by id no longer find it, even before it
        // disappears from the screen.
        pointArrayList.remove(marker)
        marker.closeInfoWindow()
        marker.remove(mapView)
        mapView?.invalidate()
    }

    /**
     * visible and id stand in this order at the callers; the lookup runs off the main thread.
     */
    fun setLocateCollectionVisible(type: String, id: Int, visible: Boolean, isAdd: Boolean = false) {
        // The lookup runs as a fire-and-forget launch that is not added to jobs.
        CoroutineScope(Dispatchers.IO).launch {
            applyLocateCollectionVisible(type, visible, id, isAdd)
        }
    }

    /**
     * is_show 1 draws the network record; any other value removes its overlay.
     */
    fun setNetCollectionVisible(data: MapDataListBean, isAdd: Boolean = false) {
        if (data.is_show == 1) {
            addNewCollection(data, isAdd, false)
            return
        }
        // false marks the record as a network record, so only a network overlay with this id can
        // match. A local overlay that shares the id is left alone.
        val bean = MapDataEventBean(false, data.id.toString())
        if (data.json.contains("#*#GisMap_Point", true)) {
            removeMarkerCollection(bean)
        } else if (data.json.contains("#*#GisMap_LineString", true)) {
            removeLineCollection(bean)
        } else if (data.json.contains("#*#GisMap_Circle", true)) {
            removeCircleCollection(bean)
        } else if (data.json.contains("#*#GisMap_Polygon", true)) {
            removePolygonCollection(bean)
        }
    }

    /**
     * Zooms to the first overlay matching the type, id and source, and opens its info window.
     */
    fun goToMap(type: String, isLocate: Boolean, id: Int) {
        // The id is compared as a string, and the source flag must also match, so a local and a
        // network record that share an id are told apart. An unknown type, or no match, does
        // nothing.
        when (type) {
            "Point" -> pointArrayList.find { it.id == id.toString() && it.is_locate() == isLocate }?.let {
                // A point is centred on its position, while lines and polygons are fitted to their
                // bounds. A circle is fitted to the box around its outline points, because it has
                // no bounds call here.
                mapView?.controller?.animateTo(it.position)
                it.showInfoWindow()
            }
            "LineString" -> lineArrayList.find { it.id == id.toString() && it.is_locate() == isLocate }?.let {
                it.showInfoWindow()
                MapController.gotToUserDataBoundingBox(it.bounds)
            }
            "Polygon" -> polygonArrayList.find { it.id == id.toString() && it.is_locate == isLocate }?.let {
                it.showInfoWindow()
                MapController.gotToUserDataBoundingBox(it.bounds)
            }
            "Circle" -> circleArrayList.find { it.id == id.toString() && it.is_locate == isLocate }?.let {
                it.showInfoWindow()
                MapController.gotToUserDataBoundingBox(BoundingBox.fromGeoPoints(it.actualPoints))
            }
        }
    }

    fun removeAllNetCollection() {
        removeCollection(false)
    }

    fun removeAllLocateCollection() {
        removeCollection(true)
    }

    private fun removeCollection(isLocate: Boolean) {
        // filter builds a separate list first, so the overlays are removed from the map and from
        // the tracking list while iterating over that copy.
        pointArrayList.filter { it.is_locate() == isLocate }.forEach {
            it.remove(mapView)
            pointArrayList.remove(it)
        }
        lineArrayList.filter { it.is_locate() == isLocate }.forEach {
            it.remove()
            lineArrayList.remove(it)
        }
        polygonArrayList.filter { it.is_locate == isLocate }.forEach {
            it.remove()
            polygonArrayList.remove(it)
        }
        circleArrayList.filter { it.is_locate == isLocate }.forEach {
            it.remove()
            circleArrayList.remove(it)
        }
        mapView?.invalidate()
    }

    /**
     * Removes the local shape with this id, whatever its kind.
     */
    fun deleteLocateCollectionById(id: Int) {
        // true limits the search to local overlays. Each of the four removals does nothing when no
        // overlay of its kind has this id.
        val bean = MapDataEventBean(true, id.toString())
        removeMarkerCollection(bean)
        removeLineCollection(bean)
        removePolygonCollection(bean)
        removeCircleCollection(bean)
    }

    //隐藏或删除点标注
    fun removeMarkerCollection(bean: MapDataEventBean) {
        // The info window is closed here, before the marker is handed to removeLocatePoint.
        pointArrayList.find { it.is_locate() == bean.is_locate && it.id == bean.id }?.let {
            it.closeInfoWindow()
            removeLocatePoint(it)
        }
    }

    fun removeLineCollection(bean: MapDataEventBean) {
        // The overlay is unlisted before being taken off the map, and the map is redrawn even when
        // nothing matched.
        lineArrayList.find { it.is_locate() == bean.is_locate && it.id == bean.id }?.let {
            lineArrayList.remove(it)
            it.remove()
        }
        mapView?.invalidate()
    }

    fun removePolygonCollection(bean: MapDataEventBean) {
        polygonArrayList.find { it.is_locate == bean.is_locate && it.id == bean.id }?.let {
            polygonArrayList.remove(it)
            it.remove()
        }
        mapView?.invalidate()
    }

    fun removeCircleCollection(bean: MapDataEventBean) {
        circleArrayList.find { it.is_locate == bean.is_locate && it.id == bean.id }?.let {
            circleArrayList.remove(it)
            it.remove()
        }
        mapView?.invalidate()
    }

    fun reSetEditor() {
        // Clears every editing target and the pending drag together, so dragType returns 3 and
        // dragLocate returns null afterwards.
        editorMarker = null
        editorLine = null
        editorPolygon = null
        editorCircleLabel = null
        rewritePoint = null
        // A new list is assigned rather than clearing the old one, so the list that qiutDrag has
        // just passed to setPoints is left untouched.
        drawBeforePoint = ArrayList()
    }

    fun setEditorPoint(data: MapDataEventBean) {
        // If no marker matches, the previous editorMarker is kept, not cleared. The same holds for
        // the three setters below.
        pointArrayList.find { it.is_locate() == data.is_locate && it.id == data.id }?.let { editorMarker = it }
    }

    fun setEditorLine(data: MapDataEventBean) {
        lineArrayList.find { it.is_locate() == data.is_locate && it.id == data.id }?.let { editorLine = it }
    }

    fun setEditorPoloygon(data: MapDataEventBean) {
        polygonArrayList.find { it.is_locate == data.is_locate && it.id == data.id }?.let { editorPolygon = it }
    }

    fun setEditorCircle(data: MapDataEventBean) {
        circleArrayList.find { it.is_locate == data.is_locate && it.id == data.id }?.let { editorCircleLabel = it }
    }

    /**
     * is_show 0 deletes the edited marker; otherwise its icon and label are reloaded from the
     * record.
     */
    fun editorPoint(info: MapDataListBean) {
        // Without a marker selected by setEditorPoint, the call does nothing.
        val marker = editorMarker ?: return
        if (info.is_show == 0) {
            hideMarkerWithLabel(marker)
            editorMarker = null
            return
        }
        val bean = Gson().fromJson(info.json, CollectionPointBean::class.java)
        Glide.with(appContext)
            .load(bean.symbol.markerFile)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_marker_icon)
                    .error(R.drawable.ic_default_marker_icon)
            ).override(
                Utils.dip2px(appContext, bean.symbol.markerWidth),
                Utils.dip2px(appContext, bean.symbol.markerHeight)
            )
            .into(EditorPointTarget(info))
    }

    fun editorLine(info: MapDataListBean) {
        // Only the style, label and zoom range of the selected line change here; its geometry
        // stays as drawn. is_show 0 takes the line off the map and out of the list instead.
        val line = editorLine ?: return
        if (info.is_show == 0) {
            line.remove()
            lineArrayList.remove(line)
            editorLine = null
            mapView?.invalidate()
            return
        }
        val bean = Gson().fromJson(info.json, CollectionLineBean::class.java)
        if (info.title == "") {
            info.title = "线标注"
        }
        // The id and source flag are copied from the record, so later lookups match the record as
        // it is now.
        line.id = info.id.toString()
        line.set_locate(info.is_locate)
        line.title = info.title
        line.subDescription = info.des
        val parseColor = Color.parseColor(bean.symbol?.lineColor!!)
        line.setTitleShow(info.title_visible != 0)
        if (info.title_color == 0) {
            info.title_color = -1
        }
        line.setMaxMinZoom(info.min_zoom, info.max_zoom)
        line.setTitleColor1(info.title_color)
        line.setTitleSize(info.title_size)
        line.setDefaultColorAndWidth(parseColor, Utils.dip2px(appContext, bean.symbol?.lineWidth!!.toFloat()))
        mapView?.invalidate()
    }

    fun editorPoylon(info: MapDataListBean) {
        // This mirrors editorLine for a polygon, with the fill colour and the fill opacity added.
        val polygon = editorPolygon ?: return
        if (info.is_show == 0) {
            polygon.remove()
            polygonArrayList.remove(polygon)
            editorPolygon = null
            mapView?.invalidate()
            return
        }
        val bean = Gson().fromJson(info.json, CollectionPolygonBean::class.java)
        if (info.title == "") {
            info.title = "面标注"
        }
        polygon.id = info.id.toString()
        polygon.is_locate = info.is_locate
        polygon.title = info.title
        polygon.subDescription = info.des
        polygon.fillPaint.color = Color.parseColor(bean.symbol?.polygonFill!!)
        polygon.fillPaint.alpha = (bean.symbol?.polygonOpacity!! * 255).toInt()
        polygon.setTitleShow(info.title_visible != 0)
        if (info.title_color == 0) {
            info.title_color = -1
        }
        polygon.setMaxMinZoom(info.min_zoom, info.max_zoom)
        polygon.setTitleColor1(info.title_color)
        polygon.setTitleSize(info.title_size)
        polygon.setDefaultColorAndWidth(Color.parseColor(bean.symbol?.lineColor!!), Utils.dip2px(appContext, bean.symbol?.lineWidth!!.toFloat()))
        mapView?.invalidate()
    }

    fun editorCircle(info: MapDataListBean) {
        // This mirrors editorLine for a circle. Without a symbol in the record, the current paint
        // stays as it is.
        val circle = editorCircleLabel ?: return
        if (info.is_show == 0) {
            circle.remove()
            circleArrayList.remove(circle)
            editorCircleLabel = null
            mapView?.invalidate()
            return
        }
        val bean = Gson().fromJson(info.json, CollectionCircleBean::class.java)
        if (info.title == "") {
            info.title = "圆标注"
        }
        circle.id = info.id.toString()
        circle.is_locate = info.is_locate
        circle.title = info.title
        circle.subDescription = info.des
        bean.symbol?.let { symbol ->
            circle.fillPaint.color = Color.parseColor(symbol.polygonFill)
            circle.fillPaint.alpha = (symbol.polygonOpacity * 255).toInt()
            circle.setDefaultColorAndWidth(Color.parseColor(symbol.lineColor), Utils.dip2px(appContext, symbol.lineWidth.toFloat()))
        }
        circle.setTitleShow(info.title_visible != 0)
        if (info.title_color == 0) {
            info.title_color = -1
        }
        circle.setMaxMinZoom(info.min_zoom, info.max_zoom)
        circle.setTitleColor1(info.title_color)
        circle.setTitleSize(info.title_size)
        mapView?.invalidate()
    }

    fun setLineDrag(id: String, isLocate: Boolean) {
        // reSetEditor first drops any other editing target, so dragType and dragLocate then report
        // only this line.
        reSetEditor()
        lineArrayList.find { it.id == id && it.is_locate() == isLocate }?.let {
            editorLine = it
            // The points are copied before setDrag, so qiutDrag can put back the shape exactly as
            // it was when the drag began.
            drawBeforePoint = ArrayList(it.actualPoints)
            it.setDrag()
        }
    }

    fun setPolygonDrag(id: String, isLocate: Boolean) {
        reSetEditor()
        polygonArrayList.find { it.id == id && it.is_locate == isLocate }?.let {
            editorPolygon = it
            drawBeforePoint = ArrayList(it.actualPoints)
            it.setDrag()
        }
    }

    /**
     * The shape under drag: null when nothing is dragged.
     */
    val dragLocate: MapDataEventBean?
        get() {
            // The checks follow the order marker, line, polygon, the same order as dragType and
            // saveDrag. A circle is never reported.
            editorMarker?.let { if (rewritePoint != null) return MapDataEventBean(it.is_locate(), it.id) }
            editorLine?.let { return MapDataEventBean(it.is_locate(), it.id) }
            editorPolygon?.let { return MapDataEventBean(it.is_locate, it.id) }
            return null
        }

    /**
     * 0 a point, 1 a line, 2 a polygon, 3 nothing that can be rewritten.
     */
    val dragType: Int
        get() {
            if (editorMarker != null && rewritePoint != null) {
                return 0
            }
            if (editorLine != null) {
                return 1
            }
            if (editorPolygon != null) {
                return 2
            }
            return 3
        }

    /**
     * Cancels a drag by restoring the geometry captured when it started.
     */
    fun qiutDrag() {
        // A marker is restored only if a position was captured. drawBeforePoint[0] is its position
        // before the drag.
        if (editorMarker != null && rewritePoint != null && drawBeforePoint.isNotEmpty()) {
            editorMarker!!.position = drawBeforePoint[0]
        }
        editorLine?.let {
            it.setPoints(drawBeforePoint)
            it.quitDrag()
        }
        editorPolygon?.let {
            it.setPoints(drawBeforePoint)
            it.quitDrag()
        }
        // All editing state is reset after the geometry is restored, and Global.isDraging is
        // cleared so the rest of the app leaves drag mode.
        reSetEditor()
        Global.isDraging = false
        mapView?.invalidate()
    }

    /**
     * Dragged points are converted back to stored [longitude, latitude] GCJ-02 pairs. Local
     * records are written back to the database; the pairs are returned for the caller to submit
     * a network record (a point as a one-pair list).
     */
    fun saveDrag(): ArrayList<ArrayList<Double>>? {
        val points = ArrayList<GeoPoint>()
        var isLocate = false
        var id = ""
        var type = ""
        if (editorMarker != null && rewritePoint != null) {
            // A point contributes exactly one position, so coords[0] below is its pair.
            points.add(editorMarker!!.position)
            isLocate = editorMarker!!.is_locate()
            id = editorMarker!!.id
            type = "Point"
        } else if (editorLine != null) {
            // The points are copied before quitDrag ends the drag on the overlay.
            points.addAll(editorLine!!.actualPoints)
            editorLine!!.quitDrag()
            isLocate = editorLine!!.is_locate()
            id = editorLine!!.id
            type = "LineString"
        } else if (editorPolygon != null) {
            points.addAll(editorPolygon!!.actualPoints)
            editorPolygon!!.quitDrag()
            isLocate = editorPolygon!!.is_locate
            id = editorPolygon!!.id
            type = "Polygon"
        }
        // The drag state is cleared before the type check, so even when nothing was being dragged
        // the call leaves no drag pending.
        drawBeforePoint = ArrayList()
        editorMarker = null
        editorLine = null
        editorPolygon = null
        rewritePoint = null
        Global.isDraging = false
        if (type == "") {
            return null
        }
        val coords = ArrayList<ArrayList<Double>>()
        // Each point goes back to stored GCJ-02 form, longitude first. For example, on a WGS84
        // base map a dragged GeoPoint is converted with gps84_To_Gcj02 and saved as [longitude,
        // latitude].
        points.forEach {
            val stored = toStoredPoint(it)
            coords.add(arrayListOf(stored.longitude, stored.latitude))
        }
        if (isLocate) {
            // id must be numeric, because toInt throws NumberFormatException otherwise. A local
            // record that is no longer in the store is not saved, but its coordinates are still
            // returned.
            val collection = MapDataController.getLocateCollectionById(id.toInt())
            if (collection != null) {
                when (type) {
                    "Point" -> {
                        val bean = Gson().fromJson(collection.json, CollectionPointBean::class.java)
                        // A point stores one pair rather than a list of pairs. The lng and lat
                        // fields of the record are kept equal to that pair.
                        bean.feature?.geometry?.coordinates = coords[0]
                        collection.json = Gson().toJson(bean)
                        collection.lng = coords[0][0]
                        collection.lat = coords[0][1]
                    }
                    "LineString" -> {
                        val bean = Gson().fromJson(collection.json, CollectionLineBean::class.java)
                        bean.feature?.geometry?.coordinates = coords
                        collection.json = Gson().toJson(bean)
                    }
                    "Polygon" -> {
                        val bean = Gson().fromJson(collection.json, CollectionPolygonBean::class.java)
                        // A polygon's coordinates are a list of rings, so the dragged points are
                        // wrapped as its single outer ring.
                        val ring = ArrayList<Array<Double>>()
                        coords.forEach { ring.add(arrayOf(it[0], it[1])) }
                        bean.feature?.geometry?.coordinates = arrayListOf(ring)
                        collection.json = Gson().toJson(bean)
                    }
                }
                MapDataController.saveCollection(collection)
            }
        }
        return coords
    }

    fun initDrawLine() {
        // drawLine is null only before the first init. In that case a toast is shown and the
        // function returns, because showShort yields Unit.
        val line = drawLine ?: return ToastUtils.showShort("初始化失败，请退出APP重试！")
        // 2 marks line drawing; the polygon and circle setups use 3 and 4, and every end method
        // resets it to 0.
        Global.drawMapDataType = 2
        line.outlinePaint.color = CacheUtil.getLineColor()
        line.outlinePaint.strokeWidth = CacheUtil.getLineWidth().toFloat()
        // Removing the info window keeps taps on the line being drawn from opening a popup.
        line.infoWindow = null
        line.isEnabled = true
        line.isVisible = true
    }

    fun addLinePoint(point: GeoPoint) {
        // This throws if init has not run. The overlay is added to the map only when it is
        // missing, so it is added once per drawing session and again after endDrawLine has removed
        // it.
        drawLine!!.addPoint(point)
        if (mapView?.overlays?.contains(drawLine) == false) {
            mapView?.overlays?.add(drawLine!!)
        }
        mapView?.invalidate()
    }

    /**
     * Replaces the drawn line with the given (GCJ-02) points.
     */
    fun revokeDrawLine(drawCoordsArrayList: ArrayList<GeoPoint>) {
        // Each stored GeoPoint is passed longitude first, the order toMapPoint takes, so the
        // result is in the base map's system.
        drawLine?.setPoints(drawCoordsArrayList.map { toMapPoint(it.longitude, it.latitude) }.toMutableList())
        mapView?.invalidate()
    }

    fun endDrawLine() {
        drawLine?.let {
            // The points are emptied and the overlay hidden before it is removed, so the next
            // session starts from an empty line.
            it.setPoints(ArrayList<GeoPoint>())
            it.isVisible = false
            it.remove()
        }
        Global.drawMapDataType = 0
        mapView?.invalidate()
    }

    fun initDrawPolygon() {
        // This mirrors initDrawLine for the polygon, adding the fill colour and opacity from
        // CacheUtil.
        val polygon = drawPolygon ?: return ToastUtils.showShort("初始化失败，请退出APP重试！")
        Global.drawMapDataType = 3
        polygon.outlinePaint.color = CacheUtil.getLineColor()
        polygon.outlinePaint.strokeWidth = CacheUtil.getLineWidth().toFloat()
        polygon.fillPaint.color = CacheUtil.fillColor
        polygon.fillPaint.alpha = (CacheUtil.fillColorOpacity * 255).toInt()
        polygon.infoWindow = null
        polygon.isEnabled = true
        polygon.isVisible = true
    }

    fun addPolygonPoint(point: GeoPoint) {
        drawPolygon!!.addPoint(point)
        if (mapView?.overlays?.contains(drawPolygon) == false) {
            mapView?.overlays?.add(drawPolygon!!)
        }
        mapView?.invalidate()
    }

    fun revokeDrawPolygon(drawCoordsArrayList: ArrayList<GeoPoint>) {
        drawPolygon?.setPoints(drawCoordsArrayList.map { toMapPoint(it.longitude, it.latitude) }.toMutableList())
        mapView?.invalidate()
    }

    fun endDrawPolygon() {
        drawPolygon?.let {
            it.setPoints(ArrayList<GeoPoint>())
            it.isVisible = false
            it.remove()
        }
        Global.drawMapDataType = 0
        mapView?.invalidate()
    }

    fun initDrawCircle() {
        Global.drawMapDataType = 4
        // The shared tap list is emptied here, so the next tap becomes the centre.
        CollectionController.polygonPoints.clear()
        drawCircle?.let {
            it.fillPaint.color = CacheUtil.fillColor
            it.fillPaint.alpha = (CacheUtil.fillColorOpacity * 255).toInt()
            // The width from CacheUtil is passed as it is, without the dp conversion used for
            // stored shapes.
            it.setDefaultColorAndWidth(CacheUtil.getLineColor(), CacheUtil.getLineWidth())
            it.infoWindow = null
            it.isVisible = true
        }
    }

    /**
     * First tap: the centre; second tap: a point on the edge, which sets the radius.
     */
    fun addDrawCirclePoint(point: GeoPoint) {
        val circle = drawCircle ?: return
        CollectionController.polygonPoints.add(point)
        val center = CollectionController.polygonPoints[0]
        // For example, after one tap the circle is centred there with a 1 m radius, so it can
        // already be shown. After the second tap, the radius is the distance in metres between the
        // two taps. Later taps still measure from taps 0 and 1.
        val radius = if (CollectionController.polygonPoints.size >= 2) {
            center.distanceToAsDouble(CollectionController.polygonPoints[1])
        } else {
            1.0
        }
        circle.setCircleCoordsAndRadius(center, radius)
        if (mapView?.overlays?.contains(circle) == false) {
            mapView?.overlays?.add(circle)
        }
        mapView?.invalidate()
    }

    fun revokeDrawCircle() {
        if (CollectionController.polygonPoints.isNotEmpty()) {
            // This undoes the last tap. Back to zero taps, the overlay leaves the map; back to one
            // tap, the radius returns to 1 m.
            CollectionController.polygonPoints.removeAt(CollectionController.polygonPoints.size - 1)
        }
        if (CollectionController.polygonPoints.isEmpty()) {
            drawCircle?.remove()
        } else {
            drawCircle?.setCircleCoordsAndRadius(CollectionController.polygonPoints[0], 1.0)
        }
        mapView?.invalidate()
    }

    fun endDrawCircle() {
        drawCircle?.let {
            // polygonPoints is not cleared here; initDrawCircle empties it before the next circle.
            it.setPoints(ArrayList<GeoPoint>())
            it.remove()
        }
        Global.drawMapDataType = 0
        mapView?.invalidate()
    }

    /**
     * Ends every drawing mode and empties the caller's drawn coordinates.
     */
    fun endDraw(drawCoordsArrayList: ArrayList<GeoPoint>) {
        endDrawLine()
        endDrawPolygon()
        endDrawCircle()
        // All three modes end with drawMapDataType at 0, and the caller's list is emptied in
        // place.
        drawCoordsArrayList.clear()
    }

    /**
     * The circle drawing ends once both of its points are taken.
     */
    fun drawColletion() {
        endDrawCircle()
    }

    fun getCirclePoints(center: GeoPoint, radius: Double): ArrayList<GeoPoint> {
        return DrawUtil.createCircle(center, radius)
    }

    /**
     * Nothing happens when the argument equals the current base map's crs; otherwise every shape
     * is converted between WGS84 and GCJ-02 in the direction of the current base map.
     */
    fun changeCollectionCoords(crs: String) {
        // The direction depends on the current base map: toward WGS84 when it is "WGS84", and
        // toward GCJ-02 otherwise, including when there is no base map. For example, calling with
        // "WGS84" while the current crs is anything else converts every shape from WGS84 to
        // GCJ-02.
        val toWgs = CacheUtil.getCurrentBaseMap()?.crs == "WGS84"
        if (CacheUtil.getCurrentBaseMap()?.crs == crs) {
            return
        }
        val convert = { p: GeoPoint ->
            if (toWgs) GeoUtil.gcj02_To_Gps84(p.latitude, p.longitude) else GeoUtil.gps84_To_Gcj02(p.latitude, p.longitude)
        }
        // Markers move their position, while the other shapes get a new point list. A circle's
        // outline points are converted one by one.
        pointArrayList.forEach { it.position = convert(it.position) }
        lineArrayList.forEach { line -> line.setPoints(line.actualPoints.map(convert).toMutableList()) }
        polygonArrayList.forEach { polygon -> polygon.setPoints(polygon.actualPoints.map(convert).toMutableList()) }
        circleArrayList.forEach { circle -> circle.setPoints(circle.actualPoints.map(convert).toMutableList()) }
        mapView?.invalidate()
    }

    /**
     * Only the tracking lists are emptied. Overlays already on the map are not removed here.
     */
    fun destroy() {
        // cancelJob stops pending loads before the lists are cleared. mapView and the drawing
        // overlays are kept until the next init replaces them.
        cancelJob()
        pointArrayList.clear()
        lineArrayList.clear()
        polygonArrayList.clear()
        circleArrayList.clear()
    }
}
