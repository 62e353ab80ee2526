package com.welrivia.app.ui.fragment.mapdata

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welrivia.app.databinding.FragmentEditorLineCollectionBinding
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.google.gson.Gson
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.latestToastText
import com.welrivia.app.waitFor
import com.welrivia.app.ui.fragment.home.HomeFragment
import com.welrivia.app.ui.fragment.home.LineDeleteAction
import org.osmdroid.util.GeoPoint
import com.welrivia.app.launchScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J15 (draw collections), J16 (edit, style, hide, redraw, delete one), J17 (manage collections in folders). */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {
    private lateinit var mapView: MapView

    private val lineJson = """{"feature":{"type":"Feature","geometry":{"type":"LineString","coordinates":[[116.0,39.0],[116.1,39.1]],"typeIdentify":"#*#GisMap_LineString"}},"symbol":{"lineWidth":3,"lineOpacity":1.0,"lineColor":"#FF0000"}}"""

    private val pointJson = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[116.3,39.9],"typeIdentify":"#*#GisMap_Point"}},"symbol":{"markerFile":"","markerWidth":30.0,"markerHeight":30.0,"textDy":12,"textSize":14,"textFill":"#FFFFFF","textHaloFill":"transparent","textName":"点标注"}}"""

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
        mapView = MapView(Robolectric.buildActivity(Activity::class.java).setup().get())
        MapCollectionController.init(mapView)
    }

    private fun newestCollectionId(): Int = DataBaseHelper.getNewCollection()!!.let { cursor ->
        cursor.getInt(0).also { cursor.close() }
    }

    /**
     * J16: a local line edited in its editor (name, colour, saved: the row and the drawn line change), hidden from
     * its info window, redrawn by dragging, and deleted.
     */
    @Test
    fun aLocalLineIsEditedHiddenRedrawnAndDeleted() {
        MapDataController.insertCollection(0, "线标注", lineJson, 116.0, 39.0, Color.WHITE, type = "LineString")
        val id = newestCollectionId()
        val bean = MapDataEventBean(true, id.toString())
        // the info window's edit button: the map marks the line for editing and opens its editor
        MapCollectionController.setEditorLine(bean)
        val (scenario, _) = launchScreen<EditorLineCollectionFragment>(
            R.id.editorLineCollectionFragment, bundleOf("id" to id, "is_locate" to true)
        )
        scenario.onFragment { fragment ->
            val root = fragment.requireView()
            root.findViewById<EditText>(R.id.editorName).setText("河堤")
            // the colour row (a view without id) calls changeLineColor
            DataBindingUtil.findBinding<FragmentEditorLineCollectionBinding>(root)!!.click!!.changeLineColor()
            pickColour(Color.BLUE)
            root.findViewById<Toolbar>(R.id.includeToolbar).menu.performIdentifierAction(R.id.save_map_data, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存成功", latestToastText())
        val saved = MapDataController.getLocateCollectionById(id)!!
        assertEquals("河堤", saved.title)
        assertEquals("#0000FF", Gson().fromJson(saved.json, CollectionLineBean::class.java).symbol!!.lineColor)
        val drawn = MapCollectionController.lineArrayList.single { it.id == id.toString() }
        assertEquals("河堤", drawn.title)
        assertEquals(Color.BLUE, drawn.outlinePaint.color)

        // redraw: the line's rewrite button starts a drag; a moved point is saved into the row
        MapCollectionController.setLineDrag(id.toString(), true)
        drawn.setPoints(mutableListOf(GeoPoint(39.0, 116.0), GeoPoint(39.5, 116.5)))
        MapCollectionController.saveDrag()
        val coordinates = Gson().fromJson(MapDataController.getLocateCollectionById(id)!!.json, CollectionLineBean::class.java)
            .feature!!.geometry!!.coordinates
        assertEquals(116.5, coordinates[1][0], 1e-9)
        assertEquals(39.5, coordinates[1][1], 1e-9)

        // hide from the info window: off the map, the row kept as hidden
        drawn.showInfoWindow()
        drawn.infoWindow.view.findViewById<View>(R.id.showBtn).performClick()
        assertFalse(mapView.overlays.contains(drawn))
        assertEquals(0, MapDataController.getLocateCollectionById(id)!!.is_show)

        // delete, as the map's confirm dialog does after the info window's delete button
        MapCollectionController.setLocateCollectionVisible("LineString", id, true)
        waitFor { MapCollectionController.lineArrayList.singleOrNull { it.id == id.toString() } }
        LineDeleteAction(bean, HomeFragment())()
        assertNull(MapDataController.getLocateCollectionById(id))
        assertTrue(MapCollectionController.lineArrayList.none { it.id == id.toString() })
    }

    /** J16: the editor's save with an empty name shows the refusal and changes nothing. */
    @Test
    fun anEmptyNameIsRefused() {
        MapDataController.insertCollection(0, "点标注", pointJson, 116.3, 39.9, Color.WHITE)
        val id = newestCollectionId()
        val (scenario, navController) = launchScreen<EditorPointCollectionFragment>(
            R.id.editorPointCollectionFragment, bundleOf("id" to id, "is_locate" to true)
        )
        scenario.onFragment { fragment ->
            fragment.requireView().findViewById<EditText>(R.id.editorName).setText("")
            fragment.requireView().findViewById<Toolbar>(R.id.includeToolbar).menu.performIdentifierAction(R.id.save_map_data, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("标题不能为空", latestToastText())
        assertEquals("点标注", MapDataController.getLocateCollectionById(id)!!.title)
        assertEquals(R.id.editorPointCollectionFragment, navController.currentDestination?.id)
    }

    /** The colour picker that is showing: set to this colour and confirmed, as the user does with its bars. */
    private fun pickColour(colour: Int) {
        val picker = ShadowDialog.getLatestDialog() as ColorPicker
        picker.setInitColor(colour)
        val confirm = ArrayList<View>()
        picker.window!!.decorView.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT)
        confirm.single().performClick()
    }
}
