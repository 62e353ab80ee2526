/*
 * Exposes measurement, measurement-file, short-URL and elevation operations to the UI through one
 * MutableLiveData per operation, each holding an UpdateUiState. Each public method hands a suspend
 * block to the library request helper. On success the callback stores UpdateUiState(true, result,
 * ...); on failure it stores UpdateUiState(false, placeholder, errorMsg). Observers must check the
 * flag first, because failures carry placeholder data such as MapMeasureListBean(0), Any() or 0
 * rather than real results. No method reads another's LiveData, and moveMeasure and
 * moveMeasureFile both write to moveMeasureFileResult.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.data.model.bean.map.ElevationBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.NetMeasureFileListBean
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 * The result fields are declared var, so replacing one with a new MutableLiveData would leave
 * observers already attached to the old instance without further updates.
 */
class RequestMeasureViewModel : BaseViewModel() {
    /**
     * On failure this holds a default-constructed NetMeasureFileListBean, so its contents say
     * nothing unless the flag is true.
     */
    var getMeasureFileResult = MutableLiveData<UpdateUiState<NetMeasureFileListBean>>()
    var setMeasureVisibleResult = MutableLiveData<UpdateUiState<MapMeasureListBean>>()
    var setMeasureFileVisibleResult = MutableLiveData<UpdateUiState<Any?>>()
    var updateMeasureFileResult = MutableLiveData<UpdateUiState<Any?>>()
    /**
     * Failure posts 0 as data, so a 0 payload alone does not show whether the upload succeeded;
     * read the flag.
     */
    var changeLocateToNetMeasureResult = MutableLiveData<UpdateUiState<Int?>>()
    var updateMeasureResult = MutableLiveData<UpdateUiState<Int?>>()
    var deleteMeasureResult = MutableLiveData<UpdateUiState<Any?>>()
    var deleteMeasureFileResult = MutableLiveData<UpdateUiState<Any?>>()
    var emptyMeasureFileResult = MutableLiveData<UpdateUiState<Any?>>()
    /**
     * Shared by moveMeasureFile and moveMeasure, so an observer cannot tell which of the two calls
     * produced a given update.
     */
    var moveMeasureFileResult = MutableLiveData<UpdateUiState<Any?>>()
    var createMeasureFileResult = MutableLiveData<UpdateUiState<Any?>>()
    /**
     * On failure the list is not empty: it holds one MapMeasureListBean(0) placeholder, so a size
     * check alone would treat a failure as one result.
     */
    var showMeasureResult = MutableLiveData<UpdateUiState<ArrayList<MapMeasureListBean>>>()
    var getMeasureFileSimpleResult = MutableLiveData<UpdateUiState<MapMeasureListBean>>()
    var measureResult = MutableLiveData<UpdateUiState<MapMeasureListBean>>()
    var measureFileResult =  MutableLiveData<UpdateUiState<ArrayList<MapDataFileListBean>>>()
    var elevationResult =  MutableLiveData<UpdateUiState<ElevationBean>>()
    var changeMeasureAndFileToNetResult = MutableLiveData<UpdateUiState<Any?>>()
    var deleteNetFileAndMeasureResult = MutableLiveData<UpdateUiState<Any?>>()
    var moveNetFileAndMeasureResult = MutableLiveData<UpdateUiState<Any?>>()
    var rewriteMeasureResult = MutableLiveData<UpdateUiState<Any?>>()
    var shortUrlResult =  MutableLiveData<UpdateUiState<String>>()


    /**
     * The URL goes unchanged to requestShortUrl, and a failure posts an empty string as data.
     */
    fun getshorturl(url:String){
        request({ requestShortUrl(url) },{
            // Assigning value directly relies on request running this callback on the main thread,
            // since LiveData.setValue rejects other threads.
            shortUrlResult.value = UpdateUiState(true,it,it.toString())
        },{
            shortUrlResult.value = UpdateUiState(false,"",it.errorMsg)
        }
        )
    }

