package com.welrivia.app.core.util

import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapBean
import com.welrivia.app.data.model.bean.user.UserInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Covers CacheUtil's MMKV-backed settings: their defaults come from Global, and each property
 * shares its value with its get/set function form. The token is derived from the cached user and
 * is "" when no user is cached. Values written go to the "map" store, where a second MMKV instance
 * reads them and where they appear as named entries in shared_prefs/mmkv_map.xml.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheUtilTest {

    @Test
    fun defaultsComeFromGlobal() {
        assertEquals(Global.defaultZoom, CacheUtil.mapZoom, 0.0)
        assertEquals(Global.isShowRoad, CacheUtil.showRoad)
        assertEquals("", CacheUtil.token)
        assertNull(CacheUtil.user)
        assertNull(CacheUtil.currentBaseMap)
    }

    @Test
    fun propertyAndFunctionFormsShareOneSetting() {
        CacheUtil.mapZoom = 15.5
        assertEquals(15.5, CacheUtil.getMapZoom(), 0.0)
        CacheUtil.setShowRoad(false)
        assertFalse(CacheUtil.showRoad)
        CacheUtil.user = UserInfoBean(id = 7, vip_type = 2, token = "t-7")
        // The token is the cached user's token, readable through both forms, and falls back to ""
        // once the user is null.
        assertEquals("t-7", CacheUtil.getToken())
        assertEquals("t-7", CacheUtil.token)
        assertEquals(7, CacheUtil.getUser()!!.id)
        CacheUtil.user = null
        assertEquals("", CacheUtil.token)
    }

    @Test
    fun settingsSurviveANewProcess() {
        CacheUtil.mapZoom = 13.25
        CacheUtil.lineColor = 0x11223344
        // The positional arguments are given as they stand; only the name is read back at the end.
        CacheUtil.currentBaseMap = MapBean(3, "卫星图", 18, 1, "http://127.0.0.1/{z}/{x}/{y}.png", "", "WGS84", "", "", 0)
        // a fresh store instance reads what the first one wrote
        val map = MMKV.mmkvWithID("map")
        assertEquals(13.25, map.decodeDouble("zoom", 0.0), 0.0)
        assertEquals(0x11223344, map.decodeInt("lineColor", 0))
        // and so does anything reading the file on disk, as a new process would
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().dataDir, "shared_prefs/mmkv_map.xml")
        assertTrue(file.isFile)
        val entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).documentElement.childNodes
        // Text nodes between the entries have null attributes, and mapNotNull drops them.
        val names = (0 until entries.length).mapNotNull { entries.item(it).attributes?.getNamedItem("name")?.nodeValue }
        assertTrue(names.containsAll(listOf("zoom", "lineColor", "currentBaseMap")))
        assertEquals("卫星图", CacheUtil.currentBaseMap!!.name)
    }
}
