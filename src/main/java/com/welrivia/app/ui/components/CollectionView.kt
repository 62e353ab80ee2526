/*
 * An osmdroid overlay that turns map records into labelled markers during its draw passes. Each
 * pass walks the list passed at construction. It only acts on records whose json text contains the
 * point tag, ignoring case. mPlacedItems makes sure each record starts a marker load at most once,
 * even though draw runs on every redraw. For a new point record, the JSON is parsed with Gson and
 * the icon is loaded through Glide. The marker is then placed and added to the map's overlays
 * inside the Glide callback, so it appears only after the drawable arrives.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.R
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.getAppContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

class CollectionView(mapView: MapView, data: ArrayList<MapDataListBean>): Overlay() {
    private var locateCollection: ArrayList<MapDataListBean> = arrayListOf()
    var mMapView: MapView? = null
    private val mGeoPoint = GeoPoint(0.0, 0.0)
    /**
     * Records already handled by draw; membership relies on MapDataListBean's equals and hashCode.
     */
    private val mPlacedItems = HashSet<MapDataListBean>()

    init {
        mMapView = mapView
        mGeoPoint.setCoords(31.91839, 117.21096)
        locateCollection = data

    }

    override fun draw(pCanvas: Canvas, pProjection: Projection) {
        super.draw(pCanvas, pProjection)
        for (i in 0..<locateCollection.size) {
            if(locateCollection[i].json.contains("#*#GisMap_Point", true)) {
                // add returns false for a record already in the set, so later redraws skip it
                // instead of stacking duplicate markers.
                if (!mPlacedItems.add(locateCollection[i])) continue
                val markerWithLabel = MarkerWithLabel(mMapView!!)
                Global.pointMarkerIcon
                val collectionPoint = CollectionPointBean()
                val gson = Gson()
                val model = gson.fromJson(locateCollection[i].json, CollectionPointBean::class.java)
                // This is null when feature, geometry or coordinates is missing; the record stays
                // in mPlacedItems anyway, so it is never retried.
                val list: ArrayList<Double>? = model.feature?.geometry?.coordinates
                Glide.with(getAppContext())
                    .load(Global.pointMarkerIcon)
                    .apply(RequestOptions().placeholder(R.drawable.ic_default_marker_icon).error(R.drawable.ic_default_marker_icon)
                    )
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            list?.let {
                                // Coordinates are read longitude first: [120.5, 30.25] gives
                                // latitude 30.25, longitude 120.5. Lists shorter than two add
                                // nothing.
                                if (it.size >= 2) {
                                    markerWithLabel.icon = resource
                                    val latitude = it[1]
                                    val longitude = it[0]
                                    val point = GeoPoint(latitude, longitude)
                                    markerWithLabel.position = point
                                    mMapView?.overlays?.add(markerWithLabel)
                                    // Returning true marks the tap as handled, replacing the
                                    // marker's default click handling.
                                    markerWithLabel.setOnMarkerClickListener { _, _ ->
                                        return@setOnMarkerClickListener true
                                    }
                                }
                            }


                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // 清理资源时调用
                        }
                    })
            } else if (locateCollection[i].json.contains("#*#GisMap_LineString", true)) {

            } else if(locateCollection[i].json.contains("#*#GisMap_Polygon", true)) {

            }
        }
    }

    /**
     * Taps are passed straight to the base overlay.
     */
    override fun onSingleTapUp(e: MotionEvent, mapView: MapView): Boolean {
        var out = super.onSingleTapUp(e, mapView)
        return out
    }

}
