/*
 * Manages map annotations ("collections") and the folders that hold them, both stored on the
 * device through MapDataController and stored online through requestCollectionViewModel requests.
 * The user first picks a list: the local list (mapDataList), the online list (netCollectionList)
 * or the search results (searchDataListBox). The move, delete, upload, share and export buttons
 * use whichever list is visible, gather the checked rows into checkFileData and
 * checkCollectionData, and then act on them directly or open a path-chooser popup. Folder actions
 * chosen in the ManageMapData sheet, and the target folder chosen in the path popups, come back as
 * eventViewModel events that read manageData or the check lists. Online requests reply later
 * through the requestCollectionViewModel observers, which refresh the lists and the map layers.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.AlertExportDataNameBinding
import com.welrivia.app.databinding.AlertSearchMapDataBinding
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.ui.adapter.MapDataSearchCollectionListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseLocateManageCollectionPath
import com.welrivia.app.ui.popup.ChooseNetManageCollectionPath
import com.welrivia.app.ui.popup.ManageMapData
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * Fragment that holds the data-management panel; all of its behaviour is registered by
 * addEventListener.
 */
class LeftManageCollectionFragment : BaseFragment<BaseViewModel, FragmentLeftManageCollectionBinding>() {
    /**
     * Parent folder of the online folder being created. The createCollectionFileResult observer
     * reads it: a nonzero value reloads only that folder, and zero reloads the root list.
     */
    private var createNewFileParentId = 0
    /**
     * Search dialog and its binding, rebuilt on every tap of the search button.
     */
    private var importMapDialog: AlertDialog? = null
    private var importMapLayer: AlertSearchMapDataBinding? = null
    /**
     * Read by the moveCollectionFileResult observer: when true it reloads the two folders
     * updateChildFileId and updateFileId instead of the whole root list.
     */
    private var isUpdateCollectionChildList = false
    /**
     * Item last opened through manageCollectionOrFileEvent. The folder events below act on it and
     * dereference it with !!.
     */
    var manageData: MapDataListBean? = null
    /**
     * Zero means the getCollectionFileResult observer treats a reply as the root listing; any
     * other value treats it as a child folder's contents.
     */
    private var netCollectionFileId = 0
    /**
     * Stays null until the first search. The first search creates it and binds it to
     * searchDataList, and later searches only swap its list.
     */
    private var searchCollectionListAdapter: MapDataSearchCollectionListAdapter? = null
    /**
     * Reset to 0 whenever the user switches between the local and online tabs.
     */
    private var searchPage = 0
    /**
     * Visibility state of the search results: 0 hidden, 1 shown. The eye button toggles it and
     * copies it into each row's is_show.
     */
    private var searchShow = 0
    private var updateChildFileId = 0
    private var updateFileId = 0
    /**
     * Root listing of online folders. It is replaced completely each time a root reply arrives.
     */
    private var baseNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    var isSearchLocate = false    //是否为搜索本地数据，如果是isSearchLocate为true
    /**
     * Checked folders and checked annotations. The deal*Check helpers fill them, and the move,
     * upload and delete handlers and the path events read them. CopyOnWriteArrayList lets these
     * loops iterate while the list is replaced, without a ConcurrentModificationException.
     */
    var checkFileData = CopyOnWriteArrayList<MapDataListBean>()
    var checkCollectionData = CopyOnWriteArrayList<MapDataListBean>()
    /**
     * searchData holds every search hit. searchTempData is the list the visibility and select-all
     * handlers hand back to the adapter.
     */
    private var searchData = CopyOnWriteArrayList<MapDataListBean>()
    private var searchTempData = CopyOnWriteArrayList<MapDataListBean>()


/**
 * Registers every event observer, click listener and ViewModel observer. It uses mDatabind and
 * viewLifecycleOwner, so it must run after the view binding exists.
 */
private fun addEventListener(){

    // Target id 0 means the root. Folders may move there, but annotations may not. For example, id
    // 0 with two folders and no annotations checked moves both folders, while id 0 with one
    // annotation checked only shows the warning toast.
    eventViewModel.chooseLocateManageCollectionPathEvent.observeInFragment(this) { id ->
        if (id!=0 || checkCollectionData.size==0){
            // Re-parents each checked local folder by writing the target id into its "parsent_id"
            // column.
            checkFileData.forEach {
                MapDataController.updateLocateFile(it.id,"parsent_id",id)
            }

            // Annotations are re-parented through a separate call because they belong to a folder
            // rather than having a parent folder.
            checkCollectionData.forEach {
                MapDataController.updateLocateCollectionSaveFile(it.id,id)
            }
            ToastUtils.showLong("移动完成")
            // Reloads the local tree through setData and leaves search mode, so the moved rows are
            // not left showing under stale results.
            setData()
            if (mDatabind.searchDataListBox.visibility==View.VISIBLE)
                closeSearchList()
        }else{
            ToastUtils.showLong("选中标注无法移动到根目录")
        }
    }

    //移动到网络文件
    eventViewModel.chooseNetManageCollectionPathEvent.observeInFragment(this) { id ->
        if (id!=0 || checkCollectionData.size==0){
            // Only the ids go to the server, as JSON arrays. For example, folders 3 and 7 are sent
            // as "[3,7]". The reply arrives in moveNetFileAndCollectionResult.
            val jsonFiles = mutableListOf<Int>()
            val jsonCollection = mutableListOf<Int>()
            checkFileData.forEach {
                jsonFiles.add(it.id)
            }
            checkCollectionData.forEach {
                jsonCollection.add(it.id)
            }
            requestCollectionViewModel.updateCollectionFileSaveFiles(id,Gson().toJson(jsonFiles),Gson().toJson(jsonCollection))

        }else{
            ToastUtils.showLong("选中标注无法移动到根目录")
        }
    }

    //上传到网络数据
    eventViewModel.chooseUploadManageCollectionPathEvent.observeInFragment(this){ id->
        if (id!=0 || checkCollectionData.size==0){
            // The loading dialog cannot be cancelled. It is dismissed when
            // changeCollectionAndFileToNetResult replies.
            showLoadingExt("正在同步中,请稍后...", false)
            // Folders go through getUploadData, but the annotations are serialized as the full
            // beans in checkCollectionData, not as ids.
            var upLoadData = getUploadData()
            val temp_jsonFiles = Gson().toJson(upLoadData)
            val temp_jsonCollection = Gson().toJson(checkCollectionData)
            requestCollectionViewModel.changeToOnlineLists(id, temp_jsonFiles, temp_jsonCollection)
        }else{
            ToastUtils.showLong("选中标注无法移动到根目录")
        }
    }

    //清除指定文件夹
    eventViewModel.emptyFileEvent.observeInFragment(this){
        // Only folders (is_collection false) can be emptied. The is_locate flag decides whether
        // the local or the online clear runs after the user confirms. An annotation passes neither
        // test and nothing happens.
        if (manageData!!.is_locate && !manageData!!.is_collection){
            showMessage("确定清空该文件夹吗？", positiveButtonText = "确认", positiveAction = { clearLocateFolder(manageData!!) }, negativeButtonText = "取消")
        }else if(!manageData!!.is_locate && !manageData!!.is_collection){
            showMessage("确定清空该文件夹吗？", positiveButtonText = "确认", positiveAction = { clearNetFolder(manageData!!) }, negativeButtonText = "取消")
        }
    }

    //创建文件夹
    eventViewModel.createCollectionFileEvent.observeInFragment(this){
        // New subfolders are created under manageData's id, so the folder opened in the sheet
        // becomes the parent.
        if (manageData != null ){
            if (manageData!!.is_locate && !manageData!!.is_collection){
                createLocateFile(manageData!!.id)
            }else if(!manageData!!.is_locate && !manageData!!.is_collection){
                createNetCollectionFile(manageData!!.id)
            }
        }
    }

    //删除文件夹
    eventViewModel.deleteCollectionFileEvent.observeInFragment(this){
        if (manageData != null ){
            // Deletion does not check is_collection; only local versus online decides which delete
            // runs after confirmation.
            if (manageData!!.is_locate){
                showMessage("确定删除该文件夹吗？", positiveButtonText = "确认", positiveAction = { deleteLocateFolder(manageData!!) }, negativeButtonText = "取消")
            }else{
                showMessage("确定删除该文件夹吗？", positiveButtonText = "确认", positiveAction = { deleteNetFolder(manageData!!) }, negativeButtonText = "取消")
            }
        }else{
            ToastUtils.showLong("操作失败")
        }
    }

    //跳转到编辑文件夹
    eventViewModel.editorCollectionFileToEditorFragmentEvent.observeInFragment(this){
        if (manageData != null ){
            // Type 1 is used for any local item and type 2 for an online folder. An online
            // annotation matches none of the branches and keeps the default of 1.
            var type = 1
            if (manageData!!.is_locate && !manageData!!.is_collection){
                type = 1
            }else if(!manageData!!.is_locate && !manageData!!.is_collection){
                type = 2
            }else if(manageData!!.is_locate && manageData!!.is_collection){
                type = 1
            }
            // Hides the data-management panel before navigating, so the editor opens over the map.
            eventViewModel.hideDataManageEvent.value = true
            nav().navigateAction(R.id.action_to_editorFileFragment, Bundle().apply {
                putInt("id",manageData!!.id)
                putInt("type",type)
            })
        }else{
            ToastUtils.showLong("操作失败")
        }
    }

    // Stores the tapped item first, because every folder event above reads manageData. Its default
    // and local flags are then published in Global before the ManageMapData sheet opens.
    eventViewModel.manageCollectionOrFileEvent.observeInFragment(this){
        manageData = it
        Global.editorFileIsDefault = manageData!!.is_default==1
        Global.editorFileIsLocate = manageData!!.is_locate
        val manageFile = ManageMapData()
        manageFile.show(childFragmentManager,"Manage_map_data")
    }

    //显示标注所在的父文件夹
    eventViewModel.setVisibleCollectionEvent.observeInFragment(this){
        // For an annotation, file_id names its folder, so that folder is the one made visible.
        if (it.is_locate){
            setParentFileVisible(it.file_id)
        }else{
            setNetParentFileVisible(it.file_id)
        }
    }
    //控制文件夹显示隐藏
    eventViewModel.setVisibleCollectionFileEvent.observeInFragment(this){
        // Folder visibility takes the folder's own id and its current is_show value.
        if (it.is_locate){
            setFileVisible(it.id,it.is_show)
        }else{
            setNetCollectionFileVisible(it.id,it.is_show)
        }
    }

    //搜索标注
    mDatabind.searchCollection.setOnClickListener {
        MobclickAgent.onEvent(context,"datacollectionsearch")
        importMapLayer = AlertSearchMapDataBinding.inflate(layoutInflater)
        importMapDialog = AlertDialog.Builder(requireContext()).setView(importMapLayer!!.root).create()
        importMapDialog!!.setCanceledOnTouchOutside(false)
        importMapDialog!!.show()
        importMapLayer!!.closeBtn.setOnClickListener {
            importMapDialog!!.dismiss()
        }

        importMapLayer!!.searchBtn.setOnClickListener {
            var sreachTitle = importMapLayer!!.tvMapId.text.toString()
            // Only an exact empty string is rejected; a title made only of spaces is still
            // searched.
            if (sreachTitle == ""){
                ToastUtils.showLong("名称不能为空")
            }else{
                showLoadingExt("搜索中")
                // The first search sets up the vertical layout manager and the adapter. Later
                // searches reuse both and only replace the data.
                if (searchCollectionListAdapter == null){//第一次初始化
                    val manager = LinearLayoutManager(context)
                    manager.orientation = LinearLayoutManager.VERTICAL
                    mDatabind.searchDataList.layoutManager = manager
                    mDatabind.searchDataList.setLongPressDragEnabled(true)

                    // A local search is synchronous, so the results, the count text and the empty
                    // view are set here. An online search returns through searchCollectionResult,
                    // which sets these views itself.
                    if (isSearchLocate){
                        mDatabind.mapDataList.visibility = View.GONE
                        mDatabind.searchDataListBox.visibility = View.VISIBLE
                        searchData = MapDataController.queryCollectionByTitle(sreachTitle)
                        var temp = dealSearchDataToPage()
                        searchCollectionListAdapter = MapDataSearchCollectionListAdapter(temp,this@LeftManageCollectionFragment)
                        searchCollectionListAdapter!!.setOnItemClickListener { _, _, position ->
                            clickSearchData(position)
                        }
                        mDatabind.searchDataList.adapter = searchCollectionListAdapter
                        mDatabind.searchDataList.visibility = View.VISIBLE
                        mDatabind.searchResultCount.text = "(共${searchData.size}条结果)"
                        if (searchData.size !=0 ){
                            mDatabind.noData.root.visibility = View.GONE
                        }else{
                            mDatabind.noData.root.visibility = View.VISIBLE
                        }
                        dismissLoading()
                    }else{
                        requestCollectionViewModel.searchCollection(sreachTitle)
                    }
                }else{
                    //清除本地数据
                    searchData.clear()
                    searchCollectionListAdapter!!.setList(searchData)
                    searchCollectionListAdapter!!.notifyDataSetChanged()

                    if (isSearchLocate){
                        mDatabind.mapDataList.visibility = View.GONE
                        mDatabind.searchDataListBox.visibility = View.VISIBLE
                        searchData = MapDataController.queryCollectionByTitle(sreachTitle)
                        // Marks each local hit as a local annotation, so the move, delete and
                        // upload handlers branch correctly on these rows.
                        searchData.forEach {
                            it.is_locate = true
                            it.is_collection = true
                        }
                        var temp = dealSearchDataToPage()
                        searchCollectionListAdapter!!.setList(temp)
                        searchCollectionListAdapter!!.notifyDataSetChanged()
                        mDatabind.searchDataList.visibility = View.VISIBLE
                        mDatabind.searchResultCount.text = "(共${searchData.size}条结果)"
                        if (searchData.size !=0 ){
                            mDatabind.noData.root.visibility = View.GONE
                        }else{
                            mDatabind.noData.root.visibility = View.VISIBLE
                        }
                        dismissLoading()
                    }else{
                        requestCollectionViewModel.searchCollection(sreachTitle)
                    }
                }
                // The dialog closes as soon as the search starts; online results fill the list
                // later.
                importMapDialog!!.dismiss()
            }
        }
    }

    //搜索后关闭搜索列表并回到之前图层
    mDatabind.closeBtn.setOnClickListener {
        closeSearchList()
    }

    //搜索结果显示隐藏
    mDatabind.searchShow.setOnClickListener {     //搜索区域控制显示与隐藏
        // Each tap flips the state: from 0 it becomes 1 with the open-eye icon, and from 1 it
        // becomes 0 with the closed-eye icon.
        if (searchShow == 0){
            mDatabind.searchShow.setImageResource(R.drawable.ic_eye_show)
            searchShow = 1
        }else{
            mDatabind.searchShow.setImageResource(R.drawable.ic_eye_not_show)
            searchShow = 0
        }
        if (isSearchLocate){
            // Only hits whose is_show differs from the new state are touched, so tapping again
            // does not repeat work on rows that already match.
            for (mapData in searchData){
                if (mapData.is_show!=searchShow){
                    mapData.is_show = searchShow
                    // The geometry type is read from a marker in the stored JSON, ignoring case,
                    // and the first match wins. For example, JSON that contains "#*#GisMap_Circle"
                    // but not the LineString marker gives "Circle". JSON with none of the markers
                    // gives "Point".
                    val type = when {
                        mapData.json.contains("#*#GisMap_LineString",true) -> {
                            "LineString"
                        }
                        mapData.json.contains("#*#GisMap_Circle",true) -> {
                            "Circle"
                        }
                        mapData.json.contains("#*#GisMap_Ellipse",true) -> {
                            "Ellipse"
                        }
                        mapData.json.contains("#*#GisMap_Polygon",true) -> {
                            "Polygon"
                        }
                        else -> {
                            "Point"
                        }
                    }

                    // Updates the database row and then the drawn map layer, so the stored state
                    // and the map stay in step.
                    MapDataController.setLocateCollectinVisible(mapData.id,searchShow)
                    MapCollectionController.setLocateCollectionVisible(type,mapData.id,searchShow == 1)
                    // Showing an annotation also shows its parent folder; otherwise a hidden
                    // folder would keep it off the map.
                    if (searchShow==1){
                        setParentFileVisible(mapData.file_id)
                    }
                }
            }
            // searchTempData gets the same state so the adapter's eye icons match.
            for (mapData in searchTempData){
                mapData.is_show = searchShow
            }
            searchCollectionListAdapter?.setList(searchTempData)
            searchCollectionListAdapter?.notifyDataSetChanged()
        } else{
            // For online hits, only the ids whose state must change are sent. The rows are updated
            // after the server confirms, in setSearchCollectionShowResult.
            val ids = mutableListOf<Int>()
            for (mapData in searchData){
                if (mapData.is_show!=searchShow){
                    ids.add(mapData.id)
                }
            }
            requestCollectionViewModel.setSearchCollectionShow(Gson().toJson(ids),searchShow)
        }
    }

    //搜索结果全选
    mDatabind.checkBtn.setOnClickListener {
        // Select-all copies the checkbox state into both the displayed list and the full hit list,
        // so later actions also see rows that are not displayed.
        for (mapData in searchTempData){
            mapData.checked = mDatabind.checkBtn.isChecked
        }
        for (mapData in searchData){
            mapData.checked = mDatabind.checkBtn.isChecked
        }
        searchCollectionListAdapter?.setList(searchTempData)
        searchCollectionListAdapter?.notifyDataSetChanged()
    }

    //新建文件夹
    mDatabind.createNewLocateFile.setOnClickListener {
        var map = HashMap<String,Any>()
        // The new folder is created at the root (parent 0) of whichever tab is visible. The
        // analytics event records which tab that was.
        if (mDatabind.netCollectionList.visibility == View.VISIBLE){
            createNetCollectionFile(0)
            map["position"] = "net"
        }else{
            createLocateFile(0)
            map["position"] = "locate"
        }
        MobclickAgent.onEventObject(context,"datacollectionnewfold",map)
    }

    //允许根据点击实现隐藏显示操作
    mDatabind.manageCollectionFile.setOnClickListener {
        // The button's label holds the mode. "完成" means check boxes are showing, so a tap hides
        // them in the visible list and restores the label.
        if (mDatabind.manageCollectionFile.text == "完成"){
            mDatabind.manageCollectionFile.text = "管理"
            if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
                setSearchDataCheckVisible(false)
            }else if (mDatabind.netCollectionList.visibility == View.VISIBLE){
                setNetDataCheckVisible(false)
            }else{
                setLocateDataCheckVisible(false)
            }
        }else{
            var map = HashMap<String,Any>()
            mDatabind.manageCollectionFile.text = "完成"
            if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
                setSearchDataCheckVisible(true)
                map["position"] = "search"
            }else if (mDatabind.netCollectionList.visibility == View.VISIBLE){
                setNetDataCheckVisible(true)
                map["position"] = "net"
            }else if (mDatabind.mapDataList.visibility == View.VISIBLE){
                setLocateDataCheckVisible(true)
                map["position"] = "locate"
            }
            MobclickAgent.onEventObject(context,"datacollectionmanage",map)
        }
    }

    //统一的gisobj文件导入入口
    mDatabind.fileImport.setOnClickListener {
        // The hide event is sent after navigating so the panel closes behind the import screen.
        nav().navigateAction(R.id.action_to_importFileFragment)
        MobclickAgent.onEvent(context,"dataimport")
        eventViewModel.hideDataManageEvent.value = true
    }

    //移动
    mDatabind.moveBtn.setOnClickListener {
        // The visible list decides the path. Search results use dealSearchData, the online list
        // uses dealNetCheckData, and the local list hands the move action to dealLocateCheckData
        // behind a loading dialog.
        if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
            dealSearchData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            // The chooser reports the chosen folder through chooseLocateManageCollectionPathEvent
            // or chooseNetManageCollectionPathEvent, handled at the top of this method. The false
            // flag separates a move from the upload call further down.
            if (isSearchLocate){
                ChooseLocateManageCollectionPath(checkFileData).show(childFragmentManager,"CHOOSE_LOCATE_MANAGE_COLLECTION_PATH")
            }else{
                ChooseNetManageCollectionPath(checkFileData,false).show(childFragmentManager,"CHOOSE_NET_MANAGE_COLLECTION_PATH")
            }
        }else if (mDatabind.netCollectionList.visibility == View.VISIBLE){
            dealNetCheckData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            ChooseNetManageCollectionPath(checkFileData,false).show(childFragmentManager,"CHOOSE_NET_MANAGE_COLLECTION_PATH")
        }else{//本地
            showLoadingExt("正在处理中...", false)
            dealLocateCheckData(moveLocateDataAction(this))
        }
    }

    //删除
    mDatabind.deleteBtn.setOnClickListener {
        // Search and online deletes check for an empty selection before asking. The local branch
        // asks right away and leaves gathering the checked rows to deleteLocateDataAction.
        if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
            dealSearchData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            showMessage("确定删除吗？", positiveButtonText = "确认", positiveAction = deleteSearchDataAction(this), negativeButtonText = "取消")
        }else if (mDatabind.netCollectionList.visibility == View.VISIBLE){
            dealNetCheckData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            showMessage("确定删除吗？", positiveButtonText = "确认", positiveAction = deleteNetCheckDataAction(this), negativeButtonText = "取消")
        }else{
            showMessage("确定删除吗？", positiveButtonText = "确认", positiveAction = deleteLocateDataAction(this), negativeButtonText = "取消")
        }
    }

    //上传
    mDatabind.uploadBtn.setOnClickListener {
        // An empty token is treated as logged out, so the login dialog opens instead of the
        // upload.
        if (CacheUtil.token == ""){
            val loginFragment = LoginFragment()
            loginFragment.show(childFragmentManager,"LOGIN_FRAGMENT")
            return@setOnClickListener
        }
        showLoadingExt("数据处理中,请稍后...", false)
        // On the local list the upload action runs after dealLocateCheckData collects the rows. On
        // search results the online chooser opens with the upload flag true, and the loading
        // dialog is closed first because the user now has to pick a folder.
        if (mDatabind.searchDataListBox.visibility == View.GONE){
            dealLocateCheckData(uploadLocateDataAction(this))
        }else{
            dealSearchData()
            dismissLoading()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            ChooseNetManageCollectionPath(checkFileData,true).show(childFragmentManager,"CHOOSE_NET_MANAGE_COLLECTION_PATH")
        }
    }

    //分享
    mDatabind.shareDataBtn.setOnClickListener {
        // Online sharing builds its output in memory from the checked rows. If getShareDataCount
        // finds zero items in that output, sharing stops even though rows were checked.
        if (mDatabind.netCollectionList.visibility == View.VISIBLE){
            showLoadingExt("数据处理中", false)
            dealNetCheckData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                dismissLoading()
                return@setOnClickListener
            }
            val jsonObject = getNetOutputData("分享标注数据")
            if (getShareDataCount(jsonObject) == 0){
                ToastUtils.showLong("未选中数据")
                dismissLoading()
                return@setOnClickListener
            }
            dismissLoading()
            // The name dialog is prefilled with a default title and cannot be cancelled by tapping
            // outside. Closing it also hides the keyboard.
            val alertBinding = AlertChangeNickNameBinding.inflate(layoutInflater)
            alertBinding.username.setText("分享标注数据")
            alertBinding.usernameLayout.hint = "分享标注数据"
            context?.let { cx ->
                val dialog = AlertDialog.Builder(cx).setTitle("输入分享数据名称").setView(alertBinding.root).setCancelable(false).create()
                dialog.show()
                dialog.setOnDismissListener {
                    hideSoftKeyboard(activity)
                }
                alertBinding.cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }

                alertBinding.confirmChangeBtn.setOnClickListener {
                    if (alertBinding.username.text?.isEmpty() == true){
                        ToastUtils.showShort("数据名称不能为空!")
                    }else{
                        // The name the user typed, without any directory part, becomes the file
                        // name under exportDataDir with a ".gisobj" suffix; the same path is sent in
                        // shareDataEvent.
                        val shareName = File(alertBinding.username.text.toString()).name
                        val file = File(Global.exportDataDir+ "/${shareName}" +".gisobj")
                        // The output object is written as JSON in the platform's default charset,
                        // and the file path is then passed on through shareDataEvent.
                        file.writeText(Gson().toJson(jsonObject), Charset.defaultCharset())
                        file.mkdir()
                        eventViewModel.shareDataEvent.value = Global.exportDataDir+ "/${shareName}" +".gisobj"
                        eventViewModel.hideDataManageEvent.value = true
                        dialog.dismiss()
                    }
                }
            }

        }else{//本地数据分享
            showLoadingExt("数据处理中", false)
            // Local sharing runs on an IO coroutine and gets this fragment, so it can read the
            // selection state.
            CoroutineScope(Dispatchers.IO).launch{
                shareDataCoroutine(this@LeftManageCollectionFragment)
            }
        }
    }

    //导出
    mDatabind.outputBtn.setOnClickListener {
        // 0 selects KML and 1 selects JSON. It starts at 0, matching the picker's default of
        // "KML".
        var exportType = 0
        val alertBinding = AlertExportDataNameBinding.inflate(layoutInflater)
        // The default name uses the current time in milliseconds, so repeated exports do not reuse
        // a name.
        alertBinding.username.setText("gismap_${System.currentTimeMillis()}")
        alertBinding.usernameLayout.hint = "请输入导出数据名称"
        context?.let { cx ->
            val dialog = AlertDialog.Builder(cx).setTitle("请输入导出数据名称").setView(alertBinding.root).setCancelable(false).create()
            dialog.show()
            dialog.setOnDismissListener {
                hideSoftKeyboard(activity)
            }
            alertBinding.cancelBtn.setOnClickListener {
                dialog.dismiss()
            }

            alertBinding.changeExportBtn.setOnClickListener {
                val picker = OptionPicker(requireActivity())
                val data: MutableList<String> = ArrayList()
                data.add("KML")
                data.add("JSON")
                picker.setTitle("导出类型选择")
                picker.setData(data)
                picker.setDefaultValue("KML")

                // While the wheel scrolls, the picker title shows the highlighted item.
                picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }

                // The picked option sets the button label and exportType. For example, picking
                // index 1 gives "JSON", so exportType becomes 1.
                picker.setOnOptionPickedListener { position, _ ->
                    alertBinding.changeExportBtn.text = data[position]
                    when(data[position]){
                        "KML" -> exportType = 0
                        "JSON" -> exportType = 1
                    }
                }
                picker.show()
            }

            // A second trigger for the same type picker, also writing to changeExportBtn's label
            // and to exportType.
            alertBinding.changeExportBtn1.setOnClickListener {
                val picker = OptionPicker(requireActivity())
                val data: MutableList<String> = ArrayList()
                data.add("KML")
                data.add("JSON")
                picker.setTitle("导出类型选择")
                picker.setData(data)
                picker.setDefaultValue("KML")

                picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                    picker.titleView.text = picker.wheelView.formatItem(index)
                }

                picker.setOnOptionPickedListener { position, _ ->
                    alertBinding.changeExportBtn.text = data[position]
                    when(data[position]){
                        "KML" -> exportType = 0
                        "JSON" -> exportType = 1
                    }
                }
                picker.show()
            }

            alertBinding.confirmChangeBtn.setOnClickListener {
                hideSoftKeyboard(activity)
                if (alertBinding.username.text?.isEmpty() == true){
                    ToastUtils.showShort("请输入导出数据名称")
                }else{
                    showLoadingExt("数据处理中,请稍后...", false)
                    // Search and online exports run on the main thread: the coordinates are
                    // processed by dealOutPutCoords and then converted to a file. An empty result
                    // string from convertDataObjToFile counts as a failure.
                    if (mDatabind.searchDataListBox.visibility == View.VISIBLE){  //search
                        dealSearchData()
                        if (checkFileData.size == 0 && checkCollectionData.size==0){
                            ToastUtils.showLong("未选中数据")
                            dismissLoading()
                            // This return skips dialog.dismiss(), so the name dialog stays open
                            // after the "no data selected" toast.
                            return@setOnClickListener
                        }
                        val objFile = dealOutPutCoords(getSearchOutputData(alertBinding.username.text.toString()))
                        val urls = ConvertDataUtil.convertDataObjToFile(objFile,exportType)
                        if (urls != ""){
                            outPutSuccess(urls)
                        }else{
                            ToastUtils.showLong("导出失败")
                        }
                        dismissLoading()
                    }else if (mDatabind.netCollectionList.visibility == View.VISIBLE){     //net choose
                        dealNetCheckData()
                        if (checkFileData.size == 0 && checkCollectionData.size==0){
                            ToastUtils.showLong("未选中数据")
                            dismissLoading()
                            return@setOnClickListener
                        }
                        val objFile = dealOutPutCoords(getNetOutputData(alertBinding.username.text.toString()))
                        val urls = ConvertDataUtil.convertDataObjToFile(objFile,exportType)
                        if (urls != ""){
                            outPutSuccess(urls)
                        }else{
                            ToastUtils.showLong("导出失败")
                        }
                        dismissLoading()
                    }else{      //locate
                        // Local export runs on an IO coroutine, with the binding and type passed
                        // in so it can read the name.
                        showLoadingExt("数据处理中", false)
                        CoroutineScope(Dispatchers.IO).launch{
                            exportDataCoroutine(this@LeftManageCollectionFragment,alertBinding,exportType)
                        }
                    }
                    dialog.dismiss()
                }

            }
        }

    }

    //本地数据管理点击
    mDatabind.locateCollectionBtn.setOnClickListener {
        // Switches to the local tab. The search list is hidden, the tab colours are swapped and
        // the manage button is reset. Check boxes are hidden unless share mode
        // (Global.isShareData) needs them.
        isSearchLocate = true
        mDatabind.searchDataListBox.visibility = View.GONE
        mDatabind.checkBtn.visibility = View.GONE
        searchPage = 0
        mDatabind.locateCollectionBtn.setTextColor(Color.parseColor("#2196F3"))
        mDatabind.netCollectionBtn.setTextColor(Color.parseColor("#333333"))
        mDatabind.netCollectionList.visibility = View.GONE
        mDatabind.mapDataList.visibility = View.VISIBLE
        mDatabind.manageCollectionFile.text = "管理"
        if (!Global.isShareData){
            setLocateDataCheckVisible(false)
            setNetDataCheckVisible(false)
        }
    }

    mDatabind.netCollectionBtn.setOnClickListener {//网络管理
        // The online tab needs a login, just as upload does. Apart from that it mirrors the local
        // tab, with the two lists swapped.
        if (CacheUtil.token == ""){
            val loginFragment = LoginFragment()
            loginFragment.show(childFragmentManager,"LOGIN_FRAGMENT")
            return@setOnClickListener
        }
        isSearchLocate = false
        mDatabind.searchDataListBox.visibility = View.GONE
        mDatabind.checkBtn.visibility = View.GONE
        searchPage = 0
        mDatabind.netCollectionBtn.setTextColor(Color.parseColor("#2196F3"))
        mDatabind.locateCollectionBtn.setTextColor(Color.parseColor("#333333"))
        mDatabind.netCollectionList.visibility = View.VISIBLE
        mDatabind.mapDataList.visibility = View.GONE
        mDatabind.manageCollectionFile.text = "管理"
        if (!Global.isShareData){
            setLocateDataCheckVisible(false)
            setNetDataCheckVisible(false)
        }
    }

    // After the server accepts the change, the map data is reloaded and each displayed row takes
    // the new state. Showing a row also makes its online parent folder visible.
    requestCollectionViewModel.setSearchCollectionShowResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            eventViewModel.initMapCollectionDataEvent.value = true
            for (mapData in searchTempData){
                mapData.is_show = searchShow
                if (searchShow==1){
                    setNetParentFileVisible(mapData.file_id)
                }
            }
            searchCollectionListAdapter?.setList(searchTempData)
            searchCollectionListAdapter?.notifyDataSetChanged()
        }else{
            ToastUtils.showLong("设置失败")
        }
    }

    // Remote hits are marked as online annotations before setSearchNetData shows them. The loading
    // dialog is dismissed whether the search succeeded or failed.
    requestCollectionViewModel.searchCollectionResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            var tempArray = CopyOnWriteArrayList<MapDataListBean>()
            resultState.data?.let {
                for (data in it){
                    data.is_collection = true
                    data.is_locate = false
                    tempArray.add(data)
                }
            }
            setSearchNetData(tempArray)
        }else{
          ToastUtils.showLong("未搜索到结果")
        }
        dismissLoading()
    }

    // After an online move or delete, the map data and the root folder list are reloaded, and an
    // open search is closed.
    requestCollectionViewModel.moveNetFileAndCollectionResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            ToastUtils.showLong("移动成功")
            eventViewModel.initMapCollectionDataEvent.value = true
            getBaseNetCollectionFile()
            if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
                closeSearchList()
            }
        }else{
            ToastUtils.showLong("移动失败")
        }
    }

    requestCollectionViewModel.deleteNetFileAndCollectionResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            ToastUtils.showLong("删除成功")
            eventViewModel.initMapCollectionDataEvent.value = true
            getBaseNetCollectionFile()
            if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
                closeSearchList()
            }
        }else{
            ToastUtils.showLong("删除失败")
        }
    }

    //本地文件上传
    requestCollectionViewModel.changeCollectionAndFileToNetResult.observe(viewLifecycleOwner){ resultState->
        dismissLoading()
        // Once the upload succeeds, the local copies are removed. Checked annotations are deleted.
        // Default folders (is_default 1) are emptied but kept, and the local tree reloads when
        // that finishes. All other folders are deleted.
        if (resultState.isSuccess){
            if (checkCollectionData.size != 0){
                checkCollectionData.forEach {
                    MapDataController.deleteLocateCollection(it.id)
                }
            }
            checkFileData.forEach {
                if (it.is_default==1){
                    MapDataController.emptyLocateCollectionFile(it.id,true){
                        setData()
                    }
                }else{
                    MapDataController.deleteLocateCollectionFile(it.id){ }
                }
            }

            getBaseNetCollectionFile()
            setData()
            if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
                closeSearchList()
            }
        }else{
            ToastUtils.showLong("同步失败")
        }
    }

    //设置网络显示隐藏回调
    requestCollectionViewModel.setCollectionVisibleResult.observe(viewLifecycleOwner){ resultState->
        dismissLoading()
        // clickUserDataToMap works as a one-shot flag. When it is set, the returned item is shown
        // on the map, the flag is cleared and the panel is hidden. Otherwise only the layer's
        // visibility is updated.
        if (resultState.isSuccess){
            resultState.data?.let {
                if (clickUserDataToMap){
                    clickUserDataToMap = false
                    it.is_collection = true
                    MapCollectionController.setNetCollectionVisible(it,true)
                    eventViewModel.hideDataManageEvent.value = true
                }else{
                    MapCollectionController.setNetCollectionVisible(it)
                }

            }
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }

    //设置网络文件显示隐藏回调
    requestCollectionViewModel.setCollectionFileVisibleResult.observe(viewLifecycleOwner){ resultState->
        dismissLoading()
        // Folder visibility only needs a map reload, because the folder rows already hold the new
        // state.
        if (resultState.isSuccess){
           eventViewModel.initMapCollectionDataEvent.value = true
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }

    //设置网络文件清空回调
    requestCollectionViewModel.emptyCollectionFileResult.observe(viewLifecycleOwner){ resultState->
        dismissLoading()
        // Clearing and deleting online folders both reload the map data and the root list.
        if (resultState.isSuccess){
            eventViewModel.initMapCollectionDataEvent.value = true
            getBaseNetCollectionFile()
            ToastUtils.showLong("已清空")
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }

    //设置网络文件删除回调
    requestCollectionViewModel.deleteCollectionFileResult.observe(viewLifecycleOwner){ resultState->
        dismissLoading()
        if (resultState.isSuccess){
            eventViewModel.initMapCollectionDataEvent.value = true
            getBaseNetCollectionFile()
            ToastUtils.showLong("已删除")
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }

    requestCollectionViewModel.getCollectionFileResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            // A root reply replaces baseNetCollectionListData and redraws the tree. Here the
            // loading dialog is left as it is; the child-folder branch dismisses it.
            if (netCollectionFileId == 0){//获取目录
                resultState.data?.let {
                    baseNetCollectionListData.clear()
                    baseNetCollectionListData.addAll(it.file)
                    setNetCollectionData()
                }
            }else{//获取指定文件夹
                // Folders are added before annotations. For example, 2 folders and 3 annotations
                // give 5 rows, with the folders first.
                var tempData = ArrayList<MapDataListBean>()
                resultState.data?.let {
                    it.file.forEach { data ->
                        data.is_collection = false
                        data.is_locate = false
                        if (Global.isShareData)
                            data.showChecked = true
                        tempData.add(data)
                        // In check mode on the online list, or in share mode, each subfolder is
                        // also requested, so nested contents load and can be selected.
                        if (mDatabind.manageCollectionFile.text == "完成" && mDatabind.netCollectionList.visibility == View.VISIBLE){//打开了checkBoxCheck
                            getNetCollectionChildAreaData(data.id)
                        }
                        if (Global.isShareData){
                            getNetCollectionChildAreaData(data.id)
                        }
                    }
                    it.collection.forEach { data ->
                        data.is_collection = true
                        data.is_locate = false
                        if (Global.isShareData)
                            data.showChecked = true
                        tempData.add(data)
                    }
                    updateNetCollectionData(tempData)
                }
                dismissLoading()
            }

        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }

    requestCollectionViewModel.createCollectionFileResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            ToastUtils.showLong("创建成功")
            // When the folder was created inside another folder, only that parent is reloaded;
            // otherwise the whole root list is fetched again.
            if (createNewFileParentId!=0){//目录下创建文件夹时刷新该目录即可
                getNetCollectionChildAreaData(createNewFileParentId,true)
            }else{
                getBaseNetCollectionFile()
            }
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }


    //移动数据
    requestCollectionViewModel.moveCollectionFileResult.observe(viewLifecycleOwner){ resultState->
        if (resultState.isSuccess){
            ToastUtils.showLong("移动完成")
            // After moving inside folders, both the source folder and the target folder are
            // reloaded; otherwise the whole root list is reloaded.
            if (isUpdateCollectionChildList){
                getNetCollectionChildAreaData(updateChildFileId,true)
                getNetCollectionChildAreaData(updateFileId,true)
            }else{
                getBaseNetCollectionFile()
            }
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }




}



}
