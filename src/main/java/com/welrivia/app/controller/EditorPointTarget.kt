/*
 * A Glide target that, once the icon has loaded, applies a bean's icon, id, locate flag and label
 * settings to the marker stored in MapCollectionController.editorMarker, then redraws the map. If
 * no editor marker is set, the safe calls skip the marker updates, but the bean's defaults are
 * still written back.
 */
package com.welrivia.app.controller

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.data.model.bean.map.MapDataListBean

class EditorPointTarget(private val markerData: MapDataListBean) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // This runs before editorMarker is changed because the filter matches on the editor
        // marker's old id and flag; every list entry sharing them gets the new id and flag. If the
        // flags already match, the list is left as is.
        if (MapCollectionController.editorMarker?.is_locate() != markerData.is_locate){
            MapCollectionController.pointArrayList.filter {
                it.id == MapCollectionController.editorMarker?.id && it.is_locate() == MapCollectionController.editorMarker?.is_locate()
            }.forEach {
                it.id = markerData.id.toString()
                it.set_locate(markerData.is_locate)
            }
        }

        MapCollectionController.editorMarker?.setIcon(resource)
        MapCollectionController.editorMarker?.id = markerData.id.toString()
        MapCollectionController.editorMarker?.set_locate(markerData.is_locate)

        // The default title is written back into the bean as well as shown on the marker.
        if (markerData.title.equals("")) {
            markerData.title = "点标注"
        }
        MapCollectionController.editorMarker?.setTitle(markerData.title)
        MapCollectionController.editorMarker?.setTitleSize(markerData.title_size)
        // Only 0 hides the title; any other value shows it.
        if (markerData.title_visible == 0) {
            MapCollectionController.editorMarker?.setTitleShow(false)
        } else {
            MapCollectionController.editorMarker?.setTitleShow(true)
        }

        // A color of 0 is treated as unset and replaced by white before it is applied below.
        if (markerData.title_color == 0) {
            markerData.title_color = Color.WHITE
        }
        MapCollectionController.editorMarker?.setMaxMinZoom(markerData.min_zoom, markerData.max_zoom)
        MapCollectionController.editorMarker?.setTilePosition(markerData.title_position)
        MapCollectionController.editorMarker?.setTitleColor1(markerData.title_color)
        MapCollectionController.editorMarker?.setSubDescription(markerData.des)

        MapCollectionController.mapView?.invalidate()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
