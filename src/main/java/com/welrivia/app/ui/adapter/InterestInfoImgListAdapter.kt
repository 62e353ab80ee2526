/*
 * Read-only image strip: each image string is loaded into its row with a placeholder and a 500 ms
 * cross-fade, and the adapter handles no clicks itself.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R

/**
 * Uses the plain BaseQuickAdapter with a layout id instead of a view binding.
 */
class InterestInfoImgListAdapter(data : ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_interest_info_img,data){
    override fun convert(helper: BaseViewHolder, item: String) {
        Glide.with(context).load(item).placeholder(R.drawable.ic_loading_image).transition(DrawableTransitionOptions.withCrossFade(500)).into(
            helper.getView<ImageView>(R.id.interestImg)
        )
    }
}
