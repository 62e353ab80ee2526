/*
 * Keeps a shared list of image markers on an osmdroid map and draws, moves and removes them.
 * `init` must run before any marker is drawn, because it supplies the map and the context that
 * Glide uses. `drawPointToMap` loads each image with Glide, crops it to a bordered circle, and
 * wraps it in an `ImgGeographyLabel`. Each label goes onto the map overlays and into
 * `pointeArrayList`, which the removal and coordinate methods walk later. Incoming coordinates are
 * treated as GCJ-02 and shifted to WGS-84 only when the current base map's crs is "WGS84".
 */
package com.welrivia.app.controller

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.ImgGeographyLabel
import com.welrivia.app.ui.components.ImgGeographyWindow

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

object MapImgGeograpyhController {
    private var mapView: MapView? = null
    private lateinit var mContext: Context
    private var fragmentHomeBinding: FragmentHomeBinding? = null
    /**
     * Iteration runs over a snapshot, so removing items inside the for loops here does not throw
     * ConcurrentModificationException.
     */
    private val pointeArrayList: CopyOnWriteArrayList<ImgGeographyLabel> = CopyOnWriteArrayList()
    fun init(mv: MapView, mBinding: FragmentHomeBinding, context: Context ) {
        mapView = mv
        fragmentHomeBinding = mBinding
        mapView!!.invalidate()
        // Only the application context is held, so this singleton keeps no fragment or activity
        // context alive.
        mContext=context.applicationContext
    }

    fun changeImgGeographyCoords(crs: String) {
        // Nothing changes when the given crs equals the current base map's crs.
        if(crs != CacheUtil.currentBaseMap?.crs){
            for (item in pointeArrayList){
                val originGeo=item.position
                // When the current base map is WGS84, each stored point is converted from GCJ-02
                // to WGS-84; otherwise each is converted from WGS-84 to GCJ-02.
                if (CacheUtil.currentBaseMap?.crs=="WGS84"){
                    //原坐标系统是wgs84
                    val newgeo= GeoUtil.gcj02_To_Gps84(originGeo.latitude,originGeo.longitude)
                    item.position=newgeo
                }else{
                    //原坐标系统是gcj02
                    val newgeo= GeoUtil.gps84_To_Gcj02(originGeo.latitude,originGeo.longitude)
                    item.position=newgeo
                }
            }
        }
    }

    fun removeAllInterest(){
        for (item in pointeArrayList){
            item.remove(mapView)
        }
        pointeArrayList.clear()
        mapView?.invalidate()
    }

    fun dealImgGeographyData(data: ArrayList<GeographyImgBean>) {
        // Every old marker is cleared first. New markers appear later, one per finished image
        // load, in the order the loads complete.
        this.removeAllInterest()
        if (data.size==0){
            mapView!!.invalidate()
            return
        }
        for (item in data){
            drawPointToMap(item)
        }
    }

    private fun drawPointToMap(info:GeographyImgBean) {
        Glide.with(mContext)
            .load(info.url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_marker_icon)
                    .error(R.drawable.ic_default_marker_icon)
            )
            .override(Utils.dip2px(mContext, 150f), Utils.dip2px(mContext, 150f))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // After `destroy` sets `mapView` to null, a load that finishes late is dropped
                    // here.
                    if (mapView == null) return
                    var bitmap=resource.toBitmap(Utils.dip2px(mContext, 150f), Utils.dip2px(mContext, 150f))
                    bitmap= Utils.createCircleImageWidthBoarder(bitmap)
                    val label= ImgGeographyLabel(mapView!!)
                    label.icon = BitmapDrawable(bitmap)
                    // The id is kept as a string; `removeGeography` parses it back with `toInt`.
                    label.id= info.id.toString()
                    label.icon_url = info.url
                    label.infoWindow= ImgGeographyWindow(mapView!!, label, info)
                    if (mapView != null) {
                        val overlays = mapView!!.overlays
                        overlays?.add(label)
                    }
                    val originGeoPoint = GeoPoint(info.lat, info.lng)
                    // For example, a GCJ-02 point from the data is shifted to WGS-84 for a WGS84
                    // base map and is used unchanged otherwise.
                    if (CacheUtil.currentBaseMap?.crs == "WGS84") {
                        label.position = GeoUtil.gcj02_To_Gps84(info.lat, info.lng)
                    } else {
                        label.position = originGeoPoint
                    }
                    label.title=info.name
                    label.subDescription=info.time
                    label.isEnabled = true
                    pointeArrayList.add(label)
                    // Returning true consumes the click, so the marker's default click handling
                    // does not run as well.
                    label.setOnMarkerClickListener { _, _ ->
                        label.showInfoWindow()
                        mapView!!.controller.animateTo(label.position)
                        true
                    }
                    mapView?.invalidate()
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load falls back to the error drawable, the default marker icon, so
                    // the point still shows up.
                    errorDrawable?.let { onResourceReady(it, null) }
                }
            })
    }



    fun addImgGeographyTomap(info:GeographyImgBean) {
        drawPointToMap(info)
    }

    fun removeGeography(id: Int) {
        // Only the first label whose id matches is removed, and the loop stops there.
        for (item in pointeArrayList){
            if (id==(item.id).toInt()){
                item.remove(mapView!!)
                if (mapView!!.overlays.contains(item)) {
                    mapView!!.overlays.remove(item)
                }
                pointeArrayList.remove(item)
                break
            }
        }
        mapView!!.invalidate()
    }



    fun goToMap(lat: Double, lng: Double, id: Int) {
        val origingeoPoint=GeoPoint(lat,lng)
        // Applies the same GCJ-02 to WGS-84 rule as `drawPointToMap`, so the camera lands on the
        // marker's drawn position.
        val geoPoint = if (CacheUtil.currentBaseMap?.crs == "WGS84") {
            GeoUtil.gcj02_To_Gps84(origingeoPoint.latitude,origingeoPoint.longitude)
        } else {
            origingeoPoint
        }
        MapController.goToUserDataLatLng(geoPoint)

    }

    fun destroy() {
        removeAllInterest()
        // Clearing the references lets pending Glide callbacks return early instead of drawing on
        // a dead map.
        mapView = null
        fragmentHomeBinding = null
    }
}
