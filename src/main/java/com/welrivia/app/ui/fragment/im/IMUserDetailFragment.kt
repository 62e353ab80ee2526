/*
 * Shows one chat user's profile, given by the "userID" argument, and lets the viewer add, delete,
 * rename or message that user through the IM SDK. initView reads the id, and checkFriend then
 * picks one of two loaders. getFriendInfo fills the page from the friend record, and getUserInfo
 * fills it from the public profile. Both loaders store userInfo and switch between the noData and
 * hasData views. getFriendInfo also keeps friendInfo and remark, which editorRemark later changes
 * and sends back. The ProxyClick handlers run from the layout, and sendMessage writes the shared
 * Global conversation fields before it navigates.
 */
package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.im.ImFriendConversationBean
import com.welrivia.app.databinding.AlertChangeGroupNameBinding
import com.welrivia.app.databinding.FragmentImUserDetailBinding
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMFriendshipManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class IMUserDetailFragment : BaseFragment<BaseViewModel, FragmentImUserDetailBinding>() {

    /**
     * Stays null until a loader succeeds. sendMessage reads the nickname from it.
     */
    private var userInfo: V2TIMUserFullInfo? = null
    /**
     * Stays empty unless the friend record has a non-empty remark. It fills the edit dialog and is
     * used to reject an unchanged entry.
     */
    private var remark: String = ""
    /**
     * Bundle.getString returns null when the key is absent, so this can become null even though it
     * starts as an empty string.
     */
    private var userId: String? = ""
    /**
     * Starts as a blank record and is replaced by the SDK's record in getFriendInfo. editorRemark
     * changes its remark and sends this same object to setFriendInfo.
     */
    private var friendInfo = V2TIMFriendInfo()

    /**
     * The click proxy is bound before any lookup. When there are no arguments, no lookup runs and
     * the views keep their layout defaults.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        arguments?.let {
            userId = it.getString("userID")
            checkFriend()
        }

        // The toolbar title reads "profile", and its close action pops the navigation stack.
        mDatabind.includeToolbar.toolbar.initClose("资料") {
            nav().navigateUp()
        }
    }

    private fun checkFriend() {
        // Compares against the cached signed-in user's id as a string. Viewing your own id hides
        // both friend buttons and makes no SDK call, so no profile is loaded and userInfo stays
        // null.
        if (userId == CacheUtil.getUser()?.id.toString()) {
            mDatabind.addFriend.visibility = View.GONE
            mDatabind.deleteFriend.visibility = View.GONE
        } else {
            //检查是否好友
            V2TIMManager.getFriendshipManager().checkFriend(
                listOf(userId), V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH,
                object : V2TIMValueCallback<MutableList<V2TIMFriendCheckResult>> {
                    override fun onSuccess(result: MutableList<V2TIMFriendCheckResult>?) {
                        if (result != null && result.size > 0) {
                            // Only one id is queried, so only the first result matters. Type 0
                            // means not a friend and type 2 means only the other side has this
                            // user. Every other relation type gets the friend layout and the
                            // friend-info lookup.
                            when (result[0]!!.resultType) {
                                // 不是好友
                                0, 2 -> {
                                    getUserInfo()
                                }
                                else -> {
                                    mDatabind.sendMessage.visibility = View.VISIBLE
                                    mDatabind.addFriend.visibility = View.GONE
                                    mDatabind.deleteFriend.visibility = View.VISIBLE
                                    mDatabind.remarkBox.visibility = View.VISIBLE
                                    getFriendInfo()
                                }
                            }
                        } else {
                            // An empty result list takes the same non-friend path as a failed
                            // check.
                            getUserInfo()
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        // A failed friendship check falls back to the public profile, so the page
                        // still shows data.
                        getUserInfo()
                    }
                })
        }
    }

    /**
     * Fetches the friend record for the single id. Its userProfile becomes userInfo, and the whole
     * record is kept for remark editing.
     */
    private fun getFriendInfo() {
        V2TIMManager.getFriendshipManager()
            .getFriendsInfo(listOf(userId), object : V2TIMValueCallback<MutableList<V2TIMFriendInfoResult>> {
                override fun onSuccess(value: MutableList<V2TIMFriendInfoResult>?) {
                    if (value != null && value.size > 0) {
                        userInfo = value[0]!!.friendInfo.userProfile
                        mDatabind.noData.root.visibility = View.GONE
                        mDatabind.hasData.visibility = View.VISIBLE
                        friendInfo = value[0]!!.friendInfo
                        // An empty remark shows the placeholder "none" and leaves remark as an
                        // empty string, so the edit dialog opens blank.
                        if (value[0]!!.friendInfo.friendRemark != "") {
                            remark = value[0]!!.friendInfo.friendRemark
                            mDatabind.userRemark.setText("备注：${remark}")
                        } else {
                            mDatabind.userRemark.setText("备注：暂无")
                        }
                        // The same empty-string check is used for the nickname placeholder.
                        if (userInfo!!.nickName != "")
                            mDatabind.userName.setText("昵称：${userInfo!!.nickName}")
                        else
                            mDatabind.userName.setText("昵称：暂无")

                        mDatabind.userId.setText("用户ID：${userId}")
                        // An empty faceUrl loads the bundled ic_user drawable instead. Both loads
                        // cross-fade over 5 ms. The context?.let skips the load when the fragment
                        // is detached by the time the callback arrives.
                        if (userInfo!!.faceUrl != "") {
                            context?.let {
                                Glide.with(it)
                                    .load(userInfo!!.faceUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade(5))
                                    .into(mDatabind.userAvatar)
                            }


                        }
                        else  {
                            context?.let {
                                Glide.with(it).load(R.drawable.ic_user).transition(
                                    DrawableTransitionOptions.withCrossFade(
                                        5
                                    )
                                ).into(mDatabind.userAvatar)
                            }
                        }

                    } else {
                        // An empty list is treated like an error and shows the no-data view.
                        mDatabind.noData.root.visibility = View.VISIBLE
                        mDatabind.hasData.visibility = View.GONE
                    }
                }

                override fun onError(code: Int, desc: String) {
                    mDatabind.noData.root.visibility = View.VISIBLE
                    mDatabind.hasData.visibility = View.GONE
                }
            })
    }

    /**
     * The non-friend button layout is set before the asynchronous call, so the buttons are correct
     * even if the lookup then fails.
     */
    private fun getUserInfo() {
        mDatabind.sendMessage.visibility = View.GONE
        mDatabind.addFriend.visibility = View.VISIBLE
        mDatabind.deleteFriend.visibility = View.GONE
        mDatabind.remarkBox.visibility = View.GONE
        V2TIMManager.getInstance()
            .getUsersInfo(listOf(userId), object : V2TIMValueCallback<MutableList<V2TIMUserFullInfo>> {
                override fun onSuccess(value: MutableList<V2TIMUserFullInfo>?) {
                    if (value != null && value.size > 0) {
                        userInfo = value[0]
                        mDatabind.noData.root.visibility = View.GONE
                        mDatabind.hasData.visibility = View.VISIBLE
                        if (userInfo!!.nickName != "")
                            mDatabind.userName.setText("昵称：${userInfo!!.nickName}")
                        else
                            mDatabind.userName.setText("昵称：暂无")
                        mDatabind.userId.setText("用户ID：${userId}")
                        if (userInfo!!.faceUrl != "") {
                            context?.let {
                                Glide.with(it)
                                    .load(userInfo!!.faceUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade(5))
                                    .into(mDatabind.userAvatar)
                            }


                        }
                        else  {
                            context?.let {
                                Glide.with(it).load(R.drawable.ic_user).transition(
                                    DrawableTransitionOptions.withCrossFade(
                                        5
                                    )
                                ).into(mDatabind.userAvatar)
                            }
                        }
                    } else {
                        mDatabind.noData.root.visibility = View.VISIBLE
                        mDatabind.hasData.visibility = View.GONE
                    }
                }

                override fun onError(code: Int, desc: String) {
                    mDatabind.noData.root.visibility = View.VISIBLE
                    mDatabind.hasData.visibility = View.GONE
                }
            })
    }

    /**
     * Colours the status bar with colorPrimary and makes the content fit the system windows before
     * the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Bound to the layout's click variable in initView. Each method runs from a button.
     */
    inner class ProxyClick {
        fun editorRemark() {

            // Reuses the group-name dialog layout with a remark hint, prefilled with the current
            // remark.
            val mBinding = AlertChangeGroupNameBinding.inflate(layoutInflater)
            mBinding.usernameLayout.hint="请输入备注"
            mBinding.username.setText(remark)

            context?.let {
                //设置 Dialog 的 View
                val alertDialog = AlertDialog.Builder(it)
                    .setTitle("修改好友备注")
                    .setView(mBinding.root)
                    .setCancelable(false)
                    .create().apply { show() }


                //Dialog 事件
                alertDialog.setOnDismissListener { hideAlertDailogSoftKeyboard(activity) }
                mBinding.cancelBtn.setOnClickListener { alertDialog.dismiss() }
                mBinding.confirmChangeBtn.setOnClickListener {

                    // An empty entry is checked first, then an unchanged one. For example, with
                    // remark "Ann" and input "Ann", only the "no change" toast shows and the
                    // dialog stays open.
                    when {
                        mBinding.username.text.isNullOrEmpty() -> ToastUtils.showShort("请输入备注")
                        mBinding.username.text.toString() == remark -> ToastUtils.showShort("备注没变化")
                        else -> {
                            //修改好友备注
                            friendInfo.friendRemark = mBinding.username.text.toString()
                            V2TIMManager.getFriendshipManager()
                                .setFriendInfo(friendInfo, object : V2TIMCallback {
                                    override fun onSuccess() {
                                        ToastUtils.showLong("修改成功")
                                        // Reads the text from the dialog binding after the dialog
                                        // was dismissed. The view object still holds the typed
                                        // text.
                                        remark = mBinding.username.text.toString()
                                        mDatabind.userRemark.setText("备注：${remark}")
                                        hideSoftKeyboard(activity)
                                    }

                                    override fun onError(code: Int, desc: String) {
                                        ToastUtils.showLong("修改失败")
                                    }
                                })

                            // Dismisses as soon as the request is issued, without waiting for its
                            // result. Success or failure is reported only by toast.
                            alertDialog.dismiss()

                        }
                    }
                }

            }
        }

        fun addFriend() {

            // The analytics event is recorded before the request, whatever the outcome.
            MobclickAgent.onEvent(context, "imaddfriend")

            // The application carries only the target id.
            val info = V2TIMFriendAddApplication(userId)
            V2TIMManager.getFriendshipManager().addFriend(info, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onSuccess(result: V2TIMFriendOperationResult?) {
                    // Result code 30539 shows "request sent, waiting for verification" and 30516
                    // shows "refuses all friend requests". Any other non-zero code is reported
                    // as a failure; code 0 or a null result is reported as added.
                    if (result != null && result.resultCode == 30539) {
                        ToastUtils.showLong("已发送请求，等待对方验证")
                    } else if (result != null && result.resultCode == 30516) {
                        ToastUtils.showLong("对方拒绝任何人添加好友")
                    } else if (result != null && result.resultCode != 0) {
                        ToastUtils.showLong("添加好友失败")
                    } else {
                        ToastUtils.showLong("成功添加好友")
                        // Of all the outcomes, only the success branch leaves the page.
                        nav().navigateUp()
                    }
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtils.showLong("添加好友失败")
                }
            })
        }

        fun deleteFriend() {
            // Deletion runs only on the confirm button and removes the relation in both
            // directions.
            showMessage(
                message = "确定删除好友吗？",
                positiveButtonText = "确认",
                positiveAction = {
                    V2TIMManager.getFriendshipManager()
                        .deleteFromFriendList(listOf(userId), V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH, object : V2TIMValueCallback<MutableList<V2TIMFriendOperationResult>> {
                            override fun onSuccess(value: MutableList<V2TIMFriendOperationResult>?) {
                                ToastUtils.showLong("删除好友成功")

                                // The per-id results in the returned list are not read. Any
                                // successful callback shows the success toast and leaves the page.
                                nav().navigateUp()
                            }

                            override fun onError(code: Int, desc: String) {
                                ToastUtils.showLong("删除好友失败")
                            }
                        })
                }, negativeButtonText = "取消"
            )
        }

        fun sendMessage() {

            // An empty nickname is replaced by the user id. For example, a user "u42" with
            // nickname "" is opened as "u42".
            var nickName = userInfo?.nickName
            if (nickName == "") {
                nickName = userId
            }

            //构造消息发送界面
            eventViewModel.getFriendConversationEvent.value = ImFriendConversationBean(
                userId, nickName, 1
            )
            // 会话参数设定，1：单聊
            Global.conversationType = 1
            // These shared fields give the conversation screen its target: type 1 for a one-to-one
            // chat, plus id, name and an entry flag. They are set before navigating.
            Global.counversationsId = userId!!
            Global.counvesationsName = nickName!!
            Global.inToConversation=true

            // Passes the same target as bundle arguments, with type as the string "1" rather than
            // an int.
            nav().navigateAction(
                R.id.action_to_conversationFragment, bundleOf(
                    "type" to "1",
                    "userID" to userId,
                    "name" to nickName)
            )

        }

    }

    /**
     * Adds nothing to the base behaviour. All loading starts from initView.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()

    }
}
