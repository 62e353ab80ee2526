/*
 * Keeps the app's settings and cached server data in two MMKV stores, "user" and "map". Flags and
 * numbers are written as they are, while objects and lists are turned into JSON with Gson and
 * parsed again on every read, so each getter hands back a new copy. Getters fall back to a literal
 * or a value from Global when a key has never been written. List entries such as search history,
 * file lists and geography images are changed by reading the whole list, editing it and writing it
 * back. setMapData also picks a starting base map and road map through findRoadMapFromBaseMap, and
 * the properties near the end only call the matching getter and setter.
 */
package com.welrivia.app.core.util

import android.graphics.Color
import android.text.TextUtils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.MapDataResponse
import com.welrivia.app.data.model.bean.geography.GeographyImgBean
import com.welrivia.app.data.model.bean.im.ImSendLocateBean
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.ImportExportFileBean
import com.welrivia.app.data.model.bean.map.LuopanBean
import com.welrivia.app.data.model.bean.map.MapBean
import com.welrivia.app.data.model.bean.map.MapInterestTypeListBean
import com.welrivia.app.data.model.bean.map.OverlayMapBean
import com.welrivia.app.data.model.bean.map.SearchBean
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.user.UserInfoBean
import com.welrivia.app.data.model.response.AreaListResponse
import com.welrivia.app.data.model.response.ExploreOverlyResponse
import com.welrivia.app.data.model.response.IMSignResponse
import com.welrivia.app.data.model.response.OverlayMapResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both stores are opened when the object is first used, so MMKV must be initialized before any
 * member here is touched.
 */
object CacheUtil {

    /**
     * Holds the agreement flag, the user JSON and token, both search histories, the customer
     * contacts, IM data and the track record; every other setting goes to kv_map.
     */
    private val kv_user = MMKV.mmkvWithID("user")
    private val kv_map = MMKV.mmkvWithID("map")

    /**
     * Reads false until setAgreement has written a value.
     */
    fun isSetAgreement(): Boolean {
        return kv_user.decodeBool("agreement", false)
    }

    //记录是否同意协议
    fun setAgreement(agree : Boolean){
        kv_user.encode("agreement", agree)
    }

    /**
     * TextUtils.isEmpty covers both a missing key (null) and the "" that setUser(null) writes, and
     * both give null here.
     */
    fun getUser(): UserInfoBean? {
        val strJson = kv_user.decodeString("user")
        return if (TextUtils.isEmpty(strJson)) null else {
            Gson().fromJson(strJson, UserInfoBean::class.java)
        }
    }

    /**
     * Writes the whole response first, because findRoadMapFromBaseMap below reads it back through
     * getMapData.
     */
    fun setMapData(mapData: MapDataResponse){
        kv_map.encode("mapData", Gson().toJson(mapData))
        val bean = mapData.default_map
        // Only fills in a base map when the default has a non-zero id and none is stored yet, so a
        // base map the user already chose is never replaced.
        if (bean.id != 0 && getCurrentBaseMap() == null)
            // Builds the same 14-argument MapBean that getMap makes for categories 0 to 3, with
            // the twelfth argument false.
            setCurrentBaseMap(MapBean(bean.id, bean.name, bean.maxzoom, bean.minzoom, bean.urlTemplate, bean.subdomains, bean.crs, bean.projection, bean.attribution, bean.vip_count, bean.img_url, false, bean.support_download, bean.is_login))
        // The road map is looked up from whatever base map is now current, which may be the stored
        // choice or the one just seeded. default_map.road_id only decides whether to look, and
        // nothing is written when no match is found.
        if (bean.road_id != 0 && getCurrentRoadMap() == null) {
            val baseMap = getCurrentBaseMap()
            val roadMap = baseMap?.let { findRoadMapFromBaseMap(it) }
            if (roadMap != null) {
                setCurrentRoadMap(roadMap)
            }
        }
    }

    /**
     * Nothing checks the stored string first. Gson returns null for null or empty input, so this
     * is null until setMapData has run.
     */
    fun getMapData(): MapDataResponse? {
        return Gson().fromJson(kv_map.decodeString("mapData"), MapDataResponse::class.java)
    }

    fun setExploreOverly(data : ExploreOverlyResponse) {
        kv_map.encode("ExploreOverly", Gson().toJson(data))
    }

    /**
     * The "" default marks "never stored", and that case becomes null.
     */
    fun getExploreOverly(): ExploreOverlyResponse? {
        val data = kv_map.decodeString("ExploreOverly","")
        return if (data == "") null else  Gson().fromJson(data, object : TypeToken<ExploreOverlyResponse>(){}.type)
    }

    fun setExploreOverlySelected(data : ArrayList<Int>) {
        kv_map.encode("ExploreOverlySelected", Gson().toJson(data))
    }

    /**
     * Gson builds an ArrayList for a List type, which is what lets the result be returned as
     * ArrayList<Int>. When nothing is stored the result is a new empty list.
     */
    fun getExploreOverlySelected(): ArrayList<Int> {
        val data = kv_map.decodeString("ExploreOverlySelected","")
        return if (data == "") ArrayList() else  Gson().fromJson(data, object : TypeToken<List<Int>>(){}.type)
    }

    /**
     * The overlay list comes from a new parse of the cached map data on each call, so changes made
     * to the returned list are not saved. A missing response and a null or empty list both give a
     * new empty CopyOnWriteArrayList.
     */
    fun getOverlayData(): CopyOnWriteArrayList<OverlayMapResponse> {
        val mapData = getMapData()
        return if (mapData != null && !mapData.overlayMap.isNullOrEmpty()) {
            mapData.overlayMap
        } else {
            CopyOnWriteArrayList()
        }
    }

    //设置选中的叠加图层（只记录一个）
    fun setSelectOverlayMap(overlayMap : OverlayMapBean){
        // The choice is stored as a one-element list so that getSelectedOverlayMap can return a
        // list, and each call replaces the previous selection.
        val data = ArrayList<OverlayMapBean>()
        data.add(overlayMap)
        kv_map.encode("selectedOverlayMap", Gson().toJson(data))
    }

    //取消选中的叠加图层
    fun removeSelectOverLayMap(){
        // Writes "" instead of removing the key, and getSelectedOverlayMap treats "" as "no
        // selection".
        kv_map.encode("selectedOverlayMap", "")
    }

    fun getSelectedOverlayMap(): ArrayList<OverlayMapBean>{
        val json = kv_map.decodeString("selectedOverlayMap", "")
        return if (json == "") ArrayList() else {
            Gson().fromJson(json, object : TypeToken<List<OverlayMapBean>>(){}.type)
        }
    }

    fun setAreaList(areaListData : AreaListResponse){
        kv_map.encode("areaListData", Gson().toJson(areaListData))
    }

