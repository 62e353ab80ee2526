/*
 * Adds a newly created measurement through MapMeasureController once the request succeeds; failed
 * results are ignored.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object MeasureAddAction : (UpdateUiState<MapMeasureListBean>) -> Unit {
    override fun invoke(state: UpdateUiState<MapMeasureListBean>) {
        if (state.isSuccess) {
            val data = state.data!!
            // Sets is_measure before handing the bean over, so addNewMeasure receives it already
            // flagged.
            data.is_measure = true
            MapMeasureController.addNewMeasure(data)
        }
    }
}
