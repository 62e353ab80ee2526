/*
 * Holds one shared osmdroid MapView, the home-screen binding and the current Context in a
 * singleton, and drives what the 2D map shows: tile layers, overlays, search markers, info panels,
 * and navigation to the history and street web pages. init stores these references and configures
 * the map. It starts location updates if permission is already granted, adds the scale bar,
 * rotation and orientation pieces, then applies the cached base, road and overlay layers through
 * setMapLayer. Many public methods dereference mapView or the binding with !!, so they need init
 * to have run and destroy not to have run since. Settings are read from CacheUtil, and most layer,
 * zoom and rotation changes are also passed to Map3dController. Long-press, click, elevation and
 * 3D/street sync callbacks post their view work to a main-thread Handler.
 */
package com.welrivia.app.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.blankj.utilcode.util.ToastUtils
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.helper.LocationHelper
import com.welrivia.app.core.helper.OrientationHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.ColorUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.MapBean
import com.welrivia.app.data.model.bean.map.OverlayMapBean
import com.welrivia.app.data.model.bean.map.SearchBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.AreaPolygonInfoWindow
import com.welrivia.app.ui.components.LocationView
import com.welrivia.app.ui.components.LuopanView
import com.welrivia.app.ui.components.MarkerWithLabel
import com.welrivia.app.ui.components.ZoomListener
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.TileSystem
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.ScaleBarOverlay
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay2
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow

/**
 * Missing-permission lint is suppressed for the whole object; init calls initProvider only after
 * checking ACCESS_FINE_LOCATION, while addLocationOverlay calls initProvider whenever no
 * LocationHelper exists yet.
 */
@SuppressLint("MissingPermission")
object MapController {

    /**
     *
     * 初始化地图，设置地图配置相关数据
     *
     */
    fun init(mv: MapView, mBinding: FragmentHomeBinding, requestHomeViewModel: RequestHomeViewModel, ctx: Context) {
        // These static references are read by every later step, so they are stored before initMap,
        // initOverLay and setMapLayer run below.
        this.mapView = mv;
        this.fragmentHomeBinding = mBinding;
        this.requestViewModel = requestHomeViewModel
        this.context = ctx
        // The zoom buttons report through a ZoomListener built on this same MapView instance.
        mapView!!.zoomController.setOnZoomListener(ZoomListener(mapView!!))

        //初始化地图
        initMap()

        //如果有位置权限，则初始化位置相关provider
        if (XXPermissions.isGranted(mapView!!.context, Permission.ACCESS_FINE_LOCATION)) {
            // Without the permission locationHelper stays null here and is only created later by
            // addLocationOverlay; updateMapOverlayPosition and addLocationOverlay tolerate that
            // null.
            initProvider()
        }
        //初始化地图上的覆盖物
        initOverLay()

        //设置地图显示的类型（基础图/离线图/wms图）
        setMapLayer()
    }

    /**
     * Detaches each overlay and provider and drops the view, binding, context and overlay
     * references this singleton holds, so a finished screen is not kept reachable through them;
     * afterwards any method using mapView!! or fragmentHomeBinding!! throws until init is called
     * again.
     */
    fun destroy() {
        scaleBarOverlay?.onDetach(mapView);
        scaleBarOverlay = null;
        mRotationGestureOverlay?.onDetach(mapView);
        mRotationGestureOverlay = null;
        locationHelper?.destroy();
        locationHelper = null;
        orientationHelper?.destroy();
        orientationHelper = null;
        mLocationOverlay?.onDetach(mapView);
        mLocationOverlay = null;
        mLuopanOverlay?.onDetach(mapView);
        mLuopanOverlay = null;
        wmsTileOverlay?.onDetach(mapView);
        wmsTileOverlay = null;
        roadLayerOverlay?.onDetach(mapView);
        roadLayerOverlay = null;
        // The road provider is created by setMapLayer rather than by the MapView, so it is
        // detached here on its own; setMapLayer only detaches providers it recognises as built for
        // the current view.
        roadLayerProvider?.detach()
        roadLayerProvider = null;
        roadLayer = null;
        baseLayer = null;
        placeMarker?.onDetach(mapView)
        placeMarker = null;
        // The search polygons are only forgotten here; they are not detached one by one before the
        // view is detached below.
        searchPolygons.clear()
        longClickPointMarker?.onDetach(mapView)
        longClickPointMarker = null;
        wmsTileProvider = null
        wmsLayer = null
        requestViewModel = null
        context = null
        fragmentHomeBinding = null;
        // The view is detached last, after every overlay that was given it in onDetach above.
        mapView?.onDetach()
        mapView = null;
    }

    //#region 地图基础函数
    /**
     *
     * 初始化地图的基础配置、缩放按钮、多指操作、瓦片大小、中心点与缩放级别
     *
     */
    private fun initMap() {
        // The global osmdroid settings (thread counts, queue size, user agent) are applied before
        // setMapLayer creates the base and road tile providers.
        setOsmConfig()
        setZoomBtnShow()
        setMultiTouchControls()
        // TileSystem's tile size is process-wide and affects pixel projection, so it is set before
        // the first setCenter and setZoom below.
        setTileSize()
        showCenterCross()
        // When reopening at the last position is enabled, the center and zoom that setLatLngLabel
        // writes to CacheUtil are restored; otherwise the defaults from Global are used.
        if (CacheUtil.openMapDefaultCenter) {
            setCenter(CacheUtil.getMapCenter())
            setZoom(CacheUtil.mapZoom)
        } else {
            setCenter(Global.defaultCenter)
            setZoom(Global.defaultZoom)
        }
    }

    /**
     *
     * 初始化覆盖物
     *
     */
    private fun initOverLay() {
        //显示比例尺
        scaleBarOverlay = ScaleBarOverlay(mapView)
        scaleBarOverlay!!.setAlignBottom(true)
        scaleBarOverlay!!.setAlignRight(true)
        scaleBarOverlay!!.setMaxLength(1f)
        // Stroke width and text size are scaled by screen density so they keep the same physical
        // size; on a 3.0-density screen the bar line is 6 px and the text 30 px.
        val dm: DisplayMetrics = mapView!!.context.resources.displayMetrics
        val barPaint = Paint()
        barPaint.color = Color.WHITE
        barPaint.isAntiAlias = true
        barPaint.style = Paint.Style.STROKE
        barPaint.strokeWidth = 2 * dm.density
        scaleBarOverlay!!.setBarPaint(barPaint)
        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = 10 * dm.density
        scaleBarOverlay!!.setTextPaint(textPaint)
        scaleBarOverlay!!.setScaleBarOffset(10, 10)
        // The scale bar is the first overlay added, which later matters for the index-based
        // inserts in showRoadLayer and wmsLayerManage.
        mapView!!.overlays.add(scaleBarOverlay)

        //加入多点触摸旋转功能
        mRotationGestureOverlay = RotationGestureOverlay(mapView)
        mapView!!.overlays.add(mRotationGestureOverlay)
        // The rotation overlay stays in the list and is switched on or off by the cached flag;
        // setMapEnableRotation dereferences it with !!, so it must be created before this call.
        setMapEnableRotation(CacheUtil.mapEnableRotate)

        //启动指南针
        orientationHelper = OrientationHelper(mapView!!.context)
        // The orientation provider starts regardless of location permission and is stopped only by
        // destroy.
        orientationHelper!!.startOrientationProvider()

        //是否设置图标跟随位置移动而移动
        setFollowLocation(CacheUtil.followLocation)
    }

