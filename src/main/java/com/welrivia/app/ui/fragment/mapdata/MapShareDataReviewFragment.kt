/*
 * Shows shared map data read-only on an osmdroid MapView: collected points, lines, circles and
 * polygons, measurements, points of interest, hand-drawn routes and recorded tracks. initView
 * picks one data set held in ImportDataController according to Global.switchLeftFragmentType and
 * passes it to a deal* method, which launches a coroutine on Dispatchers.IO. For collections and
 * drawn routes, the suspend extensions at the end of the file walk the items and nested folders,
 * switching to the main thread for each drawTo*Map call that builds one labelled overlay. Every
 * draw method appends its converted coordinates to the shared boxPoints list, and goToMap reads
 * that list to dismiss the loading dialog and frame the map on what was drawn. Launched jobs are
 * kept in job and jobs so that onDestroyView can cancel them.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.R
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.controller.MapTileSource
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.PointFeature
import com.welrivia.app.data.model.bean.map.PointGeometry
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.data.model.bean.map.TrackRecordTypeBean
import com.welrivia.app.databinding.FragmentMapShareDataReviewBinding
import com.welrivia.app.ui.components.CircleWidthLabel
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.ui.components.InterestWithLabel
import com.welrivia.app.ui.components.MarkerWithLabel
import com.welrivia.app.ui.components.MeasureLineWithLabel
import com.welrivia.app.ui.components.MeasurePolygonWithLabel
import com.welrivia.app.ui.components.PolygonWithLabel
import com.welrivia.app.ui.components.PolylineWithLabel
import com.welrivia.app.ui.components.TrackRecordLineWithLabel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import org.osmdroid.api.IGeoPoint
import org.osmdroid.api.IMapController
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.advancedpolyline.ColorMappingForScalar
import org.osmdroid.views.overlay.advancedpolyline.ColorMappingForScalarContainer
import org.osmdroid.views.overlay.advancedpolyline.ColorMappingVariationHue
import org.osmdroid.views.overlay.advancedpolyline.MonochromaticPaintList
import org.osmdroid.views.overlay.advancedpolyline.PolychromaticPaintList
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.milestones.MilestoneManager
import org.osmdroid.views.overlay.milestones.MilestonePathDisplayer
import org.osmdroid.views.overlay.milestones.MilestonePixelDistanceLister

/**
 * All state for one viewing lives here: the tile layers set up in initView, the framing points
 * filled by the draw methods, and the coroutine jobs that feed them.
 */
