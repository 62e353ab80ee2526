/*
 * Shows an osmdroid map with a configurable base layer and road overlay, plans driving, riding or
 * walking routes with the AMap navigation engine, draws them through MapRouteController, and runs
 * real or simulated turn-by-turn navigation. Start and end points come from the device location, a
 * search screen (via eventViewModel), a long press, or a tap while a map-pick mode is on. Points
 * handed to the engine are kept in the engine's coordinate system and converted with GeoUtil
 * whenever the current base map's crs is "WGS84". searchRoute registers the listener whose
 * callbacks drive everything else: searchRoadSuccess draws the result, onStartNavi switches the
 * screen into navigation mode, and cancelRoute or noResult restore the planning screen.
 */
package com.welrivia.app.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources

import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.enums.TravelStrategy
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.NaviPoi
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapRouteController
import com.welrivia.app.controller.MapTileSource
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentMapRouteBinding
import com.welrivia.app.ui.adapter.NaviPathsListAdapter
import com.welrivia.app.ui.components.PolylineWithLabel
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.roundToInt

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.TilesOverlay

/**
 * Holds the route-planning and navigation screen. All state lives in the fields below and is
 * changed only from UI callbacks and from the AMapNavi listener installed by searchRoute.
 */
class MapRouteFragment : BaseFragment<BaseViewModel, FragmentMapRouteBinding>() {
    /**
     * One navigation engine shared by the app, taken from AMapNavi.getInstance; onDetach stops it
     * and removes this screen's listener from it.
     */
    private val mAMapNavi: AMapNavi = AMapNavi.getInstance(appContext)
    /**
     * Start and end in the engine's coordinate system, converted from WGS84 when the base map uses
     * it; a route is only requested once both are non-null.
     */
    private var startPoint: NaviLatLng? = null
    private var endPoint: NaviLatLng? = null
    /**
     * Tile sources built from the cached base and road map settings; each stays null when that
     * setting is absent.
     */
    private var roadLayer:OnlineTileSourceBase? = null
    private var baseLayer:OnlineTileSourceBase? = null
    /**
     * The road tile overlay and its provider. They exist only when a road map is configured and
     * are drawn on top of the base tiles.
     */
    private var roadLayerOverlay: TilesOverlay? = null
    private var roadLayerProvider: MapTileProviderBasic? = null
    /**
     * Set just before a route request or a yaw recalculation and cleared by the first success.
     * searchRoadSuccess ignores any result that arrives while it is false.
     */
    private var isSearchSuccess = false
    /**
     * True while the engine is recalculating after leaving the route. searchRoadSuccess then skips
     * rebuilding the alternatives list and passes the flag on to MapRouteController.
     */
    private var reCalculateRouteForYaw = false
    private var searchType = 0 // 0 驾车 1 骑行 2 步行
    /**
     * Tells createObserver which end the search screen's result should fill; set by searchAddress
     * before it navigates.
     */
    private var searchRouteType = 0 // 1 开始坐标 2结束坐标
    /**
     * Set by noResult after a failed plan. While true, taps, scrolls and zooms do not bring the
     * start-navigation panel back; cleared by the next successful plan.
     */
    private var noResult = false
    /**
     * Simulated navigation speed; inventedRoute applies it and changeNaviSpeed changes it within
     * 10 to 120 in steps of 10.
     */
    private var speed = 50 // 模拟速度
    /**
     * Point picked by the last long press, already converted to the engine's coordinate system;
     * setStart and setEnd copy it.
     */
    private var longPressPoint: NaviLatLng? = null
    /**
     * Whether the whole-route overview is on; showAllLine toggles it and both reset paths turn it
     * off.
     */
    private var isShowAllLine = false
    /**
     * Speed limit of the nearest camera from updateCameraInfo. Zero means no limit is shown, and
     * every new plan or yaw recalculation resets it to zero.
     */
    private var cameraSpeed = 0

    /**
     * Map-pick modes. At most one is true, and the next confirmed tap on the map sets that end and
     * clears the mode.
     */
    private var isAddMapStart = false
    private var isAddMapEnd = false
    /**
     * The listener currently attached to mAMapNavi. Each searchRoute removes it before attaching a
     * new one, so the engine never reports twice.
     */
    private var naviListener: AMapNaviListener? = null

