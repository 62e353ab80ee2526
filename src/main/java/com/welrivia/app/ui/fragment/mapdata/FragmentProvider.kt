package com.welrivia.app.ui.fragment.mapdata

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the owner for a viewModels() delegate.
 */
class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        // Returns the same fragment instance on every call, never a new one.
        return fragment
    }
}
