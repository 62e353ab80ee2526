/*
 * Deletes the points checked in search results. For a local search it removes each point on an IO
 * coroutine, then closes the search list and reloads. Otherwise it sends the point ids to the
 * request view model.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.showLoadingExt
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteSearchedCollectionAction(private val fragment: LeftManageCollectionFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isSearchLocate) {
            fragment.showLoadingExt("删除数据中,请稍后...", false)
            CoroutineScope(Dispatchers.IO).launch {
                fragment.checkCollectionData.forEach { MapDataController.deleteLocateCollection(it.id) }
                fragment.dismissLoading()
                ToastUtils.showLong("删除成功")
                // postValue is used because this line still runs on the IO coroutine.
                eventViewModel.initMapCollectionDataEvent.postValue(true)
                withContext(Dispatchers.Main) {
                    fragment.closeSearchList()
                    fragment.setData()
                }
            }
        } else {
            // Nothing fills fileIds, so Gson sends an empty JSON array for folders along with the
            // point ids.
            val fileIds = mutableListOf<Int>()
            val dotIds = mutableListOf<Int>()
            fragment.checkCollectionData.forEach { dotIds.add(it.id) }
            fragment.requestCollectionViewModel.deleteCollectionFileLists(
                Gson().toJson(fileIds),
                Gson().toJson(dotIds)
            )
        }
    }
}
