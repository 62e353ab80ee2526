/*
 * Handles the home map screen's click actions: starting and quitting collection and measure
 * drawings, sampling elevation at the map center, exiting location sharing, sending a location,
 * toggling fullscreen and cycling the location button. The private point list works as a lock,
 * because every draw-start action refuses while it holds points and both quit actions empty it.
 * Global.drawMapDataType and Global.locationType carry the current drawing mode and
 * location-button state between calls. Work is handed to the map controllers, while the handlers
 * here switch view visibility. The location action checks permissions first, and when they are
 * missing it opens a permission dialog that calls the action again.
 */
package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.SettingDraw
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.ext.nav
import org.osmdroid.util.GeoPoint

/**
 * Home map fragment whose inner ProxyClick handlers act on the binding views, the shared Global
 * flags and the map controllers.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {

    /**
     * Points of the drawing in progress; a non-empty list makes every draw-start handler below
     * stop with a "finish the current drawing first" toast.
     */
    private val drawCoordsArrayList = ArrayList<GeoPoint>()

    // Click handlers for the drawing, measuring, elevation, sharing and location actions
    inner class ProxyClick {

        fun drawCollectionPolygon() {
            // Guard: a size of 1 or more means a drawing is unfinished, so nothing is reset or
            // started.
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

        fun showDrawSet() {
            // The tag lookup keeps repeated taps from stacking a second settings dialog, and the
            // analytics event fires only when a dialog is actually shown.
            if (childFragmentManager.findFragmentByTag("SETTING_DRAW") == null) {
                SettingDraw().show(childFragmentManager, "SETTING_DRAW")
                MobclickAgent.onEvent(context, "collectionsetting")
            }
        }

        // Tears down every measure mode in one pass: the point list, buttons, mode flag, line,
        // polygon and elevation state, so it can be called whatever measure tool is active.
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
            // The center cross comes back only if the cached user setting enables it; the
            // elevation marker that drawElevation shows in its place is hidden in either case.
            if (CacheUtil.showCenterCross)
                mDatabind.centerCross.visibility = View.VISIBLE
            mDatabind.centerElevation.visibility = View.GONE
            hideElevationImg()
            mDatabind.mapAddMeasure.getElevationBtns.visibility = View.GONE
            cancelDrawElevation()
            //改变测量按钮显示
            changeDrawMeasureType()
        }

        // Same teardown as quitAddMeasure for the collection tools, ending line, polygon and
        // circle drawing in MapCollectionController.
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
            // The VIP check runs after the drawing guard but before analytics and any UI change,
            // so a refused user sees no state change.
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

        fun drawElevation() {
            if (drawCoordsArrayList.size != 0) {
                ToastUtils.showLong("请先完成当前绘制")
                return
            }
            if (!checkVip("海拔测量为会员专享功能，请升级会员后使用！"))
                return
            MobclickAgent.onEvent(context, "measureheight")
            // Acts as a toggle: if the elevation buttons are showing, this tap cancels elevation
            // mode; otherwise it opens the mode.
            if (mDatabind.mapAddMeasure.getElevationBtns.visibility == View.VISIBLE) {
                cancelDrawElevation()
                //改变按钮显示
                changeDrawMeasureType()
            } else {
                mDatabind.mapAddMeasure.startDrawMeasure.visibility = View.GONE
                mDatabind.mapAddMeasure.getElevationBtns.visibility = View.VISIBLE
                // Mode 7 marks elevation sampling, and quitAddMeasure resets it to 0; the center
                // cross is swapped for the elevation marker while the mode is on.
                Global.drawMapDataType = 7
                mDatabind.centerCross.visibility = View.GONE
                mDatabind.centerElevation.visibility = View.VISIBLE
                //改变按钮显示
                changeDrawMeasureType()
            }
        }

        // Each call records the current map center as one elevation point in MapMeasureController
        // and asks Map3dController for its altitude, passing longitude before latitude.
        fun getElevation() {
            //获取地图中心点
            MapMeasureController.setElevationGeoPoint(mDatabind.mapView.mapCenter as GeoPoint)
            //测量绘制高程
            Map3dController.getAlt(
                mDatabind.mapView.mapCenter.longitude,
                mDatabind.mapView.mapCenter.latitude
            )
            // At least one point now exists, so undo becomes available.
            mDatabind.mapAddMeasure.drawElevationRevoke.visibility = View.VISIBLE
        }

        fun drawElevationRevoke() {
            MapMeasureController.revokeElevation()
            // Undo hides itself once the last recorded point has been removed.
            if (MapMeasureController.elevationLinePoints.size == 0)
                mDatabind.mapAddMeasure.drawElevationRevoke.visibility = View.GONE
        }

        fun getElevationImg() {
            // A trend graph needs two or more points; with 1 point the toast shows, and with 2 the
            // VIP check follows.
            if (MapMeasureController.elevationLinePoints.size <= 1) {
                ToastUtils.showLong("生成海拔走势图至少需要两个点")
                return
            }
            if (checkVip("海拔走势图为会员专享功能，请升级会员后使用！")) {
                val elevationLinePoints = MapMeasureController.elevationLinePoints
                setElevationGraph(elevationLinePoints)
                mDatabind.graphBox.visibility = View.VISIBLE
            }
        }

        fun endShareLocation() {
            // Only the confirm action ends sharing through the view model; cancel just closes the
            // dialog.
            showMessage(
                "确定退出位置共享吗？",
                "温馨提示",
                "确定",
                { mViewModel.endShareLocation() },
                "取消"
            )
        }

        fun sendLocateToIM() {
            // Uses the cached map center rather than reading the map view, then resolves it
            // through searchAddressByAmap.
            val mapCenter = CacheUtil.mapCenter
            searchAddressByAmap(mapCenter)
        }

        // Clears the send-location flag before leaving, so the flag is not left set after
        // navigating up.
        fun cancelSend() {
            endSendImLocate()
            Global.sendLocate = false
            nav().navigateUp()
        }

        fun fullscreen() {
            MapController.mapFullScreen()
            MobclickAgent.onEvent(context, "fullscreen")
            // After the fullscreen toggle, the location button's visibility follows the map button
            // bar's visibility.
            if (mDatabind.mapBtns.root.visibility == View.VISIBLE) {
                mDatabind.locationBtn.visibility = View.VISIBLE
            } else {
                mDatabind.locationBtn.visibility = View.GONE
            }
        }

        fun location() {
            // Both fine and coarse location must be granted; otherwise the else branch asks for
            // permission.
            if (XXPermissions.isGranted(
                    requireContext(), Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                //初始化定位
                if (MapController.locationHelper == null)
                    MapController.initProvider()
                //判断是否开启GPS
                if (!MapController.locationHelper!!.gpsOpen) {
                    // With GPS off, a dialog offers the system location settings and the method
                    // returns before analytics, mode changes or the redraw.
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
                    // Reports the button state as it was before this tap changes it.
                    MobclickAgent.onEventObject(context, "location", map)
                    // Button state machine: 0 starts locating; 1 either pans to a distant fix or,
                    // when close, locks on and moves to 2; 2 resets to 0.
                    when (Global.locationType) {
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
                            // Pans only when the fix is at least 20 * (20 - (zoom - 9)) meters
                            // from the center and zoom is 9 or more. For example, zoom 15 needs
                            // 280 m and zoom 9 needs 400 m, while below zoom 9 the else branch
                            // always runs.
                            if (mDatabind.mapView.mapCenter.distanceToAsDouble(endLocation) >= (20 * (20 - (mDatabind.mapView.zoomLevelDouble - 9))) && mDatabind.mapView.zoomLevelDouble >= 9) {
                                // Moves the map to the fix in 300 ms, keeping the current zoom,
                                // and passes the same zoom to the 3D map as a string.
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
                                // Leaving early here skips the center-cross, rotation and follow
                                // changes below and the final invalidate, and keeps the state at
                                // 1.
                                return
                            } else {
                                // Close to the fix: rotates the map north-up, centers it on the
                                // fix, and updates the 3D map only while its view is visible,
                                // passing an empty zoom string.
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
                                // Moving to state 2 shows the reset icon and the location2View
                                // panel, which the next tap in state 2 hides again.
                                Global.locationType = 2
                                mDatabind.location2View.root.visibility = View.VISIBLE
                            }
                            // Runs only for the close case: hides the center cross, locks rotation
                            // off and follows the location.
                            mDatabind.centerCross.visibility = View.GONE
                            MapController.setMapEnableRotation(false)
                            MapController.setFollowLocation(true)
                        }
                        2 -> {
                            // Undoes the locked state: north-up on both maps, center cross back,
                            // the user's cached follow and rotate settings restored, and the
                            // location overlays removed.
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
                // Redraws the map after any path that did not return early.
                mDatabind.mapView.invalidate()
            } else {
                // The callback runs location() again once fine location is granted; the tag check
                // prevents a second dialog even though a new fragment is built on each tap.
                val fragment = PermissionFragment()
                fragment.setNeedPermission(Permission.ACCESS_FINE_LOCATION) { location() }
                if (childFragmentManager.findFragmentByTag("PERMISSION_FRAGMENT") == null)
                    fragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
            }
        }
    }
}
