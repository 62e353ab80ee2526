/*
 * Draws each shared track record on the map on the main thread, in list order, then opens the map;
 * an empty list opens it at once.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DrawSharedTracksTask(private val tracks: ArrayList<TrackRecordDataBean>, private val fragment: MapShareDataReviewFragment) {
    suspend fun execute() {
        tracks.forEach { i ->
            withContext(Dispatchers.Main) {
                fragment.drawTrackRoadToMap(i)
            }
        }
        fragment.goToMap()
    }
}
