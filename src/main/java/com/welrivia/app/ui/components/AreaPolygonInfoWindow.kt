/*
 * Shows an osmdroid info window for a drawn polygon. Opening it closes any other info window,
 * computes the polygon's spherical area and closed-ring perimeter, and fills the layout's labels.
 * The buttons close the window, remove the polygon from the map's overlays, or post its points and
 * title to eventViewModel.mapDownloadEvent. Listeners are bound again on every onOpen, so onClose
 * has nothing to undo.
 */
package com.welrivia.app.ui.components

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

class AreaPolygonInfoWindow(mapView: MapView, polygon: Polygon) :
    BasicInfoWindow(R.layout.infowindow_area_polygon, mapView) {
    /**
     * This is nullable only by type, because init assigns the non-null constructor argument, so
     * the !! reads below hold once the window exists.
     */
    private var mPolygon: Polygon? = null

    init {
        mPolygon = polygon
    }

    @SuppressLint("SetTextI18n")
    override fun onOpen(item: Any?) {
        // Closing other windows on the same map first keeps this one the only info window open.
        closeAllInfoWindowsOn(mapView)

        val title = mView.findViewById<TextView>(R.id.marker_title)
        val areaView = mView.findViewById<TextView>(R.id.polygon_area)
        val lengthLabel = mView.findViewById<TextView>(R.id.polygon_length)
        val visibleBtn = mView.findViewById<Button>(R.id.showBtn)
        val downloadBtn = mView.findViewById<Button>(R.id.downloadBtn)
        val closeBtn = mView.findViewById<ImageView>(R.id.closeBtn)

        val points = mPolygon!!.actualPoints
        val areaSphere = SphericalUtil.computeArea(points)

        // Values above 10000 are divided by 1000000 and shown in km², and smaller values stay in
        // m². For example, 25000 becomes 0.025 before two-decimal formatting, while 8000 shows as
        // 8000.00.
        val areaTextM = if (areaSphere > 10000) {
            Utils.format(areaSphere / 1000000, "0.00") + "km\u00b2"
        } else {
            Utils.format(areaSphere, "0.00") + "m\u00b2"
        }
        // The same area divided by 666.67 and by 10000 gives the 亩 and 公顷 figures, so 25000 gives
        // about 37.50 and 2.50.
        val areaTextMu = Utils.format(areaSphere / 666.67, "0.00") + "亩"
        val areaTextGong = Utils.format(areaSphere / 10000, "0.00") + "公顷"
        // The area is only shown to VIP users (type 2 or 3) or when the app is free
        if ((CacheUtil.getUser()?.vip_type == 2 || CacheUtil.getUser()?.vip_type == 3 || Global.appFree)) {
            areaView.text = "${areaTextM};${areaTextMu};${areaTextGong}"
        } else {
            areaView.text = "会员可查看"
        }

        // Appending the first point closes the ring so the length counts the edge back to the
        // start: A,B,C becomes A,B,C,A. An empty point list throws here on index 0.
        val listLengthPoints = ArrayList(mPolygon!!.actualPoints)
        listLengthPoints.add(mPolygon!!.actualPoints[0])

        val lengthSphere: Double = SphericalUtil.computeLength(listLengthPoints);
        val lengthText = if (lengthSphere > 1000) {
            Utils.format(lengthSphere / 1000, "0.00") + "km"
        } else {
            Utils.format(lengthSphere, "0.00") + "m"
        }
        lengthLabel.text = lengthText


        title.text = mPolygon!!.title

        closeBtn.setOnClickListener {
            close()
        }

        visibleBtn.setOnClickListener {
            mapView.overlays.remove(mPolygon)
            close()
        }


        downloadBtn.setOnClickListener {
            val areas: ArrayList<Array<Double>> = ArrayList()
            for (item in mPolygon!!.actualPoints) {
                areas.add(arrayOf(item.longitude, item.latitude))
            }
            // The title comes from the label as displayed and falls back to 面标注 when it is empty.
            // Points are sent as longitude-latitude pairs, wrapped as a single ring.
            var drawTitle = title.text.toString()
            if (drawTitle == "") {
                drawTitle = "面标注"
            }
            val areaData = ArrayList<ArrayList<Array<Double>>>()
            areaData.add(areas)
            val mapBean = DownloadMapBean(drawTitle, areaData)
            eventViewModel.mapDownloadEvent.value = mapBean
        }

        // Returning true consumes every touch on the window so it does not reach the map
        // underneath.
        mView.setOnTouchListener { v, event -> true }
    }

    override fun onClose() {

    }
}
