/*
 * Callback that has the view model empty the managed interest file, keyed by manageData's id.
 */
package com.welrivia.app.ui.fragment.mapdata

internal class EmptyInterestFileAction(
    private val fragment: LeftManageInterestFragment,
) : Function0<Unit> {
  override fun invoke() {
      fragment.requestInterestViewModel.emptyInterestFile(fragment.manageData!!.id)
  }
}
