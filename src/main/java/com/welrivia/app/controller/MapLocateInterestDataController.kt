/*
 * Stores and reads local interest points and their folders through DataBaseHelper, and turns
 * cursor rows into MapInterestListBean objects with two readers that go by column position. Folder
 * trees are walked by recursion: at each level the code queries the interests whose file_id is the
 * folder, then its child folders, and repeats for each child. Insert, delete, visibility and
 * network-save operations also call MapInterestController, so the map side follows the database.
 * locateDataArr holds only the top-level folders and is filled only by initInterest, so it stays
 * empty or stale until that runs.
 */
package com.welrivia.app.controller

import android.database.DatabaseUtils
import android.graphics.Color
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.tencent.wcdb.Cursor
import java.util.ArrayList

object MapLocateInterestDataController {

    /**
     * interest columns: 0 id, 1 file_id, 2 title, 3 type_id, 4 type_icon, 5 type_name, 6 lat,
     * 7 lng (text), 8 address, 9 modify_time, 10 create_time, 11 is_show, 12 title_color,
     * 13 title_position, 14 title_visible, 15 min_zoom, 16 max_zoom, 17 title_size,
     * 18 description, 19 img_arr.
     */
    private fun readInterest(cursor: Cursor): MapInterestListBean {
        // Columns are read by index, so the query in DataBaseHelper must return exactly the order
        // listed above. lat and lng are read as text and parsed: null or text that does not parse,
        // such as "abc", becomes 0.0. Every bean is marked is_locate = true.
        return MapInterestListBean(
            id = cursor.getInt(0),
            file_id = cursor.getInt(1),
            title = cursor.getString(2) ?: "",
            type_id = cursor.getInt(3),
            type_icon = cursor.getString(4) ?: "",
            type_name = cursor.getString(5) ?: "",
            lat = cursor.getString(6)?.toDoubleOrNull() ?: 0.0,
            lng = cursor.getString(7)?.toDoubleOrNull() ?: 0.0,
            address = cursor.getString(8) ?: "",
            modify_time = cursor.getLong(9),
            create_time = cursor.getLong(10),
            is_show = cursor.getInt(11),
            title_color = cursor.getInt(12),
            title_position = cursor.getInt(13),
            title_visible = cursor.getInt(14),
            min_zoom = cursor.getInt(15),
            max_zoom = cursor.getInt(16),
            title_size = cursor.getInt(17),
            description = cursor.getString(18) ?: "",
            img_arr = cursor.getString(19) ?: "",
            is_locate = true,
        )
    }
    /**
     * interest_file columns: 0 id, 1 parsent_id, 2 title, 3 modify_time, 4 add_time, 5 is_show,
     * 6 is_default.
     */
    private fun readInterestFile(cursor: Cursor): MapInterestListBean {
        // Only id, parent, title, is_show and is_default are copied. Columns 3 and 4 are skipped,
        // and count keeps its default until a caller sets it.
        return MapInterestListBean(
            id = cursor.getInt(0),
            parsent_id = cursor.getInt(1),
            title = cursor.getString(2) ?: "",
            is_show = cursor.getInt(5),
            is_default = cursor.getInt(6),
            is_locate = true,
        )
    }
    /**
     * 在本地的兴趣点文件夹数据数组
     */
    private val locateDataArr: ArrayList<MapInterestListBean> = arrayListOf()

    fun getLocateDataArr(): ArrayList<MapInterestListBean> {
        // Returns the field itself, so callers share the list that initInterest clears and
        // refills.
        return locateDataArr
    }

    /**
     * 查询本地兴趣点，并初始化本地最外层的文件夹
     */
    fun initInterest(){
        // Clearing first keeps repeated calls from adding the same folders twice.
        locateDataArr.clear()
        // Parent id 0 is used as the top level, as getLocateInterestFileRoad also treats parent 0
        // as the root.
        var cur = DataBaseHelper.queryInterestFileByFileid(0)
        while (cur.moveToNext()){
            var data = readInterestFile(cur)
            // Runs one extra count query per folder, keyed by the folder id in column 0.
            data.count = DataBaseHelper.queryInterestCountByFileid(cur.getInt(0))
            locateDataArr.add(data)
        }
        cur.close()
    }

