/*
 * Builds the osmdroid popup for a tapped line and fills it from the PolylineWithLabel passed in.
 * onOpen first closes any other info window, then writes the title, description, point count,
 * formatted length and a local or cloud badge. Each button reports the line by is_locate() and id,
 * either through eventViewModel or the map controllers, and closes the popup.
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
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

/**
 * 线信息点击弹窗
 */
class PolylineInfoWindow(mapView: MapView,line:PolylineWithLabel): BasicInfoWindow(R.layout.infowindow_polyline, mapView) {

    /**
     * Every listener set in onOpen reads is_locate() and id from this line at click time.
     */
    private val mLine = line

    override fun onOpen(item: Any?) {
        // Keeps only one info window open on this map at a time.
        closeAllInfoWindowsOn(getMapView())
        val map_marker_title = mView.findViewById<TextView>(R.id.marker_title)
        val polyline_subDescription = mView.findViewById<TextView>(R.id.polyline_subDescription)
        val polyline_length = mView.findViewById<TextView>(R.id.polyline_length)
        val polyline_counts_point = mView.findViewById<TextView>(R.id.polyline_counts_point)
        val editBtn = mView.findViewById<Button>(R.id.editBtn)
        val deleteBtn = mView.findViewById<Button>(R.id.deleteBtn)
        val showBtn = mView.findViewById<Button>(R.id.showBtn)
        val rewriteBtn = mView.findViewById<Button>(R.id.rewriteBtn)
        val closeBtn = mView.findViewById<ImageView>(R.id.closeBtn)
        val locateLabel = mView.findViewById<TextView>(R.id.locateLabel)
        var subDescription = mLine.subDescription
        var length = mLine.distance
        if (subDescription == ""){ subDescription = "暂无" }
        polyline_counts_point.text = "${mLine.actualPoints.size}个"
        polyline_subDescription.text = subDescription
        //根据线段长度值进行单位转换
        if (length > 1000){
            // The test is strictly greater than 1000, so 1500 becomes 1.5 formatted with pattern
            // 0.00 plus km, while exactly 1000 stays in metres.
            polyline_length.text = Utils.format(length/1000,"0.00") + "km"
        }else{
            polyline_length.text = Utils.format(length,"0.00") + "m"
        }
        map_marker_title.text = mLine.title
        //本地标注判断
        if (mLine.is_locate()){
            // The badge colour follows is_locate(): cadet blue for local lines, light coral for
            // cloud lines.
            locateLabel.text = "本地标注"
            locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
        }else{
            locateLabel.text = "云端标注"
            locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext,R.color.lightcoral)
        }
        closeBtn.setOnClickListener {
            close()
        }
        //编辑线段
        editBtn.setOnClickListener {
            eventViewModel.editorLineCollectionEvent.value = MapDataEventBean(mLine.is_locate(),mLine.id)
            Global.editorFileID = 0
            close() //点击按钮后关闭弹窗
        }
        deleteBtn.setOnClickListener {
            eventViewModel.deleteCollectionLineEvent.value = MapDataEventBean(mLine.is_locate(),mLine.id)
            close() //点击按钮后关闭弹窗
        }
        showBtn.setOnClickListener {
            // The line is first removed from MapCollectionController. Cloud lines are then
            // reported through hideCollectionEvent, and local ones get visibility 0 through
            // MapDataController, both with the id converted to Int.
            MapCollectionController.removeLineCollection(MapDataEventBean(mLine.is_locate(),mLine.id))
            if (!mLine.is_locate()){
                eventViewModel.hideCollectionEvent.value = mLine.id.toInt()
            }else{
                MapDataController.setLocateCollectinVisible(mLine.id.toInt(),0)
            }
            close() //点击按钮后关闭弹窗
        }
        rewriteBtn.setOnClickListener {
            // The popup closes before the check, so it is dismissed even when an edit is still in
            // progress and no rewrite event is posted.
            close()
            if (Global.isDraging){ ToastUtils.showLong("请先完成上一个编辑！"); return@setOnClickListener}
            eventViewModel.rewriteCollectionLineEvent.value = MapDataEventBean(mLine.is_locate(),mLine.id)
        }
        // Returning true consumes every touch on the popup, so touches do not fall through to the
        // map underneath.
        mView.setOnTouchListener { _, event ->
            true
        }
    }

    override fun onClose() {

    }
}
