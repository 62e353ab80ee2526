/*
 * Shows each string as an icon that Glide loads into the row's markerIconImg with a 500
 * millisecond cross-fade; MarkerIconListAdapter uses it as the nested list for one icon set.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R

class MarkerIconItemAdapter(data:ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_marker_icon_item,data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context)
            .load(item)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.markerIconImg))
    }
}
