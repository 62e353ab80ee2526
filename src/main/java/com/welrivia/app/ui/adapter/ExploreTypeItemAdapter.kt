/*
 * Supplies explore category cells for an AdapterView through a plain BaseAdapter over the list
 * given at construction. Each getView reuses or inflates a row, sets the name, and loads the
 * item's img_url icon with Glide. It colours the name #2196F3 when is_select is true and black
 * otherwise. Selection is stored on the items, so changing it requires the caller to update
 * is_select and notify the adapter.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.data.model.response.ExploreTypeResponse

class ExploreTypeItemAdapter(context: Context, strList: ArrayList<ExploreTypeResponse>) :
    BaseAdapter() {
    private val context: Context = context
    private val strList: ArrayList<ExploreTypeResponse> = strList
    override fun getView(position: Int, _convertView: View?, parent: ViewGroup): View {
        var convertView = _convertView
        // 创建一个VIewHolder
        val holder: ViewHolder
        // Without a recycled view, a new row is inflated and its TextView and ImageView are cached
        // in a ViewHolder on the tag. Recycled rows reuse that holder instead of searching the
        // layout again.
        if (convertView == null) {
            // 通过LayoutInflater 转换得到View的实例
            convertView = LayoutInflater.from(context).inflate(R.layout.item_explore_type, null)
            holder = ViewHolder()
            holder.desc = convertView.findViewById(R.id.explore_type) as TextView
            holder.img = convertView.findViewById(R.id.explore_img) as ImageView
            // 将viewHolder保存到布局的tag中
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item: ExploreTypeResponse = strList.get(position)
        holder.desc.setText(item.name)
        // The load is tied to the context given at construction. Loading into a reused ImageView
        // replaces the request started for its previous position.
        Glide.with(context)
            .load(item.img_url)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.img)
        // Both colours are set because a recycled row keeps the text colour of whatever item it
        // showed before.
        if (item.is_select) {
            holder.desc.setTextColor(Color.parseColor("#2196F3"))
        } else {
            holder.desc.setTextColor(Color.parseColor("#000000"))
        }
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return strList.get(position)
    }

    /**
     * The position doubles as the id, so ids follow list order and change when items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return strList.size
    }

    // 定义ViewHolder的内部类
    inner class ViewHolder {
        lateinit var img: ImageView
        lateinit var desc: TextView
    }

}
