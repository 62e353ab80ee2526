/*
 * Clears every locate collection from the map, then draws one shape per bean, choosing the shape
 * from a tag in the bean's json text. Each draw runs on the main dispatcher, one item at a time.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dealLocateCollectionData(data: ArrayList<MapDataListBean>) {
    try {
        MapCollectionController.removeAllLocateCollection()
        for (item in data) {
            // Tags match case-insensitively and are tried in the order point, line, circle,
            // polygon, so the first tag found wins; a bean with none of them is skipped.
            if (item.json.contains("#*#GisMap_Point", true)) { //点
                withContext(Dispatchers.Main) {
                    MapCollectionController.drawLocatePoint(item)
                }
            } else if (item.json.contains("#*#GisMap_LineString", true)) {//线

                withContext(Dispatchers.Main) {
                    MapCollectionController.drawLocateLineString(item)
                }

            } else if (item.json.contains("#*#GisMap_Circle", true)) {//圆

                withContext(Dispatchers.Main) {
                    MapCollectionController.drawLocateCircle(item)
                }

            } else if (item.json.contains("#*#GisMap_Polygon", true)) {//多边形

                withContext(Dispatchers.Main) {
                    MapCollectionController.drawLocatePolygon(item)
                }

            }
        }
    } catch (e: Exception) {
        println("测试：出现错误" + e)
        // Any other exception is printed and ends the loop, so later items stay undrawn;
        // cancellation is rethrown so the coroutine still stops.
        if (e is CancellationException) throw e
    }

}
