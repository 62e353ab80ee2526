package com.welrivia.app.ui.fragment.home

import android.view.View
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController

internal class DrawRoadDeleteAction(
    private val fragment: HomeFragment,
) :
    Function0<Unit> {
    override fun invoke() {
        // The selected road must be non-null and have a numeric id, or this throws.
        if (fragment.editorDrawRoadWithLabel!!.is_locate) {
            //通过本地定位服务删除标绘线路
            MapLocateDrawRoadDataController.deleteLocateDrawRoad(
                Integer.parseInt(fragment.editorDrawRoadWithLabel!!.id)
            )
        } else {
            //通过网络请求删除标绘线路
            fragment.requestDrawRoadViewModel.deleteDrawRoad(
                Integer.parseInt(fragment.editorDrawRoadWithLabel!!.id)
            )
        }
        // The road is removed from the map on both the local and the network path.
        MapDrawRoadController.removeDrawRoad(fragment.editorDrawRoadWithLabel!!)
        fragment.mDatabind.drawroadInfo.root.visibility = View.GONE
    }
}
