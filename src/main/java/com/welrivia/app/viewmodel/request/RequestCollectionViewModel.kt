/*
 * Exposes collection and collection-file operations to the UI as LiveData results instead of
 * return values. Each public method starts one request through the library's request helper. Its
 * first lambda makes the call, the second wraps the returned value in a successful UpdateUiState,
 * and the third wraps the failure's errorMsg with a placeholder response. Screens observe the
 * matching field and must read isSuccess before trusting response. Apart from those fields the
 * methods keep no state, so they can be called in any order, and calls that write one field
 * overwrite each other's result.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.MarkerIconBean
import com.welrivia.app.data.model.bean.map.NetCollectionFileListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 * BaseViewModel is the receiver for the unqualified request calls below, which is why every method
 * can start one without passing a scope.
 */
class RequestCollectionViewModel:BaseViewModel() {
    /**
     * Declared var, so observers attach to whichever LiveData instance is current, and assigning a
     * new instance leaves earlier observers on the old one. Holds the file list fetched by the
     * method of the same name.
     */
    var getCollectionFileResult = MutableLiveData<UpdateUiState<NetCollectionFileListBean>>()
    var setCollectionVisibleResult = MutableLiveData<UpdateUiState<MapDataListBean>>()
    var setCollectionFileVisibleResult = MutableLiveData<UpdateUiState<Any>>()
    var updateCollectionFileResult = MutableLiveData<UpdateUiState<Any>>()
    var updateCollectionResult = MutableLiveData<UpdateUiState<Any>>()
    /**
     * Carries an Int on success, and failure posts 0, so a 0 response alone does not mean success.
     */
    var updateCollectionToNetResult = MutableLiveData<UpdateUiState<Int>>()
    var deleteCollectionResult = MutableLiveData<UpdateUiState<Any>>()
    var deleteCollectionFileResult = MutableLiveData<UpdateUiState<Any>>()
    var emptyCollectionFileResult = MutableLiveData<UpdateUiState<Any>>()
    /**
     * Written by both moveCollectionFile and moveCollection, so an observer cannot tell which call
     * produced a given result.
     */
    var moveCollectionFileResult = MutableLiveData<UpdateUiState<Any>>()
    var createCollectionFileResult = MutableLiveData<UpdateUiState<Any>>()
    var changeCollectionAndFileToNetResult = MutableLiveData<UpdateUiState<Any>>()
    /**
     * On failure this list holds one placeholder element rather than being empty, as do
     * searchCollectionResult, markerIcon and collectionFileResult. Code that iterates response
     * without checking isSuccess therefore sees one item.
     */
    var showCollectionResult = MutableLiveData<UpdateUiState<ArrayList<MapDataListBean>>>()
    var getCollectionFileSimpleResult = MutableLiveData<UpdateUiState<MapDataListBean>>()
    var markerIcon = MutableLiveData<UpdateUiState<ArrayList<MarkerIconBean>>>()
    var collectionResult = MutableLiveData<UpdateUiState<MapDataListBean>>()
    var collectionFileResult = MutableLiveData<UpdateUiState<ArrayList<MapDataFileListBean>>>()
    var deleteNetFileAndCollectionResult = MutableLiveData<UpdateUiState<Any>>()
    var moveNetFileAndCollectionResult = MutableLiveData<UpdateUiState<Any>>()
    var setSearchCollectionShowResult = MutableLiveData<UpdateUiState<Any>>()
    var searchCollectionResult = MutableLiveData<UpdateUiState<ArrayList<MapDataListBean>>>()
    var rewriteResult = MutableLiveData<UpdateUiState<Any>>()
    /**
     * Failure posts an empty string as the response.
     */
    var shortUrlResult = MutableLiveData<UpdateUiState<String>>()


    /**
     * Posts the returned string to shortUrlResult, and on success errMessage holds that same text
     * because it is the response's toString().
     */
    fun getshorturl(url: String){
        request({
            requestShortUrl(url)
        },{
            // Assigning value rather than calling postValue requires this callback to run on the
            // main thread, since LiveData rejects setValue from other threads.
            shortUrlResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            // errMessage is copied from the failure's errorMsg, and the response is only a
            // placeholder.
            shortUrlResult.value = UpdateUiState(isSuccess = false, response = "", errMessage = it.errorMsg)
        })
    }

