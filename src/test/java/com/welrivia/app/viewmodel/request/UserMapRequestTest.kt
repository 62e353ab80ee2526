/*
 * Exercises RequestUserMapViewModel against BackendRule's BackendServer, with a user signed in
 * before each test so that CacheUtil.getUser() is non-null where the tests pass the user's id.
 * Results are read with awaitState, and the map catalogue with waitFor on
 * RequestHomeViewModel.mapData. A new map is found there by name, in zdy for user maps or in
 * history for historical imagery. Its id is then used for the by-id read, delete and set-default
 * calls. The last test sends an id that none of these tests creates.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.signIn
import com.welrivia.app.waitFor
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * User-defined tile sources and historical imagery: RequestUserMapViewModel's add, read, delete and
 * Default, the new maps listed by RequestHomeViewModel.getMap (the map catalogue) as the map selector reads it.
 */
@RunWith(RobolectricTestRunner::class)
class UserMapRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestUserMapViewModel()

    @Before
    fun setUp() {
        signIn(server, "13900000601")
    }

    @Test
    fun anAddedMapIsListedReadAndDeleted() {
        val template = "http://tiles.example/{z}/{x}/{y}.png"
        // The template, "a,b", "EPSG:3857", "WGS84", "16" and "3" come back below as urlTemplate,
        // subdomains, projection, crs, maxzoom and minzoom; the zooms are sent as strings and read
        // back as numbers.
        viewModel.addUserMap("山地图", template, "a,b", "", "", "EPSG:3857", "WGS84", "16", "3", "1", "1",
            CacheUtil.getUser()!!.id.toString(), "0")
        assertTrue(awaitState(viewModel.addUserMapResult).isSuccess)

        val home = RequestHomeViewModel()
        home.getMap()
        val catalogue = waitFor { home.mapData.value as? ResultState.Success }.data
        assertTrue(catalogue.satellite.isNotEmpty())
        // single fails the test if no map, or more than one, has this name.
        val listed = catalogue.zdy.single { it.name == "山地图" }
        viewModel.getUserMapById(listed.id.toString())
        val map = awaitState(viewModel.singleUserMapData)
        assertTrue(map.isSuccess)
        assertEquals(listOf(template, "a,b", "EPSG:3857", "WGS84"), listOf(map.data.urlTemplate, map.data.subdomains,
            map.data.projection, map.data.crs))
        assertEquals(16 to 3, map.data.maxzoom to map.data.minzoom)

        viewModel.deleteUserMap(listed.id.toString())
        assertTrue(awaitState(viewModel.deleteUserMapResult).isSuccess)
        viewModel.getUserMapById(listed.id.toString())
        // Once the map is deleted, reading the same id is no longer a success.
        assertFalse(awaitState(viewModel.singleUserMapData).isSuccess)
    }

    @Test
    fun anAddedHistoryMapBecomesTheDefault() {
        viewModel.addHistoryMap("老城区影像", "http://history.example/{z}/{x}/{y}.png", "", "", "EPSG:3857", "WGS84", "1",
            CacheUtil.getUser()!!.id.toString(), "0")
        assertTrue(awaitState(viewModel.addHistoryMapResult).isSuccess)
        val home = RequestHomeViewModel()
        home.getMap()
        val listed = waitFor { home.mapData.value as? ResultState.Success }.data.history.single { it.name == "老城区影像" }
        // A newly added history map is listed as not the default (0).
        assertEquals(0, listed.is_default)

        viewModel.setDefaultHistoryMap(listed.id.toString())
        assertTrue(awaitState(viewModel.setDefaultHistoryMapResult).isSuccess)
        viewModel.getHistoryMapById(listed.id.toString())
        val map = awaitState(viewModel.singleHistoryMapData)
        assertEquals(listOf(1, "http://history.example/{z}/{x}/{y}.png"), listOf(map.data.is_default, map.data.servers))
    }

    @Test
    fun aMapThatIsNotThereIsRefused() {
        viewModel.deleteUserMap("424242")
        assertFalse(awaitState(viewModel.deleteUserMapResult).isSuccess)
        viewModel.setDefaultHistoryMap("424242")
        assertFalse(awaitState(viewModel.setDefaultHistoryMapResult).isSuccess)
    }
}
