/*
 * Passes a located item to the controller's point drawing on the caller's thread.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean

//点定位
fun dealLocatePoint(info: MapDataListBean){
    MapCollectionController.drawPointToMap(info)
}
