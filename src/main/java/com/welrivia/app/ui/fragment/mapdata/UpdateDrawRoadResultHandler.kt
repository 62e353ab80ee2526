/*
 * Handles a view model update result: on success it posts the map data reload event, otherwise it
 * toasts the returned error message.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

internal object UpdateDrawRoadResultHandler : (UpdateUiState<Any>) -> Unit {
    override fun invoke(it: UpdateUiState<Any>) {
        if (it.isSuccess) eventViewModel.initMapDrawRoadDataEvent.value = true
        else ToastUtils.showLong(it.errorMsg)
    }
}
