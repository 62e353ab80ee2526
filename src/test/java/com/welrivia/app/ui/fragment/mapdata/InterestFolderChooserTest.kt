/*
 * Shows ChooseManageInterestPath as a dialog on a bare AppCompatActivity, signed in to the stub
 * backend after one interest folder was created there. The test clicks the first row once the list
 * has loaded, presses back and expects the back button hidden. It then recreates the activity and
 * looks the chooser up again by its tag.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.BackendRule
import com.welrivia.app.R
import com.welrivia.app.core.network.apiService
import com.welrivia.app.layOut
import com.welrivia.app.signIn
import com.welrivia.app.ui.popup.ChooseManageInterestPath
import com.welrivia.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ChooseManageInterestPath, the interest points' cloud folder chooser, which no screen opens in this version: shown on its own. */
@RunWith(RobolectricTestRunner::class)
class InterestFolderChooserTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /** Back at the top level after it was hidden and shown again; rebuilt by the system while it shows. */
    @Test
    fun theInterestFolderChooserComesBackAndIsRebuilt() {
        val token = signIn(server, "13700000043").token
        runBlocking { apiService.newInterestFile(token, "景点", 0) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        ChooseManageInterestPath().show(host.get().supportFragmentManager, "CHOOSER")
        host.pause().stop().restart().start().resume()
        // The chooser is looked up again by its tag after the lifecycle cycle, not kept from
        // show().
        val chooser = host.get().supportFragmentManager.findFragmentByTag("CHOOSER") as ChooseManageInterestPath
        val folders = chooser.requireView().findViewById<RecyclerView>(R.id.mapNetDataList)
        // Retries until the first row's view holder exists, which needs the list loaded from the
        // backend. layOut runs on each try because rows only get view holders after a layout pass.
        waitFor {
            layOut(folders)
            folders.findViewHolderForAdapterPosition(0)
        }.itemView.performClick()
        val back = chooser.requireView().findViewById<View>(R.id.backToParent)
        back.performClick()
        assertEquals(View.GONE, back.visibility)

        // recreate() rebuilds the activity, so the assertion below holds only if the
        // FragmentManager restored the chooser under the same tag.
        host.recreate()
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("CHOOSER") is ChooseManageInterestPath)
    }
}
