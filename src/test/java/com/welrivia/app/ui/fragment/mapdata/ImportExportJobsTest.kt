package com.welrivia.app.ui.fragment.mapdata

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.welrivia.app.R
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.databinding.ItemExportFileListBinding
import com.welrivia.app.launchScreen
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** J25 (import KMZ and GeoJSON files, and a file opened with the app), J26 (export to GeoJSON and re-import). */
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

    /** J25: a KMZ and a GeoJSON file picked in the import screen are saved, each in a folder of its own. */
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
            scenario.onFragment { fragment ->
                fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.importFile, 0)
                val activity = shadowOf(fragment.requireActivity())
                val picker = activity.nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
                activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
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

    /** J25: a file opened with the app (WelcomeActivity keeps its uri in Global.intentUri) is imported from the map. */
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

    /** J26: collections exported to GeoJSON are listed in the export screen and imported again from there. */
    @Test
    fun anExportedGeoJsonFileIsReimportedFromTheExportScreen() {
        val file = File(context.cacheDir, "source.geojson").apply { writeText(geoJson) }
        val source = ConvertDataUtil.convertFileToDataObj(file.absolutePath)!!
        val items = ArrayList(source.dataArrayList!!)
        // what the data manager's export writes for the checked items, as GeoJSON (type 1)
        val path = ConvertDataUtil.convertDataObjToFile(ConvertDataBean(title = "导出路线", totalCounts = 2, dataArrayList = items), 1)
        assertTrue(path.endsWith("导出路线.json"))

        val (scenario, _) = launchScreen<ExportFileFragment>(R.id.exportFileFragment)
        scenario.onFragment { fragment ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val list = fragment.mDatabind.exportFileListView
            val row = (0 until list.childCount).map { ItemExportFileListBinding.bind(list.getChildAt(it)) }
                .single { it.fileName.text.toString() == "导出路线.json" }
            row.ivMoreBtn.performClick()
        }
        clickPopupMenuItem("重新导入")
        confirmImport()
        val saved = waitFor { savedFolder("导出路线")?.takeIf { it.size == 2 } }
        // the same items and geometry as before the export
        assertEquals(items.map { it.title }.toSet(), saved.map { it.title }.toSet())
        val line = saved.single { it.title == "步道" }.json
        listOf("116.4", "39.9", "116.41", "39.91", "116.42").forEach { assertTrue(line, line.contains(it)) }
        assertTrue(line.contains("#*#GisMap_LineString"))
    }

    /** Clicks the item of the popup menu on screen (the row's menu is an AppCompat PopupMenu in a window of its own). */
    private fun clickPopupMenuItem(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val windows = WindowManagerGlobal.getInstance()
        val list = windows.viewRootNames.mapNotNull { findList(windows.getRootView(it)) }.last()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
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
        return MapDataController.getLocalChildCollection(folder.id)
    }
}