    /**
     * coordinates defaults to an empty string, so rewriteCollection(5) sends id 5 with empty
     * coordinates to requestRewriteCollection.
     */
    fun rewriteCollection(id: Int,coordinates:String = ""){
        request({
            requestRewriteCollection(id,coordinates)
        },{
            rewriteResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            rewriteResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * filearr and outputitemarr are passed through unchanged and both default to empty. The result
     * lands in changeCollectionAndFileToNetResult.
     */
    fun changeToOnlineLists(file_id: Int,filearr:String = "",
                 outputitemarr :String = ""){
        request({
            requestChangeToOnlineLists(file_id,filearr,outputitemarr)
        },{
            changeCollectionAndFileToNetResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            changeCollectionAndFileToNetResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Reports to deleteNetFileAndCollectionResult, not to deleteCollectionResult or
     * deleteCollectionFileResult, so screens must observe that field for this call.
     */
    fun deleteCollectionFileLists(filearr:String = "",outputitemarr:String = ""){
        request({
            requestDeleteCollectionFileLists(filearr,outputitemarr)
        },{
            deleteNetFileAndCollectionResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            deleteNetFileAndCollectionResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Reports to moveNetFileAndCollectionResult, with id passed first and the two strings
     * unchanged after it.
     */
    fun updateCollectionFileSaveFiles(id:Int,filearr:String = "",outputitemarr:String = ""){
        request({
            requestUpdateCollectionFileSaveFiles(id,filearr,outputitemarr)
        },{
            moveNetFileAndCollectionResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            moveNetFileAndCollectionResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * outputitemarr has a default but comes before is_show, so omitting it needs a named argument,
     * as in setSearchCollectionShow(is_show = 1).
     */
    fun setSearchCollectionShow(outputitemarr:String = "",is_show: Int){
        request({
            requestSetSearchCollectionShow(outputitemarr,is_show)
        },{
            setSearchCollectionShowResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            setSearchCollectionShowResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Failure posts MapDataListBean(0) to getCollectionFileSimpleResult, so observers should use
     * isSuccess, not the bean, to tell the outcomes apart.
     */
    fun getCollectionFileById(id: Int){
        request({
            requestCollectionFileById(id)
        },{
            getCollectionFileSimpleResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            getCollectionFileSimpleResult.value = UpdateUiState(isSuccess = false, response = MapDataListBean(0), errMessage = it.errorMsg)
        })
    }

    /**
     * Shares its name with the property above, and Kotlin tells them apart by call syntax.
     * getCollectionFileResult(token) starts the request, while getCollectionFileResult.value reads
     * the field. fileId defaults to 0.
     */
    fun getCollectionFileResult(token: String, fileId: Int = 0){
        request({
            requestCollectionFileResult(token,fileId)
        },{
            getCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            getCollectionFileResult.value = UpdateUiState(isSuccess = false, response = NetCollectionFileListBean(), errMessage = it.errorMsg)
        })
    }

    /**
     * The result type is Any, so observers can rely only on isSuccess and errMessage.
     */
    fun emptyCollectionFile(fileId:Int){
        request({
            requestEmptyCollectionFile(fileId)
        },{
            emptyCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            emptyCollectionFileResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Takes only the file id and reports to deleteCollectionFileResult.
     */
    fun deleteCollectionFile(fileId: Int){
        request({
            requestDeleteCollectionFile(fileId)
        },{
            deleteCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            deleteCollectionFileResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Takes only the collection id and reports to deleteCollectionResult.
     */
    fun deleteCollection(collectionId: Int){
        request({
            requestDeleteCollection(collectionId)
        },{
            deleteCollectionResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            deleteCollectionResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * token, collectionId and is_show are forwarded as given. The returned bean goes to
     * setCollectionVisibleResult, or MapDataListBean(0) on failure.
     */
    fun setCollectionVisbile(token: String, collectionId: Int,is_show: Int){
        request({
            requestSetCollectionVisbile(token,collectionId,is_show)
        },{
            setCollectionVisibleResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            setCollectionVisibleResult.value = UpdateUiState(isSuccess = false, response = MapDataListBean(0), errMessage = it.errorMsg)
        })
    }
    /**
     * Passes no visibility flag, only token and collectionId, and reports to a separate Any-typed
     * field.
     */
    fun setCollectionFileVisbile(token: String, collectionId: Int){
        request({
            requestSetCollectionFileVisbile(token, collectionId)
        },{
            setCollectionFileVisibleResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            setCollectionFileVisibleResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Passes fileData to requestUpdateCollectionFile with no changes made here.
     */
    fun updateCollectionFile(fileData: MapDataListBean){
        request({
            requestUpdateCollectionFile(fileData)
        },{
            updateCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            updateCollectionFileResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Posts the Int returned by requestChangeCollectionTonet to updateCollectionToNetResult.
     */
    fun changeCollectionTonet(collection: MapDataListBean){
        request({
            requestChangeCollectionTonet(collection)
        },{
            updateCollectionToNetResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            updateCollectionToNetResult.value = UpdateUiState(isSuccess = false, response = 0, errMessage = it.errorMsg)
        })
    }

    /**
     * Sends the whole collection bean and reports only success or failure through
     * updateCollectionResult.
     */
    fun updateCollection(collection: MapDataListBean){
        request({
            requestUpdateCollection(collection)
        },{
            updateCollectionResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            updateCollectionResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Forwards id and parent_id in the same order they are received.
     */
    fun moveCollectionFile(id: Int,parent_id:Int){
        request({
            requestMoveCollectionFile(id,parent_id)
        },{
            moveCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            moveCollectionFileResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }
    /**
     * Shares moveCollectionFileResult with moveCollectionFile, so if both are issued close
     * together the field keeps only the later callback's value.
     */
    fun moveCollection(id: Int,fileId:Int){
        request({
            requestMoveCollection(id,fileId)
        },{
            moveCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            moveCollectionFileResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * The parameter order is (parent_id, name), but the request receives (name, parent_id).
     * parent_id defaults to 0, and because it comes first, callers write newCollectionFile(name =
     * "Trips") to use that default.
     */
    fun newCollectionFile(parent_id: Int = 0,name: String){
        request({
            requestNewCollectionFile(name,parent_id)
        },{
            createCollectionFileResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            createCollectionFileResult.value = UpdateUiState(isSuccess = false, response = Any(), errMessage = it.errorMsg)
        })
    }

    /**
     * Takes no arguments, and the returned list is posted to showCollectionResult.
     */
    fun getAllShowCollection(){
        request({
            requestAllShowCollection()
        },{
            showCollectionResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            showCollectionResult.value = UpdateUiState(isSuccess = false, response = arrayListOf(MapDataListBean(0)), errMessage = it.errorMsg)
        })
    }

    /**
     * title is sent as given, so an empty title is forwarded too.
     */
    fun searchCollection(title: String){
        request({
            requestSearchCollection(title)
        },{
            searchCollectionResult.value = UpdateUiState(isSuccess = true, response = it, errMessage = it.toString())
        },{
            searchCollectionResult.value = UpdateUiState(isSuccess = false, response = arrayListOf(MapDataListBean(0)), errMessage = it.errorMsg)
        })
    }

    // Distinct JVM name so it does not clash with the markerIcon property getter
    @JvmName("getMarkerIcon_2")
    fun getMarkerIcon(){
        // Unlike most methods here, success leaves errMessage at UpdateUiState's default instead
        // of the response text. getCollection and getAllCollectionFile do the same.
        request({
            requestMarkerIcon()
        },{
            markerIcon.value = UpdateUiState(isSuccess = true, response = it)
        },{
            markerIcon.value = UpdateUiState(isSuccess = false, response = arrayListOf(MarkerIconBean()), errMessage = it.errorMsg)
        })
    }

    /**
     * id is passed unchanged, and failure posts MapDataListBean(0) to collectionResult.
     */
    fun getCollection(id: Int){
        request({
            requestCollection(id)
        },{
            collectionResult.value = UpdateUiState(isSuccess = true, response = it)
        },{
            collectionResult.value = UpdateUiState(isSuccess = false, response = MapDataListBean(0), errMessage = it.errorMsg)
        })
    }

    /**
     * Failure posts a one-element list holding a default MapDataFileListBean.
     */
    fun getAllCollectionFile(){
        request({
            requestAllCollectionFile()
        },{
            collectionFileResult.value = UpdateUiState(isSuccess = true, response = it)
        },{
            collectionFileResult.value = UpdateUiState(isSuccess = false, response = arrayListOf(MapDataFileListBean()), errMessage = it.errorMsg)
        })
    }
}
