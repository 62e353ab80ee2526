package com.welrivia.app.ui.fragment.web

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.welrivia.app.R
import com.welrivia.app.findFirst
import com.welrivia.app.idle
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.network.apiService
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.waitFor
import kotlinx.coroutines.runBlocking
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The map screen's part in the map-source jobs, as HomeFragment sets it up: an activity in the app theme
 * whose MapView (MapController.mapView) navigates on main_navation from mainfragment, and the catalogue of maps
 * from getMapSource stored with CacheUtil.setMapData.
 */
internal class MapScreenHost(val activity: AppCompatActivity, val navController: TestNavHostController)

internal fun mapScreenHost(token: String): MapScreenHost {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    val activity = controller.setup().get()
    val navController = TestNavHostController(activity).apply { setGraph(R.navigation.main_navation) }
    val mapView = MapView(activity)
    activity.setContentView(mapView)
    Navigation.setViewNavController(mapView, navController)
    MapController.mapView = mapView
    reloadCatalogue(token)
    return MapScreenHost(activity, navController)
}

/** What HomeFragment does on updateMapEvent: the catalogue fetched again, stored, and getMapEvent posted. */
internal fun reloadCatalogue(token: String) {
    CacheUtil.setMapData(runBlocking { apiService.getMapSource(token, "1.0.3.8", "test").data })
    eventViewModel.getMapEvent.value = true
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets time pass between taps (Utils.isFastClick and navigateAction drop taps that come too soon). */
internal fun pause() = idle(1000)

/** A tap on a row of a map list, then on an entry of the row's menu. */
internal fun chooseFromRowMenu(list: RecyclerView, position: Int, itemId: Int) {
    pause()
    waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    // The row's menu is appcompat's PopupMenu: a popup window listing the menu's items.
    val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    val items = window.contentView.findFirst(ListView::class.java)!!
    val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == itemId }
    items.performItemClick(items.adapter.getView(position, null, items), position, items.adapter.getItemId(position))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The confirm button of the notice (showMessage) the screen opened last. */
internal fun confirmNotice() {
    (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The web view AgentWeb put into a screen's container. */
internal fun findWebView(view: View): WebView? = view.findFirst(WebView::class.java)
