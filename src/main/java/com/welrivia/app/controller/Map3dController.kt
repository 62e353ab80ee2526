/*
 * Drives a JavaScript 3D map hosted in an AgentWeb page from native code, keeping it in step with
 * the osmdroid MapView, cached layer settings and the device location. init stores the web view,
 * the map view and the preloaded page, and every public method turns its arguments into strings
 * and sends them through callJs. Until init runs, or after destroy or a reload that yields null,
 * calls are dropped without error. The only other shared state is lastHeading, which throttles
 * heading updates.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.OverlayMapBean
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import me.hgj.jetpackmvvm.ext.util.toJson
import org.osmdroid.views.MapView

object Map3dController {
    /**
     * Target of every callJs; replaced by reloadMap3D and cleared by destroy.
     */
    private var agentWeb3d: AgentWeb? = null
    private var mapView: MapView? = null
    /**
     * Kept so reloadMap3D can load the base URL again.
     */
    private var pre3dWeb: AgentWeb.PreAgentWeb? = null

    /**
     * Last heading sent to the page, compared only in whole degrees.
     */
    private var lastHeading: Float = 0f

    fun init(agentWeb: AgentWeb?, mv: MapView?, preWeb: AgentWeb.PreAgentWeb?) {
        agentWeb3d = agentWeb
        mapView = mv
        pre3dWeb = preWeb
        // 初始化时添加Android接口，实现与JavaScript的交互
        agentWeb?.jsInterfaceHolder?.addJavaObject("jsToAndroidBridge17", AndroidInterfaceWeb())
    }

    //重新加载地图
    fun reloadMap3D() {
        // If pre3dWeb is null the web reference becomes null and later calls do nothing.
        agentWeb3d = pre3dWeb?.go(Global.threeMapBaseUrl)
    }

    /******************************* 1.地图操作 ***************************************************/
    //更新底图
    fun updateBaseLayer() {
        val baseMap = CacheUtil.getCurrentBaseMap()
        callJs("updateLayer", Gson().toJson(baseMap))
    }

    //更新路网
    fun updateRoadLayer() {
        val roadMap = CacheUtil.getCurrentRoadMap()
        // The road layer JSON is sent with the show-road flag as the second JS argument.
        callJs("updateRoadLayer", Gson().toJson(roadMap), CacheUtil.getShowRoad().toString())
    }

    //更新wms图
    fun updateWmsLayer() {
        val overlayMapList: ArrayList<OverlayMapBean> = CacheUtil.getSelectedOverlayMap()
        // Only the first selected overlay is sent; an empty selection removes the WMS layer
        // instead.
        if (overlayMapList.size != 0) {
            callJs("addWmsLayer", Gson().toJson(overlayMapList[0]))
        } else {
            callJs("removeWmsLayer")
        }
    }

    //更新定位点坐标
    fun updateMyLocationPosition() {
        callJs(
            "toMyLocation",
            Global.location.locationLng.toString(),
            Global.location.locationLat.toString()
        )
    }

    //调整地图缩放级别（像素大小）
    fun updateMapScale() {
        // Tile size 256 maps to "1", 384 to "2", and any other size, such as 512, to "3".
        val scale: String = when (CacheUtil.getMapTileSize()) {
            256 -> "1"
            384 -> "2"
            else -> "3"
        }
        callJs("setScale", scale)
    }


    //更新位置
    fun updateMapPosition() {
        // Sends the MapView's current bounding box serialised as JSON.
        callJs("updateMapPosition", mapView?.boundingBox.toJson())
    }

    //地图-定位orTrack定位
    fun locationChangeMapPosition(lng: Double, lat: Double, zoom: String) {
        callJs("changeMapPosition", lng.toString(), lat.toString(), zoom)
    }

    //  更新底图方向（按指南针方向）
    fun updateMapOrientation(orientation: Double) {
        callJs("updateMapHeading", orientation.toString())
    }

    //  更新地图是否可旋转
    fun updateMapEnableRotate(enable: Boolean) {
        callJs("setMapRotate", enable.toString())
    }

    //是否显示底图倾斜按钮
    fun showZoomBtn(isShow: Boolean) {
        callJs("showZoomGroup", isShow.toString())
    }

    fun setHasFilter(isTrue: Boolean) {
        callJs("setHasFilter", isTrue.toString())
    }


    /******************************* 2.地图上的位置定位Icon操作 ****************************************/
    //更新定位icon方向（按指南针方向）
    fun updateLocationOrientation(orientation: Float) {
        // Changes within the same whole degree are skipped: 12.3 after 12.9 both truncate to 12,
        // so nothing is sent.
        if (orientation.toInt() == lastHeading.toInt()) {
            return
        }
        lastHeading = orientation
        // The page receives the mirrored heading: 90 degrees is sent as "270.0".
        callJs("setLocationHeading", (360 - orientation).toString())
    }

    //地图上的位置icon是否显示
    fun showLocation(isShow: Boolean) {
        callJs("setLocationShow", isShow.toString())
    }


    /******************************* 3.关于3D的一些操作 ****************************************/
    //点击取高度
    fun getAlt(lng: Double, lat: Double) {
        callJs("getAlt", lng.toString(), lat.toString())
    }

    //方向键-上
    fun directionUp() {
        callJs("directionUp")
    }

    //方向键-下
    fun directionDown() {
        callJs("directionDown")
    }

    //方向键-右
    fun directionRight() {
        callJs("directionRight")
    }

    //方向键-左
    fun directionLeft() {
        callJs("directionLeft")
    }

    //导出截图
    fun exportImg() {
        callJs("exportImg")
    }


    /******************************* 4.关于罗盘的一些操作 ****************************************/
    //是否显示罗盘
    fun showLuopan(isShow: Boolean) {
        callJs("showLuopan", isShow.toString())
    }

    //更新罗盘透明度
    fun updateLuopanAlpha(alpha: Number) {
        callJs("updateLuopanAlpha", alpha.toString())
    }

    //更新十字线旋转方向
    fun updateCrossLineRotate(rotate: Number) {
        callJs("updateCrossLineRotate", rotate.toString())
    }

    //更新罗盘旋转方向
    fun updateLuopanRotation(rotation: Number) {
        callJs("updasteLuopanRotation", rotation.toString())
    }

    //设置罗盘是否固定
    fun setLuopanFixed(isFixed: Boolean) {
        callJs("setLuopanLocate", isFixed.toString())
    }

    //更新罗盘大小
    fun setLuopanSize(width: Number) {
        callJs("setLuopanSize", width.toString())
    }

    //更换罗盘图
    fun changeLuopan(url: String) {
        callJs("changeLuopan", url)
    }


    private fun callJs(method: String, vararg params: String) {
        // With no web view or no JS entrance the call is silently skipped; params are spread as
        // separate JS arguments.
        agentWeb3d?.jsAccessEntrace?.quickCallJs(method, *params)
    }

    /**
     * 释放资源
     */
    fun destroy() {
        // References are nulled after releasing them, so later calls become no-ops until init runs
        // again.
        agentWeb3d?.let {
            it.destroy()
            agentWeb3d = null
        }
        mapView?.let {
            // onDetach lets the osmdroid MapView release its resources.
            it.onDetach()
            mapView = null
        }
    }
}
