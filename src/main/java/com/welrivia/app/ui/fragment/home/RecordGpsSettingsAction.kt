package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.provider.Settings
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.GhostFragment

internal class RecordGpsSettingsAction(
    private val fragment: HomeFragment,
    private val click: HomeFragment.ProxyClick,
    private val recordType: String
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        val activity = fragment.activity
        // Without an activity there is no fragment manager, so the click does nothing.
        if (activity != null) {
            val fm = activity.supportFragmentManager
            val ghostFragment = GhostFragment()
            // Bump the shared request code so each ghost fragment gets its own code.
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            // 借助无界面的 GhostFragment 接收设置页返回结果
            ghostFragment.init(ActivityMessenger.sRequestCode, intent) {
                // Retry the same record type when the user returns from the settings page.
                click.startRecord(recordType)
                // Remove the ghost fragment after use so repeated clicks don't leave extra
                // fragments.
                fm.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
            }
            fm.beginTransaction().add(ghostFragment, "GhostFragment").commitAllowingStateLoss()
        }
    }
}
