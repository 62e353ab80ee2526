/*
 * MapDataController reads rows from DataBaseHelper into MapDataListBean objects and writes edits
 * back, forwarding map-side effects to MapCollectionController. Folders form a tree through a
 * parent id. queryFileByFileid lists a folder's child folders and queryCollectionByFileid lists
 * its collections, and the recursive emptying, deleting and visibility walks step through the tree
 * with these two queries. Deletion and emptying run in fresh IO coroutines and report to a
 * callback on the main thread. The job field keeps the running visibility walk so that a later
 * call can cancel it.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.tencent.wcdb.Cursor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Converts DataBaseHelper cursors into MapDataListBean objects. Most methods catch every exception
 * and return 0, an empty list, a partial list or null, so callers cannot tell a failure from an
 * empty result. Collection rows use these columns (DataBaseHelper's collection table): 0 id,
 * 1 file_id, 2 title, 3 json, 4 lng and 5 lat (text), 6 type, 7 modify_time, 8 add_time,
 * 9 is_show, 10 des, 11 title_position, 12 title_color, 13 title_visible, 14 min_zoom,
 * 15 max_zoom, 16 title_size, 17 attachment.
 */
object MapDataController {

    /**
     * Reads whichever row the cursor is on now, so callers must position it first. parsent_id
     * copies column 1, so a collection's parent is its folder. lng or lat text that does not parse
     * becomes 0.0. is_locate and is_collection are set to true for every row built here, because
     * these rows come from the local table.
     */
    private fun readCollection(cursor: Cursor): MapDataListBean {
        return MapDataListBean(
            id = cursor.getInt(0),
            file_id = cursor.getInt(1),
            parsent_id = cursor.getInt(1),
            title = cursor.getString(2) ?: "",
            json = cursor.getString(3) ?: "",
            lng = cursor.getString(4)?.toDoubleOrNull() ?: 0.0,
            lat = cursor.getString(5)?.toDoubleOrNull() ?: 0.0,
            type = cursor.getString(6) ?: "",
            modify_time = cursor.getLong(7),
            add_time = cursor.getLong(8),
            is_show = cursor.getInt(9),
            des = cursor.getString(10) ?: "",
            title_position = cursor.getInt(11),
            title_color = cursor.getInt(12),
            title_visible = cursor.getInt(13),
            min_zoom = cursor.getInt(14),
            max_zoom = cursor.getInt(15),
            title_size = cursor.getInt(16),
            attachment = cursor.getString(17) ?: "",
            is_locate = true,
            is_collection = true,
        )
    }

