/*
 * Shows the details of one Tencent IM group and lets its owner edit the name, introduction, avatar
 * and join option, or dismiss the group. initView reads the group id and title from the arguments
 * and subscribes to the join-type event. lazyLoadData then fetches the group, stores it in
 * groupInfo and sets inOwner by comparing the owner with the cached user id, which decides which
 * edit rows are visible. It also queries the user's membership and the owner's profile. The
 * ProxyClick handlers, and the avatar path through onActivityResult and changeGroupAvatar, all
 * read and mutate that same groupInfo, so they rely on the fetch having succeeded first.
 */
package com.welrivia.app.ui.fragment.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.AlertChangeGroupNameBinding
import com.welrivia.app.databinding.FragmentImGroupDetailBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.ChangeGroupJoinType
import com.welrivia.app.viewmodel.request.RequestIMViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent
import com.yuyh.library.imgsel.ISNav
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import okhttp3.RequestBody

/**
 * The base class is given BaseViewModel with the data-binding class; the binding is reached
 * through mDatabind, which every handler below force-unwraps.
 */
class IMGroupDetailFragment : BaseFragment<BaseViewModel, FragmentImGroupDetailBinding>() {

    /**
     * Filled from the "groupID" argument in initView; it keys the group fetch, the membership
     * query and the member-list navigation.
     */
    private var groupId: String=""
    /**
     * Null until getGroupsInfo succeeds. Every edit writes into this one object and sends the
     * whole object back through setGroupInfo, so a field changed for one edit is carried along
     * with every later update.
     */
    var groupInfo: V2TIMGroupInfo?=null
    /**
     * One popup instance is kept for the fragment's lifetime and reused each time
     * editorGroupJoinType shows it.
     */
    private val changeGroupJoinType =
        ChangeGroupJoinType()

