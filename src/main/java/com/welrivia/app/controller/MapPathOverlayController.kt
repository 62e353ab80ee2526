package com.welrivia.app.controller

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/**
 * The path (polyline or route) drawn on the map for an opened discovery (发现) item.
 */
object MapPathOverlayController {
    var mapView: MapView? = null
    var discoveryPathOverlay: Overlay? = null

    fun removeDiscoveryPathOverlay() {
        discoveryPathOverlay?.let {
            mapView?.overlays?.remove(it)
            mapView?.invalidate()
        }
        discoveryPathOverlay = null
    }
}
