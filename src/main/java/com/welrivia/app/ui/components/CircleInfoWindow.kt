/*
 * Shows an osmdroid info window for a CircleWidthLabel collection. Opening it closes other info
 * windows, then fills the title, description, local-or-cloud badge, area in three units and
 * closed-ring perimeter, and hides the rewrite button. Edit and delete post a MapDataEventBean
 * built from is_locate and id to eventViewModel. The visibility button removes the circle through
 * MapCollectionController and then hides it by a cloud event or a local visibility call. Download
 * posts the points and title as a DownloadMapBean. Unlike the polygon window, the area is shown
 * with no membership check.
 */
package com.welrivia.app.ui.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

class CircleInfoWindow(mapView: MapView, circle: CircleWidthLabel) :
    BasicInfoWindow(R.layout.infowindow_polygon, mapView) {
    /**
     * This is nullable only by type, because init stores the non-null constructor argument, so the
     * later !! reads hold.
     */
    private var mCircle: CircleWidthLabel? = null

    init {
        mCircle = circle
    }

    @SuppressLint("SetTextI18n")
    override fun onOpen(item: Any?) {
        // Closing other info windows first leaves this one as the only window open on the map.
        closeAllInfoWindowsOn(mapView)

        val title = mView.findViewById<TextView>(R.id.marker_title)
        val description = mView.findViewById<TextView>(R.id.polygon_description)
        val areaView = mView.findViewById<TextView>(R.id.polygon_area)
        val lengthLabel = mView.findViewById<TextView>(R.id.polygon_length)
        val locateStateView = mView.findViewById<TextView>(R.id.locateLabel)
        val editBtn = mView.findViewById<Button>(R.id.editBtn)
        val deleteBtn = mView.findViewById<Button>(R.id.deleteBtn)
        val visibleBtn = mView.findViewById<Button>(R.id.showBtn)
        val downloadBtn = mView.findViewById<Button>(R.id.downloadBtn)
        val closeBtn = mView.findViewById<ImageView>(R.id.closeBtn)

        val rewriteBtn = mView.findViewById<Button>(R.id.rewriteBtn)
        // The layout includes a rewrite button that this window never offers, so it is hidden each
        // time the window opens.
        rewriteBtn.visibility = View.GONE

        // An empty subDescription is shown as 暂无 instead of a blank label.
        description.text = if (mCircle!!.subDescription == "") "暂无" else mCircle!!.subDescription
        val points = mCircle!!.actualPoints
        val areaSphere = SphericalUtil.computeArea(points)

        // Above 10000 the area is scaled into km²: 25000 becomes 0.025 before formatting, while
        // 8000 stays 8000.00 m².
        val areaText = if (areaSphere > 10000) {
            Utils.format(areaSphere / 1000000, "0.00") + "km\u00b2"
        } else {
            Utils.format(areaSphere, "0.00") + "m\u00b2"
        }

        // is_locate picks the badge. True shows 本地标注 tinted cadetblue, and false shows 云端标注 tinted
        // lightcoral.
        if (mCircle!!.is_locate) {
            locateStateView.text = "本地标注"
            locateStateView.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        } else {
            locateStateView.text = "云端标注"
            locateStateView.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
        }

        // Dividing by 666.67 and by 10000 gives the 亩 and 公顷 figures, so 25000 shows as about
        // 37.50 and 2.50.
        val areaTextMu = Utils.format(areaSphere / 666.67, "0.00") + "亩"
        val areaTextGong = Utils.format(areaSphere / 10000, "0.00") + "公顷"
        areaView.text = "${areaText};${areaTextMu};${areaTextGong}"

        // Re-adding the first point closes the ring so the perimeter includes the last edge back
        // to the start. An empty point list throws on index 0.
        val listLengthPoints = ArrayList(mCircle!!.actualPoints)
        listLengthPoints.add(mCircle!!.actualPoints[0])

        val lengthSphere: Double = SphericalUtil.computeLength(listLengthPoints);
        val lengthText = if (lengthSphere > 1000) {
            Utils.format(lengthSphere / 1000, "0.00") + "km"
        } else {
            Utils.format(lengthSphere, "0.00") + "m"
        }
        lengthLabel.text = lengthText


        title.text = mCircle!!.title

        closeBtn.setOnClickListener {
            close()
        }

        editBtn.setOnClickListener {
            eventViewModel.editorCircleCollectionEvent.value =
                com.welrivia.app.data.model.bean.map.MapDataEventBean(
                    mCircle!!.is_locate,
                    mCircle!!.id
                )
            // Global.editorFileID is reset to 0 after the edit event is posted and before the
            // window closes.
            Global.editorFileID = 0
            close()
        }

        deleteBtn.setOnClickListener {
            eventViewModel.deleteCollectionCircleEvent.value =
                com.welrivia.app.data.model.bean.map.MapDataEventBean(
                    mCircle!!.is_locate,
                    mCircle!!.id
                )
            close()
        }

        // Every circle is first removed from the collection, and only the next step depends on its
        // source. Cloud circles post their id as an Int to hideCollectionEvent, while local ones
        // get visibility 0 through MapDataController.
        visibleBtn.setOnClickListener {
            MapCollectionController.removeCircleCollection(
                com.welrivia.app.data.model.bean.map.MapDataEventBean(
                    mCircle!!.is_locate,
                    mCircle!!.id
                )
            )
            if (!mCircle!!.is_locate) {
                eventViewModel.hideCollectionEvent.value = mCircle!!.id.toInt()
            } else {
                MapDataController.setLocateCollectinVisible(mCircle!!.id.toInt(), 0)
            }
            close()
        }

        downloadBtn.setOnClickListener {
            val areas: ArrayList<Array<Double>> = ArrayList()
            for (item in mCircle!!.actualPoints) {
                areas.add(arrayOf(item.longitude, item.latitude))
            }
            // The title is read back from the label and becomes 面标注 when empty. Points go out as
            // longitude-latitude pairs inside one ring.
            var drawTitle = title.text.toString()
            if (drawTitle == "") {
                drawTitle = "面标注"
            }
            val areaData = ArrayList<ArrayList<Array<Double>>>()
            areaData.add(areas)
            val mapBean = DownloadMapBean(drawTitle, areaData)

            eventViewModel.mapDownloadEvent.value = mapBean
        }


        // Returning true swallows every touch on the window so the map underneath does not react
        // to it.
        mView.setOnTouchListener { v, event -> true }
    }

    /**
     * Nothing needs releasing here, since every listener is bound again on each onOpen.
     */
    override fun onClose() {

    }
}
