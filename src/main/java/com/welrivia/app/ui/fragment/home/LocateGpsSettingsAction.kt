package com.welrivia.app.ui.fragment.home

import android.content.Intent
import android.provider.Settings
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.GhostFragment

internal class LocateGpsSettingsAction(
    private val fragment: HomeFragment,
    private val click: HomeFragment.ProxyClick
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
                //重新判断gps可用状态
                click.location()
                // Remove the ghost fragment after the callback so repeated clicks don't leave
                // extra fragments behind.
                fm.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
            }
            // Commits allowing state loss, so this won't throw if the activity state is already
            // saved.
            fm.beginTransaction().add(ghostFragment, "GhostFragment").commitAllowingStateLoss()
        }
    }
}
