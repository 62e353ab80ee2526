/*
 * Supplier that returns the same Fragment it was built with on every call.
 */
package com.welrivia.app.ui.fragment.im

import androidx.fragment.app.Fragment

class IMFragmentViewModelOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
