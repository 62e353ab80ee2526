/*
 * Fills and wires the popup for a TrackRecordLineWithLabel. onOpen closes other info windows and
 * copies the line's title, description, point count, stored distance, record type and
 * local-or-cloud state into the layout. It also attaches button handlers that report the line
 * through eventViewModel or MapTrackRecordController and then close. setUsedTime and lineData are
 * only read in onOpen and its handlers, so callers set them before opening.
 */
package com.welrivia.app.ui.components

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.welrivia.app.R
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.ElevationPointsBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.SingleTrackRecordBean

import java.util.ArrayList

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

class TrackRecordLineInfoWindow(mapView: MapView, line: TrackRecordLineWithLabel) :
    BasicInfoWindow(R.layout.infowindow_trackrecord_polyline, mapView) {
    private val mLine: TrackRecordLineWithLabel = line
    private var usedTimeString = ""
    /**
     * Ordered samples used only by the elevation button; an empty list yields an empty profile.
     */
    var lineData = ArrayList<SingleTrackRecordBean>()

    fun setUsedTime(usedTime: String) {
        this.usedTimeString = usedTime
    }

    override fun onOpen(item: Any?) {
        // Closing the others first leaves this as the only open info window on this map.
        closeAllInfoWindowsOn(mapView)
        val closeButton = mView.findViewById<TextView>(R.id.track_title)
        val descriptionView = mView.findViewById<TextView>(R.id.polyline_subDescription)
        val lengthView = mView.findViewById<TextView>(R.id.polyline_length)
        val usedTimeView = mView.findViewById<TextView>(R.id.polyline_used_time)
        val label_locateLabel = mView.findViewById<TextView>(R.id.locateLabel)
        val label_label_type = mView.findViewById<TextView>(R.id.track_type)
        val counts_point = mView.findViewById<TextView>(R.id.polyline_counts_point)
        val editBtn = mView.findViewById<Button>(R.id.editBtn)
        val deleteBtn = mView.findViewById<Button>(R.id.deleteBtn)
        val showBtn = mView.findViewById<Button>(R.id.showBtn)
        val haibaChart = mView.findViewById<Button>(R.id.haibaChart)
        val hideBtn = mView.findViewById<ImageView>(R.id.closeBtn)
        // Only the exact empty string is replaced by the fixed placeholder text.
        var description = mLine.subDescription
        if (description == "") {
            description = "暂无"
        }
        usedTimeView.text = this.usedTimeString
        counts_point.text = "${mLine.actualPoints.size}个"
        descriptionView.text = description
        // This is the value stored with setDistance, read here as metres, not a sum over the
        // points.
        val length = mLine.getDistance_2()

        // 1500f passes 1.5 to Utils.format with a km suffix, while exactly 1000f fails the strict
        // test and stays in metres.
        lengthView.text =
            if ((length) > 1000f) "${Utils.format(
                (length) / 1000,
                "0.00"
            )}km" else {
                "${Utils.format(length, "0.00")}m"
            }
        closeButton.text = mLine.title

        hideBtn.setOnClickListener {
            this.close()
        }
        // The first entry of Global.trackType whose id equals recordType names the type; with no
        // match the label keeps the layout's text.
        for (type in Global.trackType) {
            if (type.id == mLine.recordType) {
                label_label_type.text = type.name
                break
            }
        }

        if (mLine.is_locate()) {
            label_locateLabel.text = "本地轨迹"
            label_locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        } else {
            label_locateLabel.text = "云端轨迹"
            label_locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
        }
        editBtn.setOnClickListener {
            eventViewModel.editorTrackRecordEvent.value =
                MapDataEventBean(mLine.is_locate(), mLine.id);
            Global.setEditorFileID(0)
            this.close()
        }
        deleteBtn.setOnClickListener {
            eventViewModel.deleteTrackRecordEvent.value =
                MapDataEventBean(mLine.is_locate(), mLine.id)
            this.close()
        }
        showBtn.setOnClickListener {
            // This button hides rather than shows. remove takes the line and its markers off the
            // map, then a cloud track is reported by event and a local one is set invisible with
            // 0. The id must parse as an integer or toInt throws.
            mLine.remove()
            if (!mLine.is_locate()) {
                eventViewModel.hideTrackRecordEvent.value = mLine.id.toInt()
            } else {
                MapTrackRecordController.setLocateTrackRecordVisible(mLine.id.toInt(), 0)
            }
            this.close()
        }
        haibaChart.setOnClickListener {

            // Each point pairs the distance so far with the sample's altitude. Samples 100 m and
            // then 50 m apart give x values 0, 100 and 150.
            var elePointsData = ArrayList<ElevationPointsBean>()
            var accumulateDistance = 0f
            for (i in 0 until this.lineData.size) {
                if (i == 0) {
                    elePointsData.add(
                        ElevationPointsBean(
                            0f, this.lineData[0].alt, this.lineData[0].alt.toString()

                        )
                    )
                    continue
                }
                accumulateDistance += this.lineData[i].location.distanceToAsDouble(this.lineData[i-1].location).toFloat()
                elePointsData.add(
                    ElevationPointsBean(
                        accumulateDistance, this.lineData[i].alt, this.lineData[i].alt.toString()

                    )
                )

            }
            eventViewModel.showTrackRoadHaibaEvent.value = elePointsData
        }


        // Returning true consumes every touch on the popup so it does not reach the map
        // underneath.
        mView.setOnTouchListener { _, _ -> true }
    }

    override fun onClose() {
    }


}
