/*
 * Runs the map screen's tool jobs inside Robolectric against the rule's stub backend, then checks
 * what each job leaves on the MapView, in CacheUtil and on the activity. Every test except the
 * maintenance one starts with openMapScreen. It loads the map catalogue into CacheUtil before the
 * home binding is inflated, then binds MapCollectionController and MapController to its MapView.
 * Popups go onto the test activity's fragment manager through show, and the main Looper is idled
 * after each click so the popup's work reaches the map. MapController and CacheUtil are reached as
 * objects, so the centre, markers and flags one step sets are what the later assertions read.
 */
package com.welrivia.app.ui.fragment.home

import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.Permission
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.idle
import com.welrivia.app.awaitState
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.model.bean.map.AnnouncementDataBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.launchScreen
import com.welrivia.app.ui.activity.MaintenanceActivity
import com.welrivia.app.ui.popup.AreaSelect
import com.welrivia.app.ui.popup.Setting
import com.welrivia.app.ui.popup.SettingMap
import com.welrivia.app.ui.popup.ToolSelect
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.waitFor
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** Jobs started from the map screen's tool buttons: search, areas, image export, settings, guide and notices. */
@RunWith(RobolectricTestRunner::class)
class MapScreenToolsJobsTest {
    /**
     * The rule provides the backend these requests go to. The server getter reads it through the
     * rule on each access instead of keeping its own reference.
     */
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    /**
     * Both are lateinit and are set only by openMapScreen. The maintenance test never calls it and
     * never touches them; any other test that skipped it would throw
     * UninitializedPropertyAccessException on first use.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var home: FragmentHomeBinding

    /**
     * The map screen as HomeFragment.initView joins it: its binding in an app-themed activity, the controllers on its
     * MapView, the base map the backend names stored first (as its map data handler stores it), so tiles come from there.
     */
    private fun openMapScreen() {
        initAppFoldersAndDatabase()
        val maps = RequestHomeViewModel()
        maps.getMap()
        // The safe cast gives null for any state other than Success, so only a finished catalogue
        // reaches setMapData.
        CacheUtil.setMapData(waitFor { (maps.mapData.value as? ResultState.Success)?.data })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup because setup runs onCreate, and the binding inflated
        // afterwards needs the app theme's attributes.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        home = FragmentHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(home.root)
        // Removing whatever the layout put on the map lets later filterIsInstance and single calls
        // see only the overlays the jobs add.
        home.mapView.overlays.clear()
        MapCollectionController.init(home.mapView)
        // MapController gets its own RequestHomeViewModel, separate from the one that fetched the
        // catalogue above.
        MapController.init(home.mapView, home, RequestHomeViewModel(), activity)
        idle()
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 4000 px high, then lays it out at the
     * measured height. Without this layout pass the RecyclerView has no row children, so
     * getChildAt and findViewHolderForAdapterPosition would find nothing. Rows below 4000 px are
     * never created.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /** The row of a list whose view shows the text. */
    private fun RecyclerView.rowShowing(text: String): View {
        // The list is laid out again before every lookup because a click may have expanded or
        // rebound rows. Rows without an areaName view give null and never match. If no row shows
        // the text, first throws NoSuchElementException.
        layOut(this)
        return (0 until childCount).map { getChildAt(it) }.first { row ->
            row.findViewById<TextView>(R.id.areaName)?.text == text
        }
    }

    /**
     * single throws on zero markers or on more than one. The second search therefore also checks
     * that the new marker replaced the first one rather than being added beside it.
     */
    private fun searchMarker() = home.mapView.overlays.filterIsInstance<Marker>().single()

    /** A popup of the map screen, shown as its ProxyClick shows it (here on the test activity). */
    private fun <F : DialogFragment> show(popup: F, tag: String): F {
        // idle runs the pending fragment transaction, so the popup's requireView works as soon as
        // show returns.
        popup.show(activity.supportFragmentManager, tag)
        idle()
        return popup
    }

    /** An address found by the backend's search, then a typed WGS84 pair, each moves the map and marks the place. */
    @Test
    fun searchAnAddressAndCoordinates() {
        openMapScreen()
        // Typing and submitting happen in one onFragment call and reading the results in a second,
        // so the backend request has time to answer in between.
        val (scenario, navController) = launchScreen<HomeSearchFragment>(R.id.homeSearchFragment)
        scenario.onFragment { search ->
            search.requireView().findViewById<EditText>(R.id.search_input).setText("杭州")
            search.requireView().findViewById<View>(R.id.searchBtn).performClick()
        }
        scenario.onFragment { search ->
            val list = search.requireView().findViewById<RecyclerView>(R.id.listview)
            // Waits until the search shows at least one result. It then lays out the list, because
            // findViewHolderForAdapterPosition returns null for a position that has no laid-out
            // row.
            waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
            layOut(list)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        idle(2000)
        // Picking a result returns navigation to mainfragment.
        assertEquals(R.id.mainfragment, navController.currentDestination!!.id)
        assertEquals("杭州市", searchMarker().title)
        // the domestic search answers GCJ-02; the map is given WGS84
        val hangzhou = GeoUtil.gcj02_To_Gps84(30.2741, 120.1551)
        assertEquals(hangzhou.latitude, searchMarker().position.latitude, 1e-9)
        assertEquals(hangzhou.longitude, searchMarker().position.longitude, 1e-9)
        assertEquals(hangzhou.latitude, home.mapView.mapCenter.latitude, 1e-4)
        assertEquals(hangzhou.longitude, home.mapView.mapCenter.longitude, 1e-4)

        val (latLngScenario, _) = launchScreen<HomeSearchFragment>(R.id.homeSearchFragment)
        latLngScenario.onFragment { search ->
            val view = search.requireView()
            // Tab index 2 is the page holding include_search_d. A typed WGS84 pair is put on the
            // map unconverted, so the marker sits exactly at 48.8566, 2.3522.
            view.findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(2)) }
            val degrees = view.findViewById<View>(R.id.include_search_d)
            degrees.findViewById<EditText>(R.id.latDegree).setText("48.8566")
            degrees.findViewById<EditText>(R.id.lngDegree).setText("2.3522")
            degrees.findViewById<View>(R.id.search).performClick()
        }
        idle(2000)
        // The title carries longitude first, then latitude, each to six decimals, behind the
        // prefix as shown.
        assertEquals("w2.352200,48.856600", searchMarker().title)
        assertEquals(48.8566, searchMarker().position.latitude, 1e-6)
        assertEquals(2.3522, searchMarker().position.longitude, 1e-6)
        assertEquals(48.8566, home.mapView.mapCenter.latitude, 1e-4)
        assertEquals(2.3522, home.mapView.mapCenter.longitude, 1e-4)
    }

