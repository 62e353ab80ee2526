/*
 * Fills a popup for an image marker with its title, capture time, coordinates, and device brand
 * and model, then wires four buttons. The view button opens icon_url in a full-screen viewer. The
 * delete button posts the image bean to the shared event view model for other code to handle. The
 * hide button marks the bean as not shown, saves it through CacheUtil and takes the marker off the
 * map. The close button only dismisses, and every button closes the window after its action.
 */
package com.welrivia.app.ui.components

import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.draggable.library.extension.ImageViewerHelper
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.geography.GeographyImgBean

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

class ImgGeographyWindow(mapView: MapView, marker: ImgGeographyLabel, imgInfo: GeographyImgBean) :
    BasicInfoWindow(R.layout.infowindow_img_geography, mapView) {
    private val mMarker: ImgGeographyLabel
    private val mImgInfo: GeographyImgBean
    override fun onOpen(item: Any?) {
        // Closes any other info window open on this map, so only this one stays visible.
        closeAllInfoWindowsOn(mapView)
        val  titleView: TextView = mView.findViewById<TextView>(R.id.marker_title)
        val subDescriptionView: TextView = mView.findViewById<TextView>(R.id.marker_subDescription)
        val lnglatView: TextView = mView.findViewById<TextView>(R.id.marker_lnglat)
        val deviceNameView: TextView = mView.findViewById<TextView>(R.id.device_name)
        val deviceModelView: TextView = mView.findViewById<TextView>(R.id.device_model)
        val showImgBtn: Button = mView.findViewById<Button>(R.id.showImgBtn)

        val deleteBtn: Button = mView.findViewById<Button>(R.id.deleteBtn)
        val showBtn: Button = mView.findViewById<Button>(R.id.showBtn)
        val closeBtn: ImageView = mView.findViewById<ImageView>(R.id.closeBtn)


        val subDescription = mMarker.subDescription
        var time: String
        // An empty subDescription is shown as an unknown capture time.
        time = if (subDescription == "") {
            "拍摄时间：未知"
        } else {
            "拍摄时间：$subDescription"
        }
        // Rounds to five decimals, for example longitude 116.3971284 becomes "116.39713".
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        val lng: String = String.format("%.5f", mMarker.position.longitude)
        val lat: String =  String.format("%.5f", mMarker.position.latitude)
        val lnglat = "拍摄坐标：${lng},${lat}"

        // Empty brand or model fields fall back to the unknown placeholder.
        if (mImgInfo.device_brand != "") {
            deviceNameView.text = "设备品牌：" + (mImgInfo.device_brand)
        } else {
            deviceNameView.text = "设备品牌：未知"
        }
        if (mImgInfo.device_model != "") {
            deviceModelView.text = "设备型号：" + (mImgInfo.device_model)
        } else {
            deviceModelView.text = "设备型号：未知"
        }
        lnglatView.text = lnglat
        subDescriptionView.text = time
        titleView.text = mMarker.title
        showImgBtn.setOnClickListener {
            val context = mapView.context
            val imageList = arrayListOf<String>(mMarker.icon_url)
            ImageViewerHelper.showImages(context, imageList, 0)
            close()
        }
        closeBtn.setOnClickListener {
            close()
        }
        deleteBtn.setOnClickListener {
            eventViewModel.imgGeographyDeleteEvent.value  = mImgInfo
            close()
        }
        showBtn.setOnClickListener {
            mImgInfo.is_show = false
            CacheUtil.setImgGeographyById(mImgInfo)
            // Removes the marker through Marker.remove, drops it from the overlay list if it is
            // still listed, then redraws the map.
            mMarker.remove(mapView)
            if (mapView!!.overlays.contains(mMarker)) {
                val overlayMap = mapView
                overlayMap.overlays.remove(mMarker)
            }
            mMapView.invalidate()
            close()
        }
        // Consume touches so they don't reach the map below
        mView.setOnTouchListener(OnTouchListener { v, event -> true })

    }

    /**
     * Closing adds no cleanup here. The listeners are attached again on each onOpen.
     */
    override fun onClose() {}

    init {
        mMarker = marker
        mImgInfo = imgInfo
    }
}
