/*
 * Callback that has the fragment's view model delete the managed interest file by manageData's id.
 */
package com.welrivia.app.ui.fragment.mapdata

internal class DeleteInterestFileAction(
    private val fragment: LeftManageInterestFragment,
) : Function0<Unit> {
  override fun invoke() {
      fragment.requestInterestViewModel.deleteInterestFile(fragment.manageData!!.id)
  }
}
