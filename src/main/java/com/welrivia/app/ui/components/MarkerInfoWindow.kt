/*
 * Shows a popup for a map marker with its title, description, coordinates and a local or cloud
 * badge, and routes each button to an app-wide event or a controller call. onOpen first closes
 * every other info window on the map, so at most one stays open, then fills the views from
 * mMarker. Edit, delete and hide close the popup after acting, while navigate leaves it open. All
 * touches on the popup are consumed so they never reach the map.
 */
package com.welrivia.app.ui.components

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.renvorix.latlnglib.toLatitudeString
import com.renvorix.latlnglib.toLongitudeString
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.DstPointBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

class MarkerInfoWindow(mapView: MapView, marker: MarkerWithLabel): BasicInfoWindow(R.layout.infowindow_marker, mapView) {

    private val mMarker = marker


    override fun onOpen(item: Any?) {
        closeAllInfoWindowsOn(mapView)

        val title = mView.findViewById<TextView>(R.id.marker_title)
        val subDescription = mView.findViewById<TextView>(R.id.marker_subDescription)
        val lnglat = mView.findViewById<TextView>(R.id.marker_lnglat)
        val editBtn = mView.findViewById<Button>(R.id.editBtn)
        val deleteBtn = mView.findViewById<Button>(R.id.deleteBtn)
        val showBtn = mView.findViewById<Button>(R.id.showBtn)
        val navBtn = mView.findViewById<Button>(R.id.navigateBtn)
        val closeBtn = mView.findViewById<ImageView>(R.id.closeBtn)
        val locateTip = mView.findViewById<TextView>(R.id.locateLabel)

        // 显示标注的经纬度
        var subDescriptionStr = if (mMarker.subDescription == "") "暂无" else mMarker.subDescription
        // By default this is decimal longitude,latitude with six places, for example
        // 116.397128,39.916527. With JWDToDFM set, it is replaced by degree-minute-second strings
        // in the same order.
        var wgs84LntlatStr = "${String.format("%.6f", mMarker.position.longitude)},${String.format("%.6f", mMarker.position.latitude)}"
        if (CacheUtil.JWDToDFM) {
            wgs84LntlatStr = mMarker.position.longitude.toLongitudeString(
                "CHd°m′S.ss″"
            ) +
                    "," +
                    mMarker.position.latitude.toLatitudeString(
                        "CHd°m′S.ss″"
                    )
        }
        lnglat.text = wgs84LntlatStr
        subDescription.text = subDescriptionStr
        title.text = mMarker.title
        closeBtn.setOnClickListener { this.close() }

        // is_locate picks both the badge text and its tint: cadetblue for local markers,
        // lightcoral for cloud markers.
        if (mMarker.is_locate()) {
            locateTip.text = "本地标注"
            locateTip.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        } else {
            locateTip.text = "云端标注"
            locateTip.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
        }

        // 编辑点击
        editBtn.setOnClickListener {
            // The event carries the marker's local flag and id, and the popup closes after posting
            // it.
            val map = MapDataEventBean(mMarker.is_locate(), mMarker.id)
            eventViewModel.editorPointCollectionEvent.value = map
            this.close()
        }

        // 删除点击
        deleteBtn.setOnClickListener {
            val map = MapDataEventBean(mMarker.is_locate(), mMarker.id)
            eventViewModel.deleteCollectionMarkerEvent.value = map
            this.close()
        }

        // 隐藏点击
        showBtn.setOnClickListener {
            this.close()
            // Removes the marker from the map first. Cloud markers are then hidden through an
            // event carrying the id as an Int, and local ones through setLocateCollectinVisible
            // with 0.
            MapCollectionController.removeMarkerCollection(MapDataEventBean(mMarker.is_locate(), mMarker.id))
            if (!mMarker.is_locate()) {
                eventViewModel.hideCollectionEvent.value = mMarker.id.toInt()
            } else {
                MapDataController.setLocateCollectinVisible(mMarker.id.toInt(), 0)
            }
        }

        // 点击导航到第三方地图
        navBtn.setOnClickListener {
            // Posts the marker position and title, and the popup stays open.
            eventViewModel.goToThirdMapEvent.value = DstPointBean(
                mMarker.position,
                mMarker.title
            )
        }

        // 这个事件能拦截所有的Touch事件，不让MapView进一步处理导致地图移动。
        mView.setOnTouchListener { _, _ -> true; }
    }

    override fun onClose() {}
}
