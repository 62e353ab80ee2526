/*
 * Clears the network-collected shapes from the map, then walks the list and draws each item whose
 * json carries a geometry marker, switching to the main dispatcher for each draw. The marker
 * checks run in order, so the first match wins, and items with no marker are skipped.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
* 在协程中进行数据处理，然后回到主线程进行显示
* */
suspend fun dealCollectionDataCoroutine(data: ArrayList<MapDataListBean>){
    try {
        MapCollectionController.removeAllNetCollection()
        data.forEach { item ->
            when{
                item.json.contains("#*#GisMap_Point", ignoreCase = true) ->{
                    withContext(Dispatchers.Main){
                        MapCollectionController.drawPointToMap(item)
                    }
                }
                item.json.contains("#*#GisMap_LineString", ignoreCase = true) ->{
                    withContext(Dispatchers.Main){
                        MapCollectionController.drawPolylineToMap(item)
                    }
                }
                item.json.contains("#*#GisMap_Circle", ignoreCase = true) ->{
                    withContext(Dispatchers.Main){
                        MapCollectionController.drawCircleToMap(item)
                    }
                }
                item.json.contains("#*#GisMap_Polygon", ignoreCase = true) ->{
                    withContext(Dispatchers.Main){
                        MapCollectionController.drawPolygonToMap(item)
                    }
                }
            }
        }
    }catch (e: Exception){
        println("测试：出现错误"+ e)
        // Cancellation is rethrown so the coroutine still stops. Any other exception is only
        // printed, which ends the loop early and leaves already drawn items on the map.
        if (e is CancellationException) throw e
    }

}
