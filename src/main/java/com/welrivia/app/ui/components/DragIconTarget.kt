package com.welrivia.app.ui.components

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import org.osmdroid.views.overlay.Marker

/**
 * A drag marker joins markerArr in setDrag and the map only when its icon has loaded, if it is
 * still in markerArr then.
 */
class DragIconTarget(
    private val marker: Marker,
    private val label: PolylineWithLabel
) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        if (!label.markerArr.contains(marker)) {
            return
        }
        // Centering the anchor puts the icon over the vertex.
        marker.setAnchor(0.5f, 0.5f)
        marker.icon = resource
        label.mMapView.overlays.add(marker)
        label.mMapView.invalidate()
    }

    /**
     * The marker keeps its icon, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
