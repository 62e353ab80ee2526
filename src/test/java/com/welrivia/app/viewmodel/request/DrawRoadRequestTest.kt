/*
 * Saves a drawn road, makes a folder and moves the road into it, then checks the road read back
 * from that folder, using RequestDrawRoadViewModel against BackendServer. A separate case shows
 * the default folder refusing deletion. Each test signs in with the same mobile in setUp before it
 * runs.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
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

/** Drawn roads in the cloud: RequestDrawRoadViewModel's save, move and folder calls against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class DrawRoadRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestDrawRoadViewModel()
    /**
     * Kept for the folder listing, the one call here that is passed the token.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        token = signIn(server, "13900000501").token
    }

    @Test
    fun aRoadIsSavedAndMovedIntoANewFolder() {
        val json = """{"type":"LineString","coordinates":[[116.0,39.0],[116.2,39.1]]}"""
        // Id 0 makes a new road; width 6 and color -65536 are checked to come back unchanged.
        viewModel.changeDrawRoadTonet(MapDataDrawRoadListBean(0, "环湖路", json, lineWidth = 6, lineColor = -65536))
        // saved.data is the new road's id, used both to move it and to find it again.
        val saved = awaitState(viewModel.updateDrawRoadToNetResult)
        assertTrue(saved.errorMsg, saved.isSuccess)
        viewModel.newDrawRoadFile(name = "骑行")
        assertTrue(awaitState(viewModel.createDrawRoadFileResult).isSuccess)
        viewModel.getDrawRoadFileResult(token)
        // Listing without a folder id gives the top-level folders; single by title fails on none
        // or on duplicates.
        val folder = awaitState(viewModel.getDrawRoadFileResult).data.file.single { it.title == "骑行" }

        viewModel.moveDrawRoad(saved.data, folder.id)
        assertTrue(awaitState(viewModel.moveDrawRoadFileResult).isSuccess)
        viewModel.getDrawRoadFileResult(token, folder.id)
        val road = awaitState(viewModel.getDrawRoadFileResult).data.drawroad.single()
        assertEquals(listOf(saved.data, 6, -65536), listOf(road.id, road.lineWidth, road.lineColor))
        assertEquals(json, road.json)
    }

    @Test
    fun theDefaultFolderCannotBeDeleted() {
        viewModel.getAllDrawRoadFile()
        // Exactly one folder must have is_default == 1, or single() fails.
        val default = awaitState(viewModel.drawRoadFileResult).data.single { it.is_default == 1 }
        viewModel.deleteDrawRoadFile(default.id)
        val deleted = awaitState(viewModel.deleteDrawRoadFileResult)
        assertFalse(deleted.isSuccess)
        assertEquals("默认文件夹不能删除", deleted.errorMsg)
    }
}
