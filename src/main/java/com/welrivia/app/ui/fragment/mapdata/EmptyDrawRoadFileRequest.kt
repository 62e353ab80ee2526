/*
 * Asks the view model to empty the current file, and manageData must be non-null.
 */
package com.welrivia.app.ui.fragment.mapdata

internal class EmptyDrawRoadFileRequest(
    private val fragment: LeftManageDrawRoadFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestDrawRoadViewModel.emptyDrawRoadFile(fragment.manageData!!.id)
    }
}
