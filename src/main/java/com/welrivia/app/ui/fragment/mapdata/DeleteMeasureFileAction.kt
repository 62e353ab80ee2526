/*
 * Asks the measure view model to delete the currently managed file by its id; a null manageData
 * throws.
 */
package com.welrivia.app.ui.fragment.mapdata

internal class DeleteMeasureFileAction(private val fragment: LeftManageMeasureFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            manageData!!.run {
                requestMeasureViewModel.deleteMeasureFile(this.id)
            }
        }
    }
}