    /**
     *
     * 初始化location Provider 位置提供器
     *
     */
    fun initProvider() {
        // Builds a new LocationHelper from the map's context and starts it; locationHelper is read
        // by addLocationOverlay and updateMapOverlayPosition for the last known fix.
        locationHelper = LocationHelper(mapView!!.context)
        locationHelper!!.locationUpdateMinTime = 2000
        locationHelper!!.startLocationProvider();
    }

    /**
     *
     * 设置osm全局配置
     *
     */
    private fun setOsmConfig() {
        mapView!!.setUseDataConnection(true)
        // One value, Global.defaultThread, sets the download thread count, the file-system thread
        // count and the file-system queue size; osmdroid stores these as shorts, hence toShort.
        Configuration.getInstance().tileDownloadThreads = Global.defaultThread.toShort()
        Configuration.getInstance().tileFileSystemThreads = Global.defaultThread.toShort()
        Configuration.getInstance().tileFileSystemMaxQueueSize =
            Global.defaultThread.toShort()
        Configuration.getInstance().setGpsWaitTime(10000)
        // The application package name is sent as the HTTP user agent on osmdroid tile downloads.
        Configuration.getInstance()
            .setUserAgentValue(mapView!!.context.applicationContext.packageName);
        // The short animation speed, used by osmdroid for zoom animations, is taken from the
        // user's zoom speed setting.
        Configuration.getInstance().animationSpeedShort = CacheUtil.zoomSpeed
    }

    /**
     *
     * 设置地图缩放按钮是否显示
     *
     */
    fun setZoomBtnShow(){
        // One cached flag drives both the 2D zoom buttons here and the 3D ones through
        // Map3dController, keeping the two views in step.
        if (CacheUtil.showZoomBtn) {
            mapView!!.zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
        } else {
            mapView!!.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        }
        mapView?.invalidate();
        Map3dController.showZoomBtn(CacheUtil.showZoomBtn)
    }

    /**
     *
     * 设置2D/3D模式地图交互控制View的显示隐藏
     *
     */
    fun show3DControl(){
        //2: 3D地图模式
        if(Global.currentMapModel == 2){
            // The direction control is shown only when the map model is 2 and the show3dControl
            // setting is on; in any other model it is hidden regardless of the setting.
            if(CacheUtil.show3dControl){
                fragmentHomeBinding!!.directionControl.root.visibility = View.VISIBLE;
            }else{
                fragmentHomeBinding!!.directionControl.root.visibility = View.GONE;
            }
        }else{
            fragmentHomeBinding!!.directionControl.root.visibility = View.GONE;
        }
    }


    /**
     *
     * 设置瓦片切图大小
     *
     */
    fun setTileSize(){
        // Because the tile size is global to TileSystem, changing it alters projection for the
        // whole process; the 3D scale is refreshed and the 2D map redrawn to match.
        TileSystem.setTileSize(CacheUtil.mapTileSize)
        Map3dController.updateMapScale()
        mapView!!.invalidate()
    }

    /**
     *
     * 更换地图的层(基础底图/路网/wms图)
     *
     */
    fun setMapLayer() {
        // Rebuilds the tile layers from the cached selection: removes the old road overlay and
        // releases its provider, installs the base source (offline or online), builds a road
        // provider and overlay if a road map is set, lets showRoadLayer attach it per the cached
        // flag, and re-applies the first selected overlay map.
        val mapInfo = CacheUtil.currentBaseMap
        val roadMapInfo = CacheUtil.currentRoadMap
        //取消显示路网图层
        if (roadLayerOverlay != null) {
            // The old overlay is removed from the list but the reference is kept until it is
            // reassigned or nulled further down.
            if (mapView!!.overlays.contains(roadLayerOverlay)) {
                mapView!!.overlays.remove(roadLayerOverlay)
            }
        }

        // Only a provider built for this map view is detached here; one left from an earlier view
        // may have lost its receiver with that view's context, and destroy detaches it otherwise.
        if (roadLayerProvider?.tileRequestCompleteHandlers?.contains(mapView!!.tileRequestCompleteHandler) == true) {
            roadLayerProvider!!.detach()
        }
        roadLayerProvider = null

        //设置底图
        if (mapInfo != null) {
            // Offline mode shows the offline label; if MapTileSource.getMapOffLineSource returns
            // null, a FileBasedTileSource is used so baseLayer is still set.
            if (CacheUtil.isOffline) {
                fragmentHomeBinding!!.offlineLabel.visibility = View.VISIBLE
                //设置离线模式
                baseLayer =
                    MapTileSource.getMapOffLineSource(mapInfo, mapView!!) ?: FileBasedTileSource.getSource("");
                // The MapView's provider is replaced only when an offline provider can be built;
                // otherwise the view keeps its current provider and receives the new source
                // through setBaseLayer.
                if (MapTileSource.getTileProvider(mapInfo, mapView!!) != null) {
                    mapView!!.tileProvider = MapTileSource.getTileProvider(mapInfo, mapView!!);
                }
            } else {
                fragmentHomeBinding!!.offlineLabel.visibility = View.GONE
                //设置在线模式
                baseLayer = MapTileSource.getMapTileSource(mapInfo) as ITileSource
                // Online mode wraps the source in a new MapTileProviderBasic; the as ITileSource
                // cast above requires MapTileSource.getMapTileSource to return a tile source,
                // otherwise a ClassCastException ends the call.
                mapView!!.tileProvider = MapTileProviderBasic(mapView!!.context, baseLayer)
            }
            //设置地图的最大缩放和最小缩放
            mapView!!.maxZoomLevel = mapInfo.maxzoom.toDouble()
            // Zoom limits come from the map entry, e.g. minzoom 3 and maxzoom 18 restrict button
            // and pinch zoom to levels 3 through 18.
            mapView!!.minZoomLevel = mapInfo.minzoom.toDouble()
            // An empty attribution falls back to the map's name for the label.
            if (mapInfo.attribution != "") {
                fragmentHomeBinding!!.attributionLabel.text = mapInfo.attribution
            } else {
                fragmentHomeBinding!!.attributionLabel.text = mapInfo.name
            }
            // setBaseLayer both sets the source and applies or clears the color filter, so the
            // filter setting is re-applied on every base-map change.
            setBaseLayer(baseLayer)
            Map3dController.updateBaseLayer()
        }

        //设置路网
        if (roadMapInfo != null) {
            // In offline mode the road provider may come back null; the road overlay is then
            // cleared below and showRoadLayer hides the road button.
            if (CacheUtil.isOffline) {
                //设置离线模式
                roadLayer =
                    MapTileSource.getMapOffLineSource(roadMapInfo, mapView!!) ?: FileBasedTileSource.getSource("");
                roadLayerProvider = MapTileSource.getTileProvider(roadMapInfo, mapView!!);
            } else {
                //设置在线模式
                roadLayer = MapTileSource.getMapTileSource(roadMapInfo) as ITileSource;
                roadLayerProvider = MapTileProviderBasic(mapView!!.context, roadLayer);
            }
            if (roadLayerProvider != null) {
                // The MapView's tile-complete handler is registered so the map redraws as road
                // tiles arrive; the same handler is what the detach check near the top of this
                // method looks for.
                roadLayerProvider!!.tileRequestCompleteHandlers.add(mapView!!.tileRequestCompleteHandler)
                roadLayerOverlay = TilesOverlay(roadLayerProvider, mapView!!.context)
                // Transparent loading colors let the base map show through while road tiles are
                // still loading, instead of osmdroid's loading grid.
                roadLayerOverlay!!.setLoadingBackgroundColor(Color.TRANSPARENT)
                roadLayerOverlay!!.setLoadingLineColor(Color.TRANSPARENT)
            } else {
                roadLayerOverlay = null;
            }
        }else{
            roadLayerOverlay = null;
        }
        // showRoadLayer inserts the overlay at index 0 when the cached flag is on, and hides the
        // road button when roadLayerOverlay is null.
        showRoadLayer(CacheUtil.showRoad);

        //设置wmts
        val overlayMapList = CacheUtil.selectedOverlayMap
        // Only the first selected overlay map is applied; an empty selection leaves any current
        // WMS overlay as it is.
        if (overlayMapList.size != 0) {
            wmsLayerManage(overlayMapList[0], true)
        }
    }

