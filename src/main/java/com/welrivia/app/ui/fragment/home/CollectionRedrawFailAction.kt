/*
 * Acts on a redraw result only when it failed, showing a long toast and calling
 * MapCollectionController.qiutDrag; a successful result is ignored.
 */
package com.welrivia.app.ui.fragment.home

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapCollectionController
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object CollectionRedrawFailAction : (UpdateUiState<Any>) -> Unit {
    override fun invoke(state: UpdateUiState<Any>) {
        if (!state.isSuccess) {
            ToastUtils.showLong("重绘失败")
            MapCollectionController.qiutDrag()
        }
    }
}
