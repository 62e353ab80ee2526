/*
 * Reads, inserts, updates and deletes rows of the local track road table through DataBaseHelper
 * and turns each row into a TrackRecordDataBean. All readers map the same fixed column positions
 * into the bean's constructor. insertTrackRoad and saveNetTrackRoadToLocate first write and then
 * fetch the newest row through getNewTrackRoad, so they rely on that row being the one just
 * written. Both then pass the resulting bean on to MapTrackRecordController. Each method that
 * obtains a cursor closes it once its rows are read.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.tencent.wcdb.Cursor

/**
 * Controller for managing the persistence of locally saved track roads
 */
object MapLocateTrackRoadDataController {

    /**
     * Filled only by getAllShowLocateTrackRoad, which clears it and adds the visible rows on every call.
     */
    private val locateDataArr = ArrayList<TrackRecordDataBean>()

    /**
     * Get all visible local track roads
     */
    fun getAllShowLocateTrackRoad(): ArrayList<TrackRecordDataBean> {
        // Returns a new list, so callers never get the private locateDataArr instance, which is
        // emptied first and refilled below with the same beans.
        val locateDatas = ArrayList<TrackRecordDataBean>()
        locateDataArr.clear()
        val cursor = DataBaseHelper.queryAllVisibleTrackRoad()
        while (cursor.moveToNext()) {
            // Column positions used by every reader here: 0 id, 1 title, 2 time, 3 type, 4 track
            // data string, 5 lines color, 6 cores color, 7 length, 8 floor id, 9 group id, 10
            // remark, 11 to 14 the completed, area, judge area and fill area values; any change to
            // the query's column order must be mirrored in all four readers.
            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            val trackRoadDataStr = cursor.getString(4)
            val time = cursor.getLong(2)
            val type = cursor.getInt(3)
            val length = cursor.getLong(7)
            val remark = cursor.getString(10)
            val isCompleted = cursor.getInt(11)
            val isArea = cursor.getInt(12)
            val judgeArea = cursor.getInt(13)
            val fillArea = cursor.getInt(14)
            val groupId = cursor.getInt(9)
            val floorId = cursor.getInt(8)
            val lines_color = cursor.getInt(5)
            val cores_color = cursor.getInt(6)
            // The eighth constructor argument is true for every bean built from a database row in
            // this object.
            val trackRoadDataBean = TrackRecordDataBean(
                id, title, trackRoadDataStr, time, type, length, remark,
                true, isCompleted, isArea, judgeArea,
                fillArea, groupId, floorId, lines_color, cores_color
            )
            locateDatas.add(trackRoadDataBean)
            locateDataArr.add(trackRoadDataBean)
        }
        cursor.close()
        return locateDatas
    }

    /**
     * Get total count of local track roads
     */
    fun getTrackRoadCount(): Int {
        return DataBaseHelper.queryTrackRoadCount()
    }