    /**
     * A province opened in the area popup lists its cities from the backend, a continent its countries; a country's
     * map button draws its boundary and shows it.
     */
    @Test
    fun jumpToAnArea() {
        openMapScreen()
        val areas = show(AreaSelect(), "AREA_SELECT")
        val list = areas.requireView().findViewById<RecyclerView>(R.id.areaListRecyclerView)
        // Waits for the popup's first, top-level list of areas to load.
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }

        // Clicks the row, then keeps idling and finding that row again until its child list holds
        // the given count. The row is found again each round because the click may rebind it. For
        // example, 浙江省 must come to 2 children; then rowShowing("杭州市") throws if that city is not
        // among them.
        fun open(area: String, children: Int): RecyclerView {
            list.rowShowing(area).performClick()
            return waitFor {
                idle()
                list.rowShowing(area).findViewById<RecyclerView>(R.id.childAreaList).takeIf { it.adapter!!.itemCount == children }
            }
        }
        open("浙江省", 2).rowShowing("杭州市")
        // 欧洲 must also list 2 children; the map button is clicked on its 法国 row.
        open("欧洲", 2).rowShowing("法国").findViewById<View>(R.id.toMapBtn).performClick()
        idle(2000)

        // The map must carry exactly one Polygon, titled 法国. Both its bounds and the map's visible
        // box must contain 46.2276, 2.2137, and the popup must already have closed.
        val boundary = home.mapView.overlays.filterIsInstance<Polygon>().single()
        assertEquals("法国", boundary.title)
        assertTrue(boundary.bounds.contains(46.2276, 2.2137))
        assertTrue(home.mapView.boundingBox.contains(46.2276, 2.2137))
        assertFalse(areas.isAdded)
    }

    /** The tool popup's export button draws the map into a PNG saved to the pictures. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun exportAMapImage() {
        openMapScreen()
        // the device's shared storage, and the all-files access the export asks for, granted
        ShadowEnvironment.addExternalDir(activity.filesDir.resolve("sdcard").absolutePath)
        shadowOf(activity.application).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE)
        val resolver = shadowOf(activity.contentResolver)
        // The resolver's id counter is set, and png is registered as the stream for the image URI
        // with id 1. The bytes written for the inserted image then land in png.
        resolver.setNextDatabaseIdForInserts(0)
        val png = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)

        val tools = show(ToolSelect(), "TOOL_SELECT")
        idle(1000)
        tools.requireView().findViewById<View>(R.id.lv_exportImgBtn).performClick()

        // Gives the export up to 60 rounds of waiting, then the test requires exactly one insert,
        // with MIME type image/png.
        waitFor(60) { png.size().takeIf { it > 0 } }
        val saved = resolver.insertStatements.single()
        assertEquals("image/png", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // A PNG file starts with byte 0x89 followed by the ASCII letters PNG, so bytes 1 to 3 are
        // compared.
        assertEquals("PNG", String(png.toByteArray().copyOfRange(1, 4)))
    }

    /** Switches of the settings popup and its map page store their value and apply it to the map screen. */
    @Test
    fun settingsSwitchesStoreAndApply() {
        openMapScreen()
        val setting = show(Setting(), "SETTING")
        // The map must carry exactly one rotation gesture overlay for its enabled state to be
        // compared.
        val rotation = home.mapView.overlays.filterIsInstance<RotationGestureOverlay>().single()
        val rotate = setting.requireView().findViewById<CompoundButton>(R.id.openRotateBtn)
        // The expected value is the switch's current state flipped, so the test holds whatever
        // value was stored before. The click must both store the new value and apply it to the
        // overlay.
        val rotating = !rotate.isChecked
        rotate.performClick()
        assertEquals(rotating, CacheUtil.getMapEnableRotate())
        assertEquals(rotating, rotation.isEnabled)

        val cross = setting.requireView().findViewById<CompoundButton>(R.id.showCenterCrossBtn)
        val crossShown = !cross.isChecked
        cross.performClick()
        assertEquals(crossShown, CacheUtil.getShowCenterCross())
        assertEquals(if (crossShown) View.VISIBLE else View.GONE, home.centerCross.visibility)

        // Waits out the popup before opening its map page.
        idle(1000)
        setting.requireView().findViewById<View>(R.id.mapSetting).performClick()
        idle()
        // SettingMap lives in the settings popup's child fragment manager under its TAG. The cast
        // throws if that page was not added.
        val mapPage = setting.childFragmentManager.findFragmentByTag(SettingMap.TAG) as Fragment
        val screenOn = mapPage.requireView().findViewById<CompoundButton>(R.id.setScreenOnBtn)
        val keepOn = !screenOn.isChecked
        screenOn.performClick()
        assertEquals(keepOn, CacheUtil.getIsKeepScreenOn())
        // Keeping the screen on must show as the FLAG_KEEP_SCREEN_ON bit in the activity window's
        // flags.
        assertEquals(keepOn, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    /**
     * The guide asked for in the tool popup, shown by HomeFragment.showGuide; the backend's announcement shown by
     * HomeFragment.showAnnouncement and marked read by its button (HomeFragment's own start is behind the signature
     * check, so it is held at CREATED and given the screen's binding).
     */
    @Test
    fun guideAndAnnouncement() {
        openMapScreen()
        var guideAsked = false
        // observeForever needs no lifecycle owner, so the event is caught even though no
        // HomeFragment is running yet.
        eventViewModel.showGuideEvent.observeForever { guideAsked = it }
        val tools = show(ToolSelect(), "TOOL_SELECT")
        tools.requireView().findViewById<View>(R.id.showGuidingBtn).performClick()
        idle()
        assertTrue(guideAsked)

        // Capping HomeFragment at CREATED keeps its view lifecycle from starting. Its binding is
        // assigned by hand, and its private methods are reached by reflection.
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "HOME")
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        fragment.mDatabind = home
        HomeFragment::class.java.getDeclaredMethod("showGuide").apply { isAccessible = true }.invoke(fragment)
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The guide's first step names the map source button. btnIv moves it to the overlay step,
        // and closeIv removes the guide, so displayTxt can no longer be found.
        assertEquals("点击此处可以查看和选择图源,管理自定义图源", content.findViewById<TextView>(R.id.displayTxt).text)
        content.findViewById<View>(R.id.btnIv).performClick()
        assertEquals("点击此处可以添加叠加层数据", content.findViewById<TextView>(R.id.displayTxt).text)
        content.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(null, content.findViewById<View>(R.id.displayTxt))

        val viewModel = RequestHomeViewModel()
        viewModel.getAnnouncement()
        val notice = awaitState(viewModel.announcementData).data!!
        // The stub's notice must carry app_close 0, so no maintenance page is opened here.
        assertEquals(0, notice.app_close)
        // showAnnouncement reads announcementMsg, so the private field is filled by reflection
        // before the call.
        HomeFragment::class.java.getDeclaredField("announcementMsg").apply { isAccessible = true }.set(fragment, notice.announcement)
        HomeFragment::class.java.getDeclaredMethod("showAnnouncement").apply { isAccessible = true }.invoke(fragment)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("公告", shadowOf(dialog).title)
        assertEquals("欢迎使用。", shadowOf(dialog).message.toString().trim())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The dialog's positive button stores the announcement's id as the one already read.
        assertEquals((notice.announcement as AnnouncementDataBean).id, CacheUtil.announcementHasReadId)
    }

    /** The maintenance page HomeFragment opens on app_close 1 shows the tips, ignores Back and leaves once the server reopens. */
    @Test
    fun maintenancePageBlocksBackUntilTheAppReopens() {
        // The page is started directly with the tips extra and does not need openMapScreen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MaintenanceActivity::class.java)
            .putExtra("tips", "系统升级中")
        val page = Robolectric.buildActivity(MaintenanceActivity::class.java, intent).setup().get()
        assertEquals("系统升级中", page.findViewById<TextView>(R.id.tips).text)
        // After Back the page must not be finishing.
        @Suppress("DEPRECATION") page.onBackPressed()
        assertFalse(page.isFinishing)

        page.findViewById<View>(R.id.refreshPageBtn).performClick()
        // takeIf gives null while isFinishing is false, so waitFor retries until the page finishes
        // after the refresh click.
        waitFor { page.isFinishing.takeIf { it } }
    }
}
