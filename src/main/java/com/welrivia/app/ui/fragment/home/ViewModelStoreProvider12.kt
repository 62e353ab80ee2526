/*
 * Resolves a ViewModelStore lazily: each call invokes ownerProducer and returns that owner's
 * store.
 */
package com.welrivia.app.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider12(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
