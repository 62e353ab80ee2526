/*
 * Returns the same fragment on every call, which matches the owner-producer shape that
 * ViewModelsStoreProducer takes.
 */
package com.welrivia.app.ui.fragment.mapdata

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer : (() -> Fragment) {

    private val fragment: Fragment

    // 构造器
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun invoke(): Fragment {
        return this.fragment
    }
}
