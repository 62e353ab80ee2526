/*
 * Shows one chat conversation, one-to-one or group, picked by the "type" argument, and keeps
 * conversationData as a copy of the adapter's items, oldest first. History is fetched in pages of
 * 20 each time the list reaches its top edge. Each page is reversed and prepended, with lastmsg as
 * the cursor and lastRequestmsg, isRequest and isEmpty blocking repeated or overlapping fetches.
 * New messages from sends and from the conversation listener are appended at the bottom after
 * duplicate and file checks. initView registers the event-bus observers and IM listeners, and
 * onDestroyView removes the listener instances. onResume can switch the screen to another
 * conversation named in Global, resetting every paging field before reloading.
 */
package com.welrivia.app.ui.fragment.im

import kotlin.jvm.internal.Ref
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.draggable.library.extension.ImageViewerHelper
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.init
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.core.util.SavePhotoUtils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import com.welrivia.app.databinding.FragmentImGroupConversationBinding
import com.welrivia.app.ui.activity.FeedbackActivity
import com.welrivia.app.ui.adapter.ConversationAdapter
import com.welrivia.app.ui.adapter.EmojiListAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.DataManage
import com.welrivia.app.ui.popup.SaveImgToDevice
import com.welrivia.app.ui.popup.ShareMap
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent
import com.yuyh.library.imgsel.ISNav
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会话页面
 */
@Suppress("DEPRECATION")
class ConversationFragment : BaseFragment<BaseViewModel, FragmentImGroupConversationBinding>() {

    /**
     * Same items in the same order as the adapter. checkNewMessage scans it for duplicate ids and
     * deleteMessage checks membership in it. Copy-on-write means a loop over it iterates a
     * snapshot even if a callback adds to it meanwhile.
     */
    private var conversationData = CopyOnWriteArrayList<V2TIMMessage>()
    /**
     * Paging cursor: the oldest message loaded so far. It is passed to the history calls so the
     * next page starts before it; null means start from the newest message.
     */
    var lastmsg: V2TIMMessage? = null
    /**
     * Cursor of the previous request. If it still equals lastmsg, no page has arrived since, so
     * getConversationList skips. After a later page loads, it also locates the former top item so
     * the view can be scrolled back to it.
     */
    var lastRequestmsg: V2TIMMessage? = null//上一次拉取记录时使用的消息

    //当前页数
    private var page = 0
    private val conversationAdapter: ConversationAdapter by lazy { ConversationAdapter() }
    private val emojiListAdapter: EmojiListAdapter by lazy {
        EmojiListAdapter()
    }
    private var saveImgUrl = ""
    private val saveImgToDevice = SaveImgToDevice()
    /**
     * Built once with the fragment and reused by the paging callbacks and addNewMessage for
     * scrolling. onDestroyView detaches it because a LayoutManager can belong to only one
     * RecyclerView, and initView attaches it to the new view again.
     */
    val layoutManager = LinearLayoutManager(context)
    private var groupId: String? = ""
    private var userId: String? = ""
    /**
     * Compared only with V2TIMConversation.V2TIM_GROUP; any other value takes the one-to-one
     * branches, which use userId.
     */
    private var conversationType = 1//会话类型
    private var conversationName = ""
    private val requestUserMapViewModel: RequestUserMapViewModel by viewModels()
    /**
     * Kept so a dialog that is still attached can be dismissed before a new one is shown.
     */
    private var mapDataManage: DataManage? = null//数据管理弹窗
    private var shareMapManage: ShareMap? = null//分享地图弹窗
    private var isShowImg = false
    /**
     * Both listener fields hold the exact instances given to the SDK, so onDestroyView can remove
     * those same objects.
     */
    private var conversationListener: V2TIMConversationListener? = null
    private var advancedMsgListener: V2TIMAdvancedMsgListener? = null

