/*
 * Deletes one point of interest: the record is deleted according to is_locate, then the marker is
 * removed through MapInterestController and the interestInfo panel is hidden.
 */
package com.welrivia.app.ui.fragment.home

import android.view.View
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.data.model.bean.map.MapDataEventBean

class InterestDeleteAction(
    private val bean: MapDataEventBean,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // Non-locate ids go through the fragment's view model, locate ids through
        // MapLocateInterestDataController.
        if (!bean.is_locate) {
            fragment.requestInterestViewModel.deleteInterest(bean.id.toInt())
        } else {
            MapLocateInterestDataController.deleteLocateInterest(bean.id.toInt())
        }
        MapInterestController.removeInterest(bean.id.toInt())
        fragment.mDatabind.interestInfo.root.visibility = View.GONE
    }
}
