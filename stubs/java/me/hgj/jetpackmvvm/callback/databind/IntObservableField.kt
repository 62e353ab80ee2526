// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.callback.databind.IntObservableField): an
// ObservableField<Int> that data binding observes and whose get() is never null.
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get()!!
    }
}