    /**
     * True only when the fetched owner matches the cached user id as a string; it hides the edit
     * rows, blocks choiceGroupAvatar and keeps the quit button hidden for the owner.
     */
    var inOwner: Boolean= false
    private val requestIMViewModel: RequestIMViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is tinted with the primary colour and fitsSystemWindows is set, so the
        // content is laid out below the bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The layout's click variable receives a ProxyClick, which is how the XML click bindings
        // reach the handler methods below.
        mDatabind!!.click = ProxyClick()
        val bandle = arguments
        if (bandle != null) {
           // If the key is missing, getString returns null and toString turns it into the text
           // "null" rather than an empty id.
           groupId = bandle.getString("groupID").toString()
            // The "name" argument becomes the toolbar title; the !! means a missing name throws
            // here, and the close action pops back one destination.
            mDatabind!!.includeToolbar.toolbar.initClose(bandle.getString("name")!!) {
                nav().navigateUp()

            }
        }
        // The event's integers are mapped to the same three labels that lazyLoadData derives from
        // the SDK constants, so 0, 1 and 2 line up with forbid, verify and free join. Values
        // outside these leave the label unchanged but are still written.
        eventViewModel.joinTypeEvent.observeInFragment(this,{
            when (it) {
                0 -> {
                    mDatabind!!.joinType.text = "禁止任何人加入"
                }
                2 -> {
                    mDatabind!!.joinType.text = "自由加入"
                }
                1 -> {
                    mDatabind!!.joinType.text = "需要验证"
                }
            }
            // The value is written into the cached groupInfo and the whole object is pushed, so
            // the request also carries any other field that was changed locally earlier.
            groupInfo?.groupAddOpt = (it)
            V2TIMManager.getGroupManager().setGroupInfo(groupInfo, object : V2TIMCallback {
                override fun onSuccess() {
                    ToastUtils.showLong("修改成功")

                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtils.showLong("修改失败")
                }

            })
        })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // getGroupsInfo takes a list, so the single id is wrapped in a one-element list.
        val ids:MutableList<String> = mutableListOf()
        ids.add(groupId)
        V2TIMManager.getGroupManager().getGroupsInfo(
            ids,
            object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onError(code: Int, desc: String?) {
                    ToastUtils.showLong("获取小队信息失败")
                }

                override fun onSuccess(data: List<V2TIMGroupInfoResult>?) {
                    // Only the first result is used; a null list leads to the failure toast below,
                    // while an empty non-null list makes get(0) throw.
                    groupInfo = data?.get(0)?.groupInfo
                    if (groupInfo!=null){
                        mDatabind!!.groupName.text = groupInfo!!.groupName
                        mDatabind!!.groupId.text = groupInfo!!.groupID
                        // With no cached user, the id becomes the text "null", which never matches
                        // an owner, so the screen falls into the non-owner layout.
                        if (groupInfo!!.owner != CacheUtil.getUser()?.id.toString()) {
                            inOwner = false
                            mDatabind!!.changeGroupName.visibility = View.GONE
                            mDatabind!!.changeGroupIntroduction.visibility = View.GONE
                            mDatabind!!.changeGroupJoinType.visibility = View.GONE
                            mDatabind!!.dismissGroup.visibility = View.GONE
                        } else {
                            inOwner = true
                            mDatabind!!.changeGroupName.visibility = View.VISIBLE
                            mDatabind!!.changeGroupJoinType.visibility = View.VISIBLE
                            mDatabind!!.changeGroupIntroduction.visibility = View.VISIBLE
                            mDatabind!!.dismissGroup.visibility = View.VISIBLE
                        }
                        val searchParam = V2TIMGroupMemberSearchParam()
                        searchParam.groupIDList= (mutableListOf(groupInfo!!.groupID))
                        searchParam.keywordList= (mutableListOf(CacheUtil.getUser()?.id.toString()))
                        searchParam.setSearchMemberUserID(true)
                        // This asks for the current user's own member record. A non-empty answer
                        // means the user is a member, so join is hidden and messaging is shown,
                        // with quit shown only for non-owners. An empty answer or an error gives
                        // the non-member layout.
                        V2TIMManager.getGroupManager().getGroupMembersInfo(
                            groupId,
                            mutableListOf(CacheUtil.getUser()?.id.toString()),
                            object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                                override fun onSuccess(memberInfoResult: List<V2TIMGroupMemberFullInfo>?) {
                                    if (memberInfoResult != null && memberInfoResult.size > 0) {
                                        mDatabind!!.addGroup.visibility = View.GONE
                                        mDatabind!!.sendMessage.visibility = View.VISIBLE
                                        // inOwner was set before this request started, so the
                                        // owner check here sees the current value.
                                        if (!inOwner) {
                                            mDatabind!!.quitGroup.visibility = View.VISIBLE
                                        }
                                    } else {
                                        mDatabind!!.addGroup.visibility = View.VISIBLE
                                        mDatabind!!.sendMessage.visibility = View.GONE
                                        mDatabind!!.quitGroup.visibility = View.GONE
                                    }
                                }

                                override fun onError(code: Int, desc: String?) {
                                    mDatabind!!.addGroup.visibility = View.VISIBLE
                                    mDatabind!!.sendMessage.visibility = View.GONE
                                    mDatabind!!.quitGroup.visibility = View.GONE
                                }
                            },
                        )

                        // createTime is scaled by 1000 before formatting, treating it as seconds
                        // and formatDate's input as milliseconds; for example 1,600,000,000 s
                        // becomes 1,600,000,000,000 ms.
                        mDatabind!!.createTime.text =(DatetimeUtil.formatDate((groupInfo!!.createTime*1000).toLong(), DatetimeUtil.DATE_PATTERN_SS))
                        // An empty introduction shows a placeholder text instead of a blank row.
                        if (groupInfo!!.introduction == "") {
                            mDatabind!!.groupDes.text = "暂无"
                        } else {
                            mDatabind!!.groupDes.text = groupInfo!!.introduction

                        }
                        // An empty faceUrl skips the load and leaves whatever image the layout
                        // already shows; context is checked because the callback can arrive after
                        // the fragment is detached.
                        if (groupInfo!!.faceUrl != "") {
                            this@IMGroupDetailFragment.context?.let {
                                Glide.with(it).load(groupInfo!!.faceUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade(500))
                                    .into(mDatabind!!.groupAvatar)
                            }
                        }
                        // Any other groupAddOpt value leaves the join-type label unchanged.
                        if (groupInfo!!.groupAddOpt==V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID){
                            mDatabind!!.joinType.text = "禁止任何人加入"
                        }else if (groupInfo!!.groupAddOpt==V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY){
                            mDatabind!!.joinType.text = "自由加入"
                        }else if (groupInfo!!.groupAddOpt==V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH){
                            mDatabind!!.joinType.text = "需要验证"
                        }
                        // The owner's profile is fetched only for its avatar. If it has a
                        // non-empty faceUrl that is loaded, otherwise the ic_user drawable is
                        // shown. An error is ignored and leaves the view as it was.
                        V2TIMManager.getInstance().getUsersInfo(
                            listOf(groupInfo!!.owner),
                            object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                                override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
                                    // An empty non-null result list makes get(0) throw here rather
                                    // than reaching the fallback branch.
                                    val info = v2TIMUserFullInfos?.get(0)
                                    if (info!=null&&info.faceUrl != "") {
                                        this@IMGroupDetailFragment.context?.let {
                                            Glide.with(it).load(info!!.faceUrl)
                                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                                .into(mDatabind!!.ownerFaceUrl)
                                        }
                                    }else{
                                        this@IMGroupDetailFragment.context?.let {
                                            Glide.with(it).load(R.drawable.ic_user)
                                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                                .into(mDatabind!!.ownerFaceUrl)
                                        }
                                    }
                                }

                                override fun onError(code: Int, desc: String?) {}
                            },
                        )
                    } else {
                        ToastUtils.showLong("获取小队信息失败")
                    }

                }

            },
        )
    }
    /**
     * An inner class, so every handler reads the fragment's groupInfo, groupId and inOwner
     * directly at the moment it is clicked.
     */
    inner class ProxyClick {
        fun choiceGroupAvatar() {
            // Non-owners get no response at all, since the avatar view stays clickable for them.
            if (!inOwner){
                return
            }

            // Both CAMERA and READ_MEDIA_IMAGES must already be granted before the picker opens.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.CAMERA,
                    Permission.READ_MEDIA_IMAGES,
                )
            ) {
                // The image loader is set each time before the picker opens, so the list activity
                // renders thumbnails through Glide.
                ISNav.getInstance().init { context, path, imageView ->
                    Glide.with(context).load(path).into(imageView)
                }
                // The request code 4444 is the one onActivityResult matches to hand the chosen
                // path to changeGroupAvatar.
                ISNav.getInstance().toListActivity(
                    this@IMGroupDetailFragment,
                    PhotoUtil.initConfigAvatar(),
                    4444
                )
            } else {
                // Only CAMERA is requested here. When it is granted the method calls itself again,
                // so the full two-permission check runs once more before the picker can open.
                val permissionFragment = PermissionFragment()
                permissionFragment.setNeedPermission(Permission.CAMERA) {
                    if (it) {
                        choiceGroupAvatar()
                    }
                }
                if (!permissionFragment.isAdded) {
                    permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                }
            }
        }
        /**
         * Sends a join request with a fixed message; on success the toast is chosen from the
         * cached groupAddOpt, and only the free-join case leaves the screen.
         */
        fun addGroup() {
            MobclickAgent.onEvent(this@IMGroupDetailFragment.context, "imaddteam");
            V2TIMManager.getInstance().joinGroup(
                groupInfo?.groupID,
                "申请加入小队",
                object : V2TIMCallback {
                    override fun onSuccess() {
                        // groupInfo is force-unwrapped here, so this callback assumes lazyLoadData
                        // succeeded; a groupAddOpt other than 0, 1 or 2 shows no toast.
                        if (groupInfo!!.groupAddOpt == 0) {
                            ToastUtils.showLong("小队禁止任何人加入")
                        } else if (groupInfo!!.groupAddOpt == 2) {
                            ToastUtils.showLong("成功加入小队")
                            nav().navigateUp()
                        } else if (groupInfo!!.groupAddOpt == 1) {
                            ToastUtils.showLong("已发送申请，等待验证")
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        ToastUtils.showLong("加入小队失败" + desc)
                    }
                }
            )
        }

        /**
         * The dismiss request is sent only from the dialog's positive action; success pops back
         * because the group no longer exists, and failure stays on the screen.
         */
        fun dismissGroup() {
            showMessage(
                message = "确定解散小队吗？",
                positiveButtonText = "确认",
                positiveAction = {
                    V2TIMManager.getInstance().dismissGroup(groupInfo?.groupID,
                        object : V2TIMCallback {
                            override fun onSuccess() {
                                ToastUtils.showLong("解散小队成功")
                                nav().navigateUp()
                            }

                            override fun onError(code: Int, desc: String?) {
                                ToastUtils.showLong("解散小队失败")
                            }

                        }
                    )
                },
                negativeButtonText = "取消"
            )

        }

        /**
         * Same confirm-then-call flow as dismissGroup but for leaving the group; the button is
         * only shown to members who are not the owner.
         */
        fun quitGroup() {
            showMessage(
                message = "确定退出小队吗？",
                positiveButtonText = "确认",
                positiveAction = {
                    V2TIMManager.getInstance().quitGroup(groupInfo?.groupID,
                        object : V2TIMCallback {
                            override fun onSuccess() {
                                ToastUtils.showLong("退出小队成功")
                                nav().navigateUp()

                            }

                            override fun onError(code: Int, desc: String?) {
                                ToastUtils.showLong("退出小队失败")
                            }

                        },)
                },
                negativeButtonText = "取消"
            )
        }

        /**
         * Sets the Global conversation fields before navigating, with type 2 both there and in the
         * "type" argument. The !! on the id and the name throws if groupInfo was never loaded or
         * has no name.
         */
        fun sendMessage() {
            val name = groupInfo?.groupName
            Global.conversationType = 2
            Global.counversationsId = groupInfo?.groupID!!
            Global.counvesationsName = name!!
            Global.inToConversation = true
            nav().navigateAction(R.id.action_to_conversationFragment, Bundle().apply {
                putString("type", "2")
                putString("groupID", this@IMGroupDetailFragment.groupInfo?.groupID)
                putString("name", name)
            })
        }

        /**
         * The group id comes from the fragment arguments rather than groupInfo, but the owner
         * comes from groupInfo, so this throws if the fetch did not succeed.
         */
        fun toGroupMemberList() {
            nav().navigateAction(
                R.id.action_to_groupMemberListFragment,
                Bundle().apply {
                    putString(
                        "groupID",
                        groupId,
                    )
                    putString("owner", groupInfo!!.owner)
                },
            )
        }

        fun editorGroupJoinType() {
            changeGroupJoinType.show(childFragmentManager, "Change_Group_Join_Type")
        }


        /**
         * Opens a non-cancelable dialog prefilled with the current introduction. Empty or
         * unchanged text is rejected with a toast; otherwise the cached groupInfo is updated and
         * pushed, and the label changes only when the call succeeds.
         */
        fun editorGroupIntroduction() {
            val alertDialogBinding = AlertChangeGroupNameBinding.inflate(layoutInflater)
            alertDialogBinding.usernameLayout.hint= "请输入小队简介"
            alertDialogBinding.username.setText(groupInfo?.introduction)
            this@IMGroupDetailFragment.context?.let {
                val dialog =
                    AlertDialog.Builder(it)
                        .setTitle("修改小队简介")
                        .setView(alertDialogBinding.root)
                        .setCancelable(false)
                        .create()
                dialog.show()
                // The dismiss listener hides the soft keyboard whichever button closed the dialog.
                dialog.setOnDismissListener {
                    hideAlertDailogSoftKeyboard(
                        this@IMGroupDetailFragment.activity,
                    )
                }
                alertDialogBinding.cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }
                alertDialogBinding.confirmChangeBtn.setOnClickListener {
                    if (alertDialogBinding.username.text != null && alertDialogBinding.username.text!!.isEmpty()) {
                        ToastUtils.showShort("请输入小队简介")
                    } else {
                        if (alertDialogBinding.username.text.toString() == groupInfo?.introduction) {
                            ToastUtils.showShort("小队简介没变化")
                        } else {
                            // The cached introduction is replaced before the request, so the local
                            // copy keeps the new text even if the request fails.
                            groupInfo?.introduction =
                                alertDialogBinding.username.text.toString()
                            V2TIMManager.getGroupManager().setGroupInfo(
                                groupInfo,
                                object : V2TIMCallback {
                                    override fun onSuccess() {
                                        ToastUtils.showLong("修改成功")
                                        mDatabind!!
                                            .groupDes.text =
                                            alertDialogBinding.username.text.toString()
                                    }

                                    override fun onError(code: Int, desc: String?) {
                                        ToastUtils.showLong("修改失败")
                                    }

                                }
                            )
                            // The dialog closes right after the request is sent, without waiting
                            // for the result; the success callback still reads the text from the
                            // same binding.
                            dialog.dismiss()
                        }
                    }
                }

            }
        }

        /**
         * Same dialog flow as editorGroupIntroduction, but prefilled from the displayed name
         * label; on success it also renames the toolbar and publishes the group to other screens.
         */
        fun editorGroupName() {
            val alertDialogBinding = AlertChangeGroupNameBinding.inflate(layoutInflater)
            alertDialogBinding.usernameLayout.hint= "请输入小队名称"
            alertDialogBinding.username.setText(mDatabind!!.groupName.text)
            this@IMGroupDetailFragment.context?.let {
                val dialog =
                    AlertDialog.Builder(it)
                        .setTitle("修改小队名称")
                        .setView(alertDialogBinding.root)
                        .setCancelable(false)
                        .create()
                dialog.show()
                dialog.setOnDismissListener {
                    hideAlertDailogSoftKeyboard(
                        this@IMGroupDetailFragment.activity,
                    )
                }
                alertDialogBinding.cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }
                alertDialogBinding.confirmChangeBtn.setOnClickListener {
                    if (alertDialogBinding.username.text != null && alertDialogBinding.username.text!!.isEmpty()) {
                        ToastUtils.showShort("请输入小队名称")
                    } else {
                        if (alertDialogBinding.username.text.toString() == groupInfo?.groupName) {
                            ToastUtils.showShort("小队名称没变化")
                        } else {
                            // The cached groupInfo is changed before the call and is reverted
                            // on error.
                            val oldGroupName = groupInfo?.groupName
                            // The new name is written before the request because setGroupInfo
                            // sends the cached object; oldGroupName lets onError restore it.
                            groupInfo?.groupName = alertDialogBinding.username.text.toString()
                            V2TIMManager.getGroupManager().setGroupInfo(
                                groupInfo,
                                object : V2TIMCallback {
                                    override fun onSuccess() {
                                        // The updated groupInfo is posted on imGetGroupListEvent
                                        // so observers of that event receive the renamed group.
                                        eventViewModel.imGetGroupListEvent.value = (groupInfo)
                                        ToastUtils.showLong("修改成功")
                                        mDatabind!!.includeToolbar.toolbar.title = alertDialogBinding.username.text.toString()
                                        mDatabind!!.groupName.text =
                                            alertDialogBinding.username.text.toString()
                                    }

                                    override fun onError(code: Int, desc: String?) {
                                        groupInfo?.groupName = oldGroupName
                                        ToastUtils.showLong("修改失败")
                                    }

                                },
                            )
                            dialog.dismiss()
                        }
                    }
                }

            }
        }
    }

    private var requestBody: RequestBody? = null

    /**
     * Uploads the picked file to OSS under the "groupavatar" key. An empty url in the callback is
     * treated as failure; otherwise faceUrl is set on the cached group, pushed, and on success the
     * new image is loaded into the avatar view.
     */
    private fun changeGroupAvatar(path: String) {

        val file = File(path)
        OssUtil.uploadImgToOss(arrayListOf(file.absolutePath),"groupavatar") { url ->
            if (url != "") {
                // faceUrl is assigned before setGroupInfo because the whole cached object is sent,
                // and it is not restored if the request fails.
                groupInfo?.faceUrl = (url)
                V2TIMManager.getGroupManager().setGroupInfo(
                    groupInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            ToastUtils.showLong("修改成功")
                            this@IMGroupDetailFragment.context?.let {
                                Glide.with(it)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade(500))
                                    .into(mDatabind!!.groupAvatar)
                            }
                        }

                        override fun onError(code: Int, desc: String?) {
                            ToastUtils.showLong("修改失败")
                        }

                    }
                )
            } else {
                ToastUtils.showLong("修改失败")
            }
        }

    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the picker's request code 4444 that ended with RESULT_OK are handled.
        if (requestCode == 4444 && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra("result")?.let {
                // Only the first path in the "result" list is used; an empty list makes it[0]
                // throw.
                changeGroupAvatar(it[0])
            }
        }

    }
}
