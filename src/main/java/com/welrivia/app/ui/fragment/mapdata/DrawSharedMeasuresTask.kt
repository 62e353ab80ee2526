/*
 * Draws a shared folder's measurements on the map, choosing polyline or polygon by a marker in
 * each item's json and drawing on the main thread, then opens the map or passes each child folder
 * to dealMeasure.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.ConvertDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DrawSharedMeasuresTask(private val convertData: ConvertDataBean, private val fragment: MapShareDataReviewFragment) {
    suspend fun execute() {
        convertData.dataArrayList?.forEach { i ->
            // The stored json carries a geometry type marker
            if (i.json.contains("#*#GisMap_LineString",true)) {
                withContext(Dispatchers.Main){
                    fragment.drawMeasurePolylineToMap(i)
                }
            } else if (i.json.contains("#*#GisMap_Polygon",true)) {
                withContext(Dispatchers.Main){
                    fragment.drawMeasurePolygonToMap(i)
                }

            }
        }
        val childFoldDataArrayList = convertData.childFoldDataArrayList
        if (childFoldDataArrayList==null||childFoldDataArrayList.size==0){
            fragment.goToMap()
        }else{
            childFoldDataArrayList.forEach {
                fragment.dealMeasure(it)
            }
        }
    }
}
