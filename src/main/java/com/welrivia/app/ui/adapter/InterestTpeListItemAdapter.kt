/*
 * Renders one interest type as an icon loaded from item.icon plus its title. It is the inner
 * adapter that InterestTypeListAdapter builds on every bind, and that parent wires the clicks.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.data.model.bean.map.MapInterestTypeBean

class InterestTpeListItemAdapter(data : ArrayList<MapInterestTypeBean>) : BaseQuickAdapter<MapInterestTypeBean,BaseViewHolder>(R.layout.item_interest_type_item,data){
    override fun convert(holder: BaseViewHolder, item: MapInterestTypeBean) {
        Glide.with(context).load(item.icon).transition(DrawableTransitionOptions.withCrossFade(500)).into(
            holder.getView<ImageView>(R.id.interesttypeIcon)
        )
        holder.setText(R.id.interestTypeName,item.title)
    }
}
