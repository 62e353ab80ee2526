// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base, Ktx.kt): the top-level appContext, the running
// Application (set by BaseApp.onCreate; the library sets it from a ContentProvider, which needs a merged manifest).
package me.hgj.jetpackmvvm.base

import android.app.Application

internal object Ktx {
    var app: Application? = null
}

val appContext: Application
    get() = Ktx.app ?: throw IllegalStateException("appContext is read before the BaseApp application started")