    /**
     * Set when a history page comes back empty or null. It stops all further history fetches until
     * onResume clears it on switching conversation.
     */
    var isEmpty = false
    /**
     * True while a history request is in flight. The scroll listener ignores the top edge while it
     * is set, and both history callbacks clear it on success or error.
     */
    var isRequest = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Clearing the flag here means the following onResume does not treat a fresh entry as a
        // conversation switch and reload everything.
        if (Global.isInToConversation) {
            Global.isInToConversation = false
        }
        arguments?.let {
            // The "type" argument must be present and numeric, or the !! or toInt call throws.
            // "name" below is required in the same way.
            conversationType =
                it.getString("type")!!.toInt()//1:C2C(单聊) 2:Group(群)
            val bundleData = HashMap<String, Any>()
            // Both branches show the share-location button; they differ only in which id is read
            // and reported with the analytics event.
            if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                mDatabind.shareLocateBtn.visibility = View.VISIBLE
                groupId = it.getString("groupID")
                bundleData["groupId"] = "$groupId"
            } else {
                mDatabind.shareLocateBtn.visibility = View.VISIBLE
                userId = it.getString("userID")
                bundleData["userId"] = "$userId"
            }
            MobclickAgent.onEventObject(context, "imconversation", bundleData)
            conversationName = it.getString("name")!!
            setHasOptionsMenu(true)
            val toolbar = mDatabind.includeToolbar.toolbar
            toolbar.initClose(conversationName) {
                nav().navigateUp()
            }
            toolbar.inflateMenu(R.menu.menu_conversation)
            // A toolbar menu click opens the group or the user detail screen for the current ids.
            // Returning true marks the click as handled.
            toolbar.setOnMenuItemClickListener {
                if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                    nav().navigateAction(
                        R.id.action_to_imGroupDetailFragment,
                        bundleOf("groupID" to groupId, "name" to conversationName)
                    )
                } else {
                    nav().navigateAction(
                        R.id.action_to_imUserDetailFragment,
                        bundleOf("userID" to userId)
                    )
                }
                true
            }
            // Marks messages read on entry; onPause does it again when leaving.
            setConversationRead()
        }
        // Stacking from the end keeps a short history next to the input area instead of at the
        // top.
        layoutManager.stackFromEnd = true
        // Emojis wrap in rows with even spacing between them.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.SPACE_EVENLY
        mDatabind.emojiList.init(flexboxLayoutManager, emojiListAdapter, true)
        mDatabind.groupConversationListRecyclerview.init(layoutManager, conversationAdapter, true)
        mDatabind.groupConversationListRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A direction of -1 checks upward, so false means the list is at its top. Stopping
                // the scroll before fetching keeps a fling from carrying on while older items are
                // prepended.
                val canScrollUp = recyclerView.canScrollVertically(-1)
                if (!isRequest) {
                    //滑到顶部时拉取更早的聊天记录
                    if (!canScrollUp) {
                        mDatabind.groupConversationListRecyclerview.stopScroll()
                        getConversationList()
                    }
                }
            }
        })
        // Tapping empty list space closes the more panel, any long-press menu and the emoji panel.
        // The scroll-area handler below does the same.
        mDatabind.groupConversationListRecyclerview.setOnClickListener {
            mDatabind.sendMoreBox.visibility = View.GONE
            mDatabind.showSendMoreBox.setImageResource(R.drawable.ic_im_conversation_add)
            if (conversationAdapter.longPressId != "") {
                hideMessageMenu()
            }
            hideEmoji()
        }
        mDatabind.scrollBox.setOnClickListener {
            mDatabind.sendMoreBox.visibility = View.GONE
            mDatabind.showSendMoreBox.setImageResource(R.drawable.ic_im_conversation_add)
            if (conversationAdapter.longPressId != "") {
                hideMessageMenu()
            }
            hideEmoji()
        }

        // Registers observers bound to the view lifecycle, so it must run here after the view
        // exists.
        addConversationListener()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar styling; onResume and the dialog-dismiss observer apply it again.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    /**
     * 点击相关事件
     */
    inner class ProxyClick {
        /**分享位置*/
        fun shareLocation() {
            // Stores the target type and id in Global before navigating to the main fragment.
            // toString on a null id gives the text "null".
            Global.shareLocation = true
            Global.shareLocationType = conversationType
            if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                Global.shareLocationId = groupId.toString()
            } else {
                Global.shareLocationId = userId.toString()
            }
            MobclickAgent.onEvent(context, "imsharelocation")
            nav().navigateAction(R.id.action_to_mainFragment)
        }

        /**投诉举报*/
        fun complain() {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java).apply {
                putExtra("url", Global.feedbackUrl)
                putExtra("title", "投诉举报")
            })
        }

        /**发送位置*/
        fun sendLocation() {
            // Raises startSendLocation and leaves the screen. On return, onResume sends a location
            // message if Global.isSendLocate has been set.
            eventViewModel.startSendLocation.value = true
            nav().navigateAction(R.id.action_to_mainFragment)
            MobclickAgent.onEvent(context, "imsendlocation")
        }

        /**分享数据*/
        fun shareUserData() {
            // If a DataManage dialog is still attached, it is dismissed first and a new one is
            // shown, so only the newest instance is kept in mapDataManage.
            Global.shareData = true
            if (mapDataManage != null && mapDataManage!!.isAdded) {
                mapDataManage!!.dismiss()
                mapDataManage = DataManage()
                mapDataManage?.show(childFragmentManager, "DATA_MANAGE")
            } else {
                mapDataManage = DataManage()
                mapDataManage?.show(childFragmentManager, "DATA_MANAGE")
            }
            MobclickAgent.onEvent(context, "imsharedata")
        }

        /**分享地图*/
        fun shareUserMap() {
            // Same replace-then-show sequence as shareUserData, for the ShareMap dialog.
            if (shareMapManage != null && shareMapManage!!.isAdded) {
                shareMapManage!!.dismiss()
                shareMapManage = ShareMap()
                shareMapManage?.show(childFragmentManager, "DATA_MANAGE")
            } else {
                shareMapManage = ShareMap()
                shareMapManage?.show(childFragmentManager, "DATA_MANAGE")
            }
            MobclickAgent.onEvent(context, "imsharemap")
        }

        /**
         * 隐藏图片查看页面
         */
        fun hideImImgage() {
            // Returns early unless the image view is open. Otherwise it restores the send bar and
            // hides the image.
            if (!isShowImg) {
                return
            }
            mDatabind.sendBox.visibility = View.VISIBLE
            mDatabind.showImg.visibility = View.GONE
            isShowImg = false
        }

        /**
         * 显示保存图片菜单
         */
        fun showSave(): Boolean {
            // Only opens the save dialog; this method does no saving itself.
            saveImgToDevice.show(childFragmentManager, "Svae_Img_To_Device")
            return false
        }

        /**选择图片发送*/
        fun selectImg() {
            // Needs both camera and media-image permissions. When they are granted, Glide is set
            // as the picker's image loader and the picker opens with request code 4444, which
            // onActivityResult matches.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                ISNav.getInstance().init { context, path, imageView ->
                    Glide.with(context).load(path).into(imageView)
                }
                ISNav.getInstance().toListActivity(
                    this@ConversationFragment,
                    PhotoUtil.initConfigIM(),
                    4444
                )
                MobclickAgent.onEvent(context, "imsendimg")
            } else {
                // The permission dialog asks only for CAMERA. On grant it calls selectImg again,
                // which checks both permissions once more.
                val permissionFragment = PermissionFragment()
                permissionFragment.setNeedPermission(
                    Manifest.permission.CAMERA
                ) {
                    // 申请权限回调
                    if (it) {
                        selectImg()
                    }
                }
                if (!permissionFragment.isAdded) {
                    permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                }
            }
        }

        /**发送文本消息*/
        fun sendTextMessage() {
            // The input is cleared before the blank check, so a whitespace-only entry is simply
            // wiped. onSuccess is empty, so the sent text enters the list only through the
            // conversation listener and checkNewMessage.
            val msg =
                mDatabind.conversationInput.text.toString().trim()
            mDatabind.conversationInput.setText("")
            if (TextUtils.isEmpty(msg)) {
                return
            }
            hideSoftKeyboard(activity)
            // Group text goes out with priority 0. Errors show the SDK's code and description in a
            // toast.
            if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                //发送群消息
                V2TIMManager.getInstance()
                    .sendGroupTextMessage(msg, groupId, 0, object :
                        V2TIMValueCallback<V2TIMMessage> {
                        override fun onError(p0: Int, p1: String?) {
                            ToastUtils.showLong("发送失败：$p0|$p1")
                        }

                        override fun onSuccess(p0: V2TIMMessage?) {
                        }
                    })

            } else {
                V2TIMManager.getInstance()
                    .sendC2CTextMessage(msg, userId, object : V2TIMValueCallback<V2TIMMessage> {
                        override fun onError(p0: Int, p1: String?) {
                            ToastUtils.showLong("发送失败：$p0|$p1")
                        }

                        override fun onSuccess(p0: V2TIMMessage?) {
                        }
                    })
            }
        }

        /**显示表情选择*/
        fun showSendEmojiBox() {
            // Opening the emoji panel tints its icon, closes the more panel and resets that
            // panel's icon. The keyboard is hidden whether the panel opens or closes.
            if (context == null) {
                return
            }
            if (mDatabind.sendEmojiBox.visibility == View.GONE) {
                mDatabind.showSendEmojieBox.imageTintList =
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        R.color.deepskyblue
                    )
                mDatabind.sendEmojiBox.visibility = View.VISIBLE
                mDatabind.sendMoreBox.visibility = View.GONE
                mDatabind.showSendMoreBox.setImageResource(R.drawable.ic_im_conversation_add)
            } else {
                hideEmoji()
            }
            hideSoftKeyboard(activity)
        }

        /**展示更多按钮*/
        fun showSendMoreBox() {
            // Toggles the more panel and swaps its icon between add and reduce. Opening it also
            // closes the emoji panel so only one panel shows.
            if (mDatabind.sendMoreBox.visibility == View.GONE) {
                mDatabind.sendMoreBox.visibility = View.VISIBLE
                mDatabind.showSendMoreBox.setImageResource(R.drawable.ic_conversation_reduce)
                hideEmoji()
            } else {
                mDatabind.sendMoreBox.visibility = View.GONE
                mDatabind.showSendMoreBox.setImageResource(R.drawable.ic_im_conversation_add)
            }
        }
    }

    /**
     * 隐藏emoji
     */
    private fun hideEmoji() {
        // With no context the tint becomes null. The panel is hidden either way.
        mDatabind.showSendEmojieBox.imageTintList =
            context?.let {
                AppCompatResources.getColorStateList(
                    it,
                    R.color.colorBlack666
                )
            }
        mDatabind.sendEmojiBox.visibility = View.GONE
    }

    /**
     * 标记消息为已读消息
     */
    private fun setConversationRead() {
        // Marks the group or one-to-one conversation read. Both callbacks are empty, so failures
        // are silent.
        if (conversationType == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getMessageManager()
                .markGroupMessageAsRead(groupId, object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(p0: Int, p1: String?) {
                    }
                })
        } else {
            V2TIMManager.getMessageManager()
                .markC2CMessageAsRead(userId, object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(p0: Int, p1: String?) {
                    }
                })
        }
    }

    /**
     * 覆写此方法做接收回调
     * */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 4444 with RESULT_OK and data are handled. Only the first
        // selected path, result[0], is sent.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4444 && resultCode == Activity.RESULT_OK && data != null) {
            val result: ArrayList<String>? = data.getStringArrayListExtra("result")
            if (result != null) {
                if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                    //发送群消息
                    V2TIMManager.getMessageManager().sendMessage(
                        V2TIMManager.getMessageManager().createImageMessage(result[0]),
                        null, groupId, 0, false, null,
                        object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onSuccess(p0: V2TIMMessage?) {
                                if (p0 != null) {
                                    addNewMessage(p0)
                                }
                            }

                            override fun onError(p0: Int, p1: String?) {
                                ToastUtils.showLong("发送失败")
                            }

                            override fun onProgress(p0: Int) {
                            }

                        })

                } else {//发送消息
                    // Same send for one-to-one: the user id is the receiver and the group id is
                    // null.
                    V2TIMManager.getMessageManager().sendMessage(
                        V2TIMManager.getMessageManager().createImageMessage(result[0]),
                        userId, null, 0, false, null,
                        object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onSuccess(p0: V2TIMMessage?) {
                                if (p0 != null) {
                                    addNewMessage(p0)
                                }
                            }

                            override fun onError(p0: Int, p1: String?) {
                                ToastUtils.showLong("发送失败")
                            }

                            override fun onProgress(p0: Int) {
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onPause() {
        // Marks read before the fragment pauses, so messages shown while open count as read.
        setConversationRead()
        super.onPause()
    }

    override fun onDestroyView() {
        // Removes the same listener objects registered in addConversationListener and
        // addAdvancedMsgListener, then drops the references.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        conversationListener = null
        advancedMsgListener = null
        mDatabind.groupConversationListRecyclerview.layoutManager = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
        // Gson turns a null object into the text "null", so info is never null. The second check
        // on the cached data decides between sending and the failure toast.
        if (Global.isSendLocate) {
            Global.isSendLocate = false
            val info = Gson().toJson(CacheUtil.getIMSendLocateData())
            if (info != null && CacheUtil.getIMSendLocateData() != null) {
                // The location JSON becomes a custom message's data, with "Location" as the
                // description and a text label as the extension bytes.
                val v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(
                    info.toByteArray(),
                    "Location",
                    "位置共享".toByteArray()
                )
                // Both ids are passed. The one unused by the current type keeps its empty initial
                // value, or the empty value set on a switch.
                V2TIMManager.getMessageManager()
                    .sendMessage(v2TIMMessage, userId, groupId, 0, false, null,
                        object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onSuccess(p0: V2TIMMessage?) {
                                if (p0 != null) {
                                    addNewMessage(p0)
                                }
                            }

                            override fun onError(p0: Int, p1: String?) {
                                ToastUtils.showLong("发送失败")
                            }

                            override fun onProgress(p0: Int) {
                            }

                        })
            } else {
                ToastUtils.showLong("获取位置信息失败")
            }
        }
        // Switching conversation: type and id come from Global, the other id is blanked, and page,
        // lists, cursors and isEmpty are reset. getConversationList then starts again from the
        // newest message and scrolls to the bottom as page 1.
        if (Global.isInToConversation) {
            Global.isInToConversation = false
            conversationType = Global.conversationType
            groupId = ""
            userId = ""
            page = 0
            if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                mDatabind.shareLocateBtn.visibility = View.VISIBLE
                groupId = Global.counversationsId
            } else {
                mDatabind.shareLocateBtn.visibility = View.VISIBLE
                userId = Global.counversationsId
            }
            conversationData.clear()
            conversationAdapter.data.clear()
            conversationAdapter.notifyDataSetChanged()
            conversationName = Global.counvesationsName
            // Only the name is shown here; the member-count title is built in lazyLoadData.
            mDatabind.includeToolbar.toolbar.init(conversationName)
            lastmsg = null
            lastRequestmsg = null
            isEmpty = false
            getConversationList()
        }
    }

    /**
     * 在集合的底部添加一条消息
     * @param message 需要添加的消息
     * */
    @SuppressLint("NotifyDataSetChanged")
    internal fun addNewMessage(message: V2TIMMessage) {
        //过滤大小为0的文件消息
        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE && message.fileElem.fileSize == 0) {
            // File messages whose size is zero are dropped.
            return
        }
        //过滤未发送成功的文件消息
        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE && message.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            // File messages not in the sent-success state are dropped as well. This covers files
            // that arrive from the share-data send path or the listener.
            return
        }
        // Appends to both lists so they stay in the same order. Int.MIN_VALUE is
        // LinearLayoutManager's no-offset value, so the new last item is simply scrolled into
        // view.
        conversationData.add(message)
        conversationAdapter.addData(message)
        conversationAdapter.notifyDataSetChanged()
        layoutManager.scrollToPositionWithOffset(
            conversationAdapter.itemCount - 1,
            Int.MIN_VALUE
        )
    }

    /**
     * 懒加载数据
     */
    override fun lazyLoadData() {
        // Tapping an emoji appends its text to the input and moves the cursor to the end.
        super.lazyLoadData()
        //初始化表情集合
        emojiListAdapter.data = Global.emojiData
        emojiListAdapter.notifyDataSetChanged()
        emojiListAdapter.setOnItemClickListener { _, _, position ->
            mDatabind.conversationInput.setText(mDatabind.conversationInput.text.toString() + Global.emojiData[position])
            mDatabind.conversationInput.setSelection(mDatabind.conversationInput.text.length)
        }
        // Cleared first so a previous group's owner does not remain for a one-to-one chat or a
        // failed lookup.
        Global.groupOwner = ""
        if (conversationType == V2TIMConversation.V2TIM_GROUP) {
            val groupIds = ArrayList<String?>()
            groupIds.add(groupId)
            // Asks for info on a single group id and uses the first result. The title becomes the
            // name with the member count, and the owner goes to Global. Errors leave the plain
            // name.
            V2TIMManager.getGroupManager()
                .getGroupsInfo(groupIds, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                    override fun onSuccess(p0: List<V2TIMGroupInfoResult>?) {
                        if (p0 != null) {
                            val result = p0[0]
                            mDatabind.includeToolbar.toolbar.init(
                                "$conversationName（${result.groupInfo.memberCount}人）"
                            )
                            Global.groupOwner = result.groupInfo.owner
                        }
                    }

                    override fun onError(p0: Int, p1: String?) {
                    }

                })
        }
        // First history fetch; page becomes 1, so the list scrolls to the bottom once it loads.
        getConversationList()
    }

    /**
     * 保存图片展示的消息的内容
     * */
    private fun saveImg() {
        // Saves saveImgUrl, the last image opened through IMImageEvent. The save runs on the
        // calling thread between showLoading and dismissLoading, and a toast reports the result.
        // Without both permissions, a CAMERA request dialog retries saveImg on grant.
        if (XXPermissions.isGranted(
                requireContext(),
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        ) {
            context?.let {
                saveImgToDevice.dismiss()
                showLoading("正在保存...")
                val isSuccess = SavePhotoUtils.saveFile2Gallery(it, saveImgUrl)
                dismissLoading()
                if (isSuccess) {
                    ToastUtils.showLong("保存成功")
                } else {
                    ToastUtils.showLong("保存失败")
                }
            }
        } else {
            val permissionFragment = PermissionFragment()
            permissionFragment.setNeedPermission(
                Manifest.permission.CAMERA
            ) {
                // 申请权限回调
                if (it) {
                    saveImg()
                }
            }
            if (!permissionFragment.isAdded) {
                permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
            }
        }
    }

    /**
     * 添加事件监听
     * */
    @SuppressLint("NotifyDataSetChanged")
    private fun addConversationListener() {
        // Observes addShareMapResult with an empty body.
        requestUserMapViewModel.addShareMapResult.observe(viewLifecycleOwner) {
        }
        //打开分享数据查看页面
        eventViewModel.reviewShareDataEvent.observeInFragment(this) {
            nav().navigateAction(R.id.action_to_mapShareDataReviewFragment)
        }
        //保存分享数据
        eventViewModel.saveShareMapEvent.observeInFragment(this) {
            // The event payload is serialized to JSON and passed to addShareMap.
            requestUserMapViewModel.addShareMap(Gson().toJson(it))
        }
        // 关闭分享对话框
        eventViewModel.dismissDataManageEvent.observeInFragment(this) {
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true)
                .init()
        }
        // 下载分享的文件
        eventViewModel.downEvent.observeInFragment(this) {
            showLoadingExt("数据读取中")
            MobclickAgent.onEvent(context, "imimport")
            // The file downloads into the share-data folder under the element's uuid as its name.
            // An error closes the loading indicator and shows a failure toast.
            it.downloadFile(
                Global.downloadShareDataDir + "/" + it.uuid,
                object : V2TIMDownloadCallback {
                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
                    }

                    override fun onSuccess() {
                        // Parses the downloaded file and shows the import result; closes the loading.
                        FileDownloadCallback(it, this@ConversationFragment).onSuccess()
                    }

                    override fun onError(p0: Int, p1: String?) {
                        dismissLoading()
                        ToastUtils.showLong("数据读取失败")
                    }
                }
            )
        }
        // 分享数据
        eventViewModel.shareDataEvent.observeInFragment(this) {
            // The event carries a local file path, and the message uses that file's name. A
            // successful send goes through addNewMessage, which drops zero-size or unsent file
            // messages.
            val mCurrentFile = File(it)
            val fileMessage = V2TIMManager.getMessageManager().createFileMessage(
                it,
                mCurrentFile.name
            )
            V2TIMManager.getMessageManager()
                .sendMessage(
                    fileMessage,
                    userId,
                    groupId,
                    V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                    false,
                    null,
                    object : V2TIMSendCallback<V2TIMMessage> {
                        override fun onSuccess(p0: V2TIMMessage?) {
                            if (p0 != null) {
                                addNewMessage(p0)
                            }
                        }

                        override fun onError(p0: Int, p1: String?) {
                            ToastUtils.showLong("发送失败")
                        }

                        override fun onProgress(p0: Int) {
                        }
                    }
                )
        }
        // 保存图片至本地
        eventViewModel.saveImgEvent.observeInFragment(this) {
            saveImg()
        }
        // 点击位置分享的内容
        eventViewModel.imLocateClickEvent.observeInFragment(this) {
            MapController.goToTheMap(it.lng.toDouble(), it.lat.toDouble(), it.address)
            nav().navigateAction(R.id.action_to_mainFragment)
        }
        // 点击图片
        eventViewModel.IMImageEvent.observeInFragment(this) {
            // The image being viewed is the one that saving stores.
            saveImgUrl = it
            // Opens the viewer with this single image at index 0.
            ImageViewerHelper.showImages(
                this.requireContext(),
                arrayListOf(it),
                0
            )
        }
        // 消息长按撤回
        eventViewModel.revokeMessageEvent.observeInFragment(this) { message ->
            showMessage(
                "确定撤回吗？",
                "温馨提示",
                "撤回",
                {
                    // Runs only after the user confirms. On success the id is marked revoked
                    // locally; revokes from others arrive through addAdvancedMsgListener.
                    V2TIMManager.getMessageManager().revokeMessage(message, object : V2TIMCallback {
                        override fun onSuccess() {
                            revokeMessage(message.msgID)
                        }

                        override fun onError(p0: Int, p1: String?) {
                            ToastUtils.showLong("撤回失败")
                        }
                    })
                },
                "取消"
            )
        }
        // 消息长按删除
        eventViewModel.deleteMessageEvent.observeInFragment(this) { message ->
            showMessage(
                "删除后将不会出现在你的聊天记录中，确定删除吗？",
                "温馨提示",
                "删除",
                { deleteMessage(message) },
                "取消"
            )
        }
        //进入用户详情
        eventViewModel.faceUrlInUserInfoEvent.observeInFragment(this) {
            nav().navigateAction(R.id.action_to_imUserDetailFragment, bundleOf("userID" to it))
        }
        //聊天框按钮切换
        mDatabind.conversationInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Blank text after trimming shows the more button; otherwise the send button takes its
            // place.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(mDatabind.conversationInput.text.toString().trim())) {
                    mDatabind.sendBtn.visibility = View.GONE
                    mDatabind.showSendMoreBox.visibility = View.VISIBLE
                } else {
                    mDatabind.sendBtn.visibility = View.VISIBLE
                    mDatabind.showSendMoreBox.visibility = View.GONE
                }
            }
        })
        //点击消息时收起更多、表情和长按菜单
        conversationAdapter.setOnItemClickListener { _, _, _ ->
            if (mDatabind.sendMoreBox.visibility == View.VISIBLE) {
                mDatabind.sendMoreBox.visibility = View.GONE
                mDatabind.showSendMoreBox.setImageResource(R.drawable.ic_im_conversation_add)
            }
            if (conversationAdapter.longPressId != "") {
                hideMessageMenu()
            }
            hideEmoji()
        }
        //监听聊天会话消息
        V2TIMManager.getConversationManager().addConversationListener(object :
            V2TIMConversationListener() {
            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
                super.onConversationChanged(conversationList)
                // Only the last entry of the changed list is read, and only its lastMessage. It is
                // forwarded when its group or user id matches the open conversation, so changes in
                // other conversations are ignored.
                val lastmsg: V2TIMMessage? = conversationList?.let {
                    it[conversationList.size - 1]?.lastMessage
                }
                if (conversationType == V2TIMConversation.V2TIM_GROUP) {
                    if (lastmsg != null && lastmsg.groupID == groupId) {
                        checkNewMessage(lastmsg)
                    }
                } else {
                    if (lastmsg != null && lastmsg.userID == userId) {
                        checkNewMessage(lastmsg)
                    }
                }
            }

            // Adds nothing beyond the default behaviour.
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
                super.onNewConversation(conversationList)

            }
        }.also { conversationListener = it })

        addAdvancedMsgListener()

        mDatabind.conversationInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // Action code 4 sends the text and returns true to consume the event. Other codes
                // return false so the default handling runs.
                if (p1 == 4) {
                    ProxyClick().sendTextMessage()
                    return true
                }
                return false
            }

        })
    }

    /**
     * 在集合中标记一条消息为撤回
     * @param msgID 需要撤回消息的消息id
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun revokeMessage(msgID: String) {
        // The message stays in the list; the adapter uses revokeMsgId when drawing, so the full
        // refresh redraws it.
        conversationAdapter.revokeMsgId.add(msgID)
        conversationAdapter.notifyDataSetChanged()
    }

    /**
     * 在集合中删除一条消息
     * @param message 需要删除的消息
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun deleteMessage(message: V2TIMMessage) {
        // Messages not in conversationData are ignored. The item is removed from the screen before
        // the local-storage delete, and storage errors are not reported.
        if (conversationData.contains(message)) {
            conversationData.remove(message)
            conversationAdapter.remove(message)
            conversationAdapter.notifyDataSetChanged()
            V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(p0: Int, p1: String?) {
                }
            })
        }
    }

    /**
     * 隐藏消息长按菜单
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun hideMessageMenu(){
        // An empty longPressId means no menu is open; the full refresh redraws the item that had
        // it.
        conversationAdapter.longPressId = ""
        conversationAdapter.notifyDataSetChanged()
    }

    /**
     * 监听撤回消息
     */
    private fun addAdvancedMsgListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvMessageRevoked(msgID: String?) {
                super.onRecvMessageRevoked(msgID)
                // A revoke with a null id is ignored; any other id is marked whether or not it is
                // in this conversation's list.
                msgID?.let {
                    revokeMessage(it)
                }
            }
        }.also { advancedMsgListener = it })
    }


    /**
     * 检查消息是否已在列表中，不在则添加到最底部
     * @param message 消息体
     */
    fun checkNewMessage(message: V2TIMMessage) {
        // Linear scan by msgID, so a message that is already loaded or appended is never added
        // twice.
        var exit = false
        for (v2TIMMessage in conversationData) {
            if (v2TIMMessage.msgID == message.msgID) {
                exit = true
                break
            }
        }
        if (!exit) {
            //把自己发送的图片的过滤掉
            if (message.isSelf && message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                return
            }
            addNewMessage(message)
        }
    }

    /**
     * 拉取聊天记录
     * */
    fun getConversationList() {
        // Worked run: first call has lastmsg and lastRequestmsg null, so it passes and page
        // becomes 1. The page sets lastmsg to its oldest message M20. At the top, M20 differs from
        // null, so the call passes, lastRequestmsg becomes M20 and page becomes 2. Any repeat
        // before the next page loads finds lastmsg equal to lastRequestmsg and stops. An error
        // resets lastRequestmsg to null, so the same cursor can be tried again.
        if (isEmpty) {
            return
        }
        if (lastmsg == lastRequestmsg && lastRequestmsg != null) {
            return
        }
        lastRequestmsg = lastmsg
        page++
        isRequest = true
        if (conversationType == V2TIMConversation.V2TIM_GROUP) {
            getGroupConversationList()
        } else {
            getFriendConversationList()
        }
    }

    /**
     * 拉取C2C聊天记录
     * */
    private fun getFriendConversationList() {
        // Requests 20 messages before lastmsg. The error path resets lastRequestmsg so the same
        // cursor is retried on the next top-edge scroll.
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList(userId, 20, lastmsg, object :
                V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(p0: Int, p1: String?) {
                    ToastUtils.showLong("拉取聊天记录失败")
                    lastRequestmsg = null
                    isRequest = false
                }

                override fun onSuccess(p0: List<V2TIMMessage>?) {
                    val data = ArrayList<V2TIMMessage>()
                    var n = 0
                    // The SDK list is newest first. For example, [M40..M21] becomes data
                    // [M21..M40] after reversing; adding at n++ appends each item in turn, so the
                    // reversed order is kept.
                    p0?.reversed()?.forEach {
                        data.addAll(n++, listOf(it))
                    }
                    if (p0 != null && p0.isNotEmpty()) {
                        // The last item of the raw list is the oldest, which becomes the next
                        // cursor. The data is prepended to both lists to keep their order the
                        // same.
                        lastmsg = p0[p0.size - 1]
                        conversationData.addAll(0, data)
                        conversationAdapter.addData(0, data)
                        conversationAdapter.notifyDataSetChanged()
                        // Page 1 scrolls to the newest message. Later pages scroll to
                        // lastRequestmsg, the item that was at the top before, offset by half the
                        // scroll area's height, so the reader stays near where they were.
                        if (page == 1) {
                            layoutManager.scrollToPositionWithOffset(
                                conversationAdapter.itemCount - 1, Int.MIN_VALUE
                            )
                        } else {
                            layoutManager.scrollToPositionWithOffset(
                                conversationAdapter.getItemPosition(
                                    lastRequestmsg
                                ), mDatabind.scrollBox.height / 2
                            )
                        }
                    } else {
                        // An empty or null page means no older history, so fetching stops for this
                        // conversation.
                        isEmpty = true
                    }
                    isRequest = false
                }
            })
    }


    /**
     * 拉取群聊天记录
     * */
    fun getGroupConversationList() {
        // Same paging as getFriendConversationList but by group id. The error message differs
        // slightly from the one-to-one version.
        V2TIMManager.getMessageManager()
            .getGroupHistoryMessageList(groupId, 20, lastmsg, object :
                V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(p0: Int, p1: String?) {
                    ToastUtils.showLong("拉取聊天记录失败！")
                    lastRequestmsg = null
                    isRequest = false
                }

                override fun onSuccess(p0: List<V2TIMMessage>?) {
                    val data: ArrayList<V2TIMMessage> = ArrayList()
                    var n = 0
                    // Reverses the newest-first page into oldest-first order, as in the one-to-one
                    // fetch.
                    p0?.reversed()?.forEach {
                        data.addAll(n++, listOf(it))
                    }
                    if (p0 != null && p0.isNotEmpty()) {
                        // The oldest message becomes the next cursor before the page is prepended.
                        lastmsg = p0[p0.size - 1]
                        conversationData.addAll(0, data)
                        conversationAdapter.addData(0, data)
                        conversationAdapter.notifyDataSetChanged()
                        if (page == 1) {
                            layoutManager.scrollToPositionWithOffset(
                                conversationAdapter.itemCount - 1, Int.MIN_VALUE
                            )
                        } else {
                            layoutManager.scrollToPositionWithOffset(
                                conversationAdapter.getItemPosition(
                                    lastRequestmsg
                                ), mDatabind.scrollBox.height / 2
                            )
                        }
                    } else {
                        isEmpty = true
                    }
                    isRequest = false
                }
            })
    }

    /**
     * 获取分享数据转为消息的总数
     */
    /** Asks whether to import the shared data read from chat (name, count and type from FileDownloadCallback). */
    fun showImportResult(name: String, count: Int, type: Int) {
        // The values are wrapped in Ref holders because ShareConvertDialogTask takes them in that
        // form; invoke runs it immediately.
        ShareConvertDialogTask(this, Ref.ObjectRef<String>().apply { element = name },
            Ref.IntRef().apply { element = count }, Ref.IntRef().apply { element = type }).invoke()
    }

    /**
     * Counts items in a folder tree. Each node adds its dataArrayList size to the running total,
     * which is then passed into each child. Example: a root with 3 items and children holding 2
     * and 0 items, where the second child has a grandchild with 4, gives 3+2+0+4=9. Null lists add
     * nothing.
     */
    fun getShareDataCount(
        data: ConvertDataBean,
        num: Int = 0
    ): Int {
        var number = num
        if (data.dataArrayList != null) {
            number += data.dataArrayList!!.size
        }
        if (data.childFoldDataArrayList != null) {
            data.childFoldDataArrayList!!.forEach {
                number = getShareDataCount(it, number)
            }
        }
        return number
    }


    /**
     * 获取分享数据转为消息的总数
     */
    fun getShareDrawRoadDataCount(
        data: ShareDrawRoadDataBean,
        num: Int = 0
    ): Int {
        // Same recursive count as getShareDataCount for drawn-road data. The total is passed into
        // each child so the sum builds up across the whole tree.
        var number = num
        if (data.dataArrayList != null) {
            number += data.dataArrayList!!.size
        }
        if (data.childFoldDataArrayList != null) {
            data.childFoldDataArrayList!!.forEach {
                number = getShareDrawRoadDataCount(it, number)
            }
        }
        return number
    }


    /**
     * 获取分享数据转为消息的总数
     */
    fun getShareInterestDataCount(
        data: ShareInterestDataBean,
        num: Int = 0
    ): Int {
        // Same recursive count for interest-point data. A node with null lists returns the total
        // it was given unchanged.
        var number = num
        if (data.dataArrayList != null) {
            number += data.dataArrayList!!.size
        }
        if (data.childFoldDataArrayList != null) {
            data.childFoldDataArrayList!!.forEach {
                number = getShareInterestDataCount(it, number)
            }
        }
        return number
    }
}
