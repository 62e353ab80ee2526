/*
 * Supplies rows for an AdapterView from a list of DiscoveryListBean, each with a description and a
 * picture loaded by Glide. getView reuses a recycled row when it is given one. It keeps the row's
 * two child views in a ViewHolder stored as the view's tag, so findViewById runs only once per
 * inflated row.
 */
package com.welrivia.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean

class SearchDiscoveryListAdapter(private val context: Context,private val strList: ArrayList<DiscoveryListBean>): BaseAdapter() {

    inner class ViewHolder{
        lateinit var pic: ImageView
        lateinit var desc: TextView
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var xView = convertView
        val holder: ViewHolder
        /* consider convertView for reusing*/
        if (xView == null) {  // if it's not recycled, initialize some attributes
            // Inflated with a null parent, so layout params from the root element of the layout
            // file are not applied.
            xView = LayoutInflater.from(context).inflate(R.layout.item_homesearch_discovery_list, null)
            holder = ViewHolder()
            holder.desc = xView.findViewById(R.id.tv_title)
            holder.pic = xView.findViewById(R.id.niv_pic)

            xView!!.tag = holder
        } else {
            // A recycled view carries the ViewHolder attached when this method first inflated it.
            holder = xView!!.tag as ViewHolder
        }
        val bean = strList[position]

        holder.desc.text = bean.description

        // Glide is called on every bind, so a reused ImageView receives the new bean's image with
        // a 500 ms cross-fade.
        Glide.with(context).load(bean.img_url)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.pic)

        CacheUtil.getCurrentBaseMap()
        return xView!!
    }

    override fun getItem(position: Int): Any {
        return strList[position]
    }

    /**
     * Ids are plain positions, so they shift whenever items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return strList.size
    }
}