    /**
     * The inner return exits the function directly with null when the "" default shows nothing is
     * stored.
     */
    fun getAreaList(): AreaListResponse? {
        val strJson = kv_map.decodeString("areaListData", "")
        return if (strJson == "") {
            return null
        } else {
            Gson().fromJson(strJson, AreaListResponse::class.java)
        }
    }

    /**
     * The token is written beside the user JSON so getToken can read it without parsing the user.
     * A null user clears both by writing "".
     */
    fun setUser(userResponse : UserInfoBean?) {
        if (userResponse == null){
            kv_user.encode("user", "")
            setToken("")
        }else {
            kv_user.encode("user", Gson().toJson(userResponse))
            setToken(userResponse.token)
        }
    }

    /**
     * Keeps a most-recent-first list with at most 20 entries and one entry per title. A title that
     * is already present is moved to the front instead of added again. Passing null wipes the
     * whole history.
     */
    fun setSearchHistory(data : SearchBean?) {
        if (data != null) {
            val listData = getSearchHistory()
            // The loop breaks right after removeAt, so the shifted indices are never read and only
            // the first entry with the same title is removed.
            for (i in 0 until listData.size) {
                if (listData[i].title == data.title) {
                    listData.removeAt(i)
                    break
                }
            }
            // This only runs when nothing was removed above. For example, with 20 entries and a
            // new title, index 19 (the oldest) is dropped, leaving 19, and the insert at 0 brings
            // the list back to 20.
            if (listData.size >= 20) {
                listData.removeAt(19)
            }
            listData.add(0, data)
            kv_user.encode("searchHistory", Gson().toJson(listData))
        } else {
            kv_user.encode("searchHistory", "")
        }
    }

    fun getSearchHistory(): ArrayList<SearchBean> {
        val strJson = kv_user.decodeString("searchHistory")
        return if (TextUtils.isEmpty(strJson)) {
            ArrayList()
        } else {
            Gson().fromJson(strJson, object : TypeToken<List<SearchBean>>() {}.type)
        }
    }

    /**
     * Same rules as setSearchHistory (front insert, one entry per title, cap of 20, null clears),
     * but kept under its own key "searchRouteHistory".
     */
    fun setSearchRouteHistory(data : SearchBean?) {
        if (data != null) {
            val listData = getSearchRouteHistory()
            for (i in 0 until listData.size) {
                if (listData[i].title == data.title) {
                    listData.removeAt(i)
                    break
                }
            }
            // As in setSearchHistory, a full list of 20 loses its oldest entry, at index 19,
            // before the new one is put in front.
            if (listData.size >= 20) {
                listData.removeAt(19)
            }
            listData.add(0, data)
            kv_user.encode("searchRouteHistory", Gson().toJson(listData))
        } else {
            kv_user.encode("searchRouteHistory", "")
        }
    }

    fun getSearchRouteHistory(): ArrayList<SearchBean> {
        val strJson = kv_user.decodeString("searchRouteHistory")
        return if (TextUtils.isEmpty(strJson)) {
            ArrayList()
        } else {
            Gson().fromJson(strJson, object : TypeToken<List<SearchBean>>() {}.type)
        }
    }

    fun setCustomerQQ(customerQQ : String){
        if (customerQQ == "") {
            kv_user.encode("customerQQ", "")
        } else {
            kv_user.encode("customerQQ", customerQQ)
        }
    }

    /**
     * Reads "" until a value has been stored.
     */
    fun getCustomerQQ(): String {
        return kv_user.decodeString("customerQQ", "")
    }

    fun setCustomerWX(customerQQ : String){
        if (customerQQ == "") {
            kv_user.encode("customerWX", "")
        } else {
            kv_user.encode("customerWX", customerQQ)
        }
    }

    /**
     * Reads "" until a value has been stored under "customerWX".
     */
    fun getCustomerWX(): String {
        return kv_user.decodeString("customerWX", "")
    }

    /**
     * Private, so the token only changes through setUser and always matches the stored user.
     */
    private fun setToken(token : String){
        kv_user.encode("token", token)
    }

    /**
     * Returns "" when no user is stored or after setUser(null).
     */
    fun getToken(): String {
        return kv_user.decodeString("token", "")
    }

    /**
     * A null argument is ignored and the earlier base map stays, so assigning null to the
     * currentBaseMap property has no effect.
     */
    fun setCurrentBaseMap(currentMap : MapBean?) {
        if (currentMap != null){
            kv_map.encode("currentBaseMap", Gson().toJson(currentMap))
        }
    }

    fun getCurrentBaseMap(): MapBean? {
        val data = kv_map.decodeString("currentBaseMap", "")
        return if (data == "") null else  Gson().fromJson(data, MapBean::class.java)
    }

    /**
     * Unlike setCurrentBaseMap, null is not skipped. Gson writes it as the JSON text null, which
     * getCurrentRoadMap reads back as null, so this call can clear the road layer, and setMapData
     * may then seed it again.
     */
    fun setCurrentRoadMap(roadMap : MapBean?) {
        kv_map.encode("currentRoadMap", Gson().toJson(roadMap))
    }

    /**
     * Returns null both when the key was never written ("" default) and when the JSON text null
     * was stored.
     */
    fun getCurrentRoadMap(): MapBean? {
        val data = kv_map.decodeString("currentRoadMap", "")
        return if (data == "") null else  Gson().fromJson(data, MapBean::class.java)
    }

    fun setLuopanData(luopanBean : ArrayList<LuopanBean>?){
        kv_map.encode("luopanData", Gson().toJson(luopanBean))
    }

    /**
     * Returns a new empty list when nothing has been stored.
     */
    fun getLuopanData(): ArrayList<LuopanBean> {
        val json = kv_map.decodeString("luopanData", "")
        return if (json == "") ArrayList() else {
            Gson().fromJson(json, object : TypeToken<List<LuopanBean>>(){}.type)
        }
    }

    fun setDefaultLuopanImg(imgStr: String){
        kv_map.encode("defaultLuopanImg", imgStr)
    }

    fun getDefaultLuopanImg(): String{
        // Falls back to Global.defaultLuopan until an image string has been stored.
        return kv_map.decodeString("defaultLuopanImg", Global.defaultLuopan)
    }

    fun setLuopanMagOpen(isOpen : Boolean){
        kv_map.encode("luopanMagOpen", isOpen)
    }

    fun getLuopanMagOpen(): Boolean{
        return kv_map.decodeBool("luopanMagOpen", false)
    }

    fun setInterestTypeData(interestTypeData : ArrayList<MapInterestTypeListBean>?){
        kv_map.encode("InterestTypeData", Gson().toJson(interestTypeData))
    }

