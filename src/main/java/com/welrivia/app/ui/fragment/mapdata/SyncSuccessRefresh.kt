/*
 * Sync-result handler that ignores its Boolean, sets initMapCollectionDataEvent, reloads the
 * fragment with setData and shows a toast.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel

class SyncSuccessRefresh(private val fragment: LeftManageCollectionFragment) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        eventViewModel.initMapCollectionDataEvent.value = true
        fragment.setData()
        ToastUtils.showLong("同步成功")
    }
}
