/*
 * Runs the main map screen: it attaches an osmdroid map view and a WebView-based 3D map to a set
 * of shared controllers, loads local and server map data (collections, measurements, interest
 * points, drawn roads, track records, image notes), and turns map taps and button presses into
 * drawing, measuring, route planning, compass, location, sharing and track-recording actions.
 * Global.drawMapDataType decides what a tap or a draw button does, and drawCoordsArrayList holds
 * the points of the shape in progress; the start methods refuse a new shape while it still holds
 * points. When the base map is WGS84, points are converted to GCJ-02 for storage and requests, and
 * route results are converted back for display. Server and app-wide results arrive through
 * LiveData and events observed in createObserver, while the inner ProxyClick class holds the
 * handlers the layouts bind to. A main-thread Handler repeats run() between onResume and onPause
 * to keep the map heading in step with the device.
 */
package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.webkit.WebViewAssetLoader
import com.app.hubert.guide.core.Controller
import com.welrivia.app.controller.ImController
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCacheController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapImgGeograpyhController
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.ApplySigningUtils
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.NetWorkUtils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.explore.ExploreListBean
import com.welrivia.app.data.model.bean.map.AnnouncementDataBean
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.response.DiscoveryTypeResponse
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.ui.components.LocalContentWebViewClient
import com.welrivia.app.ui.popup.DataManage
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.viewmodel.request.RequestIMViewModel
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import com.welrivia.app.viewmodel.request.RequestTrackRecordViewModel
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.tencent.bugly.crashreport.CrashReport
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import kotlin.system.exitProcess
import android.view.View
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.welrivia.app.R
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.controller.MapLocateMeasureDataController
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Color
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import com.welrivia.app.ui.components.MyMarkerView
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineDataSet.Mode
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gyf.immersionbar.ImmersionBar
import androidx.appcompat.content.res.AppCompatResources
import android.os.Build
import android.text.Html
import com.welrivia.app.controller.MapExploreOverlyController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.ui.activity.ExploreWebViewActivity
import com.welrivia.app.ui.activity.MaintenanceActivity
import com.welrivia.app.ui.activity.PayActivity
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.MapNavigation
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import android.text.method.ScrollingMovementMethod
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.data.model.bean.map.CircleFeature
import com.welrivia.app.data.model.bean.map.CircleGeometry
import com.welrivia.app.data.model.bean.map.CircleSymbol
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.ui.components.PolylineWithLabel
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.util.ActivityMessenger
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.github.mikephil.charting.charts.Chart
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.databinding.AlertAddDrawroadMarkerBinding
import com.hjq.permissions.Permission
import com.welrivia.app.ui.popup.SettingDrawRoad
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.LineSymbol
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.PointFeature
import com.welrivia.app.data.model.bean.map.PointGeometry
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import com.welrivia.app.ui.popup.SettingMeasure
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.welrivia.app.ui.popup.SettingDraw
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.content.res.AppCompatResources.getColorStateList
import com.welrivia.app.ui.popup.ChangeLuopan
import com.welrivia.app.ui.popup.MapSelect
import com.welrivia.app.ui.popup.Setting
import com.welrivia.app.ui.popup.AreaSelect
import com.welrivia.app.ui.popup.CameraPhotoSelection
import com.welrivia.app.ui.popup.SettingTrackRoad
import com.welrivia.app.ui.popup.ToolSelect
import com.welrivia.app.ui.popup.WmsOverlayLayer
import androidx.core.os.bundleOf
import com.welrivia.app.core.ext.showLoadingExt
import com.google.android.material.slider.Slider
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.views.overlay.MapEventsOverlay

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(),Runnable {
    /**
     * Serves map configuration, discoveries, announcements, address lookups and route planning;
     * every result it produces is read by an observer registered in createObserver, so a request
     * made before createObserver runs still reaches the screen through LiveData.
     */
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    /**
     * These view models are internal so the helper action classes built in createObserver, which
     * receive this fragment, can call them directly when they delete or show data.
     */
    internal val requestCollectionViewModel: RequestCollectionViewModel by viewModels()
    internal val requestInterestViewModel: RequestInterestViewModel by viewModels()
    internal val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    internal val requestDrawRoadViewModel: RequestDrawRoadViewModel by viewModels()
    internal val requestTrackRecordViewModel: RequestTrackRecordViewModel by viewModels()
    private val requestIMViewModel: RequestIMViewModel by viewModels()
    /**
     * Set by showGuide; each guide page's close button removes the whole guide through it, and the
     * last page's replay button jumps back to page 0 through it.
     */
    private var guideController: Controller? = null
    /**
     * Holds the IO coroutine started by showMapCollectionData; onDestroyView cancels it so the
     * main-thread step that draws locateCollection does not run after the view is gone.
     */
    private var collectionJob: Job? = null
    private var mAgentWeb: AgentWeb? = null
    private var pre3dWeb: AgentWeb.PreAgentWeb? = null
    private var mHandler: Handler? = null
    /**
     * Milliseconds between heading updates in run(); at 20 ms the loop can update the map rotation
     * up to 50 times a second while the fragment is resumed.
     */
    private var delayedTime = 20L
    /**
     * Set only in onDestroy and cleared in onResume; run() checks it before updating and
     * reposting, which ends the loop after destruction.
     */
    private var mStopDrawing = false
    /**
     * Replaced by the IO coroutine in showMapCollectionData and read on the main thread by
     * showMapCollectionLocate once the coroutine switches back.
     */
    internal var locateCollection = ArrayList<MapDataListBean>()
    /**
     * Shared point buffer for collection, measurement and road drawing; its size drives which
     * bottom buttons show, and an empty list is the test every draw-start handler uses before it
     * allows a new shape.
     */
    private val drawCoordsArrayList = ArrayList<GeoPoint>()
    private var discoveryImg = ""
    /**
     * One entry per road segment: drawDrawRoadOnMap and the route observer append,
     * drawDrawRoadRevoke drops the last, and drawDrawRoadSuccess serialises the whole list to JSON
     * and clears it.
     */
    private val drawRoadSaveData = ArrayList<DrawRoadCoordsBean>()
    /**
     * Filled by the marker description dialog; the next segment built in addSearchRoad or the
     * route observer copies it into its bean and resets it to empty, so a description is attached
     * to one segment only.
     */
    private var drawRoadMarkerDes= ""
    /**
     * The road last picked through clickDrawRoadEvent; the edit, delete, hide and elevation
     * buttons on the road info panel all act on it.
     */
    internal var editorDrawRoadWithLabel:DrawRoadWithLabel? = null
    /**
     * Category id sent with a new discovery; set to the first category when the add view opens and
     * changed by changeDiscoveryType.
     */
    private var discoveryType  =  0
    /**
     * Parallel to elevationCoordsArrayList: index i holds the distance along the road for sampled
     * point i, and its elevation is filled in later by getElevationsEvent.
     */
    private var elevationBeanArr = ArrayList<ElevationPointsBean>()
    private var elevationCoordsArrayList = ArrayList<GeoPoint>()
    /**
     * Kept so showDataManage can dismiss an open data manager before showing a fresh one.
     */
    private var mapDataManage: DataManage? = null
    /**
     * Null until discoveryTypeResult succeeds; the add-discovery view is only opened once it holds
     * entries, which keeps changeDiscoveryType's non-null assertions from being reached early.
     */
    private var discoveryTypeData: ArrayList<DiscoveryTypeResponse>? = null
    /**
     * Records which controller owns the drag in progress: 1 routes quit and save to the collection
     * controller, 2 to the measure controller, 3 to the interest controller, and 0 means no drag
     * is open.
     */
    private var rewriteType = 0
    /**
     * Set by the announcement observer, which also shows the announcement button; showAnnouncement
     * dereferences it, so the button only appears once this has a value.
     */
    private var announcementMsg: AnnouncementDataBean? = null
    /**
     * Remembers which vote button was pressed, 1 for up and 0 for down, so the discoveryVote
     * observer knows which counter and icon to update.
     */
    private var voteValue = 0
    /**
     * Travel mode for the next road segment: 0 draws a straight segment, 1 car, 2 bike and 3 walk
     * request a planned route, as chosen in addSearchRoad.
     */
    private var drawRoadType = 0
    private var exploreOverlyList = ArrayList<ExploreListBean>()

    override fun initView(savedInstanceState: Bundle?) {

        // Starts the map view with no overlays before the controllers and the tap-handling overlay
        // added in addListeners put theirs on it.
        mDatabind.mapView.overlays.clear()
        // Each binding gets a separate ProxyClick instance, and ProxyClick's toggle flags are per
        // instance, so the compass toggles keep their state only in the instance bound to
        // luopanBtns.
        mDatabind.click = ProxyClick()
        mDatabind.mapBtns.click = ProxyClick()
        mDatabind.mapAddCollection.click = ProxyClick()
        mDatabind.mapRewriteCollection.click = ProxyClick()
        mDatabind.mapAddMeasure.click = ProxyClick()
        mDatabind.mapBtnsFullscreen.click = ProxyClick()
        mDatabind.mapSendLocateBtn.click = ProxyClick()
        mDatabind.directionControl.click = ProxyClick()
        mDatabind.mapAddDrawRoad.click = ProxyClick()
        mDatabind.luopanBtns.click = ProxyClick()
        mDatabind.trackBtns.click = ProxyClick()

        // Restores the 20 ms loop period each time the view is built.
        delayedTime = 20L

        // Requests to the configured domain under /assets/ and /res/ are served from the app's
        // assets and resources instead of the network. The domain is set first: webkit 1.4's
        // Builder gives each path handler the domain set when it is added.
        val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
            .setDomain("www.86gis.com")
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(appContext))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(appContext))
            .build()
        // The client is handed the asset loader, so local asset and resource URLs on the 3D page
        // are answered by the loader built above.
        val webViewClient: WebViewClient = LocalContentWebViewClient(assetLoader)

        // Places the 3D page's WebView inside threeMapView filling its parent; ready() returns the
        // prepared wrapper, which is kept in pre3dWeb because Map3dController receives it too.
        pre3dWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mDatabind.threeMapView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
        // Loading the page URL here gives mAgentWeb, whose WebView settings are changed next and
        // which Map3dController uses to talk to the page.
        mAgentWeb = pre3dWeb?.go(Global.threeMapBaseUrl)

        // File and content access are switched on for the 3D page's WebView after the URL has been
        // handed to it.
        mAgentWeb?.agentWebSettings?.webSettings?.allowFileAccess = true
        mAgentWeb?.agentWebSettings?.webSettings?.allowContentAccess = true

        // Every controller is given the same map view; the 3D controller also gets both web
        // wrappers so it can mirror 2D map moves into the 3D page.
        Map3dController.init(mAgentWeb, mDatabind.mapView, pre3dWeb)

        MapCollectionController.init(mDatabind.mapView)

        MapDrawRoadController.init(mDatabind.mapView)

        MapMeasureController.init(mDatabind.mapView)

        MapImgGeograpyhController.init(mDatabind.mapView,mDatabind,requireContext())

        // The interest controller also receives the binding and its request view model, so it can
        // update views and start network requests itself.
        MapInterestController.init(
            mDatabind.mapView,
            mDatabind,
            requestInterestViewModel,
            requireContext()
        )

        MapTrackRecordController.init(mDatabind.mapView,mDatabind)

        // MapController is given the home request view model, so several of its actions can start
        // home requests whose results land in this fragment's observers.
        MapController.init(
            mDatabind.mapView,
            mDatabind,
            requestHomeViewModel,
            requireContext()
        )
        ImController.init(
            mDatabind.mapView,
            mDatabind
        )

        MapCacheController.init(mDatabind.mapView)

        // Created before addListeners and before onResume posts run(), which relies on mHandler to
        // schedule each pass on the main thread.
        mHandler = Handler(Looper.getMainLooper())
        // Listeners are attached after every controller has been initialised, because the handlers
        // call straight into those controllers.
        addListeners()

        // Runs after the controllers are ready, since imported data has to be drawn onto the map.
        MapController.importDataFromUri()

        // Without a network connection, show the locally stored map data
        if(!NetWorkUtils.isConnected(requireContext())){
            // With no connection these local loaders are called here; each of them also starts its
            // server request, which then fails or returns later.
            showMapCollectionData()
            showMapMeasureData()
            showImgGeographyData()
            showMapInterest()
            showMapDrawRoad()
            showMapTrackRoad()
        }

        // Tags crash reports with the cached user's id, or with the string "0" when nobody is
        // cached.
        if(CacheUtil.getUser()!=null){
            CrashReport.setUserId(requireContext(), CacheUtil.getUser()!!.id.toString())
        }else{
            CrashReport.setUserId(requireContext(), "0")
        }

        // Exit when the app's signature does not match the expected one
        var signing = ApplySigningUtils.getRawSignatureStr(requireContext(), "com.welrivia.app")
        // The signature string is lowercased before comparison, and a null result also differs
        // from the constant, so the process exits in that case as well.
        if (signing?.lowercase() != "0b54bb2baf8f6be1b8ff36fcaf92712a") {
            exitProcess(1)
        }
        // The store update check runs only when the cached updateAppTips setting is on.
        if(CacheUtil.updateAppTips){
            JosApps.getAppUpdateClient(context)
                .checkAppUpdate(context, object : CheckUpdateCallBack {
                    override fun onUpdateInfo(intent: Intent?) {
                        val bundle = intent
                        if (bundle != null) {
                            // The update info is read from the intent extra under this key and
                            // cast to ApkUpgradeInfo before its version code is compared.
                            val updateInfo = bundle.getSerializableExtra("updatesdk_update_info")
                            if (updateInfo != null) {
                                val info = updateInfo as ApkUpgradeInfo
                                // Show the update dialog only when the store has a newer version code
                                if (38 < info.versionCode_) {
                                    JosApps.getAppUpdateClient(context).showUpdateDialog(context, info, true)
                                }
                            }
                        }
                    }

                    override fun onMarketInstallInfo(intent: Intent?) {

                    }

                    override fun onMarketStoreError(p0: Int) {

                    }

                    override fun onUpdateStoreError(p0: Int) {

                    }
                })
        }


    }

    /**
     * Builds a ten-page guide that highlights the main map buttons one by one, placing each tip
     * next to its button with the button's on-screen position; pages using the left layout are
     * shifted 100 px right and those using the right layout 100 px left. The label "guide" with
     * alwaysShow(false) lets the guide library show it once per label, and showGuideEvent resets
     * that label before calling here so it can be shown again. Every close button removes the
     * guide through guideController, and the last page's replay button returns to page 0.
     */
    private fun showGuide() {
        guideController = NewbieGuide.with(requireActivity())
            .setLabel("guide")
            .alwaysShow(false)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(mDatabind.mapBtns.mapResourceBtn)
                    .setEverywhereCancelable(false)
                    .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                    .setOnLayoutInflatedListener { view, controller ->
                        view?.findViewById<TextView>(R.id.displayTxt)?.text =
                            "点击此处可以查看和选择图源,管理自定义图源"
                        // getLocationOnScreen fills index 0 with x and index 1 with y; only y is
                        // used, so each tip lines up vertically with its highlighted button.
                        val intArray = IntArray(2)
                        mDatabind.mapBtns.mapResourceBtn.getLocationOnScreen(intArray)
                        view?.x = 100f
                        view?.y = intArray[1] + 1f
                        view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                            guideController?.remove()
                        }
                    })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.layerBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处可以添加叠加层数据"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.layerBtn.getLocationOnScreen(intArray)
                    view?.x = 100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.folderBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处可以标注，测量，兴趣点，轨迹等数据管理"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.folderBtn.getLocationOnScreen(intArray)
                    view?.x = 100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.controllerBtns)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_left, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处可以进行地图标注，测量，路线规划，轨迹记录，导航等"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.controllerBtns.getLocationOnScreen(intArray)
                    view?.x = 100f
                    // This tip is placed 200 px below the top of the controller button group
                    // instead of 1 px, so it sits lower than the other tips.
                    view?.y = intArray[1] + 200f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.luwangBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处显示和隐藏路网"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.luwangBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.threeMapBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text = "点击此处进行2D和3D地图切换"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.threeMapBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.historyBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text =
                        "点击此处可以查看历史影像地图，前提是在图源中已经添加过历史影像地图图源"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.historyBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.streetBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text =
                        "点击此处可以查看街景地图，全球街景需要添加自定义图源"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.streetBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.compassBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_right, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view?.findViewById<TextView>(R.id.displayTxt)?.text =
                        "点击此处可以使用罗盘"
                    val intArray = IntArray(2)
                    mDatabind.mapBtns.compassBtn.getLocationOnScreen(intArray)
                    view?.x = -100f
                    view?.y = intArray[1] + 1f
                    view.findViewById<View>(R.id.closeIv).setOnClickListener { v ->
                        guideController?.remove()
                    }
                })
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(mDatabind.mapBtns.userBtn)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide_bottom, R.id.btnIv)
                .setOnLayoutInflatedListener { view, controller ->
                    view.findViewById<View>(R.id.replayIv).setOnClickListener { v ->
                        guideController?.showPage(0)
                    }
                }).show()
    }

    /**
     * 展示地图采集数据
     */
    internal fun showMapCollectionData() {
        // Local collections are read on an IO thread, then drawing switches to the main thread
        // because showMapCollectionLocate touches map overlays.
        collectionJob = CoroutineScope(Dispatchers.IO).launch {
            locateCollection = MapDataController.getAllLocateCollection()
            withContext(Dispatchers.Main) {
                showMapCollectionLocate()
            }
        }
        // The server request starts at once without waiting for the local load; its result is
        // drawn by the showCollectionResult observer.
        requestCollectionViewModel.getAllShowCollection()
    }

    /**
     * 展示影像地理信息数据
     */
    internal fun showImgGeographyData() {
        // loadImgGeographyData runs on an IO coroutine that is not stored, so it is not cancelled
        // with the view.
        CoroutineScope(Dispatchers.IO).launch {
            loadImgGeographyData()
        }
    }

    /**
     * 展示地图测量数据
     */
    internal fun showMapMeasureData() {
        // The local measure store is initialised before it is read, then local measurements are
        // drawn before the server list is requested.
        MapLocateMeasureDataController.initMeasure()
        MapMeasureController.showLocateMeasureData(MapLocateMeasureDataController.getAllLocateMeasure())
        requestMeasureViewModel.getAllShowMeasure()
    }

    /**
     * 展示兴趣点
     */
    internal fun showMapInterest() {
        MapLocateInterestDataController.initInterest()

        /**
         * 先展示本地数据，更新UI
         */
        MapInterestController.showLocateInterestData(
            MapLocateInterestDataController
                .getAllLocateInterest()
        )

        /**
         * 后续从网络中再去更新兴趣点数据
         */
        requestInterestViewModel.getAllShowInterest()
    }

    /**
     * 展示地图画笔路线数据
     */
    internal fun showMapDrawRoad() {
        MapLocateDrawRoadDataController.initDrawRoad()
        /**
         * 先展示本地数据，更新UI
         */
        MapDrawRoadController.showLocateDrawRoadData(
            MapLocateDrawRoadDataController
                .getAllLocateDrawRoad()
        )
        /**
         * 后续从网络中再去更新画笔路线数据
         */
        requestDrawRoadViewModel.getAllShowDrawroad()
    }

    /**
     * 展示地图轨迹路线数据
     */
    internal fun showMapTrackRoad() {
        // Local track records are handled first; the server list arrives through
        // trackRecordShowListResult.
        MapTrackRecordController.dealTrackRecordLocalData()
        requestTrackRecordViewModel.getTrackRecordShowList()
    }

    override fun onDestroyView() {
        // Cancels the collection load so its main-thread step cannot draw onto a view that no
        // longer exists.
        collectionJob?.cancel()
        collectionJob = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // dismissLoading resolves to the empty override at the bottom of this class, so this call
        // does nothing here.
        dismissLoading()
        super.onDetach()
    }

    /**
     * 初始化绘制海拔走势图
     * @param elevationPoint ArrayList<ElevationPointsBean>
     */
    private fun setElevationGraph(elevationPoint: ArrayList<ElevationPointsBean>) {
        // 获取海拔值最大及最小
        var maxY = 10000.00f
        // After the loop, maxY holds the lowest elevation (capped at 10000) and minY the highest
        // (floored at 0). For points with y = 50, 80 and 120, maxY ends at 50 and minY at 120.
        var minY = 0.00f
        for (i in elevationPoint) {
            // 获取最小海拔值
            if (maxY > i.y) {
                maxY = i.y
            }
            // 获取最大海拔值
            if (minY < i.y) {
                minY = i.y
            }
        }

        // Clears the previous chart, then sets a white background, touch, drag, scale and pinch
        // zoom, and a marker view that draws values inside the chart's bounds.
        with(mDatabind.chart) {
            //清空上次的数据
            clear()
            setBackgroundColor(Color.WHITE)
            // 不显示图表的说明
            description.isEnabled = false

            // 可以触摸
            setTouchEnabled(true)

            // X轴方向可移动
            setDragEnabled(true)
            // 是否可以缩放
            setScaleEnabled(true)
            setDrawGridBackground(true)

            //设置是否可以扩大和缩小
            setPinchZoom(true)

            //设置marker
            val mv: IMarker = MyMarkerView(this@HomeFragment.context, R.layout.custom_marker_view)
            (mv as MyMarkerView).chartView =
                mDatabind.chart // For bounds control
            marker = mv
        }

        val xAxis: XAxis
        val leftAxis: YAxis
        with(mDatabind.chart) {
            // 折线图 X/Y 轴
            xAxis = this.xAxis
            leftAxis = axisLeft
            axisRight.isEnabled = false

            // The axis top is 1.2 times the highest elevation and the bottom is the lowest minus
            // 0.2 times the highest. For lowest 50 and highest 120 this gives a range from 26 to
            // 144 metres.
            val maxA = 1.2f * minY
            leftAxis.axisMaximum = maxA

            val minA = maxY - 0.2f * minY
            leftAxis.axisMinimum = minA
        }
        //距离前面的轴刻度
        val ll1 = LimitLine(0f, "距离(米)→")
        ll1.lineWidth = 0f
        ll1.labelPosition = LimitLabelPosition.RIGHT_TOP
        ll1.textSize = 10f
        //海拔表示
        val ll2 = LimitLine(leftAxis.axisMinimum, "↑海拔(米)")
        //设置线条
        ll2.lineWidth = 0f
        ll2.labelPosition = LimitLabelPosition.LEFT_TOP
        ll2.textSize = 10f
        //最大海拔表示
        val ll3 = LimitLine(minY, "最大海拔")
        //设置线条
        ll3.lineWidth = 2f
        ll3.labelPosition = LimitLabelPosition.RIGHT_TOP
        ll3.textSize = 10f
        //最小海拔表示
        val ll4 = LimitLine(maxY, "最小海拔")
        //设置线条
        ll4.lineWidth = 2f
        ll4.labelPosition = LimitLabelPosition.RIGHT_TOP
        ll4.textSize = 10f
        //设置最大海拔和最小海拔展示在走势图之下
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        // Clears the axis lines from any earlier call before ll1 to ll4 are added again.
        leftAxis.removeAllLimitLines()
        xAxis.removeAllLimitLines()
        leftAxis.addLimitLine(ll3)
        leftAxis.addLimitLine(ll4)
        xAxis.addLimitLine(ll1)
        leftAxis.addLimitLine(ll2)

        //设置动画效果
        mDatabind.chart.animateX(100)
        val llXAxis: Legend = mDatabind.chart.legend
        //线条的类型
        llXAxis.form = Legend.LegendForm.LINE
        //设置数据
        setData(elevationPoint)
        //设置图表刷新
        mDatabind.chart.fitScreen()
        mDatabind.chart.invalidate()
    }

    /**
     * 设置数据
     * @param elevationPoint ArrayList<ElevationPointsBean>
     */
    private fun setData(elevationPoint: ArrayList<ElevationPointsBean>) {
        // Each point becomes an entry with distance along the route as x and elevation as y.
        val entries = ArrayList<Entry>()
        for (i in elevationPoint) {
            entries.add(Entry(i.x, i.y))
        }
        val set: LineDataSet
        // When the chart already holds a dataset, only its values are replaced and the chart
        // notified, so the style set below is kept from the first build.
        if (mDatabind.chart.data != null && (mDatabind.chart.data as LineData).dataSetCount > 0) {
            set = (mDatabind.chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set.values = entries
            set.mode = Mode.HORIZONTAL_BEZIER
            set.notifyDataSetChanged()
            (mDatabind.chart.data as LineData).notifyDataChanged()
            mDatabind.chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set = LineDataSet(entries, "海拔走势图")
            set.setDrawIcons(false)
            //设置折线的样式
            //设置折线为贝塞尔曲线
            set.mode = Mode.HORIZONTAL_BEZIER
            set.color = Color.parseColor("#17abe3")
            set.setCircleColor(Color.parseColor("#17abe3"))
            set.lineWidth = 1f
            set.circleRadius = 1f
            //数据点圆圈不绘制中心空洞
            set.setDrawCircleHole(false)
            set.formLineWidth = 1f
            set.formSize = 15f
            set.valueTextSize = 0f
            set.setDrawFilled(true)
            set.fillFormatter =
                IFillFormatter { _, _ -> mDatabind.chart.axisLeft.axisMinimum }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set) // add the data sets
            // create a data object with the data sets
            val data = LineData(dataSets)
            // 设置数据
            mDatabind.chart.data = data
        }
    }

    override fun onResume() {
        // Reapplies the system bar style each time the screen returns to the front.
        ImmersionBar.with(this).init()
        mStopDrawing = false
        // 开启循环任务
        mHandler?.removeCallbacks(this)
        mHandler?.postDelayed(this, delayedTime)
        // 恢复位置分享
        if (Global.isShareLocation) {
            // Location sharing and IM location picking are both restored from global flags, so
            // they continue after returning from another screen.
            startShareLocation()
        }
        // 恢复IM位置分享
        if (Global.isSendLocate) {
            startSendImLocate()
        }
        // The home search icon is tinted white on every resume.
        mDatabind.mapBtns.searchBtnHome.imageTintList =
            AppCompatResources.getColorStateList(appContext, R.color.white)
        // 设置地图发现数据
        if (Global.openDiscoveryData != null && mDatabind.discoveryView.root.visibility != View.VISIBLE) {
            // 修改地图全屏模式
            MapController.mapFullScreen()
            mDatabind.mapBtnsFullscreen.root.visibility = View.GONE
            mDatabind.discoveryView.root.visibility = View.VISIBLE
            setDiscoveryData(Global.openDiscoveryData!!)
        } else if (Global.openDiscoveryData != null && mDatabind.discoveryView.root.visibility == View.VISIBLE) {
            // 地图发现视图已显示时同步数据
            setDiscoveryData(Global.openDiscoveryData!!)
        } else if (mDatabind.discoveryView.root.visibility == View.VISIBLE && Global.openDiscoveryData == null) {
            // 没有地图发现数据时隐藏地图发现视图
            hideDiscoveryView()
        }

        // 数据管理分享与收藏
        if (Global.switchLeftFragmentType != -1) {
            val pc = ProxyClick()
            pc.showDataManage()
        }
        super.onResume()
    }

    override fun onPause() {
        mHandler?.removeCallbacks(this)
        super.onPause()
    }

    /**
     * 显示地图发现view数据
     * @param data DiscoveryListBean
     */
    private fun setDiscoveryData(data: DiscoveryListBean) {
        // Also stores the bean as the current discovery, which the vote, next and previous buttons
        // read.
        Global.openDiscoveryData = data
        with(mDatabind.discoveryView) {
            discoveryTitle.text = data.description
            tvTitle.text = data.description
            tvPosition.text = data.address
            tvSeeTiems.text = data.views.toString()
            tvThumbCount.text = data.up_vote.toString()
            tvCaiCount.text = data.down_vote.toString()
            // create_time is in seconds and is multiplied by 1000 to get milliseconds for
            // formatting; 1700000000 becomes 1700000000000.
            tvTime.text = DatetimeUtil.formatDate(
                data.create_time * 1000L,
                DatetimeUtil.DATE_PATTERN
            )
            // vote 1 marks the up button orange, -1 the down button, 0 clears both; any other
            // value leaves the tints from the previous discovery.
            when (data.vote) {
                1 -> {
                    // 个人已点赞
                    llDianzan.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.orange)
                    llDianzan.setTextColor(Color.parseColor("#efb336"))
                    llCai.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llCai.setTextColor(Color.parseColor("#FFFFFFFF"))
                }

                0 -> {
                    // 未点赞也未踩
                    llDianzan.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llDianzan.setTextColor(Color.parseColor("#FFFFFFFF"))
                    llCai.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llCai.setTextColor(Color.parseColor("#FFFFFFFF"))
                }

                -1 -> {
                    // 个人已点踩
                    llDianzan.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.white)
                    llDianzan.setTextColor(Color.parseColor("#FFFFFFFF"))
                    llCai.iconTint =
                        AppCompatResources.getColorStateList(appContext, R.color.orange)
                    llCai.setTextColor(Color.parseColor("#efb336"))
                }
            }
        }
    }

    private fun hideDiscoveryView() {
        // 修改地图全屏模式
        MapController.mapFullScreen()
        mDatabind.discoveryView.root.visibility = View.GONE
        Global.openDiscoveryData = null
    }

    /**
     * 地图发现赛道类型
     */
    private fun changeDiscoveryType() {
        // Builds the dialog choices from the loaded categories and preselects the one whose name
        // matches the current label, falling back to index 0 when none matches.
        val select = arrayOfNulls<CharSequence>(discoveryTypeData!!.size)
        var index = 0
        for (i in 0 until discoveryTypeData!!.size) {
            select[i] = discoveryTypeData!![i].category_name
            if (mDatabind.discoveryTypeText.text == select[i]) {
                index = i
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("地图发现类型选择")
            .setSingleChoiceItems(select, index) { dialog, which ->
                discoveryType = discoveryTypeData!![which].cid
                mDatabind.discoveryTypeText.text = discoveryTypeData!![which].category_name
                dialog.dismiss()
            }
            .show()
    }

    /**
     * 发布地图发现
     */
    private fun addDiscovery() {
        // An empty description stops the submission before the loading indicator or the
        // screenshot.
        if (mDatabind.discoveryDes.text.toString().isEmpty()) {
            ToastUtils.showLong("请输入地图发现描述")
        } else {
            showLoading("提交中...")
            // 截图
            val discoveryBitmap = Utils.createViewBitmap(mDatabind.mapView)
            if (discoveryBitmap != null) {
                // The cover is kept as a base64 PNG data URL until the address observer submits
                // it.
                discoveryImg = "data:image/png;base64," + Utils.bitmaptoString2(discoveryBitmap)
                val discoveryPoint = GeoPoint(
                    mDatabind.mapView.mapCenter.latitude,
                    mDatabind.mapView.mapCenter.longitude
                )
                var discoveryPoint2 =
                    GeoPoint(discoveryPoint.latitude, discoveryPoint.longitude)
                //经纬度二次纠正
                val curBaseMap = CacheUtil.currentBaseMap
                // On a GCJ-02 base map the centre is converted to WGS84 before the address lookup;
                // other base maps send the centre unchanged.
                if (curBaseMap?.crs == "GCJ02") {
                    val dis_pt2 = GeoUtil.gcj02_To_Gps84(
                        discoveryPoint.latitude, discoveryPoint.longitude
                    )
                    discoveryPoint2 = dis_pt2
                }
                // The location is sent as "longitude,latitude"; the discoveryAddress observer then
                // submits the discovery with the map centre, zoom, cover, description and
                // category.
                requestHomeViewModel.getDiscoveryAddress(
                    "${discoveryPoint2.longitude},${discoveryPoint2.latitude}"
                )
            } else {
                // Calls the base class's dismissLoading directly, because this class overrides it
                // with an empty body.
                super.dismissLoading()
                ToastUtils.showLong("截取地图发现封面失败，请重试")
            }
        }
    }

    private fun addListeners() {

        // Hiding the graph also clears Global.getElevations through hideElevationImg.
        mDatabind.hideElevation.setOnClickListener{
            hideElevationImg()
        }

        // fitScreen resets zoom and pan on the elevation chart.
        mDatabind.resetElevation.setOnClickListener{
            mDatabind.chart.fitScreen()
        }

        mDatabind.saveElevation.setOnClickListener{
            saveElevationImg()
        }

        mDatabind.changeDiscoveryTypeView.setOnClickListener{
            changeDiscoveryType()
        }

        mDatabind.addDiscoveryBtn.setOnClickListener{
            addDiscovery()
        }

        mDatabind.closeAddDiscoveryBtn.setOnClickListener{
            mDatabind.addDiscoveryView.visibility=View.GONE
        }

        // Without a token a login dialog opens once, guarded by its tag; with a token the
        // add-discovery view opens only when categories are loaded, defaulting to the first one.
        mDatabind.discoveryView.llJietu.setOnClickListener{
            if(CacheUtil.token==""){
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }else if(discoveryTypeData!=null){
                mDatabind.addDiscoveryView.visibility=View.VISIBLE
                discoveryType=discoveryTypeData!![0].cid
                mDatabind.discoveryDes.text.clear()
                mDatabind.discoveryTypeText.text= discoveryTypeData!![0].category_name
            }
        }

        // The history view needs a default history map and membership; with no default map a guide
        // tip points to the map source button. Every press records an analytics event with the
        // result and origin.
        mDatabind.mapBtns.historyBtn.setOnClickListener{
            val eventMap = HashMap<String, String>()
            if(CacheUtil.currentDefaultHistoryMap!=null){
                if(checkVip("历史影像地图为会员专享，请升级会员后使用！")){
                    eventMap["result"]="success"
                    MapController.toHistoryPage(CacheUtil.currentDefaultHistoryMap!!)
                }else{
                    eventMap["result"]="noVip"
                }
            }else{
                eventMap["result"]="noMap"
                NewbieGuide.with(requireActivity())
                    .setLabel("history")
                    .alwaysShow(true)
                    .addGuidePage(
                        (GuidePage.newInstance()
                            .addHighLight(mDatabind.mapBtns.mapResourceBtn as View)
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.view_guide_tips, R.id.closeIv)
                            .setOnLayoutInflatedListener { view, controller ->
                                val displayTxt = view?.findViewById<TextView>(R.id.displayTxt)
                                displayTxt?.text="您还未添加历史影像地图,请点击此处在历史影像管理中添加历史影像图源。"
                                val location = IntArray(2)
                                mDatabind.mapBtns.mapResourceBtn.getLocationOnScreen(location)
                                //定位tips
                                if (view != null) {
                                    view.x = 100f
                                }
                                if (view != null) {
                                    view.y = location[1] + 1f
                                }
                            }
                            )
                    ).show()
            }
            eventMap["from"]="home"
            MobclickAgent.onEventObject(context, "history", eventMap as Map<String, String>?)
        }

        mDatabind.discoveryView.discoveryBackBtn.setOnClickListener{
            hideDiscoveryView()
        }

        // Votes need a login; otherwise voteValue records the choice for the discoveryVote
        // observer and the vote is sent for the current discovery's id.
        mDatabind.discoveryView.llDianzan.setOnClickListener {
            if(CacheUtil.token==""){
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }else{
                voteValue=1
                requestHomeViewModel.discoveryVote( Global.openDiscoveryData!!.id,1)
            }
        }

        mDatabind.discoveryView.llCai.setOnClickListener {
            if(CacheUtil.token==""){
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            }else{
                voteValue=0
                requestHomeViewModel.discoveryVote( Global.openDiscoveryData!!.id,0)
            }
        }


        // The next and previous arrows ask the server for the discovery after or before the
        // current one; the discoveryData observer shows it and moves the map.
        mDatabind.discoveryView.ivRight.setOnClickListener{
            requestHomeViewModel.getNextDiscovery(Global.openDiscoveryData!!.id)

        }

        mDatabind.discoveryView.ivLeft.setOnClickListener{
            requestHomeViewModel.getPreDiscovery(Global.openDiscoveryData!!.id)
        }




        // Resets the 2D map, the direction button and the 3D map to north-up, then logs an
        // analytics event.
        mDatabind.directionBtn.setOnClickListener{
            mDatabind.mapView.setMapOrientation(0f)
            mDatabind.directionBtn.rotation=0f
            Map3dController.updateMapOrientation(0.0)
            MobclickAgent.onEvent(context, "resetdirection")
        }

        // The announcement button is only made visible once an announcement has been loaded.
        mDatabind.mapBtns.announcement.setOnClickListener {
            showAnnouncement()
        }

        // The slider value is passed to the compass overlay as an integer alpha; resetCompass sets
        // the slider to 100.
        mDatabind.luopanBtns.opacitySlider.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            MapController.mLuopanOverlay?.setAlpha(value.toInt())
        })

        // Rotates the cross line view on the 2D map and in the 3D page by the slider value in
        // degrees and shows that value in the label.
        mDatabind.luopanBtns.crossLineSlider.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            mDatabind.luopanBtns.tianxinxianView.rotation=value
            mDatabind.luopanBtns.luopanRotateValueTxt.text="旋转"+value.toString()+"°"
            Map3dController.updateCrossLineRotate(value)
        })

        // This slider rotates the 2D map and the direction button together.
        mDatabind.luopanBtns.mapRotationBtn.addOnChangeListener { slider, value, fromUser ->
            mDatabind.mapView.setMapOrientation(value)
            mDatabind.directionBtn.rotation=value
        }

        //拦截点击，避免穿透到地图
        mDatabind.pointInfo.root.setOnClickListener { }


        //添加事件
        mDatabind.mapView.addMapListener(object : MapListener {
            // On every scroll the coordinate label is refreshed, the road dash line follows the
            // centre while drawing roads, and the centre and rotation are copied into
            // Global.location for other code to read.
            override fun onScroll(event: ScrollEvent): Boolean {
                MapController.setLatLngLabel(mDatabind.latLngLabel)
                if(Global.drawMapDataType==8){
                    MapDrawRoadController.setDrawRoadDashLinePoints(GeoPoint(mDatabind.mapView.mapCenter.latitude,mDatabind.mapView.mapCenter.longitude))
                }
                val rotation=mDatabind.mapView.mapOrientation
                mDatabind.directionBtn.rotation=rotation
                Global.location.mapCenterLat=mDatabind.mapView.mapCenter.latitude
                Global.location.mapCenterLng=mDatabind.mapView.mapCenter.longitude
                Global.location.mapRotation=rotation
                // While the 3D view is hidden, the 3D page still receives the negated rotation and
                // new position so it matches the 2D map when shown.
                if(mDatabind.threeMapView.visibility!=View.VISIBLE){
                    Map3dController.updateMapOrientation(-rotation.toDouble())
                    Map3dController.updateMapPosition()
                }

                // Returning false leaves the event for other map listeners.
                return false
            }

            // Zooming refreshes the coordinate label and the road dash line the same way a scroll
            // does, without syncing rotation or position.
            override fun onZoom(event: ZoomEvent): Boolean {
                MapController.setLatLngLabel(mDatabind.latLngLabel)
                if(Global.drawMapDataType==8){
                    MapDrawRoadController.setDrawRoadDashLinePoints(GeoPoint(mDatabind.mapView.mapCenter.latitude,mDatabind.mapView.mapCenter.longitude))
                }
                return false
            }
        })

        // Handles taps and long presses on the map. A single tap on a WGS84 base map converts the
        // point to GCJ-02 for storage, while the map controllers still draw the raw point p.
        mDatabind.mapView.overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                var point= p
                if(CacheUtil.currentBaseMap?.crs =="WGS84"){
                    point=GeoUtil.gps84_To_Gcj02(p.latitude,p.longitude)
                }
                // Type 1 saves a point collection straight away. When the continuous-point setting
                // is off, drawing mode ends after this one point.
                if(Global.drawMapDataType==1){
                    val coords= arrayListOf(point.longitude,point.latitude)
                    val geometry=PointGeometry("Point",coords)
                    val feature=PointFeature(geometry=geometry)
                    val collectionPointBean= CollectionPointBean(feature = feature)
                    MapController.hideLongClick()
                    MapDataController.insertCollection(0,"点标注",Gson().toJson(collectionPointBean),point.longitude,point.latitude, CacheUtil.titleColor)
                    if(!CacheUtil.drawPoint){
                        Global.drawMapDataType=0
                        mDatabind.mapAddCollection.startDrawCollection.visibility=View.GONE
                        changeDrawCollectionype()
                    }
                }else if(Global.drawMapDataType==2){
                    // Line, polygon and measurement taps store the converted point in the shared
                    // list, refresh the bottom buttons and draw the raw point.
                    drawCoordsArrayList.add(point)
                    setDrawCollectionBottomBtn()
                    MapCollectionController.addLinePoint(p)
                }else if(Global.drawMapDataType==3){
                    drawCoordsArrayList.add(point)
                    setDrawCollectionBottomBtn()
                    MapCollectionController.addPolygonPoint(p)
                }else if(Global.drawMapDataType==4){
                    // A circle takes two taps, centre then edge. The second tap saves the circle
                    // and ends drawing, and later taps are ignored because the list already holds
                    // two points.
                    if(drawCoordsArrayList.size<2){
                        drawCoordsArrayList.add(point)
                        MapCollectionController.addDrawCirclePoint(p)
                        setDrawCollectionBottomBtn()
                        if(drawCoordsArrayList.size==2){
                            successDrawCricle()
                            endDrawCollection()
                        }
                    }
                }else if(Global.drawMapDataType==5){
                    drawCoordsArrayList.add(point)
                    setDrawMeasureBottomBtn()
                    MapMeasureController.addLinePoint(p)
                }else if(Global.drawMapDataType==6){
                    drawCoordsArrayList.add(point)
                    setDrawMeasureBottomBtn()
                    MapMeasureController.addPolygonPoint(p)
                }else{
                    // With no drawing mode active, a tap goes to the map controller and closes
                    // every open info window.
                    MapController.mapClick()
                    //关闭所有infowindow
                    org.osmdroid.views.overlay.infowindow.InfoWindow.closeAllInfoWindowsOn(mDatabind.mapView)
                }
                return false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                // A long press opens the point panel and looks up the address, but only when
                // nothing is being drawn, no zoom gesture just happened and no IM location is
                // being picked.
                if(Global.drawMapDataType==0&&!Global.isZoom&&!Global.isSendLocate){
                    Global.longPressGeoPoint=p
                    MapController.mapLongClick(
                        p.latitude,
                        p.longitude
                    )
                    searchAddressByAmap(p)

                }
                // The zoom flag is cleared after every long press, so it suppresses one long press
                // at most.
                Global.isZoom=false
                return false
            }
        }))


        mDatabind.pointInfo.btnNavigationMap.setOnClickListener {
            //跳转到地图导航
            if (MapNavigation().isAdded) return@setOnClickListener
            // Opens the navigation picker for the destination saved by the long-press flow;
            // Global.endName is set by the positionAddress observer.
            MapNavigation().setDestInfo(Global.endPoint,Global.endName).show(
                childFragmentManager,
                "MAP_NAVIGATION"
            )
        }

        mDatabind.pointInfo.btnAddCollection.setOnClickListener {
            // Uses the point saved by the last long press, converted to GCJ-02 when the base map
            // is WGS84, and saves it the same way a point tap does.
            var longPressGeoPoint =Global.longPressGeoPoint
            if(CacheUtil.currentBaseMap?.crs =="WGS84"){
                longPressGeoPoint=GeoUtil.gps84_To_Gcj02(Global.longPressGeoPoint.latitude,Global.longPressGeoPoint.longitude)
            }
            val coords= arrayListOf(longPressGeoPoint.longitude,longPressGeoPoint.latitude)
            val geometry=PointGeometry("Point",coords)
            val feature=PointFeature(geometry=geometry)
            val collectionPointBean= CollectionPointBean(feature = feature)
            MapController.hideLongClick()
            MapDataController.insertCollection(0,"点标注",Gson().toJson(collectionPointBean),longPressGeoPoint.longitude,longPressGeoPoint.latitude, CacheUtil.titleColor)
        }


        mDatabind.pointInfo.btnAddInterest.setOnClickListener {
            // Hides the point panel, then opens the interest editor with id 0 and is_locate true,
            // which creates a new local interest point.
            mDatabind.pointInfo.root.visibility=View.GONE
            MapController.hideLongClick()
            nav().navigateAction(R.id.action_to_editorInterestFragment, bundleOf("id" to 0,"is_locate" to true))
        }


        mDatabind.drawroadInfo.editorDrawroad.setOnClickListener {
            // Hands the road to the draw road controller before navigating, so the editor can read
            // it; the bundle carries its id and whether it is local.
            if (editorDrawRoadWithLabel != null) {
                mDatabind.drawroadInfo.root.visibility=View.GONE
                MapDrawRoadController.setEditorDrawRoad(editorDrawRoadWithLabel!!)
                nav().navigateAction(R.id.action_to_editorDrawRoadFragment, bundleOf("id" to editorDrawRoadWithLabel!!.id.toInt(),"is_locate" to editorDrawRoadWithLabel!!.is_locate))
            }
        }


        mDatabind.drawroadInfo.deleteDrawroad.setOnClickListener {
            if (editorDrawRoadWithLabel == null) {
                ToastUtils.showLong("未找到对应路线，请重新选择")
                return@setOnClickListener
            }
            //删除路线
            showMessage("确定删除该路线吗？", positiveButtonText = "确认", positiveAction = {
                if(!editorDrawRoadWithLabel!!.is_locate){
                    // Server roads are deleted through the view model and local ones from the
                    // local store. In both cases the road is removed from the map and the panel
                    // closes.
                    requestDrawRoadViewModel.deleteDrawRoad(editorDrawRoadWithLabel!!.id.toInt())
                }else{
                    MapLocateDrawRoadDataController.deleteLocateDrawRoad(editorDrawRoadWithLabel!!.id.toInt())
                }
                MapDrawRoadController.removeDrawRoad(editorDrawRoadWithLabel!!)
                mDatabind.drawroadInfo.root.visibility=View.GONE
            }, negativeButtonText = "取消")
        }

        mDatabind.drawroadInfo.hideDrawroad.setOnClickListener {
            // Server roads are set to hidden on the server and removed from the map; local roads
            // are marked hidden locally and hidden on the map with their overlay kept.
            if(!editorDrawRoadWithLabel!!.is_locate){
                //设置路线为不可见
                requestDrawRoadViewModel.setDrawRoadVisbile(CacheUtil.token,editorDrawRoadWithLabel!!.id.toInt(),0)
                MapDrawRoadController.removeDrawRoad(editorDrawRoadWithLabel!!)
            }else{
                MapLocateDrawRoadDataController.setLocateDrawRoadVisible(editorDrawRoadWithLabel!!.id.toInt(),0)
                MapDrawRoadController.setLocateDrawRoadVisible(editorDrawRoadWithLabel!!.id.toInt(),false)
            }
            mDatabind.drawroadInfo.root.visibility=View.GONE
        }

        mDatabind.drawroadInfo.drawroadDetailBtn.setOnClickListener{
            // Toggles the detail text and swaps the button label between view and hide.
            if(mDatabind.drawroadInfo.drawroadDetail.visibility==View.VISIBLE){
                mDatabind.drawroadInfo.drawroadDetailBtn.text="查看详情"
                mDatabind.drawroadInfo.drawroadDetail.visibility=View.GONE
            }else{
                mDatabind.drawroadInfo.drawroadDetailBtn.text="隐藏详情"
                mDatabind.drawroadInfo.drawroadDetail.visibility=View.VISIBLE
            }
        }

        mDatabind.drawroadInfo.elevationDrawroad.setOnClickListener {
            if(checkVip("海拔走势图为会员专享功能，请升级会员后使用！")){
                //获取路线海拔点并在地图上显示
                showLoadingExt("获取海拔数据中...")
                // All segments' step coordinates are joined into one list before sampling.
                var coords=editorDrawRoadWithLabel!!.json
                var coordsArrayList= ArrayList<GeoPoint>()
                coords.forEach {
                    coordsArrayList.addAll(it.stepCoords)
                }

                elevationCoordsArrayList.clear()
                elevationBeanArr.clear()
                //按步长取出约100个点
                val step = Math.round(coordsArrayList.size / 100f)
                // The step is the point count divided by 100, rounded, so roughly 100 points are
                // sampled. For 250 points the step is 3, picking indices 0, 2, 5, 8 up to 248,
                // which is 84 points. Under 50 points the step rounds to 0 and every point is
                // kept.
                val totalCount = coordsArrayList.size
                var count = 0
                var distanceTotal = 0f
                for (i in 0 until totalCount) {
                    val it = coordsArrayList[i]
                    count++
                    if (i > 0) {
                        // The distance sum runs over every point, not just sampled ones, so each
                        // sample's x value is the full path length up to that point.
                        distanceTotal += it.distanceToAsDouble(coordsArrayList[i-1]).toFloat()
                    }
                    if (i == 0) {
                        elevationCoordsArrayList.add(it)
                        elevationBeanArr.add(ElevationPointsBean(0f, 0f, ""))
                    } else if(count>=step){
                        elevationCoordsArrayList.add(it)
                        elevationBeanArr.add(ElevationPointsBean(distanceTotal, 0f, ""))// 数据集合构建
                        count=0
                    }


                }
                // Tells the map controller how many elevations to expect before the first request
                // goes out.
                MapController.setElevationTotalCount(elevationBeanArr.size)

                // Only the first sample is requested here; each later one is asked for through
                // getNextElevationEvent with its index.
                var point=elevationCoordsArrayList[0]
                if(CacheUtil.currentBaseMap?.crs =="WGS84"){
                    point=GeoUtil.gcj02_To_Gps84(point.latitude,point.longitude)
                }
                //触发三维地图获取海拔
                Map3dController.getAlt(point.longitude,point.latitude)
                // Marks that elevation replies belong to this road's graph; hideElevationImg
                // clears it.
                Global.getElevations=true
            }
        }


        // Consuming every touch keeps presses on the road panel from reaching the map underneath.
        mDatabind.drawroadInfo.root.setOnTouchListener { v, event ->
            true
        }

    }

    private fun searchAddressByAmap(p: GeoPoint) {
        // The lookup takes GCJ-02 input, so a WGS84 point is converted first; the reply goes to
        // the positionAddress observer, which serves both the long-press panel and IM location
        // sending.
        var aMapLatLng = GeoPoint(p.latitude, p.longitude)

        if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
            //WGS84坐标转换为GCJ-02
            aMapLatLng = GeoUtil.gps84_To_Gcj02(p.latitude, p.longitude)
        }

        // Sent as "longitude,latitude", matching the other requests in this class.
        requestHomeViewModel.getPositionAddress("${aMapLatLng.longitude},${aMapLatLng.latitude}")
    }

    private fun showAnnouncement() {
        //展示公告
        val builder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(context)
        // The HTML content is rendered to plain text, using FROM_HTML_MODE_LEGACY on API 24 and
        // above and the older call below it.
        builder.setTitle(this.announcementMsg!!.title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            builder.setMessage(
                Html.fromHtml(
                    this.announcementMsg!!.content,
                    Html.FROM_HTML_MODE_LEGACY
                ).toString()
            )
        }else{
            builder.setMessage(Html.fromHtml(this.announcementMsg!!.content).toString())
        }
        // The dialog cannot be cancelled, so the only way out is the button, which stores the
        // announcement id as read.
        builder.setCancelable(false)
        builder.setPositiveButton(
            "我知道了"
        ) { _, _ ->
            CacheUtil.setAnnouncementHasReadId(this.announcementMsg!!.id)
        }
        // A freshly created dialog is not showing, so show() runs on each call; the announcement
        // observer calls this only when the stored read id differs.
        val dialog = builder.create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun lazyLoadData() {
        // Runs the start-up requests for login state, map, areas, announcement, discovery
        // categories, compass data and explore layers; each result is handled by an observer in
        // createObserver.
        requestHomeViewModel.checkUserLogin()

        //加载地图
        requestHomeViewModel.getMap()
        //加载区域
        requestHomeViewModel.getAreaList()
        //加载公告
        requestHomeViewModel.getAnnouncement()
        //加载发现桌面标签数据
        requestHomeViewModel.getDiscoveryType()
        //加载罗盘数据
        requestHomeViewModel.getLuopan()
        //获取探索兴趣地类型
        requestHomeViewModel.getExploreOverly()

        // The IM signature is requested only when a login token is cached; loginEvent requests it
        // again after a later login.
        if(CacheUtil.getToken() != ""){
            //登录状态，获取IM账户sign
            requestIMViewModel.getImUserSign()
        }

        // Sets the avatar from cached data right away; checkLoginResult sets it again once login
        // state is confirmed.
        setUserAvatar()

        // The latitude and longitude grid follows the stored setting on start;
        // showLatLingGridEvent changes it later.
        if(CacheUtil.getShowLatLngGrid()){
            MapController.showLatLngGrid()
        }
    }

	/**
	 * Registers every LiveData and app event observer. View model observers use
	 * viewLifecycleOwner, so they stop with the view; app events use observeInFragment.
	 */
	override fun createObserver() {
		// Server roads are drawn only on success; failures show nothing.
		requestDrawRoadViewModel.showDrawRoadResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapDrawRoadController.dealDrawRoadData(it.data!!, true)
			}
		}


		requestInterestViewModel.showInterestAndTypeListResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapInterestController.showInterestList(it.data)
			}
		}
		// parseState calls the lambda only for a success state, passing the list to
		// TrackRecordDealAction.
		requestTrackRecordViewModel.trackRecordShowListResult.observe(viewLifecycleOwner) { resultState ->
			parseState(resultState, { list ->
				TrackRecordDealAction(list)
			})
		}
		requestTrackRecordViewModel.setTrackRecordShowResult.observe(viewLifecycleOwner) {
			if (!it.isSuccess) {
				ToastUtils.showShort(it.errorMsg)
			}
		}
		requestTrackRecordViewModel.flyTrackRecordResult.observe(viewLifecycleOwner) {
			NetTrackRecordFlyAction(it)
		}
		// Rewrite results only report failures; successful drags already moved the shape on the
		// map.
		requestMeasureViewModel.rewriteMeasureResult.observe(viewLifecycleOwner) {
			if (!it.isSuccess) {
				ToastUtils.showShort(it.errorMsg)
			}
		}
		requestMeasureViewModel.showMeasureResult.observe(viewLifecycleOwner) {
			MeasureDataAction(it)
		}
		// After a successful update, the measurement is fetched again by the returned id;
		// measureResult then applies it through MeasureAddAction.
		requestMeasureViewModel.updateMeasureResult.observe(viewLifecycleOwner) { resultState ->
			if (resultState.isSuccess) {
				requestMeasureViewModel.getMeausre(resultState.data!!)
				ToastUtils.showLong("保存成功")
			} else {
				ToastUtils.showLong("保存失败")
			}
		}
		requestMeasureViewModel.measureResult.observe(viewLifecycleOwner) {
			MeasureAddAction(it)
		}
		requestCollectionViewModel.showCollectionResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				MapCollectionController.showCollectionList(it.data)
			}
		}
		requestCollectionViewModel.rewriteResult.observe(viewLifecycleOwner) {
			if (!it.isSuccess) {
				ToastUtils.showShort(it.errorMsg)
			}
		}
		requestIMViewModel.IMSignResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				CacheUtil.imUserSign = it.data
			}
		}


		// Handles a planned route for the newest road segment: the route replaces the segment's
		// end point, is stored as a segment in GCJ-02, and is drawn in display coordinates.
		requestHomeViewModel.searchRoadRouteResult.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				val data = it.data!!
				val newCoordsList = ArrayList<GeoPoint>()
				val drawRoadCoordsBean = DrawRoadCoordsBean()
				val distance = data.distance
				val duration = data.duration
				val geoPointList = ArrayList<GeoPoint>()
				// Each step coordinate comes as [longitude, latitude]. geoPointList keeps the
				// GCJ-02 values for saving, while newCoordsList holds the points converted for a
				// WGS84 base map for drawing.
				data.stepCoords.forEach { coords ->
					var point = GeoPoint(coords[1].toDouble(), coords[0].toDouble())
					geoPointList.add(point)
					if (CacheUtil.currentBaseMap?.crs == "WGS84") {
						point = GeoUtil.gcj02_To_Gps84(point.latitude, point.longitude)
					}
					newCoordsList.add(point)
				}
				// The last tapped point is replaced by the route's final point, so the next
				// segment starts where the road actually ends.
				drawCoordsArrayList[drawCoordsArrayList.size - 1] = geoPointList[geoPointList.size - 1]
				drawRoadCoordsBean.stepCoords = geoPointList

				drawRoadCoordsBean.distance = distance
				drawRoadCoordsBean.duration = duration
				// The segment takes the current travel mode and the pending marker description,
				// which is then cleared so the next segment starts without one.
				drawRoadCoordsBean.type = drawRoadType
				drawRoadCoordsBean.des = drawRoadMarkerDes
				drawRoadMarkerDes = ""

				drawRoadSaveData.add(drawRoadCoordsBean)
				// The third argument is true when only two points exist, marking this as the first
				// segment of the road.
				MapDrawRoadController.addDrawRoadStep(
					newCoordsList,
					drawRoadType,
					drawCoordsArrayList.size == 2,
					drawRoadCoordsBean.des
				)
				//要判断是不是wgs84，是得话转成wgs84 要向地图显示的,road不用
				var lastGeoPoint = drawCoordsArrayList[drawCoordsArrayList.size - 1]
				// The new end point is converted back to WGS84 for display, then used as the
				// anchor for the dash line that follows the map centre.
				if (CacheUtil.currentBaseMap?.crs == "WGS84") {
					lastGeoPoint = GeoUtil.gcj02_To_Gps84(lastGeoPoint.latitude, lastGeoPoint.longitude)
				}
				MapDrawRoadController.setLastDrawRoadGeoPoint(lastGeoPoint)
				MapDrawRoadController.setDrawRoadDashLinePoints(lastGeoPoint)
			} else {
				// On failure the tapped point stays in drawCoordsArrayList with no saved segment
				// for it.
				ToastUtils.showShort("路线规划失败")
			}
		}

		requestHomeViewModel.exploreOverlyResult.observe(viewLifecycleOwner) {
			// The explore layer response is cached, the explore controller is set up on this map,
			// and the layers are drawn; ExploreOverlyAddAction and the hide event change them
			// later.
			if (it.isSuccess) {
				it.data?.let { explore ->
					CacheUtil.exploreOverly = explore
					MapExploreOverlyController.init(mDatabind.mapView, mDatabind, requireContext())
					exploreOverlyList = explore.data
					MapExploreOverlyController.showExploreOverlyData(explore.data)
				}
			} else {
				ToastUtils.showShort(it.errorMsg)
			}
		}

		//立即提交
		requestHomeViewModel.discoveryCovert.observe(viewLifecycleOwner) {
			// Runs for success and failure alike: it calls the empty dismissLoading, closes the
			// add view and drops the stored cover before showing the result.
			dismissLoading()
			mDatabind.addDiscoveryView.visibility = View.GONE
			discoveryImg = ""
			if (it.isSuccess) {
				ToastUtils.showLong("提交成功，等待管理员审核")
			} else {
				ToastUtils.showLong(it.errorMsg)
			}
		}


		requestHomeViewModel.discoveryVote.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				// The count shown is the discovery's stored count plus one; the stored bean is not
				// changed, so it still holds the old count.
				if (voteValue == 1) {
					ToastUtils.showLong("点赞成功")
					mDatabind.discoveryView.llDianzan.setIconTint(
						AppCompatResources.getColorStateList(
							appContext,
							R.color.orange
						)
					)
					mDatabind.discoveryView.llDianzan.setTextColor(Color.parseColor("#efb336"))
					mDatabind.discoveryView.tvThumbCount.text = (Global.openDiscoveryData!!.up_vote + 1).toString()
				} else {
					ToastUtils.showLong("踩成功")
					mDatabind.discoveryView.llCai.setIconTint(
						AppCompatResources.getColorStateList(
							appContext, R.color.orange
						)
					)
					mDatabind.discoveryView.llCai.setTextColor(Color.parseColor("#efb336"))
					mDatabind.discoveryView.tvCaiCount.text = (Global.openDiscoveryData!!.down_vote + 1).toString()
				}
			} else {
				ToastUtils.showLong(it.errorMsg)
			}
		}
		requestHomeViewModel.discoveryData.observe(viewLifecycleOwner) {
			if (it.isSuccess) {
				if (it.data != null) {
					setDiscoveryData(it.data!!)
					// Discovery coordinates are converted from GCJ-02 to WGS84 before the map
					// moves to them at the discovery's zoom.
					val latlng = GeoUtil.gcj02_To_Gps84(it.data!!.lat.toDouble(), it.data!!.lng.toDouble())
					MapController.goToUserDataLatLng(latlng, it.data!!.zoom)
				}
			} else {
				ToastUtils.showLong("获取地图发现失败")
			}
		}
		requestHomeViewModel.announcementData.observe(viewLifecycleOwner) {
			// Copies the support contacts and feature switches from the response into Global, then
			// shows or hides the IM and explore buttons to match.
			if (it.isSuccess && it.data != null) {
				Global.keFuQQ = it.data!!.QQ
				Global.keFuQQqun = it.data!!.QQqun
				Global.keFuWeixin = it.data!!.weixin
				Global.imKeFuId = it.data!!.imKeFuId
				Global.appFree = (it.data!!.app_free == 1)
				Global.appClose = (it.data!!.app_close == 1)
				Global.imOpen = (it.data!!.im_open == 1)
				Global.appCloseTips = it.data!!.app_close_tips
				Global.appImportVip = (it.data!!.import_vip == 1)
				Global.exploreOpen = (it.data!!.open_explore == 1)
				if (Global.imOpen) {
					mDatabind.mapBtns.imGroupBtn.visibility = View.VISIBLE
				} else {
					mDatabind.mapBtns.imGroupBtn.visibility = View.GONE
				}
				if (Global.exploreOpen) {
					mDatabind.mapBtns.exploreBtn.visibility = View.VISIBLE
				} else {
					mDatabind.mapBtns.exploreBtn.visibility = View.GONE
				}
				// A closed-app flag opens the maintenance screen with the server's message.
				if (Global.appClose) {
					val intent = Intent(requireActivity(), MaintenanceActivity::class.java)
					intent.putExtra("tips", Global.appCloseTips)
					startActivity(intent)
				}
				CacheUtil.customerQQ = it.data!!.QQ
				CacheUtil.customerWX = it.data!!.weixin
				// An announcement makes the button visible, and the dialog opens by itself only
				// when its id differs from the last one marked as read.
				it.data!!.announcement?.let { announcement ->
					announcementMsg = announcement
					mDatabind.mapBtns.announcement.visibility = View.VISIBLE
					if (CacheUtil.announcementHasReadId != announcementMsg!!.id) {
						showAnnouncement()
					}
				}

			}
		}

		requestHomeViewModel.checkLoginResult.observe(viewLifecycleOwner) {
			// The cached user follows the check: the returned user on success, null otherwise, and
			// the avatar is redrawn either way.
			if (it.isSuccess) {
				CacheUtil.user = it.data
			} else {
				CacheUtil.user = null
			}
			setUserAvatar()
		}

		requestHomeViewModel.mapData.observe(viewLifecycleOwner) {
			parseState(it,
				{
					// Map configuration is handed to MapDataResponseHandler, built with this
					// fragment and then invoked with the data.
					MapDataResponseHandler(this)(it)

				}
			)
		}
		// The compass list is stored globally for the compass popup and overlay code.
		requestHomeViewModel.luopanData.observe(viewLifecycleOwner) { resultState ->
			parseState(resultState, { list ->
				Global.luopanList = list
			})
		}

		//发送位置后的反向地理编码数据处理
		requestHomeViewModel.positionAddress.observe(viewLifecycleOwner) { resultState ->
			if (Global.isSendLocate) {
				// While an IM location is being picked, the address, or null on failure, goes to
				// sendLocateLatLngToIM; otherwise it fills the long-press panel, and the shown
				// text also becomes the saved address and navigation destination name.
				if (resultState.isSuccess) {
					sendLocateLatLngToIM(resultState.data)
				} else {
					sendLocateLatLngToIM(null)
				}
			} else {
				if (resultState.isSuccess) {
					mDatabind.pointInfo.tvAddress.text = resultState.data
				} else {
					mDatabind.pointInfo.tvAddress.text = "该位置没有详细地址信息。"
				}
				Global.longPressAddress = mDatabind.pointInfo.tvAddress.text.toString()
				Global.endName = mDatabind.pointInfo.tvAddress.text.toString()
			}
		}
		requestHomeViewModel.discoveryAddress.observe(viewLifecycleOwner) { resultState ->

			if (resultState.isSuccess) {
				// Submits the discovery only once an address is known; a null address or a failed
				// lookup ends with a message and no submission.
				val address = resultState.data
				if (address != null) {
					// The stored position is the raw map centre with the current integer zoom, not
					// the converted point used for the address lookup.
					val lat = mDatabind.mapView.mapCenter.latitude
					val lng = mDatabind.mapView.mapCenter.longitude
					val zoom = mDatabind.mapView.zoomLevelDouble.toInt()
					requestHomeViewModel.addDiscovery(
						discoveryImg,
						lat,
						lng,
						zoom,
						mDatabind.discoveryDes.text.toString(),
						discoveryType,
						address
					)
				} else {
					dismissLoading()
					ToastUtils.showLong("获取地图发现地址失败，无法提交")
				}
			} else {
				dismissLoading()
				ToastUtils.showLong("获取地图发现地址失败，无法提交")
			}
		}
		requestHomeViewModel.discoveryTypeResult.observe(viewLifecycleOwner) {
			// A failed category request leaves discoveryTypeData as it was, so the add-discovery
			// view stays closed.
			if (it.isSuccess) {
				it.data?.let { list ->
					discoveryTypeData = list
				}
			}
		}



		// Shows or hides the coordinate grid, then invalidates the map so it redraws.
		eventViewModel.showLatLingGridEvent.observeInFragment(this) {
			if (it) {
				MapController.showLatLngGrid()
			} else {
				MapController.hideLatLngGrid()
			}
			mDatabind.mapView.invalidate()
		}


		eventViewModel.initImgGeographyEvent.observeInFragment(this) {
			showImgGeographyData()
		}

		eventViewModel.imgGeographyDeleteEvent.observeInFragment(this) {
			// Deleting an image note asks first; on confirm it is removed from the cache and its
			// marker from the map.
			androidx.appcompat.app.AlertDialog.Builder(requireContext())
				.setTitle("温馨提示")
				.setMessage("确认删除该图片吗？")
				.setCancelable(false)
				.setPositiveButton("确认") { _, _ ->
					CacheUtil.deleteImgGeographyById(it)
					MapImgGeograpyhController.removeGeography(it.id)
				}
				.setNegativeButton(R.string.cancel) { _, _ ->

				}
				.create()
				.show()
		}
		// arr is read at the same indices as elevationBeanArr, so it is expected to hold one
		// elevation per sampled point; each value is stored as text and as the chart's y.
		eventViewModel.getElevationsEvent.observeInFragment(this) { arr ->
			elevationBeanArr.forEachIndexed { index, elevationPointsBean ->
				elevationBeanArr[index].elevation = arr[index].toString()
				elevationBeanArr[index].y = arr[index]
			}
			setElevationGraph(elevationBeanArr)
			mDatabind.graphBox.visibility = View.VISIBLE
			dismissLoadingExt(this)
		}
		// Requests the elevation for the sample at the given index, converted to WGS84 on a WGS84
		// base map; an index past the end stops the chain.
		eventViewModel.getNextElevationEvent.observeInFragment(this) {
			if (it < elevationCoordsArrayList.size) {
				var geo = elevationCoordsArrayList[it]
				if (CacheUtil.currentBaseMap?.crs == "WGS84") {
					geo = GeoUtil.gcj02_To_Gps84(geo.latitude, geo.longitude)
				}
				Map3dController.getAlt(geo.longitude, geo.latitude)
			}
		}
		eventViewModel.showTrackRoadHaibaEvent.observeInFragment(this) {
			// Track elevation graphs are for members only; the loading indicator is closed whether
			// or not the graph is shown.
			if (checkVip(this, "海拔走势图为会员专享功能，请升级会员后使用！")) {
				setElevationGraph(it)
				mDatabind.graphBox.visibility = View.VISIBLE
			}
			dismissLoadingExt(this)
		}


		// Both measurement deletes ask first and then call deleteMeasure with the matching
		// controller function that removes the line or the polygon.
		eventViewModel.deleteLineMeasureEvent.observeInFragment(this) {
			showMessage(
				"确定删除该测距吗？",
				positiveButtonText = "确认",
				positiveAction = { deleteMeasure(it, MapMeasureController::removeMeasureLine) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.deletePolygonMeasureEvent.observeInFragment(this) {
			showMessage(
				"确定删除该测面吗？",
				positiveButtonText = "确认",
				positiveAction = { deleteMeasure(it, MapMeasureController::removeMeasurePolygon) },
				negativeButtonText = "取消"
			)
		}

		// Point, circle, polygon and line collection deletes all ask for confirmation; the circle,
		// polygon and line ones use action objects built with this fragment.
		eventViewModel.deleteCollectionMarkerEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = { deleteCollectionMarker(it) },
				negativeButtonText = "取消"
			)
		}
		eventViewModel.clickDrawRoadEvent.observeInFragment(this) {
			// The road for the clicked id is looked up and stored before the info panel is filled
			// from it.
			editorDrawRoadWithLabel = MapDrawRoadController.getEidtorDrawroadLine(it)
			showDrawRoadInfo(editorDrawRoadWithLabel!!)
		}


		// Hide events for measurements and collections set visibility 0 on the server through the
		// matching view model.
		eventViewModel.hideMeasureEvent.observeInFragment(this) {
			requestMeasureViewModel.setMeasureVisbile(CacheUtil.token, it, 0)
		}
		eventViewModel.hideCollectionEvent.observeInFragment(this) {
			requestCollectionViewModel.setCollectionVisbile(CacheUtil.token, it, 0)
		}
		eventViewModel.deleteCollectionCircleEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = CircleDeleteAction(it, this),
				negativeButtonText = "取消"
			)
		}
		eventViewModel.deleteCollectionPolygonEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = PolygonDeleteAction(it, this),
				negativeButtonText = "取消"
			)
		}
		// Closes the redraw bar, stops dragging and clears rewriteType, matching what the bar's
		// own cancel and save do.
		eventViewModel.hideRewriteViewEvent.observeInFragment(this) {
			mDatabind.mapRewriteCollection.root.visibility = View.GONE
			Global.draging = false
			rewriteType = 0
		}
		// Each redraw event opens the redraw bar, sets Global.draging and records in rewriteType
		// which controller will save or quit; line and polygon events first give the controller
		// the item's id and local flag.
		eventViewModel.rewriteCollectionPointEvent.observeInFragment(this) {
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			rewriteType = 1
			Global.draging = true
		}
		eventViewModel.rewriteInterestPointEvent.observeInFragment(this) {
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			rewriteType = 3
			Global.draging = true
		}
		eventViewModel.rewriteCollectionLineEvent.observeInFragment(this) {
			MapCollectionController.setLineDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 1
		}
		eventViewModel.rewriteCollectionPolygonEvent.observeInFragment(this) {
			MapCollectionController.setPolygonDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 1
		}
		eventViewModel.rewriteMeasureLineEvent.observeInFragment(this) {
			MapMeasureController.setLineDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 2
		}
		eventViewModel.rewriteMeasurePolygonEvent.observeInFragment(this) {
			MapMeasureController.setPolygonDrag(it.id, it.is_locate)
			mDatabind.mapRewriteCollection.root.visibility = View.VISIBLE
			Global.draging = true
			rewriteType = 2
		}
		eventViewModel.deleteCollectionLineEvent.observeInFragment(this) {
			showMessage(
				"确定删除该标注吗？",
				positiveButtonText = "确认",
				positiveAction = LineDeleteAction(it, this),
				negativeButtonText = "取消"
			)
		}
		eventViewModel.editorInterestEvent.observeInFragment(this) {
			// Every editor event hands the item to its controller first, then opens the matching
			// editor with the item's id and local flag in the bundle.
			MapInterestController.setEditorPoint(it)
			nav().navigateAction(
				R.id.action_to_editorInterestFragment, Bundle().apply {
					putInt("id", it.id.toInt())
					putBoolean("is_locate", it.is_locate)
				}
			)
		}
		eventViewModel.deleteInterestEvent.observeInFragment(this) {
			showMessage(
				"确定删除该兴趣点吗？",
				positiveButtonText = "确认",
				positiveAction = InterestDeleteAction(it, this),
				negativeButtonText = "取消"
			)
		}
		eventViewModel.editorPointCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorPoint(data)
			nav().navigateAction(R.id.action_to_editorPointCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorLineCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorLine(data)
			nav().navigateAction(R.id.action_to_editorLineCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorPolygonCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorPoloygon(data)
			nav().navigateAction(R.id.action_to_editorPolygonCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorCircleCollectionEvent.observeInFragment(this) { data ->
			MapCollectionController.setEditorCircle(data)
			nav().navigateAction(R.id.action_to_editorCircleCollectionFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorLineMeasureEvent.observeInFragment(this) { data ->
			MapMeasureController.setEditorMeasureLine(data)
			nav().navigateAction(R.id.action_to_editorLineMeasureFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorPolygonMeasureEvent.observeInFragment(this) { data ->
			MapMeasureController.setEditorMeasurePoloygon(data)
			nav().navigateAction(R.id.action_to_editorPolygonMeasureFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.editorTrackRecordEvent.observeInFragment(this) { data ->
			MapTrackRecordController.setEditTrackRecord(data)
			nav().navigateAction(R.id.action_to_editorTrackRecordFragment, Bundle().apply {
				putInt("id", data.id.toInt())
				putBoolean("is_locate", data.is_locate)
			})
		}
		eventViewModel.deleteTrackRecordEvent.observeInFragment(this) {
			showMessage(
				"确定删除该轨迹吗？",
				positiveButtonText = "确认",
				positiveAction = TrackRecordDeleteAction(it, this),
				negativeButtonText = "取消"
			)
		}
		eventViewModel.map3DSearchAddress.observeInFragment(this) { geo ->
			searchAddressByAmap(geo)
		}
		eventViewModel.openTrackRecordViewEvent.observeInFragment(this) {
			// A fresh ProxyClick is enough here because showTrackRecord uses only fragment views
			// and global flags.
			ProxyClick().showTrackRecord()
		}
		eventViewModel.hideTrackRecordEvent.observeInFragment(this) {
			// Hide and show events set the track record's visibility to 0 or 1 on the server.
			requestTrackRecordViewModel.setTrackRecordShow(it, 0)
		}
		eventViewModel.showTrackRecordEvent.observeInFragment(this) {
			requestTrackRecordViewModel.setTrackRecordShow(it, 1)
		}
		eventViewModel.flyToTrackRecordEvent.observeInFragment(this) {
			requestTrackRecordViewModel.flyToTrackRecord(it.id)
		}
		// The reload events rerun the same loaders used at start-up, each drawing local data first
		// and then asking the server.
		eventViewModel.initMapDrawRoadDataEvent.observeInFragment(this) {
			showMapDrawRoad()
		}
		eventViewModel.initMapCollectionDataEvent.observeInFragment(this) {
			showMapCollectionData()
		}
		eventViewModel.initMapMeasureDataEvent.observeInFragment(this) {
			showMapMeasureData()
		}
		eventViewModel.initMapInterestDataEvent.observeInFragment(this) {
			showMapInterest()
		}
		eventViewModel.initMapTrackRecordDataEvent.observeInFragment(this) {
			showMapTrackRoad()
		}
		// Start and end events for IM location picking switch the screen into and out of picking
		// mode.
		eventViewModel.endSendLocation.observeInFragment(this) {
			endSendImLocate()
		}
		eventViewModel.IMIsLoginEvent.observeInFragment(this) {
			CacheUtil.imIsLogin = it
		}
		// ImListenerAction is passed as the observer itself.
		eventViewModel.iMIsLoginEvent.observeInFragment(this, ImListenerAction)
		eventViewModel.startSendLocation.observeInFragment(this) {
			startSendImLocate()
		}
		eventViewModel.changeUserDataEvent.observeInFragment(this) {
			setUserAvatar()
		}

		eventViewModel.openDataPageEvent.observeInFragment(this) {
			// Navigates to the main fragment, then calls onResume directly so its checks for
			// discovery data and data manager requests run again.
			nav().navigateAction(R.id.action_to_mainFragment)
			onResume()
		}

		eventViewModel.loginEvent.observeInFragment(this) {
			// A login reloads the map configuration, the collections shown on the map and the IM
			// signature, then redraws the avatar.
			requestHomeViewModel.getMap()
			requestCollectionViewModel.getAllShowCollection()
			requestIMViewModel.getImUserSign()
			setUserAvatar()
		}
		eventViewModel.logoutEvent.observeInFragment(this) {
			// A logout reloads the map configuration and the avatar only.
			requestHomeViewModel.getMap()
			setUserAvatar()
		}
		eventViewModel.updateMapEvent.observeInFragment(this) {
			requestHomeViewModel.getMap()
		}
		eventViewModel.gotoLoginViewEvent.observeInFragment(this) {
			// Only one login dialog at a time
			if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
				// The login dialog opens only when no fragment with the login tag exists.
				LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
			}
		}
		eventViewModel.gotoPayEvent.observeInFragment(this) {
			// The payment screen receives the message text from the event.
			val intent = Intent(requireActivity(), PayActivity::class.java)
			intent.putExtra("tips", it)
			startActivity(intent)
		}
		eventViewModel.addDiscoveryEvent.observeInFragment(this) {
			// Opens the add-discovery view the same way the screenshot button does, without the
			// login check, once categories are loaded.
			if (discoveryTypeData != null) {
				mDatabind.addDiscoveryView.visibility = View.VISIBLE
				discoveryType = discoveryTypeData!![0].cid
				mDatabind.discoveryDes.text.clear()
				mDatabind.discoveryTypeText.text = discoveryTypeData!![0].category_name
			}
		}
		eventViewModel.showGuideEvent.observeInFragment(this) {
			// Clearing the stored "guide" label lets the once-only guide be shown again.
			NewbieGuide.resetLabel(requireContext(), "guide")
			showGuide()
		}
		eventViewModel.goToThirdMapEvent.observeInFragment(this) {
			// Only one navigation popup at a time
			if (childFragmentManager.findFragmentByTag("MAP_NAVIGATION") == null) {
				// The navigation popup opens only when none is already open, with the event's
				// point and destination name.
				MapNavigation().setDestInfo(it.point, it.dstName).show(childFragmentManager, "MAP_NAVIGATION")
			}
		}

		eventViewModel.mapDownloadEvent.observeInFragment(this) {
			// The download screen receives the event's bean as a parcelable argument.
			nav().navigateAction(R.id.action_to_mapDownloadFragment, Bundle().apply {
				putParcelable("mapDownloadBean", it)
			})
			MobclickAgent.onEventObject(context, "tooldownload", mutableMapOf<String, Any>(Pair("from", "home")))
		}

		eventViewModel.exploreOverlyEvent.observeInFragment(this) { explore ->
			if (explore.is_vip == 1) {
				// Member-only explore entries stop here when the membership check fails; others
				// open the explore page with its title, URL and coordinates.
				if (!checkVip(this, "会员专享场景，请升级会员后使用！")) {
					return@observeInFragment
				}
			}
			startActivity(Intent(activity, ExploreWebViewActivity::class.java).apply {
				putExtra("title", explore.name)
				putExtra("url", explore.url)
				putExtra("lat", explore.lat)
				putExtra("lng", explore.lng)
			})
			MobclickAgent.onEventObject(context, "explore_list", mutableMapOf<String, Any>(Pair("name", explore.name)))
		}

		// Showing a layer is handled by ExploreOverlyAddAction, while hiding goes straight to the
		// explore controller.
		eventViewModel.exploreOverlyShowEvent.observeInFragment(this, ExploreOverlyAddAction)
		eventViewModel.exploreOverlyHideEvent.observeInFragment(this) {
			MapExploreOverlyController.hideExploreOverlyData(it)
		}
	}

    /**
     * 开始选取发送瞬时位信息的地址
     */
    private fun startSendImLocate() {
        // Enters IM location-picking mode: the normal buttons are hidden through the full-screen
        // toggle if shown, the send bar and elevation centre marker appear, and the centre cross
        // is hidden when its setting is on.
        Global.sendLocate = true

        if (mDatabind.mapBtns.root.isVisible) {
            MapController.mapFullScreen()
        }

        mDatabind.mapSendLocateBtn.root.isVisible = true
        mDatabind.mapBtnsFullscreen.root.isVisible = false
        if (CacheUtil.showCenterCross) {
            mDatabind.centerCross.isVisible = false
        }
        mDatabind.centerElevation.isVisible = true
    }

    /**
     * 结束选取发送瞬时位信息的地址
     */
    private fun endSendImLocate() {
        // Leaves picking mode by toggling full-screen again and restoring the buttons and centre
        // markers; the cross reappears only when its setting is on.
        MapController.mapFullScreen()

        mDatabind.mapSendLocateBtn.root.isVisible = false
        mDatabind.mapBtnsFullscreen.root.isVisible = true
        if (CacheUtil.showCenterCross) {
            mDatabind.centerCross.isVisible = true
        }
        mDatabind.centerElevation.isVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Resets the location mode to its first state so a new home screen starts without
        // following the device, and stops the heading loop.
        Global.locationType = 0
        Global.firstLocation = true
        mStopDrawing = true
    }

    private fun setUserAvatar() {
        // With no token, or a user with no avatar, the default icon is shown; otherwise the cached
        // avatar URL is loaded, all with a 500 ms cross-fade.
        if (CacheUtil.getToken() == "") {
            Glide.with(this)
                .load(R.drawable.ic_user)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(mDatabind.mapBtns.userBtn)
        } else {
            if ((CacheUtil.getUser()?.avatar ?: "") == "") {
                Glide.with(this)
                    .load(R.drawable.ic_user)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(mDatabind.mapBtns.userBtn)
            } else {
                Glide.with(this)
                    .load(CacheUtil.getUser()?.avatar)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(mDatabind.mapBtns.userBtn)
            }
        }
    }

    /**
     * Runnable loop: each pass updates the heading, then reposts itself after delayedTime ms. It
     * stops when onPause removes it or once mStopDrawing is true, which onDestroy sets, so no
     * more passes are posted after the fragment is destroyed.
     */
    override fun run() {
        // The loop runs only while mStopDrawing is false.
        if (!mStopDrawing) {
            updateOrientation()
            mHandler?.postDelayed(this, delayedTime)
        }
    }

    /**
     * 展示绘制路线信息
     * @param road 路线
     */
    fun showDrawRoadInfo(road: DrawRoadWithLabel) {
        // Fills the road info panel: title, description with a placeholder when blank, total
        // distance, detail text hidden behind its button, a local or cloud label, and an estimated
        // time.
        mDatabind.drawroadInfo.root.isVisible = true

        mDatabind.drawroadInfo.drawroadTitle.text = road.road_title
        var subDescription = road.subDescription
        if (subDescription == "" || subDescription == null) {
            subDescription = "暂无"
        }
        mDatabind.drawroadInfo.drawroadDes.text = "描述：" + subDescription
        val distance = road.getDistance_2()
        var dis = ""
        // Distances over 1000 m are shown in kilometres: 2345.6 m is divided by 1000 to 2.3456 and
        // formatted with "0.00"; 800 m stays in metres.
        dis = if (distance > 1000f) {
            Utils.format(distance / 1000, "0.00") + "km"
        } else {
            Utils.format(distance, "0.00") + "m"
        }
        mDatabind.drawroadInfo.drawroadDetailBtn.text = "查看详情"
        mDatabind.drawroadInfo.drawroadDetail.isVisible = false
        mDatabind.drawroadInfo.drawroadDetail.text = road.road_detail
        mDatabind.drawroadInfo.drawroadDetail.movementMethod = ScrollingMovementMethod.getInstance()
        mDatabind.drawroadInfo.drawroadDistance.text = "总距离：$dis"
        if (road.is_locate) {
            mDatabind.drawroadInfo.locateDrawRoadLabel.text = "本地路线"
            mDatabind.drawroadInfo.locateDrawRoadLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        } else {
            mDatabind.drawroadInfo.locateDrawRoadLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
            mDatabind.drawroadInfo.locateDrawRoadLabel.text = "云端路线"
        }
        // A zero duration shows no estimate. Up to 60 s it shows whole seconds; above that it
        // shows (seconds / 60) + 1 whole minutes, so 61 s shows 2 minutes and 125 s shows 3.
        if (road.duration == 0f) {
            mDatabind.drawroadInfo.drawroadDuration.text = "预计时间：无"
        } else {
            var time = "预计时间：" + road.duration.toInt() + "秒"
            if (road.duration > 60f) {
                time = "预计时间：" + ((road.duration / 60).toInt() + 1) + "分钟"
            }
            mDatabind.drawroadInfo.drawroadDuration.text = time
        }
    }

    /**
     * 更新地图方向信息及文字
     */
    private fun updateOrientation() {
        // In location mode 2 the map turns so the device heading points up, rotation gestures are
        // turned off, and the location panel is refreshed with position, accuracy, altitude and
        // speed.
        if (Global.locationType == 2) {
            with(Global.location) {
                // The map is turned by 360 minus the heading, so a heading of 90 gives a map
                // orientation of 270.
                mDatabind.mapView.mapOrientation = 360 - direction
                MapController.setMapEnableRotation(false)

                mDatabind.location2View.ivLocationCompass.rotation = 360 - direction
                mDatabind.location2View.tvLocationDirection.text = "设备朝向：$directionName"

                // The coordinate display setting picks between the lat/lng library's pattern
                // format and plain numbers with two decimals.
                if (CacheUtil.getJWDToDFM()) {
                    mDatabind.location2View.tvCenterPosition.text =
                        "屏幕中心：" + mapCenterLng.toLongitudeString("CHd°m′S.ss″") + "," + mapCenterLat.toLatitudeString(
                            "CHd°m′S.ss″"
                        )
                    mDatabind.location2View.tvMyPosition.text =
                        "位置中心：" +
                                locationLng.toLongitudeString("CHd°m′S.ss″") + "," + locationLat.toLatitudeString(
                            "CHd°m′S.ss″"
                        )
                } else {
                    mDatabind.location2View.tvCenterPosition.text =
                        "屏幕中心：" + Utils.format(
                            mapCenterLng,
                            "0.00"
                        ) + "," + Utils.format(mapCenterLat, "0.00")
                    mDatabind.location2View.tvMyPosition.text =
                        "位置中心：" + Utils.format(
                            locationLng,
                            "0.00"
                        ) + "," +
                                Utils.format(locationLat, "0.00")
                }
                mDatabind.location2View.tvAccuracy.text =
                    "水平误差：± " + Utils.format(accuracy, "0.00") + "米"
                mDatabind.location2View.tvAltitude.text =
                    "当前海拔：" + Utils.format(altitude, "0.00") + "米"
                // Speed is multiplied by 3600 and divided by 1000, which treats it as metres per
                // second: 5 becomes 18.00 km/h.
                mDatabind.location2View.tvSpeed.text =
                    "当前速度：" + Utils.format(
                        speed * TimeUnit.HOURS.toSeconds(1) / 1000,
                        "0.00"
                    ) + "km/h"
                mDatabind.directionBtn.rotation = mDatabind.mapView.mapOrientation

                Map3dController.updateMapOrientation(direction.toDouble())
            }
        }
        // Compass-follow mode rotates the map from the same heading even outside location mode 2.
        if (Global.isLuopanFollow) {

            with(Global.location) {
                mDatabind.mapView.mapOrientation = 360 - direction
                MapController.setMapEnableRotation(false)
                mDatabind.directionBtn.rotation = mDatabind.mapView.mapOrientation

                Map3dController.updateMapOrientation(direction.toDouble())
            }
        }
    }

    /**
     * 发送当前位置给聊天对象
     */
    private fun sendLocateLatLngToIM(address: String?) {
        // Leaves picking mode first, then stores the chosen map centre for the chat screen and
        // navigates back to it.
        endSendImLocate()
        val point = CacheUtil.getMapCenter()
        // On a GCJ-02 base map the stored coordinates are converted to WGS84; on other base maps
        // the centre is stored unchanged. A null address stores null.
        if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
            GeoUtil.gcj02_To_Gps84(point.latitude, point.longitude).run {
                if (address != null) {
                    CacheUtil.setIMSendLocateData(
                        ImSendLocateBean(
                            address,
                            this.latitude.toString(),
                            this.longitude.toString()
                        )
                    )
                } else {
                    CacheUtil.setIMSendLocateData(null)
                }
            }
        } else {
            if (address != null) {
                CacheUtil.setIMSendLocateData(
                    ImSendLocateBean(
                        address,
                        point.latitude.toString(),
                        point.longitude.toString()
                    )
                )
            } else {
                CacheUtil.setIMSendLocateData(null)
            }
        }
        nav().navigateUp()
    }

    fun startShareLocation() {
        // Needs both fine and coarse location permission. The location helper is created on
        // demand, and with location services off the user is sent to system settings, after which
        // sharing is tried again.
        if (XXPermissions.isGranted(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) {
            if (MapController.locationHelper == null) {
                MapController.initProvider()
            }
            if (!MapController.locationHelper!!.gpsOpen) {
                showMessage(
                    "未开启位置信息，请前往开启。",
                    "获取位置失败",
                    "去开启",
                    {
                        // 打开系统定位设置，返回后重新尝试共享位置
                        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                        activity?.let {
                            ActivityMessenger.startActivityForResult(it, intent) {
                                startShareLocation()
                            }
                        }
                    },
                    "取消",
                    {}
                )
            } else {
                // With location on, the location overlay is added and the sharing indicator shown.
                ImController.addLocationOverlay()
                mDatabind.mapBtns.shareLocation.isVisible = true
            }
        } else {
            val per = PermissionFragment()
            // Without permission a permission popup asks for fine location; a grant runs this
            // method again and a denial does nothing.
            per.setNeedPermission("android.permission.ACCESS_FINE_LOCATION") {
                if (it) {
                    startShareLocation()
                }
            }
            if (!per.isAdded) {
                per.show(childFragmentManager, "PERMISSION_FRAGMENT")
            }
        }
    }

    fun successDrawCricle() {
        // Saves the two-point circle: the first point is the centre, and the length of the line
        // from centre to edge point becomes the radius stored in the bean.
        MapCollectionController.endDrawCircle()

        val coords = ArrayList<ArrayList<Double>>()
        drawCoordsArrayList.forEach { coord ->
            coords.add(arrayListOf(coord.longitude, coord.latitude))
        }
        // A polyline through the two points is built only to measure the distance between them.
        val line = PolylineWithLabel(mDatabind.mapView)
        line.setPoints(drawCoordsArrayList)
        val distance = line.distance
        val geometry = CircleGeometry()
        val feature = CircleFeature(geometry = geometry)
        val symbol = CircleSymbol()
        val circleBean = CollectionCircleBean(feature, symbol, coords[0], distance)
        MapController.hideLongClick()
        // The circle is saved as a Polygon-type collection positioned at its centre.
        MapDataController.insertCollection(
            0,
            "面标注",
            Gson().toJson(circleBean),
            drawCoordsArrayList[0].longitude,
            drawCoordsArrayList[0].latitude,
            CacheUtil.getTitleColor(),
            type = "Polygon"
        )
    }

    /**
     * @description 设置绘制采集底部控件的显示状态
     */
    private fun setDrawCollectionBottomBtn(hideStart: Boolean = false) {
        // Zero points hide the action buttons and, when asked, the start prompt too. One point
        // shows the actions, with finish shown only for circles. Two or more show the actions and
        // finish.
        if (drawCoordsArrayList.size == 0) {
            //数据为0
            if (hideStart) {
                //隐藏 开始绘制
                mDatabind.mapAddCollection.startDrawCollection.visibility = View.GONE
            }
            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.GONE
            mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.GONE

        } else if (drawCoordsArrayList.size == 1) {

            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.VISIBLE

            if (Global.drawMapDataType == 4) {
                //圆形采集只有一个点时显示完成采集
                mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.VISIBLE
            } else {
                mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.GONE
            }

        } else {
            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.VISIBLE
            mDatabind.mapAddCollection.drawCollectionSuccess.visibility = View.VISIBLE
        }
    }


    /**
     * @description 结束绘制采集
     */
    fun endDrawCollection() {
        // Ends the line, polygon or circle drawing on the map, then clears the mode and points and
        // refreshes the buttons; point mode needs no cleanup.
        when (Global.drawMapDataType) {
            2 -> {
                //线
                MapCollectionController.endDrawLine()
            }

            3 -> {
                //面
                MapCollectionController.endDrawPolygon()
            }

            4 -> {
                //圆
                MapCollectionController.endDrawCircle()
            }
        }
        Global.drawMapDataType = 0
        drawCoordsArrayList.clear()
        setDrawCollectionBottomBtn()
        changeDrawCollectionype()
    }


    /**
     * @description 设置绘制测量底部控件的显示状态
     */
    private fun setDrawMeasureBottomBtn() {
        // Only sizes 0, 1 and 2 change the buttons; at three or more points the state reached at
        // two is kept.
        when (drawCoordsArrayList.size) {
            0 -> {
                //数据为0
                mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.GONE
                mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.GONE
                mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.GONE
            }

            1 -> {
                mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.VISIBLE
            }

            2 -> {
                mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.VISIBLE
            }
        }
    }


    /**
     * @description 结束绘制测量
     */
    fun endDrawMeasure() {
        // Mirrors endDrawCollection for measurement lines and polygons.
        when (Global.drawMapDataType) {
            5 -> {
                //线
                MapMeasureController.endDrawLine()
            }

            6 -> {
                //面
                MapMeasureController.endDrawPolygon()
            }
        }
        Global.drawMapDataType = 0
        drawCoordsArrayList.clear()
        setDrawMeasureBottomBtn()
        changeDrawMeasureType()
    }

    // is_locate points are deleted locally, others through the view model; the point leaves the
    // map in both cases.
    internal fun deleteCollectionMarker(bean: MapDataEventBean) {
        // The point leaves the map right away, without waiting for the server delete to return.
        if (bean.is_locate) {
            MapDataController.deleteLocateCollection(bean.id.toInt())
        } else {
            requestCollectionViewModel.deleteCollection(bean.id.toInt())
        }
        MapCollectionController.removeMarkerCollection(bean)
    }

    // is_locate measurements are deleted the same way; remove takes the line or polygon off the map.
    internal fun deleteMeasure(bean: MapDataEventBean, remove: (MapDataEventBean) -> Unit) {
        if (bean.is_locate) {
            MapLocateMeasureDataController.deleteLocateMeasure(bean.id.toInt())
        } else {
            requestMeasureViewModel.deleteMeasure(bean.id.toInt())
        }
        remove(bean)
    }


    /**
     * @description 保存图片到相册
     */
    private fun saveToGallery(chart: Chart<*>, name: String) {
        // The file name gets the current time in milliseconds appended, and the image is saved at
        // quality 70.
        if (chart.saveToGallery("${name}_${System.currentTimeMillis()}", 70)) {
            Toast.makeText(appContext, "保存成功!", Toast.LENGTH_SHORT).show()
        } else
            Toast.makeText(appContext, "保存失败!", Toast.LENGTH_SHORT).show()
    }


    /**
     * @description 取消绘制高程
     */
    private fun cancelDrawElevation() {
        // Leaves elevation mode: hides its buttons and the graph, clears the drawing mode, and
        // restores the centre cross when its setting is on.
        mDatabind.mapAddMeasure.getElevationBtns.visibility = View.GONE
        Global.drawMapDataType = 0
        if (CacheUtil.showCenterCross)
            mDatabind.centerCross.visibility = View.VISIBLE
        mDatabind.centerElevation.visibility = View.GONE
        //隐藏图表
        hideElevationImg()
        mDatabind.mapAddMeasure.drawElevationRevoke.visibility = View.GONE
    }

    /**
     * @description 设置绘制道路底部控件的显示状态
     */
    private fun setDrawRoadBottomBtn() {
        // Same size rules as the measurement buttons: only sizes 0, 1 and 2 change anything.
        when (drawCoordsArrayList.size) {
            0 -> {
                //数据为0
                mDatabind.mapAddDrawRoad.drawDrawRoadBtns.visibility = View.GONE
                mDatabind.mapAddDrawRoad.drawDrawRoadSuccess.visibility = View.GONE
            }

            1 -> {
                mDatabind.mapAddDrawRoad.drawDrawRoadBtns.visibility = View.VISIBLE
            }

            2 -> {
                mDatabind.mapAddDrawRoad.drawDrawRoadSuccess.visibility = View.VISIBLE
            }
        }
    }


    /**
     * @description 添加规划路线
     */
    fun addSearchRoad(startPoint: GeoPoint, endPoint: GeoPoint, type: Int = 1) {
        // Type 0 draws a straight segment at once; types 1 to 3 ask the server for a car, bike or
        // walking route, and the searchRoadRouteResult observer draws that segment later.
        when (type) {
            0 -> {
                //直线
                var p1 = GeoPoint(startPoint.latitude, startPoint.longitude)
                // route keeps the GCJ-02 points for saving; wgsRoute gets the points converted to
                // WGS84 for drawing when the base map uses WGS84.
                var p2 = GeoPoint(endPoint.latitude, endPoint.longitude)
                val route = arrayListOf(p1, p2)
                val currentMap = CacheUtil.currentBaseMap
                if (currentMap?.crs == "WGS84") {
                    //当前底图是WGS84
                    p1 = GeoUtil.gcj02_To_Gps84(p1.latitude, p1.longitude)
                    p2 = GeoUtil.gcj02_To_Gps84(p2.latitude, p2.longitude)
                }
                val wgsRoute = arrayListOf(p1, p2)

                //组装存储数据
                val drawCoordsBean = DrawRoadCoordsBean()
                // A straight segment's distance is taken from the dash line that currently joins
                // the last point to the map centre.
                val distanceShow = MapDrawRoadController.getDrawRoadDashLineDistance()
                drawCoordsBean.stepCoords = route
                drawCoordsBean.distance = distanceShow
                drawCoordsBean.type = drawRoadType
                drawCoordsBean.des = drawRoadMarkerDes
                drawRoadMarkerDes = ""
                drawRoadSaveData.add(drawCoordsBean)
                //添加绘制路线
                MapDrawRoadController.addDrawRoadStep(
                    wgsRoute, drawRoadType, drawCoordsArrayList.size == 2, drawCoordsBean.des
                )
            }

            // Start and end are sent as "longitude,latitude" strings.
            1 -> {
                //汽车
                //请求规划路径
                requestHomeViewModel.getRoadRoute(
                    start = "${startPoint.longitude},${startPoint.latitude}",
                    end = "${endPoint.longitude},${endPoint.latitude}",
                    type = "car"
                )
            }

            2 -> {
                //自行车
                //请求规划路径
                requestHomeViewModel.getRoadRoute(
                    start = "${startPoint.longitude},${startPoint.latitude}",
                    end = "${endPoint.longitude},${endPoint.latitude}",
                    type = "bike"
                )
            }

            3 -> {
                //步行
                //请求规划路径
                requestHomeViewModel.getRoadRoute(
                    start = "${startPoint.longitude},${startPoint.latitude}",
                    end = "${endPoint.longitude},${endPoint.latitude}",
                    type = "walk"
                )
            }
        }
    }


    /**
     * @description 在推荐出行路线窗口绘制标点时输入描述信息
     */
    fun inputDrawRoadMarkerDes() {
        // The dialog cannot be cancelled from outside; cancel closes it, and confirm stores the
        // text only when it is not empty, leaving the dialog open otherwise. Closing it hides the
        // soft keyboard.
        val binding = AlertAddDrawroadMarkerBinding.inflate(layoutInflater)
        context?.let { context ->
            val alertDialog = AlertDialog.Builder(context)
                .setTitle("添加标记")
                .setView(binding.root)
                .setCancelable(false)
                .create()
            alertDialog.show()
            alertDialog.setOnDismissListener {
                hideAlertDailogSoftKeyboard(activity)
            }
            binding.apply {
                cancelBtn.setOnClickListener {
                    //取消
                    alertDialog.dismiss()
                }
                confirmChangeBtn.setOnClickListener {
                    //保存描述
                    if (markerDes.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入描述")
                    } else {
                        // The description waits here until the next segment is added, which takes
                        // it and clears it.
                        drawRoadMarkerDes = markerDes.text.toString()
                        alertDialog.dismiss()
                    }
                }
            }
        }
    }


    /**
     * @description 设置采集类型按钮显示
     */
    fun changeDrawCollectionype() {
        // Every collection type button is reset to white, then the one for the current drawing
        // mode is tinted with the primary colour; mode 0 leaves them all white.
        mDatabind.mapAddCollection.apply {
            drawMarkerCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawLineCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawPolygonCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawCircleCollectionText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawMarkerCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawLineCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawPolygonCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawCircleCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )

            when (Global.drawMapDataType) {
                1 -> {
                    //点
                    drawMarkerCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawMarkerCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                2 -> {
                    //线
                    drawLineCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawLineCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                3 -> {
                    //面
                    drawPolygonCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawPolygonCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                4 -> {
                    //圆形
                    drawCircleCollectionText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawCircleCollectionImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }
            }
        }
    }


    /**
     * @description 设置测量类型按钮显示
     */
    fun changeDrawMeasureType() {
        // Same pattern for measurement modes 5, 6 and 7.
        mDatabind.mapAddMeasure.apply {
            drawLineMeasureText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawPolygonMeasureText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            haibaText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext, R.color.white
                )
            )
            drawLineMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            drawPolygonMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )
            haibaImg.imageTintList = AppCompatResources.getColorStateList(
                appContext, R.color.white
            )


            when (Global.drawMapDataType) {
                5 -> {
                    //线
                    drawLineMeasureText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawLineMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                6 -> {
                    //面
                    drawPolygonMeasureText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    drawPolygonMeasureImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }

                7 -> {
                    //海拔
                    haibaText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext, R.color.colorPrimary
                        )
                    )
                    haibaImg.imageTintList = AppCompatResources.getColorStateList(
                        appContext, R.color.colorPrimary
                    )
                }
            }
        }
    }


    /**
     * @description 隐藏生成的高程图表
     */
    fun hideElevationImg() {
        // Clearing this flag marks that no elevation graph is waiting for replies.
        Global.getElevations = false
        mDatabind.graphBox.visibility = View.GONE
    }


    /**
     * @description 存储高程图表
     */
    private fun saveElevationImg() {
        // Saving needs camera and media read permission; without them the popup asks for camera
        // permission and saves after a grant.
        if (XXPermissions.isGranted(
                requireContext(),
                Permission.CAMERA,
                Permission.READ_MEDIA_IMAGES
            )
        ) {
            saveToGallery(mDatabind.chart, "elevationimg_${DatetimeUtil.getCurrentTimes()}")
        } else {
            //请求获取权限
            val permissionFragment = PermissionFragment()
            permissionFragment.setNeedPermission(Permission.CAMERA) { grant ->
                if (grant)
                    saveToGallery(mDatabind.chart, "elevationimg_${DatetimeUtil.getCurrentTimes()}")
            }
            if (!permissionFragment.isAdded)
                permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
        }
    }

    /**
     * Replaces the base class's loading dismissal with an empty body, so dismissLoading calls in
     * this class, including onDetach and the observers, do nothing here.
     */
    override fun dismissLoading() {
    }

    /**
     * Holds the button handlers the layouts call through their click variable. The five flags hold
     * the compass toggle states, reset by resetCompass and flipped by the matching handlers.
     */
    inner class ProxyClick {
        private var isFixed: Boolean = false
        private var isLuopanFollow: Boolean = false
        private var isShowMagnetic: Boolean = false
        private var isShowOpacityView: Boolean = false
        private var isShowCrossLine: Boolean = false


        //改线/改空间
        //1：采集  2：量空间  3：兴趣点

        fun collectionDragCancle() {
            // Closes the redraw bar and tells the controller recorded in rewriteType to drop the
            // drag, then clears rewriteType.
            mDatabind.mapRewriteCollection.root.visibility = View.GONE
            Global.draging = false
            //改线
            if (rewriteType == 1) {
                MapCollectionController.qiutDrag()
            } else if (rewriteType == 2) {//改空间
                MapMeasureController.qiutDrag()
            } else if (rewriteType == 3) {
                MapInterestController.qiutDrag()
            }
            rewriteType = 0
        }


        /**
         * Saves a dragged shape: local items are saved by their controller, while server items are
         * serialised and sent through the matching view model.
         */
        fun collectionDragSave() {
            mDatabind.mapRewriteCollection.root.visibility = View.GONE
            Global.draging = false
            if (rewriteType == 1) {
                var data = MapCollectionController.dragLocate

                if (data != null) {
                    if (data!!.is_locate) {
                        MapCollectionController.saveDrag()
                    } else {
                        // dragType 3 cannot be saved to the server, so the drag is dropped with a
                        // message.
                        var dragType = MapCollectionController.dragType
                        if (dragType == 3) {
                            ToastUtils.showLong("重绘失败")
                            MapCollectionController.qiutDrag()
                        } else {
                            var result = MapCollectionController.saveDrag()
                            var str = Gson().toJson(result)
                            // dragType 2 sends the result wrapped in a one-item list, dragType 0
                            // sends only its first element, and other types send the result as it
                            // is.
                            if (dragType == 2) {
                                str = Gson().toJson(arrayListOf(result))
                            }
                            if (dragType == 0) {
                                str = Gson().toJson(result!![0])
                            }
                            requestCollectionViewModel.rewriteCollection(data!!.id!!.toInt(), str)

                        }

                    }

                } else {
                    ToastUtils.showLong("重绘失败")
                    MapCollectionController.qiutDrag()
                }
            } else if (rewriteType == 2) {//改空间
                // Measurement saves follow the collection path without the dragType 0 case.
                var data = MapMeasureController.dragLocate
                if (data != null) {
                    if (data!!.is_locate) {
                        MapMeasureController.saveDrag()
                    } else {
                        var dragType = MapMeasureController.dragType
                        if (dragType == 3) {
                            ToastUtils.showLong("重绘失败")
                            MapMeasureController.qiutDrag()
                        } else {
                            var result = MapMeasureController.saveDrag()
                            var str = Gson().toJson(result)
                            if (dragType == 2) {
                                str = Gson().toJson(arrayListOf(result))
                            }
                            requestMeasureViewModel.rewriteMeasure(data!!.id!!.toInt(), str)

                        }

                    }
                }
            } else if (rewriteType == 3) {

                var data = MapInterestController.dragLocate
                if (data != null) {
                    if (data!!.is_locate) {
                        MapInterestController.saveDrag()
                    } else {
                        // Interest saves send only the new latitude and longitude; a null point
                        // drops the drag.
                        var point = MapInterestController.saveDrag()
                        if (point != null) {
                            requestInterestViewModel.rewriteMeasure(
                                data!!.id!!.toInt(), point.latitude,
                                point.longitude
                            )
                        } else {
                            ToastUtils.showLong("重绘失败")
                            MapInterestController.qiutDrag()
                        }
                    }
                }
            } else {
                // With no rewriteType set, the save fails and all three controllers drop any drag.
                ToastUtils.showLong("重绘失败")
                MapMeasureController.qiutDrag()
                MapInterestController.qiutDrag()
                MapCollectionController.qiutDrag()
            }
        }


        /**
         * Stores the travel mode for later segments, resets all four mode buttons to white and
         * tints the chosen one, logging an analytics event for each mode.
         */
        fun changeDrawRoadType(type: Int) {
            drawRoadType = type

            mDatabind.mapAddDrawRoad.drawRoadLineText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadCarText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadBikeText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadFootText.setTextColor(
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            )
            mDatabind.mapAddDrawRoad.drawRoadLineImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            mDatabind.mapAddDrawRoad.drawRoadCarImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            mDatabind.mapAddDrawRoad.drawRoadBikeImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )
            mDatabind.mapAddDrawRoad.drawRoadFootImg.imageTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.white
                )

            when (type) {
                0 -> {
                    mDatabind.mapAddDrawRoad.drawRoadLineText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadmanual")
                    mDatabind.mapAddDrawRoad.drawRoadLineImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
                1 -> {
                    mDatabind.mapAddDrawRoad.drawRoadCarText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadcar")
                    mDatabind.mapAddDrawRoad.drawRoadCarImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
                2 -> {
                    mDatabind.mapAddDrawRoad.drawRoadBikeText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadbike")
                    mDatabind.mapAddDrawRoad.drawRoadBikeImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
                3 -> {
                    mDatabind.mapAddDrawRoad.drawRoadFootText.setTextColor(
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                    )
                    MobclickAgent.onEvent(context,"roadwalk")
                    mDatabind.mapAddDrawRoad.drawRoadFootImg.imageTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.colorPrimary
                        )
                }
            }


        }

        //开始绘制路线
        fun showDrawRoadView() {
            // Enters road drawing mode 8 with an empty segment list and swaps the centre cross for
            // the elevation marker.
            Global.drawMapDataType = 8
            drawRoadSaveData.clear()
            //这里仅仅是显示绘制路线
            MapController.showAddDrawRoad()
            mDatabind.centerCross.visibility = View.GONE
            mDatabind.centerElevation.visibility = View.VISIBLE
            MobclickAgent.onEvent(context,"road")
        }

        fun drawDrawRoadOnMap() {

            // Tapping draw outside any mode starts road mode 8.
            if (Global.drawMapDataType == 0) {
                Global.drawMapDataType = 8
            }
            //绘制点
            var cgeoPoint =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)

            // cgeoPoint keeps the map centre for display, while tempPoint is converted to GCJ-02
            // on a WGS84 base map and stored.
            var tempPoint =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            //添加最后一个点
            MapDrawRoadController.setLastDrawRoadGeoPoint(tempPoint)


            var basemap = CacheUtil.getCurrentBaseMap()
            var crs = basemap?.crs
            if (crs == "WGS84") {
                var point = GeoUtil.gps84_To_Gcj02(tempPoint.latitude, tempPoint.longitude)
                tempPoint = point
            }
            drawCoordsArrayList.add(tempPoint)
            //设置虚线
            if (drawCoordsArrayList.size == 1) {
                // The first point anchors the dash line at the centre and makes no segment yet.
                MapDrawRoadController.setLastDrawRoadGeoPoint(cgeoPoint)
                MapDrawRoadController.setDrawRoadDashLinePoints(cgeoPoint)
            }

            // From the second point on, a segment is requested between the last two stored points
            // using the current travel mode.
            if (drawCoordsArrayList.size >= 2) {

                var oldGeoPoint = GeoPoint(
                    drawCoordsArrayList[drawCoordsArrayList.size - 2].latitude,
                    drawCoordsArrayList[drawCoordsArrayList.size - 2].longitude
                )
                var newGeoPoint = GeoPoint(
                    drawCoordsArrayList[drawCoordsArrayList.size - 1].latitude,
                    drawCoordsArrayList[drawCoordsArrayList.size - 1].longitude
                )

                addSearchRoad(oldGeoPoint, newGeoPoint, drawRoadType)

            }
            setDrawRoadBottomBtn()
        }

        fun drawDrawRoadRevoke() {
            // Drops the last segment and the last point if present, then re-anchors the dash line
            // at the new last point, converted back to WGS84 for display when needed.
            if (drawRoadSaveData.size >= 1) {
                drawRoadSaveData.removeAt(drawRoadSaveData.size - 1)
            }
            if (drawCoordsArrayList.size >= 1) {
                drawCoordsArrayList.removeAt(drawCoordsArrayList.size - 1)
            }
            var cgeoPoint =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            if (drawCoordsArrayList.size >= 1) {
                var tempPoint = drawCoordsArrayList.get(drawCoordsArrayList.size - 1)
                var basemap = CacheUtil.getCurrentBaseMap()
                var crs = basemap?.crs

                if (crs == "WGS84") {
                    var point = GeoUtil.gcj02_To_Gps84(tempPoint.latitude, tempPoint.longitude)
                    tempPoint = point
                }

                MapDrawRoadController.setLastDrawRoadGeoPoint(tempPoint)
                MapDrawRoadController.setDrawRoadDashLinePoints(cgeoPoint)
            } else {
                // With no points left, the anchor is reset with the second argument set to true.
                MapDrawRoadController.setLastDrawRoadGeoPoint(cgeoPoint, true)
            }
            setDrawRoadBottomBtn()
            MapDrawRoadController.revokeDrawRoad()


        }

        fun drawDrawRoadAddMarkerDes() {
            inputDrawRoadMarkerDes()

        }

        /**
         * Refuses to save when the segments hold 10000 or more coordinates in total, for example
         * 40 segments of 250 points each.
         */
        fun drawDrawRoadSuccess() {
            var num = 0
            for (item in drawRoadSaveData) {
                num += item.stepCoords.size
            }
            if (num >= 10000) {
                ToastUtils.showLong("数据点过多无法保存！")
                return
            }


            // Resets the last-point anchor with the true flag before saving, so the dash line no
            // longer starts at the old road.
            MapDrawRoadController.setLastDrawRoadGeoPoint(GeoPoint(0.0, 0.0), true)
            // The whole segment list is stored as one local road, then points and segments are
            // cleared and the dash line returns to the map centre.
            var jsonString = Gson().toJson(drawRoadSaveData)
            //保存绘制的路线
            MapLocateDrawRoadDataController.insertDrawRoad(0, "路线", jsonString)

            drawCoordsArrayList.clear()
            setDrawRoadBottomBtn()
            drawRoadSaveData.clear()
            //这里恢复虚线
            val mapcenter = GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            MapDrawRoadController.setDrawRoadDashLinePoints(mapcenter)
            //隐形所有操作的View
            MapDrawRoadController.endDrawRoad()
        }

        fun showSetDrawRoad() {
            //这里显示设置页面
            if (childFragmentManager.findFragmentByTag("SETTING_DRAWROAD") == null) {
                // The settings sheet opens only when none with its tag is showing.
                SettingDrawRoad().show(
                    childFragmentManager,
                    "SETTING_DRAWROAD"
                )
                MobclickAgent.onEvent(context,"roadsetting")
            }
        }

        /*
        退出绘制路线
         */
        fun quitAddDrawRoad() {
            //恢复虚线
            val mapcenter = GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            // Leaves road mode: resets the dash line, restores the centre markers, clears points
            // and mode, closes road drawing and resets the travel mode to straight.
            MapDrawRoadController.setDrawRoadDashLinePoints(mapcenter)
            if (CacheUtil.getShowCenterCross()) {
                mDatabind.centerCross.visibility = View.VISIBLE
            }
            mDatabind.centerElevation.visibility = View.GONE
            drawCoordsArrayList.clear()
            Global.drawMapDataType = 0
            mDatabind.mapAddDrawRoad.drawDrawRoadBtns.visibility = View.GONE
            MapDrawRoadController.endDrawRoad()
            //隐形所有操作的View

            MapController.quitAddDrawRoad()

            changeDrawRoadType(0)
        }

        //绘制测量
        fun drawMeasureOnMap() {
            // The raw centre is drawn on the map, and the list receives the centre converted to
            // GCJ-02 on a WGS84 base map.
            val point =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            if (Global.drawMapDataType == 5) {
                MapMeasureController.addLinePoint(point)
            } else if (Global.drawMapDataType == 6) {
                MapMeasureController.addPolygonPoint(point)
            }
            //如果底图的坐标系是WGS84则要转换,其他底图没有则不用转换
            val baseMap = CacheUtil.getCurrentBaseMap()
            val pt = if (baseMap?.crs == "WGS84") {
                val dest = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                dest
            } else {
                point
            }
            drawCoordsArrayList.add(pt)
            setDrawMeasureBottomBtn()
        }

        //绘制点线面
        fun drawOnMap() {
            // point may be converted below and is used for the list and the saved point. Lines,
            // polygons and the circle are drawn from pointWgs84, which stays unconverted.
            var point =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            //线和面使用未转换的地图中心点
            var pointWgs84 =
                GeoPoint(mDatabind.mapView.mapCenter.latitude, mDatabind.mapView.mapCenter.longitude)
            //如果底图的坐标系是WGS84则要转换,其他底图没有则不用转换
            val baseMap = CacheUtil.getCurrentBaseMap()
            // Only point stores the converted value; the raw copy is left untouched for the map
            // controllers.
            if (baseMap?.crs == "WGS84") {
                point = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
            }

            // Point mode saves at once and never puts its point in the list.
            if (Global.drawMapDataType != 1) {
                drawCoordsArrayList.add(point)
            }


            when (Global.drawMapDataType) {
                1 -> {
                    //点
                    val coordinates = arrayListOf(point.longitude, point.latitude)
                    val pointGeometry =
                        PointGeometry(type = "Point", coordinates = coordinates)
                    val pointFeature = PointFeature(geometry = pointGeometry)
                    val collectionPointBean = CollectionPointBean(feature = pointFeature)
                    //取消长按显示
                    MapController.hideLongClick();
                    MapDataController.insertCollection(
                        0, "点标注", Gson().toJson(collectionPointBean),
                        point.longitude, point.latitude, CacheUtil.getTitleColor()
                    )
                    // When the continuous-point setting is off, point mode ends after one saved
                    // point.
                    if (!CacheUtil.getDrawPoint()) {
                        Global.drawMapDataType = 0
                        mDatabind.mapAddCollection.startDrawCollection.visibility = View.GONE
                        changeDrawCollectionype()
                    }
                }
                2 -> {
                    //线
                    MapCollectionController.addLinePoint(pointWgs84)
                    setDrawCollectionBottomBtn()
                }
                3 -> {
                    //面
                    MapCollectionController.addPolygonPoint(pointWgs84)
                    setDrawCollectionBottomBtn()

                }
                // The second press saves the circle and ends drawing; the first press shows the
                // buttons and draws the centre.
                4 -> {
                    //圆
                    if (drawCoordsArrayList.size == 2) {
                        successDrawCricle()
                        endDrawCollection()
                    } else {
                        setDrawCollectionBottomBtn()
                        MapCollectionController.addDrawCirclePoint(pointWgs84)
                    }
                }

            }
        }

        //测量绘画撤销
        fun drawMeasureRevoke() {
            // Removes the last point, redraws the measurement from the remaining points, then sets
            // the finish and action buttons for zero, one or two points.
            drawCoordsArrayList.removeAt(drawCoordsArrayList.size - 1)
            if (Global.drawMapDataType == 5) {
                MapMeasureController.revokeDrawLine(drawCoordsArrayList)
            } else if (Global.drawMapDataType == 6) {
                MapMeasureController.revokeDrawPolygon(drawCoordsArrayList)
            }
            when (drawCoordsArrayList.size) {
                0 -> {
                    //当前无绘点
                    mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.GONE
                    mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.GONE
                }
                1 -> {
                    //一个点它上一步是无点，让开始绘制按钮显示
                    mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.GONE
                    mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.VISIBLE
                }
                2 -> {
                    //两个点及以上说明可以进入绘制
                    mDatabind.mapAddMeasure.drawMeasureSuccess.visibility = View.VISIBLE
                }

            }
        }

        //绘画撤销，和测量分开一个地方用的不一样
        fun drawRevoke() {
            //首先删除最后一个点
            if (drawCoordsArrayList.size >= 1) {
                // Removes the last stored point and asks the controller to redraw from the rest;
                // circle mode undoes its last point.
                drawCoordsArrayList.removeAt(drawCoordsArrayList.size - 1)
                when (Global.drawMapDataType) {
                    1 -> {
                        //点没有撤回


                    }
                    2 -> {
                        //线
                        MapCollectionController.revokeDrawLine(drawCoordsArrayList = drawCoordsArrayList)
                    }
                    3 -> {
                        //面
                        MapCollectionController.revokeDrawPolygon(drawCoordsArrayList = drawCoordsArrayList)
                    }
                    4 -> {
                        //圆
                        MapCollectionController.revokeDrawCircle()
                    }
                }
            }
            // false keeps the start prompt visible even when no points remain.
            setDrawCollectionBottomBtn(false)
        }

        //测量-取消绘画
        fun drawMeasureCancel() {
            // Cancelling a measurement clears its drawing, points and mode through endDrawMeasure.
            endDrawMeasure()
        }


        //测量绘画-取消绘画
        fun drawCancel() {
            endDrawCollection()
        }


        //  设置画笔样式
        fun showSetMeasure() {
            // The measure style sheet opens only when none with its tag is showing.
            if (childFragmentManager.findFragmentByTag("SETTING_MEASURE") == null) {
                SettingMeasure().show(childFragmentManager, "SETTING_MEASURE");
                MobclickAgent.onEvent(context, "measuresetting");
            }
        }

        // 测量-完成测距
        fun drawMeasureSuccess() {
            //测距生成
            if (Global.drawMapDataType == 5) {
                // A distance measurement needs two points and an area measurement three; with
                // fewer, a message is shown and drawing continues.
                if (drawCoordsArrayList.size <= 1) {
                    ToastUtils.showLong("测距至少需要两个点")
                    return
                }
                //结束绘制
                MapMeasureController.endDrawLine()
                val coordinates = arrayListOf<ArrayList<Double>>()
                for (position in drawCoordsArrayList) {
                    val coordinate = arrayListOf(position.longitude, position.latitude)
                    coordinates.add(coordinate)
                }
                val lineGeometry = LineGeometry(type = "LineString", coordinates = coordinates)
                val lineFeature = LineFeature(geometry = lineGeometry)
                // This bean is filled but not passed on; the local store receives the same JSON
                // through insertMeasure.
                val mapMeasureListBean = MapMeasureListBean(0)
                val measureLineWidthDpi = CacheUtil.getMeasureLineWidthDpi()
                //获取画笔颜色
                val graPaintColor: String =
                    java.lang.String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureLineColor())
                // Colour is formatted as hex, keeping its alpha byte, and characters 2 to 8 give
                // the RGB part: opaque 0xFF3366CC formats to "FF3366CC", which becomes "#3366CC".
                var color = graPaintColor.substring(2, 8)
                color = "#$color"
                val lineSymbol = LineSymbol(measureLineWidthDpi, 1.0, color)
                val collectionLineBean = CollectionLineBean(feature = lineFeature, symbol = lineSymbol)
                mapMeasureListBean.json = Gson().toJson(collectionLineBean)
                mapMeasureListBean.title = "测距"

                MapLocateMeasureDataController.insertMeasure(
                    0, "测距", Gson().toJson(collectionLineBean), CacheUtil.getMeasureTitleColor(), type = "LineString"
                )
            } else if (Global.drawMapDataType == 6) {
                //测面积
                if (drawCoordsArrayList.size <= 2) {
                    ToastUtils.showLong("测面积至少需要三个点")
                    return
                }
                MapMeasureController.endDrawPolygon()
                // The polygon is saved as a single ring of [longitude, latitude] pairs.
                val coordinate = arrayListOf<Array<Double>>()
                for (position in drawCoordsArrayList) {
                    coordinate.add(arrayOf(position.longitude, position.latitude))
                }
                val coordinates = arrayListOf<ArrayList<Array<Double>>>(coordinate)
                val polygonGeometry = PolygonGeometry(type = "Polygon", coordinates = coordinates)
                val polygonFeature = PolygonFeature(geometry = polygonGeometry)
                val measureLineWidthDpi = CacheUtil.getMeasureLineWidthDpi()
                //获取画笔颜色
                val polygonLineColor: String =
                    java.lang.String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureLineColor())
                var lineColor = polygonLineColor.substring(2, 8)
                lineColor = "#$lineColor"
                //获取填充颜色
                val polygonFillColor: String =
                    java.lang.String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureFillColor())
                var fillColor = polygonFillColor.substring(2, 8)
                fillColor = "#$fillColor"
                // Line colour, fill colour and fill opacity all come from the saved measurement
                // style.
                val fillColorOpacity = CacheUtil.getMeasureFillColorOpacity()

                val polygonSymbol = PolygonSymbol(
                    lineWidth = measureLineWidthDpi, lineOpacity = 1.0,
                    lineColor = lineColor, polygonFill = fillColor, polygonOpacity = fillColorOpacity
                )
                val collectionPolygonBean = CollectionPolygonBean(feature = polygonFeature, symbol = polygonSymbol)
                MapLocateMeasureDataController.insertMeasure(
                    0, "测面", Gson().toJson(collectionPolygonBean), CacheUtil.getMeasureTitleColor(), type = "Polygon"
                )
            }
            // Ends measurement drawing after either save.
            drawMeasureCancel()
        }

        //绘画-完成绘制
        fun drawSuccess() {
            // Finishes the current shape: a line needs two points and a polygon three, each saved
            // at its first point with the default style.
            when (Global.drawMapDataType) {
                1 -> {
                    //点没有完成


                }
                2 -> {
                    //线
                    if (drawCoordsArrayList.size <= 1) {
                        ToastUtils.showLong("线标注至少需要两个点")
                        return
                    }
                    //结束绘制
                    MapCollectionController.endDrawLine()
                    val coordinates = arrayListOf<ArrayList<Double>>()
                    for (position in drawCoordsArrayList) {
                        val coordinate = arrayListOf(position.longitude, position.latitude)
                        coordinates.add(coordinate)
                    }
                    val lineGeometry = LineGeometry(type = "LineString", coordinates = coordinates)
                    val lineFeature = LineFeature(geometry = lineGeometry)
                    val collectionLineBean = CollectionLineBean(feature = lineFeature, symbol = LineSymbol())
                    MapController.hideLongClick();
                    MapDataController.insertCollection(
                        0, "线标注", Gson().toJson(collectionLineBean),
                        drawCoordsArrayList[0].longitude,
                        drawCoordsArrayList[0].latitude, CacheUtil.getTitleColor(), type = "LineString"
                    )
                }
                3 -> {
                    //面
                    if (drawCoordsArrayList.size <= 2) {
                        ToastUtils.showLong("面标注至少需要三个点")
                        return
                    }
                    MapCollectionController.endDrawPolygon()
                    val coordinate = arrayListOf<Array<Double>>()
                    for (position in drawCoordsArrayList) {
                        coordinate.add(arrayOf(position.longitude, position.latitude))
                    }
                    val polygonGeometry =
                        PolygonGeometry(type = "Polygon", coordinates = arrayListOf(coordinate))
                    val polygonFeature = PolygonFeature(geometry = polygonGeometry)
                    val collectionPolygonBean =
                        CollectionPolygonBean(feature = polygonFeature, symbol = PolygonSymbol())
                    MapController.hideLongClick();
                    MapDataController.insertCollection(
                        0, "面标注", Gson().toJson(collectionPolygonBean),
                        drawCoordsArrayList[0].longitude,
                        drawCoordsArrayList[0].latitude, CacheUtil.getTitleColor(), type = "Polygon"
                    )
                }
                4 -> {
                    // A circle with only a centre takes the map centre, converted when needed, as
                    // its edge point before saving.
                    if (drawCoordsArrayList.size == 0) {
                        ToastUtils.showLong("圆至少需要两个点")
                        return
                    }
                    if (drawCoordsArrayList.size == 1) {
                        val point = GeoPoint(
                            mDatabind.mapView.mapCenter.latitude,
                            mDatabind.mapView.mapCenter.longitude
                        )
                        //如果底图的坐标系是WGS84则要转换,其他底图没有则不用转换
                        val baseMap = CacheUtil.getCurrentBaseMap()
                        val pt = if (baseMap?.crs == "WGS84") {
                            val dest = GeoUtil.gps84_To_Gcj02(point.latitude, point.longitude)
                            dest
                        } else {
                            point
                        }
                        drawCoordsArrayList.add(pt)
                    }
                    successDrawCricle()
                }
            }
            // Every finished shape ends drawing through endDrawCollection.
            drawCancel()
        }

        //集-绘画设置-点
        fun drawCollectionPoint() {
            // A new point drawing is refused while another shape still holds points.
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "collectionmarker");
            ToastUtils.showLong("点击绘制或单击地图标点")
            drawCoordsArrayList.clear()
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            // Point mode is set here, while the line, polygon and circle starters leave setting
            // the mode to their controller's init call.
            Global.drawMapDataType = 1
            changeDrawCollectionype()
        }

        //集-绘画设置-线
        fun drawCollectionLine() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "collectionline");
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            drawCoordsArrayList.clear()
            // The controller's init prepares line drawing before the type buttons are recoloured.
            MapCollectionController.initDrawLine()
            changeDrawCollectionype()
        }

        /**
         * Polygon drawing uses the same checks as the line starter.
         */
        fun drawCollectionPolygon() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "collectionpolygon")
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            drawCoordsArrayList.clear()
            MapCollectionController.initDrawPolygon()
            changeDrawCollectionype()
        }

        /**
         * Circle drawing uses the same checks as the line starter.
         */
        fun drawCollectionCircle() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "collectionround")
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.VISIBLE
            drawCoordsArrayList.clear()
            MapCollectionController.initDrawCircle()
            changeDrawCollectionype()
        }

        /**
         * The style sheet opens only when none with its tag is showing.
         */
        fun showDrawSet() {
            if (childFragmentManager.findFragmentByTag("SETTING_DRAW") == null) {
                SettingDraw().show(childFragmentManager, "SETTING_DRAW")
                MobclickAgent.onEvent(context, "collectionsetting")
            }
        }

        /**
         * Leaves measurement mode entirely: clears points and mode, ends line, polygon and
         * elevation drawing, restores the centre markers and hides the elevation graph and
         * buttons.
         */
        fun quitAddMeasure() {
            //清理绘制缓存坐标点
            drawCoordsArrayList.clear()
            //绘制各按钮隐藏
            mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.GONE
            mDatabind.mapAddMeasure.drawMeasureBtns.visibility = View.GONE
            //结束测量相关绘制 0：关闭所有绘制
            Global.drawMapDataType = 0
            MapController.quitAddMeasure()
            //结束线段绘制
            MapMeasureController.endDrawLine()
            //结束面绘制
            MapMeasureController.endDrawPolygon()
            //结束海拔绘制
            MapMeasureController.clearElevation()
            if (CacheUtil.showCenterCross)
                mDatabind.centerCross.visibility = View.VISIBLE
            mDatabind.centerElevation.visibility = View.GONE
            hideElevationImg()
            mDatabind.mapAddMeasure.getElevationBtns.visibility = View.GONE
            cancelDrawElevation()
            //改变测量按钮显示
            changeDrawMeasureType()
        }

        /**
         * Leaves collection mode: clears points and mode, ends line, polygon and circle drawing,
         * and resets the type buttons.
         */
        fun quitAddCollection() {
            //清理绘制缓存坐标点
            drawCoordsArrayList.clear()
            //绘制各按钮隐藏
            mDatabind.mapAddCollection.startDrawCollection.visibility = View.GONE
            mDatabind.mapAddCollection.drawCollectionBtns.visibility = View.GONE
            //结束标绘相关绘制 0：关闭所有绘制
            Global.drawMapDataType = 0
            MapController.quitAddCollection()
            //结束线段绘制
            MapCollectionController.endDrawLine()
            //结束面绘制
            MapCollectionController.endDrawPolygon()
            //结束圆形绘制
            MapCollectionController.endDrawCircle()
            //改变标绘按钮显示
            changeDrawCollectionype()
        }

        /**
         * Starts distance measuring after leaving any elevation mode; refused while points are
         * still pending.
         */
        fun drawMeasureLine() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            MobclickAgent.onEvent(context, "measurelength")
            //关闭海拔绘制
            cancelDrawElevation()
            //显示绘制中文本
            mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.VISIBLE
            drawCoordsArrayList.clear()
            //绘制线段
            MapMeasureController.initDrawLine()
            //改变按钮显示
            changeDrawMeasureType()
        }

        fun drawMeasurePolygon() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            // Area measuring also needs membership and stops here without it.
            if (!checkVip("测量面积为会员专享功能，请升级会员后使用！"))
                return
            MobclickAgent.onEvent(context, "measurearea")
            //关闭海拔绘制
            cancelDrawElevation()
            //显示绘制中文本
            mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.VISIBLE
            drawCoordsArrayList.clear()
            //绘制面
            MapMeasureController.initDrawPolygon()
            //改变按钮显示
            changeDrawMeasureType()
        }

        /**
         * Members toggle elevation mode: if its buttons are showing it is cancelled, otherwise
         * mode 7 starts with the elevation marker in place of the centre cross.
         */
        fun drawElevation() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            if (!checkVip("海拔测量为会员专享功能，请升级会员后使用！"))
                return
            MobclickAgent.onEvent(context, "measureheight")
            if (mDatabind.mapAddMeasure.getElevationBtns.visibility == View.VISIBLE) {
                cancelDrawElevation()
                //改变按钮显示
                changeDrawMeasureType()
            } else {
                mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.GONE
                mDatabind.mapAddMeasure.getElevationBtns.visibility = View.VISIBLE
                Global.drawMapDataType = 7
                mDatabind.centerCross.visibility = View.GONE
                mDatabind.centerElevation.visibility = View.VISIBLE
                //改变按钮显示
                changeDrawMeasureType()
            }
        }

        /**
         * Uses the map centre as the next elevation point and asks the 3D page for its altitude,
         * then shows the undo button.
         */
        fun getElevation() {
            //获取地图中心点
            MapMeasureController.elevationGeoPoint = mDatabind.mapView.mapCenter as GeoPoint
            //测量绘制高程
            Map3dController.getAlt(
                mDatabind.mapView.mapCenter.longitude,
                mDatabind.mapView.mapCenter.latitude
            )
            mDatabind.mapAddMeasure.drawElevationRevoke.visibility = View.VISIBLE
        }

        /**
         * The undo button hides once no elevation points remain.
         */
        fun drawElevationRevoke() {
            MapMeasureController.revokeElevation()
            if (MapMeasureController.getElevationLinePoints().size == 0)
                mDatabind.mapAddMeasure.drawElevationRevoke.visibility = View.GONE
        }

        /**
         * The graph needs at least two elevation points and membership.
         */
        fun getElevationImg() {
            if (MapMeasureController.getElevationLinePoints().size <= 1) {
                ToastUtils.showLong("生成海拔走势图至少需要两个点")
                return
            }
            if (checkVip("海拔走势图为会员专享功能，请升级会员后使用！")) {
                val elevationLinePoints = MapMeasureController.getElevationLinePoints()
                setElevationGraph(elevationLinePoints)
                mDatabind.graphBox.visibility = View.VISIBLE
            }
        }

        fun endShareLocation() {
            // Ending location sharing asks first; the view model ends it only on confirm.
            showMessage(
                "确定退出位置共享吗？",
                "温馨提示",
                "确定",
                { mViewModel.endShareLocation() },
                "取消"
            )
        }

        fun sendLocateToIM() {
            // Looks up the address for the saved map centre; the positionAddress observer sends it
            // to the chat because picking mode is on.
            val mapCenter = CacheUtil.mapCenter
            searchAddressByAmap(mapCenter)
        }

        /**
         * Leaves picking mode without sending anything and returns to the previous screen.
         */
        fun cancelSend() {
            endSendImLocate()
            Global.sendLocate = false
            nav().navigateUp()
        }

        /**
         * After the toggle, the location button follows the visibility of the main buttons.
         */
        fun fullscreen() {
            MapController.mapFullScreen()
            MobclickAgent.onEvent(context, "fullscreen")
            if (mDatabind.mapBtns.root.visibility == View.VISIBLE) {
                mDatabind.locationBtn.visibility = View.VISIBLE
            } else {
                mDatabind.locationBtn.visibility = View.GONE
            }
        }

        /**
         * Cycles the location button through three modes. Mode 0 starts locating and switches the
         * icon; mode 1 first recentres on the location if it is far off, otherwise enters
         * device-heading mode 2; mode 2 returns to a plain north-up map.
         */
        fun location() {
            if (XXPermissions.isGranted(
                    requireContext(), Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                //初始化定位
                if (MapController.locationHelper == null)
                    // The location helper is created on demand; with location services off the
                    // user is sent to settings and the mode stays as it was.
                    MapController.initProvider()
                //判断是否开启GPS
                if (!MapController.locationHelper!!.gpsOpen) {
                    showMessage(
                        "未开启位置信息，请前往开启。",
                        "获取位置失败",
                        "去开启",
                        { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                        "取消",
                        {}
                    )
                    return
                } else {
                    val map = mutableMapOf<String, Any>(
                        "type" to Global.locationType
                    )
                    MobclickAgent.onEventObject(context, "location", map)
                    when (Global.locationType) {
                        // Mode 0 does not change Global.locationType here.
                        0 -> {
                            //初次定位
                            Global.firstLocation = true
                            mDatabind.mapView.setMapOrientation(0f)
                            mDatabind.directionBtn.rotation = 0f
                            MapController.addLocationOverlay()
                            MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)
                            MapController.setFollowLocation(CacheUtil.followLocation)
                            ToastUtils.cancel()
                            ToastUtils.showLong("正在定位中...")
                            //设置定位UI为跟随
                            mDatabind.locationBtn.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_location_other_model
                                )
                            )
                        }
                        1 -> {
                            val endLocation =
                                GeoPoint(Global.location.locationLat, Global.location.locationLng)
                            // The distance limit in metres shrinks as zoom grows: 20 × (20 − (zoom
                            // − 9)), so 280 m at zoom 15 and 400 m at zoom 9. Below zoom 9 the
                            // limit is skipped and mode 2 is entered directly.
                            if ((mDatabind.mapView.mapCenter as GeoPoint).distanceToAsDouble(endLocation) >= (20 * (20 - (mDatabind.mapView.zoomLevelDouble - 9))) && mDatabind.mapView.zoomLevelDouble >= 9) {
                                mDatabind.mapView.controller.animateTo(
                                    endLocation,
                                    mDatabind.mapView.zoomLevelDouble,
                                    300
                                )
                                Map3dController.locationChangeMapPosition(
                                    endLocation.longitude,
                                    endLocation.latitude,
                                    mDatabind.mapView.zoomLevelDouble.toString()
                                )
                                // A far-off location only recentres and returns, leaving the mode
                                // at 1 so the next press can enter mode 2.
                                return
                            } else {
                                mDatabind.mapView.setMapOrientation(0f)
                                mDatabind.directionBtn.rotation = 0f
                                mDatabind.mapView.controller.animateTo(
                                    GeoPoint(
                                        Global.location.locationLat,
                                        Global.location.locationLng
                                    )
                                )
                                if (mDatabind.threeMapView.visibility == View.VISIBLE) {
                                    Map3dController.locationChangeMapPosition(
                                        Global.location.locationLng,
                                        Global.location.locationLat,
                                        ""
                                    )
                                }
                                //设定定位按钮为重置样式
                                mDatabind.locationBtn.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_location_reset
                                    )
                                )
                                Global.locationType = 2
                                mDatabind.location2View.root.visibility = View.VISIBLE
                            }
                            // Mode 1 always hides the centre cross, turns off rotation gestures
                            // and follows the location.
                            mDatabind.centerCross.visibility = View.GONE
                            MapController.setMapEnableRotation(false)
                            MapController.setFollowLocation(true)
                        }
                        // Mode 2 hides the location panel, resets the heading on both maps,
                        // removes the location overlay and restores the stored follow and rotate
                        // settings.
                        2 -> {
                            mDatabind.location2View.root.visibility = View.GONE
                            mDatabind.mapView.setMapOrientation(0f)
                            mDatabind.directionBtn.rotation = 0f
                            Map3dController.updateMapOrientation(0.0)
                            MapController.showCenterCross()
                            Global.locationType = 0
                            mDatabind.locationBtn.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_location
                                )
                            )
                            MapController.setFollowLocation(CacheUtil.followLocation)
                            MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)
                            MapController.removeLocationOverLay()
                            Map3dController.showLocation(false)
                        }
                        else -> {

                        }
                    }
                }
                mDatabind.mapView.invalidate()
            } else {
                // Without permission a popup asks for fine location and calls location() again
                // after a grant; it is shown only when none is already open.
                val fragment = PermissionFragment()
                fragment.setNeedPermission(Permission.ACCESS_FINE_LOCATION) { location() }
                if (childFragmentManager.findFragmentByTag("PERMISSION_FRAGMENT") == null)
                    fragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
            }
        }

        /**
         * 复制当前位置经纬度
         */
        fun copyLatLng(){
            // Copies the centre as longitude first, then latitude, in the pattern format or as
            // two-decimal numbers depending on the display setting.
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if(CacheUtil.JWDToDFM){
                clipboard.setPrimaryClip(ClipData.newPlainText("latLng",mDatabind.mapView.mapCenter.longitude.toLongitudeString("CHd°m′S.ss″") + "," + mDatabind.mapView.mapCenter.latitude.toLatitudeString("CHd°m′S.ss″")))
            }else{
                clipboard.setPrimaryClip(ClipData.newPlainText("latLng",
                    Utils.format(mDatabind.mapView.mapCenter.longitude, "0.00") + "," + Utils.format(mDatabind.mapView.mapCenter.latitude, "0.00")))
            }
            ToastUtils.showShort("经纬度已复制!")
        }

        /**
         * 刷新缓存
         */
        fun refreshMap(){
            // Reloads the map layers and logs the refresh.
            MapController.setMapLayer()
            MobclickAgent.onEvent(context,"refresh")
        }

        /**
         * 登录或者点击头像到用户中心
         */
        fun login(){
            // Fast repeated taps are ignored.
            if(Utils.isFastClick) return
            nav().navigateAction(R.id.action_to_userCenterFragment)
        }

        /**
         * 显示影像路网
         */
        fun showRoad(){
            // Switches the road layer to the opposite of the stored setting; the analytics status
            // is read from CacheUtil.showRoad after the call.
            MapController.showRoadLayer(!CacheUtil.showRoad)
            val map = HashMap<String,Any>()
            if(CacheUtil.showRoad){
                map["status"] = "hideRoad"
            }else{
                map["status"] = "showRoad"
            }
            MobclickAgent.onEventObject(context,"luwang",map)
        }

        /**
         * 2D与3D转换
         */
        fun show3d(){
            // A hidden 3D view switches to 3D, hides the 2D controller buttons and sets model 2;
            // otherwise it returns to 2D and model 1.
            val map = HashMap<String,Any>()
            if(mDatabind.threeMapView.visibility == View.GONE || mDatabind.threeMapView.visibility == View.INVISIBLE){
                MapController.show3dMap(true)
                map["show_type"] = "3d"
                mDatabind.mapBtns.controllerBtns.visibility = View.GONE
                Global.currentMapModel = 2
            }else{
                MapController.show3dMap(false)
                map["show_type"] = "2d"
                mDatabind.mapBtns.controllerBtns.visibility = View.VISIBLE
                Global.currentMapModel = 1
            }
            MobclickAgent.onEventObject(context,"threemap",map)
            MapController.show3DControl()
        }

        /**
         * 设置
         */
        fun setting(){
            // The settings dialog opens only when no Setting fragment is under its tag.
            if(Utils.isFastClick) return
            if (childFragmentManager.findFragmentByTag("SETTING") !is Setting){
                Setting().show(childFragmentManager,"SETTING")
                MobclickAgent.onEvent(context,"setting")
            }
        }

        /**
         * 地图源选择
         */
        fun mapSelect(){
            // The map source dialog opens only when no MapSelect fragment is under its tag.
            if(Utils.isFastClick) return
            if (childFragmentManager.findFragmentByTag("MAP_SELECT") !is MapSelect){
                MapSelect().show(childFragmentManager,"MAP_SELECT")
                MobclickAgent.onEvent(context,"map")
            }
        }

        /**
         * 数据管理
         */
        fun showDataManage(){
            // Data management is blocked in 3D model 2. Otherwise an open manager is dismissed and
            // a new one shown, so it always opens fresh.
            if(Utils.isFastClick) return
            when(Global.currentMapModel){
                2 -> {
                    ToastUtils.showShort("3D模式无法进行数据管理!")
                }
                else -> {
                    if(mapDataManage != null && mapDataManage!!.isAdded){
                        mapDataManage!!.dismiss()
                        mapDataManage = DataManage()
                        mapDataManage!!.show(childFragmentManager, "DATA_MANAGE")
                    }else{
                        mapDataManage = DataManage()
                        mapDataManage?.show(childFragmentManager, "DATA_MANAGE")
                    }
                    MobclickAgent.onEvent(context,"data")
                }
            }
        }

        /**
         * 街景
         */
        fun showStreet(){
            // Opens the street view page and logs where it was opened from.
            if(Utils.isFastClick) return
            MapController.toStreetPage()
            val map = HashMap<String,Any>()
            map["from"] = "home"
            MobclickAgent.onEventObject(context,"jiejing",map)
        }

        /**
         * 显示罗盘
         */
        fun showCompass(){
            // Shows the compass controls in place of the main buttons, resets them, adds the
            // compass overlay and shows the compass in 3D. The cross line view is hidden in 3D
            // model 2.
            if(Utils.isFastClick) return
            MobclickAgent.onEvent(context,"luopan")
            mDatabind.luopanBtns.root.visibility = View.VISIBLE
            mDatabind.mapBtns.root.visibility = View.GONE
            resetCompass()
            MapController.addLuopanOverlay(mDatabind.luopanBtns.magValueTxt)
            Map3dController.showLuopan(true)
            if(Global.currentMapModel == 2){
                mDatabind.luopanBtns.tianxinxianView.visibility = View.GONE
            }else{
                mDatabind.luopanBtns.tianxinxianView.visibility = View.VISIBLE
            }
        }

        /**
         * 隐藏罗盘
         */
        fun hideCompass(){
            // Restores the main buttons, removes the compass from both maps, turns off compass
            // follow and restores the stored rotate setting.
            mDatabind.mapBtns.root.visibility = View.VISIBLE
            mDatabind.luopanBtns.root.visibility = View.GONE
            MapController.removeLuopanOverlay()
            Map3dController.showLuopan(false)
            Global.isLuopanFollow = false
            MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)
        }

        /**
         * 重置罗盘状态
         */
        private fun resetCompass(){
            //透明度,默认不显示
            mDatabind.luopanBtns.opacityImg.imageTintList = getColorStateList(appContext,R.color.white)
            // Puts every compass control back to its default: opacity slider hidden at 100,
            // magnetic toggle from the stored setting, lock and follow off, cross line hidden at
            // 0, and the 3D compass unlocked, unrotated and opaque.
            mDatabind.luopanBtns.opacityTxt.setTextColor(getColorStateList(appContext,R.color.white))
            mDatabind.luopanBtns.opacitySlider.visibility = View.GONE
            mDatabind.luopanBtns.opacitySlider.value = 100f
            isShowOpacityView = false
            if(CacheUtil.luopanMagOpen){
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                isShowMagnetic = true
            }else{
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isShowMagnetic = false
            }

            //固定罗盘
            mDatabind.luopanBtns.luopanFixedImg.imageTintList = getColorStateList(appContext,R.color.white)
            mDatabind.luopanBtns.luopanFixedTxt.setTextColor(getColorStateList(appContext,R.color.white))
            isFixed = false

            //罗盘跟随
            mDatabind.luopanBtns.luopanFollowImg.imageTintList = getColorStateList(appContext,R.color.white)
            mDatabind.luopanBtns.luopanFollowTxt.setTextColor(getColorStateList(appContext,R.color.white))
            isLuopanFollow = false
            Global.isLuopanFollow = false
            MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)

            //十字线
            mDatabind.luopanBtns.crossLineImg.imageTintList = getColorStateList(appContext,R.color.white)
            mDatabind.luopanBtns.crossLineTxt.setTextColor(getColorStateList(appContext,R.color.white))
            isShowCrossLine = false
            mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.GONE
            mDatabind.luopanBtns.crossLineSlider.value = 0f

            mDatabind.luopanBtns.magValueTxt.visibility = View.GONE
            Map3dController.setLuopanFixed(false)
            Map3dController.updateCrossLineRotate(0)
            Map3dController.updateLuopanAlpha(1)
        }

        /**
         * 切换罗盘
         */
        fun changeLuopan(){
            // Compass switching is shown under the same tag as map source selection, so an open
            // map selection counts as a different fragment type and does not block it.
            if(Utils.isFastClick) return
            if (childFragmentManager.findFragmentByTag("MAP_SELECT") !is ChangeLuopan){
                ChangeLuopan().show(childFragmentManager,"MAP_SELECT")
            }
        }

        /**
         * 放大罗盘
         */
        fun luopanScaleUp(){
            // Scale changes go to the compass overlay only when it exists.
            MapController.mLuopanOverlay?.luopanScaleUp()
            MobclickAgent.onEvent(context,"luopanzoomin")
        }

        /**
         * 缩小罗盘
         */
        fun luopanScaleDown(){
            MapController.mLuopanOverlay?.luopanScaleDown()
            MobclickAgent.onEvent(context,"luopanzoomout")
        }

        /**
         * 显示调整透明度的滑块
         */
        fun luopanOpacityShow(){
            // Opening the opacity slider closes the cross line slider, so only one slider shows at
            // a time.
            if(isShowOpacityView){
                mDatabind.luopanBtns.opacityImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.opacityTxt.setTextColor(getColorStateList(appContext,R.color.white))
                mDatabind.luopanBtns.opacitySlider.visibility = View.GONE
                isShowOpacityView = false
            }else{
                MobclickAgent.onEvent(context,"luopanalpha")
                mDatabind.luopanBtns.opacityImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.opacityTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                mDatabind.luopanBtns.opacitySlider.visibility = View.VISIBLE
                isShowOpacityView = true
                //点完透明度，重置十字线显示与隐藏
                mDatabind.luopanBtns.crossLineImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.crossLineTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isShowCrossLine = false
                mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.GONE
            }
        }

        /**
         * 显示磁偏角
         */
        fun magSwitchOpen(){
            // The toggled value is saved, so the next resetCompass starts from it.
            if(isShowMagnetic){
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isShowMagnetic = false
            }else{
                MobclickAgent.onEvent(context,"luopanmagnite")
                mDatabind.luopanBtns.magSwitchImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.magSwitchTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                isShowMagnetic = true
            }
            CacheUtil.luopanMagOpen = isShowMagnetic
        }

        /**
         * 锁定罗盘与否
         */
        fun luopanFixed(){
            // Toggles the lock and passes the new state to the compass overlay.
            if(isFixed){
                mDatabind.luopanBtns.luopanFixedImg.imageTintList = getColorStateList(appContext,R.color.white)
                mDatabind.luopanBtns.luopanFixedTxt.setTextColor(getColorStateList(appContext,R.color.white))
                isFixed = false
            }else{
                MobclickAgent.onEvent(context,"luopanlock")
                mDatabind.luopanBtns.luopanFixedImg.imageTintList = getColorStateList(appContext,R.color.colorPrimary)
                mDatabind.luopanBtns.luopanFixedTxt.setTextColor(getColorStateList(appContext,R.color.colorPrimary))
                isFixed = true
            }
            MapController.mLuopanOverlay?.setFixed(isFixed)
        }


        //指南针跟随
        fun luopanFollow() {
            // Toggles follow mode and writes it to Global.luopanFollow; turning it off restores
            // the stored rotate setting.
            if (isLuopanFollow) {
                //不跟随了
                mDatabind.luopanBtns.luopanFollowImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.luopanBtns.luopanFollowTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                )
                isLuopanFollow = false
                Global.luopanFollow = false
                //恢复图上旋转设置
                MapController.setMapEnableRotation(CacheUtil.mapEnableRotate)
            } else {
                MobclickAgent.onEvent(context, "luopanfollow")
                //跟随
                mDatabind.luopanBtns.luopanFollowImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                mDatabind.luopanBtns.luopanFollowTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                )
                Global.luopanFollow = true
                isLuopanFollow = true
            }
        }

        //操作指南针的十字线，滑块和重置
        fun luopanCrossLine() {
            // Opening the cross line slider closes the opacity slider, mirroring
            // luopanOpacityShow.
            if (isShowCrossLine) {
                //关闭十字线
                mDatabind.luopanBtns.crossLineImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.luopanBtns.crossLineTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                )
                isShowCrossLine = false
                mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.GONE
            } else {
                MobclickAgent.onEvent(context, "luopantxt")
                //显示十字线
                mDatabind.luopanBtns.crossLineImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                mDatabind.luopanBtns.crossLineTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.colorPrimary)
                )
                isShowCrossLine = true
                //显示滑块
                mDatabind.luopanBtns.crossLineSliderGroup.visibility = View.VISIBLE
                //关闭透明度滑块
                mDatabind.luopanBtns.opacityImg.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                mDatabind.luopanBtns.opacityTxt.setTextColor(
                    AppCompatResources.getColorStateList(appContext, R.color.white)
                )
                mDatabind.luopanBtns.opacitySlider.visibility = View.GONE
                isShowOpacityView = false
            }
        }

        //重置旋转
        fun resetCrossLine() {
            // Sets the slider, cross line view and label back to 0 degrees.
            mDatabind.luopanBtns.crossLineSlider.value = 0f
            mDatabind.luopanBtns.tianxinxianView.rotation = 0f
            mDatabind.luopanBtns.luopanRotateValueTxt.text = "旋转0.0°"
        }


        //绘制标注
        fun startDrawMarker() {
            // Fast repeated taps are ignored before the collection or measurement toolbar opens.
            if (Utils.isFastClick()) return
            MapController.showAddCollection()
            MobclickAgent.onEvent(context, "collection")
        }

        //添加测量
        fun startDrawMeasure() {
            if (Utils.isFastClick()) return
            MapController.showAddMeasure()
            MobclickAgent.onEvent(context, "measure")
        }

        //区域子功能选择弹窗
        fun districtSelect() {
            // The area, tool and overlay checks use a new instance's isAdded, then show that kind
            // of dialog under its tag.
            if (Utils.isFastClick()) return
            if (!AreaSelect().isAdded) {
                AreaSelect().show(childFragmentManager, "AREA_SELECT")
                MobclickAgent.onEvent(context, "area")
            }
        }

        //发现
        fun toolDiscovery() {
            nav().navigateAction(R.id.action_to_discoveryListFragment)
        }

        //消息，未登录时先弹出登录
        fun toolIM() {
            // The message screen needs a login; without a token the login dialog opens once.
            if (CacheUtil.token == "") {
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            } else {
                nav().navigateAction(R.id.action_to_imFragment)
                MobclickAgent.onEvent(context, "im")
            }

        }

        //工具子功能选择弹窗
        fun toolSelect() {
            if (Utils.isFastClick()) return
            if (!ToolSelect().isAdded) {
                ToolSelect().show(childFragmentManager, "TOOL_SELECT")
                MobclickAgent.onEvent(context, "tool")
            }

        }

        //覆盖物选择弹窗
        fun overLaySelect() {
            if (Utils.isFastClick()) return
            if (!WmsOverlayLayer().isAdded) {
                WmsOverlayLayer().show(childFragmentManager, "OVERLAY_SELECT")
                MobclickAgent.onEvent(context, "overlay")
            }
        }

        //探索
        fun explore() {
            if (Utils.isFastClick()) return
            nav().navigateAction(R.id.action_to_exploreFragment)
            MobclickAgent.onEvent(context, "explore")
        }

        //搜索
        fun search(showDiscovery: Boolean = false) {
            // The search screen shows discoveries only in 2D model 1; in 3D the flag is forced to
            // false.
            if (Utils.isFastClick()) return
            nav().navigateAction(R.id.action_to_homeSearchFragment, Bundle().apply {
                putBoolean(
                    "showDiscovery", if (Global.currentMapModel == 1) {
                        showDiscovery
                    } else {
                        false
                    }
                )
            })
            MobclickAgent.onEvent(context, "search")
        }

        //三维下的摇杆控制
        /**
         * 1-上；2-下；3-左；4-右
         */
        fun directionControl(type: Int) {
            // Only types 1 to 4 move the 3D view; any other value does nothing.
            when (type) {
                1 -> Map3dController.directionUp()
                2 -> Map3dController.directionDown()
                3 -> Map3dController.directionLeft()
                4 -> Map3dController.directionRight()
            }
        }

        //进入轨迹记录界面
        fun showTrackRecord() {
            // Opens the track controls in place of the main buttons. While recording, the status
            // bar shows and a paused recording shows the resume action.
            mDatabind.trackBtns.root.visibility = View.VISIBLE
            mDatabind.mapBtns.root.visibility = View.GONE
            MobclickAgent.onEvent(context, "track")
            Global.isInTrackRecordView = true
            if (Global.isTrackRecordStart) {
                mDatabind.trackBtns.startRecordBtn.visibility = View.GONE
                mDatabind.trackBtns.trackRecordStatus.visibility = View.VISIBLE
                // When a recording is paused, entering this view shows the resume action on the
                // pause button.
                if (Global.isTrackRecordPause) {
                    mDatabind.trackBtns.trackPauseImg.setImageResource(R.drawable.ic_track_resume)
                    mDatabind.trackBtns.trackPauseTxt.text = "继续"
                }
            } else {
                mDatabind.trackBtns.startRecordBtn.visibility = View.VISIBLE
                mDatabind.trackBtns.trackRecordStatus.visibility = View.GONE
            }
        }

        //退出轨迹记录界面
        fun quitTrackRecord() {
            // Restores the main buttons without changing the recording state.
            mDatabind.trackBtns.root.visibility = View.GONE
            mDatabind.mapBtns.root.visibility = View.VISIBLE
            Global.isInTrackRecordView = false
        }

        //轨迹记录设置弹框
        fun trackRecordSetting() {
            // The track settings sheet opens under its tag after the fast-tap check.
            if (Utils.isFastClick()) return
            if (!SettingTrackRoad().isAdded) {
                SettingTrackRoad().show(childFragmentManager, "SETTING_TRACK_RECORD")
                MobclickAgent.onEvent(context, "tracksetting")
            }
        }


        //开始轨迹记录
        fun startTrackRecord() {
            // The type picker opens only when both fine and coarse location are granted. Otherwise
            // the permission popup is shown; a grant tries again, and a denial shows a popup whose
            // button opens the system permission page.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // Each choice shows the type name with its speed range as whole numbers: a type
                // with minScalar 3.0 and maxScalar 8.0 shows as "name(3-8km/h)".
                val trackType = Global.trackType
                val ss = Array(trackType.size) { "" }
                for (index in ss.indices) {
                    ss[index] = "${trackType[index].name}(${trackType[index].minScalar.toInt()}-${trackType[index].maxScalar.toInt()}km/h)"
                }
                // No choice is preselected; picking one sets the record type on the controller and
                // starts recording right away.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("轨迹记录类型选择\n(选择后立即开始记录)")
                    .setSingleChoiceItems(ss, -1) { di, i ->
                        MapTrackRecordController.recordType = trackType[i].id
                        startRecord(trackType[i].name)
                        di.dismiss()
                    }
                    .show()
            } else {
                PermissionFragment().apply {
                    setNeedPermission(Permission.ACCESS_FINE_LOCATION) { grant ->
                        if (grant) this@ProxyClick.startTrackRecord() else showMessage("为了你能更好的使用好基地，烦请允许好基地获取\n手机\"位置信息和存储空间写入\"权限。", "申请权限", "去授权", {
                            XXPermissions.startPermissionActivity(this@HomeFragment)
                        }, "取消", {})
                    }
                }.also {
                    if (!it.isAdded) {
                        it.show(childFragmentManager, "PERMISSION_FRAGMENT")
                    }
                }
            }
        }

        //按所选类型开始记录，未开启定位时先提示
        internal fun startRecord(recordType: String = "") {
            // The location helper is created on demand before its GPS state is read.
            if (MapController.locationHelper == null) {
                MapController.initProvider()
            }
            if(!MapController.locationHelper!!.gpsOpen) {
                showMessage("未开启位置信息，请前往开启。","获取位置失败","去开启",{
                    // Runs after returning from the settings page, so the check repeats; while
                    // location stays off, the same prompt shows again.
                    activity?.let {
                        ActivityMessenger.startActivityForResult(it, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) {
                            startRecord(recordType)
                        }
                    }
                },"取消",{})
            }else {
                // Logs the type, shows the recording label and status, starts recording and shows
                // the recording hint on the main buttons.
                val map = HashMap<String, Any>()
                map["type"] = recordType
                MobclickAgent.onEventObject(context, "trackstart", map)
                mDatabind.trackBtns.recordTypeTxt.text = "${recordType}轨迹记录中..."
                mDatabind.trackBtns.startRecordBtn.visibility = View.GONE
                mDatabind.trackBtns.trackRecordStatus.visibility = View.VISIBLE
                MapTrackRecordController.startTrackRecord()
                mDatabind.mapBtns.trackRecordingTips.visibility = View.VISIBLE
            }
        }

        //暂停轨迹记录
        fun pauseTrackRecord() {
            // Toggles pause and resume on the controller, swaps the icon and text, and records the
            // state globally so showTrackRecord can restore it.
            if (!Global.isTrackRecordPause) {
                MapTrackRecordController.pauseTrackRecord()
                mDatabind.trackBtns.trackPauseImg.setImageResource(R.drawable.ic_track_resume)
                mDatabind.trackBtns.trackPauseTxt.text = "继续"
                Global.isTrackRecordPause = true
            } else {
                MapTrackRecordController.resumeTrackRecord()
                mDatabind.trackBtns.trackPauseImg.setImageResource(R.drawable.ic_track_pause)
                mDatabind.trackBtns.trackPauseTxt.text = "暂停"
                Global.isTrackRecordPause = false
            }
        }

        //结束轨迹记录
        fun finishTrackRecord() {
            // Confirmation is required before the finish action runs.
            showMessage("确定结束轨迹记录嘛？", "温馨提示", "确定", {
                // The recording finishes only if the user confirms; cancelling leaves it untouched.
                TrackRecordFinishAction(this@HomeFragment)()
            }, "取消")
        }

        //上传轨迹照片
        fun uploadTrackImg() {
            // Photos need camera and media read permission; with both, the photo picker opens on
            // the parent fragment manager once.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.CAMERA,
                    Permission.READ_MEDIA_IMAGES
                )
            ) {
                if (!CameraPhotoSelection().isAdded) {
                    CameraPhotoSelection().show(parentFragmentManager, "PHOTO_SELECT")
                    MobclickAgent.onEvent(context, "trackaddimg")
                }
            } else {
                PermissionFragment().apply {
                    setNeedPermission(Permission.CAMERA) {
                        showMessage("为了你能更好的使用好基地，烦请允许好基地获取\n手机\"相机和存储空间\"权限。", "申请权限", "去授权", {
                            XXPermissions.startPermissionActivity(this@HomeFragment)
                        }, "取消", {})
                    }
                }.also {
                    if (!it.isAdded) {
                        it.show(childFragmentManager, "PERMISSION_FRAGMENT")
                    }
                }
            }
        }
    }
}
