/*
 * On each invocation, it calls ownerProducer for a ViewModelStoreOwner and returns that owner's
 * viewModelStore, so the store is resolved only when asked for.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialInlinedViewModelsDefault2(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