    /**
     * 查询本地兴趣点数量
     */
    fun getInterestCount(): Int{
        return DataBaseHelper.queryInterestCount()
    }

    /**
     * 查询所有本地兴趣点，并转化
     */
    fun getAllLocateInterest(): ArrayList<MapInterestListBean>{
        var arr = arrayListOf<MapInterestListBean>()
        // Returns interests from every folder, with no file filter.
        var cur = DataBaseHelper.queryAllInterest()
        while (cur.moveToNext()){
            var data = readInterest(cur)
            arr.add(data)
        }
        cur.close()
        return arr
    }

    /**
     * 添加兴趣点到本地文件夹
     */
    fun insertInterest(file_id: Int = 0,title: String, isShow: Int = 1,address: String,lng: Double,lat: Double,
                       type_id: Int = 11, type_icon: String = "https://assets.example/static/images/mapinterest.png",type_name: String = "兴趣点",title_size: Int = 15,
                       title_color: Int = Color.WHITE,title_position: Int = 1,title_visible: Int = 1,max_zoom: Int = 29,min_zoom: Int = 0,des: String,img_arr: String = "[]"){
        var file = file_id
        // A file_id of 0 means no folder was chosen, so the interest goes into the default folder.
        if(file == 0){
            file = DataBaseHelper.getInterestDefaultFile()
        }
        DataBaseHelper.insertInterest(file,title, isShow, address, lng, lat, type_id, type_icon, type_name, title_size, title_color, title_position, title_visible, max_zoom, min_zoom, des, img_arr)

        // Runs after the insert so that the newest row is the one just written. The cursor is read
        // without a move call, so this relies on getNewInterest returning a cursor already on that
        // row.
        var cur = DataBaseHelper.getNewInterest()
        cur?.let {
            var data = readInterest(cur)
            // The map-side controller gets the bean built from the stored row, so it carries the
            // id the database gave it.
            MapInterestController.addNewInterest(data)
        }
        cur?.close()
    }

    /**
     * 创建新的本地文件夹
     */
    fun createNewLocateInterestFile(parent_id: Int,name: String): Int {
        // Returns whatever id or result insertInterestFile reports for the new folder.
        return DataBaseHelper.insertInterestFile(parent_id, name)
    }

    /**
     * 查询本地兴趣点文件夹的子文件夹
     */
    fun getLocalInterestChildFile(file_id: Int): ArrayList<MapInterestListBean>{
        var arr = arrayListOf<MapInterestListBean>()
        var cur = DataBaseHelper.queryInterestFileByFileid(file_id)
        while (cur.moveToNext()){
            var data = readInterestFile(cur)
            // Unlike getLocalChildInterestAndFile, this does not set count.
            arr.add(data)
        }

        cur.close()
        return arr
    }

    /**
     * 查询本地兴趣点文件夹的子文件夹和子兴趣点
     */
    fun getLocalChildInterestAndFile(file_id: Int): ArrayList<MapInterestListBean>{
        var arr = arrayListOf<MapInterestListBean>()
        // Folders are added before interests, so in the result every folder comes ahead of the
        // loose interests.
        var cur = DataBaseHelper.queryInterestFileByFileid(file_id)
        while (cur.moveToNext()){
            var data = readInterestFile(cur)
            data.count = DataBaseHelper.queryInterestCountByFileid(cur.getInt(0))
            arr.add(data)
        }

        cur.close()

        // Lists only the interests placed directly in this folder. Interests in subfolders are
        // left out.
        var cur2 = DataBaseHelper.queryInterestByFileid(file_id)
        while (cur2.moveToNext()){
            var data = readInterest(cur2)
            arr.add(data)
        }

        cur2.close()
        return arr
    }

    /**
     * 查询本地兴趣点文件夹的子兴趣点
     */
    fun getLocalChildInterest(file_id: Int): ArrayList<MapInterestListBean>{
        var arr = arrayListOf<MapInterestListBean>()
        // Lists direct interests only, with no folders and no recursion.
        var cur = DataBaseHelper.queryInterestByFileid(file_id)
        while (cur.moveToNext()){
            var data = readInterest(cur)
            arr.add(data)
        }

        cur.close()
        return arr
    }