    /**
     *
     * 设置wmts的覆盖物层图
     *
     */
    fun wmsLayerManage(overlayData: OverlayMapBean, isShow: Boolean) {
        // Both branches first detach and remove the current overlay, so this method leaves at most
        // one WMS overlay on the map; the show branch then builds a new source, provider and
        // overlay.
        if (!isShow) {
            //取消
            if (wmsTileOverlay != null) {
                wmsTileOverlay!!.onDetach(mapView)
                mapView!!.overlays.remove(wmsTileOverlay!!)
                wmsTileOverlay = null
                wmsLayer = null
            }
        } else {
            //显示覆盖图层
            if (wmsTileOverlay != null) {
                wmsTileOverlay!!.onDetach(mapView)
                mapView!!.overlays.remove(wmsTileOverlay!!)
                wmsTileOverlay = null
                wmsLayer = null
            }
            // The layer name is also appended as an r query parameter, e.g. a template ending in
            // /wms with layer roads gives /wms?r=roads.
            val actUrl = overlayData.urlTemplate + "?r=" + overlayData.layer
            // The source name joins overlay name, id and base-map crs, e.g. Hydro_7_GCJ02, so the
            // same overlay over another crs gets its own name, which osmdroid uses to key cached
            // tiles; CacheUtil.currentBaseMap must be non-null here.
            wmsLayer = MapWmsTileSource(
                overlayData.name + "_" + overlayData.id + "_" + CacheUtil.currentBaseMap!!.crs,
                arrayOf(actUrl),
                overlayData.layer,
                "1.1.0", null, "", 256
            )
            // The provider is created without a source and given wmsLayer on the next line.
            wmsTileProvider = MapTileProviderBasic(mapView!!.context)
            wmsTileProvider!!.tileSource = wmsLayer
            // Registering the view's handler makes the map redraw as WMS tiles finish loading.
            wmsTileProvider!!.tileRequestCompleteHandlers.add(mapView!!.tileRequestCompleteHandler);
            wmsTileOverlay = TilesOverlay(wmsTileProvider, mapView!!.context)
            wmsTileOverlay!!.setLoadingBackgroundColor(Color.TRANSPARENT)
            wmsTileOverlay!!.setLoadingLineColor(Color.TRANSPARENT)
            // Inserted at index 1, directly after whatever is at index 0 (the road overlay when
            // shown); add(1, …) needs the list to already hold at least one overlay, which
            // initOverLay's scale bar provides.
            mapView!!.overlays.add(1, wmsTileOverlay!!)
        }
        Map3dController.updateWmsLayer()
        mapView!!.invalidate()
    }

    /**
     *
     * 切换地图图层
     *
     */
    fun changeMap(map: MapBean) {
        // The old crs is read before the cache is overwritten so updateMapOverlayPosition can
        // compare old and new; the road map is chosen to match the new base map before setMapLayer
        // runs.
        val prevCrs = CacheUtil.currentBaseMap?.crs
        CacheUtil.currentRoadMap = CacheUtil.findRoadMapFromBaseMap(map)
        CacheUtil.currentBaseMap = map
        setMapLayer()
        updateMapOverlayPosition(prevCrs);
    }

    /**
     *
     * 切换地图路网图层
     *
     */
    fun changeRoad(map: MapBean) {
        // Only the road entry changes; no overlay positions are updated here.
        CacheUtil.currentRoadMap = map
        setMapLayer()
    }

    /**
     *
     * 切换自定义图层
     *
     */
    fun changeUserMap(map: UserMapBean) {
        // The user map is copied into a MapBean so setMapLayer handles it like a built-in base
        // map; the old crs is captured first for the overlay update.
        val prevCrs = CacheUtil.currentBaseMap?.crs
        CacheUtil.currentBaseMap =  MapBean(
            map.id,
            map.name,
            map.maxzoom,
            map.minzoom,
            map.urlTemplate,
            map.subdomains,
            map.crs,
            map.projection,
            map.attribution,
            map.vip_count,
            "",
            true)
        // A road layer is built only when the user map has a road URL template; the road entry
        // reuses the id and crs, adds _road to the name and has no attribution, and otherwise any
        // previous road map is cleared.
        if (map.urlTemplate_road != "") {
            CacheUtil.currentRoadMap =  MapBean(
                map.id,
                map.name + "_road",
                map.maxzoom,
                map.minzoom,
                map.urlTemplate_road,
                map.subdomains_road,
                map.crs,
                map.projection,
                "",
                map.vip_count,
                "",
                true)
        }else{
            CacheUtil.currentRoadMap = null
        }
        setMapLayer()
        updateMapOverlayPosition(prevCrs);
    }

    /**
     *
     * 更新地图上相关的覆盖物的位置
     *
     */
    private fun updateMapOverlayPosition(crs:String?){
        // crs is the base map's crs from before the switch; null means there was no previous base
        // map, and then nothing is moved. Each data controller below receives that old crs.
        if(crs != null){

            //更新收藏点数据的位置
            MapCollectionController.changeCollectionCoords(crs);

            //更新测量点、线、面数据的位置
            MapMeasureController.changeMeasureCoords(crs);

            //更新兴趣点、线数据的位置
            MapInterestController.changeInterestCoords(crs);

            //更新地图探索覆盖物的位置
            MapExploreOverlyController.changeExploreOverlyCoords(crs);

            //更新地图实景绘图覆盖物的位置
            MapImgGeograpyhController.changeImgGeographyCoords(crs);

            //更新地图绘制路线覆盖物的位置
            MapDrawRoadController.changeDrawRoadCoords(crs);

            //更新地图轨迹记录覆盖物的位置
            MapTrackRecordController.changeTrackRecordCoords(crs);

            // The center and last fix are converted only when the crs actually changed: coming
            // from GCJ02 they are converted to WGS84, coming from any other crs they are converted
            // to GCJ02.
            if(crs != CacheUtil.currentBaseMap?.crs){
                val center = mapView!!.mapCenter;
                //底图和当前定位保存的crs类型数据不一致，需要转换
                if(crs == "GCJ02"){
                    val hereLocGPS = GeoUtil.gcj02_To_Gps84(center.latitude,center.longitude);
                    mapView!!.controller.setCenter(hereLocGPS)
                    // The last fix's latitude and longitude are overwritten with converted values
                    // before being handed to the location overlay, so the dot moves together with
                    // the recentered map.
                    val location = locationHelper?.lastKnownLocation;
                    if(location != null){
                        val locHereLocGPS = GeoUtil.gcj02_To_Gps84(location.latitude,location.longitude);
                        location.latitude  = locHereLocGPS.latitude;
                        location.longitude = locHereLocGPS.longitude;
                        mLocationOverlay?.onLocationChanged(location);
                    }
                }else{
                    val hereLocGCJ02 = GeoUtil.gps84_To_Gcj02(center.latitude, center.longitude);
                    mapView!!.controller.setCenter(hereLocGCJ02);
                    val location = locationHelper?.lastKnownLocation
                    if(location != null){
                        val locHereLocGPS = GeoUtil.gps84_To_Gcj02(location.latitude,location.longitude);
                        location.latitude  = locHereLocGPS.latitude;
                        location.longitude = locHereLocGPS.longitude;
                        mLocationOverlay?.onLocationChanged(location);
                    }
                }
            }
        }
    }

