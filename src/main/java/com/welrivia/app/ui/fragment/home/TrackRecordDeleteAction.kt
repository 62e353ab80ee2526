/*
 * Deletes one track record: locate records are deleted by MapTrackRecordController, other ids
 * through the fragment's view model, then removeTrackRecord runs with the id and is_locate.
 */
package com.welrivia.app.ui.fragment.home

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.data.model.bean.map.MapDataEventBean

class TrackRecordDeleteAction(
    private val bean: MapDataEventBean,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        if (bean.is_locate) {
            MapTrackRecordController.deleteTrackRecord(bean.id.toInt())
            // Only the locate branch shows a toast here.
            ToastUtils.showShort("删除成功!")
        } else {
            fragment.requestTrackRecordViewModel.deleteTrackRecordById(bean.id.toInt())
        }
        MapTrackRecordController.removeTrackRecord(bean.id.toInt(), bean.is_locate)
    }
}