    /**
     * coordinates defaults to an empty string, which is forwarded as is to rewriteMeasureBlock.
     */
    fun rewriteMeasure(id:Int,coordinates:String=""){
        request({ rewriteMeasureBlock(id,coordinates) },{
            rewriteMeasureResult.value = UpdateUiState(true,it,it.toString())
        },{
            rewriteMeasureResult.value = UpdateUiState(false,Any(),it.errorMsg)
        }
        )
    }


    /**
     * 将指定图层从本地转移到在线
     * */
    fun changeToOnlineLists(file_id:Int,filearr:String="",outputitemarr:String=""){
        // filearr and outputitemarr are forwarded as plain strings, so any list encoding inside
        // them is up to the caller.
        request({ changeToOnlineListsBlock(file_id,filearr,outputitemarr) },{
            changeMeasureAndFileToNetResult.value = UpdateUiState(true,it,it.toString())
        },{
            changeMeasureAndFileToNetResult.value = UpdateUiState(false,Any(),it.errorMsg)
        }
        )
    }
    /**
     * 删除指定图和图层
     * */
    fun deleteMeasureFileLists(filearr:String="",outputitemarr:String=""){
        request({ deleteMeasureFileListsBlock(filearr,outputitemarr) },{
            deleteNetFileAndMeasureResult.value = UpdateUiState(true,it,it.toString())
        },{
            deleteNetFileAndMeasureResult.value = UpdateUiState(false,Any(),it.errorMsg)
        }
        )
    }
    /**
     * 将图层转移到图上
     * */
    fun updateMeasureFileSaveFiles(id:Int,filearr:String="",outputitemarr:String=""){
        request({ updateMeasureFileSaveFilesBlock(id,filearr,outputitemarr) },{
            moveNetFileAndMeasureResult.value = UpdateUiState(true,it,it.toString())
        },{
            moveNetFileAndMeasureResult.value = UpdateUiState(false,Any(),it.errorMsg)
        }
        )
    }


    /**
     * Posts to getMeasureFileSimpleResult rather than measureResult, so callers of this and
     * getMeausre must observe different fields.
     */
    fun getMeasureFileById(id:Int){
        request({ getMeasureFileByIdBlock(id) },{
            getMeasureFileSimpleResult.value = UpdateUiState(true,it,it.toString())
        },{
            getMeasureFileSimpleResult.value = UpdateUiState(false,
                MapMeasureListBean(0), it.errorMsg)
        })
    }

    /**
     * The function shares its name with the getMeasureFileResult property, which Kotlin allows
     * because one is a property and the other a function. fileId defaults to 0 when omitted.
     */
    fun getMeasureFileResult(token:String,fileId:Int=0) {
        request({ getMeasureFileResultBlock(token,fileId) },{
            getMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            getMeasureFileResult.value = UpdateUiState(false,
                NetMeasureFileListBean(), it.errorMsg)
        })
    }


