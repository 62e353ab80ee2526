/*
 * Applies a measurement list result: a successful, non-null list goes to dealMeasureData, while a
 * failure or a null list both lead to removeAllNetMeasure.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object MeasureDataAction : (UpdateUiState<ArrayList<MapMeasureListBean>>) -> Unit {
    override fun invoke(state: UpdateUiState<ArrayList<MapMeasureListBean>>) {
        if (state.isSuccess) {
            if (state.data != null) {
                // The second argument is always true from this caller.
                MapMeasureController.dealMeasureData(state.data!!, true)
            } else {
                MapMeasureController.removeAllNetMeasure()
            }
        } else {
            MapMeasureController.removeAllNetMeasure()
        }
    }
}
