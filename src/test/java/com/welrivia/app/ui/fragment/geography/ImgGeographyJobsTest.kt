/*
 * Drives ImgGeographyFragment through its toolbar menu, with the photo list stored in CacheUtil as
 * the state shared between the fragment and the assertions, emptied after each test. The first
 * test writes a small JPEG carrying GPS and make tags. It grants permissions on the shadow
 * application, passes the permission page and answers the picker with that file, then checks the
 * stored entry and its row. The second test seeds two entries and checks checking all, hiding,
 * showing, and a single tick across a rebind. hasText searches a row's whole view tree for a text.
 */
package com.welrivia.app.ui.fragment.geography

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import com.welrivia.app.launchScreen
import com.welrivia.app.waitFor
import com.yuyh.library.imgsel.ui.ISListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Geotagged photos, through PermissionFragment: ImgGeographyFragment reads a chosen photo's EXIF GPS position, lists it and sets it to show on the map. */
@RunWith(RobolectricTestRunner::class)
class ImgGeographyJobsTest {

    @After
    fun tearDown() {
        // Emptied so that one test's photos never reach the next, where single() and the two
        // seeded entries expect an exact count.
        CacheUtil.setAllImgGeography(ArrayList())
    }

    @Test
    fun aChosenPhotoIsPlacedByItsGpsTags() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val photo = File(app.filesDir, "DCIM/西湖.jpg").apply { parentFile!!.mkdirs() }
        // A real JPEG is written first so ExifInterface has a file to add the tags to.
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        ExifInterface(photo.path).apply {
            // Degrees, minutes, seconds as rationals: 30 + 15/60 = 30.25 N, and below 120 + 9/60 =
            // 120.15 E.
            setAttribute(ExifInterface.TAG_GPS_LATITUDE, "30/1,15/1,0/1")
            setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N")
            setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "120/1,9/1,0/1")
            setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E")
            setAttribute(ExifInterface.TAG_MAKE, "Canon")
            saveAttributes()
        }

        val (scenario, _) = launchScreen<ImgGeographyFragment>(R.id.imgGeographyFragment)
        scenario.onFragment { fragment ->
            val view = fragment.requireView()
            val toolbar = fragment.mDatabind.includeToolbar.toolbar
            toolbar.menu.performIdentifierAction(R.id.img_upload, 0)
            shadowOf(Looper.getMainLooper()).idle()
            // Without camera and photo access the permission page comes first; the user grants, then the picker opens.
            val permissionPage = fragment.childFragmentManager.findFragmentByTag("PERMISSION_FRAGMENT")!!
            // Granted before the button is clicked, so the permission check then finds both
            // granted and lets the picker open.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            // The button's id is resolved by its name at run time rather than through R.
            permissionPage.requireView().findViewById<View>(app.resources.getIdentifier("btn_toPermission", "id", app.packageName))
                .performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The picker is started for a result; receiveResult answers it with RESULT_OK and the
            // photo's path in the "result" list.
            val picker = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
            assertEquals(ISListActivity::class.java.name, picker.intent.component?.className)
            shadowOf(fragment.requireActivity()).receiveResult(
                picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(photo.path))
            )
            shadowOf(Looper.getMainLooper()).idle()

            // 30°15′N 120°9′E, kept as the GCJ-02 position the map shows.
            val stored = CacheUtil.getImgGeography().single()
            // The expected position comes from the same GeoUtil conversion of 30.25, 120.15 and is
            // compared within 1e-5.
            val position = GeoUtil.gps84_To_Gcj02(30.25, 120.15)
            assertEquals(position.latitude, stored.lat, 1e-5)
            assertEquals(position.longitude, stored.lng, 1e-5)
            assertEquals("Canon", stored.device_brand)
            val list = view.findViewById<RecyclerView>(R.id.recyclerView)
            // Waits until the adapter holds more than one item and row 0 is laid out.
            val row = waitFor { list.findViewHolderForAdapterPosition(0)?.takeIf { list.adapter!!.itemCount > 1 } }
            // The row shows the file name without its .jpg extension.
            assertTrue(hasText(row.itemView, "西湖"))

            // Manage: all checked, then shown on the map.
            toolbar.menu.performIdentifierAction(R.id.img_manage, 0)
            view.findViewById<View>(R.id.checkAll).performClick()
            view.findViewById<View>(R.id.showCheckImg).performClick()
            assertTrue(CacheUtil.getImgGeography().single().is_show)
        }
    }

    @Test
    fun managingPhotosKeepsTheirStoredOrderAndStartsWithNoneChosen() {
        // Both entries start out shown, so the hide and the later show each change something
        // visible.
        CacheUtil.setImgGeography(GeographyImgBean(id = 1, name = "一", is_show = true))
        CacheUtil.setImgGeography(GeographyImgBean(id = 2, name = "二", is_show = true))
        val (scenario, _) = launchScreen<ImgGeographyFragment>(R.id.imgGeographyFragment)
        scenario.onFragment { fragment ->
            val view = fragment.requireView()
            val toolbar = fragment.mDatabind.includeToolbar.toolbar
            toolbar.menu.performIdentifierAction(R.id.img_manage, 0)
            view.findViewById<View>(R.id.checkAll).performClick()
            view.findViewById<View>(R.id.hideCheckImg).performClick()
            // The list shows the newest first; the store keeps the order the photos were added in.
            assertEquals(listOf(1, 2), CacheUtil.getImgGeography().map { it.id })
            // Managing again starts with nothing chosen, so showing changes nothing.
            toolbar.menu.performIdentifierAction(R.id.img_manage, 0)
            view.findViewById<View>(R.id.showCheckImg).performClick()
            // Both false proves the hide reached both entries and the second show, with nothing
            // chosen, changed neither.
            assertEquals(listOf(false, false), CacheUtil.getImgGeography().map { it.is_show })

            // A single tick outlives the rows being bound again.
            val list = view.findViewById<RecyclerView>(R.id.recyclerView)
            fun box(row: Int) = waitFor { list.findViewHolderForAdapterPosition(row) }.itemView.findViewById<CheckBox>(R.id.checkImg)
            box(0).performClick()
            // Every row is rebound; the tick must stay on row 0 and row 1 must stay unticked.
            list.adapter!!.notifyDataSetChanged()
            assertEquals(listOf(true, false), listOf(box(0).isChecked, box(1).isChecked))
        }
    }

    /**
     * Recurses through view groups and matches only TextViews whose whole text equals the one
     * sought.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }
}
