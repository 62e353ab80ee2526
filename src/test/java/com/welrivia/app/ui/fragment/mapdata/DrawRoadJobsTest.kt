/*
 * Robolectric tests for the drawn-road feature against the backend that BackendRule provides.
 * setUp deletes every saved road, then builds a themed host activity holding the home layout, and
 * points both map controllers at its single map view. The first test records a straight step and a
 * server-routed car step through MapDrawRoadController, saves their JSON, ends drawing, and checks
 * the stored row and the overlays on that map view. The second test works through the UI: it
 * renames a road in its editor, then checks, deletes and confirms in the road manager, checking
 * the database after each step.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.awaitState
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.databinding.ItemMapDataBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.ui.components.DrawRoadWithLabel
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Draw a road, manage drawn roads: rename, list, delete. */
@RunWith(RobolectricTestRunner::class)
class DrawRoadJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private lateinit var binding: FragmentHomeBinding

    @Before
    fun setUp() {
        // Must run before the cleanup on the next line, which reads the roads table.
        initAppFoldersAndDatabase()
        // the app's database stays open from test to test: start from no roads
        MapLocateDrawRoadDataController.getAllLocateDrawRoad().forEach { DataBaseHelper.deleteById("drawroad", it.id) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the not-yet-created activity so it is already in force when setup()
        // runs onCreate and the layout is inflated.
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        binding = FragmentHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        MapDrawRoadController.init(binding.mapView)
        // Both controllers share binding.mapView, which the first test later searches for
        // DrawRoadWithLabel overlays.
        MapController.init(binding.mapView, binding, RequestHomeViewModel(), activity)
    }

    /**
     * A hand-drawn straight stretch, then a car stretch routed by the server, saved as the road panel's
     * buttons save them (HomeFragment.ProxyClick.drawDrawRoadOnMap / addSearchRoad / drawDrawRoadSuccess).
     */
    @Test
    fun aRoadOfAStraightAndARoutedStretchIsSavedAndDrawn() {
        // The test sets 8 here and later asserts that endDrawRoad has reset it to 0.
        Global.drawMapDataType = 8
        val steps = arrayListOf<DrawRoadCoordsBean>()
        val a = GeoPoint(39.90, 116.30)
        val b = GeoPoint(39.90, 116.31)
        val c = GeoPoint(39.91, 116.31)
        MapDrawRoadController.setLastDrawRoadGeoPoint(a)
        // The guide line runs from a to b, so its distance is the length of a stretch 0.01° of
        // longitude wide.
        MapDrawRoadController.setDrawRoadDashLinePoints(b)
        // type 0: the straight stretch, its length read off the dashed guide line
        steps.add(DrawRoadCoordsBean(arrayListOf(a, b), MapDrawRoadController.getDrawRoadDashLineDistance(), type = 0))
        MapDrawRoadController.addDrawRoadStep(arrayListOf(a, b), 0, true)
        // type 1: the car route from b to c
        val homeViewModel = RequestHomeViewModel()
        // Points are passed as "longitude,latitude", so b is sent as "116.31,39.9".
        homeViewModel.getRoadRoute("${b.longitude},${b.latitude}", "${c.longitude},${c.latitude}", "car")
        val route = awaitState(homeViewModel.searchRoadRouteResult)
        assertTrue(route.errorMsg, route.isSuccess)
        // Each route coordinate comes back as [longitude, latitude] and is swapped into
        // GeoPoint(latitude, longitude).
        val routePoints = ArrayList(route.data!!.stepCoords.map { GeoPoint(it[1], it[0]) })
        steps.add(DrawRoadCoordsBean(routePoints, route.data!!.distance, route.data!!.duration, type = 1))
        MapDrawRoadController.addDrawRoadStep(routePoints, 1, false)

        MapDrawRoadController.setLastDrawRoadGeoPoint(GeoPoint(0.0, 0.0), true)
        // Saved into folder 0; the assertion below expects that to be the default draw-road file's
        // id.
        MapLocateDrawRoadDataController.insertDrawRoad(0, "路线", Gson().toJson(steps))
        MapDrawRoadController.endDrawRoad()

        // single() only holds because setUp removed earlier roads, so this insert is the only row.
        val saved = MapLocateDrawRoadDataController.getAllLocateDrawRoad().single()
        assertEquals("路线", saved.title)
        assertEquals(DataBaseHelper.getDrawRoadDefaultFile(), saved.file_id)
        val stored: List<DrawRoadCoordsBean> =
            Gson().fromJson(saved.json, object : TypeToken<List<DrawRoadCoordsBean>>() {}.type)
        assertEquals(listOf(0, 1), stored.map { it.type })
        // The end of the routed step must still be at c's latitude after the Gson round-trip.
        assertEquals(c.latitude, stored[1].stepCoords.last().latitude, 1e-9)
        // the saved road is on the map, one line a stretch with the road's summary; the drawing steps are gone
        val drawn = binding.mapView.overlays.filterIsInstance<DrawRoadWithLabel>()
        // There are two overlays, one per stored step, and each carries the saved row's id as a
        // string.
        assertEquals(listOf(saved.id.toString(), saved.id.toString()), drawn.map { it.id })
        assertTrue(drawn[0].road_detail, drawn[0].road_detail.startsWith("1. 手绘路线：长度"))
        // Steps are numbered from 1 in stored order. The expected 1.11km matches the 0.01° of
        // latitude between b and c, about 1.11 km.
        assertTrue(drawn[0].road_detail, drawn[0].road_detail.contains("2. 驾车路线：长度1.11km，预计时间：2分钟"))
        assertEquals(0, Global.drawMapDataType)
    }

    /** A road renamed in its editor, then found in its folder in the road manager and deleted. */
    @Test
    fun roadsAreRenamedListedAndDeleted() {
        // A single step with a length of 1112 and the default type. Both roads below share this
        // JSON.
        val json = Gson().toJson(listOf(DrawRoadCoordsBean(arrayListOf(GeoPoint(39.9, 116.3), GeoPoint(39.91, 116.3)), 1112f)))
        MapLocateDrawRoadDataController.insertDrawRoad(0, "路线", json)
        MapLocateDrawRoadDataController.insertDrawRoad(0, "回程", json)
        // The rows differ only in title, so the title picks the one to edit.
        val first = MapLocateDrawRoadDataController.getAllLocateDrawRoad().first { it.title == "路线" }

        // The editor is opened on that row, with is_locate set for a local road.
        val (editor, navController) = launchScreen<EditorDrawRoadFragment>(
            R.id.editorDrawRoadFragment, bundleOf("id" to first.id, "is_locate" to true)
        )
        editor.onFragment { fragment ->
            assertEquals("路线", fragment.mDatabind.editorName.text.toString())
            fragment.mDatabind.editorName.setText("上山")
            fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.save_map_data, 0)
        }
        // Runs the posted toast and navigation before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存成功", latestToastText())
        assertEquals("上山", MapLocateDrawRoadDataController.getLocateDrawRoadById(first.id)!!.title)
        assertEquals(R.id.mainfragment, navController.currentDestination?.id)

        // the road manager of the data panel: the default folder, opened, holds both roads
        val manager = launchFragmentInContainer<LeftManageDrawRoadFragment>(themeResId = R.style.AppTheme)
        manager.onFragment { fragment ->
            // the local tab
            fragment.mDatabind.locateDrawRoadBtn.performClick()
            // Row 0 is the default folder; "(2)" counts the two roads inserted above.
            val folder = ItemMapDataBinding.bind(fragment.mDatabind.mapDrawRoadList.getChildAt(0))
            assertEquals("(2)", folder.fileCount.text.toString())
            // Expanding the folder posts work, so the looper is idled before the nested rows are
            // read.
            folder.expandMapDataBtn.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        manager.onFragment { fragment ->
            fragment.mDatabind.manageDrawRoadFile.performClick()
            val roads = roadsInFirstFolder(fragment.mDatabind.mapDrawRoadList)
            assertEquals(setOf("上山", "回程"), roads.map { it.fileName.text.toString() }.toSet())
            // Only the renamed road is checked, so deleting it must leave "回程" untouched.
            roads.single { it.fileName.text.toString() == "上山" }.checkBtn.performClick()
            fragment.mDatabind.deleteBtn.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("删除成功", latestToastText())
        assertEquals(listOf("回程"), MapLocateDrawRoadDataController.getAllLocateDrawRoad().map { it.title })
    }

    /** The rows inside the first folder of the list, once both are laid out again. */
    private fun roadsInFirstFolder(folders: RecyclerView): List<ItemMapDataBinding> {
        // Gives the expanded folder 50 ms of looper time so its nested list gets laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val list = ItemMapDataBinding.bind(folders.getChildAt(0)).childAreaList
        // The nested rows reuse the folder row's layout, so each child binds as
        // ItemMapDataBinding.
        return (0 until list.childCount).map { ItemMapDataBinding.bind(list.getChildAt(it)) }
    }
}
