/*
 * Shows the user's feedback entries in item_feedback rows with the title, description, submission
 * time and an icon that tells whether a response exists. The icon is chosen from two bundled
 * drawables and loaded through Glide, so it fades in like the images in the other lists.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.model.response.FeedBackListResponse

class FeedbackListAdapter(data: ArrayList<FeedBackListResponse>) :
    BaseQuickAdapter<FeedBackListResponse, BaseViewHolder>(R.layout.item_feedback, data) {

    override fun convert(holder: BaseViewHolder, item: FeedBackListResponse) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.des, item.des)
        // add_time is treated as seconds and multiplied by 1000 to give milliseconds, so 90
        // becomes 90000. The L suffix makes the product a Long, so large second values cannot
        // overflow Int.
        holder.setText(R.id.add_time, DatetimeUtil.formatDate(item.add_time * 1000L, DatetimeUtil.DATE_PATTERN_SS))
        // Any non-empty response, even one that is only whitespace, selects the has-response icon.
        // An empty string selects the no-response icon.
        if (item.response != "") {
            Glide.with(context)
                .load(R.drawable.ic_has_response)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.read_img))
        } else {
            Glide.with(context)
                .load(R.drawable.ic_no_response)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.read_img))
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
