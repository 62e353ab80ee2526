package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.MapInterestAndTypeListBean
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

internal object InterestDataAction :
    Function1<UpdateUiState<MapInterestAndTypeListBean>, Unit> {
    override fun invoke(it: UpdateUiState<MapInterestAndTypeListBean>) {
        // A successful result must carry non-null data; the type list is cached before interests
        // are handled.
        if (it.isSuccess) {
            CacheUtil.setInterestTypeData(it.data!!.type_list)
            MapInterestController.dealInterestData(it.data!!.interest_list, true)

        } else {
            // On failure all interests are removed from the map.
            MapInterestController.removeAllInterest()
        }
    }
}
