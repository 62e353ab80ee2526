/*
 * Fills in and wires up the popup for a measured line. Each time it opens, it closes other popups
 * on the map, writes the line's length, point count, title and local or cloud badge, and attaches
 * the button handlers. Edit, delete and rewrite post an event carrying the line's locality flag
 * and id to the shared eventViewModel. Show/hide removes the line through MapMeasureController and
 * then hides it either by event or in local data. Every handler closes the popup, and the popup
 * view consumes its own touches so taps on it do not reach the map.
 */
package com.welrivia.app.ui.components

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataEventBean

import me.hgj.jetpackmvvm.base.appContext

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow

/**
 * 测量线信息窗口，显示长度、点数等信息及操作按钮
 */
class MeasureLineInfoWindow(mapView: MapView, private val mLine: MeasureLineWithLabel) :
    BasicInfoWindow(
        R.layout.infowindow_measureline, mapView
    ) {


    override fun onOpen(item: Any?) {
        //关闭同类页面的其他infowindow
        closeAllInfoWindowsOn(mapView)
        //设置内部其他
        val titleView = mView.findViewById<TextView>(R.id.marker_title)
        val polyline_length = mView.findViewById<TextView>(R.id.polyline_length)
        val polyline_counts = mView.findViewById<TextView>(R.id.polyline_counts)

        //设置按钮点击
        val editBtn = mView.findViewById<Button>(R.id.editBtn)
        val deleteBtn = mView.findViewById<Button>(R.id.deleteBtn)
        val showBtn = mView.findViewById<Button>(R.id.showBtn)
        val rewriteBtn = mView.findViewById<Button>(R.id.rewriteBtn)

        val closeBtn = mView.findViewById<ImageView>(R.id.closeBtn)
        val locateLabel = mView.findViewById<TextView>(R.id.locateLabel)


        val totalLength = mLine.distance
        // Lengths over 1000 m are divided by 1000 and shown with the 0.00 pattern and a km suffix,
        // so 1500 becomes 1.5 before formatting. A length of exactly 1000 stays in metres.
        if (totalLength > 1000) {
            val polyline_length_text = Utils.format(totalLength / 1000, "0.00") + "km"
            polyline_length.text = polyline_length_text


        } else {
            val polyline_length_text = Utils.format(totalLength, "0.00") + "m"

            polyline_length.text = polyline_length_text


        }


        polyline_counts.text = mLine.actualPoints.size.toString() + "个"


        titleView.text = mLine.title
        // The locality flag picks both the badge text and its tint. It is also sent with each
        // event and with the remove call, so the handlers know whether the id refers to local or
        // cloud data.
        if (mLine.is_locate) {
            locateLabel.text = "本地测量"
            locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)

        } else {
            locateLabel.text = "云端测量"
            locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.lightcoral);

        }


        //关闭事件
        closeBtn.setOnClickListener {

            close()


        }


        //编辑图标事件

        editBtn.setOnClickListener {

            // Assigning value delivers the event at once on the main thread, where click handlers
            // run. The global editorFileID is then reset to 0 before the popup closes.
            eventViewModel.editorLineMeasureEvent.value =
                MapDataEventBean(mLine.is_locate, mLine.id);
            Global.editorFileID = 0;
            close()


        }

        //删除事件
        deleteBtn.setOnClickListener {

            //发送删除事件
            eventViewModel.deleteLineMeasureEvent.value =
                MapDataEventBean(mLine.is_locate, mLine.id);
            close();



        }

        //显示或隐藏事件
        showBtn.setOnClickListener {

            //直接删除
            MapMeasureController.removeMeasureLine(MapDataEventBean(mLine.is_locate, mLine.id));

            // Cloud lines are hidden by posting the id as an Int event, while local lines have
            // their stored visibility set to 0. Both paths convert the id with toInt, so the id
            // must fit in an Int.
            if (!mLine.is_locate){

               //发送隐藏重绘事件
                eventViewModel.hideMeasureEvent.value = mLine.id.toInt()

            }else{

                //修改本地数据显示

                MapLocateMeasureDataController.setLocateMeasureVisible(mLine.id.toInt(),0)



            }

            close();

        }

        //重写事件

        rewriteBtn.setOnClickListener {

            // The popup closes before the drag check, so it is dismissed even when the rewrite is
            // refused.
            close();
            //正在编辑中则提示
            if (Global.isDraging) {

                ToastUtils.showLong ("请先完成上一个编辑！");
                return@setOnClickListener


            }

            //通知重绘

            eventViewModel.rewriteMeasureLineEvent.value =
                MapDataEventBean(mLine.is_locate, mLine.id);


        }




        //为避免事件冒泡（比如点到了infoWindow的按钮，但同时也触发了地图的点击，导致closeInfoWindow又被调用）这里简单粗暴的，重新处理下InfoWindow的touch事件：
        mView.setOnTouchListener { v, event -> true }

    }

    /**
     * Nothing extra is released here, because onOpen looks up the views and replaces every
     * listener each time the popup opens.
     */
    override fun onClose() {

    }
}
