/*
 * A function object that returns the fragment it was constructed with each time it is invoked.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.fragment.app.Fragment

class SpecialInlinedViewModelsDefault1(
    private val thisViewModels: Fragment
) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
