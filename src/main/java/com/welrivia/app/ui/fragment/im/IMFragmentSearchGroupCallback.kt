/*
 * Handles a group search result: shows a not-found toast on error, missing info or an empty name,
 * and otherwise navigates to the group detail screen with the group's ID and name.
 */
package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class IMFragmentSearchGroupCallback(private val fragment: IMFragment) : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    override fun onSuccess(groups: List<V2TIMGroupInfoResult>?) {
        // Only the first result is used, and get(0) throws if the list is non-null but empty.
        val group = groups?.get(0)?.groupInfo
        if (group == null) {
            ToastUtils.showLong("未搜索到小队")
        } else {
            // An empty name is handled the same as no result.
            if (group.groupName == "") ToastUtils.showLong("未搜索到小队")
            else {
                fragment.nav().navigateAction(
                    R.id.action_to_imGroupDetailFragment,
                    Bundle().apply {
                        putString("groupID", group.groupID)
                        putString("name", group.groupName)
                    }
                )
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("未搜索到小队")
    }
}