    /**
     * 清空兴趣点文件夹
     */
    fun emptyLocateInterestFile(id: Int, isFirst: Boolean = true) {
        // 分文件夹，清空该兴趣点文件下所有文件
        if(!isFirst){
            DataBaseHelper.deleteById("interest_file",id)
        }

        var cur = DataBaseHelper.queryInterestByFileid(id)
        if (cur.count > 0) {
            while (cur.moveToNext()) {
                // Each interest is removed from the map controller before its row is deleted,
                // using the id from column 0.
                MapInterestController.deleteLocateInterestById(cur.getInt(0))
                DataBaseHelper.deleteById("interest",cur.getInt(0))
            }
        }
        cur.close()

        var cur2 = DataBaseHelper.queryInterestFileByFileid(id)
        if (cur2.count > 0) {
            while (cur2.moveToNext()) {
                // Recursion depth equals the folder nesting depth.
                emptyLocateInterestFile(cur2.getInt(0), false)
            }
        }
        cur2.close()
    }

    /**
     * 删除兴趣点文件夹
     */
    fun deleteLocateInterestFile(id: Int) {
        // 分文件夹，删除所有文件夹和数据
        DataBaseHelper.deleteById("interest_file",id)

        var cur = DataBaseHelper.queryInterestByFileid(id)
        if (cur.count > 0) {
            while (cur.moveToNext()) {
                MapInterestController.deleteLocateInterestById(cur.getInt(0))
                DataBaseHelper.deleteById("interest",cur.getInt(0))
            }
        }
        cur.close()

        var cur2 = DataBaseHelper.queryInterestFileByFileid(id)
        if (cur2.count > 0) {
            while (cur2.moveToNext()) {
                // Each child is fully deleted in turn, including its own row.
                deleteLocateInterestFile(cur2.getInt(0))
            }
        }
        cur2.close()
    }

    /**
     * 删除兴趣点
     */
    fun deleteLocateInterest(id: Int) {
        DataBaseHelper.deleteById("interest",id)
    }

    /**
     * 修改兴趣点显示状态
     */
    fun setLocateInterestVisible(id: Int,visible: Int) {
        DataBaseHelper.updateInterest(id,"is_show",visible)
    }

    /**
     * 修改兴趣点文件夹显示状态,只显示原文件夹，子文件夹数据不显示
     */
    fun setLocateInterestFileFileShowOnly(id: Int) {
        // Sets only this folder's is_show to 1. Child folders and interests are not touched.
        DataBaseHelper.updateInterestFile(id,"is_show",1)
    }

    /**
     * 修改兴趣点文件夹显示状态
     */
    fun setLocateFileInterestVisilbe(id: Int,visible: Int){
        // The recursive pass runs first, while column 11 still holds the old values, so it can
        // find which interests change. If the database update ran first, rows it had already
        // changed would match and be skipped.
        setLocateInterestinFile(id,visible)
        DataBaseHelper.steInterestVisibleByFileId(id,visible)
    }

    /**
     * 递归文件夹数据并设置显示状态
     */
    private fun setLocateInterestinFile(id: Int,visible: Int){
        // Only 1 means visible. Any other value is treated as hidden on the map side.
        val isVisibleNa = visible == 1
        var cur = DataBaseHelper.queryInterestByFileid(id)
        if (cur.count > 0) {
            while (cur.moveToNext()) {
                // Only interests whose is_show (column 11) differs from visible are passed to
                // MapInterestController; matching rows are skipped.
                if(cur.getInt(11) != visible) {
                    var data = readInterest(cur)
                    MapInterestController.setLocateInterestVisible(data.id, isVisibleNa)
                }
            }
        }
        cur.close()

        var cur2 = DataBaseHelper.queryInterestFileByFileid(id)
        if (cur2.count > 0) {
            while (cur2.moveToNext()) {
                // Applies the same check to each child folder, down the whole subtree.
                setLocateInterestinFile(cur2.getInt(0), visible)
            }
        }
        cur2.close()
    }

    /**
     * 根据ID查找兴趣点文件夹
     */
    fun getLocateInterestFileById(id: Int): MapInterestListBean?{
        val cur = DataBaseHelper.queryInterestFileById(id)
        // No row gives null. Otherwise the first row is read, and the cursor is closed on both
        // paths.
        if(cur.count != 0){
            cur.moveToFirst()
            var data = readInterestFile(cur)
            cur.close()
            return data
        }
        cur.close()
        return null
    }

