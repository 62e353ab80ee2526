package com.welrivia.app.ui.fragment.mapdata

internal class LeftManageInterestFragmentAddEventListener4Lambda2(
    private val fragment: LeftManageInterestFragment,
) : Function0<Unit> {
  override fun invoke() {
      // Throws if manageData is null; the view model does the empty.
      fragment.requestInterestViewModel.emptyInterestFile(fragment.manageData!!.id)
  }
}
