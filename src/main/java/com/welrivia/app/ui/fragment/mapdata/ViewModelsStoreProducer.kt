/*
 * Looks up a view-model store on demand. Each call asks the producer for its owner and returns
 * that owner's store, so the owner is not read until the store is needed.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer : (() -> ViewModelStore) {

    private val ownerProducer: () -> ViewModelStoreOwner

    // 构造函数
    constructor(ownerProducer: () -> ViewModelStoreOwner) {
        this.ownerProducer = ownerProducer
    }

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore;
    }
}
