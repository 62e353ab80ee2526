/*
 * Exercises MapDownloadFragment and MapDownloadManageFragment against the stub server. Setup
 * points Global.downloadDataDir at a folder under the app's files directory, where the archive is
 * written, and teardown clears the chosen base map. The main test signs in, stores the catalogue
 * and a base map in CacheUtil, opens the download screen with an area argument, checks the level
 * cap, upgrades the user, downloads, waits for the completion dialog and then reads the manage
 * page. launchInAppCompatActivity supplies the AppCompatActivity host and a navigation controller
 * the download screen needs.
 */
package com.welrivia.app.ui.fragment.download

import android.app.AlertDialog
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.slider.Slider
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.controller.MapCacheController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Offline maps: MapDownloadFragment's VIP limit, tiles of BackendServer downloaded, MapDownloadManageFragment showing them. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        val files = ApplicationProvider.getApplicationContext<android.content.Context>().filesDir
        // mkdirs makes sure the folder exists before anything is written to it.
        Global.downloadDataDir = File(files, "map/download").apply { mkdirs() }.absolutePath
    }

    @After
    fun tearDown() {
        // Clearing the base map lets the no-base-map test start without one, whatever ran before
        // it.
        CacheUtil.setCurrentBaseMap(null)
    }

    @Test
    fun aMemberDownloadsAnAreaAndTheManagePageShowsIt() {
        val user = signIn(server, "13700000030")
        // The catalogue and base map as the map screen stores them (getMapSource, MapSelect).
        CacheUtil.setMapData(runBlocking { apiService.getMapSource(user.token, "38", "test").data })
        CacheUtil.currentBaseMap = CacheUtil.getMap(0).first()
        // A small box around the West Lake, as an info window's download button passes it.
        val area = DownloadMapBean("西湖", arrayListOf(arrayListOf(
            arrayOf(120.10, 30.20), arrayOf(120.20, 30.20), arrayOf(120.20, 30.30), arrayOf(120.10, 30.30)
        )), 1, 3)

        run {
            val fragment = launchInAppCompatActivity(MapDownloadFragment(), R.id.mapDownloadFragment, bundleOf("mapDownloadBean" to area))
            val view = fragment.requireView()
            val maxLevel = view.findViewById<Slider>(R.id.maxLevelSlider)
            // Levels above 16 are for members: a plain user is sent to the pay page and held at 16.
            maxLevel.value = 18f
            assertEquals(16f, maxLevel.value)
            assertEquals("16级以上地图下载为会员专享功能，请升级会后使用！", eventViewModel.gotoPayEvent.value)
            // The server raises the user to level 2, and the user fetched again is stored so the
            // screen's check sees the upgrade; 18 then holds.
            server.setVip(user.token, 2)
            CacheUtil.setUser(runBlocking { apiService.checkLogin(user.token).data })
            maxLevel.value = 18f
            assertEquals("18", view.findViewById<TextView>(R.id.currentMaxLevel).text.toString())
            // Lowered to 3 before downloading, so only three zoom levels' worth of tiles are
            // fetched.
            maxLevel.value = 3f

            // The cache controller gets a map view before the start button is pressed.
            MapCacheController.init(MapView(fragment.requireActivity()))
            view.findViewById<Button>(R.id.startDownloadBtn).performClick()
            // The start button shows a dialog first; its neutral button confirms the download.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            // Polls, with a limit of 30, until the latest dialog carries the completion message.
            waitFor(30) { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message?.toString()?.takeIf { it == "地图下载完成！" } }
        }
        val archive = File(Global.downloadDataDir, "卫星影像_1.sqlite")
        // A non-empty archive shows that tiles were actually written.
        assertTrue(archive.length() > 0)

        val (manage, _) = launchScreen<MapDownloadManageFragment>(R.id.mapDownloadManageFragment)
        manage.onFragment { fragment ->
            val view = fragment.requireView()
            assertEquals("卫星影像", view.findViewById<TextView>(R.id.mapName).text.toString())
            // Any size but 0.0MB shows that the manage page counted the downloaded archive.
            assertNotEquals("0.0MB", view.findViewById<TextView>(R.id.currentMapDownloadSize).text.toString())
        }
    }

    @Test
    fun withNoBaseMapChosenTheScreenOpensAndRefusesToDownload() {
        // No base map is set, so the button's text reports that the current map cannot be
        // downloaded.
        val fragment = launchInAppCompatActivity(MapDownloadFragment(), R.id.mapDownloadFragment, Bundle())
        val start = fragment.requireView().findViewById<Button>(R.id.startDownloadBtn)
        assertEquals("当前地图不支持下载", start.text.toString())
    }

    /** The area sheet, open when the system rebuilds the manage page, closes rather than taking the page down. */
    @Test
    fun theAreaSheetClosesWhenThePageIsRebuilt() {
        val user = signIn(server, "13700000044")
        CacheUtil.setMapData(runBlocking { apiService.getMapSource(user.token, "38", "test").data })
        val (manage, _) = launchScreen<MapDownloadManageFragment>(R.id.mapDownloadManageFragment)
        manage.onFragment { it.requireView().findViewById<View>(R.id.areaSelectBtn).performClick() }
        // Waits until the area list has arrived, which means the sheet has loaded.
        waitFor { CacheUtil.areaList }
        // recreate rebuilds the activity and its fragments; idling lets the restore finish before
        // the tag lookup.
        manage.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup means the sheet was dismissed, not restored.
        manage.onFragment { assertNull(it.childFragmentManager.findFragmentByTag("AREA_DOWNLOAD_SELECT")) }
    }

    /**
     * MapDownloadFragment sets its toolbar as the support action bar of its activity (an AppCompatActivity, as
     * MainActivity is), which FragmentScenario's host is not: the screen is added to an AppCompatActivity in the app
     * theme, at its destination of main_navation as launchScreen does.
     */
    private fun <F : Fragment> launchInAppCompatActivity(fragment: F, destinationId: Int, arguments: Bundle): F {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup() so the AppCompat views inflate under the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val navController = TestNavHostController(activity)
        fragment.arguments = arguments
        // The view lifecycle owner is published once the view exists, so the controller is
        // attached to the view before the fragment's view setup can look it up.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) {
                // setGraph must come first; setCurrentDestination looks the id up in that graph.
                navController.setGraph(R.navigation.main_navation)
                navController.setCurrentDestination(destinationId, arguments)
                Navigation.setViewNavController(fragment.requireView(), navController)
            }
        }
        // commitNow adds the fragment at once; idling then runs any work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }
}
