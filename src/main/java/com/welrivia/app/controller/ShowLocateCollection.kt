/*
 * Passes the bean and its add flag straight to MapCollectionController.drawPointToMap.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean

fun showLocateCollection(info: MapDataListBean, isAdd: Boolean){
    MapCollectionController.drawPointToMap(info, isAdd)
}
