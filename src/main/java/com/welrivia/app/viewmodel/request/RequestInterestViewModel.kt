/*
 * Exposes point-of-interest and folder operations, both local and network-backed, as one-shot
 * requests whose outcomes are posted to LiveData fields. Each public method passes an Api call to
 * the library's request helper. Its success lambda or failure lambda then writes an UpdateUiState,
 * holding isSuccess, a payload and a message, into that method's own field. Screens observe those
 * fields and must check isSuccess first, because failures still carry a placeholder payload. No
 * method returns a value or reads a field, and moveInterest and moveInterestFile both write
 * moveInterestFileResult.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.MapInterestAndTypeListBean
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.NetInterestFileListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

/**
 * Every result field starts with no value, so an observer sees nothing until its matching request
 * finishes. Under LiveData rules, an observer attached later is handed the last posted state
 * again.
 */
class RequestInterestViewModel : BaseViewModel() {
    //1. 定义一个 LiveData，Activity/fragment 只关心该LiveData
    var showInterestAndTypeListResult: MutableLiveData<UpdateUiState<MapInterestAndTypeListBean>> =
        MutableLiveData()
    //LiveData的作用就相当于 点击事件的监听器
    //MutableLiveData的作用就相当于中间人

    var interestFileResult: MutableLiveData<UpdateUiState<ArrayList<MapDataFileListBean>>> =
        MutableLiveData()
    /**
     * Filled by getInterestById; on failure its data is MapInterestListBean(0).
     */
    var interestResult: MutableLiveData<UpdateUiState<MapInterestListBean>> =
        MutableLiveData()
    /**
     * Filled by getInterestFileById, not by the method getInterestFileResult despite the similar
     * name.
     */
    var getInterestFileSimpleResult: MutableLiveData<UpdateUiState<MapInterestListBean>> =
        MutableLiveData()
    var createInterestFileResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    /**
     * Written by both moveInterestFile and moveInterest.
     */
    var moveInterestFileResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    var updateInterestFileResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    /**
     * The only field typed to Int; updateInterest posts 0 as its failure payload.
     */
    var updateInterestResult: MutableLiveData<UpdateUiState<Int>> =
        MutableLiveData()
    var setInterestFileVisibleResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    /**
     * Fed by setInterestVisbile; the folder counterpart writes setInterestFileVisibleResult with
     * an Any payload instead.
     */
    var setInterestVisibleResult: MutableLiveData<UpdateUiState<MapInterestListBean>> =
        MutableLiveData()
    var deleteInterestFileResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    var deleteInterestResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    var emptyInterestFileResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    /**
     * Shares its name with the method getInterestFileResult; Kotlin lets a property and a function
     * coexist, so calling it runs the fetch while the property is what screens observe.
     */
    var getInterestFileResult: MutableLiveData<UpdateUiState<NetInterestFileListBean>> =
        MutableLiveData()
    var uploadInterestImgResult: MutableLiveData<UpdateUiState<String>> =
        MutableLiveData()
    var deleteNetFileAndInterestResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    var moveNetFileAndInterestResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    /**
     * Fed by changeToOnlineLists.
     */
    var changeInterestAndFileToNetResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    var rewriteInterestResult: MutableLiveData<UpdateUiState<Any>> =
        MutableLiveData()
    var shortUrlResult: MutableLiveData<UpdateUiState<String>> =
        MutableLiveData()


