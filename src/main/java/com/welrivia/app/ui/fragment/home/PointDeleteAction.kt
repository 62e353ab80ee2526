package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.data.model.bean.map.MapDataEventBean

internal class PointDeleteAction(
    private val bean: MapDataEventBean,
    private val fragment: HomeFragment,
) :
    Function0<Unit> {
    override fun invoke() {
        // The bean id must be numeric; parseInt throws otherwise.
        if (bean.is_locate) {
            MapDataController.deleteLocateCollection(Integer.parseInt(bean.id))
        } else {
            fragment.requestCollectionViewModel.deleteCollection(Integer.parseInt(bean.id))
        }
        // The marker is removed from the map on both the local and network paths.
        MapCollectionController.removeMarkerCollection(bean)

    }
}
