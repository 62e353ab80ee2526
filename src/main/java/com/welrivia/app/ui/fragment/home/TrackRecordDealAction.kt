/*
 * Function object that hands a list of track records unchanged to
 * MapTrackRecordController.dealTrackRecordData.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean

object TrackRecordDealAction : (ArrayList<TrackRecordDataBean>) -> Unit {
    override fun invoke(bean: ArrayList<TrackRecordDataBean>) {
        MapTrackRecordController.dealTrackRecordData(bean)
    }
}
