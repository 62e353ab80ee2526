/*
 * Handles the result of a measure update request: success signals the map measure data to reload,
 * and failure shows the state's error message as a toast.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

internal object MeasureUpdateStateHandler : (UpdateUiState<Any>) -> Unit {
    override fun invoke(state: UpdateUiState<Any>) {
        if (state.isSuccess) {
            eventViewModel.initMapMeasureDataEvent.value = true
        } else {
            ToastUtils.showLong(state.errorMsg)
        }
    }
}
