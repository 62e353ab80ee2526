/*
 * A Glide target that, once the icon has loaded, builds a draggable labelled marker from a bean
 * and its coordinates, then adds it to both the map overlays and
 * MapCollectionController.pointArrayList. Drag callbacks work with shared controller state:
 * Global.isDraging, rewritePoint (the marker being edited), editorMarker and drawBeforePoint (its
 * position before the edit). A drag starts an edit only when no other edit blocks it. The drag-end
 * callback then either snaps the marker back or posts rewriteCollectionPointEvent.
 */
package com.welrivia.app.controller

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.ui.components.MarkerInfoWindow
import com.welrivia.app.ui.components.MarkerWithLabel
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

class PointMarkerTarget(
    private val coords: ArrayList<Double>?,
    private val info : MapDataListBean,
    private val is_add: Boolean,
    private val is_import_file: Boolean

) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Coordinates are read as [longitude, latitude], so fewer than two values means nothing is
        // drawn.
        if (coords == null || coords.size < 2) {
            return
        }
        val marker = MarkerWithLabel(MapCollectionController.mapView!!)
        marker.setDraggable(true)
        marker.setIcon(resource)
        marker.id = info.id.toString()
        marker.set_locate(info.is_locate)
        marker.setInfoWindow(MarkerInfoWindow(MapCollectionController.mapView!!, marker))
        MapCollectionController.mapView?.overlays?.add(marker)
        var centerPoint = GeoPoint(coords[1], coords[0])
        // When the current base map's crs is "WGS84", the coordinates go through
        // GeoUtil.gcj02_To_Gps84 instead of being used as given.
        CacheUtil.getCurrentBaseMap()?.let {
            if (it.crs == "WGS84") {
                centerPoint =
                    GeoUtil.gcj02_To_Gps84(coords[1], coords[0])
            }
        }

        marker.position = centerPoint
        marker.isEnabled = true
        // Defaults for the title and its color are written back into the bean; a title_visible of
        // 0 hides the label.
        if (info.title.equals("")) {
            info.title = "点标注"
        }
        marker.setTitle(info.title)
        marker.setTitleSize(info.title_size)
        if (info.title_visible == 0) {
            marker.setTitleShow(false)
        } else {
            marker.setTitleShow(true)
        }
        if (info.title_color == 0) {
            info.title_color = Color.WHITE
        }
        marker.setMaxMinZoom(info.min_zoom, info.max_zoom)
        marker.setTilePosition(info.title_position)
        marker.setTitleColor1(info.title_color)
        marker.setSubDescription(info.des)
        MapCollectionController.pointArrayList.add(marker)
        marker.setDraggable(true)
        // Holds the position a blocked drag is undone to; it is updated again at the start of each
        // blocked drag.
        var temPoint = marker.getPosition()
        marker.setOnMarkerDragListener(object : Marker.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker?) {

            }

            override fun onMarkerDragEnd(newMarker: Marker?) {
                // Blocked case: an edit is in progress on a different marker. The drag is undone
                // by moving the marker back and showing a toast.
                if (Global.isDraging && MapCollectionController.rewritePoint != null && MapCollectionController.rewritePoint != MapDataEventBean(
                        marker.is_locate(),
                        marker.id
                    )
                ) {
                    marker.setPosition(temPoint)
                    ToastUtils.showLong("请先完成上一个编辑！")
                } else
                    if (Global.isDraging && MapCollectionController.rewritePoint == null) {
                        marker.setPosition(temPoint)
                        ToastUtils.showLong("请先完成上一个编辑！")
                    } else {
                        // Allowed case: observers are told which marker was moved, by its locate
                        // flag and id.
                        eventViewModel.rewriteCollectionPointEvent.value =
                            MapDataEventBean(marker.is_locate(), marker.id)
                    }
            }

            override fun onMarkerDragStart(draggedMarker: Marker?) {
                // Start-of-drag test that mirrors the end-of-drag checks; in the blocked cases
                // only the current position is saved for the later snap-back.
                if (Global.isDraging && MapCollectionController.rewritePoint != null && MapCollectionController.rewritePoint != MapDataEventBean(
                        marker.is_locate(),
                        marker.id
                    )
                ) {
                    temPoint = marker.position
                } else
                    if (Global.isDraging && MapCollectionController.rewritePoint == null) {
                        temPoint = marker.position
                    } else {
                        // An empty drawBeforePoint means no edit is open, so the editor is reset
                        // before this marker becomes the edited one.
                        if (MapCollectionController.drawBeforePoint.isEmpty()) {
                            MapCollectionController.reSetEditor()
                        }
                        MapCollectionController.editorMarker = marker
                        MapCollectionController.rewritePoint =
                            MapDataEventBean(marker.is_locate(), marker.id)
                        VibrateUtils.vibrate(100)

                        // The pre-edit position is saved only once, so later drags of the same
                        // marker keep the original starting point.
                        if (MapCollectionController.drawBeforePoint.isEmpty()) {
                            MapCollectionController.drawBeforePoint = arrayListOf(marker.position)
                        }

                    }
            }
        })
        // Returning true consumes the click after opening the info window and centering the view
        // on the marker.
        marker.setOnMarkerClickListener { _, mapView ->
            marker.showInfoWindow()
            mapView.controller.animateTo(marker.position as IGeoPoint)
            true
        }
        // Only for newly added points that are not from a file import, the view moves to the point
        // and its info window opens.
        if (is_add && !is_import_file) {
            MapCollectionController.goToMap("Point", info.is_locate, info.id)
            marker.showInfoWindow()
        }
        MapCollectionController.mapView?.invalidate()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
