/*
 * Reports an import result by toast. Only success also sets eventViewModel.updateMapEvent to true,
 * which signals observers of that shared event; failure changes no state.
 */
package com.welrivia.app.ui.fragment.im

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.core.eventViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object ConversationImportResultHandler : ((UpdateUiState<Any>) -> Unit) {
    override fun invoke(state: UpdateUiState<Any>) {
        if (state.isSuccess) {
            ToastUtils.showShort("导入成功!")
            eventViewModel.updateMapEvent.value = true
        } else {
            ToastUtils.showShort("导入失败!")
        }
    }
}
