package com.welrivia.app.ui.adapter

import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.databinding.ItemGroupInviteBinding

/**
 * Friend picker of the group invite screen: checking a friend posts checkFriendInviteEvent, unchecking
 * posts unCheckFriendInviteEvent.
 */
class IMGroupInviteAdapter(data: ArrayList<V2TIMFriendInfo>) :
    BaseBindingAdapter<V2TIMFriendInfo, ItemGroupInviteBinding>(data) {

    /** userIDs checked so far, so a reused row shows its own friend's state. */
    private val checkedUserIds = HashSet<String>()

    override fun convert(holder: BindingViewHolder<ItemGroupInviteBinding>, item: V2TIMFriendInfo) {
        val binding = holder.binding
        val profile = item.userProfile
        binding.friendName.text = when {
            !item.friendRemark.isNullOrEmpty() -> item.friendRemark
            !profile?.nickName.isNullOrEmpty() -> profile?.nickName
            else -> item.userID
        }
        binding.userId.text = "（${item.userID}）"
        Glide.with(context).load(if (profile?.faceUrl.isNullOrEmpty()) R.drawable.ic_user else profile?.faceUrl)
            .into(binding.faceUrl)
        binding.checkInvite.setOnCheckedChangeListener(null)
        binding.checkInvite.isChecked = item.userID in checkedUserIds
        binding.checkInvite.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkedUserIds.add(item.userID)
                eventViewModel.checkFriendInviteEvent.value = item
            } else {
                checkedUserIds.remove(item.userID)
                eventViewModel.unCheckFriendInviteEvent.value = item
            }
        }
    }
}