    /**
     * Get all local track roads
     */
    fun getAllLocateTrackRoad(): ArrayList<TrackRecordDataBean> {
        // Same column mapping as getAllShowLocateTrackRoad, but over the rows of queryAllTrackRoad
        // and without touching locateDataArr.
        val locateDatas = ArrayList<TrackRecordDataBean>()
        val cursor = DataBaseHelper.queryAllTrackRoad()
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            val trackRoadDataStr = cursor.getString(4)
            val time = cursor.getLong(2)
            val type = cursor.getInt(3)
            val length = cursor.getLong(7)
            val remark = cursor.getString(10)
            val isCompleted = cursor.getInt(11)
            val isArea = cursor.getInt(12)
            val judgeArea = cursor.getInt(13)
            val fillArea = cursor.getInt(14)
            val groupId = cursor.getInt(9)
            val floorId = cursor.getInt(8)
            val lines_color = cursor.getInt(5)
            val cores_color = cursor.getInt(6)
            val trackRoadDataBean = TrackRecordDataBean(
                id, title, trackRoadDataStr, time, type, length, remark,
                true, isCompleted, isArea, judgeArea,
                fillArea, groupId, floorId, lines_color, cores_color
            )
            locateDatas.add(trackRoadDataBean)
        }
        cursor.close()
        return locateDatas
    }

    /**
     * Insert a new local track road
     */
    fun insertTrackRoad(title: String, roadData: String, isShow: Int = 1) {
        // isShow defaults to 1 and is passed through unchanged.
        DataBaseHelper.insertTrackRoad(title, roadData, isShow)
        // The insert's result is not used; instead the newest row is fetched back. If
        // getNewTrackRoad returns null, the row stays stored but MapTrackRecordController is not
        // told about it.
        val cursor = DataBaseHelper.getNewTrackRoad()
        if (cursor != null) {
            // Values are read at the cursor's current position; no move call is made first.
            val id = cursor.getInt(0)
            val titleStr = cursor.getString(1)
            val dataStr = cursor.getString(4)
            val time = cursor.getLong(2)
            val typeVal = cursor.getInt(3)
            val length = cursor.getLong(7)
            val remark = cursor.getString(10)
            val isCompleted = cursor.getInt(11)
            val isArea = cursor.getInt(12)
            val judgeArea = cursor.getInt(13)
            val fillArea = cursor.getInt(14)
            val groupId = cursor.getInt(9)
            val floorId = cursor.getInt(8)
            val linesColor = cursor.getInt(5)
            val coresColor = cursor.getInt(6)
            val record = TrackRecordDataBean(
                id, titleStr, dataStr, time, typeVal, length, remark,
                true, isCompleted, isArea, judgeArea,
                fillArea, groupId, floorId, linesColor, coresColor
            )
            // The bean built from the stored row, including the id the database assigned, goes to
            // MapTrackRecordController.addNewTrackRoad.
            MapTrackRecordController.addNewTrackRoad(record)
        }
        cursor?.close()
    }

    /**
     * Delete a local track road
     */
    fun deleteLocateTrackRoad(id: Int) {
        // Deletes by id from the table named trackroad; an id with no matching row is left to
        // DataBaseHelper.
        DataBaseHelper.deleteById("trackroad", id)
    }

    /**
     * Set visibility of a local track road
     */
    fun setLocateTrackRoadVisible(id: Int, visible: Int) {
        // visible is written unchanged into the is_show column, with no range check here.
        DataBaseHelper.updateTrackRoad(id, "is_show", visible)
    }

    /**
     * Get a local track road by ID
     */
    fun getLocateTrackRoadById(id: Int): TrackRecordDataBean? {
        var trackRoad: TrackRecordDataBean? = null
        val cursor = DataBaseHelper.queryTrackRoadById(id)
        // An empty result gives null, and when more than one row matches only the first is mapped.
        if (cursor.count != 0) {
            cursor.moveToFirst()
            val roadId = cursor.getInt(0)
            val title = cursor.getString(1)
            val trackRoadDataStr = cursor.getString(4)
            val time = cursor.getLong(2)
            val typeVal = cursor.getInt(3)
            val length = cursor.getLong(7)
            val remark = cursor.getString(10)
            val isCompleted = cursor.getInt(11)
            val isArea = cursor.getInt(12)
            val judgeArea = cursor.getInt(13)
            val fillArea = cursor.getInt(14)
            val groupId = cursor.getInt(9)
            val floorId = cursor.getInt(8)
            val linesColor = cursor.getInt(5)
            val coresColor = cursor.getInt(6)
            trackRoad = TrackRecordDataBean(
                roadId, title, trackRoadDataStr, time, typeVal, length, remark,
                true, isCompleted, isArea, judgeArea,
                fillArea, groupId, floorId, linesColor, coresColor
            )
        }
        cursor.close()
        return trackRoad
    }

    /**
     * Save track road modifications locally
     */
    fun saveTrackRoad(drawRoad: TrackRecordDataBean) {
        // Writes only through DataBaseHelper; unlike the insert paths, MapTrackRecordController is
        // not notified here.
        DataBaseHelper.saveTrackRoad(drawRoad)
    }

    /**
     * Save a network track road to the local database
     */
    fun saveNetTrackRoadToLocate(trackRoad: TrackRecordDataBean) {
        DataBaseHelper.saveNetTrackRoadToLocate(trackRoad)
        // The passed bean itself is changed: is_locate becomes true before the newest row is
        // looked up, so it stays true even when that lookup returns null.
        trackRoad.is_locate = true
        val cursor = DataBaseHelper.getNewTrackRoad()
        if (cursor != null) {
            // The bean's id is replaced with the newest row's id, and the edited bean then goes to
            // MapTrackRecordController.editorTrackRoad; with a null cursor neither step happens.
            trackRoad.id = cursor.getInt(0)
            MapTrackRecordController.editorTrackRoad(trackRoad)
            cursor.close()
        }
    }
}
