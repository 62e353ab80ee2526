/*
 * Forwards the whole list unchanged to MapCollectionController.dealLocateCollectionData for
 * handling.
 */
package com.welrivia.app.controller

import com.welrivia.app.data.model.bean.map.MapDataListBean

internal fun showLocateCollectionData(data: ArrayList<MapDataListBean>) {
    MapCollectionController.dealLocateCollectionData(data)
}
