/*
 * Supplies category rows for an AdapterView through a plain BaseAdapter and highlights at most one
 * position. A caller records the chosen position with setSelection. Each later getView call
 * compares its own position with that value to choose highlighted or normal colours. setSelection
 * only stores the number, so the caller must make the view redraw, for example with
 * notifyDataSetChanged, before the change shows. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.welrivia.app.R
import com.welrivia.app.data.model.response.DiscoveryTypeResponse

class DiscoveryTypeItemAdapter(context: Context, strList: ArrayList<DiscoveryTypeResponse>) :
    BaseAdapter() {
    private val context: Context = context
    private val strList: ArrayList<DiscoveryTypeResponse> = strList
    /**
     * Starts at 0, so the first row is highlighted before any selection is made. A value outside 0
     * until getCount() highlights no row.
     */
    private var lastPosition//保存最后一个被点击的view的位置
            = 0

    /**
     * 点击高亮
     * 传相应的position过来
     */
    fun setSelection(position: Int) {
        lastPosition = position
    }

    override fun getView(position: Int, _convertView: View?, parent: ViewGroup): View {
        var convertView = _convertView
        // 创建一个VIewHolder
        val holder: ViewHolder
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once. Otherwise the holder saved in the tag is reused, which
        // avoids repeated findViewById calls.
        if (convertView == null) {
            // 通过LayoutInflater 转换得到View的实例
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discovery_type, null)
            holder = ViewHolder()
            holder.desc = convertView.findViewById(R.id.discovery_type) as TextView
            holder.tap = convertView.findViewById(R.id.check_type) as LinearLayout
            // 将viewHolder保存到布局的tag中
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item: DiscoveryTypeResponse = strList.get(position)
        // Both branches set colours because a recycled row may still carry the highlight from the
        // position it showed before.
        if (lastPosition == position) {
            // argb(255, 33, 150, 243) is the opaque colour #2196F3, which is used for both the
            // background and the text of the selected row.
            holder.tap.setBackgroundColor(Color.argb(255, 33, 150, 243))
            holder.desc.setTextColor(Color.argb(255, 33, 150, 243))
        } else {
            holder.tap.setBackgroundColor(Color.argb(255, 255, 255, 255))
            holder.desc.setTextColor(Color.argb(255, 125, 125, 125))
        }
        holder.desc.text = item.category_name
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return strList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return strList.size
    }

    // 定义ViewHolder的内部类
    inner class ViewHolder {
        lateinit var tap: LinearLayout
        lateinit var desc: TextView
    }
}
