/*
 * Binds each message to an item_feedback row: the title, the content rendered from HTML, the
 * creation time formatted with DATE_PATTERN_SS, and an icon that shows whether the message has
 * been read.
 */
package com.welrivia.app.ui.adapter

import android.text.Html
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.model.response.MessageListResponse

/**
 * 消息列表数据
 */
class MessageListAdapter(data: ArrayList<MessageListResponse>) : BaseQuickAdapter<MessageListResponse, BaseViewHolder>(R.layout.item_feedback,data) {

    override fun convert(holder: BaseViewHolder, item: MessageListResponse) {
        holder.setText(R.id.title,item.title)
        holder.setText(R.id.des,Html.fromHtml(item.content))
        // create_time is in seconds and is scaled to milliseconds before formatting, so 90 becomes
        // 90000.
        holder.setText(R.id.add_time,DatetimeUtil.formatDate(item.create_time*1000L, DatetimeUtil.DATE_PATTERN_SS))
        // Only an is_read of 0 shows the unread icon; any other value shows the read icon.
        if(item.is_read == 0){
            Glide.with(context)
                .load(R.drawable.ic_message_no_read)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.read_img))
        }else{
            Glide.with(context)
                .load(R.drawable.ic_message_has_read)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.read_img))
        }
    }

    /**
     * Both overrides only forward to the base adapter, so click handling and the item count stay
     * as the base class defines them.
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
