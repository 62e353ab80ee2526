/*
 * Wraps each map draw-road server call in a method that starts it through the jetpackmvvm
 * `request` helper and reports the outcome on a LiveData field kept for that kind of call. Each
 * method follows the same path. The first lambda runs the request, passing the method's arguments
 * through unchanged. The second lambda handles success: it wraps the returned data as
 * UpdateUiState(true, data, data.toString()), except the two id and folder-list lookups, which
 * pass no message. The third lambda handles failure: it stores UpdateUiState(false, placeholder,
 * errorMsg), where the placeholder matches the field's type parameter. Screens observe a field and
 * then call its method.
 */
package com.welrivia.app.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataFileListBean
import com.welrivia.app.data.model.bean.map.NetDrawRoadFileListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.UpdateUiState
import me.hgj.jetpackmvvm.ext.request

class RequestDrawRoadViewModel : BaseViewModel() {
    /**
     * Each field keeps only the latest outcome, because a later call overwrites `value`. Setting
     * `value` rather than calling postValue means the success and failure lambdas must run on the
     * main thread.
     */
    var getDrawRoadFileResult: MutableLiveData<UpdateUiState<NetDrawRoadFileListBean>> = MutableLiveData()
    var setDrawRoadVisibleResult: MutableLiveData<UpdateUiState<MapDataDrawRoadListBean>> = MutableLiveData()
    var setDrawRoadFileVisibleResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()

    var updateDrawRoadFileResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var updateDrawRoadResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    /**
     * Typed Int because the conversion request returns a number. Its failure path stores 0.
     */
    var updateDrawRoadToNetResult: MutableLiveData<UpdateUiState<Int>> = MutableLiveData()

    var deleteDrawRoadResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var deleteDrawRoadFileResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var emptyDrawRoadFileResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()

    /**
     * Written by both moveDrawRoadFile and moveDrawRoad, so an observer cannot tell which move
     * produced a given result.
     */
    var moveDrawRoadFileResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()

    var createDrawRoadFileResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var changeDrawRoadAndFileToNetResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()

    /**
     * On failure this holds a one-element list, not an empty one, so observers must test the
     * success flag instead of checking whether the list is empty.
     */
    var showDrawRoadResult: MutableLiveData<UpdateUiState<ArrayList<MapDataDrawRoadListBean>>> = MutableLiveData()
    var getDrawRoadFileSimpleResult: MutableLiveData<UpdateUiState<MapDataDrawRoadListBean>> = MutableLiveData()
    var drawRoadResult: MutableLiveData<UpdateUiState<MapDataDrawRoadListBean>> = MutableLiveData()
    var drawRoadFileResult: MutableLiveData<UpdateUiState<ArrayList<MapDataFileListBean>>> = MutableLiveData()
    var deleteNetFileAndDrawRoadResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var moveNetFileAndDrawRoadResult: MutableLiveData<UpdateUiState<Any>> = MutableLiveData()
    var shortUrlResult: MutableLiveData<UpdateUiState<String>> = MutableLiveData()


    //获取WEB端短网址
    fun getshorturl(url: String) {
        request({ requestShortUrl(url) }, {
            shortUrlResult.value = UpdateUiState(true, it, it.toString())
        }, {
            shortUrlResult.value = UpdateUiState(false, "", it.errorMsg)
        })
    }


