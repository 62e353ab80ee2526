/*
 * Shows each image string with a loading placeholder and a delete button. Tapping delete posts
 * that same string to deleteInterestImgEvent, and the actual removal is left to the event's
 * observer.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.databinding.ItemInterestImgBinding

class InterestImgListAdapter(data: ArrayList<String>) : BaseBindingAdapter<String, ItemInterestImgBinding>(data) {
    override fun convert(holder: BindingViewHolder<ItemInterestImgBinding>, item: String) {
        // The delete button is made visible on every row, with no condition.
        holder.setVisible(R.id.deleteImg, true)
        Glide.with(context).load(item).placeholder(R.drawable.ic_loading_image).transition(DrawableTransitionOptions.withCrossFade(500)).into(
            holder.getView<ImageView>(R.id.interestImg)
        )
        holder.binding.deleteImg.setOnClickListener {
            eventViewModel.deleteInterestImgEvent.value = item
        }
    }
}
