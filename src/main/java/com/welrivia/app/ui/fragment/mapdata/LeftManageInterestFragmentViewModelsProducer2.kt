/*
 * Returns the ViewModelStore of the owner that ownerProducer gives, calling the producer anew on
 * each invoke.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LeftManageInterestFragmentViewModelsProducer2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override operator fun invoke() = ownerProducer().viewModelStore
}
