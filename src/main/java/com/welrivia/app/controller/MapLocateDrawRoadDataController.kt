/*
 * Reads and writes the local route folders and routes kept in the drawroad_file and drawroad
 * tables, and keeps the map's route overlay in step through MapDrawRoadController. Every query
 * cursor passes through readAll, which turns rows into MapDataDrawRoadListBean with readDrawRoad
 * or readDrawRoadFile and closes the cursor. Folders form a tree through parsent_id, with 0 as the
 * root. initDrawRoad must run before locateDataArr holds anything. Delete and visibility calls
 * change the map before the table.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.tencent.wcdb.Cursor

/**
 * 本地路线文件夹及路线数据的读写
 * drawroad columns: 0 id, 1 file_id, 2 title, 3 json, 4 lineWidth, 5 modify_time, 6 add_time,
 * 7 is_show, 8 title_color, 9 title_visible, 10 min_zoom, 11 max_zoom, 12 title_size,
 * 13 lineColor, 14 des. drawroad_file columns: 0 id, 1 parsent_id, 2 title, 3 modify_time,
 * 4 add_time, 5 is_show, 6 is_default.
 */
object MapLocateDrawRoadDataController {
    /**
     * Root folders with their route counts, filled by initDrawRoad.
     */
    private val locateDataArr = ArrayList<MapDataDrawRoadListBean>()

    fun getLocateDataArr(): ArrayList<MapDataDrawRoadListBean> {
        // Returns the same list instance, so a later initDrawRoad clears and refills what callers
        // hold.
        return locateDataArr
    }

    /**
     * Reads a drawroad row by column index in the order listed above; null text columns become
     * empty strings, and the bean is marked as both a route and local.
     */
    private fun readDrawRoad(cursor: Cursor): MapDataDrawRoadListBean {
        return MapDataDrawRoadListBean(
            id = cursor.getInt(0),
            file_id = cursor.getInt(1),
            title = cursor.getString(2) ?: "",
            json = cursor.getString(3) ?: "",
            lineWidth = cursor.getInt(4),
            modify_time = cursor.getLong(5),
            add_time = cursor.getLong(6),
            is_show = cursor.getInt(7),
            title_color = cursor.getInt(8),
            title_visible = cursor.getInt(9),
            min_zoom = cursor.getInt(10),
            max_zoom = cursor.getInt(11),
            title_size = cursor.getInt(12),
            lineColor = cursor.getInt(13),
            des = cursor.getString(14) ?: "",
            is_drawroad = true,
            is_locate = true,
        )
    }

    /**
     * Reads a drawroad_file row by column index; bean fields with no column here keep their
     * defaults.
     */
    private fun readDrawRoadFile(cursor: Cursor): MapDataDrawRoadListBean {
        return MapDataDrawRoadListBean(
            id = cursor.getInt(0),
            parsent_id = cursor.getInt(1),
            title = cursor.getString(2) ?: "",
            modify_time = cursor.getLong(3),
            add_time = cursor.getLong(4),
            is_show = cursor.getInt(5),
            is_default = cursor.getInt(6),
        )
    }

