/*
 * Lists group members and shows or hides a kick button for each, depending on whether the viewer
 * owns the group. The isOwner flag is set from outside and read on every bind. Changing it affects
 * only rows bound afterwards unless the list is refreshed. Tapping kick publishes the member to
 * eventViewModel, and other code performs the removal.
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
import com.welrivia.app.databinding.ItemGroupMemberListBinding
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo

class GroupMemberListAdapter(data: ArrayList<V2TIMGroupMemberFullInfo>) : BaseBindingAdapter<V2TIMGroupMemberFullInfo, ItemGroupMemberListBinding>(data) {
    //是否是群主
    var isOwner = false
    override fun convert(holder: BindingViewHolder<ItemGroupMemberListBinding>, item: V2TIMGroupMemberFullInfo) {
        if (item.nickName == "") {
            holder.setText(R.id.friend_name, item.userID)
        }else{
            holder.setText(R.id.friend_name, item.nickName)
        }
        // Kick is visible only to an owner, and the role check below can hide it again.
        if (isOwner) holder.setGone(R.id.kitOut, false) else holder.setGone(R.id.kitOut, true)
        //400：创建者
        if (item.role == 400) {
            holder.setGone(R.id.owner, false)
            // The creator's own row never offers kick, even to the owner viewing it.
            holder.setGone(R.id.kitOut, true)
        } else {
            holder.setGone(R.id.owner, true)
        }

        holder.binding.kitOut.setOnClickListener {
            eventViewModel.kickGroupMemberEvent.value = item

        }
        //头像
        if (item.faceUrl == "") {
            // An empty face URL falls back to the bundled user icon.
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

    }

    /**
     * Delegates unchanged to the base adapter.
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
