/*
 * Function object that passes its Int straight on to
 * MapExploreOverlyController.removeExploreOverly.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapExploreOverlyController

object ExploreOverlyRemoveAction : (Int) -> Unit {
    override fun invoke(p: Int) {
        MapExploreOverlyController.removeExploreOverly(p)
    }
}
