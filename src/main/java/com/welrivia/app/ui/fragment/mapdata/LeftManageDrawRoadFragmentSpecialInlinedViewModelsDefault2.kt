/*
 * Zero-argument function that yields a ViewModelStore: each call reruns the owner producer and
 * returns that owner's store, rather than one kept from an earlier call.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LeftManageDrawRoadFragmentSpecialInlinedViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke() = ownerProducer().viewModelStore

}
