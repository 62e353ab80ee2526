/*
 * Keeps the app's map features in one local WCDB database. Four feature tables (collection,
 * measure, drawroad, interest) each have a matching *_file folder table whose rows form a tree
 * through parsent_id, and trackroad stands alone with no folders. The object opens the database
 * the first time it is touched, but the tables and the root default folders exist only after
 * init() runs, so init() must come before any other call. Every write goes through execSQL and
 * every read goes through query, and both reopen the handle if close() ran. Methods that return a
 * Cursor hand it to the caller, who must close it.
 */
package com.welrivia.app.core.helper

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.tencent.wcdb.Cursor
import com.tencent.wcdb.database.SQLiteDatabase

/**
 * A single object holds the one database handle that every method here shares. The handle is
 * opened on first access, before init() or any other call runs.
 */
object DataBaseHelper {
    /**
     * Assigned once in the init block and never replaced. close() releases it, and the execSQL and
     * query wrappers reopen it when they are next called.
     */
    private val db: SQLiteDatabase

    init {
        // Opens or creates gismap.db in a database folder under Global.baseFilePath, passing a
        // byte key to WCDB. The same key bytes must be given on every open, or existing data can't
        // be read. The two remaining arguments are left null.
        db = SQLiteDatabase.openOrCreateDatabase("${Global.baseFilePath}/database/gismap.db", "DATABASE_KEY_PLACEHOLDER".toByteArray(), null, null)
    }

    /**
     * Creates every table that is missing, then makes sure each folder table has a root default
     * folder. Tables are created only here, so inserts, updates and queries made before this runs
     * have no tables to work on.
     */
    fun init() {
        // Holds drawn features. json carries the shape, file_id points at a collection_file row,
        // and the NOT NULL defaults fill any column an insert leaves out; for example, max_zoom
        // becomes 29 and title_size becomes 15.
        execSQL(
            "create table if not exists collection(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"file_id\" INTEGER,"+
                    "\"title\" TEXT,"+
                    "\"json\" TEXT,"+
                    "\"lng\" TEXT,"+
                    "\"lat\" TEXT,"+
                    "\"type\" TEXT NOT NULL DEFAULT Point,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"des\" TEXT NOT NULL DEFAULT 暂无,"+
                    "\"title_position\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"title_color\" INTEGER NOT NULL DEFAULT -1,"+
                    "\"title_visible\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"min_zoom\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"max_zoom\" INTEGER NOT NULL DEFAULT 29,"+
                    "\"title_size\" INTEGER NOT NULL DEFAULT 15,"+
                    "\"attachment\" TEXT"+
                    ")"
        )
        // Folder table for collection. parsent_id holds the id of the parent folder, with 0
        // marking a root folder. The recursive visibility and count methods follow this link, and
        // is_default marks the folder that createDefaultFile adds.
        execSQL(
            "create table if not exists collection_file(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"parsent_id\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"title\" TEXT,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"is_default\" INTEGER NOT NULL DEFAULT 0"+
                    ")"
        )
        // Mirrors collection, but has no coordinates, description, attachment or title position.
        // type defaults to LineString instead of Point.
        execSQL(
            "create table if not exists measure(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"file_id\" INTEGER,"+
                    "\"title\" TEXT,"+
                    "\"json\" TEXT,"+
                    "\"type\" TEXT NOT NULL DEFAULT LineString,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"title_color\" INTEGER NOT NULL DEFAULT -1,"+
                    "\"title_visible\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"min_zoom\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"max_zoom\" INTEGER NOT NULL DEFAULT 29,"+
                    "\"title_size\" INTEGER NOT NULL DEFAULT 15"+
                    ")"
        )
        // Folder tree for measure rows, laid out the same way as collection_file.
        execSQL(
            "create table if not exists measure_file(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"parsent_id\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"title\" TEXT,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"is_default\" INTEGER NOT NULL DEFAULT 0"+
                    ")"
        )
        // Adds lineWidth and lineColor to the collection-style columns. insertDrawRoad fills both
        // from CacheUtil, so the schema defaults apply only when a statement leaves them out.
        execSQL(
            "create table if not exists drawroad(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"file_id\" INTEGER,"+
                    "\"title\" TEXT,"+
                    "\"json\" TEXT,"+
                    "\"lineWidth\" INTEGER NOT NULL DEFAULT 10,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"title_color\" INTEGER NOT NULL DEFAULT -1,"+
                    "\"title_visible\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"min_zoom\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"max_zoom\" INTEGER NOT NULL DEFAULT 29,"+
                    "\"title_size\" INTEGER NOT NULL DEFAULT 15,"+
                    "\"lineColor\" INTEGER NOT NULL DEFAULT -1,"+
                    "\"des\" TEXT  NOT NULL DEFAULT 暂无"+
                    ")"
        )
        // Folder tree for drawroad rows, laid out the same way as collection_file.
        execSQL(
            "create table if not exists drawroad_file(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"parsent_id\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"title\" TEXT,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"is_default\" INTEGER NOT NULL DEFAULT 0"+
                    ")"
        )
        // Point-of-interest rows. This table uses create_time instead of add_time, description
        // instead of des, and img_arr for images. The type_* columns fall back to their defaults
        // when an insert omits them, as saveNetInterestToLocate does.
        execSQL(
            "create table if not exists interest(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"file_id\" INTEGER,"+
                    "\"title\" TEXT,"+
                    "\"type_id\" INTEGER NOT NULL DEFAULT 11,"+
                    "\"type_icon\" TEXT,"+
                    "\"type_name\" TEXT,"+
                    "\"lat\" TEXT,"+
                    "\"lng\" TEXT,"+
                    "\"address\" TEXT,"+
                    "\"modify_time\" INTEGER,"+
                    "\"create_time\" INTEGER ,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"title_color\" INTEGER NOT NULL DEFAULT -1,"+
                    "\"title_position\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"title_visible\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"min_zoom\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"max_zoom\" INTEGER NOT NULL DEFAULT 29,"+
                    "\"title_size\" INTEGER NOT NULL DEFAULT 15,"+
                    "\"description\" TEXT  NOT NULL DEFAULT 暂无,"+
                    "\"img_arr\" TEXT"+
                    ")"
        )
        // Folder tree for interest rows, laid out the same way as collection_file.
        execSQL(
            "create table if not exists interest_file(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"+
                    "\"parsent_id\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"title\" TEXT,"+
                    "\"modify_time\" INTEGER,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"is_default\" INTEGER NOT NULL DEFAULT 0"+
                    ")"
        )
        // Has no file_id and no folder table, so the folder walks never move or hide track rows.
        // lineColor is declared TEXT here, while drawroad declares it INTEGER. title_position
        // defaults to 2 here instead of 1.
        execSQL(
            "create table if not exists trackroad(\"id\" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "\"title\" TEXT,"+
                    "\"add_time\" INTEGER,"+
                    "\"is_show\" INTEGER NOT NULL DEFAULT 1,"+
                    "\"road_data\" TEXT,"+
                    "\"lineColor\" TEXT NOT NULL DEFAULT -16776961,"+
                    "\"lineWidth\" INTEGER NOT NULL DEFAULT 3,"+
                    "\"modify_time\" INTEGER,"+
                    "\"max_zoom\" INTEGER NOT NULL DEFAULT 29,"+
                    "\"min_zoom\" INTEGER NOT NULL DEFAULT 0,"+
                    "\"des\" TEXT NOT NULL DEFAULT 暂无,"+
                    "\"title_position\" INTEGER NOT NULL DEFAULT 2,"+
                    "\"title_color\" INTEGER NOT NULL DEFAULT -1,"+

                    "\"title_visible\" INTEGER NOT NULL DEFAULT 1,"+

                    "\"title_size\" INTEGER NOT NULL DEFAULT 15"+

                    ")"
        )
        // Must run after all the create statements, because it queries and inserts into the four
        // folder tables. A second call to init() adds nothing: the tables exist and each default
        // folder is already found.
        createDefaultFile()
    }

