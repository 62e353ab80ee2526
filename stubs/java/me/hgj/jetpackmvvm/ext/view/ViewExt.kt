// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.ext.view, ViewExt.kt): visibility shorthands.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
