/*
 * Zero-argument callback that deletes one polygon collection: is_locate picks MapDataController or
 * the fragment's view model, then the polygon is removed from MapCollectionController.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.data.model.bean.map.MapDataEventBean

class PolygonDeleteAction(
    private val bean: MapDataEventBean,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        if (bean.is_locate) {
            MapDataController.deleteLocateCollection(bean.id.toInt())
        } else {
            fragment.requestCollectionViewModel.deleteCollection(bean.id.toInt())
        }
        // Runs after either branch, whichever store held the record.
        MapCollectionController.removePolygonCollection(bean)
    }
}