    /**
     *
     * 进入历史影像
     *
     */
    fun toHistoryPage(historyMapBean: HistoryMapBean) {
        // Builds the history page URL from the visible bounding box; when the base map is GCJ02,
        // the north-west and south-east corners are converted to WGS84 and north/west are taken
        // from the first, south/east from the second.
        val servers = historyMapBean.servers;
        val boundingBox= mapView!!.boundingBox
        var east = boundingBox.lonEast;
        var north = boundingBox.latNorth;
        var west = boundingBox.lonWest;
        var south = boundingBox.latSouth;
        val curCrs = CacheUtil.currentBaseMap?.crs;
        if(curCrs == "GCJ02"){
            val draPointNW = GeoUtil.gcj02_To_Gps84(north, west);
            val draPointSE = GeoUtil.gcj02_To_Gps84(south, east);
            east = draPointSE.longitude;
            north = draPointNW.latitude;
            west = draPointNW.longitude;
            south = draPointSE.latitude;
        }
        val crs = historyMapBean.crs;
        // Only the road URL template is URL-encoded, because it is itself a URL with its own query
        // characters; the other values are inserted as they are.
        val urlTemplate_road = URLEncoder.encode(historyMapBean.urlTemplate_road, "utf-8")
        val subdomains_road = historyMapBean.subdomains_road;
        val  url = Global.historyMapBaseUrl + "?west=" + west + "&east=" + east + "&north=" + north + "&south=" + south + "&crs=" + crs + "&severs=" + servers + "&urlTemplate_road=" + urlTemplate_road + "&subdomains_road=" + subdomains_road;
        // The finished URL is passed to the history fragment under the key url.
        mapView!!.nav().navigateAction(
            R.id.action_to_historyMapFragment,
            Bundle().apply {
                putString("url",url);
            }
        )
    }

    /**
     *
     * 跳转到街景页
     *
     */
    fun toStreetPage(){
        // The street request uses GCJ02: BAIDU and WGS84 centers are converted, and a center in
        // any other crs is sent unchanged.
        var nativeLat = mapView!!.mapCenter.latitude;
        var nativeLon = mapView!!.mapCenter.longitude;

        //街景请求使用GCJ02坐标
        if(CacheUtil.currentBaseMap?.crs == "BAIDU"){
            val hereLocGCJ02 = GeoUtil.bd09_To_Gcj02(nativeLat,nativeLon);
            nativeLat = hereLocGCJ02.latitude;
            nativeLon = hereLocGCJ02.longitude;
        }else if(CacheUtil.currentBaseMap?.crs == "WGS84"){
            val hereLocGCJ02 = GeoUtil.gps84_To_Gcj02(nativeLat,nativeLon);
            nativeLat = hereLocGCJ02.latitude;
            nativeLon = hereLocGCJ02.longitude;
        }

        val type = CacheUtil.currentStreet
        val inside_type = CacheUtil.currentInsideStreet;
        val  url = Global.streetMapBaseUrl + "?token=" + CacheUtil.token + "&type=" + inside_type + "&mapid=" + CacheUtil.currentBaseMap?.id + "&streetid=" + type + "&lat=" + nativeLat + "&lng=" + nativeLon;
        // The URL, including the token, map id and both street types, goes to the street fragment
        // under the key url.
        mapView!!.nav().navigateAction(
            R.id.action_to_streetMapFragment,
            Bundle().apply {
                putString("url",url);
            }
        )
    }

    /**
     *
     * 地图进入绘画路线模式
     *
     */
    fun showAddDrawRoad(){
        // Entering draw-road mode tints the line control with the primary color, swaps the normal
        // button bar for the draw-road bar and hides the zoom buttons; quitAddDrawRoad reverses
        // this.
        fragmentHomeBinding?.mapAddDrawRoad?.drawRoadLineText?.setTextColor(AppCompatResources.getColorStateList(appContext,R.color.colorPrimary))
        fragmentHomeBinding?.mapAddDrawRoad?.drawRoadLineImg?.imageTintList = AppCompatResources.getColorStateList(appContext,R.color.colorPrimary)
        fragmentHomeBinding?.mapAddDrawRoad?.root?.visibility = View.VISIBLE
        fragmentHomeBinding?.mapBtns?.root?.visibility = View.GONE
        mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        mapView?.invalidate();
    }

    /**
     *
     * 地图退出绘画路线模式
     *
     */
    fun quitAddDrawRoad(){
        fragmentHomeBinding?.mapAddDrawRoad?.root?.visibility = View.GONE
        fragmentHomeBinding?.mapBtns?.root?.visibility = View.VISIBLE
        // Zoom buttons come back only when enabled in settings; unlike setZoomBtnShow, the 3D zoom
        // buttons are not touched here.
        if (CacheUtil.showZoomBtn) {
            mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
        }
        mapView?.invalidate();
    }

    /**
     *
     * 地图进入收藏编辑模式
     *
     */
    fun showAddCollection(){
        // Same panel swap as draw-road mode, for adding a collection point; quitAddCollection
        // reverses it.
        fragmentHomeBinding?.mapAddCollection?.root?.visibility = View.VISIBLE
        fragmentHomeBinding?.mapBtns?.root?.visibility = View.GONE
        mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        mapView?.invalidate();
    }

    /**
     *
     * 地图退出收藏编辑模式
     *
     */
    fun quitAddCollection(){
        fragmentHomeBinding?.mapAddCollection?.root?.visibility = View.GONE
        fragmentHomeBinding?.mapBtns?.root?.visibility = View.VISIBLE
        if (CacheUtil.showZoomBtn) {
            mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
        }
        mapView?.invalidate();
    }

    /**
     *
     * 地图进入测量模式
     *
     */
    fun showAddMeasure(){
        // Same panel swap for measuring; quitAddMeasure reverses it.
        fragmentHomeBinding?.mapAddMeasure?.root?.visibility = View.VISIBLE
        fragmentHomeBinding?.mapBtns?.root?.visibility = View.GONE
        mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        mapView?.invalidate();
    }

    /**
     *
     * 地图退出测量模式
     *
     */
    fun quitAddMeasure(){
        fragmentHomeBinding?.mapAddMeasure?.root?.visibility = View.GONE
        fragmentHomeBinding?.mapBtns?.root?.visibility = View.VISIBLE
        if (CacheUtil.showZoomBtn) {
            mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
        }
        mapView?.invalidate();
    }

