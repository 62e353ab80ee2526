/*
 * Shows a map popup for one measured polygon: each time it opens, it fills in the polygon's area,
 * perimeter, title and a local-or-cloud tag, and wires buttons that act on that polygon. onOpen
 * first closes any other info window on this map. It then computes the figures from actualPoints
 * with SphericalUtil. Most buttons pass the polygon's is_locate flag and id to shared event
 * LiveData or to map controllers. The edit, delete, show, rewrite and close buttons also close the
 * window; the download button leaves it open.
 */
package com.welrivia.app.ui.components

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

/**
 * mPolygon is the one polygon this window describes; each click handler reads its is_locate, id
 * and points when it runs, not when the window opened.
 */
class MeasurePolygonInfoWindow(mapView: MapView, private val mPolygon: MeasurePolygonWithLabel) :
    BasicInfoWindow(R.layout.infowindow_measurepolygon, mapView) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onOpen(item: Any?) {
        // Closing the others first keeps at most one info window open on this map view.
        closeAllInfoWindowsOn(mMapView)
        val titleET: TextView = mView.findViewById(R.id.marker_title) as TextView
        val mAreaET: TextView = mView.findViewById(R.id.polygon_area) as TextView
        val mLengthET: TextView = mView.findViewById(R.id.polygon_length) as TextView
        val btnEdit: Button = mView.findViewById(R.id.editBtn) as Button
        val btnDelete: Button = mView.findViewById(R.id.deleteBtn) as Button
        val btnShow: Button = mView.findViewById(R.id.showBtn) as Button
        val btnDownload: Button = mView.findViewById(R.id.downloadBtn) as Button
        val btnClose: ImageView = mView.findViewById(R.id.closeBtn) as ImageView
        val locateLabel: TextView = mView.findViewById(R.id.locateLabel) as TextView
        val rewriteBtn: Button = mView.findViewById(R.id.rewriteBtn) as Button

        val area = SphericalUtil.computeArea(mPolygon.actualPoints)
        val mu: String
        // The value switches to km² only above 10000. For example, 25000 becomes 25000/1000000 =
        // 0.03 km², while 8000 is shown as 8000.00 m².
        mu = if (area > 10000) {
            "${Utils.format((area / 1000000), "0.00")}km²"
        } else {
            "${Utils.format((area), "0.00")}m²"
        }
        // The other two figures are the same area divided by fixed constants, each formatted with
        // the "0.00" pattern.
        val mu2: String = "${Utils.format(area / 666.67, "0.00")}亩"
        val mu3: String = "${Utils.format(area / 10000, "0.00")}公顷"
        // Area figures are only shown to VIP users or when the app is free
        if (CacheUtil.getUser()?.vip_type == 2 || CacheUtil.getUser()?.vip_type == 3 || Global.appFree) {
            mAreaET.text = "${mu};${mu2};${mu3}"
        } else {
            mAreaET.text = "会员可查看"
        }
        val geopoints = ArrayList<GeoPoint>()
        // The points are copied into a new list so that appending the closing point below leaves
        // the polygon's own list unchanged.
        for (geo in mPolygon!!.actualPoints) {
            geopoints.add(geo!!)
        }
        // Close the ring so the perimeter includes the last edge
        geopoints.add(mPolygon.actualPoints[0])
        val len = SphericalUtil.computeLength(geopoints!!)
        val ml =
            if (len > 1000) "${Utils.format((len / 1000), "0.00")}km" else "${Utils.format(len, "0.00")}m"
        mLengthET.text = ml

        titleET.text = mPolygon.title

        // The !! throws if is_locate is null; otherwise the flag picks both the label text and its
        // tint colour.
        if (mPolygon.is_locate!!) {
            locateLabel.text = "本地测量"
            locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        } else {
            locateLabel.text = "云端测量"
            locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
        }

        btnClose.setOnClickListener {
            close()
        }

        btnEdit.setOnClickListener {
            eventViewModel.editorPolygonMeasureEvent.setValue(
                MapDataEventBean(
                    mPolygon.is_locate,
                    mPolygon.id
                )
            )
            // Editing also resets Global.editorFileID to 0 before the window closes.
            Global.editorFileID = 0
            close()
        }
        btnDelete.setOnClickListener {
            eventViewModel.deletePolygonMeasureEvent.setValue(
                MapDataEventBean(
                    mPolygon.is_locate,
                    mPolygon.id
                )
            )
            close()
        }

        btnShow.setOnClickListener {
            // The polygon is removed from the map first. Cloud polygons then have their id posted
            // to hideMeasureEvent, while local ones are marked with visibility 0 through
            // MapLocateMeasureDataController.
            MapMeasureController.removeMeasurePolygon(
                MapDataEventBean(
                    mPolygon.is_locate,
                    mPolygon.id
                )
            )
            if (!mPolygon.is_locate!!) {
                eventViewModel.hideMeasureEvent.setValue(
                    mPolygon.id.toInt()
                )
            } else {
                MapLocateMeasureDataController.setLocateMeasureVisible(mPolygon.id.toInt(), 0)
            }
            close()
        }

        btnDownload.setOnClickListener {

            // The download sends a single ring of [longitude, latitude] pairs, without the closing
            // point, wrapped in an outer list.
            var down_points: ArrayList<Array<Double>> = ArrayList()
            mPolygon.actualPoints.forEach { point: GeoPoint? ->
                down_points.add(arrayOf(point!!.longitude, point.latitude))
            }
            var title = titleET.text.toString()
            // An empty title falls back to a fixed default name before the download event is
            // posted.
            if (title == "") title = "面标注"
            eventViewModel.mapDownloadEvent.setValue(
                DownloadMapBean(
                    name = title,
                    coordinates = arrayListOf(down_points)
                )
            )
        }
        rewriteBtn.setOnClickListener {
            // close() runs before the drag check, so the window closes even when the toast is
            // shown and no rewrite event is sent.
            close()
            if (Global.isDraging()) {
                ToastUtils.showLong("请先完成上一个编辑！")
                return@setOnClickListener
            }
            eventViewModel.rewriteMeasurePolygonEvent.setValue(
                MapDataEventBean(
                    mPolygon.is_locate,
                    mPolygon.id
                )
            )
        }

        // Consume touches so they don't pass through to the map
        mView.setOnTouchListener { v, event -> true }
    }

    /**
     * Nothing is released here; onOpen sets all texts and listeners again every time the window
     * opens.
     */
    override fun onClose() {

    }
}