    /**
     * Runs a statement with no bound values. Methods whose entire SQL is built by string
     * interpolation, such as deleteById and the visibility walks, come through here.
     */
    private fun execSQL(sql: String) {
        // If close() ran earlier, the handle is reopened read-write, so later writes still go
        // through.
        if (!db.isOpen) {
            db.reopenReadWrite()
        }
        db.execSQL(sql)
    }

    // Text values are bound as arguments; each is stored as its string form, like a quoted literal
    private fun execSQL(sql: String, vararg bindArgs: Any?) {
        // Follows the same reopen rule as the one-argument overload.
        if (!db.isOpen) {
            db.reopenReadWrite()
        }
        // Every argument passes through toString() before binding. A Kotlin null therefore becomes
        // the text "null" rather than SQL NULL, and an Int such as 5 is sent as the text "5",
        // which SQLite's column affinity then converts as it stores it.
        db.execSQL(sql, bindArgs.map { it.toString() }.toTypedArray())
    }

    /**
     * This is the single read path for every cursor-returning method and every count. Passing null
     * columns selects all columns in table order, which is why callers read the row id at index 0.
     */
    private fun query(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): Cursor {
        // Follows the same reopen rule as execSQL, so reads also work after close().
        if (!db.isOpen) {
            db.reopenReadWrite()
        }
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy)
    }

    /**
     * Inserts one collection feature. fileId defaults to 0 and isShow to 1, title_size is read
     * from CacheUtil when not given, and add_time is stamped from DatetimeUtil.
     */
    fun insertCollection(
        fileId: Int = 0,
        title: String,
        json: String,
        type: String,
        lng: Double,
        lat: Double,
        isShow: Int = 1,
        title_color: Int,
        title_size: Int = CacheUtil.getTitleSize()
    ) {
        val time = DatetimeUtil.getCurrentTimes()
        // fileId, coordinates, time, isShow, colour and size are placed into the SQL text as
        // quoted literals. title, json and type are bound to the three placeholders, in that
        // order.
        var sql = "insert into collection(file_id,title,lng,lat,add_time,is_show,json,type,title_color,title_size) values('${fileId}',?,'${lng}','${lat}','${time}','${isShow}',?,?,'${title_color}','${title_size}')"
        // The comparison is case-sensitive. Only type "Point" gets the statement that also writes
        // title_position from CacheUtil; "Polygon" or "point" take the first statement and get the
        // schema default 1.
        if(type=="Point"){
            sql =  "insert into collection(file_id,title,lng,lat,add_time,is_show,json,type,title_color,title_size,title_position) values('${fileId}',?,'${lng}','${lat}','${time}','${isShow}',?,?,'${title_color}','${title_size}','${CacheUtil.getTitlePosition()}')"
        }
        // Both statements list their placeholders in the same order, so this one bind list fits
        // either of them.
        execSQL(sql, title, json, type)
    }

    /**
     * Inserts a point of interest. Every style parameter defaults to the same value as its
     * column's schema default (type_id 11, title_size 15, max_zoom 29 and so on). type_icon,
     * type_name and img_arr carry fixed default values of their own.
     */
    fun insertInterest(fileId: Int = 0,
                       title: String,
                       isShow: Int = 1,
                       address:String,
                       lng: Double,
                       lat: Double,
                       type_id:Int=11,
                       type_icon:String="https://www.mapsite.example/static/images/mapinterest.png",
                       type_name: String="兴趣点",
                       title_size:Int = 15,
                       title_color: Int=-1,
                       title_position: Int=1,
                       title_visible: Int=1,
                       max_zoom: Int=29,
                       min_zoom: Int=0,
                       des: String,
                       img_arr: String = "[]") {
        val time = DatetimeUtil.getCurrentTimes()
        // The column list and the values list must stay paired position by position. Here lat
        // comes before lng, and the six placeholders take title, address, type_name, type_icon,
        // img_arr and description.
        val sql = "insert into interest(file_id,title,create_time,is_show,address,type_name,type_id,type_icon,lat,lng,title_size,title_color,title_position,max_zoom,min_zoom,title_visible,img_arr,description) values('${fileId}',?,'${time}','${isShow}',?,?,'${type_id}',?,'${lat}','${lng}','${title_size}','${title_color}','${title_position}','${max_zoom}','${min_zoom}','${title_visible}',?,?)"
        execSQL(sql, title, address, type_name, type_icon, img_arr, des)
    }

    /**
     * Inserts a drawn road. Title colour, title size, line colour and line width come from
     * CacheUtil at insert time rather than from parameters. des, the zoom limits and title_visible
     * take schema defaults.
     */
    fun insertDrawRoad(fileId: Int = 0, title: String, json: String, isShow: Int = 1) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL(
            "insert into drawroad(file_id,title,add_time,is_show,json,title_color,title_size,lineColor,lineWidth) values(" +
                    "'${fileId}',?,'${time}','${isShow}',?,'${CacheUtil.getDrawRoadTitleColor()}','${CacheUtil.getDrawRoadTitleSize()}','${CacheUtil.getDrawRoadColor()}','${CacheUtil.getDrawRoadLineWidthDpi()}')",
            title, json
        )
    }

    /**
     * Inserts a measurement. It works like insertCollection but has no coordinates and no
     * title_position, because the measure table has no such columns.
     */
    fun insertMeasure(
        fileId: Int = 0,
        title: String,
        json: String,
        type: String,
        isShow: Int = 1,
        title_color: Int,
        title_size: Int = CacheUtil.getTitleSize()
    ) {
        val time = DatetimeUtil.getCurrentTimes()
        // The three placeholders take title, json and type, in that order.
        execSQL(
            "insert into measure(file_id,title,add_time,is_show,json,type,title_color,title_size) values('${fileId}',?,'${time}','${isShow}',?,?,'${title_color}','${title_size}')",
            title, json, type
        )
    }

    /**
     * Inserts a track. Title colour and size come from CacheUtil's general title settings, and the
     * line colour and width come from its track settings. des, the zoom limits and title_position
     * take schema defaults; title_position is 2 for this table.
     */
    fun insertTrackRoad(title: String, road_data: String, isShow: Int = 1) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL(
            "insert into trackroad(title,add_time,is_show,road_data,title_color,title_size,lineColor,lineWidth) values(?," +
                    "'${time}','${isShow}',?,'${CacheUtil.getTitleColor()}','${CacheUtil.getTitleSize()}','${CacheUtil.getTrackRecordLineColor()}','${CacheUtil.getTrackRecordLineWidth()}')",
            title, road_data
        )
    }

    /**
     * Returns the visible collection row with the highest id, already moved onto that row, or null
     * when no visible row exists. The caller must close a non-null cursor.
     */
    fun getNewCollection(): Cursor? {
        // The text "id desc limit 1" travels in the orderBy argument, so the LIMIT lands after
        // ORDER BY in the generated SQL and only one row is fetched.
        val cursor = query("collection", null, "(is_show = 1)", null, null, null, "id desc limit 1")
        if (cursor.count > 0) {
            cursor.moveToFirst()
            return cursor
        }
        // The empty cursor is closed here because nobody else receives it.
        cursor.close()
        return null
    }

    /**
     * Uses the same highest-visible-id lookup as getNewCollection, on interest rows.
     */
    fun getNewInterest(): Cursor? {
        val cursor = query("interest", null, "(is_show = 1)", null, null, null, "id desc limit 1")
        if (cursor.count > 0) {
            cursor.moveToFirst()
            return cursor
        }
        cursor.close()
        return null
    }

    /**
     * Uses the same highest-visible-id lookup as getNewCollection, on measure rows.
     */
    fun getNewMeasure(): Cursor? {
        val cursor = query("measure", null, "(is_show = 1)", null, null, null, "id desc limit 1")
        if (cursor.count > 0) {
            cursor.moveToFirst()
            return cursor
        }
        cursor.close()
        return null
    }

    /**
     * Uses the same highest-visible-id lookup as getNewCollection, on drawroad rows.
     */
    fun getNewDrawRoad(): Cursor? {
        val cursor = query("drawroad", null, "(is_show = 1)", null, null, null, "id desc limit 1")
        if (cursor.count > 0) {
            cursor.moveToFirst()
            return cursor
        }
        cursor.close()
        return null
    }

    /**
     * Uses the same highest-visible-id lookup as getNewCollection, on trackroad rows.
     */
    fun getNewTrackRoad(): Cursor? {
        val cursor = query("trackroad", null, "(is_show = 1)", null, null, null, "id desc limit 1")
        if (cursor.count > 0) {
            cursor.moveToFirst()
            return cursor
        }
        cursor.close()
        return null
    }

    //获取默认文件夹
    fun getDefaultFile(): Int {
        // Reads column 0 (id) of every collection_file row with is_default = 1. If several rows
        // match, the loop keeps the last one read; if none match, it returns 0, which is also the
        // parsent_id value for root folders.
        val cursor = query("collection_file", null, "is_default = 1", null, null, null, null)
        var defaultFile = 0
        while (cursor.moveToNext()) {
            defaultFile = cursor.getInt(0)
        }
        cursor.close()
        return defaultFile
    }

    fun getInterestDefaultFile(): Int {
        // Uses the same default-folder lookup as getDefaultFile, on interest_file.
        val cursor = query("interest_file", null, "is_default = 1", null, null, null, null)
        var defaultFile = 0
        while (cursor.moveToNext()) {
            defaultFile = cursor.getInt(0)
        }
        cursor.close()
        return defaultFile
    }

    fun getDrawRoadDefaultFile(): Int {
        // Uses the same default-folder lookup as getDefaultFile, on drawroad_file.
        val cursor = query("drawroad_file", null, "is_default = 1", null, null, null, null)
        var defaultFile = 0
        while (cursor.moveToNext()) {
            defaultFile = cursor.getInt(0)
        }
        cursor.close()
        return defaultFile
    }

    fun getMeasureDefaultFile(): Int {
        // Uses the same default-folder lookup as getDefaultFile, on measure_file.
        val cursor = query("measure_file", null, "is_default = 1", null, null, null, null)
        var defaultFile = 0
        while (cursor.moveToNext()) {
            defaultFile = cursor.getInt(0)
        }
        cursor.close()
        return defaultFile
    }

    /**
     * Adds a collection folder under parentId (0 makes a root folder) and returns its id.
     * createDefaultFile calls this with isDefault 1.
     */
    fun insertFile(parentId: Int = 0, title: String, isDefault: Int = 0): Int {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL(
            "insert into collection_file(parsent_id,title,add_time,is_default) values('${parentId}',?,'${time}','${isDefault}')",
            title
        )
        // The id comes from a separate query, not from the insert itself. It is right only when
        // the new folder is the last row that the query returns.
        return queryNewFileId()
    }

    /**
     * Adds an interest folder in the same way as insertFile, and reads the id back through
     * queryNewInterestFileId.
     */
    fun insertInterestFile(parentId: Int = 0, title: String, isDefault: Int = 0): Int {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL(
            "insert into interest_file(parsent_id,title,add_time,is_default) values('${parentId}',?,'${time}','${isDefault}')",
            title
        )
        return queryNewInterestFileId()
    }

    /**
     * Adds a drawroad folder in the same way as insertFile, and reads the id back through
     * queryNewDrawRoadFileId.
     */
    fun insertDrawRoadFile(parentId: Int = 0, title: String, isDefault: Int = 0): Int {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL(
            "insert into drawroad_file(parsent_id,title,add_time,is_default) values('${parentId}',?,'${time}','${isDefault}')",
            title
        )
        return queryNewDrawRoadFileId()
    }

    /**
     * Adds a measure folder in the same way as insertFile, and reads the id back through
     * queryNewMeausreFileId.
     */
    fun insertMeasureFile(parentId: Int = 0, title: String, isDefault: Int = 0): Int {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL(
            "insert into measure_file(parsent_id,title,add_time,is_default) values('${parentId}',?,'${time}','${isDefault}')",
            title
        )
        return queryNewMeausreFileId()
    }


    /**
     * Deletes one row by id from the table named in database. Rows in other tables that point at
     * it through file_id or parsent_id are not touched.
     */
    fun deleteById(database: String, id: Int) {
        execSQL("delete from $database where id = $id")
    }

    /**
     * Sets the one column named by key to value and stamps modify_time. key is placed into the SQL
     * text, so it must name an existing collection column. For example, updateCollection(3,
     * "title", "A") sets title to 'A' on row 3.
     */
    fun updateCollection(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update collection set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same single-column update as updateCollection to the interest table.
     */
    fun updateInterest(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update interest set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same single-column update as updateCollection to the drawroad table.
     */
    fun updateDrawRoad(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update drawroad set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same single-column update as updateCollection to the measure table.
     */
    fun updateMeasure(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update measure set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same single-column update as updateCollection to the trackroad table.
     */
    fun updateTrackRoad(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update trackroad set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Overwrites the collection row whose id matches the bean with the bean's editable fields.
     * lng, lat, type and attachment keep their stored values, and the text fields json, title and
     * des are bound.
     */
    fun saveCollection(collection: MapDataListBean) {
        val time = DatetimeUtil.getCurrentTimes()
        val sql = "update collection set file_id = ${collection.file_id},json = ?,title = ?,des = ?,is_show = ${collection.is_show},title_position = ${collection.title_position},title_size = ${collection.title_size},title_visible = ${collection.title_visible},title_color = ${collection.title_color},min_zoom = ${collection.min_zoom},max_zoom = ${collection.max_zoom},modify_time = $time where id = ${collection.id}"
        execSQL(sql, collection.json, collection.title, collection.des)
    }

    /**
     * Overwrites the interest row, including lat and lng, which are placed into the SQL text
     * unquoted. title_position is not written by this method or by saveEditorInterest.
     */
    fun saveInterest(interest: MapInterestListBean) {
        val time = DatetimeUtil.getCurrentTimes()
        val sql = "update interest set file_id = ${interest.file_id},lat = ${interest.lat},lng = ${interest.lng},title = ?,address = ?,img_arr = ?,description = ?,is_show = ${interest.is_show},title_size = ${interest.title_size},title_visible = ${interest.title_visible},title_color = ${interest.title_color},min_zoom = ${interest.min_zoom},max_zoom = ${interest.max_zoom},modify_time = $time where id = ${interest.id}"
        execSQL(sql, interest.title, interest.address, interest.img_arr, interest.description)
    }

    /**
     * Runs the same update as saveInterest but without lat and lng, so the stored location stays
     * as it was.
     */
    fun saveEditorInterest(interest: MapInterestListBean) {
        val time = DatetimeUtil.getCurrentTimes()
        val sql = "update interest set file_id = ${interest.file_id},title = ?,address = ?,img_arr = ?,description = ?,is_show = ${interest.is_show},title_size = ${interest.title_size},title_visible = ${interest.title_visible},title_color = ${interest.title_color},min_zoom = ${interest.min_zoom},max_zoom = ${interest.max_zoom},modify_time = $time where id = ${interest.id}"
        execSQL(sql, interest.title, interest.address, interest.img_arr, interest.description)
    }

    /**
     * Overwrites the drawroad row. lineColor and lineWidth come from the bean along with the title
     * and zoom settings, and json, title and des are bound.
     */
    fun saveDrawRoad(drawRoad: MapDataDrawRoadListBean) {
        val time = DatetimeUtil.getCurrentTimes()
        val sql = "update drawroad set file_id = ${drawRoad.file_id},json = ?,title = ?,des = ?,is_show = ${drawRoad.is_show},title_size = ${drawRoad.title_size},title_visible = ${drawRoad.title_visible},title_color = ${drawRoad.title_color},min_zoom = ${drawRoad.min_zoom},max_zoom = ${drawRoad.max_zoom},lineColor = ${drawRoad.lineColor},lineWidth = ${drawRoad.lineWidth},modify_time = $time where id = ${drawRoad.id}"
        execSQL(sql, drawRoad.json, drawRoad.title, drawRoad.des)
    }

    /**
     * Overwrites the measure row. Because the table has no des column, only json and title are
     * bound.
     */
    fun saveMeasure(measure: MapMeasureListBean) {
        val time = DatetimeUtil.getCurrentTimes()
        val sql = "update measure set file_id = ${measure.file_id},json = ?,title = ?,is_show = ${measure.is_show},title_visible = ${measure.title_visible},title_color = ${measure.title_color},title_size = ${measure.title_size},min_zoom = ${measure.min_zoom},max_zoom = ${measure.max_zoom},modify_time = $time where id = ${measure.id}"
        execSQL(sql, measure.json, measure.title)
    }

    /**
     * Overwrites the track row by id. The line style comes from the bean, and road_data, title and
     * des are bound. title_position is left as stored.
     */
    fun saveTrackRoad(trackRoad: TrackRecordDataBean) {
        val time = DatetimeUtil.getCurrentTimes()
        val sql = "update trackroad set road_data = ?,title = ?,des = ?,is_show = ${trackRoad.is_show},title_visible = ${trackRoad.title_visible},title_color = ${trackRoad.title_color},title_size = ${trackRoad.title_size},min_zoom = ${trackRoad.min_zoom},max_zoom = ${trackRoad.max_zoom},lineColor = ${trackRoad.lineColor},lineWidth = ${trackRoad.lineWidth},modify_time = $time where id = ${trackRoad.id}"
        execSQL(sql, trackRoad.road_data, trackRoad.title, trackRoad.des)
    }

    /**
     * Stores a collection bean as a new local row. The bean's id is not written, so the table
     * assigns a new one, and type is recovered from markers inside json.
     */
    fun saveNetCollectionToLocate(collection: MapDataListBean) {
        val json = collection.json
        val title = collection.title
        val des = collection.des
        val file_id = collection.file_id
        val lng = collection.lng
        val lat = collection.lat
        val time = DatetimeUtil.getCurrentTimes()
        val is_show = collection.is_show
        // Markers are checked in this order, ignoring case, and the first match wins. Json that
        // holds both "#*#GisMap_LineString" and "#*#GisMap_Polygon" becomes "LineString", and json
        // with no marker becomes "Point".
        val type =
            if (collection.json.contains("#*#GisMap_Point", true)) {
                "Point"
            } else if (collection.json.contains("#*#GisMap_LineString", true)) {
                "LineString"
            } else if (collection.json.contains("#*#GisMap_Ellipse", true)) {
                "Ellipse"
            } else if (collection.json.contains("#*#GisMap_Circle", true)) {
                "Circle"
            } else if (collection.json.contains("#*#GisMap_Polygon", true)) {
                "Polygon"
            } else {
                "Point"
            }
        val max_zoom = collection.max_zoom
        val min_zoom = collection.min_zoom
        val title_position = collection.title_position
        val title_color = collection.title_color
        val attachment = collection.attachment
        // type is the only text written as a literal, and it is always one of the five fixed names
        // above. The placeholders take title, json, des and attachment, in that order.
        val sql = "insert into collection(file_id,title,lng,lat,add_time,is_show,json,type,max_zoom,min_zoom,title_position,title_color,title_visible,title_size,des,attachment) values('${file_id}',?,'${lng}','${lat}','${time}','${is_show}',?,'${type}','${max_zoom}','${min_zoom}','${title_position}','${title_color}','${collection.title_visible}','${collection.title_size}',?,?)"

        execSQL(sql, title, json, des, attachment)
    }

    /**
     * Stores an interest bean as a new row with a new id. type_id, type_icon, type_name and
     * title_position are not written, so they take their column defaults.
     */
    fun saveNetInterestToLocate(interest: MapInterestListBean) {
        val title = interest.title
        val description = interest.description
        val file_id = interest.file_id
        val time = DatetimeUtil.getCurrentTimes()
        val is_show = interest.is_show
        val max_zoom = interest.max_zoom
        val min_zoom = interest.min_zoom
        val title_color = interest.title_color
        val title_visible = interest.title_visible
        val title_size = interest.title_size
        val lat = interest.lat
        val lng = interest.lng
        val sql = "insert into interest(file_id,title,create_time,is_show,address,max_zoom,min_zoom,title_color,title_visible,title_size,description,lat,lng,img_arr) values('${file_id}',?,'${time}','${is_show}',?,'${max_zoom}','${min_zoom}','${title_color}','${title_visible}','${title_size}',?,'${lat}','${lng}',?)"

        execSQL(sql, title, interest.address, description, interest.img_arr)
    }

    /**
     * Stores a drawroad bean as a new row. The zoom, title and line style values come from the
     * bean, title, json and des are bound, and modify_time stays empty.
     */
    fun saveNetDrawRoadToLocate(drawRoad: MapDataDrawRoadListBean) {
        val json = drawRoad.json
        val title = drawRoad.title
        val des = drawRoad.des
        val sql = "insert into drawroad(file_id,title,add_time,is_show,json,max_zoom,min_zoom,title_color,title_visible,title_size,des,lineWidth,lineColor) values('${drawRoad.file_id}',?,'${DatetimeUtil.getCurrentTimes()}','${drawRoad.is_show}',?,'${drawRoad.max_zoom}','${drawRoad.min_zoom}','${drawRoad.title_color}','${drawRoad.title_visible}','${drawRoad.title_size}',?,'${drawRoad.lineWidth}','${drawRoad.lineColor}')"
        execSQL(sql, title, json, des)
    }

    /**
     * type is "Polygon" when json contains "#*#GisMap_Polygon" in any case; anything else is
     * stored as "LineString".
     */
    fun saveNetMeasureToLocate(measure: MapMeasureListBean) {
        val json = measure.json
        val title = measure.title
        val sql = "insert into measure(file_id,title,add_time,is_show,json,type,max_zoom,min_zoom,title_color,title_visible,title_size) values('${measure.file_id}',?,'${DatetimeUtil.getCurrentTimes()}','${measure.is_show}',?,'${if (measure.json.contains("#*#GisMap_Polygon", true)) "Polygon" else "LineString"}','${measure.max_zoom}','${measure.min_zoom}','${measure.title_color}','${measure.title_visible}','${measure.title_size}')"

        execSQL(sql, title, json)
    }

    /**
     * Stores a track bean as a new row. title_position is not written, so it takes this table's
     * default of 2, and title, des and road_data are bound, in that order.
     */
    fun saveNetTrackRoadToLocate(trackRoad: TrackRecordDataBean) {
        val road_data = trackRoad.road_data
        val title = trackRoad.title
        val time = DatetimeUtil.getCurrentTimes()
        val is_show = trackRoad.is_show
        val max_zoom = trackRoad.max_zoom
        val min_zoom = trackRoad.min_zoom
        val sql = "insert into trackroad(title,des,add_time,is_show,road_data,max_zoom,min_zoom,title_color,title_visible,title_size,lineColor,lineWidth) values(?,?,'${time}','${is_show}',?,'${max_zoom}','${min_zoom}','${trackRoad.title_color}','${trackRoad.title_visible}','${trackRoad.title_size}','${trackRoad.lineColor}','${trackRoad.lineWidth}')"
        execSQL(sql, title, trackRoad.des, road_data)
    }

    /**
     * Sets is_show on every item and folder in the tree rooted at folder id. For example, hiding
     * folder 4, which has child folder 9, updates the items in 4, then folder 4, then recurses to
     * do the same for 9. The callback reports only on this top-level call, because recursive calls
     * pass an empty one.
     */
    fun steVisibleByFileId(id: Int, visible: Int,callback: (Boolean) -> Unit){
        // The cursor over the direct child folders is opened before the updates and is closed on
        // both the success path and the exception path.
        val cursor = queryFileByFileid(id)
        try {
            execSQL("update collection set is_show = $visible where file_id = $id")
            execSQL("update collection_file set is_show = $visible where id = $id")
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    steVisibleByFileId(cursor.getInt(0), visible){}
                }
            }
            cursor.close()
            callback(true)
        }catch (e:Exception){
            cursor.close()
            callback(false)
        }
    }

    /**
     * Walks the interest tree the same way, without a callback. An exception closes the cursor and
     * is not passed on.
     */
    fun steInterestVisibleByFileId(id: Int, visible: Int){
        val cursor = queryInterestFileByFileid(id)
        try {
            execSQL("update interest set is_show = $visible where file_id = $id")
            execSQL("update interest_file set is_show = $visible where id = $id")
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    steInterestVisibleByFileId(cursor.getInt(0), visible)
                }
            }
            cursor.close()
        }catch (e:Exception){
            cursor.close()
        }
    }

    /**
     * Here the updates run before the child query, and the finally block closes the cursor.
     * Exceptions from the updates or from the recursion reach the caller.
     */
    fun steDrawRoadVisibleByFileId(id: Int, visible: Int) {
        execSQL("update drawroad set is_show = $visible where file_id = $id")
        execSQL("update drawroad_file set is_show = $visible where id = $id")
        val cursor = queryDrawRoadFileByFileid(id)
        try {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    steDrawRoadVisibleByFileId(cursor.getInt(0), visible)
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Walks the measure tree the same way as steDrawRoadVisibleByFileId.
     */
    fun steMeasureVisibleByFileId(id: Int, visible: Int) {
        execSQL("update measure set is_show = $visible where file_id = $id")
        execSQL("update measure_file set is_show = $visible where id = $id")
        val cursor = queryMeasureFileByFileid(id)
        try {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    steMeasureVisibleByFileId(cursor.getInt(0), visible)
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Updates one column of a collection_file folder and stamps modify_time. For example,
     * updateFile(4, "parsent_id", 0) moves folder 4 to the root. key is placed into the SQL text,
     * so it must name a real column.
     */
    fun updateFile(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update collection_file set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same folder update as updateFile to interest_file.
     */
    fun updateInterestFile(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update interest_file set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same folder update as updateFile to drawroad_file.
     */
    fun updateDrawRoadFile(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update drawroad_file set $key = ?,modify_time = $time where id = $id", value)
    }

    /**
     * Applies the same folder update as updateFile to measure_file.
     */
    fun updateMeasureFile(id: Int, key: String, value: Any) {
        val time = DatetimeUtil.getCurrentTimes()
        execSQL("update measure_file set $key = ?,modify_time = $time where id = $id", value)
    }

    fun queryCollectionByTitle(title: String): Cursor {
        // Matches titles by substring: "road" becomes "%road%" and matches "Main road 2". The
        // pattern is bound, but any % or _ inside title still acts as a wildcard.
        return query("collection", null, "title LIKE ?", arrayOf("%$title%"), null, null, null)
    }

    /**
     * Returns a cursor, not yet positioned, over at most one row, since id is the primary key. The
     * caller must move to the first row and close the cursor.
     */
    fun queryCollectionById(id: Int): Cursor {
        return query("collection", null, "id = $id", null, null, null, null)
    }

    fun queryInterestById(id: Int): Cursor {
        return query("interest", null, "id = $id", null, null, null, null)
    }

    fun queryDrawRoadById(id: Int): Cursor {
        return query("drawroad", null, "id = $id", null, null, null, null)
    }

    fun queryMeasureById(id: Int): Cursor {
        return query("measure", null, "id = $id", null, null, null, null)
    }

    fun queryTrackRoadById(id: Int): Cursor {
        return query("trackroad", null, "id = $id", null, null, null, null)
    }

    fun queryFileById(id: Int): Cursor {
        return query("collection_file", null, "id = $id", null, null, null, null)
    }

    fun queryInterestFileById(id: Int): Cursor {
        return query("interest_file", null, "id = $id", null, null, null, null)
    }

    fun queryDrawRoadFileById(id: Int): Cursor {
        return query("drawroad_file", null, "id = $id", null, null, null, null)
    }

    fun queryMeasureFileById(id: Int): Cursor {
        return query("measure_file", null, "id = $id", null, null, null, null)
    }


    /**
     * Returns only the items directly inside the folder. Items in sub-folders are counted by
     * queryCollectionCountByFileid.
     */
    fun queryCollectionByFileid(fileId: Int): Cursor {
        return query("collection", null, "(file_id = $fileId)", null, null, null, null)
    }

    /**
     * Counts the items in the folder and all of its descendants, passing the running total through
     * count. For example, folder 5 holds 2 items and child folder 7 holds 3: 0+2 gives 2, and the
     * call for folder 7 returns 2+3=5.
     */
    fun queryCollectionCountByFileid(fileId: Int, count: Int = 0): Int {
        var sum = count
        val cursor = query("collection", null, "(file_id = $fileId)", null, null, null, null)
        sum += cursor.count
        cursor.close()
        // Child folders are found by parsent_id. The links must form a tree, because a folder
        // whose parent chain loops back to itself would recurse without end.
        val cursor2 = query("collection_file", null, "parsent_id = $fileId", null, null, null, null)
        if (cursor2.count > 0) {
            while (cursor2.moveToNext()) {
                sum = queryCollectionCountByFileid(cursor2.getInt(0),sum)
            }
        }
        cursor2.close()
        return sum
    }

    fun queryInterestByFileid(fileId: Int): Cursor {
        return query("interest", null, "(file_id = $fileId)", null, null, null, null)
    }

    fun queryDrawRoadByFileid(fileId: Int): Cursor {
        return query("drawroad", null, "(file_id = $fileId)", null, null, null, null)
    }

    /**
     * Counts interest items through the folder tree in the same way as
     * queryCollectionCountByFileid.
     */
    fun queryInterestCountByFileid(fileId: Int, count: Int = 0): Int {
        var sum = count
        val cursor = query("interest", null, "(file_id = $fileId)", null, null, null, null)
        sum += cursor.count
        cursor.close()
        val cursor2 = query("interest_file", null, "parsent_id = $fileId", null, null, null, null)
        if (cursor2.count > 0) {
            while (cursor2.moveToNext()) {
                sum = queryInterestCountByFileid(cursor2.getInt(0),sum)
            }
        }
        cursor2.close()
        return sum
    }

    /**
     * Counts drawroad items through the folder tree in the same way as
     * queryCollectionCountByFileid.
     */
    fun queryDrawRoadCountByFileid(fileId: Int, count: Int = 0): Int {
        var sum = count
        val cursor = query("drawroad", null, "(file_id = $fileId)", null, null, null, null)
        sum += cursor.count
        cursor.close()
        val cursor2 = query("drawroad_file", null, "parsent_id = $fileId", null, null, null, null)
        if (cursor2.count > 0) {
            while (cursor2.moveToNext()) {
                sum = queryDrawRoadCountByFileid(cursor2.getInt(0), sum)
            }
        }
        cursor2.close()
        return sum
    }

    fun queryMeasureByFileid(fileId: Int): Cursor {
        return query("measure", null, "(file_id = $fileId)", null, null, null, null)
    }

    /**
     * Counts measure items through the folder tree in the same way as
     * queryCollectionCountByFileid.
     */
    fun queryMeasureCountByFileid(fileId: Int, count: Int = 0): Int {
        var sum = count
        val cursor = query("measure", null, "(file_id = $fileId)", null, null, null, null)
        sum += cursor.count
        cursor.close()
        val cursor2 = query("measure_file", null, "parsent_id = $fileId", null, null, null, null)
        if (cursor2.count > 0) {
            while (cursor2.moveToNext()) {
                sum = queryMeasureCountByFileid(cursor2.getInt(0),sum)
            }
        }
        cursor2.close()
        return sum
    }

    /**
     * Returns visible rows only; hidden ones are left out. The caller closes the cursor.
     */
    fun queryAllCollection(): Cursor {
        return query("collection", null, "(is_show = 1)", null, null, null, null)
    }

    fun queryAllInterest(): Cursor {
        return query("interest", null, "(is_show = 1)", null, null, null, null)
    }

    /**
     * Counts every row, hidden or not, by opening a cursor over the table and reading its count.
     */
    fun queryCollectionCount(): Int {
        val cursor = query("collection", null, "", null, null, null, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    fun queryInterestCount(): Int {
        val cursor = query("interest", null, "", null, null, null, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    /**
     * Returns column 0 of the last row from a query with no ORDER BY, or 0 when the table is
     * empty. insertFile takes this as the id of the folder it just added.
     */
    fun queryNewFileId(): Int {
        val cursor = query("collection_file", null, "", null, null, null, null)
        var fileId = 0
        if (cursor.count > 0) {
            cursor.moveToLast()
            fileId = cursor.getInt(0)
            cursor.close()
        }
        return fileId
    }

    fun queryNewInterestFileId(): Int {
        val cursor = query("interest_file", null, "", null, null, null, null)
        var fileId = 0
        if (cursor.count > 0) {
            cursor.moveToLast()
            fileId = cursor.getInt(0)
            cursor.close()
        }
        return fileId
    }

    fun queryAllMeasure(): Cursor {
        return query("measure", null, "(is_show = 1)", null, null, null, null)
    }

    fun queryMeasureCount(): Int {
        val cursor = query("measure", null, "", null, null, null, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    fun queryAllDrawRoad(): Cursor {
        return query("drawroad", null, "(is_show = 1)", null, null, null, null)
    }

    fun queryDrawRoadCount(): Int {
        val cursor = query("drawroad", null, "", null, null, null, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    /**
     * Returns only visible tracks, unlike queryAllTrackRoad, which also includes hidden ones.
     */
    fun queryAllVisibleTrackRoad(): Cursor {
        return query("trackroad", null, "(is_show = 1)", null, null, null, null)
    }

    fun queryTrackRoadCount(): Int {
        val cursor = query("trackroad", null, "", null, null, null, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    fun queryAllTrackRoad(): Cursor {
        return query("trackroad", null, "", null, null, null, null)
    }

    fun queryNewDrawRoadFileId(): Int {
        val cursor = query("drawroad_file", null, "", null, null, null, null)
        var fileId = 0
        if (cursor.count > 0) {
            cursor.moveToLast()
            fileId = cursor.getInt(0)
            cursor.close()
        }
        return fileId
    }

    fun queryNewMeausreFileId(): Int {
        val cursor = query("measure_file", null, "", null, null, null, null)
        var fileId = 0
        if (cursor.count > 0) {
            cursor.moveToLast()
            fileId = cursor.getInt(0)
            cursor.close()
        }
        return fileId
    }

    /**
     * Returns the direct child folders of fileId, meaning the rows whose parsent_id equals it. The
     * visibility walk uses this.
     */
    fun queryFileByFileid(fileId: Int): Cursor {
        return query("collection_file", null, "parsent_id = $fileId", null, null, null, null)
    }

    fun queryInterestFileByFileid(fileId: Int): Cursor {
        return query("interest_file", null, "parsent_id = $fileId", null, null, null, null)
    }

    fun queryDrawRoadFileByFileid(fileId: Int): Cursor {
        return query("drawroad_file", null, "parsent_id = $fileId", null, null, null, null)
    }

    fun queryMeasureFileByFileid(fileId: Int): Cursor {
        return query("measure_file", null, "parsent_id = $fileId", null, null, null, null)
    }

    /**
     * For each folder table in turn (collection, measure, drawroad, interest), adds a root folder
     * with a fixed title and is_default 1 when none exists. After this, the default-folder lookups
     * return a real id instead of 0.
     */
    fun createDefaultFile() {
        val cursor = query("collection_file", null, "parsent_id = 0 and is_default = 1", null, null, null, null)
        if (cursor.count == 0) {
            insertFile(0, "默认", 1)
        }
        cursor.close()
        val cursor3 = query("measure_file", null, "parsent_id = 0 and is_default = 1", null, null, null, null)
        if (cursor3.count == 0) {
            insertMeasureFile(0, "默认", 1)
        }
        cursor3.close()
        val cursor4 = query("drawroad_file", null, "parsent_id = 0 and is_default = 1", null, null, null, null)
        if (cursor4.count == 0) {
            insertDrawRoadFile(0, "默认", 1)
        }
        cursor4.close()
        val cursor5 = query("interest_file", null, "parsent_id = 0 and is_default = 1", null, null, null, null)
        if (cursor5.count == 0) {
            insertInterestFile(0, "默认", 1)
        }
        cursor5.close()
    }
    /**
     * Closes the shared handle. A later execSQL or query reopens it, so the object remains usable.
     */
    fun close() {
        db.close()
    }
}
