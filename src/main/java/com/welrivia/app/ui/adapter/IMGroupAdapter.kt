/*
 * Binds the user's groups with name, member count, ID and avatar, plus a switch showing whether
 * the user enabled the in-group tracking feature. The switch state comes from the member's custom
 * info, stored as bytes under the open_position key. Tapping the switch sends the item's index to
 * eventViewModel and leaves the state change to observers. Tapping the row sends the group info
 * through the detail event.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.im.ImGroupInfoBean
import com.welrivia.app.databinding.ItemGroupListBinding

class IMGroupAdapter(data: ArrayList<ImGroupInfoBean> = arrayListOf()) :
    BaseBindingAdapter<ImGroupInfoBean, ItemGroupListBinding>(data) {
    override fun convert(holder: BindingViewHolder<ItemGroupListBinding>, item: ImGroupInfoBean) {
        //群名
        holder.setText(R.id.group_name, item.groupInfo.groupName)

        //群人数
        holder.setText(R.id.member_count, "队员数：${item.groupInfo.memberCount}")

        //群ID
        holder.setText(R.id.group_id, "（${item.groupInfo.groupID}）")

        //头像
        if (item.groupInfo.faceUrl == "") {
            Glide
                .with(context)
                .load(R.drawable.ic_group)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))
        } else {
            Glide
                .with(context)
                .load(item.groupInfo.faceUrl)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))
        }
        //是否开启了内部循迹服务
        if (item.memberFullInfo?.customInfo?.get("open_position")?.decodeToString() != "false") {//开启
            // customInfo values are byte arrays decoded as UTF-8 text. A missing key, missing
            // member info or the text false unchecks the switch, and the text true checks it.
            if (item.memberFullInfo?.customInfo?.get("open_position")
                    ?.decodeToString() != null
            ) {
                if (item.memberFullInfo?.customInfo?.get("open_position")
                        ?.decodeToString() == "true"
                ) {//开启
                    holder.binding.openGroup.isChecked = true
                }
            } else {
                holder.binding.openGroup.isChecked = false
            }
        } else {//未开启

            holder.binding.openGroup.isChecked = false
        }

        // Only the index is sent, so observers have just the position to identify the group.
        holder.binding.openGroup.setOnClickListener {
            eventViewModel.changeGroupOpenEvent.value = item.index
        }

        holder.binding.showGroupItem.setOnClickListener {
            eventViewModel.imGroupDetailEvent.value = item.groupInfo
        }

    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
