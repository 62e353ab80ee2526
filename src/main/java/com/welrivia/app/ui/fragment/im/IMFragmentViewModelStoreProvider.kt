/*
 * Fetches the owner on each call and returns its ViewModelStore; any result that is not a
 * ViewModelStoreOwner, null included, fails the cast.
 */
package com.welrivia.app.ui.fragment.im

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class IMFragmentViewModelStoreProvider(private val ownerProducer: () -> Any?) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
