/*
 * Sends zoom-button presses to the map controller, zooming in on true and out on false, and then
 * records the action with Global.setZoom(true).
 */
package com.welrivia.app.ui.components

import android.widget.ZoomButtonsController

import com.welrivia.app.data.constant.Global

import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView

class ZoomListener(mapView: MapView) :
    CustomZoomButtonsController.OnZoomListener,
    ZoomButtonsController.OnZoomListener {


    val mv = mapView

    override fun onZoom(b: Boolean) {
        if (b) {
            mv.controller.zoomIn()
        } else {
            mv.controller.zoomOut()
        }
        Global.setZoom(true)
    }

    override fun onVisibilityChanged(b: Boolean) {
    }
}
