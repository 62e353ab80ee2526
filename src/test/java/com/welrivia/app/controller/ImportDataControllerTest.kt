/*
 * Writes a small KML file to the activity's cache directory and parses it with ConvertDataUtil. It
 * hands the parsed bean to ImportDataController to save, reads the saved rows back through
 * MapDataController, then exports those rows to a file and parses that file again. Each test
 * starts from the emptied database of initAppFoldersAndDatabase, with a Robolectric activity
 * serving as context and cache location. Saving is launched as a coroutine on the main dispatcher,
 * so the test drives the main looper in short steps instead of waiting on a result. The second
 * test shows that a truncated file parses to null and that an earlier convertResultData is
 * cleared.
 */
package com.welrivia.app.controller

import android.app.Activity
import android.net.Uri
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A KML file with a folder, a placemark of each geometry and a style: imported into the database,
 * then exported from it again with the same content.
 */
@RunWith(RobolectricTestRunner::class)
class ImportDataControllerTest {
    private lateinit var activity: Activity

    /**
     * One Style is referenced through styleUrl by the line and the polygon, and one Folder holds
     * all three placemarks. The parse must therefore count 3 items, and saving must produce a
     * folder with that name.
     */
    private val kml = """<?xml version="1.0" encoding="UTF-8"?>
<kml xmlns="http://www.opengis.net/kml/2.2"><Document><name>导入测试</name>
<Style id="red"><LineStyle><color>ff0000ff</color><width>3</width></LineStyle><PolyStyle><color>8000ff00</color></PolyStyle></Style>
<Folder><name>文件夹一</name>
<Placemark><name>点一</name><Point><coordinates>116.3,39.9,0</coordinates></Point></Placemark>
<Placemark><name>线一</name><styleUrl>#red</styleUrl><LineString><coordinates>116.0,39.0,0 116.1,39.1,0</coordinates></LineString></Placemark>
<Placemark><name>面一</name><styleUrl>#red</styleUrl><Polygon><outerBoundaryIs><LinearRing><coordinates>116.0,39.0,0 116.1,39.0,0 116.1,39.1,0 116.0,39.0,0</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>
</Folder></Document></kml>"""

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Flattens a bean tree depth-first: first the bean's own items as title-to-json pairs, then
     * those of each child folder in turn. A null list counts as empty, so a bean without child
     * folders yields only its own items.
     */
    private fun allItems(bean: ConvertDataBean): List<Pair<String, String>> =
        (bean.dataArrayList ?: arrayListOf()).map { it.title to it.json } +
            (bean.childFoldDataArrayList ?: arrayListOf()).flatMap { allItems(it) }

    @Test
    fun kmlIsImportedIntoTheDatabaseAndExportedWithTheSameContent() {
        val file = File(activity.cacheDir, "import.kml")
        file.writeText(kml)
        // The !! turns a failed parse into a test failure here rather than a later
        // NullPointerException.
        val parsed = ConvertDataUtil.convertFileToDataObj(file.absolutePath)!!
        assertEquals(3, parsed.totalCounts)
        val titles = allItems(parsed).map { it.first }.sorted()
        assertEquals(listOf("点一", "线一", "面一").sorted(), titles)

        // saveImportData receives the same bean and index that are also placed in the controller's
        // statics before it runs.
        ImportDataController.convertResultData = parsed
        ImportDataController.currentImportIndex = 0
        // Under Robolectric the main dispatcher runs on the main looper, so the launched work only
        // advances while that looper is idled below.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            ImportDataController.saveImportData(parsed, 0, true, activity)
        }
        // There is no completion signal: 20 rounds of 100 ms looper time plus 20 ms of real sleep
        // give the save about 2 s of looper time and 400 ms of wall time.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

        // one folder per KML folder, the placemarks in the folder for "文件夹一"
        val root = MapDataController.getLocalChildFile(0).last { it.title == parsed.title }
        val folder = MapDataController.getLocalChildFile(root.id).first { it.title == "文件夹一" }
        val saved = MapDataController.getLocalChildCollection(folder.id)
        assertEquals(listOf("点一", "线一", "面一").sorted(), saved.map { it.title }.sorted())
        val line = saved.first { it.title == "线一" }
        // The stored JSON carries the geometry type tag and the line's second coordinate, 116.1.
        assertTrue(line.json.contains("#*#GisMap_LineString"))
        assertTrue(line.json.contains("116.1"))

        // exported from the database rows, and read back: the same placemarks and geometry
        val export = ConvertDataBean(title = "导出测试", totalCounts = saved.size, dataArrayList = saved)
        // A path of "" counts as failure, as the next assertion shows.
        val path = ConvertDataUtil.convertDataObjToFile(export, 0)
        assertNotEquals("", path)
        val again = ConvertDataUtil.convertFileToDataObj(path)!!
        // Keyed by title, which loses nothing here because the three titles differ.
        val reread = allItems(again).toMap()
        assertEquals(saved.map { it.title }.sorted(), reread.keys.sorted())
        assertTrue(reread.getValue("线一").contains("#*#GisMap_LineString"))
        assertTrue(reread.getValue("面一").contains("#*#GisMap_Polygon"))
        assertTrue(reread.getValue("点一").contains("116.3"))
    }

    @Test
    fun aMalformedFileIsRefused() {
        val file = File(activity.cacheDir, "broken.kml")
        // The XML is cut off mid-element, so the parse must fail rather than yield a partial
        // point.
        file.writeText("<kml><Document><Placemark><Point><coordinates>1,2")
        assertNull(ConvertDataUtil.convertFileToDataObj(file.absolutePath))
        // Seeding a non-null bean lets the final assertion show that the refusal clears it, not
        // merely that it was never set.
        ImportDataController.convertResultData = ConvertDataBean(title = "earlier")
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // the refusal's toast ("导入文件格式错误") cannot show under Robolectric: utilcodex's
            // ToastUtils reads /proc/<pid>/cmdline first and throws, which ends the coroutine there
            runCatching { ImportDataController.analyzeUriImportKml(Uri.fromFile(file), activity) }
        }
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        // nothing was taken from the file, and nothing of an earlier import is left to save
        assertNull(ImportDataController.convertResultData)
    }
}
