package com.welrivia.app.controller

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.wcdb.database.SQLiteDatabase
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.constant.Global
import java.io.File

/**
 * The folders WelcomeActivity.initFilePath sets up on a device, and the app's database in them, empty as after a new
 * install: DataBaseHelper opens its file once per JVM, so the rows earlier tests left are cleared first.
 */
internal fun initAppFoldersAndDatabase() {
    val files = ApplicationProvider.getApplicationContext<Context>().filesDir
    Global.baseFilePath = files.absolutePath
    Global.exportDataDir = File(files, "data/export").apply { mkdirs() }.absolutePath
    File(files, "database").mkdirs()
    DataBaseHelper.init()
    val db = DataBaseHelper::class.java.getDeclaredField("db").apply { isAccessible = true }.get(DataBaseHelper)
        as SQLiteDatabase
    listOf("collection", "collection_file", "measure", "measure_file", "drawroad", "drawroad_file", "interest",
        "interest_file", "trackroad", "sqlite_sequence").forEach { db.execSQL("delete from $it") }
    DataBaseHelper.init()
}
