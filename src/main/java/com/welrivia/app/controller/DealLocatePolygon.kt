/*
 * Passes a located item to the controller's polygon drawing on the caller's thread.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean

fun dealLocatePolygon(info: MapDataListBean){
   MapCollectionController.drawPolygonToMap(info)
}
