/*
 * Renders group join requests into the shared application row. Each request is an
 * ImGroupApplicationBean that pairs the SDK request with the target group's info. The headline
 * combines the applicant from groupApplication with the group name from groupInfoResult, so both
 * halves of the bean are read on each bind. Accept and refuse send only the inner groupApplication
 * to the shared eventViewModel, where other code acts on it.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.im.ImGroupApplicationBean
import com.welrivia.app.databinding.ItemGroupApplicationBinding

class GroupApplicationAdapter(data: ArrayList<ImGroupApplicationBean>) :
    BaseBindingAdapter<ImGroupApplicationBean, ItemGroupApplicationBinding>(data) {
    override fun convert(holder: BindingViewHolder<ItemGroupApplicationBinding>, item: ImGroupApplicationBean) {

        //申请内容
        if (item.groupApplication?.fromUserNickName != "") {
            // An empty applicant nickname switches the headline to the fromUser ID. The group name
            // is appended in both cases.
            holder.setText(R.id.application_text,
                "${item.groupApplication?.fromUserNickName}申请加入${item.groupInfoResult?.groupInfo?.groupName}")
        } else {
            holder.setText(R.id.application_text,
                "${item.groupApplication?.fromUser}申请加入${item.groupInfoResult?.groupInfo?.groupName}")
        }

        //申请理由
        if (item.groupApplication?.requestMsg != "") {
            holder.setText(R.id.request_msg, "附言：${item.groupApplication?.requestMsg}")
        } else {
            // An empty request message is replaced by a fixed default note.
            holder.setText(R.id.request_msg, "附言：申请加入小队")

        }

        //申请时间
        holder.setText(
            R.id.add_time,
            "申请时间：${DatetimeUtil.formatDate(item.groupApplication?.addTime!! * 1000L, DatetimeUtil.DATE_PATTERN_SS)}"
        )

        //申请人头像
        if (item.groupApplication?.fromUserFaceUrl == "") {
            // The fallback avatar here is the group icon rather than the user icon, even though
            // the image slot shows the applicant.
            Glide
                .with(context)
                .load(R.drawable.ic_group)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))

        } else {
            Glide
                .with(context)
                .load(item.groupApplication?.fromUserFaceUrl)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))
        }

        // Only item.groupApplication is sent, so observers receive the SDK request without the
        // group info that the row displayed.
        holder.binding.acceptApplication.setOnClickListener {
            eventViewModel.imGroupAcceptEvent.value = item.groupApplication
        }

        holder.binding.refuseApplication.setOnClickListener {
            eventViewModel.imGroupRefuseEvent.value = item.groupApplication
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
