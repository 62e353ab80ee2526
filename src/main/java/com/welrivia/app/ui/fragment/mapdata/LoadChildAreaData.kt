/*
 * Loads a folder's children into the collection list. Without a refresh, it reuses the cached
 * entries in childListData when any of them match the folder. Otherwise it drops any matching
 * cached entries and reads fresh ones through MapDataController.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.controller.MapDataController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LeftManageCollectionFragment.loadChildAreaData(
    isRefresh: Boolean, fileId: Int
) {
    if (!isRefresh) {
        // Children of this folder are already cached: just refresh the list
        val isContainedInChildList = childListData.any { bean ->
            (!bean.`is_collection` && bean.parsent_id == fileId) || (bean.file_id == fileId && bean.`is_collection`)
        }
        if (isContainedInChildList) {
            mapDataListAdapter?.childAreaData = childListData
            withContext(Dispatchers.Main) {
                mapDataListAdapter!!.notifyDataSetChanged()
                dismissLoading()
            }
            return
        }
    } else {
        // Drop the cached children of this folder before reloading them
        var index = 0
        while (index < childListData.size) {
            val bean = childListData[index]
            if ((!bean.`is_collection` && bean.parsent_id == fileId) || (bean.file_id == fileId && bean.`is_collection`)) {
                childListData.removeAt(index)
                // Offsets the increment below, so the element that shifted into this slot after
                // the removal is checked next.
                index--
            }
            index++
        }
    }
    val data = MapDataController.getLocalChildCollectionAndFile(fileId)
    // The view update and dismissing the loading indicator are switched to the main thread.
    withContext(Dispatchers.Main) {
        updateData(data)
        dismissLoading()
    }
}
