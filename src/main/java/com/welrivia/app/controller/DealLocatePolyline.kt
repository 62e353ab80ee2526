/*
 * Passes a located item to the controller's polyline drawing on the caller's thread.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean

fun dealLocatePolyline(info: MapDataListBean){
    MapCollectionController.drawPolylineToMap(info)
}
