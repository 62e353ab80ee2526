/*
 * Info bubble for an InterestWithLabel marker, built from the infowindow_marker layout. onOpen
 * first closes other bubbles open on the same map, then fills the title, description and
 * coordinates from the marker and wires the buttons. The edit button publishes the marker's
 * is_locate and id through the event view model. The show button removes the marker from the map,
 * and the remaining buttons only close the bubble.
 */
package com.welrivia.app.ui.components

import com.welrivia.app.data.model.bean.map.MapDataEventBean
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.welrivia.app.R
import com.welrivia.app.core.getEventViewModel
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

class InterestInfoWindow(mapView: MapView, private val mMarker: InterestWithLabel) :
    BasicInfoWindow(R.layout.infowindow_marker, mapView) {

    override fun onOpen(item: Any?) {
        //关闭其他已打开的信息窗口
        BasicInfoWindow.closeAllInfoWindowsOn(mapView)

        val markerTitle = mView.findViewById<TextView>(R.id.marker_title) // 标题
        val markerSubDescription = mView.findViewById<TextView>(R.id.marker_subDescription) // 描述
        val markerLnglat = mView.findViewById<TextView>(R.id.marker_lnglat) // 查看坐标
        val editBtn = mView.findViewById<Button>(R.id.editBtn) // 编辑按钮
        val extra = mView.findViewById<Button>(R.id.more) // 更多按钮
        val showBtn = mView.findViewById<Button>(R.id.showBtn) // 查看属性按钮
        val navigateBtn = mView.findViewById<Button>(R.id.navigateBtn) // 路径规划按钮
        val close = mView.findViewById<ImageView>(R.id.close) // 关闭弹窗按钮
        // An empty description is shown with the placeholder text instead of an empty label.
        val markerDesc = mMarker.subDescription.run {
            if(this == "") {
                "描述：暂无"
            } else {
                "描述：$this"
            }
        }
        // Both values are rounded to five decimals and shown longitude first, so 120.1234567
        // becomes "120.12346".
        val longitude = "%.5f".format(mMarker.position.longitude)
        val latitude = "%.5f".format(mMarker.position.latitude)
        markerLnglat.text = "坐标：$longitude,$latitude"
        markerSubDescription.text = markerDesc
        markerTitle.text = mMarker.title

        // 监听关闭按钮
        close.setOnClickListener {
            this.close()
        }

        // 监听编辑按钮
        editBtn.setOnClickListener {
            // The bean carries is_locate and id so whoever observes editorInterestEvent can locate
            // the record; the bubble closes after posting.
            getEventViewModel().editorInterestEvent.value = MapDataEventBean(mMarker.is_locate, mMarker.id)
            this.close()
        }

        // 监听更多按钮
        extra.setOnClickListener {
            this.close()
        }

        // 监听查看属性按钮
        showBtn.setOnClickListener {
            this.close()
            // After closing, the marker itself is taken off the map.
            mMarker.remove(mapView)
        }

        // 监听路径规划按钮
        navigateBtn.setOnClickListener {
            this.close()
        }

        // Returning true consumes touches that no child view handles, so they don't pass through
        // the bubble to the map underneath.
        mView.setOnTouchListener { v, event ->
            true
        }
    }

    /**
     * Nothing is released or reset on close.
     */
    override fun onClose() {

    }


}