    /**
     * Returns a new empty list when nothing has been stored, otherwise the parsed list.
     */
    fun getInterestTypeData(): ArrayList<MapInterestTypeListBean> {
        val json = kv_map.decodeString("InterestTypeData", "")
        return if (json == "") ArrayList() else {
            Gson().fromJson(json, object : TypeToken<List<MapInterestTypeListBean>>(){}.type)
        }
    }

    /**
     * Returns the first history entry whose is_default is 1. It returns null when there is no
     * cached map data, no history list, or no flagged entry.
     */
    fun getCurrentDefaultHistoryMap(): HistoryMapBean? {
        val mapData = getMapData()
        val histories = mapData?.history
        if (histories != null) {
            for (h in histories) {
                if (h.is_default == 1) {
                    return h
                }
            }
        }
        return null
    }

    /**
     * Latitude and longitude go under separate keys, and getMapCenter falls back to
     * Global.defaultCenter for each key on its own.
     */
    fun setMapCenter(lat : Double,lng : Double){
        kv_map.encode("lat", lat)
        kv_map.encode("lng", lng)
    }

    /**
     * Before setMapCenter has ever run, this returns Global.defaultCenter, rebuilt as a new
     * GeoPoint.
     */
    fun getMapCenter(): GeoPoint {
        val lat = kv_map.decodeDouble("lat", Global.defaultCenter.latitude)
        val lng = kv_map.decodeDouble("lng", Global.defaultCenter.longitude)
        return GeoPoint(lat, lng)
    }

    fun setMapZoom(zoom : Double){
        kv_map.encode("zoom", zoom)
    }

    /**
     * The zoom level, tile size and the display flags below all fall back to their matching Global
     * default until first written.
     */
    fun getMapZoom(): Double {
        return kv_map.decodeDouble("zoom", Global.defaultZoom)
    }

    fun setMapTileSize(tileSize : Int){
        kv_map.encode("tileSize", tileSize)
    }

    fun getMapTileSize(): Int {
        return kv_map.decodeInt("tileSize", Global.defaultTileSize)
    }

    /**
     * Offline mode reads false until it is set.
     */
    fun setIsOffline(isOffline : Boolean){
        kv_map.encode("isOffline", isOffline)
    }

    fun getIsOffline(): Boolean {
        return kv_map.decodeBool("isOffline", false)
    }

    fun setShowRoad(isShow : Boolean){
        kv_map.encode("roadshow", isShow)
    }

    /**
     * The road layer flag is stored under "roadshow", with Global.isShowRoad as the default.
     */
    fun getShowRoad(): Boolean {
        return kv_map.decodeBool("roadshow", Global.isShowRoad)
    }

    fun setMapEnableRotate(isEnableRotate : Boolean){
        kv_map.encode("enableRotate", isEnableRotate)
    }

    fun getMapEnableRotate(): Boolean {
        return kv_map.decodeBool("enableRotate", Global.isMapRotate)
    }

    fun setMapClickFullscreen(isTrue : Boolean){
        kv_map.encode("enableClickFullscreen", isTrue)
    }

    fun getMapClickFullscreen(): Boolean {
        return kv_map.decodeBool("enableClickFullscreen", Global.isMapClickFullsceen)
    }

    fun setOpenMapDefaultCenter(isTrue : Boolean){
        kv_map.encode("openMapDefaultCenter", isTrue)
    }

    fun getOpenMapDefaultCenter(): Boolean {
        return kv_map.decodeBool("openMapDefaultCenter", Global.isOpenMapDefaultCenter)
    }

    fun setKeepScreenOn(isTrue : Boolean){
        kv_map.encode("isKeepScreenOn", isTrue)
    }

    fun getIsKeepScreenOn(): Boolean {
        return kv_map.decodeBool("isKeepScreenOn", Global.isKeepScreenOn)
    }

    fun setZoomSpeed(speed : Int){
        kv_map.encode("zoomSpeed", speed)
    }

    fun getZoomSpeed(): Int {
        return kv_map.decodeInt("zoomSpeed", Global.defaultZoomSpeed)
    }

    fun setShowCenterCross(isTrue : Boolean){
        kv_map.encode("showCenterCross", isTrue)
    }

    fun getShowCenterCross(): Boolean {
        return kv_map.decodeBool("showCenterCross", Global.isShowCenterCross)
    }

    fun setShowGpsInfo(isTrue : Boolean){
        kv_map.encode("showGpsInfo", isTrue)
    }

    fun getShowGpsInfo(): Boolean {
        return kv_map.decodeBool("showGpsInfo", Global.isShowGpsInfo)
    }

    fun setShowZoomBtn(isShow : Boolean){
        kv_map.encode("showZoomBtn", isShow)
    }

    fun getShowZoomBtn(): Boolean {
        return kv_map.decodeBool("showZoomBtn", Global.defaultShowZoomBtn)
    }

    fun setDrawAccuracy(isTrue : Boolean){
        kv_map.encode("drawAccuracy", isTrue)
    }

    fun getDrawAccuracy(): Boolean {
        return kv_map.decodeBool("drawAccuracy", Global.isDrawAccuracy)
    }

    fun setMapColorFilter(isOpen : Boolean){
        kv_map.encode("mapColorFilter", isOpen)
    }

    /**
     * Reads false until set, unlike most flags here, which default to a Global value.
     */
    fun getMapColorFilter(): Boolean {
        return kv_map.decodeBool("mapColorFilter", false)
    }

    fun setFollowLocation(isTrue : Boolean){
        kv_map.encode("followLocation", isTrue)
    }

    fun getFollowLocation(): Boolean {
        return kv_map.decodeBool("followLocation", Global.isFollowLocation)
    }

    fun setFollowDirection(isTrue : Boolean){
        kv_map.encode("followDirection", isTrue)
    }

    fun getFollowDirection(): Boolean {
        return kv_map.decodeBool("followDirection", Global.isFollowDirection)
    }

    fun setShow3dControl(isTrue : Boolean){
        kv_map.encode("show3dControl", isTrue)
    }

    fun getShow3dControl(): Boolean {
        return kv_map.decodeBool("show3dControl", Global.isShow3dControl)
    }

