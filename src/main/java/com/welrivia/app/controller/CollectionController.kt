package com.welrivia.app.controller

import org.osmdroid.util.GeoPoint

/**
 * The taps that define a circle while one is drawn: [0] the centre, [1] a point on the edge.
 * MapCollectionController.addDrawCirclePoint fills it; the caller clears it after use.
 */
object CollectionController {
    val polygonPoints = ArrayList<GeoPoint>()
}
