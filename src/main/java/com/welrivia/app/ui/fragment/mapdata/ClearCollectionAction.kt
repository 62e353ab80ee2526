/*
 * Shows a loading message, then has requestCollectionViewModel empty the collection file of
 * manageData's id; manageData must be non-null.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.core.ext.showLoadingExt

class ClearCollectionAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoadingExt("正在清空中,请稍后...", false)
        fragment.requestCollectionViewModel.emptyCollectionFile(
            fragment.manageData!!.id
        )
    }
}
