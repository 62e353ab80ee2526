/*
 * Draws a shared folder's interests on the map, switching to the main thread for each drawing
 * call, then opens the map when there are no child folders or passes each child folder to
 * dealInterest.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DrawSharedInterestsTask(private val shareData: ShareInterestDataBean, private val fragment: MapShareDataReviewFragment) {
    suspend fun execute() {
        // A null item list draws nothing.
        shareData.dataArrayList?.forEach { i ->
            withContext(Dispatchers.Main) {
                fragment.drawInterestToMap(i)
            }
        }
        val childFoldDataArrayList = shareData.childFoldDataArrayList
        if (childFoldDataArrayList==null||childFoldDataArrayList.size==0){
            fragment.goToMap()
        }else{
            childFoldDataArrayList.forEach {
                fragment.dealInterest(it)
            }
        }
    }
}
