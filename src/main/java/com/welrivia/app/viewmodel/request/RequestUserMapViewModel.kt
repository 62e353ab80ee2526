/*
 * Sends map-space requests through gisMapSpaceService and publishes each outcome to a LiveData
 * field that the UI observes. Every public method follows one path. request runs the service call,
 * then the second lambda wraps the returned data in UpdateUiState with true, or the third wraps a
 * placeholder with false. The result is then assigned to that operation's own field. User maps,
 * history maps and street maps each have fetch, delete, add and edit methods; history and street
 * maps also have set-default. Methods keep no state besides these fields, so they can be called in
 * any order.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.data.model.bean.map.UserMapBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.gisMapSpaceService
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 * Each field holds only the latest outcome of its operation. If a call is repeated before the
 * first finishes, whichever response arrives last is what observers keep. Because LiveData replays
 * its current value, an observer registered later still receives the previous result.
 */
class RequestUserMapViewModel : BaseViewModel(){

    /**
     * On failure this carries a default-constructed UserMapBean rather than null. Observers must
     * read the success flag, not test the data, to tell a failed fetch from a real one.
     */
    var singleUserMapData = MutableLiveData<UpdateUiState<UserMapBean>>()
    /**
     * Write operations publish UpdateUiState<Any>. On success the data is whatever the service
     * returned; on failure it is a bare Any(). The flag is the only reliable signal here.
     */
    var deleteUserMapResult = MutableLiveData<UpdateUiState<Any>>()
    var addUserMapResult = MutableLiveData<UpdateUiState<Any>>()
    var addShareMapResult = MutableLiveData<UpdateUiState<Any>>()
    var editUserMapResult = MutableLiveData<UpdateUiState<Any>>()

    /**
     * As with singleUserMapData, a failure publishes an empty HistoryMapBean with a false flag.
     */
    var singleHistoryMapData = MutableLiveData<UpdateUiState<HistoryMapBean>>()
    /**
     * A failure publishes an empty StreetMapBean with a false flag.
     */
    var singleStreetMapData = MutableLiveData<UpdateUiState<StreetMapBean>>()
    /**
     * Delete, add, edit and set-default for history and street maps each have their own field, so
     * a screen observing one operation is not triggered by another.
     */
    var deleteHistoryMapResult = MutableLiveData<UpdateUiState<Any>>()
    var addHistoryMapResult = MutableLiveData<UpdateUiState<Any>>()
    var editHistoryMapResult = MutableLiveData<UpdateUiState<Any>>()
    var setDefaultHistoryMapResult = MutableLiveData<UpdateUiState<Any>>()
    var setDefaultStreetMapResult = MutableLiveData<UpdateUiState<Any>>()
    var deleteStreetMapResult = MutableLiveData<UpdateUiState<Any>>()
    var addStreetMapResult = MutableLiveData<UpdateUiState<Any>>()
    var editStreetMapResult = MutableLiveData<UpdateUiState<Any>>()
    /**
     * Fetches one user map by id; the result lands in singleUserMapData.
     */
    fun getUserMapById(mapId: String) {
        // The first lambda is the service call, and the second receives its result as it. The
        // third runs on failure and does not use the error it gets, so the failure reason is not
        // passed on to observers.
        request({ gisMapSpaceService.getUserMapById(mapId) },
            {
                var singleUserMap = UpdateUiState(
                    true,
                    it
                )
                // Assigning value rather than calling postValue means this callback must run on
                // the main thread; LiveData throws otherwise.
                singleUserMapData.value = singleUserMap
            },
            {
                var singleUserMap = UpdateUiState(
                    false,
                    UserMapBean()
                )
                singleUserMapData.value =
                    singleUserMap
            }
        )
    }
    /**
     * Reports only success or failure through deleteUserMapResult; singleUserMapData is left as it
     * was.
     */
    fun deleteUserMap(mapId: String){
        request({ gisMapSpaceService.deleteUserMap(mapId) },
            {
                var deleteUserMapResultData = UpdateUiState(
                    true,
                    it
                )
                deleteUserMapResult.value = deleteUserMapResultData
            },
            {
                var deleteUserMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                deleteUserMapResult.value =
                    deleteUserMapResultData
            }
        )
    }
    /**
     * Passes the single map string to addShareMap unchanged; the outcome goes to
     * addShareMapResult.
     */
    fun addShareMap(map: String){
        request({ gisMapSpaceService.addShareMap(map) },
            {
                var addShareMapResultData = UpdateUiState(
                    true,
                    it
                )
                addShareMapResult.value = addShareMapResultData
            },
            {
                var addShareMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                addShareMapResult.value =
                    addShareMapResultData
            }
        )
    }
    /**
     * All thirteen values, including zoom levels and flags, are forwarded as strings with no
     * validation or conversion.
     */
    fun addUserMap(    name: String ,
                       urlTemplate: String,
                       subdomains: String,
                       urlTemplate_road: String,
                       subdomains_road: String,
                       projection: String,
                       crs: String,
                       maxzoom: String,
                       minzoom: String,
                       is_editor: String,
                       type: String,
                       from_id: String,
                       is_search: String){
        // Arguments are positional, so this order (is_editor, type, from_id, is_search) must match
        // the service method exactly. Swapping two String arguments would still compile.
        request({ gisMapSpaceService.addUserMap(name, urlTemplate,subdomains,urlTemplate_road,subdomains_road,projection,crs,maxzoom,minzoom,is_editor,type,from_id,is_search) },
            {
                var addUserMapResultData = UpdateUiState(
                    true,
                    it
                )
                addUserMapResult.value = addUserMapResultData
            },
            {
                var addUserMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                addUserMapResult.value =
                    addUserMapResultData
            }
        )
    }

