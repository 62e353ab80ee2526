/*
 * Uploads a local measurement as JSON through RequestMeasureViewModel against BackendServer. It
 * then reads the measurement back by the id the upload returns, both alone and in the shown list.
 * Moving into a folder that does not exist is refused.
 */
package com.welrivia.app.viewmodel.request

import com.google.gson.Gson
import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.signIn
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Measurements in the cloud: RequestMeasureViewModel's upload, read and move against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class MeasureRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestMeasureViewModel()

    @Before
    fun setUp() {
        signIn(server, "13900000401")
    }

    @Test
    fun aLocalMeasurementIsUploadedAndReadBack() {
        val json = """{"type":"LineString","coordinates":[[116.0,39.0],[116.1,39.1]]}"""
        // The local id goes with the JSON; the upload must create a new cloud item all the same.
        viewModel.changeLocateToNet(Gson().toJson(MapMeasureListBean(17, "测距", json, des = "两点")))
        val uploaded = awaitState(viewModel.changeLocateToNetMeasureResult)
        assertTrue(uploaded.errorMsg, uploaded.isSuccess)

        // The upload result's data is the new cloud id; it is nullable, hence !!.
        viewModel.getMeausre(uploaded.data!!)
        val measure = awaitState(viewModel.measureResult)
        assertTrue(measure.errorMsg, measure.isSuccess)
        assertEquals(listOf("测距", json, "两点"), listOf(measure.data.title, measure.data.json, measure.data.des))
        viewModel.getAllShowMeasure()
        // The shown list holds only the uploaded item, under its cloud id.
        assertEquals(listOf(uploaded.data), awaitState(viewModel.showMeasureResult).data.map { it.id })
    }

    @Test
    fun movingIntoAFolderThatIsNotThereIsRefused() {
        // Id 0 and no JSON: just enough for an item that can be moved.
        viewModel.changeLocateToNet(Gson().toJson(MapMeasureListBean(0, "测面")))
        val id = awaitState(viewModel.changeLocateToNetMeasureResult).data!!
        // 424242 names no folder of this user, so the move is refused with the folder-not-found
        // message.
        viewModel.moveMeasure(id, 424242)
        val moved = awaitState(viewModel.moveMeasureFileResult)
        assertFalse(moved.isSuccess)
        assertEquals("文件夹不存在", moved.errorMsg)
    }
}
