/*
 * Removes a labelled marker from the controller's point list and from the map view, then redraws.
 */
package com.welrivia.app.controller

import com.welrivia.app.ui.components.MarkerWithLabel

fun removeLocatePoint(info: MarkerWithLabel){
    MapCollectionController.pointArrayList.remove(info)
    info.remove(MapCollectionController.mapView)
    MapCollectionController.mapView?.invalidate()
}
