/*
 * Yields the ViewModelStore of whatever owner the supplied producer returns, calling the producer
 * anew on each invoke.
 */
package com.welrivia.app.ui.fragment.im

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
