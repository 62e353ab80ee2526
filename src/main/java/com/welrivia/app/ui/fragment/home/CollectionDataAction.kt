/*
 * Handles a collection list result: on success a non-null list goes to
 * MapCollectionController.dealCollectionData, and on failure removeAllNetCollection is called
 * instead.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.data.model.bean.map.MapDataListBean
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState

object CollectionDataAction : (UpdateUiState<ArrayList<MapDataListBean>>) -> Unit {
    override fun invoke(state: UpdateUiState<ArrayList<MapDataListBean>>) {
        if (state.isSuccess) {
            // A successful state with null data does nothing, unlike a failure.
            state.data?.let {
                MapCollectionController.dealCollectionData(it)
            }
        } else {
            MapCollectionController.removeAllNetCollection()
        }
    }
}
