/*
 * Collects a group name, an introduction, a join mode, an optional avatar and invited user IDs,
 * then creates a public group through the Tencent IM SDK. Picking an avatar goes through ISNav
 * with request code 5555, and onActivityResult stores the first returned path in faceUrl. The join
 * mode and the invitees arrive through eventViewModel observers set up in initView. createGroup
 * uploads the avatar to OSS first when faceUrl is set, then hands the result to createNewGroup,
 * which builds the group info and member list from this shared state and navigates up on success.
 */
package com.welrivia.app.ui.fragment.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welrivia.app.R
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.databinding.FragmentCreateGroupBinding
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.ChangeGroupJoinType
import com.welrivia.app.viewmodel.request.RequestIMViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent
import com.yuyh.library.imgsel.ISNav
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import java.util.Random

class CreateGroupFragment : BaseFragment<BaseViewModel, FragmentCreateGroupBinding>() {
    private val changeGroupJoinType = ChangeGroupJoinType() //对讨论组加入方式进行设置
    /**
     * Copied into groupAddOpt when the group is built; it starts at 2 and changes only through
     * joinTypeEvent.
     */
    private var JoinType: Int =2 //0禁止任何人加入讨论组，1需要验证，2自由加入
    private val requestIMViewModel:RequestIMViewModel by viewModels()
    /**
     * Replaced whole, not merged, each time inviteToGroupEvent emits, and read only when
     * createNewGroup runs.
     */
    private var inviteList: ArrayList<String> = arrayListOf()
    /**
     * Empty means no avatar was picked; onActivityResult sets it to the local path the picker
     * returned.
     */
    var faceUrl=""
    inner class ProxyClick {
        //拉起相册选择图片
        fun choiceGroupAvatar(){
            // Both permissions must already be granted to open the picker; otherwise the dialog
            // branch runs, and a grant calls this method again so the check repeats.
            if (XXPermissions.isGranted(requireContext(),Permission.CAMERA,Permission.READ_MEDIA_IMAGES)){
                //存在权限的情况
                ISNav.getInstance().init { context, path, imageView ->
                    Glide.with(context!!).load(path).into(imageView)
                }
                // The request code must match the check in onActivityResult, or the picked image
                // is never read back.
                ISNav.getInstance().toListActivity(
                    this@CreateGroupFragment,
                    PhotoUtil.initConfigAvatar(),
                    5555
                )
            }else{
                val permissionFragment = PermissionFragment()
                permissionFragment.setNeedPermission(Permission.CAMERA){
                    if (it){
                        //申请成功时无论单个还是多个权限都触发选择图片逻辑
                        choiceGroupAvatar()
                    }
                }
                if (!permissionFragment.isAdded){
                    permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                }
            }
        }
        //创建群聊
        fun createGroup(){
            // Only the name is required; an empty introduction still goes through.
            if (mDatabind.groupName.text.isEmpty()){
                ToastUtils.showLong("请输入群名称")
            }else{
                if (faceUrl!=""){
                    //获取到头像地址进行创建
                    //图片上传到oss
                    OssUtil.uploadImgToOss(mutableListOf(faceUrl), "groupavatar") {
                        // The upload callback's value becomes the group's faceUrl.
                        createNewGroup(it)
                    }
                }else{

                    createNewGroup("")
                }
            }
        }
        //选择加入类型
        fun changeJoinType(){
            changeGroupJoinType.show(childFragmentManager,"Change_Group_Join_Type")
        }
        //选择好友邀请到群聊
        fun toInvite(){
            nav().navigateAction(R.id.action_to_groupInviteFragment)
        }
    }
    private fun createRandomsGroupId():String{
        var groupId=""
        // Nine digits, each 0 to 9, joined as text, so leading zeros stay, for example
        // "048213907".
        for (x in 1..9)
            groupId += Random().nextInt(10).toString()
        return  groupId
    }
    fun createNewGroup(groupAvatar:String){

        var groupInfo: V2TIMGroupInfo = V2TIMGroupInfo() //创建群组实例
        groupInfo.groupName=mDatabind.groupName.text.toString()
        groupInfo.groupType=V2TIMManager.GROUP_TYPE_PUBLIC
        groupInfo.introduction=mDatabind.groupIntroduction.text.toString()
        // Uses the 0, 1, 2 meanings noted on the JoinType field.
        groupInfo.groupAddOpt=JoinType
        groupInfo.faceUrl=groupAvatar
        // A fresh random ID is drawn on every call, including the retry from onError.
        groupInfo.groupID=createRandomsGroupId()
        var memberList = mutableListOf<V2TIMCreateGroupMemberInfo>()//创建成员实例
        //邀请的成员需要逐个添加
        inviteList.forEach {
            // One member entry per invited ID, in inviteList order; repeated IDs are passed on as
            // given.
            var member = V2TIMCreateGroupMemberInfo() //创建成员实例
            member.userID=it
            memberList.add(member)
        }
        V2TIMManager.getGroupManager().createGroup(groupInfo,memberList,object :V2TIMValueCallback<String>{
            override fun onSuccess(p0: String?) {
                //用户创建成功的操作
                MobclickAgent.onEvent(context,"imcreatteam")
                ToastUtils.showLong("创建成功")
                // Leaves this screen only after the SDK reports success; on failure the user stays
                // to retry.
                nav().navigateUp()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                //错误码10021时以空头像重新创建
                if (errorCode==10021){
                    // The retry rebuilds the group from the current fields, with a new group ID
                    // and no avatar.
                    createNewGroup("")
                }else{
                    // The SDK message is appended directly, so a null message shows as the text
                    // "null".
                    ToastUtils.showLong("创建失败"+errorMsg)

                }

            }
        })
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click=ProxyClick()
        //标题栏
        with(mDatabind.includeToolbar.toolbar){
            initClose("新建小队"){
                nav().navigateUp()
            }
        }

        // JoinType takes any emitted value, but the label changes only for 0, 1 or 2.
        eventViewModel.joinTypeEvent.observeInFragment(this){
            JoinType = it
            if (JoinType==0){
                mDatabind.createGroupJoinType.setText("禁止任何人加入")
            }else if (JoinType==2){
                mDatabind.createGroupJoinType.setText("自由加入")

            }else if (JoinType==1){
                mDatabind.createGroupJoinType.setText("需要验证")

            }
        }
        eventViewModel.inviteToGroupEvent.observeInFragment(this) {
            inviteList = it
            // For example, three selected IDs show "已选择3位小队成员".
            mDatabind.inviteText.text="已选择"+inviteList.size+"位小队成员"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel, another request code or missing data leaves faceUrl as it was.
        if (requestCode==5555&&resultCode==Activity.RESULT_OK&&data!=null){
            //获取到头像
            data.getStringArrayListExtra("result")?.let { path ->
                //获取到头像地址之后显示
                faceUrl = path[0]
                // When the fragment has no context, faceUrl is still set but the preview is not
                // updated.
                context?.let {
                    Glide.with(it).load(faceUrl).transition(DrawableTransitionOptions.withCrossFade(500)).into(mDatabind.createGroupAvatar)
                    // Hides the placeholder mark once the chosen image is loaded into the avatar
                    // view.
                    mDatabind.groupAvatarMark.visibility=View.GONE
                }
            }
        }
    }
}