class MapShareDataReviewFragment :
    BaseFragment<BaseViewModel, FragmentMapShareDataReviewBinding>() {
    /**
     * Holds the most recently launched loading job; every deal* call overwrites it, so earlier
     * jobs are reachable only through jobs.
     */
    private var job: Job? = null
    /**
     * Base tile source chosen from the cached base map; it stays null when no base map is cached.
     */
    private var baseLayer: OnlineTileSourceBase? = null
    private var roadLayer: OnlineTileSourceBase? = null
    /**
     * Separate tile provider for the road layer, so road tiles are fetched apart from base tiles
     * and drawn as an overlay on top of them.
     */
    private var roadLayerProvider: MapTileProviderBasic? = null
    private var roadLayerOverlay: TilesOverlay? = null
    /**
     * Every coordinate drawn, after any datum conversion, gathered across all overlays so goToMap
     * can frame them together; the copy-on-write list lets the draw methods append while goToMap
     * reads from another thread.
     */
    private val boxPoints = CopyOnWriteArrayList<GeoPoint>()
    /**
     * One entry per launched job, including one per child folder for recursive loads, so
     * onDestroyView can cancel them all.
     */
    private val jobs = CopyOnWriteArrayList<Job>()
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose("查看分享数据") {
            nav().navigateUp()
        }
        // Pinch zoom is enabled here and two-finger rotation is added just below, so the shared
        // data can be inspected freely.
        mDatabind.mapShareDataReviewView.setMultiTouchControls(true)
        val mapController: IMapController = mDatabind.mapShareDataReviewView.controller
        // The map starts at the global default view; goToMap later moves it onto the data, or
        // leaves it here when nothing was drawn.
        mapController.setCenter(Global.defaultCenter as IGeoPoint?)
        mapController.setZoom(Global.defaultZoom)
        mDatabind.mapShareDataReviewView.overlays.add(RotationGestureOverlay(mDatabind.mapShareDataReviewView))
        // Either cache lookup may return null; a null base map keeps the MapView's own default
        // tile source, and a null road map adds no road layer.
        val currentBaseMap = CacheUtil.getCurrentBaseMap()
        val currentRoadMap = CacheUtil.getCurrentRoadMap()
        //清除坐标集合
        boxPoints.clear()
        if (currentBaseMap!=null){
            baseLayer = MapTileSource.getMapTileSource(currentBaseMap)
            mDatabind.mapShareDataReviewView.setTileSource(baseLayer)
        }
        if (currentRoadMap!=null){
            roadLayer = MapTileSource.getMapTileSource(currentRoadMap)
            // The road provider forwards each finished tile to the map view's handler, registered
            // just below, so the map redraws as road tiles arrive.
            roadLayerProvider = MapTileProviderBasic(getContext(), roadLayer)
            roadLayerProvider!!.tileRequestCompleteHandlers.add(mDatabind.mapShareDataReviewView.tileRequestCompleteHandler)
            roadLayerOverlay = TilesOverlay(roadLayerProvider, getContext())
            // Transparent loading colours keep the base map visible under road tiles that have not
            // loaded yet, instead of showing a grid.
            roadLayerOverlay!!.loadingBackgroundColor = Color.TRANSPARENT
            roadLayerOverlay!!.loadingLineColor = Color.TRANSPARENT
            //将新建图层添加到地图
            if (!mDatabind.mapShareDataReviewView.overlays.contains(roadLayerOverlay)) {
                // Index 0 makes the road layer draw first, beneath the rotation overlay and every
                // data overlay added later; the contains check stops a repeated setup from
                // stacking a second copy.
                mDatabind.mapShareDataReviewView.overlays.add(0, roadLayerOverlay!!)
            }
        }
        // The loading dialog stays up until goToMap dismisses it, which happens after the data is
        // walked or at once when there is nothing to draw.
        showLoadingExt("正在载入数据中...")
        // 0 is collection, 1 interest, 2 measure, 3 hand-drawn road and 4 track. onDetach sets -1,
        // which matches no data type. A null data set also draws nothing.
        when (Global.switchLeftFragmentType) {
            //要素采集结果
            0 -> {
                // Types 0 and 2 both read convertResultData; only the type decides whether its
                // items are styled as collected features or as measurements.
                if (ImportDataController.convertResultData != null) {
                    dealCollection(ImportDataController.convertResultData!!)
                } else {
                    goToMap()
                }
            }
            //测量结果
            2 -> {
                if (ImportDataController.convertResultData != null) {
                    dealMeasure(ImportDataController.convertResultData!!)
                } else {
                    goToMap()
                }
            }
            //手绘路线结果
            3 -> {
                if (ImportDataController.convertDrawRoadResultData != null) {
                    dealDrawroad(ImportDataController.convertDrawRoadResultData!!)
                } else {
                    goToMap()
                }
            }
            //轨迹记录结果
            4 -> {
                if (ImportDataController.convertTrackRoadResultData != null) {
                    dealTrack(ImportDataController.convertTrackRoadResultData!!)
                } else {
                    goToMap()
                }
            }
            //兴趣点
            1 -> {
                if (ImportDataController.convertInterestResultData != null) {
                    dealInterest(ImportDataController.convertInterestResultData!!)
                } else {
                    goToMap()
                }
            }
            else -> goToMap()
        }
    }

    /**
     * 定位到地图上所有的数据
     */
    fun goToMap(){
        // Framing depends only on how many points were collected: one point gets a fixed zoom, two
        // or more get a bounding box, and none leaves the view unchanged.
        dismissLoadingExt()
        if (boxPoints.size == 1) {
            // The animation is posted to the view so it runs on the main thread after pending
            // layout; a single point has no extent to fit, so zoom 16 is used over 300 ms.
            mDatabind.mapShareDataReviewView.post {
                mDatabind.mapShareDataReviewView.controller.animateTo(
                    boxPoints[0],
                    16.0,
                    300L
                )
            }
        }else if (boxPoints.size == 2) {
            // Two points are fed to a Polyline and three or more to a Polygon only to read their
            // bounds; neither shape is added to the map.
            val poly = Polyline()
            poly.setPoints(boxPoints)
            var boundingBox: BoundingBox? = poly.bounds
            try {
                mDatabind.mapShareDataReviewView.post {
                    // increaseByScale(1.5f) widens the box around its centre, so a box spanning
                    // 0.02 degrees of latitude becomes 0.03, leaving a margin around the outermost
                    // points.
                    mDatabind.mapShareDataReviewView.zoomToBoundingBox(
                        boundingBox!!.increaseByScale(1.5f),
                        true
                    )
                }
            } catch (e: Exception) {
            }
        } else if (boxPoints.size != 0) {
            val poly = Polygon()
            poly.setPoints(boxPoints)
            var boundingBox: BoundingBox? = poly.bounds
            try {
                mDatabind.mapShareDataReviewView.post {
                    mDatabind.mapShareDataReviewView.zoomToBoundingBox(
                        boundingBox!!.increaseByScale(1.5f),
                        true
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    //兴趣点相关
    fun dealInterest(mapData: ShareInterestDataBean) {
        // Every launched job is kept, and onDestroyView cancels them.
        job = CoroutineScope(Dispatchers.IO).launch {
            DrawSharedInterestsTask(mapData, this@MapShareDataReviewFragment).execute()
        }.also { jobs.add(it) }
    }

    /**
     * 加载兴趣点到地图上
     */
    fun drawInterestToMap(it: MapInterestListBean) {
        // Any failure while preparing this interest drops only this one marker; the other items
        // keep drawing.
        try {
            val marker_icon = it.type_icon
            // On a base map whose CRS is WGS84, the stored coordinate goes through
            // GeoUtil.gcj02_To_Gps84; any other CRS, or no cached base map, uses the stored
            // latitude and longitude as they are.
            val markerPoint = if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                GeoUtil.gcj02_To_Gps84(it.lat, it.lng)
            } else {
                GeoPoint(it.lat, it.lng)
            }
            // The point is recorded before the icon loads, so goToMap can frame it even if the
            // marker appears later.
            boxPoints.add(markerPoint)
            // The icon is loaded into a 30 dp square, with the default marker as placeholder and
            // error image; the marker overlay itself is only created in the callback.
            Glide.with(appContext).load(marker_icon)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_marker_icon)
                        .error(R.drawable.ic_default_marker_icon)
                )
                .override(
                    Utils.dip2px(appContext, 30f), Utils.dip2px(appContext, 30f)
                )
                .into(object : CustomTarget<Drawable?>() {
                    // Glide delivers this callback on the main thread, so the overlay can be
                    // created and the map invalidated here.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        // This inner try is needed because the outer one has already returned by
                        // the time Glide calls back.
                        try {
                            val marker = InterestWithLabel(mDatabind.mapShareDataReviewView)
                            marker.setIcon(resource)
                            marker.setId(it.id.toString())
                            // A null info window means tapping the marker opens no popup bubble.
                            marker.setInfoWindow(null)
                            mDatabind.mapShareDataReviewView.overlays?.add(marker)
                            marker.is_locate = it.is_locate
                            marker.position = markerPoint
                            marker.setEnabled(true)

                            // An empty title is replaced with a default label text, and that text
                            // is written back into the bean.
                            if (it.title == "") {
                                it.title = "兴趣点"
                            }
                            marker.setTitle(it.title)
                            marker.setTitleSize(it.title_size)
                            // A title_visible of 0 hides the label; any other value shows it.
                            if (it.title_visible == 0) {
                                marker.setTitleShow(false)
                            } else {
                                marker.setTitleShow(true)
                            }
                            // A title colour of 0 is treated as unset and becomes -1, which as an
                            // ARGB int is opaque white; the bean is changed as well as the marker.
                            if (it.title_color == 0) {
                                it.title_color = -1
                            }
                            marker.setMaxMinZoom(it.min_zoom, it.max_zoom)
                            marker.setTilePosition(it.title_position)
                            marker.setTitleColor1(it.title_color)
                            // The redraw is needed because the marker arrives asynchronously,
                            // after the map may already have drawn its current overlays.
                            mDatabind.mapShareDataReviewView.invalidate()
                        } catch (e: Exception) {
                        }
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // On failure the error drawable, the default marker set above, goes
                        // through the normal path, so a broken icon link still shows a marker; a
                        // null drawable adds nothing.
                        errorDrawable?.let { d -> onResourceReady(d, null) }
                    }
                    // The marker keeps the drawable it was given, so nothing is released here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
        }
    }

    //要素采集点线面相关
    fun dealCollection(
        mapData: ConvertDataBean
    ) {
        // Each call starts its own IO coroutine; dealCollectionSuspend calls back into this method
        // for each child folder, so a nested data set starts one job per folder.
        job = CoroutineScope(Dispatchers.IO).launch {
            this@MapShareDataReviewFragment.dealCollectionSuspend(mapData)
        }.also { jobs.add(it) }
    }

    /**
     * 加载点到地图上
     */
    fun drawPointToMap(it: MapDataListBean) {
        try {
            // Starts with the global default point icon and switches to the symbol's markerFile
            // only when that is not empty.
            var path: String = Global.pointMarkerIcon
            val bean: CollectionPointBean = Gson().fromJson(
                it.json, CollectionPointBean::class.java
            )
            // A missing feature or geometry leaves the coordinate null and no marker is drawn; a
            // missing symbol throws at the markerFile check and the outer catch skips the point.
            val feature: PointFeature? = bean.feature
            val geography: PointGeometry? = if (feature != null) feature!!.geometry else null
            val coordinate: ArrayList<Double>? = if (feature != null && geography != null) {
                geography!!.coordinates
            } else {
                null
            }
            if (bean.symbol!!.markerFile != "") {
                path = bean.symbol!!.markerFile
            }
            // Coordinates are stored longitude first, so [116.39, 39.90] becomes GeoPoint(39.90,
            // 116.39); extra values after the first two are ignored.
            if (coordinate != null && coordinate.size >= 2) {
                val markerPoint =
                    if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                        GeoUtil.gcj02_To_Gps84(coordinate[1], coordinate[0])
                    } else {
                        GeoPoint(coordinate[1], coordinate[0])
                    }
                boxPoints.add(markerPoint)
                Glide.with(appContext).load(path)
                    .apply(
                        RequestOptions().placeholder(R.drawable.ic_default_marker_icon)
                            .error(R.drawable.ic_default_marker_icon)
                    )
                    .override(
                        Utils.dip2px(appContext, bean.symbol!!.markerWidth.toFloat()),
                        Utils.dip2px(appContext, bean.symbol!!.markerHeight.toFloat())
                    )
                    .into(
                        object : CustomTarget<Drawable?>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                try {
                                    val marker = MarkerWithLabel(mDatabind.mapShareDataReviewView)
                                    marker.icon = resource
                                    marker.set_locate(it.is_locate)
                                    marker.infoWindow = null
                                    mDatabind.mapShareDataReviewView.overlays?.add(marker)
                                    marker.position = markerPoint
                                    marker.isEnabled = true
                                    if (it.title == "") {
                                        it.title = "点标注"
                                    }
                                    marker.setTitle(it.title)
                                    marker.setTitleSize(it.title_size)
                                    if (it.title_visible == 0) {
                                        marker.setTitleShow(false); } else {
                                        marker.setTitleShow(true)
                                    }
                                    if (it.title_color == 0) {
                                        it.title_color = -1
                                    }
                                    marker.setMaxMinZoom(it.min_zoom, it.max_zoom)
                                    marker.setTilePosition(it.title_position)
                                    marker.setTitleColor1(it.title_color)
                                    // Returning false reports the tap as unhandled, and it
                                    // replaces osmdroid's default listener, which would open the
                                    // info window and centre the map on the marker.
                                    marker.setOnMarkerClickListener { _, _ ->
                                        false
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                errorDrawable?.let { d -> onResourceReady(d, null) }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 加载线到地图上
     */
    fun drawPolylineToMap(it: MapDataListBean) {
        try {
            // A new Gson parses each item's json into the line bean; malformed json throws and the
            // outer catch skips the line.
            val bean: CollectionLineBean = Gson().fromJson(
                it.json, CollectionLineBean::class.java
            )
            val feature: LineFeature? = bean.feature
            val geography: LineGeometry? = if (feature != null) feature!!.geometry else null
            val coordinate: java.util.ArrayList<java.util.ArrayList<Double>>? =
                if (feature != null && geography != null) {
                    geography!!.coordinates
                } else {
                    null
                }
            // This local list holds only this line's points and shadows the field; this.boxPoints
            // still collects every point for framing.
            val boxPoints: java.util.ArrayList<GeoPoint> = java.util.ArrayList()
            if (coordinate != null) {
                // Each vertex is a [longitude, latitude] pair converted the same way as points, so
                // two vertices [116.3, 39.9] and [116.4, 39.8] give a two-point line.
                for (coordinates in coordinate) {
                    val points: GeoPoint =
                        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                            GeoUtil.gcj02_To_Gps84(coordinates!!.get(1), coordinates!!.get(0))
                        } else {
                            GeoPoint(
                                coordinates!!.get(1).toDouble(),
                                coordinates!!.get(0).toDouble()
                            )
                        }
                    boxPoints.add(points)
                    this.boxPoints.add(points)
                }
                // An empty coordinate array draws nothing, although nothing was added to the
                // framing list either.
                if (boxPoints.isNotEmpty()) {
                    //绘制线
                    val polyline = PolylineWithLabel(mDatabind.mapShareDataReviewView)
                    polyline.set_locate(it.is_locate)
                    polyline.setId(it.id.toString())
                    if (it.title == "") {
                        it.title = "线标注"
                    }
                    polyline.setTitle(it.title)
                    polyline.setSubDescription(it.des)
                    // Color.parseColor throws on an unrecognised colour string; the outer catch
                    // then skips the line, but its vertices were already added to the framing
                    // list.
                    val outlinePaint =
                        Color.parseColor(bean.symbol!!.lineColor)
                    polyline.setInfoWindow(null)
                    polyline.setEnabled(true)
                    // The symbol's lineWidth is in dp and becomes the stroke width in pixels.
                    polyline.setDefaultColorAndWidth(
                        outlinePaint,
                        Utils.dip2px(appContext, bean.symbol!!.lineWidth.toFloat())
                    )

                    polyline.setTitleSize(it.title_size)
                    if (it.title_visible == 0) {
                        polyline.setTitleShow(false); } else {
                        polyline.setTitleShow(true)
                    }
                    if (it.title_color == 0) {
                        it.title_color = -1
                    }
                    polyline.setMaxMinZoom(it.min_zoom, it.max_zoom)
                    polyline.setTitleColor1(it.title_color)
                    polyline.setPoints(boxPoints)
                    // Round joins keep sharp turns from drawing spiky mitred corners.
                    polyline.getPaint().strokeJoin = Paint.Join.ROUND
                    //把线的结尾处理成圆形，而不是方形
                    polyline.getPaint().strokeCap = Paint.Cap.ROUND
                    mDatabind.mapShareDataReviewView?.overlays?.add(polyline)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 加载面到地图上
     */
    fun drawPolygonToMap(it: MapDataListBean) {
        try {
            val bean: CollectionPolygonBean = Gson().fromJson(
                it.json, CollectionPolygonBean::class.java
            )
            val feature: PolygonFeature? = bean.feature
            val geography: PolygonGeometry? = if (feature != null) feature!!.geometry else null
            //只取第一个环
            val coordinate =
                if (feature != null && geography != null && geography.coordinates != null) {
                    // Only the outer ring of the polygon is read, so any holes in later rings are
                    // not drawn.
                    geography.coordinates!!.get(0)
                } else {
                    null
                }
            val boxPoints: java.util.ArrayList<GeoPoint> = java.util.ArrayList()
            if (coordinate != null) {
                for (coordinates in coordinate) {
                    val points: GeoPoint =
                        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                            GeoUtil.gcj02_To_Gps84(coordinates!!.get(1), coordinates!!.get(0))
                        } else {
                            GeoPoint(
                                coordinates!!.get(1).toDouble(),
                                coordinates!!.get(0).toDouble()
                            )
                        }
                    boxPoints.add(points)
                    this.boxPoints.add(points)
                }
                if (boxPoints.isNotEmpty()) {
                    //绘制面
                    val polygon = PolygonWithLabel(mDatabind.mapShareDataReviewView)
                    // The locate flag and id are copied from the list item, not from the parsed
                    // json.
                    polygon.is_locate = it.is_locate
                    polygon.setId(it.id.toString())
                    polygon.setPoints(boxPoints)

                    if (it.title == "") {
                        it.title = "面标注"
                    }
                    polygon.setSubDescription(it.des)
                    polygon.setTitle(it.title)
                    val fillPaint =
                        Color.parseColor(bean.symbol!!.polygonFill)
                    // Opacity is a fraction scaled to an alpha byte, so 0.4 becomes (255 *
                    // 0.4).toInt() = 102; the alpha must be set after the colour, because setColor
                    // also replaces the alpha.
                    polygon.getFillPaint().setColor(fillPaint)
                    polygon.getFillPaint().setAlpha((255 * bean.symbol!!.polygonOpacity).toInt())
                    polygon.setSubDescription(it.des)
                    val outlinePaint = Color.parseColor(bean.symbol!!.lineColor)
                    // The outline keeps its own colour and width, drawn separately from the
                    // translucent fill.
                    polygon.setDefaultColorAndWidth(
                        outlinePaint,
                        Utils.dip2px(appContext, bean.symbol!!.lineWidth.toFloat())
                    )
                    polygon.setInfoWindow(null)
                    polygon.setEnabled(true)
                    polygon.setTitleSize(it.title_size)
                    if (it.title_visible == 0) {
                        polygon.setTitleShow(false); } else {
                        polygon.setTitleShow(true)
                    }
                    if (it.title_color == 0) {
                        it.title_color = -1
                    }
                    polygon.setMaxMinZoom(it.min_zoom, it.max_zoom)
                    polygon.setTitleColor1(it.title_color)
                    mDatabind.mapShareDataReviewView?.overlays?.add(polygon)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 加载圆到地图上
     */
    fun drawCircleToMap(it: MapDataListBean) {
        try {
            // Circle json holds its centre and radius at the top level, not inside a feature as
            // with points, lines and polygons.
            val bean: CollectionCircleBean = Gson().fromJson(
                it.json, CollectionCircleBean::class.java
            )
            val coordinate: ArrayList<Double>? = bean.coordinates
            // The centre needs at least two values, longitude first as with the other shapes.
            if (coordinate!!.size >= 2) {
                val markerPoint =
                    if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                        GeoUtil.gcj02_To_Gps84(coordinate[1]!!, coordinate[0]!!)
                    } else {
                        GeoPoint(coordinate[1]!!, coordinate[0]!!)
                    }
                // Only the centre goes into the framing list, so goToMap frames the centre and not
                // the circle's edge.
                boxPoints.add(markerPoint)
                //绘制圆
                val polygon = CircleWidthLabel(mDatabind.mapShareDataReviewView)
                polygon.is_locate = it.is_locate
                polygon.setId(it.id.toString())
                // The title is used as it stands: circles get no default label text and no title
                // colour, unlike the other shapes.
                polygon.setTitle(it.title)

                // The circle shape is built by CircleWidthLabel from this centre and the bean's
                // radius.
                polygon.setCircleCoordsAndRadius(markerPoint, bean.radius)
                polygon.setSubDescription(it.des)
                polygon.getFillPaint().setColor(Color.parseColor(bean.symbol!!.polygonFill))
                polygon.getFillPaint().setAlpha((255 * bean.symbol!!.polygonOpacity).toInt())
                polygon.setInfoWindow(null)
                polygon.setTitleSize(it.title_size)
                polygon.setDefaultColorAndWidth(
                    Color.parseColor(bean.symbol!!.lineColor),
                    Utils.dip2px(appContext, bean.symbol!!.lineWidth.toFloat())
                )
                if (it.title_visible == 0) {
                    polygon.setTitleShow(false); } else {
                    polygon.setTitleShow(true)
                }
                polygon.setMaxMinZoom(it.min_zoom, it.max_zoom)
                mDatabind.mapShareDataReviewView?.overlays?.add(polygon)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a CircleWidthLabel that is never added to the map, only to read back the ring points
     * it computes for this centre and radius.
     */
    fun getCirclePoints(point: GeoPoint, radius: Double): ArrayList<GeoPoint?> {
        val result = CircleWidthLabel(mDatabind.mapShareDataReviewView)
        result.setCircleCoordsAndRadius(point, radius)
        return (result.getPoints()) as ArrayList<GeoPoint?>
    }

    //测量结果相关
    fun dealMeasure(
        mapData: ConvertDataBean
    ) {
        // Measurements use the same ConvertDataBean as collections but go to
        // DrawSharedMeasuresTask, which gets the fragment so it can reach the measure draw
        // methods.
        job = CoroutineScope(Dispatchers.IO).launch {
            DrawSharedMeasuresTask(mapData, this@MapShareDataReviewFragment).execute()
        }.also { jobs.add(it) }
    }

    /**
     * 加载测面到地图上
     */
    fun drawMeasurePolygonToMap(it: MapDataListBean) {
        // Parses the item the same way as drawPolygonToMap but draws a MeasurePolygonWithLabel
        // with its own default label text; only the outer ring is used.
        try {
            val bean: CollectionPolygonBean = Gson().fromJson(
                it.json, CollectionPolygonBean::class.java
            )
            val feature: PolygonFeature? = bean.feature
            val geography: PolygonGeometry? = if (feature != null) feature!!.geometry else null
            //只取第一个环
            val coordinate =
                if (feature != null && geography != null && geography.coordinates != null) {
                    geography.coordinates!!.get(0)
                } else {
                    null
                }
            val boxPoints: java.util.ArrayList<GeoPoint> = java.util.ArrayList()
            if (coordinate != null) {
                for (coordinates in coordinate) {
                    val points: GeoPoint =
                        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                            GeoUtil.gcj02_To_Gps84(coordinates!!.get(1), coordinates!!.get(0))
                        } else {
                            GeoPoint(
                                coordinates!!.get(1).toDouble(),
                                coordinates!!.get(0).toDouble()
                            )
                        }
                    boxPoints.add(points)
                    this.boxPoints.add(points)
                }
                if (boxPoints.isNotEmpty()) {
                    //绘制面
                    val polygon = MeasurePolygonWithLabel(mDatabind.mapShareDataReviewView)
                    polygon.is_locate = it.is_locate
                    polygon.setId(it.id.toString())
                    polygon.setPoints(boxPoints)
                    if (it.title == "") {
                        it.title = "测面"
                    }
                    polygon.setSubDescription(it.des)
                    polygon.setTitle(it.title)
                    val fillPaint =
                        Color.parseColor(bean.symbol!!.polygonFill)
                    polygon.getFillPaint().setColor(fillPaint)
                    // The same opacity scaling as collected polygons applies, so 0.5 gives an
                    // alpha of 127.
                    polygon.getFillPaint().setAlpha((255 * bean.symbol!!.polygonOpacity).toInt())
                    polygon.setSubDescription(it.des)
                    val outlinePaint =
                        Color.parseColor(bean.symbol!!.lineColor)
                    polygon.setInfoWindow(null)
                    polygon.setEnabled(true)
                    polygon.setDefaultColorAndWidth(
                        outlinePaint,
                        Utils.dip2px(appContext, bean.symbol!!.lineWidth.toFloat())
                    )
                    if (it.title_visible == 0) {
                        polygon.setTitleShow(false); } else {
                        polygon.setTitleShow(true)
                    }
                    if (it.title_color == 0) {
                        it.title_color = -1
                    }
                    polygon.setMaxMinZoom(it.min_zoom, it.max_zoom)
                    polygon.setTitleColor1(it.title_color)
                    // Title size is set last here; the label settings do not depend on their
                    // order.
                    polygon.setTitleSize(it.title_size)
                    mDatabind.mapShareDataReviewView?.overlays?.add(polygon)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 加载测距线到地图上
     */
    fun drawMeasurePolylineToMap(it: MapDataListBean) {
        // Parses a measured distance line like drawPolylineToMap, but draws a
        // MeasureLineWithLabel; the item's locate flag is not passed to this overlay.
        try {
            val bean: CollectionLineBean = Gson().fromJson(
                it.json, CollectionLineBean::class.java
            )
            val feature: LineFeature? = bean.feature
            val geography: LineGeometry? = if (feature != null) feature!!.geometry else null
            val coordinate: java.util.ArrayList<java.util.ArrayList<Double>>? =
                if (feature != null && geography != null) {
                    geography!!.coordinates
                } else {
                    null
                }
            var boxPoints: java.util.ArrayList<GeoPoint> = java.util.ArrayList()
            if (coordinate != null) {
                for (coordinates in coordinate) {
                    val points: GeoPoint =
                        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                            GeoUtil.gcj02_To_Gps84(coordinates!!.get(1), coordinates!!.get(0))
                        } else {
                            GeoPoint(
                                coordinates!!.get(1).toDouble(),
                                coordinates!!.get(0).toDouble()
                            )
                        }
                    boxPoints.add(points)
                    this.boxPoints.add(points)
                }
                if (boxPoints.isNotEmpty()) {
                    //绘制线
                    val polyline = MeasureLineWithLabel(mDatabind.mapShareDataReviewView)
                    polyline.setId(it.id.toString())
                    if (it.title == "") {
                        it.title = "测距"
                    }
                    polyline.setTitle(it.title)
                    val outlinePaint =
                        Color.parseColor(bean.symbol!!.lineColor)
                    // The outline paint colour is set directly and again through
                    // setDefaultColorAndWidth with the same value.
                    polyline.getOutlinePaint().setColor(outlinePaint)
                    polyline.setInfoWindow(null)
                    polyline.setEnabled(true)

                    polyline.setDefaultColorAndWidth(
                        outlinePaint,
                        Utils.dip2px(appContext, bean.symbol!!.lineWidth.toFloat())
                    )
                    if (it.title_visible == 0) {
                        polyline.setTitleShow(false); } else {
                        polyline.setTitleShow(true)
                    }
                    if (it.title_color == 0) {
                        it.title_color = -1
                    }
                    polyline.setMaxMinZoom(it.min_zoom, it.max_zoom)
                    polyline.setTitleColor1(it.title_color)
                    polyline.setTitleSize(it.title_size)
                    polyline.setPoints(boxPoints)
                    // The overlay is added before the join and cap are set; both act on the same
                    // Paint object, so they apply on the next draw.
                    mDatabind.mapShareDataReviewView?.overlays?.add(polyline)
                    polyline.getPaint().strokeJoin = Paint.Join.ROUND
                    //把线的结尾处理成圆形，而不是方形
                    polyline.getPaint().strokeCap = Paint.Cap.ROUND
                }
            }
        } catch (e: Exception) {
        }
    }

    //手绘路线相关
    fun dealDrawroad(
        mapData: ShareDrawRoadDataBean
    ) {
        // Like dealCollection, each call starts one IO coroutine, and dealDrawroadSuspend calls
        // back here once for each child folder.
        job = CoroutineScope(Dispatchers.IO).launch {
            this@MapShareDataReviewFragment.dealDrawroadSuspend(mapData)
        }.also { jobs.add(it) }
    }

    /**
     * 加载手绘路线到地图上
     */
    fun drawDrawRoadToMap(it: MapDataDrawRoadListBean) {
        // Works in two passes over the route's segments: the first builds a numbered text summary
        // and the total duration and distance, the second draws each segment as its own overlay
        // carrying those totals.
        try {
            var road_detail = ""
            // The item's json is a list of segments, each with a type, distance, duration,
            // description and step coordinates.
            val jsons: java.util.ArrayList<DrawRoadCoordsBean> =
                Gson().fromJson(
                    it.json, object : TypeToken<java.util.ArrayList<DrawRoadCoordsBean>>() {}.type
                )
            var duration = 0f
            var distance = 0f
            val mapPointsList: java.util.ArrayList<DrawRoadCoordsBean> = jsons
            var size = mapPointsList.size
            for (k in 0 until size) {
                duration += mapPointsList.get(k).duration
                distance += mapPointsList.get(k).distance
                var typeName = "手绘路线"
                // Types 0 to 3 pick a route-type name; any other type keeps the hand-drawn name
                // set just above.
                when (mapPointsList.get(k).type) {
                    0 -> typeName = "手绘路线"
                    1 -> typeName = "驾车路线"
                    2 -> typeName = "骑行路线"
                    3 -> typeName = "步行路线"
                }
                var result: String
                // Distances over 1000 are divided by 1000 and shown in km, so 2500 gives 2.50km;
                // exactly 1000 is not over the limit and stays as 1000.00m.
                result = if (mapPointsList.get(k).distance > 1000) {
                    Utils.format(mapPointsList.get(k).distance / 1000, "0.00") + "km"
                } else {
                    Utils.format(mapPointsList.get(k).distance, "0.00") + "m"
                }
                var yuji: String
                // A zero duration prints a no-time text, up to 60 prints whole seconds, and over
                // 60 is replaced by whole minutes rounded up plus one, so 150 gives 2 + 1 = 3 and
                // 120 also gives 3.
                yuji = if (mapPointsList.get(k).duration == 0f) {
                    "预计时间：无"
                } else {
                    "预计时间：" + mapPointsList.get(k).duration.toInt() + "秒"
                }
                if (mapPointsList.get(k).duration > 60) {
                    yuji = "预计时间：" + ((mapPointsList.get(k).duration / 60).toInt() + 1) + "分钟"
                }
                // Each segment adds a line numbered from 1, followed by a blank line, so three
                // segments give entries 1 to 3.
                road_detail = road_detail + (k + 1) + ". " + typeName + "：长度" + result + "，" + yuji + "\n\n"
            }

            //逐段显示路线
            size = mapPointsList.size
            for (k in 0 until size) {
                // Points are kept per segment so each segment becomes a separate overlay, coloured
                // by its own type.
                val boxPoints2: java.util.ArrayList<GeoPoint> = java.util.ArrayList<GeoPoint>()
                for (point in mapPointsList.get(k).stepCoords) {
                    val markerPoint =
                        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                            GeoUtil.gcj02_To_Gps84(point.latitude, point.longitude)
                        } else {
                            GeoPoint(point.latitude, point.longitude)
                        }
                    boxPoints2.add(markerPoint)
                    // With no local list here, this is the fragment's framing list, so every step
                    // point of every segment is framed.
                    boxPoints.add(markerPoint)
                }
                if (boxPoints2.isNotEmpty()) {
                    //路线
                    val polyline = DrawRoadWithLabel(mDatabind.mapShareDataReviewView)
                    // Every segment overlay carries the whole route's segment list, summary text
                    // and totals, not just its own segment's values.
                    polyline.json = jsons
                    polyline.is_locate = it.is_locate
                    polyline.road_title = it.title
                    polyline.road_detail = road_detail
                    polyline.setSubDescription(it.des)
                    polyline.setId(it.id.toString())
                    polyline.duration = duration
                    polyline.setDistance(distance)
                    val milestoneManagers: MutableList<MilestoneManager> =
                        java.util.ArrayList<MilestoneManager>()
                    // Arrow size follows the route's line width in pixels; see getArrowManager.
                    milestoneManagers.add(getArrowManager(Utils.dip2px(appContext, it.lineWidth)))
                    polyline.setMilestoneManagers(milestoneManagers)
                    //按路线类型取颜色
                    var fillPaint: Int = it.lineColor
                    // Segment types 0 to 3 take the cached colour for hand-drawn, car, bike or
                    // walking routes; any other type keeps the item's lineColor.
                    fillPaint = when (mapPointsList.get(k).type) {
                        0 -> CacheUtil.getDrawRoadColor()
                        1 -> CacheUtil.getDrawRoadCarColor()
                        2 -> CacheUtil.getDrawRoadBikeColor()
                        3 -> CacheUtil.getDrawRoadFootColor()
                        else -> fillPaint
                    }

                    // A segment with a description gets it as a visible label in the route's title
                    // colour and size; a segment without one gets no title.
                    if (mapPointsList.get(k).des != "") {
                        polyline.setTitle(mapPointsList.get(k).des)
                        polyline.setTitleColor1(it.title_color)
                        polyline.setTitleSize(it.title_size)
                        polyline.setTitleShow(true)
                    }

                    polyline.getOutlinePaint().setColor(fillPaint)
                    polyline.setInfoWindow(null)
                    polyline.setEnabled(true)
                    //绘制线
                    polyline.setDefaultColorAndWidth(
                        fillPaint,
                        Utils.dip2px(appContext, it.lineWidth)
                    )
                    // A route with a single segment is marked both first and last.
                    if (k == mapPointsList.size - 1) {
                        polyline.is_last = true
                    }
                    if (k == 0) {
                        polyline.is_first = true
                    }
                    polyline.setMaxMinZoom(it.min_zoom, it.max_zoom)
                    polyline.getPaint().strokeJoin = Paint.Join.ROUND
                    //把线的结尾处理成圆形，而不是方形
                    polyline.getPaint().strokeCap = Paint.Cap.ROUND
                    mDatabind.mapShareDataReviewView.overlays.add(polyline)
                    // The points are given after the overlay is added and all styling is set.
                    polyline.setPoints(boxPoints2)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 设置路线上的箭头
     */
    private fun getArrowManager(lineWidth: Int): MilestoneManager {
        // Half the line width gives the arrow's back corners; a width of 0 or 1 gives 0, which is
        // raised to 2, so width 1 yields the triangle (-2,-2), (1,0), (-2,2).
        var smallest = lineWidth / 2
        if (smallest <= 0) smallest = 2
        val drawable = Path()
        // The triangle points along the positive x axis, so for width 8 it runs (-4,-4), (8,0),
        // (-4,4), with the tip the full width ahead of the anchor.
        drawable.moveTo((-smallest).toFloat(), (-smallest).toFloat())
        drawable.lineTo(lineWidth.toFloat(), 0f)
        drawable.lineTo((-smallest).toFloat(), smallest.toFloat())
        drawable.close()
        // Reads the fillPaint property, which builds a new white Paint on each read.
        val style = this.fillPaint
        // Arrows are placed every 150 pixels along the drawn line, starting 150 pixels in, and are
        // turned to follow the line's direction.
        return MilestoneManager(
            MilestonePixelDistanceLister(150.0, 150.0),
            MilestonePathDisplayer(0.0, true, drawable, style)
        )
    }

    private val fillPaint: Paint
        /**
         * Each read returns a fresh Paint, so callers never share or alter one another's arrow
         * paint.
         */
        private get() {
            val result = Paint()
            result.color = Color.WHITE
            result.style = Paint.Style.FILL_AND_STROKE
            return result
        }

    //轨迹记录相关
    private fun dealTrack(
        mapData: java.util.ArrayList<TrackRecordDataBean>
    ) {
        // Track data arrives as a flat list of records; DrawSharedTracksTask gets the fragment so
        // it can reach drawTrackRoadToMap.
        job = CoroutineScope(Dispatchers.IO).launch {
            DrawSharedTracksTask(mapData, this@MapShareDataReviewFragment).execute()
        }
    }

    /**
     * 加载轨迹路线到地图上
     */
    fun drawTrackRoadToMap(trackRecordDataBean: TrackRecordDataBean) {
        try {
            // road_data is a json string holding the track type and its list of recorded
            // locations.
            val resolver = Gson().fromJson(
                trackRecordDataBean.road_data, TrackRecordBean::class.java
            )

            val recordDataList = resolver.recordDataList
            // A null list draws nothing; an empty list still adds an overlay with no points.
            if (recordDataList != null) {
                val boxpoints: ArrayList<GeoPoint> = ArrayList()
                val outlinePaintLists = TrackRecordLineWithLabel(mDatabind.mapShareDataReviewView)

                //轨迹线内容
                outlinePaintLists.setTitle(trackRecordDataBean.title)
                outlinePaintLists.setSubDescription(trackRecordDataBean.des)
                outlinePaintLists.setId(trackRecordDataBean.id.toString())
                outlinePaintLists.set_locate(trackRecordDataBean.is_locate)
                outlinePaintLists.recordType = resolver.trackType
                outlinePaintLists.setMaxMinZoom(
                    trackRecordDataBean.min_zoom,
                    trackRecordDataBean.max_zoom
                )
                // The first entry in Global.trackType whose id matches the track type supplies the
                // colour range; with no match a default TrackRecordTypeBean is used.
                var trackColor: TrackRecordTypeBean = TrackRecordTypeBean()
                for (item in Global.trackType) {
                    if (item.id == resolver.trackType) {
                        trackColor = item
                        break
                    }
                }
                // Hue is mapped across the scalar range, so a speed at minScalar gets minHue, one
                // at maxScalar gets maxHue, and speeds in between get hues in between.
                var color =
                    ColorMappingVariationHue(
                        trackColor.minScalar, trackColor.maxScalar,
                        trackColor.minHue, trackColor.maxHue, trackColor.saturation,
                        trackColor.luminance
                    )
                // The container collects one speed per point, in point order, and the
                // polychromatic paint list below colours the line from it.
                var cmsc: ColorMappingForScalarContainer =
                    ColorMappingForScalarContainer(color as ColorMappingForScalar?)
                // The border stroke is 5 pixels wider than the coloured line, about 2.5 pixels on
                // each side, so a 6 px line gets an 11 px black edge.
                val outlinePaint1 = getPaintBoarder(
                    Utils.dip2px(
                        appContext, trackRecordDataBean.lineWidth.toFloat()
                    ) + 5f
                )

                val outlinePaint2 = getPaintMapping(
                    Utils.dip2px(
                        appContext,
                        trackRecordDataBean.lineWidth.toFloat()
                    ).toFloat()
                )

                // The border list is added first so it draws underneath, and the speed-coloured
                // list draws on top of it.
                outlinePaintLists.outlinePaintLists.add(MonochromaticPaintList(outlinePaint1)) //黑色外圈
                outlinePaintLists.outlinePaintLists.add(
                    PolychromaticPaintList(
                        outlinePaint2,
                        color,
                        true
                    )
                ); //带颜色的红绿蓝

                outlinePaintLists.setInfoWindow(null)
                mDatabind.mapShareDataReviewView?.overlays?.add(outlinePaintLists)
                for (i in recordDataList) {
                    var point: GeoPoint = i.location
                    // Tracks go the other way from the other shapes: stored points are converted
                    // to GCJ-02 only when the base map's CRS is GCJ02.
                    if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
                        point =
                            GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                    }
                    //输出轨迹线上的标注
                    if (i.img!!.size > 0) {
                        outlinePaintLists.addImgTips(i.img, point)

                    }
                    boxpoints.add(point)
                    this.boxPoints.add(point)
                    // Speed is scaled by 3600 seconds per hour and divided by 1000, so 10 becomes
                    // 36.
                    cmsc.add(
                        i.speed * TimeUnit.HOURS.toSeconds(1) / 1000
                    ) //m/s 换算为 km/h
                }

                // The points are set only after the loop, once every point and speed value is
                // collected.
                outlinePaintLists.setPoints(boxpoints) //末尾进行点的传值调用
                // The length stored on the overlay is computed over the whole point list by
                // SphericalUtil.
                outlinePaintLists.setDistance(SphericalUtil.computeLength(boxpoints).toFloat())
                // The refresh runs after every speed is added, so the colour mapping covers the
                // full set of values.
                cmsc.refresh()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * No colour is set on this paint; the polychromatic list supplies one along the line from the
     * speed mapping.
     */
    private fun getPaintMapping(strokeWidth: Float): Paint {
        val rm = Paint()
        rm.isAntiAlias = true
        rm.strokeWidth = strokeWidth
        rm.style = Paint.Style.FILL_AND_STROKE
        rm.strokeJoin = Paint.Join.ROUND
        rm.strokeCap = Paint.Cap.ROUND
        rm.isAntiAlias = true
        return rm
    }

    /*
* 轨迹线外圈
* */
    private fun getPaintBoarder(strokeWidth: Float): Paint {
        // A plain black stroke with round joins and caps, so the outline follows the coloured
        // line's rounded ends.
        val pt = Paint()
        pt.color = Color.BLACK
        pt.isAntiAlias = true
        pt.strokeWidth = strokeWidth
        pt.style = Paint.Style.STROKE
        pt.strokeJoin = Paint.Join.ROUND
        pt.strokeCap = Paint.Cap.ROUND
        pt.isAntiAlias = true
        return pt
    }

    override fun onDetach() {
        // After this reset, a later instance that reads the type without it being set again draws
        // nothing and only calls goToMap.
        Global.switchLeftFragmentType = -1
        super.onDetach()
    }

    override fun onDestroyView() {
        // Cancels the launched loads before the view goes away.
        job?.cancel()
        // Cancelling stops each job at its next suspension point, so items not yet sent to the
        // main thread are never drawn; clearing the list drops the finished jobs too.
        jobs.forEach { it.cancel() }
        jobs.clear()
        super.onDestroyView()

    }
}

/**
 * 处理数据
 */
suspend fun MapShareDataReviewFragment.dealCollectionSuspend(data: ConvertDataBean) {
    // As an extension on the fragment, this calls its public draw methods, each on the main
    // thread, because they create and add view overlays.
    if (data.dataArrayList != null) {
        // Each item's json is searched for marker substrings, ignoring case; an item that matches
        // none of the four is skipped.
        data.dataArrayList?.forEach {
            // Only the first matching geometry type is drawn
            if (it.json.contains(
                    "#*#GisMap_Point",
                    true
                )
            ) withContext(Dispatchers.Main) { drawPointToMap(it) }
            else if (it.json.contains(
                    "#*#GisMap_LineString",
                    true
                )
            ) withContext(Dispatchers.Main) { drawPolylineToMap(it) }
            else if (it.json.contains(
                    "#*#GisMap_Circle",
                    true
                )
            ) withContext(Dispatchers.Main) { drawCircleToMap(it) }
            else if (it.json.contains(
                    "#*#GisMap_Polygon",
                    true
                )
            ) withContext(Dispatchers.Main) { drawPolygonToMap(it) }
        }
    }
    // Each child folder is handed to dealCollection, which starts its own coroutine; this folder
    // does not wait for them.
    if (data.childFoldDataArrayList != null && data.childFoldDataArrayList?.size != 0) {
        data.childFoldDataArrayList?.forEach {
            dealCollection(it)
        }
    } else {
        // Only a folder without children calls goToMap, so a root with two child folders that have
        // no children of their own frames the map twice, each time on the points collected by
        // then.
        goToMap()
    }
}

/**
 * 处理画线数据
 */
suspend fun MapShareDataReviewFragment.dealDrawroadSuspend(data: ShareDrawRoadDataBean) {
    // Every route item is drawn, with no filtering by type, each on the main thread in list order.
    if (data.dataArrayList != null) {
        data.dataArrayList?.forEach {
            withContext(Dispatchers.Main) {
                drawDrawRoadToMap(it)
            }
        }
    }
    // Child folders recurse through dealDrawroad in their own coroutines, and framing again
    // happens only in folders without children.
    if (data.childFoldDataArrayList != null && data.childFoldDataArrayList?.size != 0) {
        data.childFoldDataArrayList?.forEach {
            dealDrawroad(it)
        }
    } else {
        goToMap()
    }
}

/**
 * 绘制兴趣点
 */
fun MapShareDataReviewFragment.dealInterestToMapSuspend(bean: MapInterestListBean){
    // Despite its name this is not a suspend function: it calls drawInterestToMap on the caller's
    // thread, and that method creates the marker only in Glide's callback.
    drawInterestToMap(bean)
}