    /**
     * 根据ID查找兴趣点文件夹路径
     */
    fun getLocateInterestFileRoad(id: Int,road: String = "",isFirst: Boolean = true): String{
        // Builds the path by walking up through parents. Example: folder C (parent B), B (parent
        // A), A (parent 0). Calling this for C passes "C", then "B/C", and A returns "本地/A/B/C".
        // Id 0 gives "本地".
        if(id != 0){
            val cur = DataBaseHelper.queryInterestFileById(id)
            if(cur.count != 0){
                cur.moveToFirst()
                var data = readInterestFile(cur)
                cur.close()
                if(data.parsent_id != 0){
                    var roadStr = "${data.title}/$road"
                    // On the first call road is empty, so just the title is used. This avoids a
                    // trailing slash such as "C/".
                    if(isFirst) roadStr = data.title

                    return getLocateInterestFileRoad(data.parsent_id, roadStr,false)
                }else{
                    // This branch is reached at a folder whose parent is 0. Called directly on a
                    // top folder with an empty road, it yields "本地/A".
                    return if(road != "")  "本地/${data.title}/$road" else "本地/${data.title}"
                }
            }else{
                cur.close()
                // A missing folder row ends the walk. On a first call road is empty, which gives
                // "本地/".
                return "本地/$road"
            }
        }
        return "本地"
    }

    /**
     * 根据兴趣点ID查找兴趣点
     */
    fun getLocateInterestById(id: Int): MapInterestListBean?{
        val cur = DataBaseHelper.queryInterestById(id)

        // Same lookup as for folders, but reads the row with the interest column layout.
        if(cur.count != 0) {
            cur.moveToFirst()
            val data = readInterest(cur)
            cur.close()
            return data
        }
        cur.close()
        return null
    }

    /**
     * 修改兴趣点所在文件夹
     */
    fun updateLocateInterestSaveFile(id: Int,file_id: Int){
        // Changes only the stored file_id. The map controller is not notified.
        DataBaseHelper.updateInterest(id,"file_id",file_id)
    }

    /**
     * 修改兴趣点文件夹
     */
    fun updateLocateInterestFile(id: Int, key: String, value: Any){
        // key and value are passed on unchanged. Escaping is left to the caller, as
        // saveUpdateLocateInterestFile does for title.
        DataBaseHelper.updateInterestFile(id,key,value)
    }

    /**
     * 保存修改后的兴趣点文件夹
     */
    fun saveUpdateLocateInterestFile(data: MapInterestListBean){
        DataBaseHelper.updateInterestFile(data.id,"is_show",data.is_show)
        // sqlEscapeString wraps the text in single quotes and doubles any inner quote, so O'Hara
        // is passed as 'O''Hara'. The two integer fields are passed raw.
        DataBaseHelper.updateInterestFile(data.id,"title",DatabaseUtils.sqlEscapeString("${data.title}"))
        DataBaseHelper.updateInterestFile(data.id,"parsent_id",data.parsent_id)
    }

    /**
     * 添加地图上的兴趣点到本地兴趣点数据库内
     */
    fun saveInterest(interest: MapInterestListBean){
        DataBaseHelper.saveInterest(interest)
    }

    /**
     * 保存编辑后的地图兴趣点
     */
    fun saveEditorInterest(interest: MapInterestListBean){
        DataBaseHelper.saveEditorInterest(interest)
    }

    /**
     * 保存官网的兴趣点到本地兴趣点数据库内
     */
    fun saveNetInterestToLocate(interest: MapInterestListBean){
        DataBaseHelper.saveNetInterestToLocate(interest)
        // The bean is marked local before the map controller sees it.
        interest.is_locate = true
        // As in insertInterest, the newest row's column 0 gives the id the database assigned. The
        // cursor is read without a move call.
        var cur = DataBaseHelper.getNewInterest()
        cur?.let{
            interest.id = cur.getInt(0)
            MapInterestController.editorPoint(interest)
        }
        cur?.close()
    }

    /**
     * 获取兴趣点默认文件夹id
     */
    fun getInterestDefaultFileId(): Int{
        // Returns the same default folder that insertInterest uses when file_id is 0.
        return DataBaseHelper.getInterestDefaultFile()
    }
}