    //转为网络文件夹
    fun changeToOnlineLists(file_id: Int, filearr: String = "", outputitemarr: String = "") {
        request({ requestChangeDrawRoadToOnlineLists(file_id, filearr, outputitemarr) }, {
            changeDrawRoadAndFileToNetResult.value = UpdateUiState(true, it, it.toString())
        }, {
            changeDrawRoadAndFileToNetResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }

    //删除网络文件和网络标绘
    fun deleteDrawRoadFileLists(filearr: String = "", outputitemarr: String = "") {
        request({ requestDeleteDrawRoadFileLists(filearr, outputitemarr) }, {
            deleteNetFileAndDrawRoadResult.value = UpdateUiState(true, it, it.toString())
        }, {
            deleteNetFileAndDrawRoadResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //移动网络文件和网络标绘
    fun updateDrawRoadFileSaveFiles(id: Int, filearr: String = "", outputitemarr: String = "") {
        request({ requestUpdateDrawRoadFileSaveFiles(id, filearr, outputitemarr) }, {
            moveNetFileAndDrawRoadResult.value = UpdateUiState(true, it, it.toString())
        }, {
            moveNetFileAndDrawRoadResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //通过文件id获取网络文件信息
    fun getDrawRoadFileById(id: Int) {
        request({ requestDrawRoadFileById(id) }, {
            getDrawRoadFileSimpleResult.value = UpdateUiState(true, it, it.toString())
        }, {
            // The failure case carries a bean built with 0 as its only constructor argument. This
            // bean is only a placeholder, so observers should check the success flag before
            // reading it.
            getDrawRoadFileSimpleResult.value = UpdateUiState(false, MapDataDrawRoadListBean(0), it.errorMsg)
        })
    }

    //获取所有网络标绘
    fun getDrawRoadFileResult(token: String, fileId: Int = 0) {
        request({ requestDrawRoadFileResult(token, fileId) }, {
            getDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            // The failure case carries an empty NetDrawRoadFileListBean built by its no-argument
            // constructor.
            getDrawRoadFileResult.value = UpdateUiState(false, NetDrawRoadFileListBean(), it.errorMsg)
        })
    }

    //清空网络文件夹
    fun emptyDrawRoadFile(fileId: Int) {
        request({ requestEmptyDrawRoadFile(fileId) }, {
            emptyDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            emptyDrawRoadFileResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }

    //删除网络文件夹
    fun deleteDrawRoadFile(fileId: Int) {
        request({ requestDeleteDrawRoadFile(fileId) }, {
            deleteDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            deleteDrawRoadFileResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }

    //删除网络标绘
    fun deleteDrawRoad(id: Int) {
        request({ requestDeleteDrawRoad(id) }, {
            deleteDrawRoadResult.value = UpdateUiState(true, it, it.toString())
        }, {
            deleteDrawRoadResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //网络标绘设置是否显示
    fun setDrawRoadVisbile(token: String, id: Int, is_show: Int) {
        request({ requestSetDrawRoadVisbile(token, id, is_show) }, {
            setDrawRoadVisibleResult.value = UpdateUiState(true, it, it.toString())
        }, {
            setDrawRoadVisibleResult.value = UpdateUiState(false, MapDataDrawRoadListBean(0), it.errorMsg)
        })
    }

    //网络文件夹设置是否显示
    fun setDrawRoadFileVisbile(token: String, id: Int) {
        request({ requestSetDrawRoadFileVisbile(token, id) }, {
            setDrawRoadFileVisibleResult.value = UpdateUiState(true, it, it.toString())
        }, {
            setDrawRoadFileVisibleResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //同步网络文件夹信息
    fun updateDrawRoadFile(fileData: MapDataDrawRoadListBean) {
        request({ requestUpdateDrawRoadFile(fileData = fileData) }, {
            updateDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            updateDrawRoadFileResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }

    //本地标绘转为网络标绘
    fun changeDrawRoadTonet(drawroad: MapDataDrawRoadListBean) {
        request({ requestChangeDrawRoadTonet(drawroad) }, {
            updateDrawRoadToNetResult.value = UpdateUiState(true, it, it.toString())
        }, {
            updateDrawRoadToNetResult.value = UpdateUiState(false, 0, it.errorMsg)
        })
    }

    //同步网络标绘信息
    fun updateDrawRoad(drawroad: MapDataDrawRoadListBean) {
        request({ requestUpdateDrawRoad(drawroad = drawroad) }, {
            updateDrawRoadResult.value = UpdateUiState(true, it, it.toString())
        }, {
            updateDrawRoadResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //移动网络标绘文件夹
    fun moveDrawRoadFile(id: Int, parent_id: Int) {
        request({ requestMoveDrawRoadFile(id, parent_id) }, {
            moveDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            moveDrawRoadFileResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //移动网络标绘
    fun moveDrawRoad(id: Int, fileId: Int) {
        request({ requestMoveDrawRoad(id, fileId) }, {
            moveDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            moveDrawRoadFileResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }

    //新建网络文件夹
    fun newDrawRoadFile(parent_id: Int = 0, name: String) {
        request({ requestNewDrawRoadFile(name, parent_id) }, {
            createDrawRoadFileResult.value = UpdateUiState(true, it, it.toString())
        }, {
            createDrawRoadFileResult.value = UpdateUiState(false, Any(), it.errorMsg)
        })
    }


    //获取所有显示中的网络标绘
    fun getAllShowDrawroad() {
        request({ requestAllShowDrawroad() }, {
            showDrawRoadResult.value = UpdateUiState(true, it, it.toString())
        }, {
            // The failure case wraps one placeholder bean in a list, so the list size is 1 even
            // though nothing was loaded.
            showDrawRoadResult.value = UpdateUiState(false, arrayListOf(MapDataDrawRoadListBean(0)), it.errorMsg)
        })
    }


    //通过id获取网络标绘文件信息
    fun getDrawRoadById(id: Int) {
        request({ requestDrawRoadById(id) }, {
            // No message argument is passed, so the state's message is whatever UpdateUiState
            // defaults to. The other success paths store the data's toString instead.
            drawRoadResult.value = UpdateUiState(true, it)
        }, {
            drawRoadResult.value = UpdateUiState(false, MapDataDrawRoadListBean(0), it.errorMsg)
        })
    }


    //获取所有网络标绘文件夹
    fun getAllDrawRoadFile() {
        request({ requestAllDrawRoadFile() }, {
            // Like getDrawRoadById, this success path omits the message. On failure it stores a
            // one-element list holding a default MapDataFileListBean.
            drawRoadFileResult.value = UpdateUiState(true, it)
        }, {
            drawRoadFileResult.value = UpdateUiState(false, arrayListOf(MapDataFileListBean()), it.errorMsg)
        })
    }

}
