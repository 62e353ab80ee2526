// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.callback.databind.StringObservableField): an
// ObservableField<String> that data binding observes and whose get() is never null.
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String {
        return super.get()!!
    }
}
