/*
 * Drives two sharing flows end to end under Robolectric, each against the backend that BackendRule
 * starts. In the first, shared collection data is placed in ImportDataController's static fields,
 * and the chat's dialog is used twice: once to preview the data on MapShareDataReviewFragment,
 * once to import it into the local collections. In the second, a signed-in user uploads a local
 * track from LeftManageTrackRecordFragment and shares it from EditorTrackRecordFragment. The short
 * link the server returns is then followed without redirects, and its Base64 track id is checked
 * against the server's copy. Both tests poll with waitFor while idling the main looper, because
 * the work runs asynchronously.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.AlertDialog
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.Gson
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.controller.ImportDataController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapLocateTrackRoadDataController
import com.welrivia.app.controller.initAppFoldersAndDatabase
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.SingleTrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.databinding.ItemTrackListBinding
import com.welrivia.app.latestToastText
import com.welrivia.app.launchScreen
import com.welrivia.app.signIn
import com.welrivia.app.ui.components.PolygonWithLabel
import com.welrivia.app.ui.components.PolylineWithLabel
import com.welrivia.app.viewmodel.request.RequestTrackRecordViewModel
import com.welrivia.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.OverlayWithIW
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Preview and import data shared in a chat, share a cloud item as a link. */
@RunWith(RobolectricTestRunner::class)
class ShareDataJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Read through the rule on each use, so the server it refers to is the one the rule has
     * running for the current test.
     */
    private val server get() = backend.server

    /**
     * A three-point LineString feature with its line symbol; the final assertion expects this
     * exact text back from the database.
     */
    private val lineJson = """{"feature":{"type":"Feature","geometry":{"type":"LineString","coordinates":[[116.0,39.0],[116.1,39.1],[116.2,39.0]],"typeIdentify":"#*#GisMap_LineString"}},"symbol":{"lineWidth":3,"lineOpacity":1.0,"lineColor":"#FF0000"}}"""
    /**
     * A Polygon whose single ring is closed, because its last position repeats its first; its
     * symbol adds fill colour and opacity.
     */
    private val polygonJson = """{"feature":{"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[116.0,39.0],[116.1,39.0],[116.1,39.1],[116.0,39.0]]],"typeIdentify":"#*#GisMap_Polygon"}},"symbol":{"lineWidth":2,"lineOpacity":1.0,"lineColor":"#0000FF","polygonFill":"#00FF00","polygonOpacity":0.5}}"""

    @Before
    fun setUp() {
        initAppFoldersAndDatabase()
    }

    /**
     * A collection file shared in a chat (.gisobj, read as FileDownloadCallback reads it) is previewed on the
     * review map, then imported into the local collections.
     */
    @Test
    fun sharedCollectionsArePreviewedAndImported() {
        // Two collections under one title, both anchored at the first vertex of their geometry.
        val shared = ConvertDataBean(
            "分享数据", 0, arrayListOf(
                MapDataListBean(0, title = "河道", json = lineJson, lng = 116.0, lat = 39.0),
                MapDataListBean(0, title = "林地", json = polygonJson, lng = 116.0, lat = 39.0)
            )
        )
        // A Gson round trip gives the bean the form a parsed shared file has, rather than the
        // instance built above.
        val received = Gson().fromJson(Gson().toJson(shared), ConvertDataBean::class.java)
        // The count and title are set on the parsed copy; the import later saves under this title,
        // and the lookup after import searches by it.
        received.totalCounts = 2
        received.title = "张三分享的标注"
        // The import state lives in static fields of ImportDataController, so it must be set
        // before the dialog that acts on it is shown.
        ImportDataController.convertResultData = received
        ImportDataController.currentImportIndex = 0

        // The theme is set before setup so the activity, and the dialogs it hosts, inflate with
        // the app theme.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val chat = host.setup().get()
        var previewAsked = false
        // observeForever needs no lifecycle owner; the flag turns true once the neutral button
        // posts the preview event.
        eventViewModel.reviewShareDataEvent.observeForever { previewAsked = it }
        ImportDataController.showShareConvertSuccessDialog(chat, "共有标注数量：2个\n\n请确认是否导入到我的标注中?", 0)
        // The neutral button asks for a preview, and the positive one further down imports.
        ImportDataController.dialog!!.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Posted LiveData values reach the observer only after the main looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(previewAsked)

        // the chat navigates to the review screen, which draws what was shared
        val (review, _) = launchScreen<MapShareDataReviewFragment>(R.id.mapShareDataReviewFragment)
        // The polling block yields null until both labelled overlays are on the map, so waitFor
        // returns only once both are drawn.
        review.onFragment { fragment ->
            val overlays = waitFor {
                fragment.mDatabind.mapShareDataReviewView.overlays.filter { it is PolylineWithLabel || it is PolygonWithLabel }
                    .takeIf { it.size == 2 }
            }
            assertEquals(setOf("河道", "林地"), overlays.map { (it as OverlayWithIW).title }.toSet())
        }

        // back in the chat: "确认导入"
        ImportDataController.showShareConvertSuccessDialog(chat, "共有标注数量：2个\n\n请确认是否导入到我的标注中?", 0)
        // A second dialog is shown because the first one was dismissed by the preview click.
        ImportDataController.dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val saved = waitFor {
            // Each poll advances the looper 50 ms so that queued save work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // lastOrNull takes the newest collection with this title under parent 0, in case
            // earlier runs left one behind; takeIf holds out until both children are saved.
            MapDataController.getLocalChildFile(0).lastOrNull { it.title == "张三分享的标注" }
                ?.let { MapDataController.getLocalChildCollection(it.id) }?.takeIf { it.size == 2 }
        }
        assertEquals(setOf("河道", "林地"), saved.map { it.title }.toSet())
        // The saved feature JSON must equal the shared text character for character.
        assertEquals(lineJson, saved.single { it.title == "河道" }.json)
    }

    /**
     * A signed-in user uploads a local track from the track manager, shares the cloud track from its editor,
     * and the short link the server issues leads back to that track.
     */
    @Test
    fun aCloudTrackIsSharedAsALinkThatLeadsBackToIt() {
        // Signs in on the test server, so that CacheUtil holds a token for the API calls below.
        signIn(server, "13800000029")
        // Six points 1000 ms apart, each 0.0001° of latitude north of the previous one.
        val points = (0..5).map { SingleTrackRecordBean(1_000L * it, GeoPoint(39.9 + it * 0.0001, 116.3), 1f, arrayListOf(), 50f) }
        // The last constructor argument is the track type, which the editor later shows by name.
        val roadData = Gson().toJson(TrackRecordBean(60, ArrayList(points), 2))
        // Every local track is removed first, so the single inserted track is the list's row 0.
        MapLocateTrackRoadDataController.getAllLocateTrackRoad().forEach { DataBaseHelper.deleteById("trackroad", it.id) }
        DataBaseHelper.insertTrackRoad("江边骑行", roadData)

        // upload: the row's upload button, confirmed
        val manager = launchFragmentInContainer<LeftManageTrackRecordFragment>(themeResId = R.style.AppTheme)
        // The 50 ms idle lets the list lay out its row before the row is bound and clicked.
        manager.onFragment { fragment ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ItemTrackListBinding.bind(fragment.mDatabind.trackRecordListView.getChildAt(0)).uploadBtn.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Polls the server's track list with the stored token until the uploaded title appears.
        val cloud = waitFor {
            runBlocking { apiService.getAllTrackRoad(CacheUtil.getToken()).data }.firstOrNull { it.title == "江边骑行" }
        }
        // the local copy goes once the cloud one is there
        waitFor { MapLocateTrackRoadDataController.getAllLocateTrackRoad().takeIf { it.isEmpty() } }

        // share from the cloud track's editor
        val (editor, _) = launchScreen<EditorTrackRecordFragment>(
            R.id.editorTrackRecordFragment, bundleOf("id" to cloud.id, "is_locate" to false)
        )
        // Assigned inside onFragment so the view model can be polled outside it.
        lateinit var viewModel: RequestTrackRecordViewModel
        editor.onFragment { fragment ->
            waitFor { fragment.mDatabind.title.text.toString().takeIf { it == "江边骑行" } }
            assertEquals("骑行", fragment.mDatabind.trackType.text.toString())
            // ViewModelProvider on the fragment returns the same instance the fragment uses, so
            // its short-link result is visible here.
            viewModel = ViewModelProvider(fragment)[RequestTrackRecordViewModel::class.java]
            fragment.mDatabind.includeToolbar.toolbar.menu.performIdentifierAction(R.id.share_map_data, 0)
        }
        val link = waitFor { viewModel.shortUrlResult.value }
        assertTrue(link.errorMsg, link.isSuccess)
        // the share board opens (no app to share with here)
        assertEquals("未安装可以分享的应用", latestToastText())

        // the short id leads to the track's page, whose trackid is the cloud track's id
        val connection = URL(link.data).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 response and its Location header can be read
        // directly.
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val trackId = Uri.parse(connection.getHeaderField("Location")).getQueryParameter("trackid")!!
        // The trackid parameter is Base64 text without line wraps, and it decodes to the track's
        // id in decimal.
        val id = String(Base64.decode(trackId, Base64.NO_WRAP)).toInt()
        assertEquals(cloud.id, id)
        val fetched = runBlocking { apiService.getTrackRoadById(CacheUtil.getToken(), id).data }
        assertEquals("江边骑行", fetched.title)
        // Both sides are parsed, so bean values are compared rather than JSON text.
        assertEquals(Gson().fromJson(roadData, TrackRecordBean::class.java), Gson().fromJson(fetched.road_data, TrackRecordBean::class.java))
    }
}
