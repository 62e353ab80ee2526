/*
 * Wraps one Fragment as a zero-argument function that hands back that same fragment on every call.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LeftManageDrawRoadFragmentSpecialInlinedViewModelsDefault1(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
