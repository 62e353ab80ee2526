package com.welrivia.app.ui.fragment.home

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebViewAssetLoader
import com.just.agentweb.AgentWeb
import com.welrivia.app.R
import com.welrivia.app.idle
import com.welrivia.app.awaitState
import com.welrivia.app.controller.AndroidInterfaceWeb
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapExploreOverlyController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.signIn
import com.welrivia.app.startBackend
import com.welrivia.app.ui.components.InterestWithLabel
import com.welrivia.app.ui.components.LocalContentWebViewClient
import com.welrivia.app.ui.components.LuopanView
import com.welrivia.app.ui.popup.ChangeLuopan
import com.welrivia.app.ui.popup.MapNavigation
import com.welrivia.app.ui.popup.MapSelect
import com.welrivia.app.ui.popup.WmsOverlayLayer
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay2
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs of the map screen (HomeFragment) run through the controllers and popups its buttons call. */
@RunWith(RobolectricTestRunner::class)
class MapScreenJobsTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var binding: FragmentHomeBinding
    private lateinit var web: AgentWeb
    private val requestHomeViewModel = RequestHomeViewModel()
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        Global.currentMapModel = 1
        Map3dController.destroy()
        MapController.destroy()
        server?.stop()
    }

    /** The map screen as HomeFragment.initView joins it: its binding in the app theme, the 3D page, the controllers. */
    private fun openMapScreen() {
        initAppFoldersAndDatabase()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        binding = FragmentHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        binding.mapView.overlays.clear()
        val assetLoader = WebViewAssetLoader.Builder()
            .setDomain("www.86gis.com")
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(appContext))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(appContext))
            .build()
        val pre3dWeb = AgentWeb.with(activity)
            .setAgentWebParent(binding.threeMapView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setWebViewClient(LocalContentWebViewClient(assetLoader))
            .createAgentWeb()
            .ready()
        web = pre3dWeb.go(Global.threeMapBaseUrl)
        Map3dController.init(web, binding.mapView, pre3dWeb)
        MapCollectionController.init(binding.mapView)
        MapController.init(binding.mapView, binding, requestHomeViewModel, activity)
        idle()
    }


    /** The map catalogue as lazyLoadData fetches it (getMapSource), handled as MapDataResponseHandler does first. */
    private fun loadMapSources() {
        requestHomeViewModel.getMap()
        val data = waitFor { (requestHomeViewModel.mapData.value as? ResultState.Success)?.data }
        CacheUtil.setMapData(data)
        MapController.setMapLayer()
    }

    /** The last JavaScript call the app made on the 3D page. */
    private fun lastJs(): String = shadowOf(web.webView).lastEvaluatedJavascript

    /** The 3D page as the app's asset loader serves it to the WebView. */
    private fun pageText(): String =
        shadowOf(web.webView).webViewClient.shouldInterceptRequest(web.webView, Global.threeMapBaseUrl)!!
            .also { assertEquals("text/html", it.mimeType) }.data.readBytes().decodeToString()

    private fun <T : DialogFragment> show(popup: T): T =
        popup.also { it.show(activity.supportFragmentManager, null); idle() }

    /** The row of a popup's list that shows the text, clicked. */
    private fun clickRow(list: RecyclerView, textId: Int, text: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(textId).text.toString() == text }
        row.performClick()
        idle()
    }

    /** Taps osmdroid's zoom button where the map draws it. */
    private fun tapZoomButton(zoomIn: Boolean) {
        val mapView = binding.mapView
        mapView.draw(Canvas(Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)))
        for (x in 0 until mapView.width step 4) for (y in 0 until mapView.height step 4) {
            val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0)
            if (mapView.zoomController.display.isTouched(event, zoomIn)) {
                assertTrue(mapView.zoomController.onSingleTapConfirmed(event))
                return
            }
        }
        throw AssertionError("no zoom button on the map")
    }

    /** The map opens at the default place, zooms by its button, shows the centre it is moved to and reopens there. */
    @Test
    fun browseTheMap() {
        CacheUtil.openMapDefaultCenter = true
        openMapScreen()
        val mapView = binding.mapView
        assertEquals(Global.defaultZoom, mapView.zoomLevelDouble, 1e-9)
        assertEquals(Global.defaultCenter.latitude, mapView.mapCenter.latitude, 1e-3)

        tapZoomButton(zoomIn = true)
        idle(1000)
        assertEquals(Global.defaultZoom + 1, mapView.zoomLevelDouble, 1e-9)

        // moved; the map's scroll listener (HomeFragment.addListeners) shows and keeps the centre
        mapView.controller.setCenter(GeoPoint(31.2304, 121.4737))
        MapController.setLatLngLabel(binding.latLngLabel)
        val (lng, lat, zoom) = binding.latLngLabel.text.split(",").map { it.toDouble() }
        assertEquals(121.4737, lng, 1e-3)
        assertEquals(31.2304, lat, 1e-3)
        assertEquals(13.0, zoom, 1e-9)

        // full screen (map buttons' mboundView7) and back
        MapController.mapFullScreen()
        assertEquals(View.GONE, binding.mapBtns.root.visibility)
        assertEquals(View.VISIBLE, binding.mapBtnsFullscreen.root.visibility)
        MapController.mapFullScreen()
        assertEquals(View.VISIBLE, binding.mapBtns.root.visibility)

        MapController.destroy()
        openMapScreen()
        assertEquals(31.2304, binding.mapView.mapCenter.latitude, 1e-3)
        assertEquals(13.0, binding.mapView.zoomLevelDouble, 1e-9)
    }

    /** The base maps fetched from the server list in MapSelect; one picked becomes the map's tiles, the road net toggles. */
    @Test
    fun chooseMapSourceAndRoadLayer() {
        server = startBackend()
        openMapScreen()
        loadMapSources()
        val mapView = binding.mapView
        assertEquals("卫星影像_1", mapView.tileProvider.tileSource.name())
        assertTrue(mapView.overlays[0] is TilesOverlay)
        assertEquals(View.VISIBLE, binding.mapBtns.luwangBtn.visibility)

        val popup = show(MapSelect())
        val list = popup.requireView().findViewById<RecyclerView>(R.id.satellite_recyclerview)
        assertEquals(5, list.adapter!!.itemCount)
        clickRow(list, R.id.mapName, "地形图")
        assertEquals("地形图_21", mapView.tileProvider.tileSource.name())
        assertEquals(21, CacheUtil.currentBaseMap!!.id)
        assertFalse(popup.isAdded)

        // the road button (ProxyClick.showRoad) takes the road net off and puts it back
        MapController.showRoadLayer(!CacheUtil.showRoad)
        assertFalse(mapView.overlays.any { it is TilesOverlay })
        assertFalse(CacheUtil.showRoad)
        MapController.showRoadLayer(!CacheUtil.showRoad)
        assertTrue(mapView.overlays[0] is TilesOverlay)
        assertEquals(51, CacheUtil.currentRoadMap!!.id)
    }

    /** The 3D page is loaded from the app's assets with its bridge; switched to 3D, the page's calls move the map. */
    @Test
    fun threeDimensionalMap() {
        server = startBackend()
        openMapScreen()
        loadMapSources()
        val webView = web.webView
        assertEquals(Global.threeMapBaseUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(pageText().contains("jsToAndroidBridge17"))
        val bridge = shadowOf(webView).getJavascriptInterface("jsToAndroidBridge17") as AndroidInterfaceWeb

        // threeMapBtn (ProxyClick.show3d): the screen starts in 2D
        assertEquals(View.GONE, binding.threeMapView.visibility)
        MapController.show3dMap(true)
        Global.currentMapModel = 2
        MapController.show3DControl()
        assertEquals(View.VISIBLE, binding.threeMapView.visibility)

        bridge.initFinish("0")
        assertTrue(lastJs(), lastJs().startsWith("updateMapPosition("))
        // the page moved by the user reports its view
        bridge.setMapPosition("121.4737", "31.2304", "14", "30")
        idle(1000)
        assertEquals(31.2304, binding.mapView.mapCenter.latitude, 1e-3)
        assertEquals(121.4737, binding.mapView.mapCenter.longitude, 1e-3)
        assertEquals(14.0, binding.mapView.zoomLevelDouble, 1e-9)
        assertEquals(-30f, binding.mapView.mapOrientation, 1e-3f)

        // the direction pad (ProxyClick.directionControl(1))
        Map3dController.directionUp()
        assertEquals("directionUp()", lastJs())
    }

    /** WmsOverlayLayer switches a WMS layer (a member's), explore categories and the lat/lng grid onto the map and off again. */
    @Test
    fun overlaysAndGrid() {
        server = startBackend()
        val user = signIn(server!!, "13900000501")
        server!!.setVip(user.token, 2)
        requestHomeViewModel.checkUserLogin()
        CacheUtil.user = awaitState(requestHomeViewModel.checkLoginResult).data
        openMapScreen()
        loadMapSources()
        val mapView = binding.mapView
        // HomeFragment's showLatLingGridEvent observer
        eventViewModel.showLatLingGridEvent.observeInActivity(activity) {
            if (it) MapController.showLatLngGrid() else MapController.hideLatLngGrid()
        }
        // HomeFragment's exploreOverlyResult observer and its explore show and hide observers
        requestHomeViewModel.getExploreOverly()
        val explore = awaitState(requestHomeViewModel.exploreOverlyResult).data
        CacheUtil.exploreOverly = explore
        MapExploreOverlyController.init(mapView, binding, activity)
        MapExploreOverlyController.showExploreOverlyData(explore.data)
        eventViewModel.exploreOverlyShowEvent.observeInActivity(activity, ExploreOverlyAddAction)
        eventViewModel.exploreOverlyHideEvent.observeInActivity(activity) { MapExploreOverlyController.hideExploreOverlyData(it) }

        val popup = show(WmsOverlayLayer())
        val layerSwitch = popup.requireView().findViewById<View>(R.id.overlayLayerList)
            .let { (it as ViewGroup).findViewById<SwitchCompat>(R.id.statusSwitch) }
        layerSwitch.performClick()
        idle()
        val wms = mapView.overlays[1] as TilesOverlay
        assertEquals(2, mapView.overlays.count { it is TilesOverlay })
        assertEquals(62, CacheUtil.selectedOverlayMap.single().id)
        assertTrue(lastJs(), lastJs().startsWith("addWmsLayer("))

        // the categories 名山 and 古镇 on, then 古镇 off: each switch adds or takes away its own places
        popup.requireView().findViewById<View>(R.id.exploreStatusImg).performClick()
        idle()
        val categories = popup.requireView().findViewById<RecyclerView>(R.id.explore_overly_recyclerview)
        fun switchCategory(row: Int, places: Int): List<String> {
            categories.getChildAt(row).findViewById<View>(R.id.statusSwitch).performClick()
            return waitFor { mapView.overlays.filterIsInstance<InterestWithLabel>().map { it.title }.sorted().takeIf { it.size == places } }
        }
        assertEquals(listOf("泰山", "黄山"), switchCategory(0, 2))
        assertEquals(listOf("乌镇", "凤凰古城", "泰山", "黄山"), switchCategory(1, 4))
        assertEquals(listOf("泰山", "黄山"), switchCategory(1, 2))
        // 奇观 on and off again before its photo arrives: its place stays off the map once it does
        categories.getChildAt(2).findViewById<View>(R.id.statusSwitch).apply { performClick(); performClick() }
        repeat(100) { idle(); Thread.sleep(10) }
        assertEquals(2, mapView.overlays.count { it is InterestWithLabel })
        // a place whose photo can't be had is still marked, with the default icon
        explore.data.first { it.explore_id == 1 }.img_url = server!!.url() + "none/photo.png"
        MapExploreOverlyController.addExploreOverly(1)
        waitFor { mapView.overlays.count { it is InterestWithLabel && it.title == "黄山" }.takeIf { it == 2 } }
        // destroy takes the places off the map
        MapExploreOverlyController.destroy()
        assertFalse(mapView.overlays.any { it is InterestWithLabel })

        val gridSwitch = popup.requireView().findViewById<View>(R.id.latLngSwitch)
        gridSwitch.performClick()
        idle()
        assertTrue(mapView.overlays.any { it is LatLonGridlineOverlay2 })

        gridSwitch.performClick()
        popup.requireView().findViewById<ViewGroup>(R.id.overlayLayerList).findViewById<SwitchCompat>(R.id.statusSwitch)
            .performClick()
        idle()
        assertFalse(mapView.overlays.any { it is LatLonGridlineOverlay2 })
        assertFalse(mapView.overlays.contains(wms))
        assertTrue(CacheUtil.selectedOverlayMap.isEmpty())
        assertEquals("removeWmsLayer()", lastJs())
        eventViewModel.showLatLingGridEvent.removeObservers(activity)
    }

    /** LocationBtn (ProxyClick.location, first press) puts my location on the map; the device's fix centres it. */
    @Test
    fun locateMe() {
        shadowOf(appContext as android.app.Application)
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = appContext.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openMapScreen()
        assertTrue(MapController.locationHelper!!.gpsOpen)

        Global.locationType = 0
        Global.firstLocation = true
        MapController.addLocationOverlay()
        MapController.setFollowLocation(CacheUtil.followLocation)
        val overlay = MapController.mLocationOverlay!!
        assertTrue(binding.mapView.overlays.contains(overlay))

        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.5728; longitude = 104.0668; accuracy = 5f; time = System.currentTimeMillis()
        })
        idle(1000)
        assertEquals(30.5728, Global.location.locationLat, 1e-9)
        assertEquals(104.0668, Global.location.locationLng, 1e-9)
        assertEquals(30.5728, overlay.lastFix!!.latitude, 1e-9)
        assertEquals(30.5728, binding.mapView.mapCenter.latitude, 1e-3)
        assertEquals(104.0668, binding.mapView.mapCenter.longitude, 1e-3)
        assertEquals(16.0, binding.mapView.zoomLevelDouble, 1e-9)
        assertEquals(1, Global.locationType)
        // the fix goes to the 3D page too (Map3dController.updateMyLocationPosition), which defines the function called
        assertEquals("toMyLocation('104.0668','30.5728')", lastJs())
        assertTrue(pageText().contains("function toMyLocation(lng, lat)"))
    }

    /** The luopan with the server's dials: shown on the map, turned by the declination, another dial chosen, hidden. */
    @Test
    fun luopan() {
        server = startBackend()
        signIn(server!!, "13900000801")
        openMapScreen()
        requestHomeViewModel.getLuopan()
        // HomeFragment's luopanData observer
        Global.luopanList = waitFor { (requestHomeViewModel.luopanData.value as? ResultState.Success)?.data }

        // compassBtn (ProxyClick.showCompass)
        binding.luopanBtns.root.visibility = View.VISIBLE
        MapController.addLuopanOverlay(binding.luopanBtns.magValueTxt)
        Map3dController.showLuopan(true)
        val luopan = MapController.mLuopanOverlay!!
        assertTrue(binding.mapView.overlays.contains(luopan))
        assertEquals("showLuopan('true')", lastJs())

        // magSwitch (ProxyClick.magSwitchOpen): the dial turns by the magnetic declination of the map's centre
        CacheUtil.luopanMagOpen = true
        binding.mapView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        assertEquals(View.VISIBLE, binding.luopanBtns.magValueTxt.visibility)
        assertTrue(binding.luopanBtns.magValueTxt.text.startsWith("磁偏角："))

        val popup = show(ChangeLuopan())
        val list = popup.requireView().findViewById<RecyclerView>(R.id.luopan_select_recyclerview)
        assertEquals(4, list.adapter!!.itemCount)
        clickRow(list, R.id.luopanTitle, "三元罗盘")
        assertTrue(CacheUtil.defaultLuopanImg.endsWith("img/luopan/2.png"))
        assertEquals("changeLuopan('${CacheUtil.defaultLuopanImg}')", lastJs())
        assertFalse(popup.isAdded)

        // luopanQuit (ProxyClick.hideCompass)
        MapController.removeLuopanOverlay()
        assertFalse(binding.mapView.overlays.any { it is LuopanView })
    }

    /** A long press opens the point panel with the point's coordinates and address; its altitude only for members. */
    @Test
    fun inspectPointByLongPress() {
        server = startBackend()
        openMapScreen()
        loadMapSources()
        Global.location.locationLat = 0.0
        Global.location.locationLng = 0.0

        // the map's longPressHelper (HomeFragment.addListeners) with searchAddressByAmap
        val p = GeoPoint(39.915, 116.404)
        assertEquals(View.GONE, binding.pointInfo.root.visibility)
        Global.longPressGeoPoint = p
        MapController.mapLongClick(p.latitude, p.longitude)
        val gcj = GeoUtil.gps84_To_Gcj02(p.latitude, p.longitude)
        requestHomeViewModel.getPositionAddress("${gcj.longitude},${gcj.latitude}")
        idle()
        assertEquals(View.VISIBLE, binding.pointInfo.root.visibility)
        assertEquals("116.404000,39.915000", binding.pointInfo.tvLngLat.text.toString())
        assertEquals("定位后显示距离", binding.pointInfo.tvDistance.text.toString())
        assertEquals("getAlt('116.404','39.915')", lastJs())
        assertEquals(p, Global.endPoint)
        val address = awaitState(requestHomeViewModel.positionAddress)
        assertTrue(address.isSuccess)
        assertTrue(address.data, address.data.isNotBlank())
        // the 3D page answers getAlt
        (shadowOf(web.webView).getJavascriptInterface("jsToAndroidBridge17") as AndroidInterfaceWeb).getAltResult("52.3")
        idle()
        assertEquals("海拔:会员可见", binding.pointInfo.tvAlt.text.toString())
    }

    /** The point panel's navigation button hands the point to Amap, Baidu or Tencent by an intent. */
    @Test
    fun handPointToAnotherMapApp() {
        openMapScreen()
        Global.endPoint = GeoPoint(39.915, 116.404)
        Global.endName = "天安门"
        val popup = show(MapNavigation().setDestInfo(Global.endPoint, Global.endName))
        popup.requireView().findViewById<View>(R.id.gaode_btn).performClick()
        val amap = shadowOf(activity).nextStartedActivity
        assertEquals("android.intent.action.VIEW", amap.action)
        assertEquals("androidamap", amap.data!!.scheme)
        assertEquals("39.915", amap.data!!.getQueryParameter("dlat"))
        assertEquals("116.404", amap.data!!.getQueryParameter("dlon"))
        assertEquals("天安门", amap.data!!.getQueryParameter("dname"))
        idle()
        assertFalse(popup.isAdded)
    }

    /**
     * The conversions these jobs rest on give the published values (coordtransform's sample point):
     * the Baidu link carries the BD-09 point, a long press's address lookup the GCJ-02 point of the WGS-84 map point.
     */
    @Test
    fun coordinateConversionsGivePublishedValues() {
        openMapScreen()
        val popup = show(MapNavigation().setDestInfo(GeoPoint(39.915, 116.404), "天安门"))
        popup.requireView().findViewById<View>(R.id.baidu_btn).performClick()
        val uri: Uri = shadowOf(activity).nextStartedActivity.data!!
        val (lat, lng) = uri.getQueryParameter("location")!!.split(",").map { it.toDouble() }
        assertEquals(39.92133699351021, lat, 1e-9)
        assertEquals(116.41036949371029, lng, 1e-9)
        val gcj = GeoUtil.gps84_To_Gcj02(39.915, 116.404)
        assertEquals(39.91640428150164, gcj.latitude, 1e-9)
        assertEquals(116.41024449916938, gcj.longitude, 1e-9)
    }
}
