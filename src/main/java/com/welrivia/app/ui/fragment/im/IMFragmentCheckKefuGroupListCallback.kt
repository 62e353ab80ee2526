/*
 * Second step of the join chain: for each returned group-info result, asks the IM SDK to join
 * adminGroupList[0] and hands that result to IMFragmentCheckKefuJoinCallback.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class IMFragmentCheckKefuGroupListCallback(private val adminGroupList: List<String>) : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {

    override fun onSuccess(groups: List<V2TIMGroupInfoResult>?) {
        groups?.forEach {
            // The same first admin group is joined once per result, always with the same request
            // message.
            V2TIMManager.getInstance().joinGroup(adminGroupList[0], "申请加入小队", IMFragmentCheckKefuJoinCallback(it))
        }
    }

    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("加入官方小队失败!")
    }

}
