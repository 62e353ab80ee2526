/*
 * Saves an interest point through RequestInterestViewModel against BackendServer and reads it back
 * from the map listing, which returns the points together with the point types. Deleting an
 * unknown id is refused.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.app.data.model.bean.map.MapInterestListBean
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

/** Interest points: RequestInterestViewModel's calls against BackendServer. */
@RunWith(RobolectricTestRunner::class)
class InterestRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val viewModel = RequestInterestViewModel()

    @Before
    fun setUp() {
        // Only the session is needed; none of the calls here is given a token.
        signIn(server, "13900000301")
    }

    @Test
    fun aNewPointIsSavedAndShownOnTheMap() {
        // Id 0 asks for a new point.
        viewModel.updateInterest(MapInterestListBean(0, "古井", lng = 116.39, lat = 39.91, description = "明代"))
        val saved = awaitState(viewModel.updateInterestResult)
        assertTrue(saved.errorMsg, saved.isSuccess)

        viewModel.getAllShowInterest()
        // One call returns both the points to show and the list of point types.
        val shown = awaitState(viewModel.showInterestAndTypeListResult)
        assertTrue(shown.errorMsg, shown.isSuccess)
        val point = shown.data.interest_list.single()
        assertEquals(listOf("古井", "明代"), listOf(point.title, point.description))
        // Coordinates must survive the round trip within 1e-9.
        assertEquals(39.91, point.lat, 1e-9)
        assertEquals(116.39, point.lng, 1e-9)
        assertTrue(shown.data.type_list.isNotEmpty())
    }

    @Test
    fun deletingAPointThatIsNotThereIsRefused() {
        // 424242 is an id that no point of this new user has.
        viewModel.deleteInterest(424242)
        val result = awaitState(viewModel.deleteInterestResult)
        assertFalse(result.isSuccess)
        assertEquals("数据不存在", result.errorMsg)
    }
}
