/*
 * Revokes a sent message from the menu. It hides the menu, then blocks revokes older than two
 * minutes unless the current user id matches Global.groupOwner, then asks the SDK to revoke.
 * RevokeMessageCallback reports any error.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

class RevokeMessageAction(
    private val fragment: ConversationFragment,
    private val message: V2TIMMessage,
) : (() -> Unit) {
    override fun invoke() {
        fragment.hideMessageMenu()
        //时间戳是秒单位
        if (message.timestamp * 1000 < DatetimeUtil.now.time - 120000) {
            // For example, a message stamped 150 s ago is 150000 ms old, which is past 120000, so
            // anyone but the owner is stopped here with a toast.
            if (CacheUtil.user?.id.toString() != Global.groupOwner) {
                ToastUtils.showLong("超过两分钟无法撤回")
                return
            }
        }
        V2TIMManager.getMessageManager().revokeMessage(message, RevokeMessageCallback())
    }
}
