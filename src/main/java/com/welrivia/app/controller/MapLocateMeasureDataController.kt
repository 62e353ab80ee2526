/*
 * Reads and writes locally stored measurements and their folders through DataBaseHelper, turning
 * cursor rows into MapMeasureListBean objects. Add, delete and visibility changes that must show
 * on the map are also passed to MapMeasureController. Folders form a tree through a parent id, and
 * the recursive methods walk it by querying the folders stored under a given folder id.
 * initMeasure fills the shared locateDataArr with the folders under id 0 and their measurement
 * counts, while the other readers build and return a new list on each call. Most methods catch
 * exceptions, close any open cursor, and return an empty or partial list, null, or a default value
 * instead of throwing.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.tencent.wcdb.Cursor
import android.util.Log

/**
 * 本地测量文件夹及测量数据的读写
 */
object MapLocateMeasureDataController {

    /**
     * measure columns: 0 id, 1 file_id, 2 title, 3 json, 4 type, 5 modify_time, 6 add_time,
     * 7 is_show, 8 title_color, 9 title_visible, 10 min_zoom, 11 max_zoom, 12 title_size.
     */
    private fun readMeasure(cursor: Cursor): MapMeasureListBean {
        // Maps a measure row by fixed column position, so the helper's query must select columns
        // in exactly this order. Null strings become "", create_time is read from the same column
        // as add_time, and is_locate and is_measure are always true.
        return MapMeasureListBean(
            id = cursor.getInt(0),
            file_id = cursor.getInt(1),
            title = cursor.getString(2) ?: "",
            json = cursor.getString(3) ?: "",
            type = cursor.getString(4) ?: "",
            modify_time = cursor.getLong(5),
            add_time = cursor.getLong(6),
            create_time = cursor.getLong(6),
            is_show = cursor.getInt(7),
            title_color = cursor.getInt(8),
            title_visible = cursor.getInt(9),
            min_zoom = cursor.getInt(10),
            max_zoom = cursor.getInt(11),
            title_size = cursor.getInt(12),
            is_locate = true,
            is_measure = true,
        )
    }
    /**
     * The property getter would otherwise have the same JVM signature as the explicit
     * getLocateDataArr below, so it is renamed to avoid the clash.
     */
    @get:JvmName("locateDataList")
    val locateDataArr = ArrayList<MapMeasureListBean>()

    /**
     * Returns the shared list instance itself, so callers see later reloads done by initMeasure.
     */
    fun getLocateDataArr(): ArrayList<MapMeasureListBean> {
        return locateDataArr
    }

    /***
     * 初始化本地数据测量数据
     */
    fun initMeasure() {
        // Clearing first stops repeated calls from stacking duplicates. If the loop throws, the
        // list keeps only the folders added before the failure.
        locateDataArr.clear()
        var cursor: Cursor? = null
        try {
            // Folder rows use their own layout: 0 id, 1 parent id, 2 title, 5 is_show, 6
            // is_default.
            cursor = DataBaseHelper.queryMeasureFileByFileid(0)
            while (cursor!!.moveToNext()) {
                val measureFile = MapMeasureListBean(
                    id = cursor!!.getInt(0),
                    title = cursor!!.getString(2),
                    parsent_id = cursor!!.getString(1).toInt(),
                    is_show = cursor!!.getInt(5),
                    is_default = cursor!!.getInt(6),

                    )

                // Each folder costs one extra count query, and the result is stored on the bean
                // for display.
                val count = DataBaseHelper.queryMeasureCountByFileid(cursor!!.getInt(0))
                measureFile.count = count

                locateDataArr.add(measureFile)
            }
            cursor!!.close()
        } catch (e: java.lang.Exception) {
            if (cursor != null) {
                cursor!!.close()
            }
        }
    }

    /***
     * 查询用户自定义的测量总数
     */
    fun getMeasureCount(): Int {
            // There is no catch here, so a database error reaches the caller.
            return DataBaseHelper.queryMeasureCount()
        }

    /***
     * 获取所有的本地测量
     */
    fun getAllLocateMeasure(): ArrayList<MapMeasureListBean> {
            val dataArr = ArrayList<MapMeasureListBean>()
            var cursor: Cursor? = null
            try {
                // Each row goes through readMeasure. On an exception, the rows read so far are
                // still returned.
                cursor = DataBaseHelper.queryAllMeasure()
                while (cursor!!.moveToNext()) {
                    val obj = readMeasure(cursor!!)

                    dataArr.add(obj)
                }
                cursor!!.close()
            } catch (e: java.lang.Exception) {
                if (cursor != null) {
                    cursor!!.close()
                }
            }
            return dataArr
        }