    fun getCollectionCount(): Int {
        return try {
            DataBaseHelper.queryCollectionCount()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The query and reads run on Dispatchers.IO, so the caller only suspends. Unlike
     * getLocalChildCollection, a failure part way through discards the rows already read and
     * returns a new empty list.
     */
    suspend fun getAllLocateCollection(): ArrayList<MapDataListBean> {
        return withContext(Dispatchers.IO) {
            val arrayList = ArrayList<MapDataListBean>()
            var cursor: Cursor? = null
            try {
                cursor = DataBaseHelper.queryAllCollection()
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {

                        arrayList.add(
                            readCollection(cursor)
                        )
                    }
                }
                cursor.close()
                return@withContext arrayList
            } catch (e: Exception) {
                cursor?.close()
                return@withContext ArrayList<MapDataListBean>()
            }
        }
    }

    fun insertCollection(
        file_id: Int = 0,
        title: String,
        json: String,
        lng: Double,
        lat: Double,
        title_color: Int,
        isShow: Int = 1,
        type: String = "Point",
        is_add: Boolean = true,
        isImportFile: Boolean = false
    ) {
        // A file_id of 0 means no folder was given, so the collection goes into DataBaseHelper's
        // default folder. For example, a call that leaves file_id at its default stores the row
        // under getDefaultFile()'s id.
        var fileid = file_id
        if (file_id == 0) {
            fileid = DataBaseHelper.getDefaultFile()
        }
        // This insert is outside any try, so its exceptions reach the caller. Only the read-back
        // below is guarded.
        DataBaseHelper.insertCollection(fileid, title, json, type, lng, lat, isShow, title_color)
        // The row just inserted is read back through getNewCollection so the map layer gets the
        // stored id and fields. Hidden rows and calls with is_add false are stored without being
        // added to the map.
        if (is_add && isShow == 1) { //不显示不需要添加
            var cursor: Cursor? = null
            try {
                cursor = DataBaseHelper.getNewCollection()
                if (cursor != null && cursor.count != 0) {

                    val data = readCollection(cursor)
                    MapCollectionController.addNewCollection(data, is_add, isImportFile)

                }
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
            }
        }
    }

    /**
     * Returns whatever id or status DataBaseHelper.insertFile gives back. Exceptions are not
     * caught here.
     */
    fun createNewLocateFile(parent_id: Int, name: String): Int {
        return DataBaseHelper.insertFile(parent_id, name)
    }

    /**
     * 获取本地文件夹内的子文件夹
     */
    fun getLocalChildFile(file_id: Int): java.util.ArrayList<MapDataListBean> {
        // Folder rows are read with column 0 as id, 1 as parent id stored as text, 2 as title and
        // 5 as is_show. If the parent text is not numeric, Integer.parseInt throws, and the method
        // then returns an empty list rather than the rows read so far.
        val dataList = java.util.ArrayList<MapDataListBean>()
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryFileByFileid(file_id)
            // 确保查询结果非空并且至少有一行
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(2)
                    val parent_id = Integer.parseInt(cursor.getString(1))
                    val is_show = cursor.getInt(5)

                    dataList.add(
                        MapDataListBean(
                            id = id,
                            is_show = is_show,
                            title = title,
                            parsent_id = parent_id
                        )
                    )

                }
            }
            cursor.close() // 关闭游标
            return dataList
        } catch (e: Exception) {
            cursor?.close()
            return java.util.ArrayList()
        }
    }

    /**
     * 同步方法
     * 获取本地文件夹内的子文件夹和图层
     */
    fun getLocalChildCollectionAndFile(file_id: Int): CopyOnWriteArrayList<MapDataListBean> {
        // Two separate passes fill one list: child folders first, then the folder's collections,
        // so folders always come before collections in the result. Each pass has its own try, so a
        // failure in the folder pass keeps the folders already added and still runs the collection
        // pass.
        val dataList = CopyOnWriteArrayList<MapDataListBean>()
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryFileByFileid(file_id)
            // 确保查询结果非空并且至少有一行
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(2)
                    val parent_id = Integer.parseInt(cursor.getString(1))
                    val is_show = cursor.getInt(5)
                    // Column 6 of the folder row is stored in is_default.
                    val folder_id = cursor.getInt(6)

                    val data = MapDataListBean(
                        id = id,
                        is_show = is_show,
                        title = title,
                        parsent_id = parent_id,
                        is_default = folder_id
                    )

                    // Runs one extra count query for each child folder while the folder cursor is
                    // still open.
                    data.count = DataBaseHelper.queryCollectionCountByFileid(cursor.getInt(0))
                    dataList.add(data)

                }
            }
            cursor?.close() // 关闭游标

        } catch (e: Exception) {
            cursor?.close()
        }

        // Reset so that the second catch cannot close the first cursor again.
        cursor = null
        try {
            cursor = DataBaseHelper.queryCollectionByFileid(file_id)
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {

                    val data = readCollection(cursor)

                    dataList.add(data)

                }
            }
            cursor?.close()

        } catch (e: Exception) {
            cursor?.close()
        }
        return dataList
    }

    /**
     * 获取本地图层文件夹内的收藏
     */
    fun getLocalChildCollection(file_id: Int): ArrayList<MapDataListBean> {
        val arrayList = ArrayList<MapDataListBean>()
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryCollectionByFileid(file_id)
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    println("导出数据测试---1")
                    var wwww = cursor.getString(2)
                    println(wwww)

                    arrayList.add(
                        readCollection(cursor)
                    )
                }
            }
            cursor.close() // 关闭游标

            return arrayList

        } catch (e: Exception) {
            cursor?.close()
            // On failure this returns the collections read before the error, not an empty list.
            return arrayList
        }
    }

    /**
     * 清空本地指定文件夹内的图层
     */
    fun emptyLocateCollectionFile(id: Int, isFirst: Boolean = true, callback: (Boolean) -> Unit) {
        // Runs in a new CoroutineScope that is not tied to any lifecycle. With isFirst true, the
        // folder row itself is kept and only its contents are removed. The recursive calls pass
        // false, so child folder rows are deleted too.
        CoroutineScope(Dispatchers.IO).launch {
            var cursor: Cursor? = null
            try {
                if (!isFirst) {
                    DataBaseHelper.deleteById("collection_file", id) //不是第一个需要删除的才删除
                }
                cursor = DataBaseHelper.queryCollectionByFileid(id)
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val collection_id = cursor.getInt(0)
                        // Each collection is removed from the map through MapCollectionController
                        // before its database row is deleted, so both stay in step.
                        MapCollectionController.deleteLocateCollectionById(collection_id)
                        DataBaseHelper.deleteById("collection", collection_id)
                    }
                }
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
            }

            //查询文件夹内的子文件夹
            var cursor_2: Cursor? = null
            try {
                cursor_2 = DataBaseHelper.queryFileByFileid(id)
                if (cursor_2.count > 0) {
                    while (cursor_2.moveToNext()) {
                        val collection_id = cursor_2.getInt(0)
                        // Each child folder launches its own coroutine, and that coroutine is not
                        // awaited. The callback below can therefore fire before the subfolders are
                        // emptied. The empty lambda ignores the child's result.
                        emptyLocateCollectionFile(collection_id, false) {
                        }
                    }
                }
                cursor_2?.close()
            } catch (e: Exception) {
                cursor_2?.close()
            }

            withContext(Dispatchers.Main) {
                // Always reports true, even if a query above failed.
                callback(true)
            }
        }

    }

    /**
     * 删除本地文件夹以及其内的所有文件
     */
    fun deleteLocateCollectionFile(id: Int, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The folder row is deleted before its contents are queried. The queries below look up
            // rows by parent id, so they still find the children.
            DataBaseHelper.deleteById("collection_file", id)
            var success = true
            var cursor: Cursor? = null
            try {
                cursor = DataBaseHelper.queryCollectionByFileid(id)
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val collection_id = cursor.getInt(0)
                        MapCollectionController.deleteLocateCollectionById(collection_id)
                        DataBaseHelper.deleteById("collection", collection_id)
                    }
                }
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
                // success only reflects this folder's own queries. Child folders are deleted in
                // coroutines that are launched but not awaited, and their empty callbacks drop
                // their results.
                success = false
            }

            //查询文件夹内的子文件夹
            var cursor_2: Cursor? = null
            try {
                cursor_2 = DataBaseHelper.queryFileByFileid(id)
                if (cursor_2.count > 0) {
                    while (cursor_2.moveToNext()) {
                        val collection_id = cursor_2.getInt(0)
                        deleteLocateCollectionFile(collection_id) {
                        }
                    }
                }
                cursor_2?.close()
            } catch (e: Exception) {
                cursor_2?.close()
                success = false
            }

            withContext(Dispatchers.Main) {
                callback(success)
            }
        }
    }

    /**
     * 删除本地的一个图层
     */
    fun deleteLocateCollection(id: Int) {
        try {
            // Deletes only the database row. Unlike the folder deletion loops, this does not call
            // MapCollectionController.
            DataBaseHelper.deleteById("collection", id)
        } catch (e: Exception) {
        }
    }

    /**
     * 修改本地一个图层的可见状态
     */
    fun setLocateCollectinVisible(id: Int, visible: Int) {
        try {
            DataBaseHelper.updateCollection(id, "is_show", visible)
        } catch (e: Exception) {
        }
    }

    /**
     * 将本地指定文件夹设为显示
     */
    fun setLocateFileFileShowOnly(id: Int) {
        try {
            // Sets is_show to 1 on this folder row only. Its collections and child folders are
            // left unchanged, unlike setLocateFileVisible.
            DataBaseHelper.updateFile(id, "is_show", 1)
        } catch (e: Exception) {
        }
    }

    /**
     * 修改本地指定的图层文件夹的可见状态
     *
     * 此处大概率是个耗时操作，可能需要等待
     */
    var job: Job? = null
    /**
     * Cancels any earlier visibility walk, then updates the rows through steVisibleByFileId. Once
     * that call invokes its callback, a new walk is launched and stored in job to update the map.
     * A cancelled walk stops at its next withContext switch, so a quick second toggle does not
     * finish the first one's map updates.
     */
    fun setLocateFileVisible(id: Int, visible: Int) {
        try {
            job?.cancel()
            //为本地数据库下的文件显示，将会将此文件夹下的所有文件都显示或者隐藏掉
            DataBaseHelper.steVisibleByFileId(id, visible) {
                job = CoroutineScope(Dispatchers.IO).launch {
                    setLocateCollectionInFile(id, visible)
                }
            }
        } catch (e: java.lang.Exception) {
            job?.cancel()
        }
    }

    /**
     * 专门用于修改指定图层文件夹内全部的图层
     * 此方法为一个递归算法
     * 会将文件夹下的所有图层和图层文件夹都改变状态
     */
    private suspend fun setLocateCollectionInFile(id: Int, visible: Int) {
        // Only 1 means visible. Any other value, including 2 or -1, hides the collection.
        var visible_bool = false
        if (visible == 1) {
            visible_bool = true
        }

        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryCollectionByFileid(id)
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {

                    val data = readCollection(cursor)

                    // The shape type comes from markers inside the json, tested in this order, and
                    // the first match wins. With no marker, the default is Point.
                    var type = "Point"
                    if (data.json.contains("#*#GisMap_LineString", true)) {
                        type = "LineString"
                    } else if (data.json.contains("#*#GisMap_Circle", true)) {
                        type = "Circle"
                    } else if (data.json.contains("#*#GisMap_Polygon", true)) {
                        type = "Polygon"
                    }

                    // Map calls are switched to the main thread one row at a time. This switch is
                    // also where a cancel from setLocateFileVisible takes effect.
                    withContext(Dispatchers.Main) {
                        MapCollectionController.setLocateCollectionVisible(type, data.id, visible_bool)
                    }
                }
            }
            cursor?.close()
        } catch (e: java.lang.Exception) {
            cursor?.close()
        }

        //查询当前id的子id，继续进行修改
        var cursor1: Cursor? = null
        try {
            cursor1 = DataBaseHelper.queryFileByFileid(id)
            if (cursor1.count > 0) {
                while (cursor1.moveToNext()) {
                    val id = cursor1.getInt(0)
                    // Recurses depth-first within the same coroutine, so child folders are
                    // processed one after another and the walk waits for them. This differs from
                    // the delete methods, which launch a coroutine per child.
                    setLocateCollectionInFile(id, visible)
                }
            }
            cursor1?.close()
        } catch (e: java.lang.Exception) {
            cursor1?.close()
        }

    }

    /**
     * Returns null both when no folder has this id and when reading fails, for example when the
     * parent text does not parse.
     */
    fun getLocateCollectionFileById(id: Int): MapDataListBean? {
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryFileById(id)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val id = cursor.getInt(0)
                val title = cursor.getString(2)
                val parent_id = Integer.parseInt(cursor.getString(1))
                val is_show = cursor.getInt(5)

                val data = MapDataListBean(
                    id = id,
                    is_show = is_show,
                    title = title,
                    parsent_id = parent_id
                )
                cursor.close()
                return data
            }
            cursor?.close()
            return null
        } catch (e: java.lang.Exception) {
            cursor?.close()
            return null
        }
    }

    /**
     * 获取文件夹的路径
     */
    fun getLocateFileRoad(id: Int, road: String = "", isFirst: Boolean = true): String {
        // Builds a display path by climbing parent ids up to the root, which is named "本地".
        // Example: folder 5 titled B has parent 3, and folder 3 titled A has parent 0. Calling
        // with 5 sets road to "B" and recurses with 3. Folder 3's parent is 0, so the result is
        // "本地/A/B". Id 0 alone gives "本地".
        if (id == 0) {
            return "本地"
        } else {
            //查询需要打开的file
            var cursor: Cursor? = null
            try {
                cursor = DataBaseHelper.queryFileById(id)
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val id = cursor.getInt(0)
                    val title = cursor.getString(2)
                    val parent_id = Integer.parseInt(cursor.getString(1))
                    val is_show = cursor.getInt(5)

                    val data = MapDataListBean(id = id, is_show = is_show, title = title, parsent_id = parent_id)
                    cursor.close()
                    if (data.parsent_id != 0) {
                        var new_road = ""

                        if (isFirst) {
                            new_road = data.title
                        } else {
                            new_road = data.title + "/" + road
                        }

                        return getLocateFileRoad(data.parsent_id, new_road, false)
                    } else {
                        return if (road != "") {
                            "本地" + "/" + data.title + "/" + road
                        } else {
                            "本地" + "/" + data.title
                        }
                    }
                } else {
                    cursor.close()
                    // A missing folder ends the climb with whatever path has been built so far.
                    return "本地" + "/" + road
                }
            } catch (e: java.lang.Exception) {
                cursor?.close()
                // An error drops the partial path and returns just the root name.
                return "本地"
            }

        }
    }


    fun getLocateCollectionById(id: Int): MapDataListBean? {
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryCollectionById(id)
            if (cursor.count > 0) {
                cursor.moveToFirst()

                // moveToFirst above positions the cursor for readCollection. Only the first
                // matching row is used.
                val data = readCollection(cursor)
                cursor?.close()
                return data
            }
            cursor.close()
            return null
        } catch (e: java.lang.Exception) {
            cursor?.close()
            return null
        }
    }

    /**
     * 修改本地收藏的所属文件夹
     */
    fun updateLocateCollectionSaveFile(id: Int, file_id: Int) {
        try {
            DataBaseHelper.updateCollection(id, "file_id", file_id)
        } catch (e: Exception) {
        }
    }

    //修改本地文件夹的指定字段
    fun updateLocateFile(id: Int, key: String, value: Any) {   //此处需要传入的数据接收的参数类型，否则将会出错
        // value is passed to DataBaseHelper.updateFile as it is. Text values must already be in
        // the form updateFile expects, as saveUpdateLocateFile does for the title.
        try {
            DataBaseHelper.updateFile(id, key, value)
        } catch (e: Exception) {
        }
    }

    /**
     * 保存修改的图层文件夹
     */
    fun saveUpdateLocateFile(data: MapDataListBean) {
        try {
            // Three separate updates with no transaction. If a later one throws, the earlier ones
            // stay applied and the error is swallowed.
            DataBaseHelper.updateFile(data.id, "is_show", data.is_show)
            // The title is written as a single-quoted SQL literal with inner quotes doubled. For
            // example, O'Hare is sent as 'O''Hare'.
            DataBaseHelper.updateFile(data.id, "title", "'" + data.title.replace("'", "''") + "'")
            DataBaseHelper.updateFile(data.id, "parsent_id", data.parsent_id)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 保存编辑的图层
     */
    fun saveCollection(collection: MapDataListBean) {
        try {
            DataBaseHelper.saveCollection(collection)
        } catch (e: Exception) {
        }
    }

    /**
     * 保存网络上的图层到本地
     */
    fun saveNetCollectionToLocate(collection: MapDataListBean) {
        var cursor: Cursor? = null
        try {
            // The collection is inserted first, then the newest row's id is copied into the bean.
            // The bean is then passed to the MapCollectionController editor that matches its
            // shape.
            DataBaseHelper.saveNetCollectionToLocate(collection)
            collection.is_locate = true
            cursor = DataBaseHelper.getNewCollection()
            if (cursor != null) {
                collection.id = cursor.getInt(0)
                // Matches plain, case-insensitive words rather than the markers used in
                // setLocateCollectionInFile, in this order. A json that contains both Point and
                // Polygon takes the point branch.
                if (collection.json.contains("Point", true)) {  //点
                    MapCollectionController.editorPoint(collection)
                } else if (collection.json.contains("LineString", true)) {  //线
                    MapCollectionController.editorLine(collection)
                } else if (collection.json.contains("Circle", true)) {  //圆
                    MapCollectionController.editorCircle(collection)
                } else if (collection.json.contains("Polygon", true)) {  //多边形
                    MapCollectionController.editorPoylon(collection)
                }
                cursor?.close()
            }
        } catch (e: java.lang.Exception) {
            cursor?.close()
        }
    }

    /**
     * Returns the same default folder that insertCollection uses when file_id is 0.
     */
    fun getDefaultFileId(): Int {
        return DataBaseHelper.getDefaultFile()
    }

    fun queryCollectionByTitle(title: String): CopyOnWriteArrayList<MapDataListBean> {
        val arrayList = CopyOnWriteArrayList<MapDataListBean>()
        var cursor: Cursor? = null
        try {
            // The title is passed straight to DataBaseHelper, and the matching is done there. If
            // reading fails, the rows collected before the error are returned.
            cursor = DataBaseHelper.queryCollectionByTitle(title)
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {

                    arrayList.add(
                        readCollection(cursor)
                    )
                }
            }
            cursor.close() // 关闭游标
            return arrayList

        } catch (e: Exception) {
            cursor?.close()
            return arrayList
        }
    }

    /**
     * Has no body, so it neither cancels job nor releases anything.
     */
    fun destroy() {
    }


}
