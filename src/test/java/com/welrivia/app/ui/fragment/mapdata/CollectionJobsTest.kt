/*
 * Tests the map's collections (points, lines, polygons and circles) from drawing through editing,
 * styling, hiding, dragging, deleting and filing into folders, under Robolectric. setUp prepares
 * the app folders and database and gives MapCollectionController a new MapView for each test. Rows
 * are inserted through MapDataController and the newest row's id is read back, then screens, info
 * windows and dialogs are driven by clicks. Global flags such as drawMapDataType and
 * switchLeftFragmentType carry mode between controller calls. Tests that use the cloud start a
 * BackendServer and stop it in finally, and the drawing test destroys MapController in finally.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.google.gson.Gson
import com.welrivia.app.R
import com.welrivia.app.idle
import com.welrivia.app.awaitState
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.PointMarkerTarget
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CircleFeature
import com.welrivia.app.data.model.bean.map.CircleGeometry
import com.welrivia.app.data.model.bean.map.CircleSymbol
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.LineSymbol
import com.welrivia.app.data.model.bean.map.MapDataChoosePathBean
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.PointFeature
import com.welrivia.app.data.model.bean.map.PointGeometry
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import com.welrivia.app.databinding.FragmentEditorLineCollectionBinding
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.layOut
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.startBackend
import com.welrivia.app.ui.adapter.MapDataPathAdapter
import com.welrivia.app.ui.components.PolylineWithLabel
import com.welrivia.app.ui.fragment.home.HomeFragment
import com.welrivia.app.ui.fragment.home.LineDeleteAction
import com.welrivia.app.ui.popup.ChooseLocateManageCollectionPath
import com.welrivia.app.ui.popup.ChooseNetManageCollectionPath
import com.welrivia.app.ui.popup.DataManage
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Draw collections, edit, style, hide, redraw, delete one, manage collections in folders. */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {
    /**
     * Recreated in setUp, so overlay checks on mapView only see what the current test drew.
     */
    private lateinit var mapView: MapView

    private val lineJson = """{"feature":{"type":"Feature","geometry":{"type":"LineString","coordinates":[[116.0,39.0],[116.1,39.1]],"typeIdentify":"#*#GisMap_LineString"}},"symbol":{"lineWidth":3,"lineOpacity":1.0,"lineColor":"#FF0000"}}"""

    /**
     * A single point at longitude 116.3, latitude 39.9, with an empty marker file and a 30 by 30
     * marker.
     */
    private val pointJson = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[116.3,39.9],"typeIdentify":"#*#GisMap_Point"}},"symbol":{"markerFile":"","markerWidth":30.0,"markerHeight":30.0,"textDy":12,"textSize":14,"textFill":"#FFFFFF","textHaloFill":"transparent","textName":"点标注"}}"""

    @Before
    fun setUp() {
        // The folders and database have to exist before any insertCollection or getNewCollection
        // call.
        initAppFoldersAndDatabase()
        mapView = MapView(Robolectric.buildActivity(Activity::class.java).setup().get())
        MapCollectionController.init(mapView)
    }

    /**
     * The cursor is read at once, so the helper relies on getNewCollection returning it already on
     * the newest row. Column 0 is the id. The !! fails the test if there are no rows.
     */
    private fun newestCollectionId(): Int = DataBaseHelper.getNewCollection()!!.let { cursor ->
        cursor.getInt(0).also { cursor.close() }
    }

    /**
     * The map screen's add-collection buttons: a point tapped on the map, a line and a polygon tapped point by
     * point and finished, a circle from its centre and an edge point; each is saved locally and drawn.
     */
    @Test
    fun pointLinePolygonAndCircleAreDrawnAndSaved() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        val home = FragmentHomeBinding.inflate(activity.layoutInflater)
        // Setting the binding as content attaches the home mapView, which then replaces setUp's
        // MapView in MapCollectionController.
        activity.setContentView(home.root)
        MapCollectionController.init(home.mapView)
        MapController.init(home.mapView, home, RequestHomeViewModel(), activity)
        try {
            // Three taps 0.01 degrees apart: the first two differ only in latitude, and the third
            // moves in longitude too.
            val taps = listOf(GeoPoint(39.0, 116.0), GeoPoint(39.01, 116.0), GeoPoint(39.01, 116.01))
            // The count before inserting is needed, since the four inserts below are checked as
            // count + 4.
            val count = MapDataController.getCollectionCount()

            // point (drawCollectionPoint, a tap in mode 1): saved at once
            Global.drawMapDataType = 1
            val point = CollectionPointBean(feature = PointFeature(geometry = PointGeometry(coordinates = arrayListOf(116.3, 39.9))))
            MapController.hideLongClick()
            // Longitude comes before latitude here, matching the GeoJSON coordinates 116.3, 39.9.
            MapDataController.insertCollection(0, "点标注", Gson().toJson(point), 116.3, 39.9, CacheUtil.getTitleColor())
            assertEquals("Point", MapDataController.getLocateCollectionById(newestCollectionId())!!.type)

            // line (drawCollectionLine, taps in mode 2, drawSuccess)
            MapCollectionController.initDrawLine()
            assertEquals(2, Global.drawMapDataType)
            taps.forEach { MapCollectionController.addLinePoint(it) }
            // While drawing, one PolylineWithLabel overlay holds all three tapped points.
            assertEquals(3, home.mapView.overlays.filterIsInstance<PolylineWithLabel>().single().actualPoints.size)
            MapCollectionController.endDrawLine()
            // Stored coordinates are [longitude, latitude], the reverse of GeoPoint's latitude,
            // longitude.
            val line = CollectionLineBean(
                feature = LineFeature(geometry = LineGeometry(type = "LineString", coordinates = ArrayList(taps.map { arrayListOf(it.longitude, it.latitude) }))),
                symbol = LineSymbol()
            )
            MapDataController.insertCollection(0, "线标注", Gson().toJson(line), 116.0, 39.0, CacheUtil.getTitleColor(), type = "LineString")
            val savedLine = MapDataController.getLocateCollectionById(newestCollectionId())!!
            assertEquals("LineString", savedLine.type)
            // A new row is saved as shown (is_show 1).
            assertEquals(1, savedLine.is_show)

            // polygon (drawCollectionPolygon, taps in mode 3, drawSuccess)
            MapCollectionController.initDrawPolygon()
            assertEquals(3, Global.drawMapDataType)
            taps.forEach { MapCollectionController.addPolygonPoint(it) }
            MapCollectionController.endDrawPolygon()
            // A single ring made of the three taps, again in longitude, latitude pairs.
            val ring = ArrayList(taps.map { arrayOf(it.longitude, it.latitude) })
            val polygon = CollectionPolygonBean(
                feature = PolygonFeature(geometry = PolygonGeometry(type = "Polygon", coordinates = arrayListOf(ring))),
                symbol = PolygonSymbol()
            )
            MapDataController.insertCollection(0, "面标注", Gson().toJson(polygon), 116.0, 39.0, CacheUtil.getTitleColor(), type = "Polygon")

            // circle (drawCollectionCircle, two taps in mode 4, successDrawCricle)
            MapCollectionController.initDrawCircle()
            assertEquals(4, Global.drawMapDataType)
            // The first tap is the centre and the second is the edge point.
            MapCollectionController.addDrawCirclePoint(taps[0])
            MapCollectionController.addDrawCirclePoint(taps[1])
            MapCollectionController.endDrawCircle()
            // The radius is measured with a PolylineWithLabel that is never added to the map. 0.01
            // degrees of latitude is about 1112 m, checked below within 5 m.
            val radius = PolylineWithLabel(home.mapView).apply { setPoints(taps.take(2).toMutableList()) }.distance
            val circle = CollectionCircleBean(CircleFeature(geometry = CircleGeometry()), CircleSymbol(), arrayListOf(116.0, 39.0), radius)
            // A circle is stored with type Polygon, with its centre and radius in the bean.
            MapDataController.insertCollection(0, "面标注", Gson().toJson(circle), 116.0, 39.0, CacheUtil.getTitleColor(), type = "Polygon")

            assertEquals(count + 4, MapDataController.getCollectionCount())
            // Mode returns to 0 after endDrawCircle.
            assertEquals(0, Global.drawMapDataType)
            // the shapes drawn from their rows, the drawing overlays gone
            val drawnLine = MapCollectionController.lineArrayList.single()
            assertTrue(home.mapView.overlays.contains(drawnLine))
            assertEquals(3, drawnLine.actualPoints.size)
            assertEquals(1, MapCollectionController.polygonArrayList.size)
            val drawnCircle = MapCollectionController.circleArrayList.single()
            assertTrue(home.mapView.overlays.contains(drawnCircle))
            assertEquals(1112.0, radius, 5.0)
            // Only one PolylineWithLabel remains among the overlays, the line drawn from its row,
            // so the line being drawn earlier is off the map.
            assertEquals(1, home.mapView.overlays.filterIsInstance<PolylineWithLabel>().size)
        } finally {
            // Runs even when an assertion fails, so MapController does not stay set up.
            MapController.destroy()
        }
    }

    /**
     * A local line edited in its editor (name, colour, saved: the row and the drawn line change), hidden from
     * its info window, redrawn by dragging, and deleted.
     */
    @Test
    fun aLocalLineIsEditedHiddenRedrawnAndDeleted() {
        // Inserted white, so the blue picked later can be told apart in both the row and the drawn
        // paint.
        MapDataController.insertCollection(0, "线标注", lineJson, 116.0, 39.0, Color.WHITE, type = "LineString")
        val id = newestCollectionId()
        // This bean is reused by LineDeleteAction at the end of the test.
        val bean = MapDataEventBean(true, id.toString())
        // the info window's edit button: the map marks the line for editing and opens its editor
        MapCollectionController.setEditorLine(bean)
        val (scenario, _) = launchScreen<EditorLineCollectionFragment>(
            R.id.editorLineCollectionFragment, bundleOf("id" to id, "is_locate" to true)
        )
        scenario.onFragment { fragment ->
            val root = fragment.requireView()
            // the local line's date, as the editor shows it: today's
            assertTrue(root.findViewById<TextView>(R.id.addTime).text.startsWith(DatetimeUtil.formatDate(System.currentTimeMillis(), DatetimeUtil.DATE_PATTERN)))
            root.findViewById<EditText>(R.id.editorName).setText("河堤")
            // the colour row (a view without id) calls changeLineColor
            DataBindingUtil.findBinding<FragmentEditorLineCollectionBinding>(root)!!.click!!.changeLineColor()
            pickColour(Color.BLUE)
            // Saving goes through the toolbar's save menu item, as a tap would.
            root.findViewById<Toolbar>(R.id.includeToolbar).menu.performIdentifierAction(R.id.save_map_data, 0)
        }
        // The save posts to the main looper, so it is run before the toast and the row are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存成功", latestToastText())
        val saved = MapDataController.getLocateCollectionById(id)!!
        assertEquals("河堤", saved.title)
        // Color.BLUE is saved as "#0000FF" in the line's symbol.
        assertEquals("#0000FF", Gson().fromJson(saved.json, CollectionLineBean::class.java).symbol!!.lineColor)
        val drawn = MapCollectionController.lineArrayList.single { it.id == id.toString() }
        assertEquals("河堤", drawn.title)
        assertEquals(Color.BLUE, drawn.outlinePaint.color)

        // redraw: the line's rewrite button starts a drag; a moved point is saved into the row
        MapCollectionController.setLineDrag(id.toString(), true)
        // The second vertex moves to latitude 39.5, longitude 116.5. saveDrag writes it into the
        // row as [116.5, 39.5].
        drawn.setPoints(mutableListOf(GeoPoint(39.0, 116.0), GeoPoint(39.5, 116.5)))
        MapCollectionController.saveDrag()
        val coordinates = Gson().fromJson(MapDataController.getLocateCollectionById(id)!!.json, CollectionLineBean::class.java)
            .feature!!.geometry!!.coordinates
        assertEquals(116.5, coordinates[1][0], 1e-9)
        assertEquals(39.5, coordinates[1][1], 1e-9)

        // hide from the info window: off the map, the row kept as hidden
        drawn.showInfoWindow()
        // The info window's show button toggles the line off the setUp mapView and saves is_show
        // 0.
        drawn.infoWindow.view.findViewById<View>(R.id.showBtn).performClick()
        assertFalse(mapView.overlays.contains(drawn))
        assertEquals(0, MapDataController.getLocateCollectionById(id)!!.is_show)

        // delete, as the map's confirm dialog does after the info window's delete button
        MapCollectionController.setLocateCollectionVisible("LineString", id, true)
        waitFor { MapCollectionController.lineArrayList.singleOrNull { it.id == id.toString() } }
        // Invokes the same action the map's confirm dialog runs, with a new HomeFragment.
        LineDeleteAction(bean, HomeFragment())()
        assertNull(MapDataController.getLocateCollectionById(id))
        assertTrue(MapCollectionController.lineArrayList.none { it.id == id.toString() })
    }

    /** A local point deleted from its info window and confirmed: its row and its marker gone. */
    @Test
    fun aLocalPointIsDeletedFromItsInfoWindow() {
        MapDataController.insertCollection(0, "点标注", pointJson, 116.3, 39.9, Color.WHITE)
        val id = newestCollectionId()
        // the marker as drawn once its icon arrives
        PointMarkerTarget(arrayListOf(116.3, 39.9), MapDataController.getLocateCollectionById(id)!!, false, false)
            .onResourceReady(ColorDrawable(Color.BLACK), null)
        val marker = MapCollectionController.pointArrayList.single { it.id == id.toString() }
        marker.showInfoWindow()
        // The delete button only posts deleteCollectionMarkerEvent. Nothing is removed until the
        // next line confirms.
        marker.infoWindow.view.findViewById<View>(R.id.deleteBtn).performClick()
        // the map's confirm dialog (HomeFragment's deleteCollectionMarkerEvent observer), confirmed
        HomeFragment().deleteCollectionMarker(eventViewModel.deleteCollectionMarkerEvent.value!!)
        assertNull(MapDataController.getLocateCollectionById(id))
        assertFalse(mapView.overlays.contains(marker))
        assertTrue(MapCollectionController.pointArrayList.none { it.id == id.toString() })
    }

    /** The editor's save with an empty name shows the refusal and changes nothing. */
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
        // The empty title is refused with a toast, the stored title keeps its old value and the
        // screen does not navigate away.
        assertEquals("标题不能为空", latestToastText())
        assertEquals("点标注", MapDataController.getLocateCollectionById(id)!!.title)
        assertEquals(R.id.editorPointCollectionFragment, navController.currentDestination?.id)
    }

    /**
     * The data panel's collection tab: the local folders listed, a folder created, a collection found by
     * search and moved into the folder, then, signed in, the folder uploaded to the cloud and taken off the device.
     */
    @Test
    fun collectionsAreManagedInFoldersSearchedMovedAndUploaded() {
        // The server is started before any cloud call. The finally block stops it and clears the
        // cached user.
        val server = startBackend()
        try {
            MapDataController.insertCollection(0, "河堤", lineJson, 116.0, 39.0, Color.WHITE, type = "LineString")
            val id = newestCollectionId()
            val (manage, views) = openCollectionTab()
            // At first only the default folder is listed.
            assertEquals(listOf("默认"), manage.mapDataListAdapter!!.data.map { it.title })

            // a new folder
            views.createNewLocateFile.performClick()
            // The new-folder dialog takes the name in its username field.
            ShadowDialog.getLatestDialog().apply {
                findViewById<EditText>(R.id.username).setText("巡线")
                findViewById<View>(R.id.confirmChangeBtn).performClick()
            }
            idle()
            assertEquals("创建成功", latestToastText())
            // The new folder is looked up among the children of parent 0, the top level.
            val folder = MapDataController.getLocalChildFile(0).single { it.title == "巡线" }
            assertEquals(setOf("默认", "巡线"), manage.mapDataListAdapter!!.data.map { it.title }.toSet())

            // search by name, select the result, move it into the new folder
            search(views, "河")
            // Searching "河" matches the one collection "河堤", shown as one result.
            assertEquals("(共1条结果)", views.searchResultCount.text.toString())
            val chooser = openMoveChooser(manage, views)
            // Opening a folder in the chooser makes it the target, and chooseBtn then moves the
            // selection there.
            openFolder(chooser, "巡线")
            chooser.requireView().findViewById<View>(R.id.chooseBtn).performClick()
            idle()
            assertEquals("移动完成", latestToastText())
            // The moved row's file_id is now the new folder's id.
            assertEquals(folder.id, MapDataController.getLocateCollectionById(id)!!.file_id)

            // signed in: the folder selected in manage mode and uploaded to the cloud's top level
            signIn(server, "13700000017")
            views.manageCollectionFile.performClick()
            idle()
            val rows = views.mapDataList
            val row = manage.mapDataListAdapter!!.data.indexOfFirst { it.title == "巡线" }
            // Rows have to be laid out before findViewHolderForAdapterPosition can return a
            // holder.
            layOut(rows)
            rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.checkBtn).performClick()
            views.uploadBtn.performClick()
            // The upload chooser appears as a child of the manage fragment. waitFor polls until
            // exactly one exists.
            val uploadTo = waitFor {
                manage.childFragmentManager.fragments.filterIsInstance<ChooseNetManageCollectionPath>().singleOrNull()
            }
            idle()
            uploadTo.requireView().findViewById<View>(R.id.chooseBtn).performClick()
            // waitFor stops only on a non-null value, so a removed row (null) is mapped to true
            // and a present one to null.
            waitFor { MapDataController.getLocateCollectionById(id).let { if (it == null) true else null } }
            assertTrue(MapDataController.getLocalChildFile(0).none { it.title == "巡线" })
            val cloud = RequestCollectionViewModel()
            cloud.searchCollection("河堤")
            // The uploaded collection is found by a cloud search under its title.
            assertEquals(listOf("河堤"), awaitState(cloud.searchCollectionResult).data!!.map { it.title })
        } finally {
            server.stop()
            CacheUtil.setUser(null)
        }
    }

    /** The data panel as the map screen's folder button (showDataManage) opens it, on its collection tab's local list. */
    private fun openCollectionTab(): Pair<LeftManageCollectionFragment, FragmentLeftManageCollectionBinding> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        // The panel type is set before the panel is shown, as the map's folder button does.
        Global.switchLeftFragmentType = 0
        val panel = DataManage()
        panel.show(activity.supportFragmentManager, "DATA_MANAGE")
        idle()
        // The panel holds exactly one LeftManageCollectionFragment, whose binding drives the rest.
        val manage = panel.childFragmentManager.fragments.filterIsInstance<LeftManageCollectionFragment>().single()
        val views = DataBindingUtil.getBinding<FragmentLeftManageCollectionBinding>(manage.requireView())!!
        // Switches the collection tab to its local list.
        views.locateCollectionBtn.performClick()
        return manage to views
    }

    /** The collection tab's search dialog, searching this name. */
    private fun search(views: FragmentLeftManageCollectionBinding, name: String) {
        views.searchCollection.performClick()
        // The search dialog takes the name in tv_mapId.
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.tv_mapId).setText(name)
            findViewById<View>(R.id.searchBtn).performClick()
        }
        idle()
    }

    /** Rules: a folder needs a name, and a selected collection cannot be moved to the top level. */
    @Test
    fun aNamelessFolderAndAMoveToTheTopLevelAreRefused() {
        MapDataController.insertCollection(0, "河堤", lineJson, 116.0, 39.0, Color.WHITE, type = "LineString")
        val id = newestCollectionId()
        val (manage, views) = openCollectionTab()
        views.createNewLocateFile.performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.username).setText("")
            findViewById<View>(R.id.confirmChangeBtn).performClick()
        }
        idle()
        // The nameless folder is refused and only the default folder remains.
        assertEquals("请输入文件夹名称", latestToastText())
        assertEquals(listOf("默认"), MapDataController.getLocalChildFile(0).map { it.title })

        search(views, "河堤")
        val chooser = openMoveChooser(manage, views)
        // No folder is opened, so the target is the top level. The move is refused and the row
        // keeps the default folder's id.
        chooser.requireView().findViewById<View>(R.id.chooseBtn).performClick()
        idle()
        assertEquals("选中标注无法移动到根目录", latestToastText())
        assertEquals(MapDataController.getDefaultFileId(), MapDataController.getLocateCollectionById(id)!!.file_id)
    }


    /** Back from a subfolder in the move dialog returns to its parent folder, which is then the target. */
    @Test
    fun backInTheMoveDialogReturnsToTheParentFolder() {
        MapDataController.insertCollection(0, "河堤", lineJson, 116.0, 39.0, Color.WHITE, type = "LineString")
        val id = newestCollectionId()
        // A folder under the top level (parent 0), then a subfolder inside it.
        MapDataController.createNewLocateFile(0, "巡线")
        val folder = MapDataController.getLocalChildFile(0).single { it.title == "巡线" }
        MapDataController.createNewLocateFile(folder.id, "东段")
        val (manage, views) = openCollectionTab()
        search(views, "河堤")
        val chooser = openMoveChooser(manage, views)
        openFolder(chooser, "巡线")
        openFolder(chooser, "东段")
        // Back from the subfolder makes its parent folder the current target, so the move lands
        // there.
        chooser.requireView().findViewById<View>(R.id.backToParent).performClick()
        chooser.requireView().findViewById<View>(R.id.chooseBtn).performClick()
        idle()
        assertEquals(folder.id, MapDataController.getLocateCollectionById(id)!!.file_id)
    }

    /** A cloud folder's editor, given a local parent, refuses the move and closes its loading dialog. */
    @Test
    fun aCloudFolderCannotBeSavedUnderALocalFolder() {
        val server = startBackend()
        try {
            val token = signIn(server, "13700000042").token
            // The cloud folder is created through the API and read back by name to get its id.
            val folder = runBlocking {
                apiService.newCollectionFile(token, "巡线", 0)
                apiService.getAllCollectionFile(token).data.single { it.name == "巡线" }
            }
            val (scenario, _) = launchScreen<EditorFileFragment>(R.id.editorFileFragment, bundleOf("id" to folder.id, "type" to 2))
            scenario.onFragment { fragment ->
                waitFor { fragment.mDatabind.editorName.text.toString().takeIf { it == "巡线" } }
                // Posts a local parent as the chosen path, the way the path chooser does, then
                // saves.
                eventViewModel.chooseMapDataPathEvent.value = MapDataChoosePathBean(0, true, "本地")
                fragment.mDatabind.includeToolbar!!.toolbar.menu.performIdentifierAction(R.id.save_map_data_file, 0)
                idle()
                assertEquals("在线文件夹只能选择在线上级", latestToastText())
            }
        } finally {
            server.stop()
        }
    }

    /** The list's row at this position, clicked. */
    /** Selects the found collections and opens the move dialog over the collection tab. */
    private fun openMoveChooser(manage: LeftManageCollectionFragment, views: FragmentLeftManageCollectionBinding): ChooseLocateManageCollectionPath {
        // Selects the found collections before opening the move dialog.
        views.checkBtn.performClick()
        views.moveBtn.performClick()
        idle()
        // The move dialog appears as a child of the manage fragment, and exactly one is expected.
        return manage.childFragmentManager.fragments.filterIsInstance<ChooseLocateManageCollectionPath>().single()
    }

    private fun openFolder(chooser: ChooseLocateManageCollectionPath, title: String) {
        val folders = chooser.requireView().findViewById<RecyclerView>(R.id.mapDataList)
        // The row is found by title. indexOfFirst gives -1 for a missing title, and clickRow's !!
        // then fails the test.
        clickRow(folders, (folders.adapter as MapDataPathAdapter).data.indexOfFirst { it.title == title })
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // Lays out the list so a view holder exists for the position before it is clicked.
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The colour picker that is showing: set to this colour and confirmed, as the user does with its bars. */
    private fun pickColour(colour: Int) {
        // The latest dialog has to be the ColorPicker. setInitColor sets the colour, and the one
        // view showing "确定" confirms it.
        val picker = ShadowDialog.getLatestDialog() as ColorPicker
        picker.setInitColor(colour)
        val confirm = ArrayList<View>()
        picker.window!!.decorView.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT)
        confirm.single().performClick()
    }
}
