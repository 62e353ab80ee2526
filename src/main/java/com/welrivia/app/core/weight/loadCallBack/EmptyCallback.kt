package com.welrivia.app.core.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.welrivia.app.R

/** The empty page of a list under LoadSir. */
class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_empty
}
