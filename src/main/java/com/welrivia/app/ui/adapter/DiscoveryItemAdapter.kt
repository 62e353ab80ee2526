/*
 * Binds DiscoveryListBean items to rows of item_discovery_list, showing each item's description as
 * the title and loading its img_url into the picture view with Glide. BaseQuickAdapter owns the
 * data list and calls convert for each visible row. Click handling and item count go straight to
 * the base class unchanged.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean

class DiscoveryItemAdapter(data: ArrayList<DiscoveryListBean>) :
    BaseQuickAdapter<DiscoveryListBean, BaseViewHolder>(R.layout.item_discovery_list, data) {
    override fun convert(holder: BaseViewHolder, item: DiscoveryListBean) {
        holder.setText(R.id.tv_title, item.description)
        // Glide ties the request to the adapter's context. A new load into a recycled ImageView
        // replaces the one started for its previous item, and the image fades in over 500 ms.
        Glide.with(context)
            .load(item.img_url)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.niv_pic))
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
