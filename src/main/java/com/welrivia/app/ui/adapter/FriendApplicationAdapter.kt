/*
 * Binds each pending friend request from the IM SDK into the group-application row layout, filling
 * in the requester's name, note, request time and avatar. The accept and refuse buttons do no work
 * themselves. Each one publishes the whole request object to the app-wide eventViewModel, and
 * whatever observes those events carries out the action.
 */
package com.welrivia.app.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.databinding.ItemGroupApplicationBinding
import com.tencent.imsdk.v2.V2TIMFriendApplication
import android.widget.ImageView

class FriendApplicationAdapter(data: ArrayList<V2TIMFriendApplication>) :
    BaseBindingAdapter<V2TIMFriendApplication, ItemGroupApplicationBinding>(data) {
    override fun convert(holder: BindingViewHolder<ItemGroupApplicationBinding>, item: V2TIMFriendApplication) {

        //申请内容
        if (item.nickname != "") {
            // An empty nickname falls back to the raw userID, so the row still names the
            // requester.
            holder.setText(R.id.application_text, "${item.nickname}申请加好友")
        } else {
            holder.setText(R.id.application_text, "${item.userID}申请加好友")
        }

        //申请理由
        if (item.addWording != "") {
            holder.setText(R.id.request_msg, "附言：${item.addWording}")
        } else {
            holder.setText(R.id.request_msg, "附言：申请加入小队")
        }

        //申请时间
        holder.setText(
            R.id.add_time,
            "申请时间：${DatetimeUtil.formatDate(item.addTime * 1000L, DatetimeUtil.DATE_PATTERN_SS)}"
        )

        //申请人头像
        if (item.faceUrl == "") {
            // An empty face URL loads the bundled user icon instead. Either branch fades in over
            // 500 ms, and Glide.with(context) ties the load to the adapter's context.
            Glide
                .with(context)
                .load(R.drawable.ic_user)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))
        } else {
            Glide
                .with(context)
                .load(item.faceUrl)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))

        }

        // Listeners are reassigned on every bind, so a recycled row captures the item it currently
        // shows rather than one bound earlier.
        holder.binding.acceptApplication.setOnClickListener {

            eventViewModel.imFriendAcceptEvent.value = item
        }

        holder.binding.refuseApplication.setOnClickListener {

            eventViewModel.imFriendRefuseEvent.value = item
        }
    }

    /**
     * Only delegates to the base adapter and adds no behaviour.
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
