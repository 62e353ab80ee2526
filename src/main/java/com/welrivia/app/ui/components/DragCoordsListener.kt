/*
 * Listens to a vertex handle's drag: it vibrates for 100 ms when the drag starts, and on each move
 * writes the marker's position into that vertex's slot and hands the list back to the polyline.
 */
package com.welrivia.app.ui.components

import com.blankj.utilcode.util.VibrateUtils

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

class DragCoordsListener(
    private val coords: ArrayList<GeoPoint>,
    private val label: PolylineWithLabel
) : Marker.OnMarkerDragListener {
    override fun onMarkerDragStart(marker: Marker?) {
        VibrateUtils.vibrate(100)
    }

    override fun onMarkerDrag(marker: Marker?) {
        // Marker ids are "<polylineId>_<vertexIndex>"
        coords[marker!!.id.split("_")[1].toInt()] = marker.position
        label.setPoints(coords)
    }

    override fun onMarkerDragEnd(marker: Marker?) {
    }
}