    /**
     * Takes the same values as addUserMap plus id and minus from_id, and the parameter order puts
     * type before is_editor.
     */
    fun editUserMap(
        id: String ,
        name: String ,
        urlTemplate: String,
        subdomains: String,
        urlTemplate_road: String,
        subdomains_road: String,
        projection: String,
        crs: String,
        maxzoom: String,
        minzoom: String,
        type: String,
        is_editor: String,
        is_search: String){
        // Forwarded with type before is_editor, the reverse of addUserMap, so call sites and the
        // service signature must agree on this order.
        request({ gisMapSpaceService.editUserMap(id,name, urlTemplate,subdomains,urlTemplate_road,subdomains_road,projection,crs,maxzoom,minzoom,type,is_editor,is_search) },
            {
                var editUserMapResultData = UpdateUiState(
                    true,
                    it
                )
                editUserMapResult.value = editUserMapResultData
            },
            {
                var editUserMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                editUserMapResult.value =
                    editUserMapResultData
            }
        )
    }

    //历史地图
    fun getHistoryMapById(mapId: String) {
        // Same flow as getUserMapById, publishing to singleHistoryMapData.
        request({ gisMapSpaceService.getHistoryMapById(mapId) },
            {
                var singleHistoryMap = UpdateUiState(
                    true,
                    it
                )
                singleHistoryMapData.value = singleHistoryMap
            },
            {
                var singleHistoryMap = UpdateUiState(
                    false,
                    HistoryMapBean()
                )
                singleHistoryMapData.value =
                    singleHistoryMap
            }
        )
    }
    //街景地图
    fun getStreetMapById(mapId: String) {
        // Street-map counterpart of getHistoryMapById; a failure publishes an empty StreetMapBean.
        request({ gisMapSpaceService.getStreetMapById(mapId) },
            {
                var singleStreetMap = UpdateUiState(
                    true,
                    it
                )
                singleStreetMapData.value = singleStreetMap
            },
            {
                var singleStreetMap = UpdateUiState(
                    false,
                    StreetMapBean()
                )
                singleStreetMapData.value = singleStreetMap
            }
        )
    }


    /**
     * The result goes to deleteHistoryMapResult; the failure branch publishes Any() with false.
     */
    fun deleteHistoryMap(mapId: String){
        request({ gisMapSpaceService.deleteHistoryMap(mapId) },
            {
                var deleteHistoryMapResultData = UpdateUiState(
                    true,
                    it
                )
                deleteHistoryMapResult.value = deleteHistoryMapResultData
            },
            {
                var deleteHistoryMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                deleteHistoryMapResult.value =
                    deleteHistoryMapResultData
            }
        )
    }
    /**
     * Mirrors deleteHistoryMap for street maps, publishing to deleteStreetMapResult.
     */
    fun deleteStreetMap(mapId: String){
        request({ gisMapSpaceService.deleteStreetMap(mapId) },
            {
                var deleteStreetMapResultData = UpdateUiState(
                    true,
                    it
                )
                deleteStreetMapResult.value = deleteStreetMapResultData
            },
            {
                var deleteStreetMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                deleteStreetMapResult.value =
                    deleteStreetMapResultData
            }
        )
    }


