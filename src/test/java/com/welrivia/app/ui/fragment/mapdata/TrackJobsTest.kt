package com.welrivia.app.ui.fragment.mapdata

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.testing.launchFragmentInContainer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.Gson
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapLocateTrackRoadDataController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.map.SingleTrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.databinding.ItemTrackListBinding
import com.welrivia.app.launchScreen
import com.welrivia.app.startBackend
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.osmdroid.util.GeoPoint
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Record a track; a too short one not saved, manage tracks: rename, list, delete. */
@RunWith(RobolectricTestRunner::class)
class TrackJobsTest {

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
    }

    /** The map screen's track buttons drive MapTrackRecordController while the GPS reports fixes. */
    @Test
    fun aTrackIsRecordedPausedResumedAndSavedWithItsPoints() {
        val binding = mapScreen()
        val locationManager = binding.root.context.getSystemService(LocationManager::class.java)
        val earlier = MapLocateTrackRoadDataController.getAllLocateTrackRoad().map { it.id }

        // the type dialog's choice "步行", then startRecord as the start button does
        MapTrackRecordController.recordType = 3
        MapTrackRecordController.startTrackRecord()
        fun walk(steps: IntRange) = steps.forEach { fix(locationManager, it) }
        walk(0..3)
        MapTrackRecordController.pauseTrackRecord()
        walk(4..5)
        MapTrackRecordController.resumeTrackRecord()
        walk(6..9)
        // three stretches of three steps, about 33 m each, the gap while paused included
        assertEquals("100", binding.trackBtns.trackTotalLength.text.toString())
        MapTrackRecordController.finishTrackRecord()

        val saved = MapLocateTrackRoadDataController.getAllLocateTrackRoad().single { it.id !in earlier }
        val track = Gson().fromJson(saved.road_data, TrackRecordBean::class.java)
        assertEquals(3, track.trackType)
        // the fixes sent while paused are not in the track
        assertEquals(listOf(0, 1, 2, 3, 6, 7, 8, 9).map { 39.9 + it * 0.0001 },
            track.recordDataList!!.map { it.location.latitude })
        assertEquals(1.5f, track.recordDataList!![0].speed)
        // the saved track is drawn on the map, and the recording view is reset
        val drawn = MapTrackRecordController.lineArrayList.single { it.id == saved.id.toString() }
        assertTrue(binding.mapView.overlays.contains(drawn))
        assertEquals("00:00:00", binding.trackBtns.trackUsedTime.text.toString())
        assertEquals("轨迹记录已结束", latestToastText())
    }

    /** A recording of five points or fewer is too short to be a track and is not saved. */
    @Test
    fun aTooShortRecordingIsNotSaved() {
        val binding = mapScreen()
        val earlier = MapLocateTrackRoadDataController.getAllLocateTrackRoad().map { it.id }
        MapTrackRecordController.startTrackRecord()
        val locationManager = binding.root.context.getSystemService(LocationManager::class.java)
        (0..4).forEach { step -> fix(locationManager, step) }
        MapTrackRecordController.finishTrackRecord()
        assertEquals(earlier, MapLocateTrackRoadDataController.getAllLocateTrackRoad().map { it.id })
        assertNull(CacheUtil.getTrackRecordData())
    }

    /** The track editor refuses an empty title, and a local track cannot be shared as a link. */
    @Test
    fun theEditorRefusesAnEmptyTitleAndSharingALocalTrack() {
        val points = (0..5).map { SingleTrackRecordBean(1_000L * it, GeoPoint(39.9 + it * 0.0001, 116.3), 1f, arrayListOf(), 50f) }
        DataBaseHelper.insertTrackRoad("午后", Gson().toJson(TrackRecordBean(60, ArrayList(points), 1)))
        val track = MapLocateTrackRoadDataController.getAllLocateTrackRoad().last()
        val (editor, navController) = launchScreen<EditorTrackRecordFragment>(
            R.id.editorTrackRecordFragment, bundleOf("id" to track.id, "is_locate" to true)
        )
        editor.onFragment { fragment ->
            fragment.mDatabind.title.setText("")
            fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.save_map_data, 0)
            assertEquals("标题不能为空", latestToastText())
            fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.share_map_data, 0)
            assertEquals("本地轨迹请保存到云端后分享！", latestToastText())
        }
        assertEquals("午后", MapLocateTrackRoadDataController.getLocateTrackRoadById(track.id)!!.title)
        assertEquals(R.id.editorTrackRecordFragment, navController.currentDestination?.id)
    }

    /** Deleting a local track takes its own line off the map, not a cloud track's line drawn earlier with the same id. */
    @Test
    fun deletingALocalTrackKeepsACloudTrackOfTheSameId() {
        val binding = mapScreen()
        val points = (0..5).map { SingleTrackRecordBean(1_000L * it, GeoPoint(39.9 + it * 0.0001, 116.3), 1f, arrayListOf(), 50f) }
        DataBaseHelper.insertTrackRoad("本地", Gson().toJson(TrackRecordBean(60, ArrayList(points), 1)))
        val local = MapLocateTrackRoadDataController.getAllLocateTrackRoad().last()
        MapTrackRecordController.dealTrackRecordData(arrayListOf(local.copy(title = "云端")))
        MapTrackRecordController.setLocateTrackRecordVisible(local.id, 1)
        MapTrackRecordController.deleteTrackRecord(local.id)
        val left = MapTrackRecordController.lineArrayList.filter { it.id == local.id.toString() }
        assertEquals(listOf("云端"), left.map { it.title })
        assertTrue(binding.mapView.overlays.contains(left.single()))
    }

    /** The map screen's binding with the track and map controllers on its MapView, as HomeFragment.initView sets them up. */
    private fun mapScreen(): FragmentHomeBinding {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val binding = FragmentHomeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        MapTrackRecordController.init(binding.mapView, binding)
        MapController.init(binding.mapView, binding, RequestHomeViewModel(), activity)
        return binding
    }

    /** A GPS fix the step-th 0.0001° of latitude (about 11 m, more than the minimum distance between kept points) north. */
    private fun fix(locationManager: LocationManager, step: Int) {
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9 + step * 0.0001
            longitude = 116.3
            speed = 1.5f
            time = System.currentTimeMillis()
            // the listener asked for a fix every 2 s at most (LocationHelper.locationUpdateMinTime)
            elapsedRealtimeNanos = (step + 1) * 3_000_000_000L
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A saved track renamed in its editor, then listed and deleted in the track manager. */
    @Test
    fun tracksAreRenamedListedAndDeleted() {
        val server = startBackend()
        try {
            val points = (0..5).map { SingleTrackRecordBean(1_000L * it, GeoPoint(39.9 + it * 0.0001, 116.3), 1f, arrayListOf(), 50f) }
            val roadData = Gson().toJson(TrackRecordBean(60, ArrayList(points), 3))
            // the app's database stays open from test to test: start from no tracks
            MapLocateTrackRoadDataController.getAllLocateTrackRoad().forEach { DataBaseHelper.deleteById("trackroad", it.id) }
            DataBaseHelper.insertTrackRoad("早上的轨迹", roadData)
            DataBaseHelper.insertTrackRoad("晚上的轨迹", roadData)
            val morning = MapLocateTrackRoadDataController.getAllLocateTrackRoad().first { it.title == "早上的轨迹" }

            val (editor, navController) = launchScreen<EditorTrackRecordFragment>(
                R.id.editorTrackRecordFragment, bundleOf("id" to morning.id, "is_locate" to true)
            )
            editor.onFragment { fragment ->
                assertEquals("早上的轨迹", fragment.mDatabind.title.text.toString())
                assertEquals("步行", fragment.mDatabind.trackType.text.toString())
                fragment.mDatabind.title.setText("晨跑")
                fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.save_map_data, 0)
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("保存成功", latestToastText())
            assertEquals("晨跑", MapLocateTrackRoadDataController.getLocateTrackRoadById(morning.id)!!.title)
            // the editor closes back to the map
            assertEquals(R.id.mainfragment, navController.currentDestination?.id)

            // the track manager of the data panel lists both; in manage mode the checked one is deleted
            val manager = launchFragmentInContainer<LeftManageTrackRecordFragment>(themeResId = R.style.AppTheme)
            manager.onFragment { fragment ->
                val list = fragment.mDatabind.trackRecordListView
                assertEquals(2, list.adapter!!.itemCount)
                fragment.mDatabind.manageTrack.performClick()
                val rows = (0 until list.childCount).map { ItemTrackListBinding.bind(list.getChildAt(it)) }
                assertEquals(setOf("晨跑", "晚上的轨迹"), rows.map { it.trackTitle.text.toString() }.toSet())
                rows.single { it.trackTitle.text.toString() == "晨跑" }.checkBtn.performClick()
                fragment.mDatabind.deleteDataBtn.performClick()
            }
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("晚上的轨迹"), MapLocateTrackRoadDataController.getAllLocateTrackRoad().map { it.title })
            manager.onFragment { assertEquals(1, it.mDatabind.trackRecordListView.adapter!!.itemCount) }
        } finally {
            server.stop()
        }
    }
}
