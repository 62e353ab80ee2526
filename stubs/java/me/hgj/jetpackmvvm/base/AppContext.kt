// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.base.getAppContext): the function form of appContext.
// It lives in its own file facade because the JVM getter of the property appContext has the same name.
@file:JvmName("AppContextFunction")

package me.hgj.jetpackmvvm.base

import android.content.Context

fun getAppContext(): Context = appContext
