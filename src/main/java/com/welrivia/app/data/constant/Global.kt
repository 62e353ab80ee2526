/*
 * Holds process-wide defaults and mutable state in one object that screens read and write
 * directly. The address getters re-read the server.url system property on every access and strip
 * trailing slashes. The page, image and STS addresses are rebuilt from those getters on each read,
 * so setting the property at runtime moves every derived address with it. luopanList stores
 * nothing itself and passes each read and write to CacheUtil. The alias properties and the
 * JvmName'd functions give Java and Kotlin callers other spellings over the same backing fields,
 * and the renamed JVM names keep those spellings from clashing.
 */
package com.welrivia.app.data.constant

import android.graphics.Color
import android.net.Uri
import android.os.Build
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.model.bean.discovery.DiscoveryListBean
import com.welrivia.app.data.model.bean.map.LocationBean
import com.welrivia.app.data.model.bean.map.LuopanBean
import com.welrivia.app.data.model.bean.map.TrackRecordTypeBean
import org.osmdroid.util.GeoPoint

/**
 * App-wide state, defaults, addresses and directories.
 *
 * Every address derives from the JVM system property `server.url` when it is set (tests and runs
 * set it to the replacement server on this machine), so nothing else is reached; otherwise the
 * hosts the code names are used. A flag that callers spell two ways (isX and x) is one member:
 * the other spelling reads and writes the same value.
 */
object Global {

    //后台地址（server.url 优先，否则 ApiService.SERVER_URL 的地址）
    val SERVER_URL: String
        get() = System.getProperty("server.url")?.trimEnd('/') ?: "https://app.maps.example"
    //网页、瓦片、对象存储地址
    val webBaseUrl: String
        get() = System.getProperty("server.url")?.trimEnd('/') ?: "https://www.maps.example"
    val tileBaseUrl: String
        get() = System.getProperty("server.url")?.trimEnd('/') ?: "https://maptiles.example"
    /**
     * Unlike the other fallbacks, this one has no scheme, so callers get a bare host when
     * server.url is unset.
     */
    val ossEndPoint: String
        get() = System.getProperty("server.url")?.trimEnd('/') ?: "oss.maps.example"
    val historyMapBaseUrl get() = "$webBaseUrl/page/historymap"
    val streetMapBaseUrl get() = "$webBaseUrl/page/streetmap"
    // The 3D page is the app's asset page/threemap.html, which HomeFragment's WebViewAssetLoader serves on its domain.
    val threeMapBaseUrl get() = "https://www.86gis.com/assets/page/threemap.html"
    val feedbackUrl get() = "$webBaseUrl/page/feedback"
    val privacyUrl get() = "$webBaseUrl/page/privacy"
    val protocolUrl get() = "$webBaseUrl/page/protocol"
    val manualUrl get() = "$webBaseUrl/page/manual"
    /**
     * Derived from SERVER_URL rather than webBaseUrl, so with the property unset it points at the
     * app host, not the web host.
     */
    val stsServerUri get() = "$SERVER_URL/sts"
    val pointMarkerIcon get() = "$webBaseUrl/img/point_marker.png"
    /**
     * A compile-time constant, so the bucket name stays the same whatever server.url is.
     */
    const val ossBucketName = "gismap"

    //设备信息（登录时上传）
    val deviceInfo: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    //地图默认值
    val defaultCenter = GeoPoint(39.908823, 116.397470)
    /**
     * Map defaults that are const are inlined into Kotlin callers at compile time, so changing one
     * takes effect only where callers are rebuilt.
     */
    const val defaultZoom = 12.0
    const val defaultTileSize = 256
    const val defaultZoomSpeed = 300
    const val defaultThread = 8
    const val defaultShowZoomBtn = true
    const val isShowRoad = true
    const val isMapRotate = false
    const val isMapClickFullsceen = false
    const val isOpenMapDefaultCenter = false
    const val isKeepScreenOn = false
    const val isShowCenterCross = false
    const val isShowGpsInfo = true
    const val isDrawAccuracy = true
    const val isFollowLocation = false
    const val isFollowDirection = false
    const val isShow3dControl = false
    const val minRecordDistance = 5
    /**
     * Color.BLUE is a constant ARGB int, which is why it can be a const here.
     */
    const val defaultTrackRoadLineColor = Color.BLUE
    const val defaultTrackRoadLineWidth = 5
    const val defaultLuopan = ""
    const val downLoadTileSuffix = ".sqlite"
    const val DISCOVERY_TYPE_DIALOG = "DISCOVERY_TYPE_DIALOG"
    /**
     * A shared mutable list with ids 1, 2 and 3, each entry with a name and two floats. Any change
     * to the list is seen by every reader.
     */
    val trackType = arrayListOf(
        TrackRecordTypeBean(1, "驾驶", 0f, 120f),
        TrackRecordTypeBean(2, "骑行", 0f, 30f),
        TrackRecordTypeBean(3, "步行", 0f, 10f)
    )
    /**
     * Twenty emoji in a shared mutable list, in the order they are listed.
     */
    val emojiData = arrayListOf(
        "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡",
        "👍", "👎", "👏", "🙏", "💪", "❤", "🌹", "🎉", "🚗", "⛰"
    )

    //目录（WelcomeActivity 设置）
    var baseFilePath = ""
    /**
     * All directory fields start empty and must be assigned before any file path is built from
     * them.
     */
    var baseCacheDir = ""
    var dataDir = ""
    var importDataDir = ""
    var exportDataDir = ""
    var snapShortDir = ""
    var downloadDataDir = ""
    var downloadShareDataDir = ""

