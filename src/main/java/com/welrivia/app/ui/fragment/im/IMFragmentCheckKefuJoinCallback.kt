/*
 * Final step of the join chain: after a successful join request, shows a toast chosen by the
 * group's add option, read from the info fetched earlier rather than from the join reply.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult

class IMFragmentCheckKefuJoinCallback(private val group: V2TIMGroupInfoResult) : V2TIMCallback {

    override fun onSuccess() {
        // Throws a NullPointerException if the earlier lookup returned no group info.
        val groupInfo = group.groupInfo!!
        val joinStatus = groupInfo.groupAddOpt

        // 0: nobody may join, 1: request needs approval, 2: anyone may join
        when (joinStatus) {
            // Any other value matches no branch, so no toast is shown.
            0 -> {
                ToastUtils.showLong("小队禁止任何人加入")
            }

            1 -> {
                ToastUtils.showLong("已发送申请，等待验证")
            }

            2 -> {
                ToastUtils.showLong("成功加入官方小队")
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("加入官方小队失败!")
    }
}