    /**
     * Builds the map: base tiles, road overlay, rotation gestures, engine voice, and the
     * controller. If arguments are present, their lat/lng become the end point. getDouble returns
     * 0.0 for a missing key.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.mapRouteView.setMultiTouchControls(true)
        mDatabind.mapRouteView.controller.setCenter(Global.defaultCenter)
        mDatabind.mapRouteView.controller.setZoom(Global.defaultZoom)
        // Adds the rotation gesture overlay before the event overlays that lazyLoadData adds
        // later.
        mDatabind.mapRouteView.overlays.add(org.osmdroid.views.overlay.gestures.RotationGestureOverlay(mDatabind.mapRouteView))
        val baseMap = CacheUtil.getCurrentBaseMap()
        val roadMap = CacheUtil.getCurrentRoadMap()
        // Without a cached base map, the view keeps its default tile source.
        if (baseMap != null) {
            baseLayer = MapTileSource.getMapTileSource(baseMap)
            mDatabind.mapRouteView.setTileSource(baseLayer)
        }
        mDatabind.mapRouteView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        if (roadMap != null) {
            roadLayer = MapTileSource.getMapTileSource(roadMap)
            // Completed road tiles are reported to the map view's handler, so the view redraws
            // when they arrive rather than only on the next gesture.
            roadLayerProvider = MapTileProviderBasic(context, roadLayer).also {
                it.tileRequestCompleteHandlers.add(mDatabind.mapRouteView.tileRequestCompleteHandler)
                roadLayerOverlay = TilesOverlay(it, context).also { overlay ->
                    overlay.setLoadingBackgroundColor(Color.TRANSPARENT)
                    overlay.setLoadingLineColor(Color.TRANSPARENT)
                    if(!mDatabind.mapRouteView.overlays.contains(overlay)) {
                        // Inserting at index 0 draws the road tiles first, under the route lines
                        // and markers that other overlays draw later.
                        mDatabind.mapRouteView.overlays.add(
                            0,
                            overlay
                        )
                    }
                }
            }
        }
        // Uses the engine's built-in voice for spoken guidance; ProxyClick.startRoute and
        // inventedRoute start speaking and onDetach stops it.
        mAMapNavi.setUseInnerVoice(true, true)
        MapRouteController.init(mDatabind.mapRouteView)
        // The marker is placed with the raw argument point, while endPoint gets the converted
        // copy. This shows that the arguments are read as display coordinates.
        arguments?.let {
            val lat = it.getDouble("lat")
            val lng = it.getDouble("lng")
            var geoPoint = GeoPoint(lat, lng)
            MapRouteController.setEnd(geoPoint)
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if(currentBaseMap?.crs == "WGS84"){
                geoPoint = GeoUtil.gps84_To_Gcj02(geoPoint.latitude, geoPoint.longitude)
            }
            endPoint = NaviLatLng(geoPoint.latitude, geoPoint.longitude)
            mDatabind.endAddress.text = "地图选点"
        }
    }


    /**
     * Handles a successful calculation from the listener. It draws each alternative path, fills
     * the selectable path list, draws the chosen path's steps, and fits the map to that path. A
     * result with a non-zero errorCode shows a toast and draws nothing.
     */
    private fun searchRoadSuccess(result: AMapCalcRouteResult?) {
        // Ignores results that no searchRoute or yaw recalculation asked for, but still closes the
        // loading dialog that may be showing.
        if(!isSearchSuccess){
            dismissLoadingExt()
            return
        }
        isSearchSuccess = false
        // A null result is not treated as failure and still goes on to draw from the engine's
        // current paths.
        if (result != null && result.errorCode != 0) {
            dismissLoadingExt()
            ToastUtils.showShort("路线规划失败!")
            return
        }
        noResult = false
        // Old alternatives and step lines are removed before drawing. clearLineArr gets the yaw
        // flag so that a recalculation can be handled differently from a fresh plan.
        MapRouteController.removeRoutePaths()
        MapRouteController.clearLineArr(reCalculateRouteForYaw)
        // A yaw recalculation keeps the list the user already chose from, so alternatives are
        // rebuilt only for a fresh plan.
        if (!reCalculateRouteForYaw) {
            val paths = ArrayList<AMapNaviPath>()
            val pathKeys = ArrayList<Int>()
            // naviPaths maps route id to path. paths and pathKeys keep the same order as the drawn
            // alternatives, so a list position i selects both the polyline with index i and the
            // route id that the engine needs.
            mAMapNavi.naviPaths.onEachIndexed { i,(key,path) ->
                paths.add(path)
                pathKeys.add(key)
                var pathlatLngs = path.coordList.map {
                    GeoPoint(it.latitude, it.longitude)
                }.toMutableList()
                MapRouteController.setRoutePaths(ArrayList(pathlatLngs),searchType, i)
            }
            val pathsList = mAMapNavi.naviPaths

            // One grid column per alternative: three paths lay out as a single row of three cells.
            val adapter = NaviPathsListAdapter(appContext,pathsList)
            mDatabind.naviPathsList.adapter = adapter
            mDatabind.naviPathsList.numColumns = pathsList.size
            // Selecting a cell highlights it, redraws only that path's steps, and tells the engine
            // which route id to use, so that starting navigation follows the highlighted path.
            mDatabind.naviPathsList.setOnItemClickListener { parent, view, position, id ->
                adapter.checkPosition = position
                adapter.notifyDataSetChanged()
                MapRouteController.selectRoutePath(position)
                MapRouteController.clearLineArr(false)
                paths[position].steps.forEach {
                    val latlngs = it.coords.map { latlng ->
                        GeoPoint(latlng.latitude , latlng.longitude)
                    }
                    MapRouteController.addSearchRoad(ArrayList(latlngs), searchType, false)
                }
                mAMapNavi.selectRouteId(pathKeys[position])
            }

        }
        // Draws the steps of the engine's current path, which is the one navigation will follow
        // until a cell is selected.
        mAMapNavi.naviPath.steps.forEach {
            val latlngs = it.coords.map { latlng ->
                GeoPoint(latlng.latitude , latlng.longitude)
            }
            MapRouteController.addSearchRoad(ArrayList(latlngs), searchType, reCalculateRouteForYaw)
        }
        // The labelled polyline is built only to compute the path's bounding box for zooming. Its
        // points are converted to WGS84 when the base map needs it, so the box matches what is on
        // screen.
        PolylineWithLabel(mDatabind.mapRouteView).run {
            val latlngs = mAMapNavi.naviPath.coordList.map {
                // Reads the base map setting again for each coordinate, so a setting change
                // between calls would affect points partway through the path.
                val currentBaseMap = CacheUtil.getCurrentBaseMap()
                if(currentBaseMap?.crs == "WGS84"){
                    val gssPoint = GeoUtil.gcj02_To_Gps84(it.latitude, it.longitude)
                    it.longitude = gssPoint.longitude
                    it.latitude = gssPoint.latitude
                }
                GeoPoint(it.latitude, it.longitude)
            }
            this.setPoints(ArrayList(latlngs))
            MapRouteController.gotToUserDataBoundingBox(this.bounds)
        }
        // Once the recalculated route is drawn, the next success is handled as a fresh plan again.
        if (reCalculateRouteForYaw) {
            reCalculateRouteForYaw = false
        }
        dismissLoadingExt()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).init()
    }

    /**
     * On first load, centres on the last known location if there is one, uses it as the start, and
     * then attaches the map's tap, long-press and scroll handlers.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // A latitude of exactly 0.0 is taken to mean that no location has been received yet.
        if (Global.location.locationLat != 0.0) {
            mDatabind.mapRouteView.controller.animateTo(
                GeoPoint(Global.location.locationLat, Global.location.locationLng),
                16.0,
                300L
            )
            setStartPointWithCurrentPoint()
        }

        // General gesture handler. Every overlay callback returns false, so a tap is not consumed
        // and also reaches the map-pick overlay added below.
        mDatabind.mapRouteView.overlays.add(
            MapEventsOverlay(
                object :
                    MapEventsReceiver {
                    // A tap clears any long-press marker and, when both ends are set, no
                    // navigation is running and the last plan succeeded, shows the
                    // start-navigation panel again.
                    override fun singleTapConfirmedHelper(p: org.osmdroid.util.GeoPoint): Boolean {
                        removeLongPress()
                        if (startPoint != null && endPoint != null) {
                            if (mDatabind.startNaviBox.visibility != LinearLayout.VISIBLE && !MapRouteController.isRoute && !noResult) {
                                mDatabind.startNaviBox.visibility = LinearLayout.VISIBLE
                            }
                        }
                        return false
                    }

                    // A long press opens the set-start/set-end panel for that point and hides the
                    // start-navigation panel. It is ignored during navigation, so the route cannot
                    // be edited mid-trip.
                    override fun longPressHelper(p: org.osmdroid.util.GeoPoint): Boolean {
                        if (MapRouteController.isRoute) return false
                        mDatabind.longPressBox.visibility = LinearLayout.VISIBLE
                        MapRouteController.addLongPressMarker(p)
                        val currentBaseMap = CacheUtil.getCurrentBaseMap()
                        var centerPoint = p
                        if(currentBaseMap?.crs == "WGS84"){
                            centerPoint = GeoUtil.gps84_To_Gcj02(p.latitude , p.longitude)
                        }
                        longPressPoint = NaviLatLng(centerPoint.latitude,centerPoint.longitude)
                        mDatabind.startNaviBox.visibility = LinearLayout.GONE
                        return false
                    }


                })
        )

        // Scrolling or zooming behaves like a tap: it closes the long-press panel and can show the
        // start-navigation panel again under the same three conditions.
        mDatabind.mapRouteView.addMapListener(object : org.osmdroid.events.MapListener{
            override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
                removeLongPress()
                if (startPoint != null && endPoint != null) {
                    if (mDatabind.startNaviBox.visibility != LinearLayout.VISIBLE && !MapRouteController.isRoute && !noResult) {
                        mDatabind.startNaviBox.visibility = LinearLayout.VISIBLE
                    }
                }
                return false
            }

            override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
                removeLongPress()
                if (startPoint != null && endPoint != null) {
                    if (mDatabind.startNaviBox.visibility != LinearLayout.VISIBLE && !MapRouteController.isRoute && !noResult) {
                        mDatabind.startNaviBox.visibility = LinearLayout.VISIBLE
                    }
                }
                return false
            }

        })


        /**
         * 地图选点：点击地图设置起点或终点
         */
        mDatabind.mapRouteView.overlays.add(
            MapEventsOverlay(
                object :
                    MapEventsReceiver {
                    // The marker uses the tapped display point p, while startPoint or endPoint get
                    // the converted point, because the engine and the map may use different
                    // coordinate systems.
                    override fun singleTapConfirmedHelper(p: org.osmdroid.util.GeoPoint): Boolean {
                        val currentBaseMap = CacheUtil.getCurrentBaseMap()
                        var centerPoint = p
                        if(currentBaseMap?.crs == "WGS84"){
                            centerPoint = GeoUtil.gps84_To_Gcj02(p.latitude , p.longitude)
                        }
                        // Only the active pick mode reacts. With neither flag set, the tap does
                        // nothing here and only the general handler above acts on it.
                        if (isAddMapStart) {
                            mDatabind.addStart.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                            isAddMapStart = false
                            MapRouteController.setStart(p)
                            startPoint = NaviLatLng(centerPoint.latitude,centerPoint.longitude)
                            mDatabind.startAddress.text = "地图选点"
                            if (startPoint != null && endPoint != null) {
                                searchRoute(startPoint!!, endPoint!!)
                            }
                        }else if (isAddMapEnd) {
                            mDatabind.addEnd.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                            isAddMapEnd = false
                            endPoint = NaviLatLng(centerPoint.latitude,centerPoint.longitude)
                            MapRouteController.setEnd(p)
                            mDatabind.endAddress.text = "地图选点"
                            if (startPoint != null && endPoint != null) {
                                searchRoute(startPoint!!, endPoint!!)
                            }
                        }
                        return false
                    }

                    override fun longPressHelper(p: org.osmdroid.util.GeoPoint): Boolean {
                        return false
                    }


                })
        )
    }

    /**
     * Makes the current location the start, labels it as "my location", and plans a route if an
     * end exists. The label is set even when no location is known yet, in which case only a toast
     * follows.
     */
    fun setStartPointWithCurrentPoint() {
        mDatabind.startAddress.text = "我的位置"
        if (Global.location.locationLat == 0.0) {
            ToastUtils.showShort("获取当前位置失败，请稍后重试！")
            return
        }
        // The marker goes at the raw location; for a WGS84 base map, startPoint is converted with
        // gps84_To_Gcj02. This means Global.location is stored in WGS84 coordinates.
        var start = GeoPoint(Global.location.locationLat, Global.location.locationLng)
        MapRouteController.setStart(start)
        val currentBaseMap = CacheUtil.getCurrentBaseMap()

        if(currentBaseMap?.crs == "WGS84"){
            start = GeoUtil.gps84_To_Gcj02(
                Global.location.locationLat,
                Global.location.locationLng
            )
        }
        startPoint = NaviLatLng(
            start.latitude,
            start.longitude
        )
        // cancelRoute clears endPoint before calling this method, so ending a trip resets the
        // start marker without starting a new search.
        if (endPoint != null) {
            searchRoute(startPoint!!, endPoint!!)
        }
    }

    /**
     * Receives the place chosen on the search screen and applies it to the end named by
     * searchRouteType. A route is re-planned once both ends are set.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.searchRouteResultEvent.observeInFragment(this) {
            // A result at exactly 0.0, 0.0 is treated as "no location found".
            if (it.lat == 0.0 && it.lng == 0.0) {
                ToastUtils.showShort("未获取到位置，请稍后重试！")
                return@observeInFragment
            }
            // Search results are in the engine's coordinate system. Only the marker copy is
            // converted to WGS84, and the NaviLatLng values below use it.lat and it.lng unchanged.
            var geoPoint = GeoPoint(it.lat, it.lng)
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if(currentBaseMap?.crs == "WGS84"){
                geoPoint = GeoUtil.gcj02_To_Gps84(geoPoint.latitude ,geoPoint.longitude)
            }
            // Rejects a point equal to the opposite end, compared by NaviLatLng equality, before
            // the title check below; both checks compare against the end that is not being
            // replaced.
            if (NaviLatLng(it.lat, it.lng) == (if (searchRouteType == 1) endPoint else startPoint)) {
                ToastUtils.showShort("起点与终点不能相同！")
                return@observeInFragment
            }
            if (searchRouteType == 1) {
                if (mDatabind.endAddress.text == it.title) {
                    ToastUtils.showShort("起点与终点不能相同！")
                    return@observeInFragment
                }
            } else {
                if (mDatabind.startAddress.text == it.title) {
                    ToastUtils.showShort("起点与终点不能相同！")
                    return@observeInFragment
                }
            }
            // A searchRouteType other than 1 or 2 skips both branches but still clears focus,
            // recentres the map and may re-plan.
            if (searchRouteType == 1) {
                mDatabind.startAddress.text = it.title
                startPoint = NaviLatLng(it.lat, it.lng)
                MapRouteController.setStart(geoPoint)
            } else if (searchRouteType == 2) {
                mDatabind.endAddress.text = it.title
                endPoint = NaviLatLng(it.lat, it.lng)
                MapRouteController.setEnd(geoPoint)
            }
            mDatabind.startAddress.clearFocus()
            mDatabind.endAddress.clearFocus()
            mDatabind.mapRouteView.controller.setCenter(GeoPoint(it.lat, it.lng))
            // Re-plans with the existing pair even when neither end changed, for example when
            // searchRouteType matched neither branch.
            if (startPoint != null && endPoint != null) {
                searchRoute(startPoint!!, endPoint!!)
            }
        }
    }

    /**
     * Applies each engine location update: it moves the user marker with its bearing, updates the
     * line to the end and the progress along the route, and refreshes the speed readout with limit
     * colouring. A null location changes nothing.
     */
    private fun setLocation(location: AMapNaviLocation?) {
        if (location != null) {
            // The engine reports GCJ-02 coordinates; for a WGS84 base map they are converted back
            // before being drawn.
            var geoPoint = GeoPoint(location.coord.latitude, location.coord.longitude)
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if(currentBaseMap?.crs == "WGS84"){
                val point = GeoUtil.gcj02_To_Gps84(location.coord.latitude, location.coord.longitude)
                geoPoint = GeoPoint(point.latitude, point.longitude)
            }
            MapRouteController.setLocation(
                geoPoint,
                location.bearing
            )
            // The line to the end is drawn only while endPoint is set.
            endPoint?.let { end ->
                MapRouteController.setStartAndEndLine(
                    GeoPoint(location.coord.latitude, location.coord.longitude),
                    GeoPoint(end.latitude, end.longitude)
                )
            }
            // The current step and point indexes let MapRouteController split the route at the
            // user's position.
            MapRouteController.setRouteLine(location.curStepIndex,  location.curPointIndex, geoPoint)
            // The speed limit label appears only while a camera limit is known. The speed turns
            // the accent colour when strictly above it: 61 against a 60 limit is highlighted, 60
            // is not.
            if(cameraSpeed != 0){
                mDatabind.allowRouteSpeed.text = "限速$cameraSpeed"
                mDatabind.allowRouteSpeed.visibility = View.VISIBLE
                if(location.speed > cameraSpeed){
                    mDatabind.routeSpeed.setTextColor(AppCompatResources.getColorStateList(appContext, R.color.accent))
                    mDatabind.speedUnity.setTextColor(AppCompatResources.getColorStateList(appContext, R.color.accent))
                }else{
                    mDatabind.routeSpeed.setTextColor(AppCompatResources.getColorStateList(appContext, R.color.dodgerblue))
                    mDatabind.speedUnity.setTextColor(AppCompatResources.getColorStateList(appContext, R.color.dodgerblue))
                }
            }else{
                mDatabind.routeSpeed.setTextColor(AppCompatResources.getColorStateList(appContext, R.color.dodgerblue))
                mDatabind.speedUnity.setTextColor(AppCompatResources.getColorStateList(appContext, R.color.dodgerblue))
                mDatabind.allowRouteSpeed.visibility = View.GONE
            }
            // Speed is rounded to a whole number for display, so 59.5 shows as 60.
            mDatabind.routeSpeed.text = location.speed.roundToInt().toString()
        }
    }

    /**
     * Releases the engine when the fragment leaves: it stops navigation, speech and GPS and
     * detaches this screen's listener, so the shared instance no longer calls into a dead view,
     * and then tears down the controller.
     */
    override fun onDetach() {
        super.onDetach()
        mAMapNavi.stopNavi()
        mAMapNavi.stopSpeak()
        mAMapNavi.stopGPS()
        naviListener?.let { mAMapNavi.removeAMapNaviListener(it) }
        naviListener = null
        MapRouteController.destroy()
    }



    /**
     * Starts a route calculation for the current searchType and attaches a new listener for the
     * engine's replies. The result arrives asynchronously in onCalculateRouteSuccess or
     * onCalculateRouteFailure.
     */
    private fun searchRoute(startPoint: NaviLatLng, endPoint: NaviLatLng) {
        showLoadingExt("路线规划中")
        // Arms searchRoadSuccess for this request and marks it as a fresh plan rather than a
        // recalculation.
        isSearchSuccess = true
        reCalculateRouteForYaw = false
        // The previous route's camera limit no longer applies, so it is cleared and hidden until
        // new camera data arrives.
        cameraSpeed = 0
        mDatabind.allowRouteSpeed.visibility = View.GONE
        // A searchType outside 0 to 2 starts no calculation, so the loading dialog stays until
        // another call dismisses it.
        when (searchType) {
            0 -> {
                val sList = ArrayList<NaviLatLng>()
                sList.add(startPoint)
                val eList = ArrayList<NaviLatLng>()
                eList.add(endPoint)
                // Driving takes lists of start and end points with null waypoints, plus the
                // engine's numeric strategy value.
                mAMapNavi.calculateDriveRoute(
                    sList,
                    eList,
                    null,
                    10
                )
            }
            1 -> {
                val sPoi = NaviPoi("", LatLng(startPoint.latitude, startPoint.longitude), "")
                val ePoi = NaviPoi("", LatLng(endPoint.latitude, endPoint.longitude), "")
                // Riding and walking take single NaviPoi values with empty names and ask for
                // multiple route choices.
                mAMapNavi.calculateRideRoute(
                    sPoi,
                    ePoi,
                    TravelStrategy.MULTIPLE
                )
            }
            2 -> {
                val sPoi = NaviPoi("", LatLng(startPoint.latitude, startPoint.longitude), "")
                val ePoi = NaviPoi("", LatLng(endPoint.latitude, endPoint.longitude), "")
                mAMapNavi.calculateWalkRoute(
                    sPoi,
                    ePoi,
                    TravelStrategy.MULTIPLE
                )
            }
        }
        // Replaces the earlier listener, so every engine callback below refers to the state of the
        // latest request.
        naviListener?.let { mAMapNavi.removeAMapNaviListener(it) }
        naviListener = object : AMapNaviListener{
            // Reaching the destination ends the trip the same way as quitting: the planning screen
            // comes back and the start resets to the current location.
            override fun onArriveDestination() {
                cancelRoute()
            }

            override fun onArrivedWayPoint(p0: Int) {

            }

            override fun onCalculateRouteFailure(code: Int) {

            }

            // A failed calculation closes the loading dialog, returns the screen to planning with
            // the noResult flag set, and shows the engine's error description.
            override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
                dismissLoadingExt()
                noResult()
                ToastUtils.showShort(result?.errorDescription)
            }

            override fun onCalculateRouteSuccess(routeIds: IntArray?) {

            }

            // Both success callbacks exist; only this overload, which carries the result object,
            // is acted on.
            override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
                searchRoadSuccess(result)
            }

            // When simulated navigation finishes, the trip ends as on arrival.
            override fun onEndEmulatorNavi() {
                cancelRoute()
            }

            override fun onGetNavigationText(type: Int, text: String?) {

            }

            override fun onGetNavigationText(text: String?) {

            }

            override fun onGpsOpenStatus(p0: Boolean) {

            }

            override fun onGpsSignalWeak(p0: Boolean) {

            }

            // If the engine fails to initialise, the trip is cancelled after the loading dialog
            // closes.
            override fun onInitNaviFailure() {
                dismissLoadingExt()
                cancelRoute()
                ToastUtils.showShort("导航初始化失败！")
            }

            override fun onInitNaviSuccess() {

            }

            override fun onLocationChange(location: AMapNaviLocation?) {
                setLocation(location)

            }

            // Fills the turn panel with the turn icon, next road, distance to the turn, remaining
            // distance, traffic lights and time left. A null update leaves the panel as it was.
            override fun onNaviInfoUpdate(naviinfo: NaviInfo?) {
                if (naviinfo != null) {
                    if(naviinfo.iconBitmap != null){
                        mDatabind.navImg.setImageBitmap(naviinfo.iconBitmap)
                        mDatabind.navImg.visibility = View.VISIBLE
                    }else{
                        mDatabind.navImg.visibility = View.GONE
                    }
                    mDatabind.navInfoRoadText.text = naviinfo.nextRoadName
                    val currentDistance = naviinfo.curStepRetainDistance
                    // Distances over 1000 m are shown in kilometres with up to two decimals: 1530
                    // shows as 1.53 km, while exactly 1000 stays 1000 m.
                    val currentDistanceText = if(currentDistance > 1000){
                        Utils.format(currentDistance.div(1000.0), "0.##") + "公里"
                    }else{
                        "$currentDistance" + "米"
                    }
                    mDatabind.navInfoDistanceText.text = currentDistanceText
                    val laseDistance = naviinfo.pathRetainDistance
                    val distanceText = if(laseDistance > 1000){
                        Utils.format(laseDistance.div(1000.0), "0.##") + "公里"
                    }else{
                        "$laseDistance" + "米"
                    }
                    mDatabind.lastDistance.text = distanceText
                    mDatabind.lastLight.text = naviinfo.routeRemainLightCount.toString()
                    // Times over 60 seconds are shown in whole minutes, rounded up by adding one
                    // after integer division: 125 s gives 125 / 60 + 1 = 3 minutes, and 120 s also
                    // gives 3.
                    var timeText = "剩余时间："+naviinfo.pathRetainTime + "秒"
                    if(naviinfo.pathRetainTime > 60){
                        timeText = "剩余时间："+ (naviinfo.pathRetainTime / 60 + 1) + "分钟"
                    }
                    mDatabind.lastTime.text = timeText
                    mDatabind.currentRoadName.text = "当前：" + naviinfo.currentRoadName
                }
            }

            override fun onNaviRouteNotify(data: AMapNaviRouteNotifyData?) {

            }

            override fun onPlayRing(type: Int) {

            }

            override fun onReCalculateRouteForTrafficJam() {

            }

            // Off-route recalculation reuses the success path. It arms searchRoadSuccess and flags
            // the recalculation so the alternatives list is kept, and clears the old camera limit.
            override fun onReCalculateRouteForYaw() {
                reCalculateRouteForYaw = true
                isSearchSuccess = true
                cameraSpeed = 0
                mDatabind.allowRouteSpeed.visibility = View.GONE
            }

            override fun onServiceAreaUpdate(areaInfo: Array<out AMapServiceAreaInfo>?) {

            }

            // Switches the screen to navigation mode. Setting isRoute to true
            // blocks long press and keeps the start panel hidden during taps and scrolls.
            override fun onStartNavi(type: Int) {
                // The bottom panel depends on the mode: the driving panel for searchType 0, the
                // riding/walking panel otherwise.
                mDatabind.returnBtn.visibility = View.GONE
                mDatabind.startNaviBox.visibility = View.GONE
                mDatabind.naviTopInfo.visibility = View.VISIBLE
                if(searchType == 0){
                    mDatabind.naviDirverBottomInfo.visibility = View.VISIBLE
                    mDatabind.qiuteBikeOrFootRoute.visibility = View.GONE
                }else{
                    mDatabind.naviDirverBottomInfo.visibility = View.GONE
                    mDatabind.qiuteBikeOrFootRoute.visibility = View.VISIBLE
                }
                mDatabind.currentRoadName.visibility = View.VISIBLE
                mDatabind.showAllLine.visibility = View.VISIBLE
                mDatabind.searchBox.visibility = View.GONE
                MapRouteController.isRoute = true
                MapRouteController.removeRoutePaths()
                MapRouteController.setRouteLineShow()
                MapRouteController.removeStart()
            }

            override fun onTrafficStatusUpdate() {

            }

            // Shows the junction image when one is supplied; a null cross hides it, like
            // hideCross.
            override fun showCross(aMapCross: AMapNaviCross?) {
                if(aMapCross != null){
                    mDatabind.crossImg.visibility = View.VISIBLE
                    mDatabind.crossImg.setImageBitmap(aMapCross.bitmap)
                }else{
                    mDatabind.crossImg.visibility = View.GONE
                }
            }

            override fun hideCross() {
                mDatabind.crossImg.visibility = View.GONE
            }

            override fun showModeCross(aMapModelCross: AMapModelCross?) {

            }

            override fun hideModeCross() {
                mDatabind.crossImg.visibility = View.GONE
            }

            override fun showLaneInfo(laneInfos: Array<out AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {

            }

            // The lane view takes the single-lane info overload; the array overload is left empty.
            override fun showLaneInfo(laneInfo: AMapLaneInfo?) {
                mDatabind.driveWayView.visibility = View.VISIBLE
                mDatabind.driveWayView.loadDriveWayBitmap(laneInfo)
            }

            override fun hideLaneInfo() {
                mDatabind.driveWayView.visibility = View.GONE
            }

            override fun notifyParallelRoad(state: Int) {

            }

            override fun OnUpdateTrafficFacility(infos: Array<out AMapNaviTrafficFacilityInfo>?) {

            }

            override fun OnUpdateTrafficFacility(info: AMapNaviTrafficFacilityInfo?) {

            }

            // Only the first camera's limit is kept, and an empty or null array keeps the previous
            // value. setLocation reads it on the next location update.
            override fun updateCameraInfo(cameraInfos: Array<out AMapNaviCameraInfo>?) {
                if(cameraInfos!= null && cameraInfos.isNotEmpty()){
                    cameraSpeed = cameraInfos[0].cameraSpeed
                }
            }

            override fun updateIntervalCameraInfo(p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, p2: Int) {

            }

            override fun updateAimlessModeStatistics(info: AimLessModeStat?) {

            }

            override fun updateAimlessModeCongestionInfo(info: AimLessModeCongestionInfo?) {

            }
        }
        mAMapNavi.addAMapNaviListener(naviListener)
    }

    /**
     * Ends the trip and returns to an empty planning screen. It stops the engine, hides every
     * navigation panel, clears the addresses and route lines, and resets map rotation and
     * overview.
     */
    private fun cancelRoute() {
        // endPoint is cleared first, so setStartPointWithCurrentPoint below finds no end and does
        // not start a new search.
        endPoint = null
        mAMapNavi.stopNavi()
        mDatabind.returnBtn.visibility = View.VISIBLE
        mDatabind.startNaviBox.visibility = View.GONE
        mDatabind.startAddress.text = null
        mDatabind.endAddress.text = null
        mDatabind.naviTopInfo.visibility = View.GONE
        mDatabind.naviDirverBottomInfo.visibility = View.GONE
        mDatabind.currentRoadName.visibility = View.GONE
        mDatabind.qiuteBikeOrFootRoute.visibility = View.GONE
        mDatabind.searchBox.visibility = View.VISIBLE
        mDatabind.crossImg.visibility = View.GONE
        mDatabind.driveWayView.visibility = View.GONE
        mDatabind.naviSpeed.visibility = View.GONE
        mDatabind.allowRouteSpeed.visibility = View.GONE
        mDatabind.showAllLine.visibility = View.GONE
        // The route lines are cleared and isRoute goes false before the start is reset. After
        // that, long presses and the start-navigation panel work again.
        MapRouteController.clearLineArr(false)
        MapRouteController.isRoute = false
        setStartPointWithCurrentPoint()
        reCalculateRouteForYaw = false
        // 隐藏终点
        MapRouteController.removeEnd()
        mDatabind.mapRouteView.setMapOrientation(0F)
        mDatabind.showAllLineText.text = "全览"
        isShowAllLine = false
        MapRouteController.qiuteShowAllLine()
    }

    /**
     * Resets the screen after a failed plan, as cancelRoute does, but keeps the start and end
     * points and address texts so the user can change mode or one end and try again.
     */
    private fun noResult() {
        // This flag stops taps and scrolls from showing the start-navigation panel for a route
        // that does not exist.
        noResult = true
        mAMapNavi.stopNavi()
        mDatabind.returnBtn.visibility = View.VISIBLE
        mDatabind.startNaviBox.visibility = View.GONE
        mDatabind.naviTopInfo.visibility = View.GONE
        mDatabind.naviDirverBottomInfo.visibility = View.GONE
        mDatabind.currentRoadName.visibility = View.GONE
        mDatabind.qiuteBikeOrFootRoute.visibility = View.GONE
        mDatabind.searchBox.visibility = View.VISIBLE
        mDatabind.crossImg.visibility = View.GONE
        mDatabind.driveWayView.visibility = View.GONE
        mDatabind.naviSpeed.visibility = View.GONE
        mDatabind.allowRouteSpeed.visibility = View.GONE
        mDatabind.showAllLine.visibility = View.GONE
        MapRouteController.clearLineArr(false)
        MapRouteController.removeRoutePaths()
        MapRouteController.isRoute = false

        reCalculateRouteForYaw = false
        // 隐藏终点
        MapRouteController.removeEnd()
        mDatabind.mapRouteView.setMapOrientation(0F)
        mDatabind.showAllLineText.text = "全览"
        isShowAllLine = false
        MapRouteController.qiuteShowAllLine()
    }

    /**
     * Records the travel mode, tints only its icon with the primary colour, and logs a matching
     * analytics event. It does not re-plan; changeSearchType does that afterwards.
     */
    private fun setSearchTypeIcon(id: Int) {
        searchType = id
        mDatabind.routeCar.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
        mDatabind.routeBike.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
        mDatabind.routeWalk.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
        when (id) {
            0 -> {
                MobclickAgent.onEvent(context, "navcar")
                mDatabind.routeCar.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
            }
            1 -> {
                MobclickAgent.onEvent(context, "navbike")
                mDatabind.routeBike.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
            }
            2 -> {
                MobclickAgent.onEvent(context, "navwalk")
                mDatabind.routeWalk.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
            }
        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click in initView.
     */
    inner class ProxyClick {
        /**
         * Starts real navigation on the route the engine has selected, with voice and GPS on. The
         * speed readout is shown and the simulation speed control is hidden.
         */
        fun startRoute() {
            mAMapNavi.startSpeak()
            mAMapNavi.startGPS()
            // Type 1 is GPS navigation; inventedRoute uses type 2 for simulation.
            mAMapNavi.startNavi(1)
            mDatabind.naviSpeed.visibility = View.VISIBLE
            mDatabind.setRouteSpeed.visibility = View.GONE
            MobclickAgent.onEvent(context, "navstart")
        }

        /**
         * Starts simulated navigation for VIP users only and logs the outcome ("success" or
         * "noVip") under one analytics event.
         */
        fun inventedRoute() {
            val map = HashMap<String, Any>()
            val noVipMsg = "模拟导航是会员专属功能，请升级会员后使用！"
            // checkVip gets the message to show when the user is not a VIP; navigation starts only
            // when it returns true.
            if (checkVip(noVipMsg)) {
                mAMapNavi.startSpeak()
                // Simulation does not start GPS. The stored speed is applied right after starting,
                // and changeNaviSpeed can change it while running.
                mAMapNavi.startNavi(2)
                mAMapNavi.setEmulatorNaviSpeed(speed)
                mDatabind.naviSpeed.visibility = View.VISIBLE
                mDatabind.setRouteSpeed.visibility = View.VISIBLE
                map["result"] = "success"
            } else {
                map["result"] = "noVip"
            }
            MobclickAgent.onEventObject(context, "navmoni", map)
        }

        /**
         * Resets the trip state before leaving, so the shared engine is stopped even if this
         * screen is kept.
         */
        fun returnToHome() {
            cancelRoute()
            nav().navigateUp()
        }

        /**
         * Asks for confirmation before ending navigation; cancelling the dialog leaves the trip
         * running.
         */
        fun quiteRoute() {
            AlertDialog.Builder(requireContext())
                .setTitle("温馨提示")
                .setMessage("确定退出当前导航？")
                .setCancelable(true)
                .setPositiveButton("退出") { _, _ ->
                    cancelRoute()
                    // The end-of-trip announcement is queued before stopSpeak, and its second
                    // argument asks for it to be played right away.
                    mAMapNavi.playTTS("本次导航已结束！", true)
                    mAMapNavi.stopSpeak()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create().show()
        }

        /**
         * Changing mode re-plans at once, but only when both ends exist; otherwise the mode and
         * icons stay as they are.
         */
        fun changeSearchType(id: Int) {
            if (startPoint != null && endPoint != null) {
                setSearchTypeIcon(id)
                searchRoute(startPoint!!, endPoint!!)
            } else {
                ToastUtils.showShort("请输入起终点")
            }
        }

        /**
         * Remembers which end the search screen will fill (1 for start, 2 for end) before opening
         * it; createObserver reads the value when the result comes back.
         */
        fun searchAddress(row: Int) {
            searchRouteType = row
            nav().navigateAction(R.id.action_to_routeSearchFragment)
        }

        /**
         * 替换起点与终点
         */
        fun switchPosition() {
            // Builds fresh NaviLatLng copies of both ends before swapping them, so a missing end
            // simply moves to the other side as null.
            val lat = startPoint?.latitude
            val lng = startPoint?.longitude
            val oldStartLat = lat?.let { NaviLatLng(it,lng!!) }
            val lat1 = endPoint?.latitude
            val lng1 = endPoint?.longitude
            val oldEndLat = lat1?.let { NaviLatLng(it,lng1!!) }
            startPoint = oldEndLat
            endPoint = oldStartLat
            val sAddress = mDatabind.startAddress.text.toString()
            mDatabind.startAddress.text = mDatabind.endAddress.text
            mDatabind.endAddress.text = sAddress
            // Re-plans only when both ends exist; then redraws each marker, converting back to
            // WGS84 when needed, or removes the marker for a null end.
            if (startPoint != null && endPoint != null) {
                searchRoute(startPoint!!, endPoint!!)
            }
            // startPoint was checked just above, so the !! and ?. on it here cannot hit null.
            if(startPoint != null){
                if(CacheUtil.getCurrentBaseMap()?.crs == "WGS84"){
                    MapRouteController.setStart(GeoUtil.gcj02_To_Gps84(startPoint?.latitude!!,startPoint?.longitude!!))
                }else{
                    MapRouteController.setStart(GeoPoint(startPoint!!.latitude,startPoint!!.longitude))
                }
            }else{
                MapRouteController.removeStart()
            }
            if(endPoint != null){
                if(CacheUtil.getCurrentBaseMap()?.crs == "WGS84"){
                    MapRouteController.setEnd(GeoUtil.gcj02_To_Gps84(endPoint?.latitude!!,endPoint?.longitude!!))
                }else{
                    MapRouteController.setEnd(GeoPoint(endPoint!!.latitude,endPoint!!.longitude))
                }
            }else{
                MapRouteController.removeEnd()
            }
        }

        /**
         * 地图选点设置起点
         */
        fun addStartWithMap(){
            // Toggles start-picking mode and always turns end-picking off: the first press arms it
            // and tints the icon, a second press cancels both modes.
            if(!isAddMapStart){
                ToastUtils.showShort("点击地图选择起点")
                mDatabind.addStart.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                mDatabind.addEnd.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                isAddMapStart = true
                isAddMapEnd = false
            }else{
                ToastUtils.showShort("已取消选点")
                mDatabind.addStart.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.addEnd.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                isAddMapStart = false
                isAddMapEnd = false
            }
        }

        /**
         * 地图选点设置终点
         */
        fun addEndWithMap(){
            // Mirror of addStartWithMap for the end point; the two modes never stay on together.
            if(!isAddMapEnd){
                ToastUtils.showShort("点击地图选择终点")
                mDatabind.addEnd.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                mDatabind.addStart.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                isAddMapStart = false
                isAddMapEnd = true
            }else{
                ToastUtils.showShort("已取消选点")
                mDatabind.addEnd.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.addStart.imageTintList = AppCompatResources.getColorStateList(appContext, R.color.white)
                isAddMapStart = false
                isAddMapEnd = false
            }
        }

        /**
         * Opens a wheel picker for the simulation speed. Picking a value applies it to the engine
         * right away, updates the readout, and keeps it for the next simulated start.
         */
        fun changeNaviSpeed() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, number ->
                mAMapNavi.setEmulatorNaviSpeed(number.toInt())
                mDatabind.routeSpeed.text = number.toString()
                speed = number.toInt()
            }
            // Offers 10 to 120 km/h in steps of 10, starting at the current speed, which is 50 by
            // default.
            picker.setRange(10, 120, 10)
            picker.setFormatter { "${it} km/h" }
            picker.setDefaultValue(speed)
            picker.setTitle("模拟导航速度")
            picker.show()
        }

        /**
         * Switches between the whole-route overview and following the user, and updates the button
         * label to match.
         */
        fun showAllLine() {
            if (isShowAllLine) {
                isShowAllLine = false
                mDatabind.showAllLineText.text = "全览"
                MapRouteController.qiuteShowAllLine()
            } else {
                isShowAllLine = true
                mDatabind.showAllLineText.text = "退出全览"
                MapRouteController.showAllLine()
            }
        }

        /**
         * Uses the long-pressed point as the start, re-plans if an end exists, closes the panel,
         * and places the start marker.
         */
        fun setStart() {
            // longPressPoint is stored converted to GCJ-02, so the marker below converts it back
            // to WGS84 when the base map needs it.
            startPoint = longPressPoint
            if (endPoint != null) {
                searchRoute(startPoint!!, endPoint!!)
            }
            removeLongPress()
            // longPressPoint is read after removeLongPress, which only clears the marker and panel
            // and leaves the stored point.
            var geoPoint = GeoPoint(longPressPoint!!.latitude, longPressPoint!!.longitude)
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if(currentBaseMap?.crs == "WGS84"){
                geoPoint = GeoUtil.gcj02_To_Gps84(
                    geoPoint.latitude,
                    geoPoint.longitude
                )
            }
            mDatabind.startAddress.text = "地图选点"
            MapRouteController.setStart(geoPoint)
        }

        /**
         * Same as setStart for the end point, except that the long-press panel is closed after the
         * marker is placed.
         */
        fun setEnd() {
            endPoint = longPressPoint
            if (startPoint != null) {
                searchRoute(startPoint!!, endPoint!!)
            }
            var geoPoint = GeoPoint(longPressPoint!!.latitude, longPressPoint!!.longitude)
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if(currentBaseMap?.crs == "WGS84"){
                geoPoint = GeoUtil.gcj02_To_Gps84(
                    geoPoint.latitude,
                    geoPoint.longitude
                )
            }
            mDatabind.endAddress.text = "地图选点"
            MapRouteController.setEnd(geoPoint)
            removeLongPress()
        }
    }

    /**
     * Removes the long-press marker and hides its panel; longPressPoint keeps its last value.
     */
    fun removeLongPress(){
        MapRouteController.removeLongPressMarker()
        mDatabind.longPressBox.visibility = View.GONE
    }

}
