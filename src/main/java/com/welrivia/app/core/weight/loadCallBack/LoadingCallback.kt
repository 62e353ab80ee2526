package com.welrivia.app.core.weight.loadCallBack

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback
import com.welrivia.app.R

/** The loading page of a list under LoadSir. */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_loading

    /** The loading page takes taps without reloading. */
    override fun onReloadEvent(context: Context?, view: View?): Boolean = true
}
