/*
 * Handles a user search: on an error or a null or empty list it shows a not-found toast, and
 * otherwise it opens the user detail screen.
 */
package com.welrivia.app.ui.fragment.im

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class IMFragmentSearchUserCallback(private val fragment: IMFragment) : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onError(code: Int, desc: String?) {
        ToastUtils.showLong("未搜索到用户")
    }

    override fun onSuccess(users: List<V2TIMUserFullInfo>?) {
        // Checking for both null and empty keeps the users[0] index below in range.
        if (users != null && users.size > 0) {
            fragment.nav().navigateAction(
                R.id.action_to_imUserDetailFragment,
                Bundle().apply {
                    // Only the first user's ID is passed on, and any further matches are ignored.
                    putString("userID", users[0].userID)
                }
            )
        } else {
            ToastUtils.showLong("未搜索到用户")
        }

    }

}