    /**
     * History maps take a servers string instead of urlTemplate and subdomains, have no zoom
     * range, and pass every value as a String.
     */
    fun addHistoryMap(    name: String ,
                          servers: String,
                          urlTemplate_road: String,
                          subdomains_road: String,
                          projection: String,
                          crs: String,
                          is_editor: String,
                          from_id: String,
                          is_search: String){
        // Nine positional String arguments, forwarded in declaration order.
        request({ gisMapSpaceService.addHistoryMap(name, servers,urlTemplate_road,subdomains_road,projection,crs,is_editor,from_id,is_search) },
            {
                var addHistoryMapResultData = UpdateUiState(
                    true,
                    it
                )
                addHistoryMapResult.value = addHistoryMapResultData
            },
            {
                var addHistoryMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                addHistoryMapResult.value =
                    addHistoryMapResultData
            }
        )
    }
    /**
     * Unlike addHistoryMap, is_editor, from_id and is_search are Int and there is no crs, so
     * callers must convert before calling.
     */
    fun addStreetMap(    name: String ,
                          servers: String,
                          urlTemplate_road: String,
                          subdomains_road: String,
                          projection: String,
                          is_editor: Int,
                          from_id: Int,
                          is_search: Int){
        // Forwarded in declaration order; the outcome goes to addStreetMapResult.
        request({ gisMapSpaceService.addStreetMap(name, servers,urlTemplate_road,subdomains_road,projection,is_editor,from_id,is_search) },
            {
                var addStreetMapResultData = UpdateUiState(
                    true,
                    it
                )
                addStreetMapResult.value = addStreetMapResultData
            },
            {
                var addStreetMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                addStreetMapResult.value =
                    addStreetMapResultData
            }
        )
    }
    /**
     * Takes the values of addHistoryMap plus id and minus from_id, all as strings.
     */
    fun editHistoryMap(
        id: String ,
        name: String ,
        servers: String,
        urlTemplate_road: String,
        subdomains_road: String,
        projection: String,
        crs: String,
        is_editor: String,
        is_search: String){
        // Forwarded positionally; the result lands in editHistoryMapResult.
        request({ gisMapSpaceService.editHistoryMap(id,name, servers,urlTemplate_road,subdomains_road,projection,crs,is_editor,is_search) },
            {
                var editHistoryMapResultData = UpdateUiState(
                    true,
                    it
                )
                editHistoryMapResult.value = editHistoryMapResultData
            },
            {
                var editHistoryMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                editHistoryMapResult.value =
                    editHistoryMapResultData
            }
        )
    }
    /**
     * Takes Int flags like addStreetMap and omits crs.
     */
    fun editStreetMap(
        id: String ,
        name: String ,
        servers: String,
        urlTemplate_road: String,
        subdomains_road: String,
        projection: String,
        is_editor: Int,
        is_search: Int){
        // Only editStreetMapResult is updated, not singleStreetMapData, so a screen showing the
        // map must fetch it again to see the change.
        request({ gisMapSpaceService.editStreetMap(id,name, servers,urlTemplate_road,subdomains_road,projection,is_editor,is_search) },
            {
                var editStreetMapResultData = UpdateUiState(
                    true,
                    it
                )
                editStreetMapResult.value = editStreetMapResultData
            },
            {
                var editStreetMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                editStreetMapResult.value =
                    editStreetMapResultData
            }
        )
    }
    /**
     * Calls the service's setDefaultHistoryMap for this id. The view model keeps no record of
     * which map is default, so the caller learns the outcome only from the flag in
     * setDefaultHistoryMapResult.
     */
    fun setDefaultHistoryMap(id: String){
        request({ gisMapSpaceService.setDefaultHistoryMap(id) },
            {
                var setDefaultHistoryMapResultData = UpdateUiState(
                    true,
                    it
                )
                setDefaultHistoryMapResult.value = setDefaultHistoryMapResultData
            },
            {
                var setDefaultHistoryMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                setDefaultHistoryMapResult.value =
                    setDefaultHistoryMapResultData
            }
        )
    }
    /**
     * Street-map counterpart of setDefaultHistoryMap, publishing to setDefaultStreetMapResult.
     */
    fun setDefaultStreetMap(id: String){
        request({ gisMapSpaceService.setDefaultStreetMap(id) },
            {
                var setDefaultStreetMapResultData = UpdateUiState(
                    true,
                    it
                )
                setDefaultStreetMapResult.value = setDefaultStreetMapResultData
            },
            {
                // As in every write method, a failure publishes a placeholder Any() with false, so
                // observers branch on the flag alone.
                var setDefaultStreetMapResultData = UpdateUiState(
                    false,
                    Any()
                )
                setDefaultStreetMapResult.value =
                    setDefaultStreetMapResultData
            }
        )
    }

}
