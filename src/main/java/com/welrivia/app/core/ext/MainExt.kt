/*
 * Sets up the main pager with a single page that holds the map screen, and turns off swiping.
 * initMain is the same call in plain function form for callers that pass the pager as an argument.
 */
package com.welrivia.app.core.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.welrivia.app.ui.fragment.home.HomeFragment

/** The main pager: one page, the map screen (HomeFragment); no swiping. */
fun ViewPager2.initMain(fragment: Fragment): ViewPager2 {
    isUserInputEnabled = false
    adapter = object : FragmentStateAdapter(fragment) {
        // Position is ignored; with getItemCount at 1, only position 0 ever occurs.
        override fun createFragment(position: Int): Fragment = HomeFragment()

        override fun getItemCount(): Int = 1
    }
    return this
}

@JvmName("initMainOf")
fun initMain(viewPager: ViewPager2, fragment: Fragment): ViewPager2 {
    return viewPager.initMain(fragment)
}
