/*
 * Reads the cached geography image list on the main thread, keeps only entries flagged is_show,
 * and hands that filtered list to MapImgGeograpyhController.
 */
package com.welrivia.app.ui.fragment.home

import com.welrivia.app.controller.MapImgGeograpyhController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun loadImgGeographyData() {
    // Switches to the main dispatcher, so callers may suspend from any thread.
    withContext(Dispatchers.Main) {
        val imgGeography = CacheUtil.getImgGeography()
        val temp = arrayListOf<GeographyImgBean>()
        for (bean in imgGeography) {
            // An empty cache, or no shown entries, passes an empty list on.
            if (bean.is_show) {
                temp.add(bean)
            }
        }
        MapImgGeograpyhController.dealImgGeographyData(temp)
    }
}
