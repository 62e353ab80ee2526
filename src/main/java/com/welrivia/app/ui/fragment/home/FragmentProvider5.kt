/*
 * Function object that returns its constructor Fragment on every call.
 */
package com.welrivia.app.ui.fragment.home

import androidx.fragment.app.Fragment

class FragmentProvider5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
