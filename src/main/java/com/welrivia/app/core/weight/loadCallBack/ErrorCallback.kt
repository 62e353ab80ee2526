package com.welrivia.app.core.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.welrivia.app.R

/** The error page of a list under LoadSir. */
class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_error
}
