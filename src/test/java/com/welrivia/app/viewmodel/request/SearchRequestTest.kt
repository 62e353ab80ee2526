/*
 * Searches an address with RequestHomeSearchViewModel and asks RequestHomeViewModel for a walking
 * route against BackendServer. It checks the place's position, the route's end points and the
 * route's duration. An empty start point is refused.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.BackendRule
import com.welrivia.app.awaitState
import com.welrivia.stub.server.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Search a place: RequestHomeSearchViewModel's address search; road routing: RequestHomeViewModel's
 * route between two points as HomeFragment sends them ("lng,lat"). Against BackendServer.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRequestTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    @Test
    fun aPlaceIsFoundAndAWalkingRouteRunsFromStartToEnd() {
        val search = RequestHomeSearchViewModel()
        search.getSearchAddressList("西湖")
        val found = awaitState(search.searchInsideAddressListResult)
        assertTrue(found.errorMsg, found.isSuccess)
        val lake = found.data.first { it.name.contains("西湖") }
        // Latitude and longitude must each be within 0.1 degree.
        assertEquals(30.25, lake.lat, 0.1)
        assertEquals(120.14, lake.lng, 0.1)

        val home = RequestHomeViewModel()
        home.getRoadRoute("116.3970,39.9227", "116.4070,39.9227", "walk")
        val route = awaitState(home.searchRoadRouteResult)
        assertTrue(route.errorMsg, route.isSuccess)
        // Each step coordinate is an array of longitude then latitude, the same order as the
        // request strings.
        val (first, last) = route.data.stepCoords.first() to route.data.stepCoords.last()
        assertEquals(116.397, first[0], 1e-9)
        assertEquals(39.9227, first[1], 1e-9)
        assertEquals(116.407, last[0], 1e-9)
        assertEquals(39.9227, last[1], 1e-9)
        // 5 / 3.6f is 5 km/h in m/s, about 1.389; with distance in metres, 700 m gives about 504
        // s, and duration must match within 1.
        assertEquals(route.data.distance / (5 / 3.6f), route.data.duration, 1f)
    }

    @Test
    fun aRouteFromAnUnreadablePointIsRefused() {
        val home = RequestHomeViewModel()
        // An empty start string cannot be parsed as "lng,lat".
        home.getRoadRoute("", "116.4070,39.9227", "car")
        val route = awaitState(home.searchRoadRouteResult)
        assertFalse(route.isSuccess)
        assertEquals("坐标格式错误", route.errorMsg)
    }
}
