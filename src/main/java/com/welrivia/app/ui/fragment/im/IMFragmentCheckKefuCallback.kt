/*
 * First step of a join chain: checks whether any joined group is in adminGroupList, and if none
 * is, fetches the first admin group's info for IMFragmentCheckKefuGroupListCallback.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.jvm.internal.Ref

class IMFragmentCheckKefuCallback(private val adminGroupList: List<String>, private val isHasJoinAdminGroup: Ref.BooleanRef) : V2TIMValueCallback<List<V2TIMGroupInfo>> {

    override fun onSuccess(groups: List<V2TIMGroupInfo>?) {
        groups?.forEach { group ->
            for (id in adminGroupList) {
                if (id == group.groupID) {
                    isHasJoinAdminGroup.element = true
                    ToastUtils.showShort("您已经加入过官方小队！")
                    // The break leaves only the inner loop, so each further matching joined group
                    // shows another toast.
                    break
                }
            }
        }
        if (!isHasJoinAdminGroup.element) {
            // adminGroupList[0] throws if adminGroupList is empty.
            V2TIMManager.getGroupManager().getGroupsInfo(arrayListOf(adminGroupList[0]), IMFragmentCheckKefuGroupListCallback(adminGroupList))
        }
    }

    override fun onError(code: Int, desc: String?) {
        ToastUtils.showShort("加入官方小队失败!")
    }

}
