/*
 * Drives the home map screen's transient controls: a mode for picking a point to send in chat, a
 * self-reposting loop that refreshes compass and position readouts, a drawn-route info panel,
 * location sharing behind permission and GPS checks, and saving a drawn circle as a collection.
 * The fragment is its own Runnable: run() reposts itself on a main-looper Handler until onDestroy
 * sets mStopDrawing. startSendImLocate and endSendImLocate swap the same set of views in opposite
 * directions, and sendLocateLatLngToIM calls endSendImLocate before writing the map center to
 * CacheUtil and navigating up. State is shared through Global and CacheUtil rather than fields.
 */
package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.welrivia.app.R
import com.welrivia.app.controller.ImController
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.data.model.bean.map.CircleFeature
import com.welrivia.app.data.model.bean.map.CircleGeometry
import com.welrivia.app.data.model.bean.map.CircleSymbol
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.ui.components.PolylineWithLabel
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.state.HomeViewModel
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.util.ActivityMessenger
import org.osmdroid.util.GeoPoint

/**
 * Implements Runnable so that run() can be posted to mHandler directly.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), Runnable {

    /**
     * 开始选取发送瞬时位信息的地址
     */
    private fun startSendImLocate() {
        // Raises the global picking flag.
        Global.sendLocate = true

        // This path calls mapFullScreen only while the normal button bar is visible, whereas
        // endSendImLocate calls it unconditionally.
        if (mDatabind.mapBtns.root.isVisible) {
            MapController.mapFullScreen()
        }

        mDatabind.mapSendLocateBtn.root.isVisible = true
        mDatabind.mapBtnsFullscreen.root.isVisible = false
        // The center cross is touched only when the user setting enables it, so the restore in
        // endSendImLocate puts back exactly what was hidden here.
        if (CacheUtil.showCenterCross) {
            mDatabind.centerCross.isVisible = false
        }
        // During picking, the elevation readout takes the center cross's place.
        mDatabind.centerElevation.isVisible = true
    }

    /**
     * 结束选取发送瞬时位信息的地址
     */
    private fun endSendImLocate() {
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

        // Resets shared location state so the next instance starts clean: locationType 0 also
        // disables the type-2 branch of updateOrientation.
        Global.locationType = 0
        Global.firstLocation = true
        // Any callback still queued on mHandler checks this flag in run() and returns without
        // reposting, so the loop ends.
        mStopDrawing = true
    }

    private var mStopDrawing = false
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds between run() ticks. At the shown value of 0, each tick is requeued to
     * run as soon as the main looper is free.
     */
    private var delayedTime: Long = 0

    private fun setUserAvatar() {
        // Falls back to the bundled ic_user icon when there is no token, or when the cached user
        // is null or has an empty avatar. Otherwise the avatar URL is loaded. Every branch uses
        // the same 500 ms crossfade.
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

    override fun run() {
        // Each tick refreshes orientation and then schedules the next one, which keeps the loop
        // running until mStopDrawing is set.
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
        // Each call resets every field of the panel, so values from a previously shown road do not
        // carry over.
        mDatabind.drawroadInfo.root.isVisible = true

        mDatabind.drawroadInfo.drawroadTitle.text = road.road_title
        var subDescription = road.subDescription
        // Both null and empty descriptions fall back to the placeholder text.
        if (subDescription == "" || subDescription == null) {
            subDescription = "暂无"
        }
        mDatabind.drawroadInfo.drawroadDes.text = "描述：" + subDescription
        val distance = road.distance_2
        var dis = ""
        // The test is strictly greater than 1000. For example, 1500 becomes 1.5 and is formatted
        // with pattern 0.00 plus km, while exactly 1000 stays in metres.
        dis = if (distance > 1000f) {
            Utils.format(distance / 1000, "0.00") + "km"
        } else {
            Utils.format(distance, "0.00") + "m"
        }
        mDatabind.drawroadInfo.drawroadDetailBtn.text = "查看详情"
        // The detail text starts collapsed, and the button label is reset to match.
        mDatabind.drawroadInfo.drawroadDetail.isVisible = false
        mDatabind.drawroadInfo.drawroadDetail.text = road.road_detail
        // Lets long detail text scroll inside its TextView.
        mDatabind.drawroadInfo.drawroadDetail.movementMethod = ScrollingMovementMethod.getInstance()
        mDatabind.drawroadInfo.drawroadDistance.text = "总距离：$dis"
        // is_locate picks both the label text and its tint: cadetblue for local routes, lightcoral
        // for cloud routes.
        if (road.is_locate) {
            mDatabind.drawroadInfo.locateDrawRoadLabel.text = "本地路线"
            mDatabind.drawroadInfo.locateDrawRoadLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        } else {
            mDatabind.drawroadInfo.locateDrawRoadLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
            mDatabind.drawroadInfo.locateDrawRoadLabel.text = "云端路线"
        }
        // A duration of 0 means no estimate. Up to 60 seconds is shown as whole seconds. Above 60,
        // minutes are truncated and then 1 is added, so 90 s shows 2 minutes and 120 s shows 3.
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
        // Type 2 is the only mode that also fills the location2View readout panel.
        if (Global.locationType == 2) {
            with(Global.location) {
                // Subtracting from 360 rotates the map against the device heading. For example, a
                // direction of 90 gives a mapOrientation of 270.
                mDatabind.mapView.mapOrientation = 360 - direction
                // Gesture rotation is switched off on every tick while the device heading drives
                // the map.
                MapController.setMapEnableRotation(false)

                mDatabind.location2View.ivLocationCompass.rotation = 360 - direction
                mDatabind.location2View.tvLocationDirection.text = "设备朝向：$directionName"

                // The user setting chooses between degree-minute-second strings from latlnglib and
                // plain decimals with two places.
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
                // speed times 3600 divided by 1000 converts metres per second to km/h. For
                // example, 10 gives 36.00.
                mDatabind.location2View.tvSpeed.text =
                    "当前速度：" + Utils.format(
                        speed * TimeUnit.HOURS.toSeconds(1) / 1000,
                        "0.00"
                    ) + "km/h"
                // Keeps the direction button aligned with the map's current rotation.
                mDatabind.directionBtn.rotation = mDatabind.mapView.mapOrientation

                Map3dController.updateMapOrientation(direction)
            }
        }
        // This check is independent of the type-2 branch, so when both apply, the orientation
        // steps run twice in one tick.
        if (Global.isLuopanFollow) {

            with(Global.location) {
                mDatabind.mapView.mapOrientation = 360 - direction
                MapController.setMapEnableRotation(false)
                mDatabind.directionBtn.rotation = mDatabind.mapView.mapOrientation

                Map3dController.updateMapOrientation(direction)
            }
        }
    }

    /**
     * 发送当前位置给聊天对象
     */
    private fun sendLocateLatLngToIM(address: String?) {
        // Restores the normal map controls before the result is stored.
        endSendImLocate()
        val point = CacheUtil.getMapCenter()
        // When the base map uses GCJ02, the center is converted to WGS84 before storing. Otherwise
        // it is stored as is.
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
                    // A null address clears any previously stored send data instead of saving a
                    // point.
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
        // Leaves this screen once the result is stored in CacheUtil.
        nav().navigateUp()
    }

    private fun startShareLocation() {
        // The check requires both fine and coarse location, but the request below asks only for
        // fine location.
        if (XXPermissions.isGranted(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) {
            // The location provider is created lazily on first use.
            if (MapController.locationHelper == null) {
                MapController.initProvider()
            }
            // With GPS off, a dialog offers the system location settings. On return, the whole
            // check runs again.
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
                ImController.addLocationOverlay()
                mDatabind.mapBtns.shareLocation.isVisible = true
            }
        } else {
            val per = PermissionFragment()
            per.setNeedPermission("android.permission.ACCESS_FINE_LOCATION") {
                // Retries only when the permission was granted; a denial ends the attempt.
                if (it) {
                    startShareLocation()
                }
            }
            if (!per.isAdded) {
                per.show(childFragmentManager, "PERMISSION_FRAGMENT")
            }
        }
    }

    /**
     * Needs at least one drawn point: with an empty list, coords[0] and drawCoordsArrayList[0]
     * throw an IndexOutOfBoundsException.
     */
    fun successDrawCricle() {
        MapCollectionController.endDrawCircle()

        val coords = ArrayList<ArrayList<Double>>()
        // Points are stored in longitude-then-latitude order, matching GeoJSON coordinates.
        drawCoordsArrayList.forEach { coord ->
            coords.add(arrayListOf(coord.longitude, coord.latitude))
        }
        val line = PolylineWithLabel(mDatabind.mapView)
        line.points = drawCoordsArrayList
        // The total length of the drawn points, taken from a temporary PolylineWithLabel.
        val distance = line.distance
        val geometry = CircleGeometry()
        val feature = CircleFeature(geometry = geometry)
        val symbol = CircleSymbol()
        // The first point serves as the circle's center coordinate inside the serialized bean.
        val circleBean = CollectionCircleBean(feature, symbol, coords[0], distance)
        MapController.hideLongClick()
        // Stored as a Polygon collection, with the first point's position as its location and the
        // cached title color.
        MapDataController.insertCollection(
            0,
            "面标注",
            Gson().toJson(circleBean),
            drawCoordsArrayList[0].longitude,
            drawCoordsArrayList[0].latitude,
            CacheUtil.getTitleColor(),
            0,
            "Polygon"
        )
    }

    /**
     * The drawn circle's points, read by successDrawCricle.
     */
    private val drawCoordsArrayList = ArrayList<GeoPoint>()

}
