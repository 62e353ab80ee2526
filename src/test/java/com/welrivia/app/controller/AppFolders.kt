package com.welrivia.app.controller

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.data.constant.Global
import java.io.File

/** The folders WelcomeActivity.initFilePath sets up on a device, and the app's database in them. */
internal fun initAppFoldersAndDatabase() {
    val files = ApplicationProvider.getApplicationContext<Context>().filesDir
    Global.baseFilePath = files.absolutePath
    Global.exportDataDir = File(files, "data/export").apply { mkdirs() }.absolutePath
    File(files, "database").mkdirs()
    DataBaseHelper.init()
}
