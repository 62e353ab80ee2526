/*
 * Drives the three map-source manage sheets on the map screen of a signed-in user against
 * BackendServer. Each sheet is shown, its add form is opened through the add button and the
 * notice, and the form is filled by setting text on its fields and submitted. After each success
 * toast the catalogue is reloaded into CacheUtil and its map data is checked, then the sheet's
 * list is read. All three sheets share one host activity and one server, so the history and street
 * checks count the entry each list already holds.
 */
package com.welrivia.app.ui.popup

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.forgetEarlierTaps
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.latestToastText
import com.welrivia.app.signIn
import com.welrivia.app.ui.fragment.web.confirmNotice
import com.welrivia.app.ui.fragment.web.mapScreenHost
import com.welrivia.app.ui.fragment.web.pause
import com.welrivia.app.ui.fragment.web.reloadCatalogue
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * User map sources, with the add forms of a map added in AddUserMap, AddHistoryMap or AddStreetMap
 * from its manage sheet lands in BackendServer's catalogue and is listed by the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class UserMapJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        forgetEarlierTaps()
    }

    @After
    fun tearDown() {
        // MapController.mapView lives outside the test instance; clearing it keeps the next test
        // from seeing this activity's map view.
        MapController.mapView = null
    }

    @Test
    fun mapsAddedInTheThreeFormsAreStoredAndListed() {
        val user = signIn(server, "13700000033")
        val host = mapScreenHost(user.token)
        // One tile template on the stub server; the suffix after map= (mine, old, street-mine)
        // gives each added source its own URL.
        val tiles = server.url() + "tiles/{z}/{x}/{y}.png?map="

        val userMaps = open(host.activity, UserMapManage())
        // The new user starts with no custom maps, so the empty marker shows; after one add, zdy
        // holds exactly that map, which single() checks.
        assertEquals(View.VISIBLE, userMaps.requireView().findViewById<View>(R.id.noUserMapData).visibility)
        submit(userMaps, R.id.addUserMapBtn, "ADD_USER_MAP", mapOf(
            R.id.tv_mapName to "我的底图", R.id.url_template to tiles + "mine", R.id.crs_display to "WGS84",
            R.id.projection_display to "EPSG:3857", R.id.min_level_display to "1", R.id.max_level_display to "18",
            R.id.mapTypeDisplay to "电子地图"
        ))
        reloadCatalogue(user.token)
        val added = CacheUtil.getMapData()!!.zdy.single()
        // The stored type is "1", not the label typed into mapTypeDisplay.
        assertEquals(listOf("我的底图", tiles + "mine", "WGS84", "EPSG:3857", "1"),
            listOf(added.name, added.urlTemplate, added.crs, added.projection, added.type))
        assertEquals("我的底图", rowText(userMaps, R.id.userMapList, R.id.tv_mapName))

        val historyMaps = open(host.activity, HistoryMapManage())
        submit(historyMaps, R.id.addHistoryMapBtn, "ADD_HISTORY_MAP", mapOf(
            R.id.tv_mapName to "我的历史影像", R.id.url_servers to tiles + "old", R.id.crs_display to "WGS84",
            R.id.projection_display to "EPSG:3857"
        ))
        reloadCatalogue(user.token)
        // The history list already holds one entry, so the added map comes second and the sheet
        // shows two rows.
        assertEquals(listOf("历史影像", "我的历史影像"), CacheUtil.getMapData()!!.history.map { it.name })
        assertEquals(2, historyMaps.requireView().findViewById<RecyclerView>(R.id.historyMapList).adapter!!.itemCount)

        val streetMaps = open(host.activity, StreetMapManage())
        submit(streetMaps, R.id.addStreetMapBtn, "ADD_STREET_MAP", mapOf(
            R.id.tv_mapName to "我的街景", R.id.url_servers to tiles + "street-mine",
            R.id.road_url_template to tiles + "street-mine-pic", R.id.projection_display to "EPSG:3857"
        ))
        reloadCatalogue(user.token)
        assertEquals("我的街景", CacheUtil.getMapData()!!.streetMap.last().name)
        assertEquals(2, streetMaps.requireView().findViewById<RecyclerView>(R.id.streetMapList).adapter!!.itemCount)
    }

    private fun <F : DialogFragment> open(activity: androidx.fragment.app.FragmentActivity, sheet: F): F {
        sheet.show(activity.supportFragmentManager, sheet.javaClass.simpleName)
        // Idling the main looper runs the show transaction, so the sheet has a view before
        // requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    /** The sheet's add button, the legal notice confirmed, the form filled as typed and picked, then submitted. */
    private fun submit(sheet: DialogFragment, addButton: Int, formTag: String, fields: Map<Int, String>) {
        pause()
        // Each submit waits for the same success text; clearing earlier toasts keeps the previous
        // map's toast from ending this wait at once.
        ShadowToast.reset()
        sheet.requireView().findViewById<View>(addButton).performClick()
        confirmNotice()
        // The form is a child of the sheet, found by its tag; the cast throws if no fragment with
        // that tag was added.
        val form = sheet.childFragmentManager.findFragmentByTag(formTag) as DialogFragment
        fields.forEach { (id, text) -> form.requireView().findViewById<TextView>(id).text = text }
        form.requireView().findViewById<View>(R.id.submit_btn).performClick()
        waitFor { latestToastText()?.takeIf { it == "地图添加成功!" } }
    }

    private fun rowText(sheet: DialogFragment, listId: Int, textId: Int): String {
        val list = sheet.requireView().findViewById<RecyclerView>(listId)
        // The holder for position 0 is null until the list has bound that row, so the lookup is
        // repeated inside waitFor.
        return waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(textId) }.text.toString()
    }
}
