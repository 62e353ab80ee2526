/*
 * Binds one row per UserExchangeBean, showing id, nickname, avatar, score and a membership label.
 * The label and whether the convert button shows are chosen from isvip and viptime. A click on
 * that button posts the row's bean to eventViewModel.convert17dituVipEvent, for an observer to act
 * on.
 */
package com.welrivia.app.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.user.UserExchangeBean
import com.welrivia.app.databinding.Item17dituUserInfoBinding
import android.widget.ImageView

class Query17dituAdapter(data: ArrayList<UserExchangeBean>) :
    BaseBindingAdapter<UserExchangeBean, Item17dituUserInfoBinding>(data) {
    override fun convert(holder: BindingViewHolder<Item17dituUserInfoBinding>, item: UserExchangeBean) {
        holder.setText(R.id.userId,item.id.toString())
        holder.setText(R.id.userNickName,item.user_nickname)
        // An isvip of 1 takes priority, so viptime is not read for such users.
        if(item.isvip==1){
            holder.setText(R.id.viptime,"永久会员")
            holder.setVisible(R.id.convertBtn,true)
        }else{
            val nowTime = System.currentTimeMillis()
            // viptime is in seconds, and 1000L makes the product a Long in milliseconds. For
            // example, 5 becomes 5000 ms, which lies before the current clock, so that row takes
            // the non-member branch.
            val vipTime = item.viptime * 1000L
            if (vipTime> nowTime){
                holder.setText(R.id.viptime,DatetimeUtil.formatDate(vipTime, DatetimeUtil.DATE_PATTERN))
                holder.setVisible(R.id.convertBtn,true)
            }else{
                holder.setText(R.id.viptime,"非会员")
                holder.setGone(R.id.convertBtn, true)
            }
        }

        Glide.with(context).load(item.avatar)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.avatar) as ImageView)
        holder.setText(R.id.score,item.score.toString())

        // The listener is replaced on every bind, so a reused view always posts the item it
        // currently shows.
        holder.binding.convertBtn.setOnClickListener {
            eventViewModel.convert17dituVipEvent.value = item
        }
    }
}
