package com.welrivia.app.controller

import android.webkit.JavascriptInterface
import com.welrivia.app.core.getEventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.google.gson.Gson
import java.util.Objects
import org.osmdroid.util.GeoPoint

/**
 * web交互接口
 * 用于网页调用android的方法
 */
class AndroidInterfaceWeb {
    /**
     * 检查是否是vip
     */
    @JavascriptInterface
    fun checkvip() {
        // postValue is used because WebView JavaScript interface calls run on a background thread,
        // not the main thread.
        getEventViewModel().streetCheckVip.postValue(true)
    }

    /**
     * 初始化完成
     */
    @JavascriptInterface
    fun initFinish(status: String) {
        if (status == "0") {
            // Applies the cached colour filter first, then refreshes the base, road and WMS
            // layers, the scale and the position; any status other than "0" does nothing.
            Map3dController.setHasFilter(CacheUtil.getMapColorFilter())
            Map3dController.updateBaseLayer()
            Map3dController.updateRoadLayer()
            Map3dController.updateWmsLayer()
            Map3dController.updateMapScale()
            Map3dController.updateMapPosition()
        }
    }

    /**
     * 获取高程回调
     */
    @JavascriptInterface
    fun getAltResult(result: String) {
        if (Global.getElevations) {
            // When getElevations is set, the result is also parsed as a Float; a non-numeric
            // string throws NumberFormatException here.
            MapController.setPointAlt1(result.toFloat())
        }
        // 类型 7 时交给测量绘制高程
        if (Global.drawMapDataType != 7) {
            MapController.setPointAlt(result)
        } else {
            MapMeasureController.drawElevation(result)
        }
    }

    /**
     * 多点高程回调
     */
    @JavascriptInterface
    fun getMultiAltResult(result: String) {
        val d = Gson().fromJson(result, Objects::class.java)
    }

    /**
     * 设置地图视角
     * @param lng 经度
     * @param lat 纬度
     * @param zoom 缩放
     * @param bearing 航向角
     */
    @JavascriptInterface
    fun setMapPosition(lng: String, lat: String, zoom: String, bearing: String) {
        if (zoom == "NaN") return
        var y = lat.toDouble()
        var z = zoom.toDouble()
        // 限制缩放范围
        val maxZoom = CacheUtil.getCurrentBaseMap()?.maxzoom
        if (y > 85) { y = 85.0 }
        if (y < -85) { y = -85.0 }
        // The !! throws if there is no current base map or it has no maxzoom.
        if (z > maxZoom!!) { z = maxZoom.toDouble() }
        MapController.setMapPosition(lng.toDouble(), y, z, bearing.toFloat())
    }

    /**
     * 设置地图视角
     * @param lng 经度
     * @param lat 纬度
     * @param zoom 缩放
     * @param bearing 航向角
     */
    @JavascriptInterface
    fun setStreetMapPosition(lng: String, lat: String, zoom: String, bearing: String) {
        if (zoom == "NaN") return
        var y = lat.toDouble()
        var z = zoom.toDouble()
        // 限制缩放范围
        val maxZoom = CacheUtil.getCurrentBaseMap()?.maxzoom
        if (y > 85) { y = 85.0 }
        if (y < -85) { y = -85.0 }
        if (z > maxZoom!!) { z = maxZoom.toDouble() }
        MapController.setStreetMapPosition(lng.toDouble(), y, z, bearing.toFloat())
    }

    /**
     * 长按事件
     */
    @JavascriptInterface
    fun longClick(lat: String, lng: String) {
        // Latitude is clamped like the position callbacks, but longitude is passed unclamped to
        // both the long-click handler and the address search.
        var y = lat.toDouble()
        if (y > 85) { y = 85.0 }
        if (y < -85) { y = -85.0 }
        MapController.mapLongClick(y, lng.toDouble())
        // 3D地图搜索查询地址
        getEventViewModel().map3DSearchAddress.postValue(GeoPoint(y, lng.toDouble()))
    }

    /**
     * 地图点击事件
     */
    @JavascriptInterface
    fun mapClick() {
        MapController.mapClick()
    }

}
