package com.welrivia.app.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMMessage
import com.welrivia.app.R
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.im.ImConversationBean
import com.welrivia.app.databinding.ItemGroupConversationBinding

/**
 * Conversation list of the IM screen. Rows by type: 1 a conversation, 2 the pending group applications,
 * 3 the pending friend applications.
 */
class IMGroupConversationAdapter(data: MutableList<ImConversationBean> = mutableListOf()) :
    BaseBindingAdapter<ImConversationBean, ItemGroupConversationBinding>(data) {

    override fun convert(holder: BindingViewHolder<ItemGroupConversationBinding>, item: ImConversationBean) {
        val binding = holder.binding
        val unread: Int
        when (item.type) {
            1 -> {
                val conversation = item.data
                binding.groupName.text = conversation?.showName
                binding.conversationLastMessage.text = lastMessageText(conversation?.lastMessage)
                val lastTime = conversation?.lastMessage?.timestamp ?: 0L
                binding.time.text = if (lastTime > 0) DatetimeUtil.formatDate(lastTime * 1000, DatetimeUtil.DATE_PATTERN_SS) else ""
                Glide.with(context).load(if (conversation?.faceUrl.isNullOrEmpty()) R.drawable.ic_group else conversation?.faceUrl)
                    .into(binding.faceUrl)
                unread = conversation?.unreadCount ?: 0
            }
            2 -> {
                binding.groupName.text = "小队申请"
                val application = item.groupApplicationNoreadData
                binding.conversationLastMessage.text =
                    if (application != null) "${application.fromUserNickName.ifEmpty { application.fromUser }}申请加入小队" else ""
                binding.time.text = ""
                Glide.with(context).load(R.drawable.ic_group_application_notice).into(binding.faceUrl)
                unread = item.groupApplicationNoreadCount ?: 0
            }
            else -> {
                binding.groupName.text = "好友申请"
                binding.conversationLastMessage.text = "新的好友申请"
                binding.time.text = ""
                Glide.with(context).load(R.drawable.ic_new_friend_application).into(binding.faceUrl)
                unread = item.friendApplicationNoreadCount ?: 0
            }
        }
        binding.noReadCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.noReadCount.text = unread.toString()
    }

    private fun lastMessageText(message: V2TIMMessage?): String = when (message?.elemType) {
        null -> ""
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem?.text ?: ""
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> "[文件]"
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> "[位置]"
        else -> ""
    }
}
