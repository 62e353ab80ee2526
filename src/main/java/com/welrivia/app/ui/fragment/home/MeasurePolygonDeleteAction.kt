package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.data.model.bean.map.MapDataEventBean

internal class MeasurePolygonDeleteAction(
    private val bean: MapDataEventBean,
    private val fragment: HomeFragment,
) :
    Function0<Unit> {
    override fun invoke() {
        // The bean id must be numeric; parseInt throws otherwise.
        if (bean.is_locate) {
            MapLocateMeasureDataController.deleteLocateMeasure(Integer.parseInt(bean.id))
        } else {
            fragment.requestMeasureViewModel.deleteMeasure(Integer.parseInt(bean.id))
        }
        // The polygon is removed from the map on both the local and network paths.
        MapMeasureController.removeMeasurePolygon(bean)

    }
}
