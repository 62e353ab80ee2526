/*
 * Binds each chat message into one row that holds both a left and a right layout. convert first
 * decides whether the message counts as revoked; if so, it shows only a notice line. Otherwise it
 * shows the side matching item.isSelf and hands that side's views to bindSide. bindSide fills the
 * avatar, name and time, and shows the one content view that fits the message's element type.
 * longPressId is shared by all rows: a long press stores one message id and redraws the whole
 * list.
 */
package com.welrivia.app.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.weight.adpter.BaseBindingAdapter
import com.welrivia.app.core.weight.adpter.BindingViewHolder
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.databinding.ItemGroupChatBoxBinding

/**
 * Chat message list: own messages on the right (self*), the others' on the left (other*). Taps and the
 * long-press menu post the EventViewModel chat events ConversationFragment observes.
 */
class ConversationAdapter(data: ArrayList<V2TIMMessage> = arrayListOf()) :
    BaseBindingAdapter<V2TIMMessage, ItemGroupChatBoxBinding>(data) {

    /** msgID of the message whose long-press menu is open, "" when none is. */
    var longPressId: String = ""

    /** msgIDs revoked while the list is shown; drawn as revoked. */
    val revokeMsgId: MutableCollection<String> = HashSet()

    override fun convert(holder: BindingViewHolder<ItemGroupChatBoxBinding>, item: V2TIMMessage) {
        val binding = holder.binding
        val revoked = item.msgID in revokeMsgId || item.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED
        // groupTips is set on every bind, not only for revoked rows, because rows are reused and a
        // recycled notice row must hide the notice again.
        binding.groupTips.visibility = if (revoked) View.VISIBLE else View.GONE
        if (revoked) {
            binding.groupTips.text = if (item.isSelf) "你撤回了一条消息" else "${senderName(item)}撤回了一条消息"
            binding.selfChat.visibility = View.GONE
            binding.otherChat.visibility = View.GONE
            return
        }
        binding.selfChat.visibility = if (item.isSelf) View.VISIBLE else View.GONE
        binding.otherChat.visibility = if (item.isSelf) View.GONE else View.VISIBLE
        if (item.isSelf) {
            bindSide(item, binding.selfFaceUrl, binding.selfNickname, binding.selfTime, binding.selfMessage, binding.selfImg,
                binding.selfLocate, binding.selfAddress, binding.selfShareBox, binding.selfFileName, binding.selfFileSize,
                binding.selfFileType, binding.selfImportData, binding.selfMenu, binding.selfChatBox)
            // Each bind replaces these listeners, so a reused row posts the message it currently
            // shows.
            binding.revokeMessage.setOnClickListener { eventViewModel.revokeMessageEvent.value = item }
            binding.deleteMessage.setOnClickListener { eventViewModel.deleteMessageEvent.value = item }
        } else {
            bindSide(item, binding.faceUrl, binding.otherNickname, binding.otherTime, binding.otherMessage, binding.otherImg,
                binding.otherLocate, binding.otherAddress, binding.otherShareBox, binding.otherFileName, binding.otherFileSize,
                binding.otherFileType, binding.otherImportData, binding.otherMenu, binding.otherChatBox)
            // Posts the sender's user id, not the displayed nickname.
            binding.faceUrl.setOnClickListener { eventViewModel.faceUrlInUserInfoEvent.value = item.sender }
            // Only one's own messages can be revoked.
            binding.revokeOtherMessage.visibility = View.GONE
            binding.deleteOtherMessage.setOnClickListener { eventViewModel.deleteMessageEvent.value = item }
        }
    }

    private fun bindSide(
        item: V2TIMMessage, face: ImageView, nickname: android.widget.TextView, time: android.widget.TextView,
        message: android.widget.TextView, image: ImageView, locate: View, address: android.widget.TextView, shareBox: View,
        fileName: android.widget.TextView, fileSize: android.widget.TextView, fileType: android.widget.TextView,
        importData: View, menu: View, chatBox: View
    ) {
        Glide.with(context).load(if (item.faceUrl.isNullOrEmpty()) R.drawable.ic_user else item.faceUrl).into(face)
        nickname.text = senderName(item)
        // item.timestamp counts seconds; multiplying by 1000 gives the milliseconds passed to
        // formatDate.
        time.text = DatetimeUtil.formatDate(item.timestamp * 1000, DatetimeUtil.DATE_PATTERN_SS)
        // All four content views are hidden first because rows are reused. Otherwise a text
        // message bound into a row that last showed an image would show both.
        message.visibility = View.GONE
        image.visibility = View.GONE
        locate.visibility = View.GONE
        shareBox.visibility = View.GONE
        when (item.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                message.visibility = View.VISIBLE
                message.text = item.textElem?.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                image.visibility = View.VISIBLE
                // Prefers the first URL in imageList, then the local path, then an empty string.
                val imageUrl = item.imageElem?.imageList?.firstOrNull()?.url ?: item.imageElem?.path ?: ""
                Glide.with(context).load(imageUrl).into(image)
                image.setOnClickListener { eventViewModel.IMImageEvent.value = imageUrl }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                shareBox.visibility = View.VISIBLE
                val fileElem = item.fileElem
                fileName.text = fileElem.fileName
                // Integer division truncates: 1,536 bytes shows 1KB, and anything under 1,024
                // bytes shows 0KB.
                fileSize.text = "${fileElem.fileSize / 1024}KB"
                // Takes the text after the last dot, so report.tar.gz gives gz and a name without
                // a dot gives an empty string.
                fileType.text = fileElem.fileName.substringAfterLast('.', "")
                importData.setOnClickListener { eventViewModel.downEvent.value = fileElem }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Custom data is read as UTF-8 JSON for a location. Gson errors are
                // RuntimeExceptions, so data that is not such JSON yields null and shows the
                // description text instead.
                val locateBean = try {
                    Gson().fromJson(String(item.customElem.data, Charsets.UTF_8), ImSendLocateBean::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                if (locateBean != null) {
                    locate.visibility = View.VISIBLE
                    address.text = locateBean.address
                    locate.setOnClickListener { eventViewModel.imLocateClickEvent.value = locateBean }
                } else {
                    message.visibility = View.VISIBLE
                    message.text = item.customElem.description
                }
            }
        }
        // Only the row whose msgID equals longPressId shows its menu; every other row hides its
        // menu on rebind.
        menu.visibility = if (item.msgID == longPressId) View.VISIBLE else View.GONE
        chatBox.setOnLongClickListener {
            longPressId = item.msgID
            // Rebinds every row, not just this one, so the menu of the row pressed before closes.
            notifyDataSetChanged()
            true
        }
    }

    /**
     * Uses the nickname when it is set, otherwise the sender id, so a sender without a nickname
     * still gets a label.
     */
    private fun senderName(item: V2TIMMessage): String = if (item.nickName.isNullOrEmpty()) item.sender else item.nickName
}
