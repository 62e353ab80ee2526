/*
 * Supplies a list of route choices, one row per map entry, showing distance, travel time,
 * traffic-light count and labels, and outlines the row at checkPosition. Rows follow the map's
 * iteration order, not its Int keys, so getItem and getView agree only while the map is left
 * unchanged between calls. Each row's views are cached in a ViewHolder kept in the row's tag, so
 * recycled rows skip the lookups.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.navi.model.AMapNaviPath
import com.welrivia.app.R
import kotlin.math.roundToInt

class NaviPathsListAdapter(
    private val context: Context,
    private val strList: HashMap<Int, AMapNaviPath>,
) : BaseAdapter() {
    /**
     * This index is compared with each row's position to choose the border; rows repaint only when
     * getView runs again.
     */
    var checkPosition = 0
    var checkPathId: Long = 0

    override fun getCount(): Int {
        return strList.size
    }

    override fun getItem(position: Int): Any? {
        // Position counts iteration order, matching getView.
        return strList.values.elementAtOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids shift whenever the map's contents or order
        // change.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val viewHolder: ViewHolder
        // A row is inflated only when there is no recycled view to reuse, and its holder is stored
        // in the tag for later reuse.
        if (view == null) {
            viewHolder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_navi_paths, null).apply {
                viewHolder.distance = findViewById(R.id.pathDistance)
                viewHolder.light = findViewById(R.id.pathLight)
                viewHolder.time = findViewById(R.id.pathTime)
                viewHolder.label = findViewById(R.id.pathLable)
                viewHolder.pathBox = findViewById(R.id.pathBox)
                tag = viewHolder
            }
        } else {
            viewHolder = view.tag as ViewHolder
        }

        // The map is iterated in order; only the entry at this position is bound
        var i = 0
        for ((_, aMapNaviPath) in strList) {
            if (i == position) {
                val allDistance = aMapNaviPath.allLength
                // Lengths over 1000 metres are shown as rounded kilometres, e.g. 1499 gives 1公里
                // and 1500 gives 2公里; exactly 1000 stays as 1000米.
                val distanceStr = if (allDistance > 1000) {
                    "" + (allDistance / 1000.0).roundToInt() + "公里"
                } else {
                    "" + allDistance + "米"
                }
                var timeStr = "" + aMapNaviPath.allTime + "秒"
                // Times over 60 seconds become whole minutes plus one, e.g. 61 gives 2分钟 and 120
                // gives 3分钟; 60 or less stays in seconds.
                if (aMapNaviPath.allTime > 60) {
                    timeStr = "" + (aMapNaviPath.allTime / 60 + 1) + "分钟"
                }

                viewHolder.distance.text = distanceStr
                viewHolder.time.text = timeStr
                viewHolder.light.text = "" + aMapNaviPath.trafficLightCount
                // Both branches set a background because a recycled row may still show the border
                // from another position.
                if (position == checkPosition) {
                    viewHolder.pathBox.setBackgroundResource(R.drawable.shape_route_path_border)
                } else {
                    viewHolder.pathBox.setBackgroundResource(R.color.transparent)
                }
                viewHolder.label.text = aMapNaviPath.labels
            }
            i++
        }

        // The view is non-null here because it was either passed in or inflated above.
        return view!!
    }

    inner class ViewHolder {
        lateinit var distance: TextView
        lateinit var light: TextView
        lateinit var time: TextView
        lateinit var label: TextView
        lateinit var pathBox: LinearLayout
    }
}
