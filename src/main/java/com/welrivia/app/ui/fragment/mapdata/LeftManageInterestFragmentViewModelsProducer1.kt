/*
 * Function object that returns the same wrapped Fragment on every call.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.fragment.app.Fragment

class LeftManageInterestFragmentViewModelsProducer1(
    private val fragment: Fragment
) : () -> Fragment {

    override operator fun invoke() = fragment
}