    /**
     * Finds the road overlay that belongs to a base map. It searches satellite, roadmap,
     * topographic and other, in that order, for an entry with the base map's id, and takes that
     * entry's road_id. The road_id is then resolved against mapData.road. The result is null when
     * no map data is cached or no road has the resolved id.
     */
    fun findRoadMapFromBaseMap(baseMap: MapBean): MapBean? {
        val mapData = getMapData()
        var roadId = 0
        val baseMapId = baseMap.id
        if (mapData != null) {
            // Each loop breaks only its own category, and a later category overwrites roadId. So
            // if an id appears in both satellite and other, the road_id from other wins. If no
            // category matches, roadId stays 0 and findRoadMap looks for road id 0.
            for (bean in mapData.satellite) {
                if (bean.id == baseMapId) {
                    roadId = bean.road_id
                    break
                }
            }
        }
        if (mapData != null) {
            for (bean in mapData.roadmap) {
                if (bean.id == baseMapId) {
                    roadId = bean.road_id
                    break
                }
            }
        }
        if (mapData != null) {
            for (bean in mapData.topographic) {
                if (bean.id == baseMapId) {
                    roadId = bean.road_id
                    break
                }
            }
        }
        if (mapData != null) {
            for (bean in mapData.other) {
                if (bean.id == baseMapId) {
                    roadId = bean.road_id
                    break
                }
            }
        }
        // The result depends on the cached map data, not on the MapBean passed in, apart from that
        // bean's id. For example, if base id 7 sits in topographic with road_id 3, this returns
        // the road entry whose id is 3.
        return if (mapData != null) findRoadMap(roadId, mapData) else null
    }

    /**
     * Builds the road MapBean with the road-specific URL template and subdomains and an empty
     * attribution and img_url. The remaining constructor parameters are left at their defaults, so
     * the bean differs from the one getMap(4) builds for the same road, which passes img_url,
     * support_download and is_login.
     */
    private fun findRoadMap(roadId: Int, mapData: MapDataResponse): MapBean? {
        val roadList = mapData.road
        if (roadList.isNotEmpty()) {
            for (bean in roadList) {
                if (bean.id == roadId) {
                    return MapBean(bean.id, bean.name, bean.maxzoom, bean.minzoom, bean.urlTemplate_road, bean.subdomains_road, bean.crs, bean.projection, "", bean.vip_count, "")
                }
            }
        }
        return null
    }

    /**
     *@type
     * 0： mapData.satellite
     * 1： mapData.roadmap
     * 2： mapData.topographic
     * 3： mapData.other
     * 4： mapData.road
     */
    fun getMap(type: Int): ArrayList<MapBean> {
        val mapData = getMapData()
        val mapList = ArrayList<MapBean>()

        when(type) {
            0 -> {
                mapData?.satellite?.forEach {
                    mapList.add(MapBean(it.id,it.name,it.maxzoom,it.minzoom,it.urlTemplate,it.subdomains, it.crs, it.projection, it.attribution, it.vip_count, it.img_url, false, it.support_download, it.is_login))
                }
            }
            1 -> {
                mapData?.roadmap?.forEach {
                    mapList.add(MapBean(it.id,it.name,it.maxzoom,it.minzoom,it.urlTemplate,it.subdomains, it.crs, it.projection, it.attribution, it.vip_count, it.img_url, false, it.support_download, it.is_login))
                }
            }
            2 -> {
                mapData?.topographic?.forEach {
                    mapList.add(MapBean(it.id,it.name,it.maxzoom,it.minzoom,it.urlTemplate,it.subdomains, it.crs, it.projection, it.attribution, it.vip_count, it.img_url, false, it.support_download, it.is_login))
                }
            }
            3 -> {
                mapData?.other?.forEach {
                    mapList.add(MapBean(it.id,it.name,it.maxzoom,it.minzoom,it.urlTemplate,it.subdomains, it.crs, it.projection, it.attribution, it.vip_count, it.img_url, false, it.support_download, it.is_login))
                }
            }
            4 -> {
                mapData?.road?.forEach {
                    // Keeps only roads whose crs matches the current base map. getCurrentBaseMap
                    // is read and parsed again for each road, and the !! requires a base map to be
                    // stored whenever the road list is not empty.
                    if (it.crs == getCurrentBaseMap()!!.crs) {
                        // Road entries use urlTemplate_road and subdomains_road and an empty
                        // attribution, the same URL fields findRoadMap uses.
                        mapList.add(MapBean(it.id,it.name,it.maxzoom,it.minzoom,it.urlTemplate_road,it.subdomains_road, it.crs, it.projection, "", it.vip_count, it.img_url, false, it.support_download, it.is_login ))
                    }
                }
            }
        }
        return mapList
    }

    fun setJWDToDFM(isTrue: Boolean){
        kv_map.encode("isdfm", isTrue)
    }

    /**
     * Stored under the key "isdfm" and reads false until set.
     */
    fun getJWDToDFM(): Boolean{
        return kv_map.decodeBool("isdfm", false)
    }

    fun setShowIMNotice(isShow: Boolean){
        kv_map.encode("imNotice", isShow)
    }

    /**
     * The IM notice flag reads false until set.
     */
    fun getShowIMNotice(): Boolean{
        return kv_map.decodeBool("imNotice", false)
    }

    /**
     * A null bean is stored as "", which getIMSendLocateData treats as nothing stored.
     */
    fun setIMSendLocateData(imSendLocateBean : ImSendLocateBean?){
        if (imSendLocateBean == null){
            kv_user.encode("imsendlocate", "")
        }else {
            kv_user.encode("imsendlocate", Gson().toJson(imSendLocateBean))
        }
    }

    /**
     * TextUtils.isEmpty covers both a missing key and the "" written for null, and both give null.
     */
    fun getIMSendLocateData(): ImSendLocateBean? {
        val jsonStr = kv_user.decodeString("imsendlocate")
        return if (TextUtils.isEmpty(jsonStr)) null else Gson().fromJson(jsonStr, ImSendLocateBean::class.java)
    }

    fun setHideAllCollectionTitle(isTrue: Boolean){
        kv_map.encode("hideAllCollectionTitle", isTrue)
    }

    /**
     * Reads false until set.
     */
    fun getHideAllCollectionTitle(): Boolean{
        return kv_map.decodeBool("hideAllCollectionTitle", false)
    }

    fun setLineColor(color: Int){
        kv_map.encode("lineColor", color)
    }

    fun getLineColor(): Int{
        // The drawing style below falls back to fixed literals: blue line, white fill and title,
        // title size 15, title position 2, line width 3 and fill opacity 0.3.
        return kv_map.decodeInt("lineColor", Color.BLUE)
    }

    fun setFillColor(color: Int){
        kv_map.encode("fillColor", color)
    }

    fun getTitleSize(): Int{
        return kv_map.decodeInt("titleSize", 15)
    }

    fun setTitleSize(size: Int){
        kv_map.encode("titleSize", size)
    }

    fun getTitlePosition(): Int{
        return kv_map.decodeInt("titlePosition", 2)
    }

    fun setTitlePosition(position: Int){
        kv_map.encode("titlePosition", position)
    }

    fun getFillColor(): Int{
        return kv_map.decodeInt("fillColor", Color.WHITE)
    }

    fun setTitleColor(color: Int){
        kv_map.encode("titleColor", color)
    }

    fun getTitleColor(): Int{
        return kv_map.decodeInt("titleColor", (Color.WHITE))
    }

