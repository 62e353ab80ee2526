/*
 * Function object that passes its Int straight to MapExploreOverlyController.addExploreOverly.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapExploreOverlyController

object ExploreOverlyAddAction : (Int) -> Unit {
    override fun invoke(p: Int) {
        MapExploreOverlyController.addExploreOverly(p)
    }
}
