/*
 * On a successful track record result, passes the record to
 * MapTrackRecordController.flyToNetTrackRecord; a failed result does nothing.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object NetTrackRecordFlyAction : (UpdateUiState<TrackRecordDataBean>) -> Unit {
    override fun invoke(data: UpdateUiState<TrackRecordDataBean>) {
        if (data.isSuccess) {
            // The !! throws if a successful state has null data.
            MapTrackRecordController.flyToNetTrackRecord(data.data!!)
        }
    }
}