    fun setLineWidth(lineWidth: Int){
        kv_map.encode("lineWidth", lineWidth)
    }

    /**
     * The stored width goes through Utils.dip2px with the app context, but setLineWidth stores its
     * argument as is. Read the stored number back with getLineWidthDpi, not with this method.
     */
    fun getLineWidth(): Int{
        return Utils.dip2px(appContext, kv_map.decodeInt("lineWidth", 3))
    }

    /**
     * Returns the raw number exactly as setLineWidth stored it, with no conversion.
     */
    fun getLineWidthDpi(): Int{
        return kv_map.decodeInt("lineWidth", 3)
    }

    fun setFillColorOpacity(opacity: Double){
        kv_map.encode("fillColorOpacity", opacity)
    }

    /**
     * Falls back to 0.3 until an opacity has been stored.
     */
    fun getFillColorOpacity(): Double{
        return kv_map.decodeDouble("fillColorOpacity", 0.3)
    }

    fun setMeasureLineColor(color: Int){
        kv_map.encode("measureLineColor", color)
    }

    /**
     * The measure settings mirror the drawing settings under their own "measure" keys, with the
     * same literal defaults.
     */
    fun getMeasureLineColor(): Int{
        return kv_map.decodeInt("measureLineColor", Color.BLUE)
    }

    fun setMeasureFillColor(color: Int){
        kv_map.encode("measureFillColor", color)
    }

    fun getMeasureTitleSize(): Int{
        return kv_map.decodeInt("measureTitleSize", 15)
    }

    fun setMeasureTitleSize(size: Int){
        kv_map.encode("measureTitleSize", size)
    }

    fun getMeasureFillColor(): Int{
        return kv_map.decodeInt("measureFillColor", Color.WHITE)
    }

    fun setMeasureTitleColor(color: Int){
        kv_map.encode("measureTitleColor", color)
    }

    fun getMeasureTitleColor(): Int{
        return kv_map.decodeInt("measureTitleColor", (Color.WHITE))
    }

    fun setMeasureLineWidth(lineWidth: Int){
        kv_map.encode("measureLineWidth", lineWidth)
    }

    /**
     * Like getLineWidth, this converts through Utils.dip2px, while getMeasureLineWidthDpi returns
     * the stored number itself.
     */
    fun getMeasureLineWidth(): Int{
        return Utils.dip2px(appContext, kv_map.decodeInt("measureLineWidth", 3))
    }

    fun getMeasureLineWidthDpi(): Int{
        return kv_map.decodeInt("measureLineWidth", 3)
    }

    fun setMeasureFillColorOpacity(opacity: Double){
        kv_map.encode("measureFillColorOpacity", opacity)
    }

    fun getMeasureFillColorOpacity(): Double{
        return kv_map.decodeDouble("measureFillColorOpacity", 0.3)
    }

    /**
     * The drawn-road title and width settings default to size 15, white and width 4.
     */
    fun getDrawRoadTitleSize(): Int{
        return kv_map.decodeInt("drawRoadTitleSize", 15)
    }

    fun setDrawRoadTitleSize(size: Int){
        kv_map.encode("drawRoadTitleSize", size)
    }

    fun setDrawRoadTitleColor(color: Int){
        kv_map.encode("drawRoadTitleColor",color)
    }

    fun getDrawRoadTitleColor(): Int{
        return kv_map.decodeInt("drawRoadTitleColor", Color.WHITE)
    }

    /**
     * Converted through Utils.dip2px. The raw stored number comes from getDrawRoadLineWidthDpi.
     */
    fun getDrawRoadLineWidth(): Int{
        return Utils.dip2px(appContext, kv_map.decodeInt("drawRoadLineWidth", 4))
    }

    fun setDrawRoadLineWidth(lineWidth: Int){
        kv_map.encode("drawRoadLineWidth", lineWidth)
    }

    fun getDrawRoadLineWidthDpi(): Int{
        return kv_map.decodeInt("drawRoadLineWidth", 4)
    }

    /**
     * Reads 0 until an announcement id has been recorded.
     */
    fun getAnnouncementHasReadId(): Int{
        return kv_map.decodeInt("AnnouncementHasReadId", 0)
    }

    fun setAnnouncementHasReadId(id: Int){
        kv_map.encode("AnnouncementHasReadId", id)
    }

    /**
     * Adds the file unless an entry with the same path is already stored. In that case it returns
     * without writing anything. getImportFileList returns null when nothing is stored, and that
     * case starts a new one-item list.
     */
    fun setImportFileList(file : ImportExportFileBean) {
        var importFileData:ArrayList<ImportExportFileBean>? = null
        if (getImportFileList() == null) {
            importFileData = ArrayList()
            importFileData.add(file)
        } else {
            importFileData = getImportFileList()
            for (i in importFileData!!.indices) {
                if (importFileData[i].path == file.path){
                    return
                }
            }
            importFileData.add(file)
        }
        kv_map.encode("importFileListData", Gson().toJson(importFileData))
    }

    /**
     * Unlike getExportFileList, this returns null rather than an empty list when nothing has been
     * stored, so callers must handle null.
     */
    fun getImportFileList(): ArrayList<ImportExportFileBean>? {
        val strJson = kv_map.decodeString("importFileListData", "")
        return if (strJson == "") {
            return null
        } else {
            Gson().fromJson(strJson, object : TypeToken<List<ImportExportFileBean>>() {}.type)
        }
    }

    /**
     * Adds the file unless an entry with the same path is already stored, in which case nothing is
     * written.
     */
    fun setExportFileList(file : ImportExportFileBean) {
        var exportFileData:ArrayList<ImportExportFileBean>? = null
        if (getExportFileList() == null) {
            exportFileData = ArrayList()
            exportFileData.add(file)
        } else {
            exportFileData = getExportFileList()
            for (i in exportFileData!!.indices) {
                if (exportFileData[i].path == file.path){
                    return
                }
            }
            exportFileData.add(file)
        }
        kv_map.encode("exportFileListData", Gson().toJson(exportFileData))
    }

    /**
     * Returns a new empty list when nothing is stored, so with the usual stored values this does
     * not give null.
     */
    fun getExportFileList(): ArrayList<ImportExportFileBean>? {
        val strJson = kv_map.decodeString("exportFileListData", "")
        return if (strJson == "") {
            return ArrayList()
        } else {
            Gson().fromJson(strJson, object : TypeToken<List<ImportExportFileBean>>() {}.type)
        }
    }

