/*
 * Ignores its Boolean argument and always calls ImController.addImListener.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.ImController

object ImListenerAction: (Boolean) ->Unit {
    override fun invoke(p1: Boolean) {
        ImController.addImListener()
    }
}
