/*
 * Shows a loading message, then has requestCollectionViewModel delete the collection file of
 * manageData's id; manageData must be non-null.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.core.ext.showLoadingExt

class DeleteCollectionAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoadingExt("正在删除中,请稍后...", false)
        fragment.requestCollectionViewModel.deleteCollectionFile(
            fragment.manageData!!.id
        )
    }
}
