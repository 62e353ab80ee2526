/*
 * Shows a map page in an embedded web view and drives it from native controls by calling
 * JavaScript functions on the loaded page. initView only prepares the web container; the page
 * loads in lazyLoadData, so mAgentWeb stays null until then and every JavaScript call made earlier
 * is skipped. Search events from the shared event view model, the toolbar buttons and the location
 * button all end in quickCallJs calls with string arguments. Global.historyMap is set on each
 * resume and cleared only on destroy.
 */
package com.welrivia.app.ui.fragment.web

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.webkit.WebViewAssetLoader

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentHistoryMapBinding
import com.welrivia.app.ui.components.LocalContentWebViewClient
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.AreaSelect
import com.welrivia.app.viewmodel.state.HistoryMapViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.just.agentweb.AgentWeb

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.util.ActivityMessenger

class HistoryMapFragment : BaseFragment<HistoryMapViewModel, FragmentHistoryMapBinding>() {

    /**
     * Prepared but unloaded web container, built in initView and consumed by go in lazyLoadData.
     */
    private var preWeb: AgentWeb.PreAgentWeb? = null
    private var mAgentWeb: AgentWeb? = null
    /**
     * Road layer state, starting on; BtnClick.showRoad flips it before sending it to the page.
     */
    private var showRoad = true

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.historyMapBtns.setClick(BtnClick())
        mDatabind.setClick(BtnClick())
        arguments?.also {
            // The "url" argument must be present, or the !! throws; with no arguments at all the
            // view model keeps its own url.
            mViewModel.url = it.getString("url")!!
        }
        val assetLoader =
            WebViewAssetLoader.Builder().addPathHandler(
                "/assets/",
                WebViewAssetLoader.AssetsPathHandler(requireContext())
            )
                .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(requireContext()))
                .setDomain("www.mapviewer.example").build()
        val client = LocalContentWebViewClient(assetLoader)
        preWeb = AgentWeb.with(this).setAgentWebParent(
            mDatabind.historyMapView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )
            .useDefaultIndicator()
            .setWebViewClient(client)
            .createAgentWeb()
            .ready()
    }

    override fun createObserver() {
        eventViewModel.searchEvent.observeInFragment(this) {
            // setPosition receives longitude, then latitude, then the fixed zoom "14", all as
            // strings; an event arriving before the page loads is dropped.
            mAgentWeb?.jsAccessEntrace?.quickCallJs("setPosition", it.lng.toString(), it.lat.toString(), "14")
        }
        super.createObserver()
    }

    override fun lazyLoadData() {
        mAgentWeb=preWeb?.go(mViewModel.url)
        mAgentWeb?.agentWebSettings?.webSettings?.allowFileAccess=true
        mAgentWeb?.agentWebSettings?.webSettings?.allowContentAccess=true
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // back() is false once the web history is exhausted, and only then does the
                    // fragment pop; while mAgentWeb is null the press is consumed and nothing
                    // happens.
                    if (mAgentWeb != null && !mAgentWeb!!.back()) {
                        nav().navigateUp()
                    }
                }
            })
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        // Set on every resume but cleared only in onDestroy, so the flag stays true while the
        // fragment is paused.
        Global.historyMap = true
        ImmersionBar.with(this, false).statusBarColor(R.color.transparent)
            .init()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        Global.historyMap = false
        super.onDestroy()
    }

    inner class BtnClick {
        fun back() {
            // Does nothing until the page has started loading in lazyLoadData.
            if (mAgentWeb != null) {
                nav().navigateUp()
            }
        }

        fun areaSelect() {
            // Returns early when Utils.isFastClick() reports true, so a rapid second tap opens no
            // second dialog.
            if (Utils.isFastClick()) {
                return
            }
            AreaSelect().show(childFragmentManager, "AREA_SELECT")
        }

        fun search() {
            if (Utils.isFastClick()) {
                return
            }
            nav().navigateAction(
                R.id.action_to_homeSearchFragment,
                bundleOf("showDiscovery" to false)
            )
        }

        fun fullscreen() {
            // Hides the whole button panel and shows a single exit button; exitFullscreen reverses
            // exactly these two visibilities.
            with(mDatabind) {
                historyMapBtns.root.visibility = View.GONE
                exitFullscreenBtn.visibility = View.VISIBLE
            }
        }

        fun exitFullscreen() {
            with(mDatabind) {
                historyMapBtns.root.visibility = View.VISIBLE
                exitFullscreenBtn.visibility = View.GONE
            }
        }

        fun showRoad() {
            showRoad = !showRoad
            // A red tint marks the layer as on and backgroundeee as off; the page then receives
            // "true" or "false".
            if (showRoad) {
                mDatabind.historyMapBtns.luwangBtn.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.red)
            } else {
                mDatabind.historyMapBtns.luwangBtn.imageTintList =
                    AppCompatResources.getColorStateList(appContext, R.color.backgroundeee)
            }
            mAgentWeb?.jsAccessEntrace?.quickCallJs("showRoadLayer", showRoad.toString())
        }

        fun zoomUp() {
            mAgentWeb?.jsAccessEntrace?.quickCallJs("zoomUp")
        }

        fun zoomDown() {
            mAgentWeb?.jsAccessEntrace?.quickCallJs("zoomDown")
        }

        fun location() {
            // The location request runs through permission, provider setup, GPS state, a usable
            // fix and coordinate conversion, in that order, before the page is told where to
            // centre.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // The !! below depends on initProvider having set locationHelper.
                if (MapController.locationHelper == null) {
                    MapController.initProvider()
                }
                if (!MapController.locationHelper!!.gpsOpen) {
                    showMessage("未开启位置信息，请前往开启。", "获取位置失败", "去开启", positiveAction = {
                        val settingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // Retry once the user returns from the location settings screen
                        activity?.let {
                            // When the settings screen returns, location() starts again from the
                            // top, so the GPS state is checked afresh.
                            ActivityMessenger.startActivityForResult(it, settingIntent) {
                                location()
                            }
                        }
                    }, negativeButtonText = "取消", negativeAction = {
                        ToastUtils.showShort("未开启位置信息，无法使用该服务。")
                    })
                    return
                }
                // A location of exactly 0.0, 0.0 is taken to mean no fix has arrived yet.
                if (Global.location.locationLat == 0.0 && Global.location.locationLng == 0.0) {
                    ToastUtils.showShort("位置正在获取中，请稍后重试!")
                    return
                }
                var lng = 0.0
                var lat = 0.0
                // Only a current base map whose crs is "GCJ02" sends the stored point through
                // gcj02_To_Gps84; a null base map or any other crs sends it unchanged. The
                // converter takes latitude first, while the page receives longitude first.
                if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
                    GeoUtil.gcj02_To_Gps84(Global.location.locationLat, Global.location.locationLng).apply {
                        lat = latitude
                        lng = longitude
                    }
                } else {
                    lat = Global.location.locationLat
                    lng = Global.location.locationLng
                }
                mAgentWeb?.jsAccessEntrace?.quickCallJs(
                    "toMyLocation",
                    lng.toString(), lat.toString()
                )
                return
            }
            // Without permission, a PermissionFragment asks for fine location; a grant runs
            // location() again, while a denial does nothing.
            PermissionFragment().apply {
                setNeedPermission(Manifest.permission.ACCESS_FINE_LOCATION) {
                    if (it) {
                        location()
                    }
                }
                // The instance is new, so this check only stops show being called on one that is
                // already attached.
                if (!isAdded) {
                    show(this@HistoryMapFragment.childFragmentManager, "PERMISSION_FRAGMENT")
                }
            }
        }
    }

}
