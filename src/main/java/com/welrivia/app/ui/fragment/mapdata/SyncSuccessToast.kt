/*
 * Singleton handler that ignores its Boolean argument and only shows a toast.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils

object SyncSuccessToast : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        ToastUtils.showLong("同步成功")
    }
}