    /**
     * Reads rows until moveToNext is false and always closes the cursor. A null cursor gives an
     * empty list, and any exception stops reading and returns the rows read so far.
     */
    private fun readAll(cursor: Cursor?, read: (Cursor) -> MapDataDrawRoadListBean): ArrayList<MapDataDrawRoadListBean> {
        val dataArr = ArrayList<MapDataDrawRoadListBean>()
        try {
            while (cursor!!.moveToNext()) {
                dataArr.add(read(cursor))
            }
        } catch (e: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
        return dataArr
    }

    /***
     * 所有本地路线
     */
    fun getAllLocateDrawRoad(): ArrayList<MapDataDrawRoadListBean> {
        return readAll(DataBaseHelper.queryAllDrawRoad(), ::readDrawRoad)
    }

    /***
     * 初始化本地路线：根文件夹放入locateDataArr，显示中的路线画到地图上
     */
    fun initDrawRoad() {
        // Cleared first, so a repeated call does not duplicate folders.
        locateDataArr.clear()
        try {
            // Folders whose parent is 0, each given the number of routes reported by
            // queryDrawRoadCountByFileid.
            readAll(DataBaseHelper.queryDrawRoadFileByFileid(0), ::readDrawRoadFile).forEach {
                it.count = DataBaseHelper.queryDrawRoadCountByFileid(it.id)
                locateDataArr.add(it)
            }
            // Only routes with is_show 1 are sent to the map, from every folder.
            val shown = ArrayList(readAll(DataBaseHelper.queryAllDrawRoad(), ::readDrawRoad).filter { it.is_show == 1 })
            MapDrawRoadController.showLocateDrawRoadData(shown)
        } catch (e: java.lang.Exception) {
        }
    }

    /***
     * 查询用户绘制的路线总数
     */
    fun getDrawRoadCount(): Int {
        return DataBaseHelper.queryDrawRoadCount()
    }

    /***
     * 插入新的路线，显示的路线画到地图上
     */
    fun insertDrawRoad(fileId: Int = 0, title: String, json: String, isShow: Int = 1) {
        // Declared outside try so finally can close it.
        var cursor: Cursor? = null
        try {
            var saveFileId = fileId
            // 0 means no folder was chosen, and the route goes to the default folder.
            if (saveFileId == 0) {
                saveFileId = DataBaseHelper.getDrawRoadDefaultFile()
            }
            DataBaseHelper.insertDrawRoad(saveFileId, title, json, isShow)
            cursor = DataBaseHelper.getNewDrawRoad()
            // The new row is read as a route and put on the map only when it is shown; a hidden
            // route is only stored.
            if (cursor != null && isShow == 1) {
                MapDrawRoadController.addNewDrawRoad(readDrawRoad(cursor))
            }
        } catch (e: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
    }

    /***
     * 新建一个路线文件夹
     */
    fun createNewLocateDrawRoadFile(parentId: Int, title: String): Int {
        // Returns whatever insertDrawRoadFile returns.
        return DataBaseHelper.insertDrawRoadFile(parentId, title)
    }

    fun getDrawRoadDefaultFileId(): Int {
        return try {
            DataBaseHelper.getDrawRoadDefaultFile()
        } catch (e: java.lang.Exception) {
            // On failure the result is 0, which insertDrawRoad treats as no folder chosen.
            0
        }
    }

    fun getLocateDrawRoadById(id: Int): MapDataDrawRoadListBean? {
        // Null when no row matches or the read fails.
        return readAll(DataBaseHelper.queryDrawRoadById(id), ::readDrawRoad).firstOrNull()
    }

    fun getLocateDrawRoadFileById(id: Int): MapDataDrawRoadListBean? {
        return readAll(DataBaseHelper.queryDrawRoadFileById(id), ::readDrawRoadFile).firstOrNull()
    }

    //获取路径
    fun getLocateDrawRoadFileRoad(fileId: Int): String {
        // Folder 0 is the root, shown as "本地" alone.
        if (fileId == 0) {
            return "本地"
        }
        val titles = ArrayList<String>()
        var file = getLocateDrawRoadFileById(fileId)
        while (file != null) {
            // Walks up through parsent_id, putting each title in front. For example folder B with
            // parent A, whose parent is 0, gives "本地/A/B".
            titles.add(0, file.title)
            file = if (file.parsent_id != 0) getLocateDrawRoadFileById(file.parsent_id) else null
        }
        return (listOf("本地") + titles).joinToString("/")
    }

    /***
     * 获取指定文件夹下的路线
     */
    fun getLocalChildDrawRoad(fileId: Int): ArrayList<MapDataDrawRoadListBean> {
        return readAll(DataBaseHelper.queryDrawRoadByFileid(fileId), ::readDrawRoad)
    }

    /***
     * 获取指定文件夹下的子文件夹
     */
    fun getLocalDrawRoadChildFile(fileId: Int): ArrayList<MapDataDrawRoadListBean> {
        return readAll(DataBaseHelper.queryDrawRoadFileByFileid(fileId), ::readDrawRoadFile)
    }

    /***
     * 获取指定文件夹下的文件夹（带路线数）及路线
     */
    fun getLocalChildDrawRoadAndFile(fileId: Int): ArrayList<MapDataDrawRoadListBean> {
        val dataArr = getLocalDrawRoadChildFile(fileId)
        dataArr.forEach {
            it.count = DataBaseHelper.queryDrawRoadCountByFileid(it.id)
        }
        dataArr.addAll(getLocalChildDrawRoad(fileId))
        return dataArr
    }

    //删除路线
    fun deleteLocateDrawRoad(id: Int) {
        try {
            // The map overlay goes first; if that call throws, the row is not deleted either.
            MapDrawRoadController.deleteLocateDrawRoadById(id)
            DataBaseHelper.deleteById("drawroad", id)
        } catch (e: java.lang.Exception) {
        }
    }

    //清空某个文件夹（子文件夹一并删除，文件夹本身保留）
    fun emptyLocateDrawRoadFile(id: Int) {
        // Routes are removed before sub-folders. deleteLocateDrawRoadFile calls back here, so the
        // whole subtree goes, depth first.
        getLocalChildDrawRoad(id).forEach {
            deleteLocateDrawRoad(it.id)
        }
        getLocalDrawRoadChildFile(id).forEach {
            deleteLocateDrawRoadFile(it.id)
        }
    }

    fun deleteLocateDrawRoadFile(id: Int) {
        // Empties the folder before its own row is deleted.
        emptyLocateDrawRoadFile(id)
        try {
            DataBaseHelper.deleteById("drawroad_file", id)
        } catch (e: java.lang.Exception) {
        }
    }

    //设置路线是否显示
    fun setLocateDrawRoadVisible(id: Int, visible: Int) {
        try {
            // Changes only the table, not the map.
            DataBaseHelper.updateDrawRoad(id, "is_show", visible)
        } catch (e: java.lang.Exception) {
        }
    }

    fun setLocateDrawRoadFileFileShowOnly(id: Int) {
        try {
            // Sets only this folder's row to shown; its routes and sub-folders are not changed.
            DataBaseHelper.updateDrawRoadFile(id, "is_show", 1)
        } catch (e: java.lang.Exception) {
        }
    }

    /***
     * 设置文件夹及其中路线（含子文件夹）的显隐，地图上的路线随之显示或隐藏
     */
    fun setLocateFileDrawRoadVisilbe(fileId: Int, visible: Int) {
        // Changes the map over the whole subtree first, then updates the table in a single call
        // with fileId.
        setLocateDrawRoadInFile(fileId, visible)
        try {
            DataBaseHelper.steDrawRoadVisibleByFileId(fileId, visible)
        } catch (e: java.lang.Exception) {
        }
    }

    private fun setLocateDrawRoadInFile(fileId: Int, visible: Int) {
        // Only routes whose is_show differs from the target are touched. When showing, is_show is
        // set on the bean before it goes to the map.
        getLocalChildDrawRoad(fileId).filter { it.is_show != visible }.forEach {
            if (visible == 1) {
                it.is_show = 1
                MapDrawRoadController.addNewDrawRoad(it)
            } else {
                MapDrawRoadController.deleteLocateDrawRoadById(it.id)
            }
        }
        // Recurses into every sub-folder with the same visible value.
        getLocalDrawRoadChildFile(fileId).forEach {
            setLocateDrawRoadInFile(it.id, visible)
        }
    }

    /***
     * 更新路线保存的文件夹
     */
    fun updateLocateDrawRoadSaveFile(id: Int, fileId: Int) {
        try {
            // Moves the route in the table only; the map and the counts in locateDataArr stay as
            // they were.
            DataBaseHelper.updateDrawRoad(id, "file_id", fileId)
        } catch (e: java.lang.Exception) {
        }
    }

    fun updateLocateDrawRoadFile(id: Int, key: String, value: Any) {
        try {
            // key is passed through as the column name to update.
            DataBaseHelper.updateDrawRoadFile(id, key, value)
        } catch (e: java.lang.Exception) {
        }
    }

    /***
     * 保存路线文件夹的数据
     */
    fun saveUpdateLocateDrawRoadFile(data: MapDataDrawRoadListBean) {
        try {
            // Three separate updates; if one throws, the earlier ones stay written.
            DataBaseHelper.updateDrawRoadFile(data.id, "is_show", data.is_show)
            DataBaseHelper.updateDrawRoadFile(data.id, "title", data.title)
            DataBaseHelper.updateDrawRoadFile(data.id, "parsent_id", data.parsent_id)
        } catch (e: java.lang.Exception) {
        }
    }

    fun saveDrawRoad(drawRoad: MapDataDrawRoadListBean) {
        try {
            DataBaseHelper.saveDrawRoad(drawRoad)
        } catch (e: java.lang.Exception) {
        }
    }

    /***
     * 将网络的路线保存到本地，地图上的路线改为本地路线
     */
    fun saveNetDrawRoadToLocate(drawRoad: MapDataDrawRoadListBean) {
        var cursor: Cursor? = null
        try {
            DataBaseHelper.saveNetDrawRoadToLocate(drawRoad)
            // Marked local before the map is told, so the edited overlay carries the local flag.
            drawRoad.is_locate = true
            cursor = DataBaseHelper.getNewDrawRoad()
            if (cursor != null) {
                // Takes the id from column 0 of the newest row, so the map entry refers to the
                // local row.
                drawRoad.id = cursor.getInt(0)
                MapDrawRoadController.editorDrawRoad(drawRoad)
            }
        } catch (e: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
    }
}
