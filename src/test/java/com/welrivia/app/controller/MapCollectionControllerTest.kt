/*
 * Each test empties the database, builds a Robolectric activity, creates an osmdroid MapView on it
 * and registers that view with MapCollectionController.init. Rows inserted through
 * MapDataController.insertCollection then show up in the controller's line, polygon and point
 * lists and among the map's overlays. A row is read back by taking the newest collection id from a
 * DataBaseHelper cursor and fetching that id through MapDataController. Points are only drawn once
 * their icon loads, so the point test calls PointMarkerTarget.onResourceReady itself. The last
 * test draws measurements through MapMeasureController and checks SphericalUtil's length and area
 * against values worked out by hand.
 */
package com.welrivia.app.controller

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Collections saved in the app's database, read back with their styles and drawn on a real
 * osmdroid MapView.
 */
@RunWith(RobolectricTestRunner::class)
class MapCollectionControllerTest {
    private lateinit var mapView: MapView

    /**
     * Coordinates are in longitude, latitude order. The three vertices must become three drawn
     * points, and lineColor #FF0000 must become an outline paint equal to Color.RED.
     */
    private val lineJson = """{"feature":{"type":"Feature","geometry":{"type":"LineString","coordinates":[[116.0,39.0],[116.1,39.1],[116.2,39.0]],"typeIdentify":"#*#GisMap_LineString"}},"symbol":{"lineWidth":3,"lineOpacity":1.0,"lineColor":"#FF0000"}}"""
    /**
     * polygonFill #00FF00 at polygonOpacity 0.5 must become a green fill with alpha (0.5 *
     * 255).toInt() = 127.
     */
    private val polygonJson = """{"feature":{"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[116.0,39.0],[116.1,39.0],[116.1,39.1],[116.0,39.0]]],"typeIdentify":"#*#GisMap_Polygon"}},"symbol":{"lineWidth":2,"lineOpacity":1.0,"lineColor":"#0000FF","polygonFill":"#00FF00","polygonOpacity":0.5}}"""
    /**
     * The single coordinate pair puts the marker at longitude 116.3, latitude 39.9.
     */
    private val pointJson = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[116.3,39.9],"typeIdentify":"#*#GisMap_Point"}},"symbol":{"markerFile":"","markerWidth":30.0,"markerHeight":30.0,"textDy":12,"textSize":14,"textFill":"#FFFFFF","textHaloFill":"transparent","textName":"点标注"}}"""

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        mapView = MapView(activity)
        // The controller must hold the map before any insert, or the inserted shapes have nothing
        // to be drawn on.
        MapCollectionController.init(mapView)
    }

    /**
     * The id is read from column 0 and the cursor is closed before the lookup; either !! fails the
     * test when no row is found.
     */
    private fun newestLocateCollection() = DataBaseHelper.getNewCollection()!!.let { cursor ->
        val id = cursor.getInt(0)
        cursor.close()
        MapDataController.getLocateCollectionById(id)!!
    }

    @Test
    fun lineAndPolygonAreSavedReadBackAndDrawn() {
        // The title colour argument (yellow) is what title_color stores, while the stroke colour
        // comes from the JSON's symbol.
        MapDataController.insertCollection(0, "线标注", lineJson, 116.0, 39.0, Color.YELLOW, 1, "LineString", true, true)
        val line = newestLocateCollection()
        assertEquals("线标注", line.title)
        assertEquals(Color.YELLOW, line.title_color)
        assertEquals(lineJson, line.json)
        assertEquals(1, MapCollectionController.lineArrayList.size)
        val drawnLine = MapCollectionController.lineArrayList[0]
        assertTrue(mapView.overlays.contains(drawnLine))
        // The overlay's id is the row id as text, which is what ties a drawn shape back to its
        // row.
        assertEquals(line.id.toString(), drawnLine.id)
        assertEquals(3, drawnLine.actualPoints.size)
        assertEquals(Color.RED, drawnLine.outlinePaint.color)

        MapDataController.insertCollection(0, "面标注", polygonJson, 116.0, 39.0, Color.CYAN, 1, "Polygon", true, true)
        val polygon = newestLocateCollection()
        assertEquals(Color.CYAN, polygon.title_color)
        assertEquals(1, MapCollectionController.polygonArrayList.size)
        val drawnPolygon = MapCollectionController.polygonArrayList[0]
        assertTrue(mapView.overlays.contains(drawnPolygon))
        // Only the RGB bits are compared, because the fill's alpha is set from polygonOpacity and
        // is checked separately.
        assertEquals(Color.GREEN and 0xFFFFFF, drawnPolygon.fillPaint.color and 0xFFFFFF)
        // 0.5 * 255 = 127.5, truncated to 127.
        assertEquals((0.5 * 255).toInt(), drawnPolygon.fillPaint.alpha)

        // hiding takes the shape off the map; the row stays
        MapCollectionController.deleteLocateCollectionById(polygon.id)
        // The overlay is gone, yet the row can still be looked up below.
        assertTrue(!mapView.overlays.contains(drawnPolygon))
        assertNotNull(MapDataController.getLocateCollectionById(polygon.id))
    }

    @Test
    fun pointIsSavedReadBackAndDrawnOnceItsIconArrives() {
        MapDataController.insertCollection(0, "点标注", pointJson, 116.3, 39.9, Color.MAGENTA, 1, "Point", true, true)
        val point = newestLocateCollection()
        assertEquals(Color.MAGENTA, point.title_color)
        // lng and lat come back exactly as the insert arguments gave them.
        assertEquals(116.3, point.lng, 1e-9)
        assertEquals(39.9, point.lat, 1e-9)
        // The coordinates are taken from the stored JSON, the same source the marker target is
        // given.
        val coords = Gson().fromJson(point.json, CollectionPointBean::class.java).feature!!.geometry!!.coordinates
        // Any drawable will do as the loaded icon; the transition argument is null.
        PointMarkerTarget(coords, point, false, true).onResourceReady(ColorDrawable(Color.BLACK), null)
        // The marker only appears after the main looper runs what onResourceReady queued.
        ShadowLooper.idleMainLooper()
        // last() picks the marker this test added, in case the list holds earlier ones.
        val marker = MapCollectionController.pointArrayList.last()
        assertTrue(mapView.overlays.contains(marker))
        assertEquals(point.id.toString(), marker.id)
        assertEquals(39.9, marker.position.latitude, 1e-9)
        assertEquals(116.3, marker.position.longitude, 1e-9)
    }

    @Test
    fun aMeasurementsLengthAndArea() {
        // The measure controller draws on the same MapView, so its overlays can be found below.
        MapMeasureController.init(mapView)
        // a line one thousandth of a degree of latitude long, and a square of that side
        val line = """{"feature":{"type":"Feature","geometry":{"type":"LineString","coordinates":[[116.0,39.0],[116.0,39.001]],"typeIdentify":"#*#GisMap_LineString"}},"symbol":{"lineWidth":3,"lineOpacity":1.0,"lineColor":"#FF0000"}}"""
        val square = """{"feature":{"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[116.0,39.0],[116.001,39.0],[116.001,39.001],[116.0,39.001],[116.0,39.0]]],"typeIdentify":"#*#GisMap_Polygon"}},"symbol":{"lineWidth":2,"lineOpacity":1.0,"lineColor":"#0000FF","polygonFill":"#00FF00","polygonOpacity":0.5}}"""
        MapLocateMeasureDataController.insertMeasure(0, "测距", line, Color.WHITE, 1, "LineString")
        MapLocateMeasureDataController.insertMeasure(0, "测面", square, Color.WHITE, 1, "Polygon")
        // single() fails unless exactly one overlay of each measure type was drawn.
        val drawnLine = mapView.overlays.filterIsInstance<com.welrivia.app.ui.components.MeasureLineWithLabel>().single()
        val drawnSquare = mapView.overlays.filterIsInstance<com.welrivia.app.ui.components.MeasurePolygonWithLabel>().single()
        // 0.001° of latitude is about 111.2 m (spherical earth, radius 6371 km)
        val side = Math.toRadians(0.001) * 6371009.0
        assertEquals(side, com.welrivia.app.core.util.SphericalUtil.computeLength(drawnLine.actualPoints), 0.5)
        val area = com.welrivia.app.core.util.SphericalUtil.computeArea(drawnSquare.actualPoints)
        // The east-west side shrinks by the cosine of the mid-latitude, giving 111.195² ×
        // cos(39.0005°) ≈ 12364 × 0.777 ≈ 9609 m², within 1%.
        assertEquals(side * side * Math.cos(Math.toRadians(39.0005)), area, area * 0.01)
    }
}
