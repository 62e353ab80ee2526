package com.welrivia.app.ui.fragment.mapdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.awaitState
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentEditorInterestBinding
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An interest point with a type, its icon and a photo, saved locally. */
@RunWith(RobolectricTestRunner::class)
class InterestJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
    }

    @After
    fun tearDown() {
        MapController.destroy()
    }

    /**
     * A long-pressed point's "add interest" opens the editor (id 0, local); a type is chosen from the types the
     * map screen loaded, a photo is picked from a file; saved, the local row holds the type, icon, photo and point.
     */
    @Test
    fun aNewInterestPointIsSavedWithTypeIconAndPhoto() {
        // the map screen: its interest controller, and the interests with their types loaded for a signed-in user
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        val home = FragmentHomeBinding.inflate(host.layoutInflater)
        host.setContentView(home.root)
        val requestInterestViewModel = RequestInterestViewModel()
        MapInterestController.init(home.mapView, home, requestInterestViewModel, host)
        MapController.init(home.mapView, home, RequestHomeViewModel(), host)
        signIn(server, "13700000018")
        requestInterestViewModel.getAllShowInterest()
        MapInterestController.showInterestList(awaitState(requestInterestViewModel.showInterestAndTypeListResult).data)
        val type = CacheUtil.getInterestTypeData().flatMap { it.list }.first()

        // the long press the point panel belongs to
        Global.longPressGeoPoint = GeoPoint(39.9042, 116.4074)
        Global.longPressAddress = "天安门"
        val (scenario, _) = launchScreen<EditorInterestFragment>(
            R.id.editorInterestFragment, bundleOf("id" to 0, "is_locate" to true)
        )
        val photo = File(host.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        scenario.onFragment { fragment ->
            val root = fragment.requireView()
            root.findViewById<EditText>(R.id.editorName).setText("观景台")
            // a row of the type list, as InterestTypeListAdapter's item click posts it
            eventViewModel.changeInterestTypeEvent.value = type
            shadowOf(Looper.getMainLooper()).idle()
            // addImg refused on the permission page: the editor doesn't open the page again by itself
            val click = DataBindingUtil.findBinding<FragmentEditorInterestBinding>(root)!!.click!!
            click.addImg()
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("DEPRECATION")
            fragment.childFragmentManager.findFragmentByTag("PERMISSION_FRAGMENT")!!.onActivityResult(1025, Activity.RESULT_CANCELED, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, fragment.childFragmentManager.fragments.count { it is PermissionFragment })
            // addImg with the camera and pictures granted: the picker starts, and returns the chosen file
            shadowOf(fragment.requireActivity().application)
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            click.addImg()
            val activity = shadowOf(fragment.requireActivity())
            val picker = activity.nextStartedActivityForResult
            activity.receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra("result", arrayListOf(photo.absolutePath)))
            shadowOf(Looper.getMainLooper()).idle()
            root.findViewById<Toolbar>(R.id.includeToolbar).menu.performIdentifierAction(R.id.save_map_data, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存成功", latestToastText())

        val id = DataBaseHelper.getNewInterest()!!.let { cursor -> cursor.getInt(0).also { cursor.close() } }
        val saved = MapLocateInterestDataController.getLocateInterestById(id)!!
        assertEquals("观景台", saved.title)
        assertEquals(type.id, saved.type_id)
        assertEquals(type.title, saved.type_name)
        assertEquals(type.icon, saved.type_icon)
        assertEquals(listOf(photo.absolutePath), Gson().fromJson(saved.img_arr, Array<String>::class.java).toList())
        assertEquals(39.9042, saved.lat, 1e-9)
        assertEquals(116.4074, saved.lng, 1e-9)
        assertEquals("天安门", saved.address)
    }
}
