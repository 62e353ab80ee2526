/*
 * Shows a web map page, whose URL comes from the fragment arguments, inside an AgentWeb view and
 * drives it from native code through JavaScript calls. initView builds the view without loading
 * it, and lazyLoadData loads the URL, registers the JS bridge and installs back handling. Until
 * then mAgentWeb is null, so search results, VIP checks and location taps that arrive earlier are
 * silently dropped. Observers and button handlers pass coordinates to the page as strings,
 * longitude first. Global.historyMap stays true from initView until onDestroy.
 */
package com.welrivia.app.ui.fragment.web

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.AndroidInterfaceWeb
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentStreetMapBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.AreaSelect
import com.welrivia.app.viewmodel.state.HistoryMapViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.just.agentweb.AgentWeb
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.util.ActivityMessenger

class StreetMapFragment : BaseFragment<HistoryMapViewModel, FragmentStreetMapBinding>() {

    /**
     * Configured but unloaded web view from initView; go() in lazyLoadData turns it into
     * mAgentWeb.
     */
    private var preWeb: AgentWeb.PreAgentWeb? = null
    private var mAgentWeb: AgentWeb? = null
    private var showRoad = true
    override fun initView(savedInstanceState: Bundle?) {
        // Cleared again in onDestroy, so the flag spans the fragment's whole lifetime.
        Global.historyMap = true
        mDatabind.click = BtnClick()
        arguments?.let {
            // The !! throws if the "url" argument is absent; with no arguments bundle at all, the
            // view model's url is left unchanged.
            mViewModel.url = it.getString("url")!!
        }
        // -1 for both sizes is MATCH_PARENT, so the web view fills historyMapView.
        preWeb = AgentWeb.with(this).setAgentWebParent(mDatabind.historyMapView, LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator().createAgentWeb().ready()
    }

    override fun createObserver() {
        eventViewModel.searchEvent.observeInFragment(this) {
            // Search results are converted from WGS84 to GCJ-02, then sent as longitude, latitude
            // and zoom "14".
            val mPoint = GeoUtil.gps84_To_Gcj02(it.lat, it.lng)
            mAgentWeb?.let { agentWeb1 ->
                agentWeb1.jsAccessEntrace?.quickCallJs(
                    "setPosition", mPoint.longitude.toString(), mPoint.latitude.toString(), "14"
                )
            }
        }
        eventViewModel.streetCheckVip.observeInFragment(this) {
            // The page receives "true" to show its layer only when checkVip passes, otherwise
            // "false".
            if (checkVip("全球街景为会员专享功能，请升级会员后使用！")) {
                mAgentWeb?.let {
                    it.jsAccessEntrace?.quickCallJs("showGoole", "true")
                }
            } else {
                mAgentWeb?.let {
                    it.jsAccessEntrace?.quickCallJs("showGoole", "false")
                }
            }
        }
        super.createObserver()
    }

    override fun lazyLoadData() {
        mAgentWeb = preWeb?.go(mViewModel.url)
        // Relies on preWeb from initView; the page calls native code under this bridge name.
        mAgentWeb!!.jsInterfaceHolder.addJavaObject("jsToAndroidBridge17", AndroidInterfaceWeb())
        // Back first steps back through the web page history and navigates up only when there is
        // none; the callback is removed with this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mAgentWeb?.let {
                    if (!it.back()) {
                        nav().navigateUp()
                    }
                }
            }
        })
    }

    override fun onPause() {
        // Web view lifecycle calls mirror the fragment's own pause, resume and destroy.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        ImmersionBar.with(this, false).statusBarColor(R.color.transparent).init()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        Global.historyMap = false
        // Runs after the flag is cleared, so the reload sees historyMap as false.
        Map3dController.reloadMap3D()
        super.onDestroy()
    }

    /**
     * 按钮点击事件
     */
    inner class BtnClick {
        fun back() {
            // Before the page is loaded, this button does nothing.
            mAgentWeb?.let {
                nav().navigateUp()
            }
        }

        fun search() {
            // Ignores rapid repeat taps so the search screen is not opened twice.
            if (Utils.isFastClick()) return
            nav().navigateAction(
                R.id.action_to_homeSearchFragment,
                Bundle().apply {
                    // A chosen result comes back through searchEvent, observed in createObserver.
                    putBoolean("showDiscovery", false)
                }
            )
        }

        fun areaSelect() {
            if (Utils.isFastClick()) return
            AreaSelect().show(childFragmentManager, "AREA_SELECT")
        }

        fun location() {
            if (XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
                // The provider is created on first use; the !! below assumes initProvider sets
                // locationHelper.
                if (MapController.locationHelper == null) {
                    MapController.initProvider()
                }
                // With GPS off, the dialog offers system settings, and returning from them calls
                // location() again.
                if (!MapController.locationHelper!!.gpsOpen) {
                    showMessage(
                        "未开启位置信息，请前往开启。",
                        "获取位置失败",
                        "去开启",
                        {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // 从系统设置返回后重新尝试定位
                            activity?.let {
                                ActivityMessenger.startActivityForResult(it, intent) {
                                    location()
                                }
                            }
                        },
                        "取消",
                        { ToastUtils.showShort("未开启位置信息，无法使用该服务。") },
                    )
                    return
                }
                // A position of exactly 0,0 is treated as no fix yet.
                if (Global.location.locationLat == 0.0 && Global.location.locationLng == 0.0) {
                    ToastUtils.showShort("位置正在获取中，请稍后重试!")
                    return
                }
                val latitude: Double
                val longitude: Double
                // Only a base map whose crs is "WGS84" gets the GCJ-02 conversion; any other crs,
                // or no base map, sends the raw location.
                if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                    val mPoint = GeoUtil.gps84_To_Gcj02(Global.location.locationLat, Global.location.locationLng)
                    latitude = mPoint.latitude
                    longitude = mPoint.longitude
                } else {
                    latitude = Global.location.locationLat
                    longitude = Global.location.locationLng
                }
                mAgentWeb?.let {
                    it.jsAccessEntrace?.quickCallJs(
                        "toMyLocation", longitude.toString(), latitude.toString()
                    )
                }
            } else {
                // A granted permission retries location(); a refusal ends the flow with no
                // message.
                val permissionFragment = PermissionFragment().apply {
                    setNeedPermission(Permission.ACCESS_FINE_LOCATION) {
                        if (it) {
                            location()
                        }
                    }
                }
                if (!permissionFragment.isAdded) permissionFragment.show(
                    childFragmentManager, "PERMISSION_FRAGMENT"
                )
            }
        }
    }
}
