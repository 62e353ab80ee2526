/*
 * Fills and wires an osmdroid info window for one PolygonWithLabel. On open it computes the
 * shape's area and closed perimeter with SphericalUtil, formats both with unit suffixes, tags the
 * shape as local or cloud, and binds each button to an action. Most buttons hand the work on by
 * setting a value on an eventViewModel event, carrying a MapDataEventBean built from the polygon's
 * is_locate flag and id. The show button calls the controllers directly instead. The polygon is
 * fixed at construction, and every view lookup and listener is set up again on each open.
 */
package com.welrivia.app.ui.components

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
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

class PolygonInfoWindow(mapView: MapView, polygon: PolygonWithLabel) : BasicInfoWindow(R.layout.infowindow_polygon, mapView) {
    private val mPolygon: PolygonWithLabel = polygon

    override fun onOpen(item: Any?) {
        // Closes every info window open on this map before filling this one.
        closeAllInfoWindowsOn(mMapView)
        val title = mView.findViewById<TextView>(R.id.marker_title)
        val description = mView.findViewById<TextView>(R.id.polygon_description)
        val area = mView.findViewById<TextView>(R.id.polygon_area)
        val length = mView.findViewById<TextView>(R.id.polygon_length)
        val editBtn = mView.findViewById<Button>(R.id.editBtn)
        val deleteBtn = mView.findViewById<Button>(R.id.deleteBtn)
        val showBtn = mView.findViewById<Button>(R.id.showBtn)
        val downloadBtn = mView.findViewById<Button>(R.id.downloadBtn)
        val closeBtn = mView.findViewById<ImageView>(R.id.closeBtn)
        val locateLabel = mView.findViewById<TextView>(R.id.locateLabel)
        val rewriteBtn = mView.findViewById<Button>(R.id.rewriteBtn)
        val sub_desc = mPolygon.subDescription
        // An empty sub-description is replaced by a fixed placeholder text, so the field never
        // shows blank.
        description.text = if (sub_desc == "") "暂无" else sub_desc
        var total_area = SphericalUtil.computeArea(mPolygon.actualPoints)
        var temp_area = ""
        // The area is in square metres. Above 10000 it is shown in km², so 20000 becomes
        // "0.02km²", while 8000 stays "8000.00m²".
        if (total_area > 10000) {
            temp_area = Utils.format(total_area / 1000000, "0.00") + "km\u00B2"
        } else {
            temp_area = Utils.format(total_area, "0.00") + "m\u00B2"
        }
        // The same square-metre area is divided by 666.67 and by 10000 for the two extra units.
        // For 20000 m² these give "30.00" and "2.00".
        val mu_area = Utils.format(total_area / 666.67, "0.00") + "亩"
        val hl_area = Utils.format(total_area / 10000, "0.00") + "公顷"
        // The three area figures appear only for vip_type 2 or 3, or when Global.appFree is set.
        // Any other user, or no cached user, sees a members-only text instead.
        if(CacheUtil.user?.vip_type== 2  || CacheUtil.user?.vip_type== 3 || Global.appFree){
            area.text = temp_area + ';' + mu_area + ';' + hl_area
        }else{
            area.text = "会员可查看"
        }
        var aList: ArrayList<GeoPoint> = ArrayList()
        for(a in mPolygon.actualPoints){
            aList.add(a)
        }
        // The first vertex is appended so that computeLength also counts the closing edge. Because
        // of this, actualPoints must hold at least one point.
        aList.add(mPolygon.actualPoints[0])
        total_area = SphericalUtil.computeLength(aList)
        temp_area = ""
        // The perimeter is in metres and switches to km above 1000, so 1500 shows "1.50km".
        if (total_area > 1000) {
            temp_area = Utils.format(total_area / 1000, "0.00") + "km"
        } else {
            temp_area = Utils.format(total_area, "0.00") + "m"
        }

        length.text = temp_area
        title.text = mPolygon.title
        // is_locate picks both the tag text and its tint: cadetblue for local shapes and
        // lightcoral for cloud ones.
        if(mPolygon.is_locate){
            locateLabel.text = "本地标注"
            locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        }else{
            locateLabel.text = "云端标注"
            locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
        }
        closeBtn.setOnClickListener{
            close()
        }
        // The window closes before the Global.isDraging check, so a blocked rewrite still
        // dismisses it and only shows the toast.
        rewriteBtn.setOnClickListener {
            close()
            if(Global.isDraging){
                ToastUtils.showLong("请先完成上一个编辑！")
                return@setOnClickListener
            }
            eventViewModel.rewriteCollectionPolygonEvent.value = MapDataEventBean(
                mPolygon.is_locate, mPolygon.id)
        }
        editBtn.setOnClickListener {
            eventViewModel.editorPolygonCollectionEvent.value = MapDataEventBean(
                mPolygon.is_locate, mPolygon.id)
            // Global.editorFileID is reset to 0 after the edit event is posted.
            Global.editorFileID = 0
            close()
        }
        deleteBtn.setOnClickListener {
            eventViewModel.deleteCollectionPolygonEvent.value = MapDataEventBean(
                mPolygon.is_locate, mPolygon.id)
            close()
        }
        // Removes the shape from MapCollectionController. Cloud shapes are then hidden through
        // hideCollectionEvent, and local ones by setting their visibility to 0 in
        // MapDataController. Both take the id converted to Int.
        showBtn.setOnClickListener {
            MapCollectionController.removePolygonCollection(
                MapDataEventBean(
                    mPolygon.is_locate, mPolygon.id))
            if (!mPolygon.is_locate) {
                eventViewModel.hideCollectionEvent.value = mPolygon.id.toInt()
            } else {
                MapDataController.setLocateCollectinVisible(mPolygon.id.toInt(), 0)
            }
            close()
        }
        downloadBtn.setOnClickListener {
            // Each vertex becomes a [longitude, latitude] pair, longitude first. The pairs are
            // wrapped as the single ring of DownloadMapBean, and this button leaves the window
            // open.
            val polygons:ArrayList<Array<Double> > = ArrayList();
            var point_arr = mPolygon.actualPoints
            for(v in point_arr){
                var arr:Array<Double> = arrayOf(v.longitude, v.latitude)
                polygons.add(arr)
            }
            var title_label = title.text.toString()
            // The title is read back from the TextView, and an empty one falls back to a fixed
            // default name.
            title_label = if(title_label == "") "面标注" else title_label
            val downDataInfo = DownloadMapBean(title_label, arrayListOf(polygons))
            eventViewModel.mapDownloadEvent.value = downDataInfo
        }
        // Consumes every touch on the window, so taps on it never reach the map below.
        mView.setOnTouchListener { v, event -> true
        }
    }

    /**
     * Nothing extra is needed on close, because every listener and text is set again in onOpen.
     */
    override fun onClose() {
    }
}
