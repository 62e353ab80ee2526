// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.ext.util.toJson): the Gson JSON text of any object
// ("null" for null).
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson

fun Any?.toJson(): String {
    return Gson().toJson(this)
}
