/*
 * Uploads a two-point track through RequestTrackRecordViewModel against BackendServer, finds it in
 * the full list, hides it, and then sees the shown list empty. Deleting an unknown id is refused.
 * List results are read by waiting for a ResultState.Success instead of through awaitState.
 */
package com.welrivia.app.viewmodel.request

import com.google.gson.Gson
import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.data.model.bean.map.SingleTrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import com.welrivia.stub.server.BackendServer
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner

/** Tracks in the cloud: RequestTrackRecordViewModel's upload, list, hide and delete against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class TrackRecordRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestTrackRecordViewModel()

    @Before
    fun setUp() {
        signIn(server, "13900000901")
    }

    @Test
    fun anUploadedTrackIsListedAndHidden() {
        // GeoPoint takes latitude first; the two timestamps are 600 000 ms apart, that is 600 s,
        // matching the 600 passed to TrackRecordBean.
        val points = arrayListOf(
            SingleTrackRecordBean(1_700_000_000_000, GeoPoint(39.90, 116.39), 1.2f),
            SingleTrackRecordBean(1_700_000_600_000, GeoPoint(39.91, 116.40), 1.4f)
        )
        // road_data is this JSON string, and the listed track must return it unchanged.
        val roadData = Gson().toJson(TrackRecordBean(600, points))
        viewModel.addTrackRecordToNet(TrackRecordDataBean(title = "晨跑", road_data = roadData, des = "环湖", lineWidth = 5))
        assertTrue(awaitState(viewModel.addTrackRecordResult).isSuccess)

        viewModel.getTrackRecordList()
        // The cast yields null for any state other than Success, so loading or error states do not
        // end the wait.
        val track = waitFor { viewModel.trackRecordListResult.value as? ResultState.Success }.data.single()
        assertEquals(listOf("晨跑", "环湖", roadData), listOf(track.title, track.des, track.road_data))
        assertEquals(5, track.lineWidth)
        // Show flag 0 hides the track; the result carries the updated record.
        viewModel.setTrackRecordShow(track.id, 0)
        assertEquals(0, awaitState(viewModel.setTrackRecordShowResult).data.is_show)
        viewModel.getTrackRecordShowList()
        // The only track is hidden, so the shown list is empty.
        assertTrue(waitFor { viewModel.trackRecordShowListResult.value as? ResultState.Success }.data.isEmpty())
    }

    @Test
    fun deletingATrackThatIsNotThereIsRefused() {
        viewModel.deleteTrackRecordById(424242)
        val deleted = awaitState(viewModel.deleteTrackRecordResult)
        assertFalse(deleted.isSuccess)
        assertEquals("轨迹不存在", deleted.errorMsg)
    }
}