    /***
     * 插入新的测量清单
     */
    fun insertMeasure(
        file_id: Int = 0,
        title: String,
        json: String,
        title_color: Int,
        isShow: Int = 1,
        type: String = "LineString",
        ) {
        // A file_id of 0 means no folder was chosen, and the row is then stored in the default
        // folder the helper reports.
        var cursor: Cursor? = null
        try {
            var file_id = file_id
            if (file_id == 0) {
                file_id = DataBaseHelper.getMeasureDefaultFile()
            }
            DataBaseHelper.insertMeasure(file_id, title, json, type, isShow, title_color)

            // readMeasure is called without moving the cursor, so getNewMeasure must return a
            // cursor already positioned on the inserted row. The row is read back to get its
            // database id before it goes to the map.
            cursor = DataBaseHelper.getNewMeasure()
            if (cursor != null) {
                val obj = readMeasure(cursor!!)

                // A hidden measurement is saved but not drawn. It only reaches the map later
                // through a visibility change.
                if (isShow == 1) {
                    MapMeasureController.addNewMeasure(obj)
                }

            }
            if (cursor != null) {
                cursor!!.close()
            }
        } catch (e: java.lang.Exception) {
            // The error is only logged, so the caller cannot tell whether the insert happened.
            Log.e("MapLocateMeasureData", "insertMeasure failed", e)
            if (cursor != null) {
                cursor!!.close()
            }
        }
    }

    /***
     * 新建一个测量文件夹
     */
    fun createNewLocateMeasureFile(parent_id: Int, name: String): Int {
        return DataBaseHelper.insertMeasureFile(parent_id, name)
    }

    /***
     * 获取指定文件夹下的子文件夹
     * @param file_id 指定的文件夹id
     */
    fun getLocalMeasureChildFile(file_id: Int): ArrayList<MapMeasureListBean> {
        val dataArr = ArrayList<MapMeasureListBean>()
        var cursor: Cursor? = null
        try {
            // Unlike initMeasure, these folder beans carry no count and no is_default.
            cursor = DataBaseHelper.queryMeasureFileByFileid(file_id)
            while (cursor!!.moveToNext()) {
                val measureFile = MapMeasureListBean(
                    id = cursor!!.getInt(0),
                    title = cursor!!.getString(2),
                    parsent_id = cursor!!.getString(1).toInt(),
                    is_show = cursor!!.getInt(5),
                )
                dataArr.add(measureFile)
            }
            cursor!!.close()
        } catch (e: java.lang.Exception) {
            if (cursor != null) {
                cursor!!.close()
            }
        }
        return dataArr
    }

    /***
     * 获取当前的指定文件夹下的文件夹及测量线
     * @param file_id 指定的文件夹id
     */
    fun getLocalChildMeasureAndFile(file_id: Int): ArrayList<MapMeasureListBean> {
        // Folders come first, each with its measurement count, followed by the measurements
        // directly in this folder. Both kinds share one list, and readMeasure sets is_measure to
        // true on the measurement entries.
        val dataArr = ArrayList<MapMeasureListBean>()
        var cursor: Cursor? = null
        var cursor2: Cursor? = null
        try {
            cursor = DataBaseHelper.queryMeasureFileByFileid(file_id)
            while (cursor!!.moveToNext()) {
                val measureFile = MapMeasureListBean(
                    id = cursor!!.getInt(0),
                    title = cursor!!.getString(2),
                    parsent_id = cursor!!.getString(1).toInt(),
                    is_show = cursor!!.getInt(5),
                )

                val count = DataBaseHelper.queryMeasureCountByFileid(cursor!!.getInt(0))
                measureFile.count = count
                dataArr.add(measureFile)
            }

            cursor2 = DataBaseHelper.queryMeasureByFileid(file_id)
            while (cursor2!!.moveToNext()) {
                val obj = readMeasure(cursor2!!)
                dataArr.add(obj)
            }
            cursor2!!.close()
            cursor!!.close()
        } catch (e: java.lang.Exception) {
            if (cursor != null) {
                cursor!!.close()
            }
            if (cursor2 != null) {
                cursor2!!.close()
            }
        }
        return dataArr
    }

