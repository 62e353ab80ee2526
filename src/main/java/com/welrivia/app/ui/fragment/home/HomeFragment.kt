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

/**
 * Home screen fragment that wires the osmdroid map view and a 3D web view to the map controllers
 * and runs the startup checks.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(),Runnable {
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    internal val requestCollectionViewModel: RequestCollectionViewModel by viewModels()
    internal val requestInterestViewModel: RequestInterestViewModel by viewModels()
    internal val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    internal val requestDrawRoadViewModel: RequestDrawRoadViewModel by viewModels()
    internal val requestTrackRecordViewModel: RequestTrackRecordViewModel by viewModels()
    private val requestIMViewModel: RequestIMViewModel by viewModels()
    private var guideController: Controller? = null
    private var mAgentWeb: AgentWeb? = null
    private var pre3dWeb: AgentWeb.PreAgentWeb? = null
    private var mHandler: Handler? = null
    /**
     * Delay value in milliseconds, reset to 20 on every initView so a recreated view starts from
     * the same value.
     */
    private var delayedTime = 20L
    private var mStopDrawing = false
    internal var locateCollection = ArrayList<MapDataListBean>()
    private val drawCoordsArrayList = ArrayList<GeoPoint>()
    private var discoveryImg = ""
    private val drawRoadSaveData = ArrayList<DrawRoadCoordsBean>()
    private var drawRoadMarkerDes= ""
    internal var editorDrawRoadWithLabel:DrawRoadWithLabel? = null
    private var discoveryType  =  0
    private var elevationBeanArr = ArrayList<ElevationPointsBean>()
    private var elevationCoordsArrayList = ArrayList<GeoPoint>()
    private var mapDataManage: DataManage? = null
    private var discoveryTypeData: ArrayList<DiscoveryTypeResponse>? = null
    private var rewriteType = 1
    private var announcementMsg: AnnouncementDataBean? = null
    private var voteValue = 0
    private var drawRoadType = 0
    private var exploreOverlyList = ArrayList<ExploreListBean>()

    override fun initView(savedInstanceState: Bundle?) {

        // Starts from an empty overlay list, so the only overlays present are those the
        // controllers below add.
        mDatabind.mapView.overlays.clear()
        // Each binding gets its own ProxyClick instance.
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

        delayedTime = 20L

        // Requests to the configured domain under /assets/ and /res/ are served from the app's
        // assets and resources instead of the network.
        val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(appContext))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(appContext))
            .setDomain("www.86gis.com")
            .build()
        val webViewClient: WebViewClient = LocalContentWebViewClient(assetLoader)

        // The prepared instance is kept separately from the loaded one because
        // Map3dController.init receives both.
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
        mAgentWeb = pre3dWeb?.go(Global.threeMapBaseUrl)

        mAgentWeb?.agentWebSettings?.webSettings?.allowFileAccess = true
        mAgentWeb?.agentWebSettings?.webSettings?.allowContentAccess = true

        Map3dController.init(mAgentWeb, mDatabind.mapView, pre3dWeb)

        MapCollectionController.init(mDatabind.mapView)

        MapDrawRoadController.init(mDatabind.mapView)

        MapMeasureController.init(mDatabind.mapView)

        MapImgGeograpyhController.init(mDatabind.mapView,mDatabind,requireContext())

        MapInterestController.init(
            mDatabind.mapView,
            mDatabind,
            requestInterestViewModel,
            requireContext()
        )

        MapTrackRecordController.init(mDatabind.mapView,mDatabind)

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

        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
        addListeners()

        // Runs only after every controller above has been initialised with the map view.
        MapController.importDataFromUri()

        // Without a network connection, show the locally stored map data
        if(!NetWorkUtils.isConnected(requireContext())){
            // Each offline category is drawn separately, so several of them can be shown together.
            showMapCollectionData()
            showMapMeasureData()
            showImgGeographyData()
            showMapInterest()
            showMapDrawRoad()
            showMapTrackRoad()
        }

        // Crash reports always carry a user id, with "0" meaning no cached user.
        if(CacheUtil.getUser()!=null){
            CrashReport.setUserId(requireContext(), CacheUtil.getUser()!!.id.toString())
        }else{
            CrashReport.setUserId(requireContext(), "0")
        }

        // Exit when the app's signature does not match the expected one
        var signing = ApplySigningUtils.getRawSignatureStr(requireContext(), "com.welrivia.app")
        if (signing?.lowercase() != "0b54bb2baf8f6be1b8ff36fcaf92712a") {
            // This ends the whole process, not just the fragment, before the update check below
            // can run.
            exitProcess(1)
        }
        // The store update check runs only when the cached updateAppTips flag is set.
        if(CacheUtil.updateAppTips){
            JosApps.getAppUpdateClient(context)
                .checkAppUpdate(context, object : CheckUpdateCallBack {
                    override fun onUpdateInfo(intent: Intent?) {
                        val bundle = intent
                        // A null intent or a missing update extra leaves the user with no dialog.
                        if (bundle != null) {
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

                    // Market install info and store error codes are ignored, so these cases show
                    // nothing to the user.
                    override fun onMarketInstallInfo(intent: Intent?) {

                    }

                    override fun onMarketStoreError(p0: Int) {

                    }

                    override fun onUpdateStoreError(p0: Int) {

                    }
                })
        }


    }
}