    //==========================网络定位功能 Start==========================
    //重新定位
    fun rewriteMeasure(id: Int, lat: Double, lng: Double) {
        // Sends the record id with the new latitude and longitude; the field's payload type is
        // Any, so whatever the Api returns is passed through untyped.
        request({ rewriteMeasureApi(id,lat,lng) }, {
            // LiveData.value may only be set on the main thread, so this relies on request
            // invoking its lambdas there; dataMsg holds the payload's toString text.
            rewriteInterestResult.value = UpdateUiState(
                isSuccess = true,
                data = it ,
                dataMsg = it.toString()
            )
        }, {
            // The failure branch still supplies a payload, a bare Any(), so observers must branch
            // on isSuccess rather than on data; the reason comes from the error's errorMsg.
            rewriteInterestResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }
    //获取短网址
    fun getshorturl(url:String) {
        // Success posts the returned String both as data and, through toString, as dataMsg, so the
        // two are equal.
        request({ requestShortUrl(url) }, {
            shortUrlResult.value = UpdateUiState(
                isSuccess = true,
                data = it ,
                dataMsg = it.toString()
            )
        }, {
            // The failure payload is a String only to satisfy the field's type; the reason is in
            // dataMsg.
            shortUrlResult.value = UpdateUiState(
                isSuccess = false,
                data = "",
                dataMsg = it.errorMsg
            )
        })
    }
    //将文件列表和相关兴趣点转为网络数据
    fun changeToOnlineLists(file_id: Int, filearr:String="", outputitemarr:String="") {
        // file_id and the two list strings reach the Api in the order received; the string
        // defaults are forwarded unchanged, not filtered here.
        request({ changeToOnlineListsApi(file_id,filearr,outputitemarr) }, {
            changeInterestAndFileToNetResult.value = UpdateUiState(
                isSuccess = true,
                data = it ,
                dataMsg = it.toString()
            )
        }, {
            changeInterestAndFileToNetResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //删除网络列表和相关兴趣点
    fun deleteInterestFileLists(filearr:String="",outputitemarr:String="") {
        // Both strings are passed through as given; no parsing or validation happens in this
        // method.
        request({ deleteInterestFileListsApi(filearr, outputitemarr) }, {
            deleteNetFileAndInterestResult.value = UpdateUiState(
                isSuccess = true,
                data = it ,
                dataMsg = it.toString()
            )
        }, {
            deleteNetFileAndInterestResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //转移网络列表和相关兴趣点
    fun updateInterestFileSaveFiles(id:Int,filearr:String="",outputitemarr:String="") {
        // id goes first to the Api, followed by the two list strings, matching this signature's
        // order.
        request({ updateInterestFileSaveFilesApi(id,filearr, outputitemarr) }, {
            moveNetFileAndInterestResult.value = UpdateUiState(
                isSuccess = true,
                data = it ,
                dataMsg = it.toString()
            )
        }, {
            moveNetFileAndInterestResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //获取网络文件列表和相关兴趣点
    fun getInterestFileResult(token:String,fileId:Int=0) {
        // fileId defaults to 0 and is forwarded as is, alongside the caller's token.
        request({ getInterestFileResultApi(token,fileId) }, {
            getInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it ,
                dataMsg = it.toString()
            )
        }, {
            // Failure posts a freshly constructed NetInterestFileListBean(), so a screen rendering
            // data without checking isSuccess shows a default-built bean.
            getInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = NetInterestFileListBean(),
                dataMsg = it.errorMsg
            )
        })
    }

    //==========================网络定位功能 End============================



    //==========================本地兴趣点定位功能 Start==========================
    //获取所有可用显示的兴趣点
    fun getAllShowInterest() {
        // Takes no arguments; the combined interest-and-type payload lands in
        // showInterestAndTypeListResult.
        request({ getAllShowInterestApi() }, {
            showInterestAndTypeListResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            showInterestAndTypeListResult.value = UpdateUiState(
                isSuccess = false,
                data = MapInterestAndTypeListBean(),
                dataMsg = it.errorMsg
            )
        })
    }

    //根据id获取兴趣点
    fun getInterestById(id:Int) {
        // Success omits dataMsg, leaving it at UpdateUiState's default, so a screen reading the
        // message should not expect payload text here.
        request({ getInterestByIdApi(id) }, {
            interestResult.value = UpdateUiState(
                isSuccess = true,
                data = it
            )
        }, {
            // MapInterestListBean(0) is the failure placeholder; the same construction appears in
            // setInterestVisbile and getInterestFileById.
            interestResult.value = UpdateUiState(
                isSuccess = false,
                data = MapInterestListBean(0),
                dataMsg = it.errorMsg
            )
        })
    }

    //获取所有兴趣点文件夹
    fun getAllInterestFile() {
        request({ getAllInterestFileApi() }, {
            interestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it
            )
        }, {
            // Failure posts a list holding one default MapDataFileListBean rather than an empty
            // list, so a size check reads 1; only isSuccess separates it from a real one-item
            // result.
            interestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = arrayListOf(MapDataFileListBean()),
                dataMsg = it.errorMsg
            )
        })
    }

    //新建文件列表
    fun newInterestFile(parent_id: Int=0, name: String) {
        // The Api receives name before parent_id, the reverse of this signature; because parent_id
        // has a default and comes first, a call giving only a name needs a named argument, e.g.
        // newInterestFile(name = "A") sends parent_id 0.
        request({ newInterestFileApi(name,parent_id) }, {
            createInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            createInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //调整兴趣点文件夹
    fun moveInterestFile(id: Int, parent_id: Int) {
        // Moves folder id under parent_id; its result shares an output field with moveInterest.
        request({ moveInterestFileApi(id,parent_id) }, {
            moveInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            moveInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //将兴趣点移动到文件夹
    fun moveInterest(id: Int, fileId: Int) {
        // Posts into moveInterestFileResult, the same field as moveInterestFile, so if both run,
        // whichever request finishes later overwrites the other's state.
        request({ moveInterestApi(id,fileId) }, {
            moveInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            moveInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //修改兴趣点文件夹
    fun updateInterestFile(fileData: MapInterestListBean) {
        // Takes a MapInterestListBean for a folder edit and hands the whole bean to the Api.
        request({ updateInterestFileApi(fileData) }, {
            updateInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            updateInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //修改兴趣点
    fun updateInterest(interest: MapInterestListBean) {
        // The Api's Int result is stored as data and also stringified into dataMsg.
        request({ updateInterestApi(interest) }, {
            updateInterestResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            // 0 is only the Int placeholder on failure; isSuccess, not the number, marks the
            // outcome.
            updateInterestResult.value = UpdateUiState(
                isSuccess = false,
                data = 0,
                dataMsg = it.errorMsg
            )
        })
    }

    //设置兴趣点可显示属性
    fun setInterestVisbile(token:String,interestId: Int, is_show:Int) {
        // is_show is an Int flag forwarded unchanged with the token; the returned bean becomes the
        // payload.
        request({ setInterestVisbileApi(token,interestId, is_show) }, {
            setInterestVisibleResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            setInterestVisibleResult.value = UpdateUiState(
                isSuccess = false,
                data = MapInterestListBean(0),
                dataMsg = it.errorMsg
            )
        })
    }

    //设置兴趣点文件可显示属性
    fun setInterestFileVisbile(token:String,interestId: Int) {
        // Only the token and id go to setInterestFileVisbileApi; unlike setInterestVisbile, no
        // visibility value is passed from here.
        request({ setInterestFileVisbileApi(token,interestId) }, {
            setInterestFileVisibleResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            setInterestFileVisibleResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //可根据id删除兴趣点文件夹
    fun deleteInterestFile( fileId: Int) {
        // Removes one folder by fileId; emptyInterestFile is the separate call that clears a
        // folder's contents.
        request({ deleteInterestFileApi(fileId) }, {
            deleteInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            deleteInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //可根据id删除兴趣点
    fun deleteInterest( id: Int) {
        request({ deleteInterestApi( id) }, {
            deleteInterestResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            deleteInterestResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //清空兴趣点文件夹里面的文件、文件夹
    fun emptyInterestFile(fileId: Int) {
        // Targets the folder's contents, both files and subfolders, via emptyInterestFileApi, and
        // posts to its own field apart from deleteInterestFileResult.
        request({ emptyInterestFileApi(fileId) }, {
            emptyInterestFileResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            emptyInterestFileResult.value = UpdateUiState(
                isSuccess = false,
                data = Any(),
                dataMsg = it.errorMsg
            )
        })
    }

    //可根据id获取指定兴趣点文件夹
    fun getInterestFileById(id: Int) {
        // The result lands in getInterestFileSimpleResult, typed as MapInterestListBean like
        // single-interest lookups.
        request({ getInterestFileByIdApi(id) }, {
            getInterestFileSimpleResult.value = UpdateUiState(
                isSuccess = true,
                data = it,
                dataMsg = it.toString()
            )
        }, {
            getInterestFileSimpleResult.value = UpdateUiState(
                isSuccess = false,
                data = MapInterestListBean(0),
                dataMsg = it.errorMsg
            )
        })
    }
    //==========================本地兴趣点定位功能 End============================
}
