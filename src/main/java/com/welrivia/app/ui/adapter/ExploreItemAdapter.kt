/*
 * Binds ExploreListBean entries to item_explore_list rows, showing the name, type name, view
 * count, a picture and a VIP badge. The picture comes from img_url through Glide. When that URL is
 * empty, the bundled exploreback drawable is loaded instead.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.explore.ExploreListBean

class ExploreItemAdapter(data: ArrayList<ExploreListBean>) :
    BaseQuickAdapter<ExploreListBean, BaseViewHolder>(R.layout.item_explore_list, data) {
    override fun convert(holder: BaseViewHolder, item: ExploreListBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.item_type, item.type_name)
        // count is converted to a String so that setText takes the text overload and does not
        // treat an Int as a string resource id.
        holder.setText(R.id.item_see, item.count.toString())
        // Only an exactly empty string triggers the fallback image. Whitespace is not trimmed, so
        // a blank but non-empty URL goes to Glide.
        if (item.img_url == "") {
            Glide.with(context)
                .load(R.drawable.exploreback)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.niv_pic))
        } else {
            Glide.with(context)
                .load(item.img_url)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.niv_pic))
        }
        // Only is_vip == 1 shows the badge, and every other value hides it. The badge is hidden
        // explicitly so a recycled row does not keep a badge from its previous item.
        if (item.is_vip == 1) {
            holder.setVisible(R.id.explore_vip, true)
        } else {
            holder.setVisible(R.id.explore_vip, false)
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