    /**
     * Created lazily by showLongClickMarker and reused for later long presses; hiding disables it
     * rather than removing it from the overlay list.
     */
    private var longClickPointMarker:MarkerWithLabel ?= null;
    /**
     *
     * 显示/隐藏长按详情点的Marker
     *
     */
    private fun showLongClickMarker(preLongClickPoint: GeoPoint,isShow:Boolean){
        // Hiding only disables the marker, so the point argument is ignored; callers pass 0,0.
        if(!isShow){
            longClickPointMarker?.isEnabled =  false;
            mapView?.invalidate();
            return;
        }
        // The icon, the null info window and the list entry are set up once, when the marker is
        // first created.
        if(longClickPointMarker == null){
            longClickPointMarker = MarkerWithLabel(mapView!!);
            longClickPointMarker!!.setIcon(Utils.zoomImage(R.drawable.ic_default_marker_icon, Utils.dip2px(appContext,30f), Utils.dip2px(appContext,30f)));
            longClickPointMarker!!.setInfoWindow(null);
            mapView!!.overlays.add(longClickPointMarker);
        }
        longClickPointMarker!!.position = preLongClickPoint;
        longClickPointMarker!!.isEnabled = true;
        // Returning true marks the tap as handled, so osmdroid does not run its default marker
        // click behaviour.
        longClickPointMarker!!.setOnMarkerClickListener { _, _ ->
            true;
        }
        mapView?.invalidate();
    }

    /**
     *
     * 隐藏地图点击选中的详情
     *
     */
    fun hideLongClick(){
        // Closes the point panel and hides the long-press marker together, the same pair of steps
        // mapClick performs.
        fragmentHomeBinding?.pointInfo?.root?.visibility = View.GONE;
        showLongClickMarker(GeoPoint(0.0,0.0),false);
    }

    /**
     *
     * 添加当前定位点图层
     *
     */
    fun addLocationOverlay() {
        // Any existing location overlay is removed first so repeated calls do not stack overlays;
        // a provider is started if none exists, and the last known fix, if any, is pushed to the
        // new overlay so it draws before the next update.
        removeLocationOverLay()
        if(locationHelper == null){
            initProvider();
        }
        mLocationOverlay = LocationView(mapView!!);
        mapView!!.overlays.add(mLocationOverlay);
        setDrawLocationAccuracy();
        val lastLocation = locationHelper?.lastKnownLocation
        if(lastLocation != null){
            mLocationOverlay?.onLocationChanged(lastLocation);
        }
        mapView!!.invalidate()
    }

    /**
     *
     * 取消显示实时定位的点图层
     *
     */
    fun removeLocationOverLay() {
        // When the overlay exists but is not in the map's list, nothing happens and the reference
        // is kept.
        if (mLocationOverlay != null) {
            if (mapView!!.overlays.contains(mLocationOverlay)) {
                mLocationOverlay!!.onDetach(mapView)
                mapView!!.overlays.remove(mLocationOverlay)
                mLocationOverlay = null;
                mapView!!.invalidate()
            }
        }
    }

    /**
     *
     * 添加当前指南针图层
     *
     */
    fun addLuopanOverlay(magValueTxt: TextView){
        // Any existing compass overlay is removed first; the new one is given the magnetic value
        // TextView and a view from the compass button panel.
        removeLuopanOverlay()
        mLuopanOverlay = LuopanView(mapView!!, magValueTxt,fragmentHomeBinding!!.luopanBtns.tianxinxianView);
        mapView!!.overlays.add(mLuopanOverlay);
        mapView!!.invalidate()
    }

    /**
     *
     * 取消显示实时指南针图层
     *
     */
    fun removeLuopanOverlay() {
        if (mLuopanOverlay != null) {
            if (mapView!!.overlays.contains(mLuopanOverlay)) {
                mLuopanOverlay!!.onDetach(mapView)
                mapView!!.overlays.remove(mLuopanOverlay)
                mLuopanOverlay = null;
                mapView!!.invalidate()
            }
        }
    }

    /**
     *
     * 是否设置图标跟随位置移动而移动
     *
     */
    fun setFollowLocation(isFollow: Boolean) {
        // Has no effect unless a location overlay is currently attached, so the call from
        // initOverLay changes nothing when no overlay has been added yet.
        val myLocation = mLocationOverlay
        if (isFollow) {
            if (myLocation != null) {
                if (mapView!!.overlays.contains(myLocation)) {
                    myLocation.enableFollowLocation()
                }
            }
        } else {
            if (myLocation != null) {
                if (mapView!!.overlays.contains(myLocation)) {
                    myLocation.disableFollowLocation()
                }
            }
        }
    }

