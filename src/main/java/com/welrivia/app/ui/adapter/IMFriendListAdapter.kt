/*
 * Displays the friend list through the quick adapter's plain view holder and the item_friend_list
 * layout instead of view binding. Each row picks a display name by priority, then shows the user
 * ID in brackets and the avatar. No click events are published from here, so taps depend on any
 * item click listener registered on the base adapter.
 */
package com.welrivia.app.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrivia.app.R
import com.tencent.imsdk.v2.V2TIMFriendInfo

class IMFriendListAdapter(data: ArrayList<V2TIMFriendInfo> = arrayListOf()) :
    BaseQuickAdapter<V2TIMFriendInfo, BaseViewHolder>(R.layout.item_friend_list, data) {
    override fun convert(holder: BaseViewHolder, item: V2TIMFriendInfo) {
        //用户名称
        if (item.friendRemark != "") {
            //好友备注
            holder.setText(R.id.friend_name, item.friendRemark)
        } else {
            // Names follow a priority of remark, then profile nickname, then userID. For example,
            // an empty remark and an empty nickname leave only the user ID as the displayed name.
            if (item.userProfile.nickName != "") {
                //好友昵称
                holder.setText(R.id.friend_name, item.userProfile.nickName)
            } else {
                //好友IMID
                holder.setText(R.id.friend_name, item.userID)
            }

        }

        //IMID
        holder.setText(R.id.user_id, "（${item.userID}）")

        //头像
        if (item.userProfile.faceUrl == "") {
            // An empty profile face URL loads the bundled user icon.
            Glide
                .with(context)
                .load(R.drawable.ic_user)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))

        } else {
            Glide
                .with(context)
                .load(item.userProfile.faceUrl)
                .transition(withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.face_url))
        }

    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(listener)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
