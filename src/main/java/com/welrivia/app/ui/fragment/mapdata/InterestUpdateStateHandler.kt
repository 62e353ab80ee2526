/*
 * Observer of an interest update result: on success it flags the map to reload interest data,
 * otherwise it shows the error message as a toast.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object InterestUpdateStateHandler : Function1<UpdateUiState<Any>, Unit> {
  override fun invoke(it: UpdateUiState<Any>) {
    if (it.isSuccess) {
        eventViewModel.initMapInterestDataEvent.value = true
    } else {
        ToastUtils.showLong(it.errorMsg)
    }
  }
}
