package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

internal object DrawRoadDataAction :
    Function1<UpdateUiState<ArrayList<MapDataDrawRoadListBean>>, Unit> {
    override fun invoke(it: UpdateUiState<ArrayList<MapDataDrawRoadListBean>>) {
        // A successful result must carry non-null data, or this throws.
        if (it.isSuccess) {
            MapDrawRoadController.dealDrawRoadData(it.data!!, true)

        } else {
            // On failure every network road is cleared from the map.
            MapDrawRoadController.removeAllNetDrawRoad()
        }
    }
}