    //服务器开关
    var keFuQQ = ""
    var keFuQQqun = ""
    var keFuWeixin = ""
    var imKeFuId = ""
    /**
     * Server switches start as false or empty and keep those values until something assigns them.
     */
    var appFree = false
    var imOpen = false
    var appClose = false
    var appCloseTips = ""
    var appImportVip = false
    var exploreOpen = false

    //运行状态
    var location = LocationBean()
    var locationType = 0
    var drawMapDataType = 0
    var editorFileID = 0
    var editorFileType = 0
    var editorFileIsDefault = false
    var editorFileIsLocate = false
    /**
     * Starts at -1, which is distinct from every value a 0-based type would take.
     */
    var switchLeftFragmentType = -1
    var intentUri: Uri? = null
    var currentMapModel = 1
    var discoveryMode = 0
    var openDiscoveryData: DiscoveryListBean? = null
    /**
     * These points start at latitude 0 and longitude 0 until assigned.
     */
    var explorePoint = GeoPoint(0.0, 0.0)
    var longPressGeoPoint = GeoPoint(0.0, 0.0)
    var longPressAddress = ""
    var endPoint = GeoPoint(0.0, 0.0)
    var endName = ""
    var getElevations = false
    var shareLocationId = ""
    var shareLocationType = 0
    var shareDataUser = ""
    var groupOwner = ""
    var conversationType = 0
    var counversationsId = ""
    var counvesationsName = ""
    /**
     * A var holding a mutable list. Replacing the list and mutating it in place are both possible,
     * and readers holding the old reference see only in-place changes.
     */
    var openGroupIdList = ArrayList<String>()
    var iMMeeageSenderId = ""
    var iMSign = ""
    var iMKeFuList = ArrayList<String>()
    // The compass dials HomeFragment fetches, kept where ChangeLuopan and LuopanView read them.
    var luopanList: ArrayList<LuopanBean>
        get() = CacheUtil.getLuopanData()
        set(value) = CacheUtil.setLuopanData(value)
    /**
     * Starts true, so code reading it before any update treats the network as connected.
     */
    var isNetConnected = true
    var isDraging = false
    var isShareData = false
    var isSendLocate = false
    var isShareLocation = false
    var isTrackRecordStart = false
    var isTrackRecordPause = false
    var isInTrackRecordView = false
    var isInToConversation = false
    var isFirstLocation = false
    var isHistoryMap = false
    var isLuopanFollow = false
    var isOpenDiscoveryBySearchFragment = false
    var isZoom = false

    //同一成员的其他写法
    var draging: Boolean
        get() = isDraging
        /**
         * Without the rename, this setter and isDraging's setter would both compile to setDraging.
         * The getter is getDraging, which does not clash with isDraging.
         */
        @JvmName("setDragingAlias") set(value) { isDraging = value }
    var shareData: Boolean
        get() = isShareData
        @JvmName("setShareDataAlias") set(value) { isShareData = value }
    @set:JvmName("setSendLocateAlias")
    var sendLocate by ::isSendLocate
    @set:JvmName("setShareLocationAlias")
    var shareLocation by ::isShareLocation
    @set:JvmName("setTrackRecordStartAlias")
    var trackRecordStart by ::isTrackRecordStart
    @set:JvmName("setTrackRecordPauseAlias")
    var trackRecordPause by ::isTrackRecordPause
    @set:JvmName("setInTrackRecordViewAlias")
    var inTrackRecordView by ::isInTrackRecordView
    @set:JvmName("setInToConversationAlias")
    var inToConversation by ::isInToConversation
    @set:JvmName("setFirstLocationAlias")
    var firstLocation by ::isFirstLocation
    @set:JvmName("setHistoryMapAlias")
    var historyMap by ::isHistoryMap
    @set:JvmName("setLuopanFollowAlias")
    var luopanFollow by ::isLuopanFollow
    @set:JvmName("setOpenDiscoveryBySearchFragmentAlias")
    var openDiscoveryBySearchFragment by ::isOpenDiscoveryBySearchFragment
    /**
     * The getter of this spelling is isEditorFileIsDefault and the setter would be
     * setEditorFileIsDefault, the same as editorFileIsDefault's setter, so only the setter is
     * renamed.
     */
    @set:JvmName("setEditorFileIsDefaultAlias")
    var isEditorFileIsDefault by ::editorFileIsDefault
    @set:JvmName("setEditorFileIsLocateAlias")
    var isEditorFileIsLocate by ::editorFileIsLocate
    /**
     * IMSign and iMSign both map to getIMSign and setIMSign on the JVM, so both accessors of this
     * alias are renamed.
     */
    @get:JvmName("getIMSignAlias") @set:JvmName("setIMSignAlias")
    var IMSign by ::iMSign
    @get:JvmName("getIMKeFuListAlias") @set:JvmName("setIMKeFuListAlias")
    var IMKeFuList by ::iMKeFuList

    /**
     * In Kotlin, Global.isDraging() calls this function, which returns the property. The JVM name
     * isDragingCall avoids a clash with the property getter isDraging.
     */
    @JvmName("isDragingCall")
    fun isDraging() = isDraging
    @JvmName("isShareDataCall")
    fun isShareData() = isShareData
    /**
     * setZoom and the setters below share JVM names with property setters, hence the Call suffix.
     * Each one just assigns the backing property.
     */
    @JvmName("setZoomCall")
    fun setZoom(zoom: Boolean) { isZoom = zoom }
    @JvmName("setDrawMapDataTypeCall")
    fun setDrawMapDataType(type: Int) { drawMapDataType = type }
    @JvmName("setEditorFileIDCall")
    fun setEditorFileID(id: Int) { editorFileID = id }
    @JvmName("setEditorFileTypeCall")
    fun setEditorFileType(type: Int) { editorFileType = type }
}
