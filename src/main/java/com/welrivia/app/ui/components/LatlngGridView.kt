/*
 * Defines a latitude/longitude gridline overlay whose drawing is passed straight to
 * LatLonGridlineOverlay2.
 */
package com.welrivia.app.ui.components

import android.graphics.Canvas
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay2

class LatlngGridView : LatLonGridlineOverlay2() {
  override fun draw(pCanvas: Canvas, pMapView: MapView, pShadow: Boolean) {
    super.draw(pCanvas, pMapView, pShadow)
  }
}
