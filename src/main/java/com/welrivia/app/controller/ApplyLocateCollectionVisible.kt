/*
 * Shows or hides one located collection shape on the map, choosing the branch by geometry type. To
 * show, it looks the collection up by id and passes it to the matching draw method on the main
 * dispatcher. To hide, it scans that type's shape list for the first entry whose id string equals
 * the id and which is flagged as located, then hides or removes it on the main dispatcher. Any
 * other type string does nothing, and exceptions other than cancellation are swallowed.
 */
package com.welrivia.app.controller

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The type must be exactly "Point", "LineString", "Polygon" or "Circle". The isAdd flag is only
 * passed on to the draw methods and is ignored when hiding.
 */
internal suspend fun applyLocateCollectionVisible(type: String, visible: Boolean, id: Int, isAdd: Boolean) {
    try {
        if (type == "Point") {
            if (visible) {
                // If the lookup returns null, nothing is drawn and no error is raised.
                MapDataController.getLocateCollectionById(id)?.let {
                    withContext(Dispatchers.Main) {
                        MapCollectionController.drawPointToMap(it, isAdd)
                    }
                }
            } else {
                for (marker in MapCollectionController.pointArrayList) {
                    // Ids are compared as strings, so id 42 matches a marker id of "42". Markers
                    // not flagged as located are skipped even when the id matches.
                    if (marker.id == id.toString() && marker.is_locate()) {
                        withContext(Dispatchers.Main) {
                            MapCollectionController.hideMarkerWithLabel(marker)
                        }
                        // Stops at the first match, so only one marker is hidden even if several
                        // share the id.
                        break
                    }
                }
            }
        } else if (type == "LineString") {
            if (visible) {
                MapDataController.getLocateCollectionById(id)?.let {
                    withContext(Dispatchers.Main) {
                        MapCollectionController.drawPolylineToMap(it, isAdd)
                    }
                }
            } else {
                for (polyline in MapCollectionController.lineArrayList) {
                    if (polyline.id == id.toString() && polyline.is_locate()) {
                        withContext(Dispatchers.Main) {
                            // The list is changed while it is being looped over. The break right
                            // after the main-thread block keeps the loop from advancing over the
                            // changed list.
                            MapCollectionController.lineArrayList.remove(polyline)
                            polyline.remove()
                            // Asks the map to redraw without the removed line. If mapView is null,
                            // the redraw is skipped.
                            MapCollectionController.mapView?.invalidate()
                        }
                        break
                    }
                }
            }
        } else if (type == "Polygon") {
            if (visible) {
                MapDataController.getLocateCollectionById(id)?.let {
                    withContext(Dispatchers.Main) {
                        MapCollectionController.drawPolygonToMap(it, isAdd)
                    }
                }
            } else {
                for (polygon in MapCollectionController.polygonArrayList) {
                    // Here is_locate is read as a property, while markers and polylines call it as
                    // a function.
                    if (polygon.id == id.toString() && polygon.is_locate) {
                        withContext(Dispatchers.Main) {
                            MapCollectionController.polygonArrayList.remove(polygon)
                            polygon.remove()
                            MapCollectionController.mapView?.invalidate()
                        }
                        break
                    }
                }
            }
        } else if (type == "Circle") {
            if (visible) {
                MapDataController.getLocateCollectionById(id)?.let {
                    withContext(Dispatchers.Main) {
                        MapCollectionController.drawCircleToMap(it, isAdd)
                    }
                }
            } else {
                for (circle in MapCollectionController.circleArrayList) {
                    if (circle.id == id.toString() && circle.is_locate) {
                        withContext(Dispatchers.Main) {
                            MapCollectionController.circleArrayList.remove(circle)
                            circle.remove()
                            MapCollectionController.mapView?.invalidate()
                        }
                        break
                    }
                }
            }
        }
    } catch (e: Exception) {
        // errors are ignored; cancellation is passed on
        if (e is CancellationException) throw e
    }
}