    /***
     * 获取当前的指定文件夹下的测量线
     * @param file_id 指定的文件夹id
     */
    fun getLocalChildMeasure(file_id: Int): ArrayList<MapMeasureListBean> {
        val dataArr = ArrayList<MapMeasureListBean>()
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryMeasureByFileid(file_id)
            while (cursor!!.moveToNext()) {
                val obj = readMeasure(cursor!!)
                dataArr.add(obj)
            }

            cursor!!.close()


        } catch (e: java.lang.Exception) {
            if (cursor != null) {
                cursor!!.close()
            }

        }
        return dataArr
    }

    //清空某个文件夹
    fun emptyLocateMeasureFile(id: Int, isFirst: Boolean = true) {
        var cursor: Cursor? = null
        var cursor2: Cursor? = null
        try {
            if (!isFirst) {
                // Contents are found by folder id rather than through the folder row, so deleting
                // the row first still finds its children.
                DataBaseHelper.deleteById("measure_file", id)
            }

            cursor = DataBaseHelper.queryMeasureByFileid(id)
            if (cursor!!.count > 0) {
                while (cursor!!.moveToNext()) {
                    // Each measurement is taken off the map before its row is deleted, while its
                    // id is still at hand from the cursor.
                    MapMeasureController.deleteLocateMeasureById(cursor!!.getInt(0))
                    DataBaseHelper.deleteById("measure", cursor!!.getInt(0))
                }
            }
            cursor!!.close()

            cursor2 = DataBaseHelper.queryMeasureFileByFileid(id)
            if (cursor2!!.count > 0) {
                while (cursor2!!.moveToNext()) {
                    // An error inside a nested call is caught and closed there, so the loop goes
                    // on with the remaining sibling folders.
                    emptyLocateMeasureFile(cursor2!!.getInt(0), false)
                }
            }
            cursor2!!.close()
        } catch (e: java.lang.Exception) {
            if (cursor != null) {
                cursor!!.close()
            }

            if (cursor2 != null) {
                cursor2!!.close()
            }

        }
    }

    /**
     * This works like emptyLocateMeasureFile, except the starting folder's row is deleted as well.
     * An exception partway through leaves whatever was already deleted in place.
     */
    fun deleteLocateMeasureFile(id: Int) {
        var cursor: Cursor? = null
        var cursor2: Cursor? = null
        try {
            DataBaseHelper.deleteById("measure_file", id)
            cursor = DataBaseHelper.queryMeasureByFileid(id)
            if (cursor!!.count > 0) {
                while (cursor!!.moveToNext()) {
                    MapMeasureController.deleteLocateMeasureById(cursor!!.getInt(0))
                    DataBaseHelper.deleteById("measure", cursor!!.getInt(0))
                }
            }
            cursor!!.close()

            cursor2 = DataBaseHelper.queryMeasureFileByFileid(id)
            if (cursor2!!.count > 0) {
                while (cursor2!!.moveToNext()) {
                    deleteLocateMeasureFile(cursor2!!.getInt(0))
                }
            }
            cursor2!!.close()
        } catch (e: java.lang.Exception) {
            if (cursor2 != null) {
                cursor2!!.close()
            }

            if (cursor != null) {
                cursor!!.close()
            }

        }
    }

    //删除测量
    fun deleteLocateMeasure(id: Int) {
        try {
            // Only the database row is removed; the map is not told here.
            DataBaseHelper.deleteById("measure", id)
        } catch (e: java.lang.Exception) {
            Log.e("MapLocateMeasureData", "deleteLocateMeasure failed", e)

        }
    }

    //设置测量是否显示
    fun setLocateMeasureVisible(id: Int, visible: Int) {
        try {
            // Sets the is_show column by name. The map layer is not updated by this call.
            DataBaseHelper.updateMeasure(id, "is_show", visible)
        } catch (e: java.lang.Exception) {
            Log.e("MapLocateMeasureData", "setLocateMeasureVisible failed", e)

        }
    }

    /**
     * This can only turn the folder on, and any error is dropped without a log.
     */
    fun setLocateMeasureFileFileShowOnly(id: Int) {

        try {
            DataBaseHelper.updateMeasureFile(id, "is_show", 1)
        } catch (e: java.lang.Exception) {

        }
    }


    /**
     * The map update runs before the database update because setLocateMeasureinFile compares each
     * stored is_show value with the new one. If the rows were updated first, no difference would
     * be found and nothing would change on the map.
     */
    fun setLocateFileMeasureVisilbe(id: Int, visible: Int) {
        //更新内部测量的显隐
        setLocateMeasureinFile(id, visible)
        try {
            DataBaseHelper.steMeasureVisibleByFileId(id, visible)
        } catch (e: java.lang.Exception) {
            Log.e("MapLocateMeasureData", "setLocateFileMeasureVisilbe failed", e)

        }
    }

    /**
     * Only measurements whose stored is_show (column 7) differs from visible are sent to the map,
     * which avoids redundant redraws. The method then recurses into every nested folder.
     */
    private fun setLocateMeasureinFile(id: Int, visible: Int) {
        val is_show = visible == 1
        var cursor: Cursor? = null
        var cursor2: Cursor? = null
        try {
            cursor = DataBaseHelper.queryMeasureByFileid(id)
            if (cursor!!.count > 0) {
                while (cursor!!.moveToNext()) {
                    if (cursor!!.getInt(7) != visible) {
                        val obj = readMeasure(cursor!!)

                        var type = "LineString"
                        // The geometry type comes from a marker in the json, matched without
                        // regard to case. Anything without the polygon marker is treated as a
                        // line.
                        if (obj.json.contains("#*#GisMap_Polygon", true)) {
                            type = "Polygon"
                        }
                        MapMeasureController.setLocateMeasureVisible(
                            type,
                            obj.id,
                            is_show
                        )
                    }

                }
            }

            cursor!!.close()

            cursor2 = DataBaseHelper.queryMeasureFileByFileid(id)
            if (cursor2!!.count > 0) {
                while (cursor2!!.moveToNext()) {
                    setLocateMeasureinFile(cursor2!!.getInt(0), visible)
                }
            }
            cursor2!!.close()
        } catch (e: java.lang.Exception) {
            if (cursor != null) {
                cursor!!.close()
            }

            if (cursor2 != null) {
                cursor2!!.close()
            }

        }
    }

    /***
     * 通过id查找本地测量文件的详情
     */
    fun getLocateMeasureFileById(id: Int): MapMeasureListBean? {
        // Returns null when there is no such folder or when reading fails, so callers must handle
        // null.
        var cursor: Cursor? = null

        try {
            cursor = DataBaseHelper.queryMeasureFileById(id)
            if (cursor!!.count != 0) {
                cursor!!.moveToFirst()
                val obj = MapMeasureListBean(
                    id = cursor!!.getInt(0),
                    title = cursor!!.getString(2),
                    parsent_id = cursor!!.getString(1).toInt(),
                    is_show = cursor!!.getInt(5),
                )
                cursor!!.close()

                return obj
            } else {
                cursor!!.close()
                return null

            }
        } catch (e: java.lang.Exception) {

            if (cursor != null) {
                cursor!!.close()
            }

            return null
        }
    }

    //获取路径
    fun getLocateMeasureFileRoad(id: Int, road: String = "", isFirst: Boolean = true): String {
        if (id == 0) {
            return "本地"
        }
        var cursor: Cursor? = null
        try {
            cursor = DataBaseHelper.queryMeasureFileById(id)
            if (cursor!!.count != 0) {
                cursor!!.moveToFirst()
                val obj = MapMeasureListBean(
                    id = cursor!!.getInt(0),
                    title = cursor!!.getString(2),
                    parsent_id = cursor!!.getString(1).toInt(),
                    is_show = cursor!!.getInt(5),
                )
                cursor!!.close()

                if (obj.parsent_id != 0) {
                    var road = road
                    road = obj.title + "/" + road
                    if (isFirst) {
                        // The first level replaces the value built on the line above, which would
                        // otherwise end with a stray "/" left by the empty starting road.
                        road = obj.title
                    }
                    return getLocateMeasureFileRoad(obj.parsent_id, road, false)
                } else {
                    return if (road != "") {
                        "本地/" + obj.title + "/" + road
                    } else {
                        "本地/" + obj.title
                    }
                }

            } else {
                // A missing folder ends the walk with just the part already collected, for example
                // "本地/B/C".
                return "本地/" + road

            }
        } catch (e: java.lang.Exception) {

            if (cursor != null) {
                cursor!!.close()
            }

            // Any failure falls back to the root label alone, the same value returned for id 0.
            return "本地"
        }
    }

    /***
     * 通过id查找本地测量线的详情
     */
    fun getLocateMeasureById(id: Int): MapMeasureListBean? {
        var cursor: Cursor? = null

        try {
            // Returns null when there is no such measurement or when reading fails.
            cursor = DataBaseHelper.queryMeasureById(id)
            if (cursor!!.count != 0) {
                cursor!!.moveToFirst()
                val obj = readMeasure(cursor!!)
                cursor!!.close()

                return obj
            } else {
                cursor!!.close()
                return null

            }
        } catch (e: java.lang.Exception) {

            if (cursor != null) {
                cursor!!.close()
            }

            return null
        }
    }

    /***
     * 更新测量数据保存的文件夹
     */
    fun updateLocateMeasureSaveFile(id: Int, file_id: Int) {
        try {
            // Moves a measurement to another folder by rewriting its file_id. Errors are ignored
            // silently.
            DataBaseHelper.updateMeasure(id, "file_id", file_id)
        } catch (e: java.lang.Exception) {

        }
    }

    /***
     * 更新测量文件夹记录的信息
     */
    fun updateLocateMeasureFile(id: Int, key: String, value: Any) {
        try {
            // key is a column name, and value is passed on unchanged, so string values must
            // already be in the form the helper expects.
            DataBaseHelper.updateMeasureFile(id, key, value)
        } catch (e: java.lang.Exception) {

        }
    }

    /***
     * 保存测量文件夹的数据
     */
    fun saveUpdateLocateMeasureFile(data: MapMeasureListBean) {

        try {
            // These are three separate updates, so a failure after the first leaves the earlier
            // columns changed. The number values go in unquoted, while a title such as A'B is sent
            // as 'A''B'.
            DataBaseHelper.updateMeasureFile(data.id, "is_show", data.is_show)
            // 标题作为SQL字符串字面量写入，单引号需转义
            DataBaseHelper.updateMeasureFile(data.id, "title", "'" + data.title.replace("'", "''") + "'")
            DataBaseHelper.updateMeasureFile(
                data.id,
                "parsent_id",
                data.parsent_id
            )
        } catch (e: java.lang.Exception) {
            Log.e("MapLocateMeasureData", "saveUpdateLocateMeasureFile failed", e)

        }
    }

    /***
     * 将测量保存到本地
     */
    fun saveMeasure(measure: MapMeasureListBean) {
        try {
            // Delegates to the helper and only logs a failure.
            DataBaseHelper.saveMeasure(measure)
        } catch (e: java.lang.Exception) {
            Log.e("MapLocateMeasureData", "saveMeasure failed", e)

        }
    }

    /***
     * 将网络的测量保存到本地
     */
    fun saveNetMeasureToLocate(measure: MapMeasureListBean) {
        var cursor: Cursor? = null
        try {
            // The row is stored first, and then its new database id is copied onto the bean so the
            // map edits refer to the stored record.
            DataBaseHelper.saveNetMeasureToLocate(measure)
            measure.is_locate = true

            //获取保存的Measure数据重新为地图赋值
            cursor = DataBaseHelper.getNewMeasure()
            if (cursor != null) {
                // As in insertMeasure, the cursor is read at its current position, so
                // getNewMeasure must hand it back already on the new row.
                measure.id = cursor.getInt(0)

                // The json marker chooses between the line editor and the polygon editor. If
                // neither marker is found, the row is saved but the map is left unchanged.
                if (measure.json.contains("#*#GisMap_LineString", true)) {
                    //添加为线
                    MapMeasureController.editorMeasureLine(measure)
                } else if (measure.json.contains("#*#GisMap_Polygon", true)) {
                    //添加为面
                    MapMeasureController.editorMeasurePoylon(measure)
                }

                cursor.close()
            }

        } catch (_: java.lang.Exception) {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    /**
     * Returns 0 if the helper throws. insertMeasure also treats 0 as meaning "look up the default
     * folder".
     */
    fun getMeasureDefaultFileId(): Int {
        var default = 0
        try {
            default = DataBaseHelper.getMeasureDefaultFile()
        } catch (_: java.lang.Exception) {

        }
        return default
    }
}
