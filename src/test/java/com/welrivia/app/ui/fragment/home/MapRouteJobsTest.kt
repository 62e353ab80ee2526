package com.welrivia.app.ui.fragment.home

import android.app.Activity
import android.os.Looper
import android.widget.GridView
import androidx.core.os.bundleOf
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.amap.api.navi.AMapNavi
import com.welrivia.app.R
import com.welrivia.app.controller.MapRouteController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.LocationBean
import com.welrivia.app.data.model.bean.map.SearchBean
import com.welrivia.app.launchScreen
import com.welrivia.app.ui.components.PolylineNavWithLabel
import com.welrivia.app.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Route search and navigation: MapRouteFragment started on its own computes a route from the user's position to
 * the point it is given, draws and lists it; a place chosen in RouteSearchFragment becomes the new end.
 */
@RunWith(RobolectricTestRunner::class)
class MapRouteJobsTest {

    @Before
    fun setUp() {
    }

    @After
    fun tearDown() {
        Global.location = LocationBean()
    }

    @Test
    fun aRouteIsComputedDrawnAndListedAndTheEndCanBeChosenAnew() {
        Global.location.locationLat = 30.20
        Global.location.locationLng = 120.10
        val navController = TestNavHostController(ApplicationProvider.getApplicationContext())
        // No destination leads here in this version: the screen runs on its own, with the graph for its search page.
        val scenario = launchFragmentInContainer(bundleOf("lat" to 30.25, "lng" to 120.15), R.style.AppTheme) {
            MapRouteFragment().also { fragment ->
                fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
                    if (owner != null) {
                        navController.setGraph(R.navigation.main_navation)
                        Navigation.setViewNavController(fragment.requireView(), navController)
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onFragment { fragment ->
            val view = fragment.requireView()
            assertEquals("我的位置", fragment.mDatabind.startAddress.text.toString())
            assertEquals(1, waitFor { view.findViewById<GridView>(R.id.naviPathsList).adapter?.count })
            val route = AMapNavi.getInstance(fragment.requireContext()).naviPath.coordList
            assertEquals(listOf(30.20, 120.10, 30.25, 120.15),
                listOf(route.first().latitude, route.first().longitude, route.last().latitude, route.last().longitude))
            assertTrue(view.findViewById<MapView>(R.id.mapRouteView).overlays.any { it is Polyline })

            fragment.mDatabind.endAddress.performClick()
            assertEquals(routeSearchDestination(), navController.currentDestination?.id)
        }

        // The search page: a place of the route history chosen as the new end.
        CacheUtil.setSearchRouteHistory(SearchBean("灵隐寺", 30.24, 120.10))
        val (search, _) = launchScreen<RouteSearchFragment>(routeSearchDestination())
        search.onFragment { fragment ->
            val history = fragment.requireView().findViewById<RecyclerView>(R.id.search_historyRv)
            waitFor { history.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onFragment { fragment ->
            assertEquals("灵隐寺", fragment.mDatabind.endAddress.text.toString())
            val route = waitFor {
                AMapNavi.getInstance(fragment.requireContext()).naviPath?.coordList?.takeIf { it.last().latitude == 30.24 }
            }
            assertEquals(120.10, route.last().longitude, 1e-9)
        }
    }

    /** When navigation skips a step, the skipped step's line leaves the map and only the current step's own line stays. */
    @Test
    fun aSkippedStepsLineLeavesTheMap() {
        val mapView = MapView(Robolectric.buildActivity(Activity::class.java).setup().get())
        MapRouteController.init(mapView)
        mapView.overlays.add(Polyline())
        MapRouteController.clearLineArr(true)
        val steps = (0..2).map { arrayListOf(GeoPoint(30.20 + it * 0.01, 120.10), GeoPoint(30.21 + it * 0.01, 120.10)) }
        steps.forEach { MapRouteController.addSearchRoad(it) }
        MapRouteController.setRouteLine(0, 0, steps[0][0])
        MapRouteController.setRouteLine(2, 0, steps[2][0])
        val left = mapView.overlays.filterIsInstance<PolylineNavWithLabel>()
        assertEquals(listOf(steps[2].map { it.latitude }), left.map { line -> line.actualPoints.map { it.latitude } })
    }

    /** The search page's destination of main_navation (an id the graph gives; the committed R has no field for it). */
    private fun routeSearchDestination(): Int = ApplicationProvider.getApplicationContext<android.content.Context>().let {
        it.resources.getIdentifier("routeSearchFragment", "id", it.packageName)
    }
}
