package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理数据
 */
suspend fun MapShareDataReviewFragment.dealCollectionSuspend(data: ConvertDataBean) {
    if (data.dataArrayList != null) {
        // Marker matching ignores case, and items whose json holds none of the four markers are
        // skipped without being drawn.
        data.dataArrayList?.forEach {
            // Only the first matching geometry type is drawn
            if (it.json.contains(
                    "#*#GisMap_Point",
                    true
                )
            ) withContext(Dispatchers.Main) { drawPointToMap(it) }
            else if (it.json.contains(
                    "#*#GisMap_LineString",
                    true
                )
            ) withContext(Dispatchers.Main) { drawPolylineToMap(it) }
            else if (it.json.contains(
                    "#*#GisMap_Circle",
                    true
                )
            ) withContext(Dispatchers.Main) { drawCircleToMap(it) }
            else if (it.json.contains(
                    "#*#GisMap_Polygon",
                    true
                )
            ) withContext(Dispatchers.Main) { drawPolygonToMap(it) }
        }
    }
    if (data.childFoldDataArrayList != null && data.childFoldDataArrayList?.size != 0) {
        data.childFoldDataArrayList?.forEach {
            dealCollection(it)
        }
    } else {
        // Reached only when child folders are null or empty; a folder with children passes each
        // one to dealCollection instead.
        goToMap()
    }
}

/**
 * 处理画线数据
 */
suspend fun MapShareDataReviewFragment.dealDrawroadSuspend(data: ShareDrawRoadDataBean) {
    if (data.dataArrayList != null) {
        data.dataArrayList?.forEach {
            // Each item switches to the main thread for its own draw call, so map drawing always
            // runs on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                drawDrawRoadToMap(it)
            }
        }
    }
    if (data.childFoldDataArrayList != null && data.childFoldDataArrayList?.size != 0) {
        data.childFoldDataArrayList?.forEach {
            dealDrawroad(it)
        }
    } else {
        // As with collections, goToMap runs only when child folders are null or empty.
        goToMap()
    }
}

/**
 * 绘制兴趣点
 */
fun MapShareDataReviewFragment.dealInterestToMapSuspend(bean: MapInterestListBean){
    drawInterestToMap(bean)
}
