package com.welrivia.app.ui.fragment.mapdata

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welrivia.app.R
import com.welrivia.app.findFirst
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.databinding.ItemExportFileListBinding
import com.welrivia.app.databinding.ItemMapDataBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.waitFor
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Import KMZ and GeoJSON files, a file opened with the app; a file without data refused,
 * Export to GeoJSON and re-import.
 */
@RunWith(RobolectricTestRunner::class)
class ImportExportJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var earlierFolders: List<Int>

    private val kml = """<?xml version="1.0" encoding="UTF-8"?>
<kml xmlns="http://www.opengis.net/kml/2.2"><Document><name>山野</name>
<Placemark><name>山顶</name><Point><coordinates>116.31,39.95,0</coordinates></Point></Placemark>
<Placemark><name>山路</name><LineString><coordinates>116.30,39.94,0 116.31,39.95,0</coordinates></LineString></Placemark>
</Document></kml>"""

    private val geoJson = """{"type":"FeatureCollection","name":"徒步路线","features":[
{"type":"Feature","properties":{"name":"营地"},"geometry":{"type":"Point","coordinates":[116.40,39.90]}},
{"type":"Feature","properties":{"name":"步道"},"geometry":{"type":"LineString","coordinates":[[116.40,39.90],[116.41,39.91],[116.42,39.91]]}}]}"""

    private val pointJson = """{"feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[116.40,39.90],"typeIdentify":"#*#GisMap_Point"}},"symbol":{"markerFile":"","markerWidth":30.0,"markerHeight":30.0,"textDy":12,"textSize":14,"textFill":"#FFFFFF","textHaloFill":"transparent","textName":"营地"}}"""
    private val lineJson = """{"feature":{"type":"Feature","geometry":{"type":"LineString","coordinates":[[116.40,39.90],[116.41,39.91],[116.42,39.91]],"typeIdentify":"#*#GisMap_LineString"}},"symbol":{"lineWidth":3,"lineOpacity":1.0,"lineColor":"#FF0000"}}"""

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
        earlierFolders = MapDataController.getLocalChildFile(0).map { it.id }
        // the folder WelcomeActivity.initFilePath gives the copies of imported files
        Global.importDataDir = File(context.filesDir, "data/import").apply { mkdirs() }.absolutePath
        // a device's shared storage, whose manager (MANAGE_EXTERNAL_STORAGE) the app is
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /** A KMZ and a GeoJSON file picked in the import screen are saved, each in a folder of its own. */
    @Test
    fun kmzAndGeoJsonFilesPickedInTheImportScreenAreSaved() {
        val kmz = File(context.cacheDir, "山野.kmz")
        ZipOutputStream(kmz.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("doc.kml"))
            zip.write(kml.toByteArray())
            zip.closeEntry()
        }
        val json = File(context.cacheDir, "trail.geojson").apply { writeText(geoJson) }

        val (scenario, _) = launchScreen<ImportFileFragment>(R.id.importFileFragment)
        for ((file, folder) in listOf(kmz to "山野", json to "徒步路线")) {
            scenario.onFragment { pick(it, file) }
            confirmImport()
            val saved = waitFor { savedFolder(folder)?.takeIf { it.size == 2 } }
            when (folder) {
                "山野" -> assertEquals(setOf("山顶", "山路"), saved.map { it.title }.toSet())
                else -> {
                    assertEquals(setOf("营地", "步道"), saved.map { it.title }.toSet())
                    assertTrue(saved.single { it.title == "步道" }.json.contains("116.42"))
                }
            }
        }
        // the import history lists both files
        scenario.onFragment { fragment ->
            val names = CacheUtil.getImportFileList()!!.map { it.path }
            assertTrue(names.toString(), names.any { it.endsWith("山野.kmz") } && names.any { it.endsWith("trail.geojson") })
            assertEquals(names.size, fragment.mDatabind.importFileListView.adapter!!.itemCount)
        }
    }

    /** A file without any feature is refused, and the copy taken of it removed. */
    @Test
    fun aFileWithoutDataIsRefused() {
        val empty = File(context.cacheDir, "empty.geojson").apply { writeText("""{"type":"FeatureCollection","features":[]}""") }
        val (scenario, _) = launchScreen<ImportFileFragment>(R.id.importFileFragment)
        scenario.onFragment { pick(it, empty) }
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            latestToastText()?.takeIf { it == "该文件没有包含任何可用的数据！" }
        }
        assertEquals(emptyList<String>(), File(Global.importDataDir).list()!!.filter { it.endsWith("empty.geojson") })
        assertEquals(earlierFolders, MapDataController.getLocalChildFile(0).map { it.id })
    }

    /** Before Android Q the picked file is read in place, not copied, so refusing it leaves the user's file. */
    @Test
    fun aFileWithoutDataPickedBeforeAndroidQIsKept() {
        val empty = File(context.cacheDir, "empty.geojson").apply { writeText("""{"type":"FeatureCollection","features":[]}""") }
        val (scenario, _) = launchScreen<ImportFileFragment>(R.id.importFileFragment)
        val sdk = Build.VERSION.SDK_INT
        scenario.onFragment { fragment ->
            fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.importFile, 0)
            val activity = shadowOf(fragment.requireActivity())
            val picker = activity.nextStartedActivityForResult
            // the file the picker gives is read as on Android 9
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
            activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(empty)))
        }
        try {
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                latestToastText()?.takeIf { it == "该文件没有包含任何可用的数据！" }
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertTrue(empty.exists())
    }

    /** A file opened with the app (WelcomeActivity keeps its uri in Global.intentUri) is imported from the map. */
    @Test
    fun aFileOpenedWithTheAppIsImportedFromTheMap() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        val binding = FragmentHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        MapController.init(binding.mapView, binding, RequestHomeViewModel(), activity)

        Global.intentUri = Uri.fromFile(File(context.cacheDir, "opened.geojson").apply { writeText(geoJson) })
        MapController.importDataFromUri()
        confirmImport()
        val saved = waitFor { savedFolder("徒步路线")?.takeIf { it.size == 2 } }
        assertEquals(setOf("营地", "步道"), saved.map { it.title }.toSet())
        assertNull(Global.intentUri)
    }

    /**
     * Collections checked in the data manager are exported to GeoJSON ("JSON" in the type picker), and the
     * file the export screen lists is imported again with the same items and places.
     */
    @Test
    fun collectionsExportedToGeoJsonAreReimportedFromTheExportScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        MapCollectionController.init(MapView(host.setup().get()))
        val folderId = MapDataController.createNewLocateFile(0, "外业")
        MapDataController.insertCollection(folderId, "营地", pointJson, 116.40, 39.90, Color.WHITE, 1, "Point", true)
        MapDataController.insertCollection(folderId, "步道", lineJson, 116.40, 39.90, Color.WHITE, 1, "LineString", true)

        // the collection manager, within the map screen's destination
        val (manager, navController) = launchScreen<LeftManageCollectionFragment>(R.id.mainfragment)
        manager.onFragment { fragment ->
            fragment.mDatabind.locateCollectionBtn.performClick()
            fragment.mDatabind.manageCollectionFile.performClick()
            checkFolderAndExport(fragment.mDatabind.mapDataList, "外业", fragment.mDatabind.outputBtn)
        }
        // "恭喜您": the file is written; "导出历史" opens the export screen
        exportAs("外业导出", json = true).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.exportFileFragment, navController.currentDestination?.id)
        assertTrue(File(Global.exportDataDir, "外业导出.json").exists())

        val (scenario, _) = launchScreen<ExportFileFragment>(R.id.exportFileFragment)
        scenario.onFragment { fragment ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val list = fragment.mDatabind.exportFileListView
            (0 until list.childCount).map { ItemExportFileListBinding.bind(list.getChildAt(it)) }
                .single { it.fileName.text.toString() == "外业导出.json" }.ivMoreBtn.performClick()
        }
        clickPopupMenuItem("重新导入")
        confirmImport()
        val saved = waitFor { savedFolder("外业导出")?.takeIf { it.size == 2 } }
        assertEquals(setOf("营地", "步道"), saved.map { it.title }.toSet())
        // the file holds WGS-84 places (the map's data are GCJ-02), longitude first; imported, they are GCJ-02 again
        val exported = JsonParser.parseString(File(Global.exportDataDir, "外业导出.json").readText()).asJsonObject
        val exportedLine = exported["features"].asJsonArray.map { it.asJsonObject }
            .single { it["properties"].asJsonObject["name"].asString == "步道" }["geometry"].asJsonObject["coordinates"].asJsonArray
        val wgs84 = GeoUtil.gcj02_To_Gps84(39.91, 116.41)
        assertEquals(wgs84.longitude, exportedLine[1].asJsonArray[0].asDouble, 1e-9)
        assertEquals(wgs84.latitude, exportedLine[1].asJsonArray[1].asDouble, 1e-9)
        val line = Gson().fromJson(saved.single { it.title == "步道" }.json, CollectionLineBean::class.java)
        val original = listOf(listOf(116.40, 39.90), listOf(116.41, 39.91), listOf(116.42, 39.91))
        line.feature!!.geometry!!.coordinates.zip(original).forEach { (back, before) ->
            assertEquals(before[0], back[0], 1e-5)
            assertEquals(before[1], back[1], 1e-5)
        }
    }

    /** A folder of drawn roads checked in the road manager and exported (KML): the export dialog shows. */
    @Test
    fun drawnRoadsExportedShowTheExportDialog() {
        MapDrawRoadController.init(MapView(Robolectric.buildActivity(Activity::class.java).setup().get()))
        val folderId = MapLocateDrawRoadDataController.createNewLocateDrawRoadFile(0, "路网")
        MapLocateDrawRoadDataController.insertDrawRoad(folderId, "路线",
            Gson().toJson(listOf(DrawRoadCoordsBean(arrayListOf(GeoPoint(39.9, 116.3), GeoPoint(39.91, 116.3)), 1112f))))
        launchFragmentInContainer<LeftManageDrawRoadFragment>(themeResId = R.style.AppTheme).onFragment { fragment ->
            fragment.mDatabind.locateDrawRoadBtn.performClick()
            fragment.mDatabind.manageDrawRoadFile.performClick()
            checkFolderAndExport(fragment.mDatabind.mapDrawRoadList, "路网", fragment.mDatabind.outputBtn)
        }
        assertEquals("恭喜您", shadowOf(exportAs("路网导出", json = false)).title.toString())
        assertTrue(File(Global.exportDataDir, "路网导出.kml").exists())
    }

    /** A folder of local measurements exported to GeoJSON holds WGS-84 places, longitude first, as the collections' export. */
    @Test
    fun localMeasurementsExportedToGeoJsonKeepTheirPlaces() {
        val folderId = MapLocateMeasureDataController.createNewLocateMeasureFile(0, "测绘")
        MapLocateMeasureDataController.insertMeasure(folderId, "测距", lineJson, Color.WHITE, type = "LineString")
        launchFragmentInContainer<LeftManageMeasureFragment>(themeResId = R.style.AppTheme).onFragment { fragment ->
            fragment.mDatabind.locateMeasureBtn.performClick()
            fragment.mDatabind.manageMeasureFile.performClick()
            checkFolderAndExport(fragment.mDatabind.mapMeasureList, "测绘", fragment.mDatabind.outputBtn)
        }
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.username).setText("测绘导出")
        nameDialog.findViewById<View>(R.id.changeExportBtn).performClick()
        (ShadowDialog.getLatestDialog() as OptionPicker).apply { setDefaultPosition(1) }.okView.performClick()
        nameDialog.findViewById<View>(R.id.confirmChangeBtn).performClick()
        // the measure manager tells of the written file in a message dialog
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing } }
        val exported = JsonParser.parseString(File(Global.exportDataDir, "测绘导出.json").readText()).asJsonObject
        val exportedLine = exported["features"].asJsonArray.single().asJsonObject["geometry"].asJsonObject["coordinates"].asJsonArray
        val wgs84 = GeoUtil.gcj02_To_Gps84(39.91, 116.41)
        assertEquals(wgs84.longitude, exportedLine[1].asJsonArray[0].asDouble, 1e-9)
        assertEquals(wgs84.latitude, exportedLine[1].asJsonArray[1].asDouble, 1e-9)
    }

    /** A data manager's folder row of this name checked (the list laid out tall enough for every row), then its export button. */
    private fun checkFolderAndExport(list: RecyclerView, folder: String, outputBtn: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, list.width, 4000)
        (0 until list.childCount).map { ItemMapDataBinding.bind(list.getChildAt(it)) }
            .single { it.fileName.text.toString() == folder }.checkBtn.performClick()
        outputBtn.performClick()
    }

    /** The export's name dialog: the name given, JSON picked or KML kept, confirmed; the dialog that follows it. */
    private fun exportAs(name: String, json: Boolean): AlertDialog {
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.username).setText(name)
        if (json) {
            nameDialog.findViewById<View>(R.id.changeExportBtn).performClick()
            (ShadowDialog.getLatestDialog() as OptionPicker).apply { setDefaultPosition(1) }.okView.performClick()
            assertEquals("JSON", nameDialog.findViewById<TextView>(R.id.changeExportBtn).text.toString())
        }
        nameDialog.findViewById<View>(R.id.confirmChangeBtn).performClick()
        return waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== nameDialog } }
    }

    /** The import screen's "导入文件" menu, and the file chosen in the picker it opens. */
    private fun pick(fragment: ImportFileFragment, file: File) {
        fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.importFile, 0)
        val activity = shadowOf(fragment.requireActivity())
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Clicks the item of the popup menu on screen (the row's menu is an AppCompat PopupMenu in a window of its own). */
    private fun clickPopupMenuItem(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val windows = WindowManagerGlobal.getInstance()
        val list = windows.viewRootNames.mapNotNull { windows.getRootView(it).findFirst(ListView::class.java) }.last()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the conversion's result dialog and confirms the import ("确认导入"). */
    private fun confirmImport() {
        val dialog = waitFor {
            // the conversion waits 100 ms on the main thread before it reads the file (analyzeUriImportKmlLoadData)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ImportDataController.dialog?.takeIf { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == "确认导入" }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** The items of the root folder of that title the import made (the database stays open from test to test). */
    private fun savedFolder(title: String): List<MapDataListBean>? {
        val folder = MapDataController.getLocalChildFile(0).lastOrNull { it.title == title && it.id !in earlierFolders }
            ?: return null
        return itemsUnder(folder.id)
    }

    private fun itemsUnder(folderId: Int): List<MapDataListBean> =
        MapDataController.getLocalChildCollection(folderId) + MapDataController.getLocalChildFile(folderId).flatMap { itemsUnder(it.id) }
}
