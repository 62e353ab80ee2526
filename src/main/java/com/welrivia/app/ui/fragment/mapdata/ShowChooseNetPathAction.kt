/*
 * Closes the loading dialog and opens the network path chooser with the checked folders, passing
 * true as its second argument.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.ui.popup.ChooseNetManageCollectionPath

internal class ShowChooseNetPathAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissLoading()
        ChooseNetManageCollectionPath(fragment.checkFileData, true).show(fragment.childFragmentManager, "CHOOSE_NET_MANAGE_COLLECTION_PATH")
    }
}
