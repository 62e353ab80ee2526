package com.welrivia.app.ui.fragment.mapdata

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Resolves the ViewModelStore of the owner returned by the given producer.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Calls the producer on each invoke, so the store follows whatever owner it currently
        // returns.
        val viewModelStore = ownerProducer().viewModelStore
        return viewModelStore
    }
}