    /**
     * Removal goes through ArrayList.remove(Object), so it matches by ImportExportFileBean
     * equality, not by path as the add methods do. The list is read back again from the store and
     * returned, and the result is null when nothing was stored.
     */
    fun deleteImportFileList(file : ImportExportFileBean): ArrayList<ImportExportFileBean>? {
        return if (getImportFileList() == null) {
            null
        } else {
            val importFileList = getImportFileList()
            importFileList!!.remove(file)
            kv_map.encode("importFileListData", Gson().toJson(importFileList))
            getImportFileList()
        }
    }

    /**
     * Removes the first equal entry, writes the list back and returns a new read of it.
     */
    fun deleteExportFileList(file : ImportExportFileBean): ArrayList<ImportExportFileBean>? {
        return if (getExportFileList() == null) {
            ArrayList()
        } else {
            val exportFileList = getExportFileList()
            exportFileList!!.remove(file)
            kv_map.encode("exportFileListData", Gson().toJson(exportFileList))
            getExportFileList()
        }
    }

    /**
     * A null bean is written as the JSON text null, which getTrackRecordData reads back as null.
     */
    fun setTrackRecordData(trackRecordBean : TrackRecordBean?){
        kv_user.encode("trackRecordData", Gson().toJson(trackRecordBean))
    }

    fun getTrackRecordData(): TrackRecordBean? {
        // No default is given, so a missing key yields null, which Gson also turns into null.
        val data = kv_user.decodeString("trackRecordData")
        return if (data == "") null else  Gson().fromJson(data, TrackRecordBean::class.java)
    }

    fun setMinTrackRecordDistance(distance : Int){
        kv_map.encode("minTrackRecordDistance", distance)
    }

    /**
     * Falls back to Global.minRecordDistance until a distance has been stored.
     */
    fun getMinTrackRecordDistance(): Int {
        return kv_map.decodeInt("minTrackRecordDistance", Global.minRecordDistance)
    }

    fun setTrackRecordInRoom(isRecord : Boolean){
        kv_map.encode("isTrackRecordInRoom", isRecord)
    }

    /**
     * Both track record flags read true until they are set.
     */
    fun getTrackRecordInRoom(): Boolean {
        return kv_map.decodeBool("isTrackRecordInRoom", true)
    }

    fun setTrackRecordMapCenter(isCenter : Boolean){
        kv_map.encode("isTrackRecordMapCenter", isCenter)
    }

    fun getTrackRecordMapCenter(): Boolean {
        return kv_map.decodeBool("isTrackRecordMapCenter", true)
    }

    fun setTrackRecordLineColor(color : Int){
        kv_map.encode("trackRecordLineColor", color)
    }

    fun getTrackRecordLineColor(): Int {
        // Track line colour and width fall back to their Global defaults.
        return kv_map.decodeInt("trackRecordLineColor", Global.defaultTrackRoadLineColor)
    }

    fun setTrackRecordLineWidth(width : Int){
        kv_map.encode("trackRecordLineWidth", width)
    }

    fun getTrackRecordLineWidth(): Int{
        return kv_map.decodeInt("trackRecordLineWidth", Global.defaultTrackRoadLineWidth)
    }

    fun setDrawRoadColor(color : Int){
        kv_map.encode("drawRoadColor", color)
    }

    fun getDrawRoadColor(): Int {
        // The road colours below fall back to fixed hex strings, which Color.parseColor parses
        // again on every read that has no stored value.
        return kv_map.decodeInt("drawRoadColor", Color.parseColor("#f57e07"))
    }

    fun setDrawRoadCarColor(color : Int){
        kv_map.encode("drawRoadCarColor", color)
    }

    fun getDrawRoadCarColor(): Int {
        return kv_map.decodeInt("drawRoadCarColor", Color.parseColor("#0e62d3"))
    }

    fun setDrawRoadBikeColor(color : Int){
        kv_map.encode("drawRoadBikeColor", color)
    }

    fun getDrawRoadBikeColor(): Int {
        return kv_map.decodeInt("drawRoadBikeColor", Color.parseColor("#1afa29"))
    }

    fun setDrawRoadFootColor(color : Int){
        kv_map.encode("drawRoadFootColor", color)
    }

    fun getDrawRoadFootColor(): Int {
        return kv_map.decodeInt("drawRoadFootColor", Color.parseColor("#1296db"))
    }

    fun setPushStatus(isEnable : Boolean){
        kv_map.encode("pushStatus", isEnable)
    }

    /**
     * Push and update-tip flags read true until they are set.
     */
    fun getPushStatus(): Boolean {
        return kv_map.decodeBool("pushStatus", true)
    }

    fun setUpdateAppTips(isEnable : Boolean){
        kv_map.encode("updateAppTips", isEnable)
    }

    fun getUpdateAppTips(): Boolean {
        return kv_map.decodeBool("updateAppTips", true)
    }

    /**
     * Reads 1 until set, while getCurrentStreet reads 0.
     */
    fun getCurrentInsideStreet(): Int {
        return kv_map.decodeInt("insideStreetId", 1)
    }

    fun setCurrentInsideStreet(id: Int){
        kv_map.encode("insideStreetId", id)
    }

    fun getCurrentStreet(): Int {
        return kv_map.decodeInt("streetId", 0)
    }

    fun setCurrentStreet(id: Int){
        kv_map.encode("streetId", id)
    }

    /**
     * Returns a new empty list when nothing is stored, otherwise the parsed list.
     */
    fun getImgGeography(): ArrayList<GeographyImgBean> {
        val json = kv_map.decodeString("geographyImg", "")
        return if (json == "") ArrayList() else {
            Gson().fromJson(json, object : TypeToken<List<GeographyImgBean>>(){}.type)
        }
    }

    /**
     * Appends without checking for an existing id. It also sets the last-id counter to this item's
     * id plus one, so adding id 5 leaves the counter at 6 even if a higher id is already stored.
     * The counter is written before the list.
     */
    fun setImgGeography(geographyImg: GeographyImgBean){
        val list = getImgGeography()
        list.add(geographyImg)
        setImgGeographyLastId(geographyImg.id + 1)
        kv_map.encode("geographyImg", Gson().toJson(list))
    }

    /**
     * Copies only is_show and name onto the first stored item with the same id. The list is
     * written only when a match is found, so an unknown id changes nothing.
     */
    fun setImgGeographyById(geographyImg: GeographyImgBean){
        val list = getImgGeography()
        for (item in list) {
            if (item.id == geographyImg.id){
                item.is_show = geographyImg.is_show
                item.name = geographyImg.name
                kv_map.encode("geographyImg", Gson().toJson(list))
                break
            }
        }
    }

    /**
     * Returns straight after removing and writing, because going on with forEach after changing
     * the list would throw ConcurrentModificationException. Only the first item with the id is
     * removed.
     */
    fun deleteImgGeographyById(geographyImg: GeographyImgBean){
        val list = getImgGeography()
        list.forEach {
            if (it.id == geographyImg.id){
                list.remove(it)
                kv_map.encode("geographyImg", Gson().toJson(list))
                return
            }
        }
    }