    fun deleteMeasureFile(fileId: Int) {
        request({ deleteMeasureFileBlock(fileId) },{
            deleteMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            deleteMeasureFileResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    fun emptyMeasureFile(fileId: Int) {
        request({ emptyMeasureFileBlock(fileId) },{
            emptyMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            emptyMeasureFileResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    fun elevation(latlng:String){
        request({ elevationBlock(latlng) },{
            elevationResult.value = UpdateUiState(true, it,it.toString())},{
            elevationResult.value = UpdateUiState(false,
                ElevationBean(), it.errorMsg)
        })
    }

    fun deleteMeasure(id: Int) {
        request({ deleteMeasureBlock(id) },{
            deleteMeasureResult.value = UpdateUiState(true, it,it.toString())},{
            deleteMeasureResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    /**
     * is_show is passed through without checks, and success delivers the MapMeasureListBean
     * returned by the block.
     */
    fun setMeasureVisbile(token: String,id: Int,is_show: Int) {
        request({ setMeasureVisbileBlock(token,id,is_show) },{
            setMeasureVisibleResult.value = UpdateUiState(true, it,it.toString())},{
            setMeasureVisibleResult.value = UpdateUiState(false,
                MapMeasureListBean(0), it.errorMsg)
        })
    }

    /**
     * 显示或者隐藏一个网络图层
     * */
    fun setMeasureFileVisbile(token:String,id : Int, is_show :Int){
        request({ setMeasureFileVisbileBlock(token, id, is_show) },{
            setMeasureFileVisibleResult.value = UpdateUiState(true, it,it.toString())},{
            setMeasureFileVisibleResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    /**
     * 更新一个测量图层
     * */
    fun updateMeasureFile(fileData: MapMeasureListBean){
        request({ updateMeasureFileBlock(fileData) },{
            updateMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            updateMeasureFileResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    /**
     * 上传一个新的测量图形
     * */
    fun changeLocateToNet(data: String){
        // Gson builds a fresh MapMeasureListBean from the JSON text. Whatever id it held, for
        // example 12, is replaced with 0 before changeLocateToNetBlock receives the object.
        val measure = Gson().fromJson(data,MapMeasureListBean::class.java)
        measure.id = 0
        request({ changeLocateToNetBlock(measure) },{
            changeLocateToNetMeasureResult.value = UpdateUiState(true,it, it.toString())},{
            changeLocateToNetMeasureResult.value = UpdateUiState(false,0, it.errorMsg)
        })
    }
    /**
     * 完成测量的修改
     * */
    fun updateMeasure(data: String) {
        // Unlike changeLocateToNet, the raw JSON string is handed to the block unparsed and its id
        // is left untouched.
        request({ updateMeasureBlock(data) },{
            updateMeasureResult.value = UpdateUiState(true,it, it.toString())},{
            updateMeasureResult.value = UpdateUiState(false,
                0, it.errorMsg)
        })
    }


    /**
     * 移动一个测量文件
     * */
    fun moveMeasureFile(id: Int, parent_id: Int){
        // Success and failure land in moveMeasureFileResult, the same field moveMeasure uses.
        request({ moveMeasureFileBlock(id,parent_id) },{
            moveMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            moveMeasureFileResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    /**
     * 移动测量图形到测量图层中
     * */
    fun moveMeasure(id: Int, fileId: Int) {
        // Reuses moveMeasureFileResult, so a pending moveMeasureFile and a moveMeasure can
        // overwrite each other's result before an observer reads it.
        request({ moveMeasureBlock(id,fileId) },{
            moveMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            moveMeasureFileResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }

    /**
     * 新建一个测量文件
     * */
    fun newMeasureFile(parent_id: Int=0, name: String){
        // The block takes name first and parent_id second, the reverse of this method's order.
        // Because parent_id defaults to 0 but comes first, omitting it requires passing name as a
        // named argument, as in newMeasureFile(name = "x").
        request({ newMeasureFileBlock(name,parent_id) },{
            createMeasureFileResult.value = UpdateUiState(true, it,it.toString())},{
            createMeasureFileResult.value = UpdateUiState(false,
                Any(), it.errorMsg)
        })
    }


    /**
     * 获取所有激活的测量标注数据
     * */
    fun getAllShowMeasure(){
        request({ getAllShowMeasureBlock() },{
            showMeasureResult.value = UpdateUiState(true,it,it.toString())
        },{
            // The failure payload is a one-element list holding MapMeasureListBean(0), not an
            // empty list.
            showMeasureResult.value = UpdateUiState(false,arrayListOf(
                MapMeasureListBean(0)), it.errorMsg)
        })
    }

    fun getMeausre(id: Int){
        request({ getMeausreBlock(id) },{
            // Unlike most methods here, success uses the two-argument UpdateUiState, so no
            // it.toString() message is passed along.
            val result = UpdateUiState(true,it)
            measureResult.value = result
        },{
            measureResult.value = UpdateUiState(false,
                MapMeasureListBean(0), it.errorMsg)
        })
    }

    /**
     * 获取所有测量文件夹或者视图图形
     * */
    fun getAllMeasureFile(){
        request({ getAllMeasureFileBlock() },{
            // Success again uses the two-argument UpdateUiState, so no string form of the list is
            // attached.
            measureFileResult.value = UpdateUiState(true, it)},{
            // Failure delivers a list with one default MapDataFileListBean, so observers must rely
            // on the flag rather than on emptiness.
            measureFileResult.value = UpdateUiState(false,
                arrayListOf(MapDataFileListBean()), it.errorMsg)
        })
    }

}
