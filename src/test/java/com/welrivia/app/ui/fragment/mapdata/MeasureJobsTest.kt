/*
 * Tests the measure tools on the home screen's layout, inflated into a bare activity. setUp resets
 * the shared singletons (CacheUtil user, Global flags) and binds MapMeasureController and
 * MapController to one map view; tearDown undoes MapController.init and stops any backend.
 * measure() drives the draw controller through init, add-point and end, writes the row itself and
 * returns the newest measure id. The tests then check the overlays on that map view, the local
 * rows, the VIP gate, and renaming and deleting through the editor, the data panel and the info
 * window.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.Gson
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.LineSymbol
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.layOut
import com.welrivia.app.awaitState
import com.welrivia.app.signIn
import com.welrivia.app.startBackend
import com.welrivia.app.ui.components.MeasureLineWithLabel
import com.welrivia.app.ui.components.MeasurePolygonWithLabel
import com.welrivia.app.ui.fragment.home.HomeFragment
import com.welrivia.app.ui.popup.DataManage
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.stub.server.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Measure distance and area, the area behind the VIP gate, manage measurements: list, rename, delete. */
@RunWith(RobolectricTestRunner::class)
class MeasureJobsTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var binding: FragmentHomeBinding
    /**
     * Nullable because only the VIP test starts a backend; tearDown stops it only when one was
     * started.
     */
    private var server: BackendServer? = null

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
        // The user and Global.appFree are global state shared across tests, so each test starts
        // from the same values before checkVip or any save reads them.
        CacheUtil.setUser(null)
        Global.appFree = false
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        binding = FragmentHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // Both controllers are bound to the same mapView whose overlays the tests later inspect.
        MapMeasureController.init(binding.mapView)
        MapController.init(binding.mapView, binding, RequestHomeViewModel(), activity)
    }

    @After
    fun tearDown() {
        // Runs after every test so the next setUp can call MapController.init on a new map view.
        MapController.destroy()
        CacheUtil.setUser(null)
        // Safe-call because the server stays null in the tests that never start one.
        server?.stop()
    }

    /**
     * Three points about 0.001 degrees apart, enough for a line with three vertices and for a
     * closed triangle as an area.
     */
    private val points = listOf(GeoPoint(39.0, 116.0), GeoPoint(39.001, 116.0), GeoPoint(39.001, 116.001))

    /**
     * The map screen's measure buttons: the line (drawMeasureLine) or area (drawMeasurePolygon) tool, map taps
     * (singleTapConfirmedHelper in mode 5 or 6), and the finish button (drawMeasureSuccess) saving the measurement.
     */
    private fun measure(area: Boolean): Int {
        // Builds an "#RRGGBB" string from the stored ARGB colour. ANDing with Color.WHITE (all
        // bits set) keeps the value. For an opaque 0xFF112233, %X gives "FF112233"; substring(2,
        // 8) drops the alpha and gives "#112233".
        val lineColor = "#" + String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureLineColor()).substring(2, 8)
        if (area) {
            MapMeasureController.initDrawPolygon()
            // Starting the area tool sets draw mode 6 (the line tool sets 5), and ending either
            // tool resets it to 0, as checked after the branch.
            assertEquals(6, Global.drawMapDataType)
            points.forEach { MapMeasureController.addPolygonPoint(it) }
            MapMeasureController.endDrawPolygon()
            val fill = "#" + String.format("%X", android.graphics.Color.WHITE and CacheUtil.getMeasureFillColor()).substring(2, 8)
            // Coordinates are stored longitude first. A polygon holds a list of rings, so the
            // single outer ring is wrapped in one more list.
            val ring = ArrayList(points.map { arrayOf(it.longitude, it.latitude) })
            val bean = CollectionPolygonBean(
                feature = PolygonFeature(geometry = PolygonGeometry(type = "Polygon", coordinates = arrayListOf(ring))),
                symbol = PolygonSymbol(CacheUtil.getMeasureLineWidthDpi(), 1.0, lineColor, fill, CacheUtil.getMeasureFillColorOpacity())
            )
            // The row is written with the current measure style: line width, colour, fill, fill
            // opacity and title colour, all read from CacheUtil.
            MapLocateMeasureDataController.insertMeasure(0, "测面", Gson().toJson(bean), CacheUtil.getMeasureTitleColor(), type = "Polygon")
        } else {
            MapMeasureController.initDrawLine()
            assertEquals(5, Global.drawMapDataType)
            points.forEach { MapMeasureController.addLinePoint(it) }
            MapMeasureController.endDrawLine()
            val coordinates = ArrayList(points.map { arrayListOf(it.longitude, it.latitude) })
            val bean = CollectionLineBean(
                feature = LineFeature(geometry = LineGeometry(type = "LineString", coordinates = coordinates)),
                symbol = LineSymbol(CacheUtil.getMeasureLineWidthDpi(), 1.0, lineColor)
            )
            MapLocateMeasureDataController.insertMeasure(0, "测距", Gson().toJson(bean), CacheUtil.getMeasureTitleColor(), type = "LineString")
        }
        assertEquals(0, Global.drawMapDataType)
        // The newest measure row's first column is its id; the cursor is closed once that value is
        // read.
        return DataBaseHelper.getNewMeasure()!!.let { cursor -> cursor.getInt(0).also { cursor.close() } }
    }

    /** A distance is measured and saved; the area tool refuses a normal user, then runs once the user is VIP. */
    @Test
    fun distanceIsMeasuredAndTheAreaOnlyForAVipUser() {
        val lineId = measure(area = false)
        val line = MapLocateMeasureDataController.getLocateMeasureById(lineId)!!
        assertEquals("测距", line.title)
        assertEquals(1, line.is_show)
        val drawnLine = binding.mapView.overlays.filterIsInstance<MeasureLineWithLabel>().single()
        // One line overlay holding exactly the three added points.
        assertEquals(3, drawnLine.actualPoints.size)

        // The backend is started only here, since the distance measurement above needs no sign-in.
        server = startBackend()
        val user = signIn(server!!, "13700000019")
        val home = Fragment()
        // Cleared first so the assertion below sees the message posted by this checkVip call, not
        // one left by an earlier test.
        eventViewModel.gotoPayEvent.value = null
        // drawMeasurePolygon: a normal user is sent to the pay page and the area tool does not start
        assertFalse(home.checkVip("测量面积为会员专享功能，请升级会员后使用！"))
        assertEquals("测量面积为会员专享功能，请升级会员后使用！", eventViewModel.gotoPayEvent.value)

        // made VIP on the server; the map screen's login check (lazyLoadData) reads the user again
        server!!.setVip(user.token, 2)
        val requestHomeViewModel = RequestHomeViewModel()
        requestHomeViewModel.checkUserLogin()
        // The refreshed user from the login check replaces the cached one, which makes the second
        // checkVip return true.
        CacheUtil.user = awaitState(requestHomeViewModel.checkLoginResult).data
        assertTrue(home.checkVip("测量面积为会员专享功能，请升级会员后使用！"))
        val areaId = measure(area = true)
        val area = MapLocateMeasureDataController.getLocateMeasureById(areaId)!!
        assertEquals("测面", area.title)
        // The stored json carries the polygon marker, which tells this row apart from a line
        // measurement.
        assertTrue(area.json.contains("#*#GisMap_Polygon"))
        val drawnArea = binding.mapView.overlays.filterIsInstance<MeasurePolygonWithLabel>().single()
        // Only a lower bound is asserted, so the polygon overlay may hold more points than the
        // three that were added.
        assertTrue(drawnArea.actualPoints.size >= 3)
    }

    /** The measurement is renamed in its editor, listed in the data panel's measure tab, and deleted there. */
    @Test
    fun aMeasurementIsRenamedListedAndDeleted() {
        val id = measure(area = false)
        // The editor opens on the saved local row, found by its id with is_locate set.
        val (scenario, _) = launchScreen<EditorLineMeasureFragment>(
            R.id.editorLineMeasureFragment, bundleOf("id" to id, "is_locate" to true)
        )
        scenario.onFragment { fragment ->
            fragment.requireView().findViewById<EditText>(R.id.editorName).setText("河道宽")
            fragment.requireView().findViewById<Toolbar>(R.id.includeToolbar).menu.performIdentifierAction(R.id.save_map_data, 0)
        }
        // Runs the work posted to the main looper, such as the toast and the save, before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存成功", latestToastText())
        assertEquals("河道宽", MapLocateMeasureDataController.getLocateMeasureById(id)!!.title)

        // the data panel opened on its measure tab, as the user centre's entry does (switchLeftFragmentType 2)
        Global.switchLeftFragmentType = 2
        val panel = DataManage()
        panel.show(activity.supportFragmentManager, "DATA_MANAGE")
        shadowOf(Looper.getMainLooper()).idle()
        // The panel hosts exactly one measure-management child, found among its child fragments.
        val manage = panel.childFragmentManager.fragments.filterIsInstance<LeftManageMeasureFragment>().single()
        val root = manage.requireView()
        root.findViewById<View>(R.id.locateMeasureBtn).performClick()
        val list = root.findViewById<RecyclerView>(R.id.mapMeasureList)
        // the default folder with its one measurement
        assertEquals(listOf("默认 (1)"), rows(list))
        // the default folder, selected in manage mode (its measurement with it), then deleted and confirmed
        root.findViewById<View>(R.id.manageMeasureFile).performClick()
        // Called only for its layout pass, so the view holder at position 0 exists for the next
        // line.
        rows(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.deleteBtn).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("删除成功", latestToastText())
        assertNull(MapLocateMeasureDataController.getLocateMeasureById(id))
        // the default folder is emptied, not deleted
        assertEquals(listOf("默认 (0)"), rows(list))
    }

    /** A local measurement deleted from its info window and confirmed: its row and its line gone. */
    @Test
    fun aLocalMeasurementIsDeletedFromItsInfoWindow() {
        val id = measure(area = false)
        val line = binding.mapView.overlays.filterIsInstance<MeasureLineWithLabel>().single()
        // The info window's delete button posts deleteLineMeasureEvent, which the next line reads.
        line.showInfoWindow()
        line.infoWindow.view.findViewById<View>(R.id.deleteBtn).performClick()
        // the map's confirm dialog (HomeFragment's deleteLineMeasureEvent observer), confirmed
        HomeFragment().deleteMeasure(eventViewModel.deleteLineMeasureEvent.value!!, MapMeasureController::removeMeasureLine)
        assertNull(MapLocateMeasureDataController.getLocateMeasureById(id))
        // Both the row and the line overlay must be gone.
        assertTrue(binding.mapView.overlays.none { it is MeasureLineWithLabel })
    }

    /** What the list's rows show (title and count), laid out on a phone-sized screen. */
    private fun rows(list: RecyclerView): List<String> {
        // Only laid-out children are read, not the adapter's item count. Each row's title and
        // count texts are joined by a space, so a folder titled 默认 with count (1) reads "默认 (1)".
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { "${it.findViewById<TextView>(R.id.fileName).text} ${it.findViewById<TextView>(R.id.fileCount).text}" }
    }
}