    /**
     * Replaces the whole stored list and leaves the last-id counter as it was.
     */
    fun setAllImgGeography(geographyImg:ArrayList<GeographyImgBean>){
        kv_map.encode("geographyImg", Gson().toJson(geographyImg))
    }

    /**
     * Reads 1 until setImgGeography or setImgGeographyLastId has written it.
     */
    fun getImgGeographyLastId(): Int {
        return kv_map.decodeInt("imgGeographyLastId", 1)
    }

    fun setImgGeographyLastId(id: Int){
        kv_map.encode("imgGeographyLastId", id)
    }

    fun setDrawPoint(key: Boolean){
        kv_map.encode("DrawPointSet", key)
    }

    /**
     * Both grid and point flags read false until set.
     */
    fun getDrawPoint(): Boolean{
        return kv_map.decodeBool("DrawPointSet", false)
    }

    fun setShowLatLngGrid(key: Boolean){
        kv_map.encode("ShowLatLngGrid", key)
    }

    fun getShowLatLngGrid(): Boolean{
        return kv_map.decodeBool("ShowLatLngGrid", false)
    }

    // Property forms of the getter/setter pairs above: callers use both. Each reads and writes
    // through its pair, so the keys stay those of the functions; JVM names avoid the clash with them.
    val token: String
        @JvmName("tokenProperty") get() = getToken()
    var user: UserInfoBean?
        @JvmName("userProperty") get() = getUser()
        @JvmName("userProperty") set(value) = setUser(value)
    /**
     * Assigning null keeps the earlier base map, because setCurrentBaseMap skips null.
     */
    var currentBaseMap: MapBean?
        @JvmName("currentBaseMapProperty") get() = getCurrentBaseMap()
        @JvmName("currentBaseMapProperty") set(value) = setCurrentBaseMap(value)
    /**
     * Assigning null clears the road map, as described at setCurrentRoadMap.
     */
    var currentRoadMap: MapBean?
        @JvmName("currentRoadMapProperty") get() = getCurrentRoadMap()
        @JvmName("currentRoadMapProperty") set(value) = setCurrentRoadMap(value)
    var JWDToDFM: Boolean
        @JvmName("JWDToDFMProperty") get() = getJWDToDFM()
        @JvmName("JWDToDFMProperty") set(value) = setJWDToDFM(value)
    var announcementHasReadId: Int
        @JvmName("announcementHasReadIdProperty") get() = getAnnouncementHasReadId()
        @JvmName("announcementHasReadIdProperty") set(value) = setAnnouncementHasReadId(value)
    val areaList: AreaListResponse?
        @JvmName("areaListProperty") get() = getAreaList()
    val currentDefaultHistoryMap: HistoryMapBean?
        @JvmName("currentDefaultHistoryMapProperty") get() = getCurrentDefaultHistoryMap()
    var currentInsideStreet: Int
        @JvmName("currentInsideStreetProperty") get() = getCurrentInsideStreet()
        @JvmName("currentInsideStreetProperty") set(value) = setCurrentInsideStreet(value)
    var currentStreet: Int
        @JvmName("currentStreetProperty") get() = getCurrentStreet()
        @JvmName("currentStreetProperty") set(value) = setCurrentStreet(value)
    var customerQQ: String
        @JvmName("customerQQProperty") get() = getCustomerQQ()
        @JvmName("customerQQProperty") set(value) = setCustomerQQ(value)
    var customerWX: String
        @JvmName("customerWXProperty") get() = getCustomerWX()
        @JvmName("customerWXProperty") set(value) = setCustomerWX(value)
    var defaultLuopanImg: String
        @JvmName("defaultLuopanImgProperty") get() = getDefaultLuopanImg()
        @JvmName("defaultLuopanImgProperty") set(value) = setDefaultLuopanImg(value)
    var drawAccuracy: Boolean
        @JvmName("drawAccuracyProperty") get() = getDrawAccuracy()
        @JvmName("drawAccuracyProperty") set(value) = setDrawAccuracy(value)
    var drawPoint: Boolean
        @JvmName("drawPointProperty") get() = getDrawPoint()
        @JvmName("drawPointProperty") set(value) = setDrawPoint(value)
    var drawRoadBikeColor: Int
        @JvmName("drawRoadBikeColorProperty") get() = getDrawRoadBikeColor()
        @JvmName("drawRoadBikeColorProperty") set(value) = setDrawRoadBikeColor(value)
    var drawRoadCarColor: Int
        @JvmName("drawRoadCarColorProperty") get() = getDrawRoadCarColor()
        @JvmName("drawRoadCarColorProperty") set(value) = setDrawRoadCarColor(value)
    var drawRoadColor: Int
        @JvmName("drawRoadColorProperty") get() = getDrawRoadColor()
        @JvmName("drawRoadColorProperty") set(value) = setDrawRoadColor(value)
    var drawRoadFootColor: Int
        @JvmName("drawRoadFootColorProperty") get() = getDrawRoadFootColor()
        @JvmName("drawRoadFootColorProperty") set(value) = setDrawRoadFootColor(value)
    var drawRoadLineWidth: Int
        @JvmName("drawRoadLineWidthProperty") get() = getDrawRoadLineWidth()
        @JvmName("drawRoadLineWidthProperty") set(value) = setDrawRoadLineWidth(value)
    val drawRoadLineWidthDpi: Int
        @JvmName("drawRoadLineWidthDpiProperty") get() = getDrawRoadLineWidthDpi()
    var drawRoadTitleColor: Int
        @JvmName("drawRoadTitleColorProperty") get() = getDrawRoadTitleColor()
        @JvmName("drawRoadTitleColorProperty") set(value) = setDrawRoadTitleColor(value)
    var drawRoadTitleSize: Int
        @JvmName("drawRoadTitleSizeProperty") get() = getDrawRoadTitleSize()
        @JvmName("drawRoadTitleSizeProperty") set(value) = setDrawRoadTitleSize(value)
    var exploreOverly: ExploreOverlyResponse?
        @JvmName("exploreOverlyProperty") get() = getExploreOverly()
        /**
         * The !! means assigning null to this property throws, since setExploreOverly takes a
         * non-null value.
         */
        @JvmName("exploreOverlyProperty") set(value) = setExploreOverly(value!!)
    var fillColor: Int
        @JvmName("fillColorProperty") get() = getFillColor()
        @JvmName("fillColorProperty") set(value) = setFillColor(value)
    var fillColorOpacity: Double
        @JvmName("fillColorOpacityProperty") get() = getFillColorOpacity()
        @JvmName("fillColorOpacityProperty") set(value) = setFillColorOpacity(value)
    var followDirection: Boolean
        @JvmName("followDirectionProperty") get() = getFollowDirection()
        @JvmName("followDirectionProperty") set(value) = setFollowDirection(value)
    var followLocation: Boolean
        @JvmName("followLocationProperty") get() = getFollowLocation()
        @JvmName("followLocationProperty") set(value) = setFollowLocation(value)
    var hideAllCollectionTitle: Boolean
        @JvmName("hideAllCollectionTitleProperty") get() = getHideAllCollectionTitle()
        @JvmName("hideAllCollectionTitleProperty") set(value) = setHideAllCollectionTitle(value)
    val isKeepScreenOn: Boolean
        @JvmName("isKeepScreenOnProperty") get() = getIsKeepScreenOn()
    val isOffline: Boolean
        @JvmName("isOfflineProperty") get() = getIsOffline()
    var lineColor: Int
        @JvmName("lineColorProperty") get() = getLineColor()
        @JvmName("lineColorProperty") set(value) = setLineColor(value)
    /**
     * Reading gives the value after Utils.dip2px, but writing stores the raw number, so assigning
     * the value just read does not always store the same number.
     */
    var lineWidth: Int
        @JvmName("lineWidthProperty") get() = getLineWidth()
        @JvmName("lineWidthProperty") set(value) = setLineWidth(value)
    val lineWidthDpi: Int
        @JvmName("lineWidthDpiProperty") get() = getLineWidthDpi()
    /**
     * Typed as nullable, but the getter returns an empty list rather than null when nothing is
     * stored.
     */
    var luopanData: ArrayList<LuopanBean>?
        @JvmName("luopanDataProperty") get() = getLuopanData()
        @JvmName("luopanDataProperty") set(value) = setLuopanData(value)
    var luopanMagOpen: Boolean
        @JvmName("luopanMagOpenProperty") get() = getLuopanMagOpen()
        @JvmName("luopanMagOpenProperty") set(value) = setLuopanMagOpen(value)
    /**
     * Read-only. The center can only be changed through setMapCenter, which takes latitude and
     * longitude separately.
     */
    val mapCenter: GeoPoint
        @JvmName("mapCenterProperty") get() = getMapCenter()
    var mapClickFullscreen: Boolean
        @JvmName("mapClickFullscreenProperty") get() = getMapClickFullscreen()
        @JvmName("mapClickFullscreenProperty") set(value) = setMapClickFullscreen(value)
    var mapColorFilter: Boolean
        @JvmName("mapColorFilterProperty") get() = getMapColorFilter()
        @JvmName("mapColorFilterProperty") set(value) = setMapColorFilter(value)
    var mapEnableRotate: Boolean
        @JvmName("mapEnableRotateProperty") get() = getMapEnableRotate()
        @JvmName("mapEnableRotateProperty") set(value) = setMapEnableRotate(value)
    var mapTileSize: Int
        @JvmName("mapTileSizeProperty") get() = getMapTileSize()
        @JvmName("mapTileSizeProperty") set(value) = setMapTileSize(value)
    var mapZoom: Double
        @JvmName("mapZoomProperty") get() = getMapZoom()
        @JvmName("mapZoomProperty") set(value) = setMapZoom(value)
    var openMapDefaultCenter: Boolean
        @JvmName("openMapDefaultCenterProperty") get() = getOpenMapDefaultCenter()
        @JvmName("openMapDefaultCenterProperty") set(value) = setOpenMapDefaultCenter(value)
    /**
     * Read-only. The selection changes only through setSelectOverlayMap and
     * removeSelectOverLayMap.
     */
    val selectedOverlayMap: ArrayList<OverlayMapBean>
        @JvmName("selectedOverlayMapProperty") get() = getSelectedOverlayMap()
    var show3dControl: Boolean
        @JvmName("show3dControlProperty") get() = getShow3dControl()
        @JvmName("show3dControlProperty") set(value) = setShow3dControl(value)
    var showCenterCross: Boolean
        @JvmName("showCenterCrossProperty") get() = getShowCenterCross()
        @JvmName("showCenterCrossProperty") set(value) = setShowCenterCross(value)
    var showIMNotice: Boolean
        @JvmName("showIMNoticeProperty") get() = getShowIMNotice()
        @JvmName("showIMNoticeProperty") set(value) = setShowIMNotice(value)
    var showRoad: Boolean
        @JvmName("showRoadProperty") get() = getShowRoad()
        @JvmName("showRoadProperty") set(value) = setShowRoad(value)
    var showZoomBtn: Boolean
        @JvmName("showZoomBtnProperty") get() = getShowZoomBtn()
        @JvmName("showZoomBtnProperty") set(value) = setShowZoomBtn(value)
    var titleColor: Int
        @JvmName("titleColorProperty") get() = getTitleColor()
        @JvmName("titleColorProperty") set(value) = setTitleColor(value)
    var titlePosition: Int
        @JvmName("titlePositionProperty") get() = getTitlePosition()
        @JvmName("titlePositionProperty") set(value) = setTitlePosition(value)
    var titleSize: Int
        @JvmName("titleSizeProperty") get() = getTitleSize()
        @JvmName("titleSizeProperty") set(value) = setTitleSize(value)
    var trackRecordLineColor: Int
        @JvmName("trackRecordLineColorProperty") get() = getTrackRecordLineColor()
        @JvmName("trackRecordLineColorProperty") set(value) = setTrackRecordLineColor(value)
    var trackRecordLineWidth: Int
        @JvmName("trackRecordLineWidthProperty") get() = getTrackRecordLineWidth()
        @JvmName("trackRecordLineWidthProperty") set(value) = setTrackRecordLineWidth(value)
    var updateAppTips: Boolean
        @JvmName("updateAppTipsProperty") get() = getUpdateAppTips()
        @JvmName("updateAppTipsProperty") set(value) = setUpdateAppTips(value)
    var zoomSpeed: Int
        @JvmName("zoomSpeedProperty") get() = getZoomSpeed()
        @JvmName("zoomSpeedProperty") set(value) = setZoomSpeed(value)

    //IM 签名与登录状态、横屏状态
    var imUserSign: IMSignResponse?
        get() = Gson().fromJson(kv_user.decodeString("imUserSign", ""), IMSignResponse::class.java)
        set(value) { kv_user.encode("imUserSign", if (value == null) "" else Gson().toJson(value)) }
    /**
     * Kept in the user store and reads false until set.
     */
    var imIsLogin: Boolean
        get() = kv_user.decodeBool("imIsLogin", false)
        set(value) { kv_user.encode("imIsLogin", value) }
    /**
     * Kept in the map store and reads false until set.
     */
    var isRotationScreen: Boolean
        get() = kv_map.decodeBool("isRotationScreen", false)
        set(value) { kv_map.encode("isRotationScreen", value) }
}
