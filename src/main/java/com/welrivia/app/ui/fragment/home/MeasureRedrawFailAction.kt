/*
 * Acts on a measurement redraw result only on failure, showing a long toast and calling
 * MapMeasureController.qiutDrag; success is ignored.
 */
package com.welrivia.app.ui.fragment.home

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapMeasureController
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object MeasureRedrawFailAction : (UpdateUiState<Any>) -> Unit {
    override fun invoke(state: UpdateUiState<Any>) {
        if (!state.isSuccess) {
            ToastUtils.showLong("重绘失败")
            MapMeasureController.qiutDrag()
        }
    }
}
