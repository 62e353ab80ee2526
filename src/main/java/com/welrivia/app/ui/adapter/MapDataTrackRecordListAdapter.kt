/*
 * Lists recorded tracks. On every bind it decodes each item's road_data JSON into a
 * TrackRecordBean to show the duration, length, point count and the first and last record times.
 * Rows differ by whether the track is local: local rows offer upload and change visibility through
 * MapTrackRecordController, while remote rows post their id on eventViewModel's show or hide
 * events. Global.isShareData and the isManage flag are read at bind time and decide which of the
 * check, eye and upload controls appear.
 */
package com.welrivia.app.ui.adapter

import android.graphics.Color

import androidx.appcompat.content.res.AppCompatResources

import com.welrivia.app.R
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.databinding.ItemTrackListBinding
import com.google.gson.Gson

import java.util.ArrayList

class MapDataTrackRecordListAdapter(data: ArrayList<TrackRecordDataBean>) :
    BaseBindingAdapter<TrackRecordDataBean, ItemTrackListBinding>(data) {
    /**
     * When true, every row shows its checkbox whatever the share-mode rule says. A change only
     * shows on rows bound afterwards.
     */
    var isManage = false
    override fun convert(holder: BindingViewHolder<ItemTrackListBinding>, item: TrackRecordDataBean) {
        // Parsed again on each bind. The count, the times and getLength below all expect
        // recordDataList to be present and not empty.
        val trackList = Gson().fromJson(item.road_data, TrackRecordBean::class.java)
        holder.setText(R.id.trackTitle,item.title)
        holder.setText(R.id.totalUsedTime, convertTimeToHMS(trackList.usedTime))
        holder.setText(R.id.totalLength, getLength(trackList))
        holder.setText(R.id.totalPointsNum, StringBuilder().append(trackList.recordDataList?.size!!).append("个").toString())
        // Remote rows hide upload and get the cloud label, while local rows show upload with the
        // local label. The two background colors tell them apart.
        if (!item.is_locate){
            holder.setGone(R.id.uploadBtn,true)
            holder.setText(R.id.locateLabel,"云端轨迹")
            holder.setBackgroundColor(
                R.id.locateLabel,
                Color.parseColor("#f08080")
            )
        }else{
            holder.setVisible(R.id.uploadBtn,true)
            holder.setText(R.id.locateLabel,"本地轨迹")
            holder.setBackgroundColor(
                R.id.locateLabel,
                Color.parseColor("#5f9ea0")
            )
        }
        // The order of these checks matters. Share mode hides the eye and upload even for local
        // rows, after the branch above has shown upload. isManage then forces the checkbox visible
        // over the share rule.
        if (Global.isShareData && !item.is_locate){
            holder.setVisible(R.id.checkBtn,true)
        }else{
            holder.setVisible(R.id.checkBtn,false)
        }
        if (Global.isShareData){
            holder.setGone(R.id.is_show, true)
            holder.setGone(R.id.uploadBtn, true)
        }else{
            // Setting the eye back explicitly keeps a recycled view from staying hidden.
            holder.setGone(R.id.is_show, false)
        }
        if (isManage){
            holder.setVisible(R.id.checkBtn,true)
        }
        if (item.is_show == 1) {
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
            holder.binding.isShow.imageTintList =
                AppCompatResources.getColorStateList(context, R.color.colorPrimary)
        } else {
            holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
            holder.binding.isShow.imageTintList =
                AppCompatResources.getColorStateList(context, R.color.gray)
        }

        holder.setText(R.id.startTime, trackList.recordDataList?.let {
            it[0]?.whenTime?.let {
                convertTime(
                    it
                )
            }
        })

        holder.setText(R.id.endTime,
            trackList.recordDataList?.let {
                trackList.recordDataList?.get(it.size-1)?.let { resData ->
                    convertTime(
                        resData.whenTime
                    )
                }
            }
        )

        // Upload is handed off by posting the whole item on uploadTrackRecordEvent.
        holder.binding.uploadBtn.setOnClickListener {
            eventViewModel.uploadTrackRecordEvent.value = item
        }
        holder.binding.checkBtn.setOnClickListener {
            item.isCheck = !item.isCheck
        }
        holder.binding.isShow.setOnClickListener {
            // Toggling never calls notifyDataSetChanged. Local tracks are saved through
            // MapTrackRecordController with 0 or 1, and remote tracks post only their id on the
            // hide or show event.
            if (item.is_locate){
                if (item.is_show == 1) {
                    item.is_show = 0
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.gray)
                    MapTrackRecordController.setLocateTrackRecordVisible(item.id,0)
                } else {
                    item.is_show = 1
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                    MapTrackRecordController.setLocateTrackRecordVisible(item.id,1)
                }
            }else{
                if (item.is_show == 1) {
                    item.is_show = 0
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_not_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.gray)
                    eventViewModel.hideTrackRecordEvent.value = item.id
                } else {
                    item.is_show = 1
                    holder.setImageResource(R.id.is_show, R.drawable.ic_eye_show)
                    holder.binding.isShow.imageTintList =
                        AppCompatResources.getColorStateList(context, R.color.colorPrimary)
                    eventViewModel.showTrackRecordEvent.value = item.id
                }
            }
        }
    }

    /**
     * 解析时间戳毫秒
     * @param timeStamp Long
     * @return String
     */
    private fun convertTime(timeStamp: Long): String {
        return DatetimeUtil.formatDate(timeStamp, DatetimeUtil.DATE_PATTERN_SS)
    }

    /**
     * 计算轨迹总长度
     * @param trackList TrackRecordBean
     * @return String
     */
    private fun getLength(trackList: TrackRecordBean): String {
        // Each record's location becomes one path point, in record order, and
        // SphericalUtil.computeLength gives the path length. Only values strictly above 1000 are
        // shown in km: 1534.2 becomes 1534.2 / 1000 = 1.5342, formatted with pattern 0.00 plus
        // "km". Exactly 1000 is still formatted as metres.
        val pointList = ArrayList(trackList.recordDataList?.map { it.location }!!)
        val pathTotalLength = SphericalUtil.computeLength(pointList)
        return if (pathTotalLength > 1000) {
            Utils.format(pathTotalLength / 1000, "0.00") + "km"
        } else {
            Utils.format(pathTotalLength, "0.00") + "m"
        }
    }

    /**
     * 秒转时分秒
     * @param times Int
     * @return String
     */
    private fun convertTimeToHMS(times: Int): String {
        // Splits whole seconds by integer division. For example, 3725 gives 1 hour, then (3725 -
        // 3600) / 60 = 2 minutes, then 5 seconds, shown as 01:02:05. Parts under 10 get a leading
        // zero, and hours above 99 print all their digits.
        val hour = times / 3600
        val minute = (times - hour * 3600) / 60
        val second = times - hour * 3600 - minute * 60
        val hourStr = hour.toString()
        val minuteStr = minute.toString()
        val secondStr = second.toString()
        return (if (hour < 10) "0$hour" else hourStr) + ":" + (if (minute < 10) "0$minute" else minuteStr) + ":" + if (second < 10) "0$second" else secondStr
    }

}
