/*
 * Supplies the same fragment, given at construction, each time it is invoked.
 */
package com.welrivia.app.ui.fragment.im

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels:Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