    /**
     *
     * 是否设置显示路网
     *
     */
    fun showRoadLayer(isShow:Boolean){
        // Without a road overlay the road button is made INVISIBLE, keeping its layout space, and
        // the method returns without changing CacheUtil.showRoad.
        if(roadLayerOverlay == null){
            fragmentHomeBinding!!.mapBtns.luwangBtn.visibility = View.INVISIBLE;
            return;
        }else{
            fragmentHomeBinding!!.mapBtns.luwangBtn.visibility = View.VISIBLE;
        }
        // The cached flag is saved on every call, but the overlay list and button tint change only
        // when the overlay is not already in the requested state. Index 0 puts roads beneath every
        // other overlay.
        if (!isShow) {
            CacheUtil.showRoad = false;
            if (mapView!!.overlays.contains(roadLayerOverlay)) {
                mapView!!.overlays.remove(roadLayerOverlay)
                fragmentHomeBinding!!.mapBtns.luwangBtn.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
            }
        } else {
            CacheUtil.showRoad = true;
            if (!mapView!!.overlays.contains(roadLayerOverlay)) {
                mapView!!.overlays.add(0, roadLayerOverlay)
                fragmentHomeBinding!!.mapBtns.luwangBtn.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.red)
            }
        }
        Map3dController.updateRoadLayer()
        mapView!!.invalidate()
    }

    /**
     *
     * 是否3D显示地图
     *
     */
    fun show3dMap(isShow:Boolean){
        // Showing the 3D view also swaps the toggle icon and syncs the 3D zoom buttons with the
        // setting; hiding only swaps the view and icon back.
        if (isShow) {
            fragmentHomeBinding!!.threeMapView.visibility = View.VISIBLE
            fragmentHomeBinding!!.mapBtns.threeMapBtn.setImageResource(R.drawable.ic_3d_to_2d)
            Map3dController.showZoomBtn(CacheUtil.showZoomBtn)
        } else {
            fragmentHomeBinding!!.threeMapView.visibility = View.GONE
            fragmentHomeBinding!!.mapBtns.threeMapBtn.setImageResource(R.drawable.ic_2d_to_3d)
        }
    }

    /**
     *
     * 是否设置启用多指缩放
     *
     */
    private fun setMultiTouchControls() {
        // Multi-touch is always enabled; no setting is read here.
        mapView!!.setMultiTouchControls(true)
        mapView!!.invalidate()
    }

    /**
     *
     * 缩放至指定级别
     *
     */
    private fun setZoom(zl: Double) {
        // Used only by initMap; the zoom level is passed straight to osmdroid, which clamps it to
        // the view's min and max zoom.
        mapView!!.controller.setZoom(zl)
        mapView!!.invalidate()
    }

    /**
     *
     * 设置地图中心点
     *
     */
    private fun setCenter(startPoint: GeoPoint) {
        mapView!!.controller.setCenter(startPoint)
        mapView!!.invalidate()
    }

    /**
     *
     * 设置底图图层 Tile
     *
     */
    private fun setBaseLayer(layer: ITileSource?) {
        //选择数据源，确定地图数据类型
        mapView!!.setTileSource(layer);

        //是否需要应用地图点亮或黑暗模式
        if (CacheUtil.mapColorFilter) {
            // With the filter setting on, the base tiles get ColorUtil's filter and
            // Map3dController is told; with it off the filter is cleared, so a filter from an
            // earlier map is not carried over.
            setMapFilter();
            //通知3D地图已启用颜色过滤
            Map3dController.setHasFilter(true)
        } else {
            mapView!!.mapOverlay.setColorFilter(null)
            Map3dController.setHasFilter(false)
        }
    }

    /**
     *
     * 设置地图图层颜色过滤
     *
     */
    private fun setMapFilter() {
        // The filter goes on the view's base TilesOverlay only, so road and WMS overlays keep
        // their own colors; the cast requires ColorUtil.getColorFilter to return a ColorFilter.
        mapView!!.mapOverlay.setColorFilter(ColorUtil.getColorFilter() as ColorFilter)
        mapView!!.invalidate()
    }

    /**
     *
     * 是否设置启用地图旋转手势
     *
     */
    fun setMapEnableRotation(enable:Boolean){
        // Needs initOverLay to have created the rotation overlay; the same flag is passed to the
        // 3D controller.
        mRotationGestureOverlay!!.isEnabled = enable;
        Map3dController.updateMapEnableRotate(enable)
        mapView!!.invalidate();
    }


    /**
     *
     * 是否设置画定位点精度
     *
     */
    fun setDrawLocationAccuracy(){
        // Applied only to an attached overlay; addLocationOverlay calls this right after
        // attaching, so the accuracy setting holds for each new overlay.
        if(mLocationOverlay != null){
            if(mapView!!.overlays.contains(mLocationOverlay)){
                mLocationOverlay!!.isDrawAccuracyEnabled = CacheUtil.drawAccuracy;
            }
        }
    }

    /**
     *
     * 是否设置地图显示中心点
     *
     */
    fun showCenterCross(){
        if(CacheUtil.showCenterCross){
            fragmentHomeBinding!!.centerCross.visibility = View.VISIBLE;
        }else{
            fragmentHomeBinding!!.centerCross.visibility = View.GONE;
        }
    }

    /**
     *
     * 定位到具体的经纬度位置
     *
     */
    fun goToTheMap(lng:Double, lat:Double, name:String ="",level:Int= 16,coordinates:String="[]") {
        // Maps the level code to a zoom: 1 gives 7, 2 gives 10, 3 gives 12, 4 gives 15, and
        // anything else, including the default 16, gives 16.
        val mapZoom = when (level) {
            1 -> {
                7.0;
            }
            2 -> {
                10.0;
            }
            3 -> {
                12.0;
            }
            4 -> {
                15.0;
            }
            else -> {
                16.0;
            }
        }
        var point = GeoPoint(lat,lng);
        // In history mode the search is forwarded through searchEvent with the unconverted
        // coordinates and nothing is drawn on this map.
        if (Global.isHistoryMap) {
            eventViewModel.searchEvent.value = SearchBean(name ,lat, lng);
        } else {
            // Inputs are taken as WGS84 and converted only when the base map is GCJ02.
            if(CacheUtil.currentBaseMap?.crs == "GCJ02"){
                point = GeoUtil.gps84_To_Gcj02(lat,lng)
            }
            // The previous search marker and polygons are removed first so only the latest search
            // result remains on the map.
            if (placeMarker != null) {
                placeMarker!!.closeInfoWindow()
                mapView!!.overlays.remove(placeMarker)
                placeMarker = null
            }
            for (oldPolygon in searchPolygons) {
                oldPolygon.closeInfoWindow()
                mapView!!.overlays.remove(oldPolygon)
            }
            searchPolygons.clear()
            // coordinates is JSON: a list of rings, each a list of [lng, lat] pairs, e.g.
            // [[[116.3,39.9],[116.4,39.9],[116.4,40.0]]] gives one three-point polygon; the
            // literal [] means a point search.
            if(coordinates != "[]"){
                val map =  Gson().fromJson<ArrayList<ArrayList<Array<Double>>>>(coordinates,object : TypeToken<ArrayList<ArrayList<Array<Double>>>>() {}.type);
                val geoPoints =  ArrayList<GeoPoint>();
                if (map != null) {
                    if (map.isNotEmpty()) {
                        for (item in map) {
                            val polygon = Polygon();
                            val projectedPolygon = ArrayList<GeoPoint>();
                            for (geometryItem in item) {
                                // Index 1 is latitude and index 0 longitude, matching the [lng,
                                // lat] order of each pair.
                                var geoPoint = GeoPoint(geometryItem[1],geometryItem[0])
                                if(CacheUtil.currentBaseMap?.crs == "GCJ02"){
                                    geoPoint = GeoUtil.gps84_To_Gcj02(geometryItem[1],geometryItem[0])
                                }
                                projectedPolygon.add(geoPoint)
                                geoPoints.add(geoPoint)
                            }
                            polygon.points = projectedPolygon;
                            polygon.outlinePaint.color = Color.RED;
                            polygon.outlinePaint.strokeWidth = 5f;
                            polygon.fillPaint.color = Color.BLUE;
                            polygon.fillPaint.alpha = 60
                            polygon.title = name;
                            polygon.infoWindow = AreaPolygonInfoWindow(mapView!!,polygon);
                            polygon.showInfoWindow();
                            // Tapping a polygon moves its info window to the tap point and pans
                            // there; returning true consumes the tap.
                            polygon.setOnClickListener { _, mapView, eventPos ->
                                polygon.setInfoWindowLocation(eventPos);
                                polygon.showInfoWindow();
                                mapView.controller.animateTo(eventPos);
                                true;
                            }
                            mapView?.overlays?.add(polygon);
                            searchPolygons.add(polygon)
                        }
                        // A throwaway polygon holding every point of every ring supplies the
                        // combined bounds, and the map zooms to that box enlarged by 1.2; the
                        // return below skips animateTo and the place marker.
                        if(geoPoints.isNotEmpty()){
                            val allPolygon = Polygon();
                            allPolygon.points = geoPoints;
                            val allBoundingBox = allPolygon.bounds
                            mapView?.zoomToBoundingBox(allBoundingBox.increaseByScale(1.2f),true);
                        }
                        // The 3D map is always sent zoom "16", regardless of the level mapping
                        // above.
                        Map3dController.locationChangeMapPosition(point.longitude,point.latitude,"16")
                        return;
                    }
                }
                // Reached when the JSON parses to null or an empty list; the map then animates to
                // the point over 1500 ms as in a point search.
                mapView!!.controller.animateTo(point, mapZoom, 1500)
                Map3dController.locationChangeMapPosition(point.longitude,point.latitude,"16")
            }else{
                mapView!!.controller.animateTo(point, mapZoom, 1500)
                Map3dController.locationChangeMapPosition(point.longitude,point.latitude,"16")
            }
            if (placeMarker != null) {
                if (mapView!!.overlays.contains(placeMarker)) {
                    placeMarker!!.closeInfoWindow()
                    mapView!!.overlays.remove(placeMarker)
                    placeMarker = null
                }
            }
            // The marker uses a transparent icon and serves as a carrier for the bubble info
            // window showing the name and coordinates; anchor 0.5,1 places the icon's bottom
            // centre on the point.
            placeMarker = Marker(mapView)
            placeMarker!!.setOnMarkerClickListener { _, _ ->
                true;
            }
            placeMarker!!.icon = AppCompatResources.getDrawable(appContext, R.drawable.transparent)
            placeMarker!!.infoWindow = MarkerInfoWindow(R.layout.pop_bonuspack_bubble, mapView!!)
            placeMarker!!.title = name
            // JWDToDFM picks the degree-minute-second pattern for the imported formatters;
            // otherwise six decimals are shown, e.g. 116.397128,39.916527, longitude first.
            if(CacheUtil.JWDToDFM){
                placeMarker!!.subDescription = "坐标：" +
                        toLongitudeString(point.longitude,"CHd°m′S.ss″") + "," +
                        toLatitudeString(point.latitude,"CHd°m′S.ss″");
            }else{
                placeMarker!!.subDescription = "坐标：" +
                        Utils.format(point.longitude,"0.000000") + "," +
                        Utils.format(point.latitude,"0.000000");
            }
            placeMarker!!.position = point
            placeMarker!!.setAnchor(0.5f, 1f)
            mapView!!.overlays.add(placeMarker)
            placeMarker!!.showInfoWindow()
        }
    }

    /**
     *
     * 定位到具体的经纬度位置
     *
     */
    fun goToUserDataLatLng(position: GeoPoint, zoom: Double = 16.0){
        // Animates over 500 ms; zoom defaults to 16.
        mapView!!.controller.animateTo(position, zoom, 500)
    }

    /**
     *
     * 缩放至指定BoundingBox范围
     *
     */
    fun gotToUserDataBoundingBox(boundingBox: BoundingBox){
        // The box is enlarged 1.5 times and both latitudes are clamped to [-85, 85], near the Web
        // Mercator limit, e.g. a north edge of 88 after enlarging becomes 85; any exception is
        // swallowed and the map stays where it was.
        try {
            val zoomBoundingBox = boundingBox.increaseByScale(1.5f)
            if (zoomBoundingBox.latNorth > 85) {
                zoomBoundingBox.latNorth = 85.0
            }
            if (zoomBoundingBox.latSouth > 85) {
                zoomBoundingBox.latSouth = 85.0
            }
            if (zoomBoundingBox.latNorth < -85) {
                zoomBoundingBox.latNorth = -85.0
            }
            if (zoomBoundingBox.latSouth< -85) {
                zoomBoundingBox.latSouth = -85.0
            }
            mapView!!.zoomToBoundingBox(zoomBoundingBox, true)
        } catch (e: Exception) {
        }
    }

    /**
     *
     * 设置地图中心点经纬度文本
     *
     */
    fun setLatLngLabel(tv: TextView) {
        // Shows the center as lon,lat,zoom, e.g. 116.397128,39.916527,15.0, and saves center and
        // zoom to CacheUtil, which initMap reads back when the default-center option is on.
        val mv = mapView!!.mapCenter
        var lat = Utils.format(mv.latitude,"0.000000")
        var lon = Utils.format(mv.longitude,"0.000000")
        if(CacheUtil.JWDToDFM){
            lat = toLatitudeString(mv.latitude,"CHd°m′S.ss″");
            lon = toLongitudeString(mv.longitude,"CHd°m′S.ss″");
        }
        val zoom = mapView!!.zoomLevelDouble;
        val strValue = "$lon,$lat,${Utils.format(zoom,"0.0")}"
        tv.text = strValue
        CacheUtil.setMapCenter(mv.latitude,mv.longitude)
        CacheUtil.mapZoom = zoom;
    }

    /**
     * Main-thread handler; the methods below that post to it may be called from other threads and
     * do their view work on the UI thread.
     */
    private val deliver: Handler = Handler(Looper.getMainLooper())
    /**
     * Number of altitudes received in the current round.
     */
    private var elevationCount = 0;
    /**
     * Expected total for the round, set by setElevationTotalCount and compared against
     * elevationCount.
     */
    private var elevationSuccessCount = 0;
    /**
     * Altitudes in arrival order, cleared when the first value of a new round arrives.
     */
    private val elevationArr = ArrayList<Float>();
    /**
     *
     * 设置要获取的高程点总数量
     *
     */
    fun setElevationTotalCount(count:Int){
        // Must be called before the first setPointAlt1 of a round: it sets the total and zeroes
        // the counter so the next value starts a fresh list.
        elevationSuccessCount = count;
        elevationCount = 0;
    }
    /**
     *
     * 收集高程点数据，全部获取后发送结果，否则请求下一个点
     *
     */
    fun setPointAlt1(alt:Float){
        // With a total of 3, the first two values post getNextElevationEvent with 1 and then 2 to
        // request the next point, and the third posts the whole list through getElevationsEvent.
        if(elevationCount == 0){
            elevationArr.clear();
        }
        elevationArr.add(alt);
        elevationCount++;
        if(elevationCount == elevationSuccessCount){
            eventViewModel.getElevationsEvent.postValue(
                elevationArr
            )
        }else{
            eventViewModel.getNextElevationEvent.postValue(elevationCount)
        }
    }

    /**
     *
     * 设置当前经纬度的高程
     *
     */
    fun setPointAlt(alt:String){
        deliver.post{
            // The altitude text is written only for vip_type 2 or 3 or when Global.appFree is set;
            // otherwise a fixed notice replaces it and the lambda returns early.
            val tvAlt = if(CacheUtil.user?.vip_type == 2 || CacheUtil.user?.vip_type == 3 || Global.appFree){
                fragmentHomeBinding?.pointInfo?.tvAlt
            }else{
                fragmentHomeBinding?.pointInfo?.tvAlt?.text = "海拔:"+"会员可见";
                return@post;
            }
            tvAlt?.text = "海拔:"+alt+"m";
        }
    }

    /**
     *
     * 3D地图显示时，同步当前地图的位置与旋转角度
     *
     */
    fun setMapPosition(lng: Double, lat: Double, zoom: Double, bearing: Float) {
        // Ignored unless the 3D view is visible, so the 2D map follows the 3D camera only in 3D
        // mode; the bearing is negated, e.g. 30 becomes orientation -30, and any exception is
        // swallowed.
        if(fragmentHomeBinding?.threeMapView?.visibility == View.VISIBLE){
            deliver.post {
                try{
                    mapView?.controller?.animateTo(
                        GeoPoint(lat,lng),
                        zoom,
                        100
                    )
                    mapView?.mapOrientation = -bearing
                    mapView?.invalidate()
                }catch (e:Exception){

                }
            }
        }
    }

    /**
     *
     * 根据街景同步当前地图的位置与旋转角度
     *
     */
    fun setStreetMapPosition(lng: Double, lat: Double, zoom: Double, bearing: Float) {
        // Same sync as setMapPosition but without the 3D visibility check, so it runs whenever
        // street view reports a position.
        deliver.post {
            try{
                mapView?.controller?.animateTo(
                    GeoPoint(lat,lng),
                    zoom,
                    100
                )
                mapView?.mapOrientation = -bearing
                mapView?.invalidate()
            }catch (e:Exception){

            }
        }
    }

    /**
     *
     * 地图长按处理事件
     *
     */
    fun mapLongClick(lat:Double,lng:Double){
        // Asks Map3dController for the altitude, stores the point in Global.endPoint, shows the
        // marker and point panel with a pending address text, then fills in coordinates and
        // distance.
        deliver.post{
            Map3dController.getAlt(lng,lat);
            Global.endPoint = GeoPoint(lat,lng);
            showLongClickMarker(GeoPoint(lat,lng),true);
            fragmentHomeBinding?.pointInfo?.root?.visibility = View.VISIBLE;
            fragmentHomeBinding?.pointInfo?.tvAddress?.text = "地址获取中..."
            if(CacheUtil.JWDToDFM){
                fragmentHomeBinding?.pointInfo?.tvLngLat?.text = toLongitudeString(lng,"CHd°m′S.ss″")+","+toLatitudeString(lat,"CHd°m′S.ss″");
            }else{
                fragmentHomeBinding?.pointInfo?.tvLngLat?.text = Utils.format(lng,"0.000000")+","+Utils.format(lat,"0.000000");
            }
            // A stored location of exactly 0,0 is taken to mean no fix yet, so no distance is
            // computed.
            if(Global.location.locationLat == 0.0 && Global.location.locationLng == 0.0){
                fragmentHomeBinding?.pointInfo?.tvDistance?.text = "定位后显示距离"
            }else{
                val distance = GeoPoint(lat,lng).distanceToAsDouble(GeoPoint(Global.location.locationLat,Global.location.locationLng));
                // Above 10000 m the distance is shown in km with one decimal, e.g. 12345 m gives
                // 12.3 km; otherwise in metres, e.g. 850.0 m.
                if(distance > 10000){
                    fragmentHomeBinding?.pointInfo?.tvDistance?.text = "离我:" + Utils.format(distance/1000,"0.0") + "km"
                }else{
                    fragmentHomeBinding?.pointInfo?.tvDistance?.text = "离我:" + Utils.format(distance,"0.0") + "m"
                }
            }
        }
    }

    /**
     *
     * 地图单击事件
     *
     */
    fun mapClick(){
        // A tap closes the first open panel in the order point info, interest info, draw-road
        // info; only when none is open does it toggle fullscreen, and only if that setting is on.
        deliver.post{
            if(fragmentHomeBinding?.pointInfo?.root?.visibility == View.VISIBLE){
                fragmentHomeBinding?.pointInfo?.root?.visibility = View.GONE;
                showLongClickMarker(GeoPoint(0.0,0.0),false);
            }else{
                if(fragmentHomeBinding?.interestInfo?.root?.visibility == View.VISIBLE){
                    fragmentHomeBinding?.interestInfo?.root?.visibility = View.GONE;
                }else{
                    if(fragmentHomeBinding?.drawroadInfo?.root?.visibility == View.VISIBLE){
                        fragmentHomeBinding?.drawroadInfo?.root?.visibility = View.GONE
                    }else{
                        if(CacheUtil.mapClickFullscreen){
                            mapFullScreen();
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * 切换地图全屏显示
     *
     */
    fun mapFullScreen(){
        // The visibility of the normal button bar serves as the fullscreen state; leaving
        // fullscreen goes through setZoomBtnShow so both 2D and 3D zoom buttons follow the setting
        // again.
        if(fragmentHomeBinding?.mapBtns?.root?.visibility == View.VISIBLE){
            fragmentHomeBinding?.mapBtns?.root?.visibility = View.GONE;
            fragmentHomeBinding?.mapBtnsFullscreen?.root?.visibility = View.VISIBLE;
            mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER);
            mapView?.invalidate();
        }else{
            fragmentHomeBinding?.mapBtns?.root?.visibility = View.VISIBLE;
            fragmentHomeBinding?.mapBtnsFullscreen?.root?.visibility = View.GONE;
            setZoomBtnShow();
            mapView?.invalidate();
        }
    }

    /**
     *
     * 导出当前可见图片
     *
     */
    internal var exportJob:Job?=null
    /**
     * A running export is cancelled before a new one starts, so exportJob holds only the latest;
     * the work runs on the IO dispatcher in a new scope tied to no lifecycle.
     */
    fun exportImg() {
        if(XXPermissions.isGranted(mapView!!.context,Permission.MANAGE_EXTERNAL_STORAGE)){
            try {
                if(exportJob != null){
                    exportJob!!.cancel();
                    exportJob = null
                }
                //导出
                exportJob = CoroutineScope(Dispatchers.IO).launch {
                    exportImgTask()
                }
            }catch (e:Exception){
                // Only exceptions thrown while starting the job land here; failures inside
                // exportImgTask happen in the coroutine and are not caught by this block.
                ToastUtils.showShort("导出图片失败，请重试！")
            }
        }else{
            // Without the permission, a request is started with ExportImgPermissionCallback and a
            // toast asks for storage access; this call does not start the export.
            XXPermissions.with(mapView!!.context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(ExportImgPermissionCallback())
            ToastUtils.showShort("请打开存储权限!")
        }
    }

    /**
     *
     * 导入来自外部的数据
     *
     */
    fun importDataFromUri(){
        // Does nothing when Global.intentUri is null; otherwise imports on the IO dispatcher or
        // requests the permission through ImportDataPermissionCallback.
        if(Global.intentUri != null){
            if(XXPermissions.isGranted(mapView!!.context,Permission.MANAGE_EXTERNAL_STORAGE)){
                CoroutineScope(Dispatchers.IO).launch {
                    importDataFromUriTask()
                }
            }else{
                XXPermissions.with(mapView!!.context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(ImportDataPermissionCallback())
            }
        }
    }

    /**
     *
     * 显示经纬度网格
     *
     */
    private val latlngLine = LatLonGridlineOverlay2();
    /**
     * One grid overlay instance is created with the object and reused on every show and hide.
     */
    fun showLatLngGrid(){
        latlngLine.setLineColor(Color.WHITE)
        // osmdroid 6.1.10 has no setTextStyle; its grid labels are drawn with a filled text paint already.
        latlngLine.setBackgroundColor(Color.TRANSPARENT)
        mapView?.overlays?.add(latlngLine);
    }

    /**
     *
     * 隐藏经纬度网格
     *
     */
    fun hideLatLngGrid(){
        // Removes the grid instance if it is in the list; safe to call when the map is null.
        if(mapView?.overlays!= null){
            if(mapView?.overlays!!.contains(latlngLine)){
                mapView?.overlays!!.remove(latlngLine);
            }
        }
    }

    /**
     *
     * 刷新地图
     *
     */
    fun invalidateMap(){
        mapView?.invalidate();
    }
    //#endregion

    //#region 变量类
    var context : Context? = null;
    /**
     * Null before init and after destroy.
     */
    var mapView: MapView? = null

    //底图图层
    private var baseLayer: ITileSource? = null

    //路网图层
    private var roadLayerProvider: MapTileProviderBase? = null

    /**
     * Set by setMapLayer; null when there is no road map or no road provider, which showRoadLayer
     * uses to hide the road button.
     */
    private var roadLayerOverlay: TilesOverlay? = null

    var roadLayer: ITileSource? = null

    //覆盖图图层
    private var wmsLayer: ITileSource? = null

    private var wmsTileProvider: MapTileProviderBasic? = null

    /**
     * Managed by wmsLayerManage, which keeps at most one WMS overlay at index 1 of the overlay
     * list.
     */
    private var wmsTileOverlay: TilesOverlay? = null

    private var fragmentHomeBinding:FragmentHomeBinding ? = null;

    //比例尺
    private var scaleBarOverlay: ScaleBarOverlay? = null

    private var mRotationGestureOverlay: RotationGestureOverlay? = null

    /**
     * Set by addLocationOverlay and cleared by removeLocationOverLay and destroy;
     * setFollowLocation and setDrawLocationAccuracy act on it only while it is in the overlay
     * list.
     */
    var mLocationOverlay: LocationView? = null

    var mLuopanOverlay: LuopanView? = null

    private var requestViewModel: RequestHomeViewModel? = null

    // 位置提供器
    var locationHelper: LocationHelper? = null

    // 指南针方向提供器
    private var orientationHelper: OrientationHelper? = null

    //经纬度搜索之后标记点
    private var placeMarker: Marker? = null

    /**
     * Polygons drawn for the last area search; removed and cleared at the start of each goToTheMap
     * outside history mode.
     */
    private val searchPolygons = ArrayList<Polygon>()

    //#endregion
}
