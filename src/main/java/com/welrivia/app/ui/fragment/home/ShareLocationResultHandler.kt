/*
 * Result callback for a GhostFragment that starts location sharing on the HomeFragment and then
 * removes the ghost fragment.
 */
package com.welrivia.app.ui.fragment.home

import android.content.Intent
import androidx.fragment.app.FragmentManager
import me.hgj.jetpackmvvm.util.GhostFragment

class ShareLocationResultHandler(private val fragmentManager: FragmentManager,
                                 private val ghostFragment: GhostFragment,
                                 private val homeFragment: HomeFragment) : (Intent?) -> Unit {
    override fun invoke(t: Intent?) {
        // Runs for any result, null Intent included; removal uses commitAllowingStateLoss so it
        // does not throw once state is saved.
        homeFragment.startShareLocation()
        //在Activity中remove已经添加的无ui Fragment
        fragmentManager.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
    }
}
