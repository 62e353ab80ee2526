/*
 * Runs the left-hand panel that manages map collections. It keeps two parallel trees: local
 * folders and collections read through MapDataController, and network folders and collections
 * fetched through requestCollectionViewModel. Root rows live in baseListData or
 * baseNetCollectionListData. Rows of expanded folders are appended to childListData or
 * childNetCollectionListData, and a MapDataCollectionMoreListAdapter draws each pair as one tree.
 * Buttons and eventViewModel events gather the checked rows into checkFileData and
 * checkCollectionData, then move, delete, upload, share or export them. Network work ends in
 * LiveData observers that reload the lists, and a search mode swaps the tree for a paged list held
 * in searchData.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.AlertSearchMapDataBinding
import com.welrivia.app.databinding.FragmentLeftManageCollectionBinding
import com.welrivia.app.ui.adapter.MapDataCollectionMoreListAdapter
import com.welrivia.app.ui.adapter.MapDataSearchCollectionListAdapter
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.AlertExportDataNameBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseLocateManageCollectionPath
import com.welrivia.app.ui.popup.ChooseNetManageCollectionPath
import com.welrivia.app.ui.popup.ManageMapData
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.PolygonFeature
import com.welrivia.app.data.model.bean.map.PolygonGeometry
import com.welrivia.app.data.model.bean.map.PolygonSymbol
import kotlinx.coroutines.withContext
import org.osmdroid.util.GeoPoint
import android.annotation.SuppressLint
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.data.model.bean.map.UploadCollectionAndFileListBean
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener

/**
 * The main view model is the plain BaseViewModel; every network request goes through
 * requestCollectionViewModel, and signals to other screens go through eventViewModel.
 */
class LeftManageCollectionFragment : BaseFragment<BaseViewModel, FragmentLeftManageCollectionBinding>() {

    /**
     * Set just before a network show request made by tapping a hidden search result; the
     * setCollectionVisibleResult observer reads it, clears it, and then also hides the panel.
     */
    private var clickUserDataToMap = false

    /**
     * True while the search list has results beyond the pages added so far; dealSearchDataToPage
     * and getNextSearchDataToPage recompute it.
     */
    private var isShowMore = false

    /**
     * Shared show state of all search results, 0 for hidden and 1 for shown; it picks the eye icon
     * and is the value sent when all results are toggled.
     */
    private var searchShow = 0
    /**
     * Zero-based page of the search list; a page holds 50 results, so page 2 covers indexes 100 to
     * 149.
     */
    private var searchPage = 0
    private var searchCollectionListAdapter: MapDataSearchCollectionListAdapter? = null
    /**
     * Root-level local rows; setData replaces this list object instead of refilling it.
     */
    private var baseListData = CopyOnWriteArrayList<MapDataListBean>()
    /**
     * Root-level network folders from the last request made with netCollectionFileId 0.
     */
    private var baseNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    var mapDataListAdapter : MapDataCollectionMoreListAdapter? = null
    private var netCollectionListAdapter : MapDataCollectionMoreListAdapter? = null
    /**
     * Parent id captured when a network folder is created, so createCollectionFileResult can
     * refresh just that folder or the whole root.
     */
    private var createNewFileParentId = 0
    /**
     * Checked folders for the current action, rebuilt by dealLocateCheckData, dealNetCheckData or
     * dealSearchData before a move, delete, upload, share or export.
     */
    var checkFileData = CopyOnWriteArrayList<MapDataListBean>()
    var checkCollectionData = CopyOnWriteArrayList<MapDataListBean>()
    /**
     * Row whose manage popup was opened by manageCollectionOrFileEvent; the empty, create, delete
     * and edit events act on it, so it must be set before they fire.
     */
    var manageData: MapDataListBean? = null
    /**
     * Folder id of the pending getCollectionFileResult request; 0 makes the observer replace the
     * root list, and any other value makes it append that folder's content.
     */
    private var netCollectionFileId = 0
    /**
     * Local rows of expanded folders, collections and subfolders mixed together, each linked to
     * its parent by file_id (collections) or parsent_id (folders).
     */
    var childListData = CopyOnWriteArrayList<MapDataListBean>()
    /**
     * Network counterpart of childListData; network exports and shares read only what is cached
     * here.
     */
    private var childNetCollectionListData = CopyOnWriteArrayList<MapDataListBean>()
    /**
     * Folder ids refreshed after a network move when isUpdateCollectionChildList is true.
     */
    private var updateFileId = 0
    private var updateChildFileId = 0

    /**
     * Holders recorded during a long-press drag in the local list and used when the gesture
     * returns to idle.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    private var targetMoveHolder: RecyclerView.ViewHolder? = null

    /**
     * All results of the last search; searchTempData holds the rows shown so far, page by page, as
     * the same objects.
     */
    private var searchData = CopyOnWriteArrayList<MapDataListBean>()
    private var searchTempData = CopyOnWriteArrayList<MapDataListBean>()

    /**
     * Decides whether moveCollectionFileResult refreshes two folders or reloads the root.
     */
    private var isUpdateCollectionChildList = false

    /**
     * Search input dialog and its binding, built again on every tap of the search button.
     */
    private var importMapDialog : AlertDialog?= null
    private var importMapLayer : AlertSearchMapDataBinding ?= null
    internal val requestCollectionViewModel: RequestCollectionViewModel by viewModels()

    /**
     * Whether search and management act on local data (true) or network data (false); the two tab
     * buttons set it.
     */
    var isSearchLocate = false

    fun getClickUserDataToMap(): Boolean {
        return clickUserDataToMap
    }

    fun setClickUserDataToMap(clickUserDataToMap: Boolean) {
        this.clickUserDataToMap = clickUserDataToMap
    }

    fun isShowMore(): Boolean {
        return isShowMore
    }

    fun setShowMore(isShowMore: Boolean) {
        this.isShowMore = isShowMore
    }

    /**
     * Bound as the layout's click variable; it declares no handlers, because the buttons are wired
     * in addEventListener.
     */
    inner class ProxyClick

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.click = ProxyClick()

        addEventListener()

        // In share mode the manage, create, search and import controls are hidden and the share
        // box is shown instead.
        if (Global.isShareData()){
            mDatabind.manageCollectionFile.visibility = View.GONE
            mDatabind.createNewLocateFile.visibility = View.GONE
            mDatabind.searchCollection.visibility = View.GONE
            mDatabind.fileImport.visibility = View.GONE
            mDatabind.shareBox.visibility = View.VISIBLE
        }

        // Analytics event recorded each time the view is set up.
        MobclickAgent.onEvent(getContext(),"datacollection")

    }

    override fun lazyLoadData() {
        // The network root is requested only when a token exists, while the local root rows are
        // loaded at once by setData.
        getBaseNetCollectionFile()
        setData()
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .init()
        super.onCreate(savedInstanceState)

    }

    /**
     * Applies isShow to a network folder, to each cached collection in it and, by recursion, to
     * each cached subfolder. For folder 3 with subfolder 8, folders 3 and 8 and all collections
     * with file_id 3 or 8 get isShow. Only rows in childNetCollectionListData change.
     */
    private fun setNetCollectionFileVisible(fileId: Int,isShow : Int){
        for (data in childNetCollectionListData){
            if ((data.is_collection&&data.file_id==fileId)||(!data.is_collection&&data.id==fileId))
                data.is_show = isShow
            if (!data.is_collection&&data.parsent_id==fileId){
                setNetCollectionFileVisible(data.id,isShow)
            }
        }
    }

    /**
     * Local counterpart of setNetCollectionFileVisible over childListData; it changes only the
     * in-memory rows.
     */
    private fun setFileVisible(fileId: Int,isShow : Int){

            for (data in childListData){
                if ((data.is_collection&&data.file_id==fileId)||(!data.is_collection&&data.id==fileId))
                    data.is_show = isShow
                if (!data.is_collection&&data.parsent_id==fileId)
                    setFileVisible(data.id,isShow)
            }

    }

    /**
     * Marks a local folder and each ancestor as shown, both in the database through
     * setLocateFileFileShowOnly and in the cached rows, so that a revealed collection's parent
     * chain is shown as well. The recursion climbs parsent_id until it reaches 0; fileId 0 means
     * the item is at the root and nothing is done.
     */
    fun setParentFileVisible(fileId : Int){
        if (fileId!=0){
            MapDataController.setLocateFileFileShowOnly(fileId)
            for (data in childListData){
                if (!data.is_collection&&data.id==fileId){
                    data.is_show = 1
                    if (data.parsent_id != 0) {
                        setParentFileVisible(data.parsent_id)
                    }
                }
            }

            // Root folders live in baseListData, so the same check runs there to reach the top of
            // the chain.
            for (data in baseListData){
                if (!data.is_collection&&data.id==fileId){
                    data.is_show = 1

                    if (data.parsent_id != 0) {
                        setParentFileVisible(data.parsent_id)
                    }
                }
            }

            // Runs once per recursion level, so a chain three folders deep refreshes the adapter
            // three times.
            mapDataListAdapter!!.notifyDataSetChanged()

        }
    }

    /**
     * Network counterpart of setParentFileVisible; it changes only the cached rows and sends
     * nothing to the server.
     */
    fun setNetParentFileVisible(fileId : Int){
        if (fileId!=0){

            for (data in childNetCollectionListData){
                if (!data.is_collection&&data.id==fileId){
                    data.is_show = 1
                    if (data.parsent_id != 0) {
                        setNetParentFileVisible(data.parsent_id)
                    }                }
            }

            for (data in baseNetCollectionListData){
                if (!data.is_collection&&data.id==fileId){
                    data.is_show = 1
                    if (data.parsent_id != 0) {
                        setNetParentFileVisible(data.parsent_id)
                    }
                }
            }

            netCollectionListAdapter!!.notifyDataSetChanged()

        }
    }

/**
 * Wires every eventViewModel observer, button listener and request observer in one pass; the
 * request observers use viewLifecycleOwner, so this must run once the view exists, as it does from
 * initView.
 */
private fun addEventListener(){

    // Moves the checked local rows into the folder chosen in ChooseLocateManageCollectionPath. Id
    // 0 is the root: folders may go there, but if any collection is checked the move is refused,
    // so id 0 passes only when no collections are checked.
    eventViewModel.chooseLocateManageCollectionPathEvent.observeInFragment(this) { id ->
        if (id!=0 || checkCollectionData.size==0){
            checkFileData.forEach {
                MapDataController.updateLocateFile(it.id,"parsent_id",id)
            }

            checkCollectionData.forEach {
                MapDataController.updateLocateCollectionSaveFile(it.id,id)
            }
            ToastUtils.showLong("移动完成")
            // Reloading the local tree also empties the child cache; search mode is then left if
            // it was open.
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
            // Only ids are sent, serialized by Gson as JSON arrays such as [12,15] for folders and
            // [40] for collections, under the same root rule as the local move.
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
            // Checked local folders go as full subtrees that getUploadData builds from the
            // database, and checked collections go as their whole beans, both as Gson JSON; the
            // loading dialog cannot be cancelled.
            showLoadingExt("正在同步中,请稍后...", false)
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
        // Only folders can be emptied, local and network ones through different confirmation
        // actions; a collection row matches neither branch and nothing happens. manageData must
        // already be set, or the !! throws.
        if (manageData!!.is_locate && !manageData!!.is_collection){
            showMessage("确定清空该文件夹吗？", positiveButtonText = "确认", positiveAction = { ClearLocateCollectionAction(this@LeftManageCollectionFragment)() }, negativeButtonText = "取消")
        }else if(!manageData!!.is_locate && !manageData!!.is_collection){
            showMessage("确定清空该文件夹吗？", positiveButtonText = "确认", positiveAction = { ClearCollectionAction(this@LeftManageCollectionFragment)() }, negativeButtonText = "取消")
        }
    }

    //创建文件夹
    eventViewModel.createCollectionFileEvent.observeInFragment(this){
        // A new folder is created inside the managed folder, locally or on the server; collection
        // rows are ignored.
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
            // The split is on is_locate alone, so every local row, folder or collection, goes to
            // DeleteLocateFolderAction.
            if (manageData!!.is_locate){
                showMessage("确定删除该文件夹吗？", positiveButtonText = "确认", positiveAction = { DeleteLocateFolderAction(this@LeftManageCollectionFragment)() }, negativeButtonText = "取消")
            }else{
                showMessage("确定删除该文件夹吗？", positiveButtonText = "确认", positiveAction = { DeleteCollectionAction(this@LeftManageCollectionFragment)() }, negativeButtonText = "取消")
            }
        }else{
            ToastUtils.showLong("操作失败")
        }
    }

    //跳转到编辑文件夹
    eventViewModel.editorCollectionFileToEditorFragmentEvent.observeInFragment(this){
        if (manageData != null ){
            // The editor type is 2 only for a network folder; local folders, local collections and
            // any other row keep 1, so a network collection row also gets 1.
            var type = 1
            if (manageData!!.is_locate && !manageData!!.is_collection){
                type = 1
            }else if(!manageData!!.is_locate && !manageData!!.is_collection){
                type = 2
            }else if(manageData!!.is_locate && manageData!!.is_collection){
                type = 1
            }
            // The panel is hidden before the app moves to the editor screen.
            eventViewModel.hideDataManageEvent.value = true
            nav().navigateAction(R.id.action_to_editorFileFragment, Bundle().apply {
                putInt("id",manageData!!.id)
                putInt("type",type)
            })
        }else{
            ToastUtils.showLong("操作失败")
        }
    }

    eventViewModel.manageCollectionOrFileEvent.observeInFragment(this){
        // Records the tapped row and publishes its default flag (is_default 1) and its local flag
        // through Global before the ManageMapData popup opens, so the popup and the later events
        // see the same row.
        manageData = it
        Global.editorFileIsDefault = manageData!!.is_default==1
        Global.editorFileIsLocate = manageData!!.is_locate
        val manageFile = ManageMapData()
        manageFile.show(childFragmentManager,"Manage_map_data")
    }

    //显示标注所在的父文件夹
    eventViewModel.setVisibleCollectionEvent.observeInFragment(this){
        // Reveals the folder chain above a collection that was just shown, in the local or network
        // tree.
        if (it.is_locate){
            setParentFileVisible(it.file_id)
        }else{
            setNetParentFileVisible(it.file_id)
        }
    }
    //控制文件夹显示隐藏
    eventViewModel.setVisibleCollectionFileEvent.observeInFragment(this){
        // Applies a folder's new is_show to its loaded descendants in the matching tree.
        if (it.is_locate){
            setFileVisible(it.id,it.is_show)
        }else{
            setNetCollectionFileVisible(it.id,it.is_show)
        }
    }

    //搜索标注
    mDatabind.searchCollection.setOnClickListener {
        // Each tap inflates a new dialog and binding, which replace the previous ones in
        // importMapDialog and importMapLayer.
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
            // Only an empty title is rejected; any other text, spaces included, is searched.
            if (sreachTitle == ""){
                ToastUtils.showLong("名称不能为空")
            }else{
                showLoadingExt("搜索中")
                // Every new search starts again from the first page.
                searchPage = 0
                // The first search sets up the layout manager and drag support; later searches
                // reuse the adapter built here.
                if (searchCollectionListAdapter == null){//第一次初始化
                    val manager = LinearLayoutManager(context)
                    manager.orientation = LinearLayoutManager.VERTICAL
                    mDatabind.searchDataList.layoutManager = manager
                    mDatabind.searchDataList.setLongPressDragEnabled(true)

                    if (isSearchLocate){
                        mDatabind.mapDataList.visibility = View.GONE
                        mDatabind.searchDataListBox.visibility = View.VISIBLE
                        // A local search runs at once: matching collections come from the
                        // database, the first page of at most 50 is shown, and the count shows the
                        // total.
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
                        // A network search answers later; the searchCollectionResult observer
                        // passes the rows to setSearchNetData.
                        requestCollectionViewModel.searchCollection(sreachTitle)
                    }
                }else{
                    //清除本地数据
                    searchData.clear()
                    // The old results are removed from the adapter before the new query, so a slow
                    // network search does not keep stale rows on screen.
                    searchCollectionListAdapter!!.setList(searchData)
                    searchCollectionListAdapter!!.notifyDataSetChanged()

                    if (isSearchLocate){
                        mDatabind.mapDataList.visibility = View.GONE
                        mDatabind.searchDataListBox.visibility = View.VISIBLE
                        searchData = MapDataController.queryCollectionByTitle(sreachTitle)
                        // Local results are flagged as local collections, so clickSearchData and
                        // the show toggle take the local path.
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
        // Flips the shared show state between 0 and 1, and the eye icon with it.
        if (searchShow == 0){
            mDatabind.searchShow.setImageResource(R.drawable.ic_eye_show)
            searchShow = 1
        }else{
            mDatabind.searchShow.setImageResource(R.drawable.ic_eye_not_show)
            searchShow = 0
        }
        // Local results are updated one by one, and only where a row differs from the new state:
        // the database flag, the map layer and, when shown, the folder chain above it.
        if (isSearchLocate){
            for (mapData in searchData){
                if (mapData.is_show!=searchShow){
                    mapData.is_show = searchShow
                    // The shape type comes from a marker in the stored JSON, matched without
                    // regard to case; a row with none of the line, circle, ellipse or polygon
                    // markers is treated as a point.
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

                    MapDataController.setLocateCollectinVisible(mapData.id,searchShow)
                    MapCollectionController.setLocateCollectionVisible(type,mapData.id,searchShow == 1)
                    if (searchShow==1){
                        setParentFileVisible(mapData.file_id)
                    }
                }
            }
            // searchTempData holds the same objects as the shown page, so the rows can be handed
            // back to the adapter with their new state.
            for (mapData in searchTempData){
                mapData.is_show = searchShow
            }
            searchCollectionListAdapter?.setList(searchTempData)
            searchCollectionListAdapter?.notifyDataSetChanged()
        } else{
            // Network results are sent in one request listing only the ids whose state differs;
            // setSearchCollectionShowResult updates the rows afterwards.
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
        // Select-all sets the shown page and every result, so rows on pages not yet loaded are
        // checked too.
        for (mapData in searchTempData){
            mapData.isChecked = mDatabind.checkBtn.isChecked
        }
        for (mapData in searchData){
            mapData.isChecked = mDatabind.checkBtn.isChecked
        }
        searchCollectionListAdapter?.setList(searchTempData)
        searchCollectionListAdapter?.notifyDataSetChanged()
    }

    //新建文件夹
    mDatabind.createNewLocateFile.setOnClickListener {
        // The new folder goes to the root of whichever tree is visible; the analytics event
        // records which one.
        var map = HashMap<String,Any>()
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
        // The button label is the mode flag: 完成 means check boxes are showing and a tap leaves
        // manage mode, while any other label enters it for the visible list.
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
        nav().navigateAction(R.id.action_to_importFileFragment)
        MobclickAgent.onEvent(context,"dataimport")
        eventViewModel.hideDataManageEvent.value = true
    }

    //移动
    mDatabind.moveBtn.setOnClickListener {
        // Each action first gathers the checked rows of the visible list; search rows are
        // collections only, so checkFileData is empty in search mode.
        if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
            dealSearchData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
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
            // The local selection is gathered on the IO dispatcher; dealLocateCheckData runs the
            // callback on the main thread only when something is checked.
            showLoadingExt("正在处理中...", false)
            dealLocateCheckData(MoveCollectionLocateCheck(this))
        }
    }

    //删除
    mDatabind.deleteBtn.setOnClickListener {
        if (mDatabind.searchDataListBox.visibility == View.VISIBLE){
            dealSearchData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            showMessage("确定删除吗？", positiveButtonText = "确认", positiveAction = DeleteSearchedCollectionAction(this), negativeButtonText = "取消")
        }else if (mDatabind.netCollectionList.visibility == View.VISIBLE){
            dealNetCheckData()
            if (checkFileData.size == 0 && checkCollectionData.size==0){
                ToastUtils.showLong("未选中数据")
                return@setOnClickListener
            }
            showMessage("确定删除吗？", positiveButtonText = "确认", positiveAction = DeleteCollectionFilesAction(this), negativeButtonText = "取消")
        }else{
            showMessage("确定删除吗？", positiveButtonText = "确认", positiveAction = DeleteLocateCollectionAction(this), negativeButtonText = "取消")
        }
    }

    //上传
    mDatabind.uploadBtn.setOnClickListener {
        // Uploading needs a login token; without one the login dialog opens instead.
        if (CacheUtil.token == ""){
            val loginFragment = LoginFragment()
            loginFragment.show(childFragmentManager,"LOGIN_FRAGMENT")
            return@setOnClickListener
        }
        showLoadingExt("数据处理中,请稍后...", false)
        // Outside search, the local tree selection is gathered on IO first; in search mode the
        // checked collections are used directly and the path dialog opens with its upload flag
        // set.
        if (mDatabind.searchDataListBox.visibility == View.GONE){
            dealLocateCheckData(ShowChooseNetPathAction(this))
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
        // A network share builds its output tree from the cached network rows. A tree whose
        // folders hold no collections counts as empty and is refused; for example, one checked
        // folder with two empty subfolders counts 0.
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
            // Local sharing runs on the IO dispatcher; checkShareData reports back to the fragment.
            CoroutineScope(Dispatchers.IO).launch{
                checkShareData()
            }
        }
    }

    //导出
    mDatabind.outputBtn.setOnClickListener {
        // 0 exports KML and 1 exports JSON; the pickers may change it before the name is
        // confirmed.
        var exportType = 0
        val alertBinding = AlertExportDataNameBinding.inflate(layoutInflater)
        // The default name is gismap_ followed by the current epoch time in milliseconds.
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

            // Both picker buttons offer the same KML or JSON choice and write it into
            // changeExportBtn and exportType.
            alertBinding.changeExportBtn.setOnClickListener {
                val picker = OptionPicker(requireActivity())
                val data: MutableList<String> = ArrayList()
                data.add("KML")
                data.add("JSON")
                picker.setTitle("导出类型选择")
                picker.setData(data)
                picker.setDefaultValue("KML")

                // While the wheel scrolls, the title shows the option under the cursor.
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
                    // Search and network exports run on the main thread; a local export is handed
                    // to exportData on the IO dispatcher.
                    if (mDatabind.searchDataListBox.visibility == View.VISIBLE){  //search
                        dealSearchData()
                        if (checkFileData.size == 0 && checkCollectionData.size==0){
                            ToastUtils.showLong("未选中数据")
                            dismissLoading()
                            return@setOnClickListener
                        }
                        // dealOutPutCoords rewrites the coordinates before the tree is written to
                        // a file; an empty path from convertDataObjToFile is treated as failure.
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
                        showLoadingExt("数据处理中", false)
                        CoroutineScope(Dispatchers.IO).launch{
                            exportData(alertBinding,exportType)
                        }
                    }
                    // The dialog closes once work starts; an empty selection returns earlier and
                    // leaves the dialog open.
                    dialog.dismiss()
                }

            }
        }

    }

    //本地数据管理点击
    mDatabind.locateCollectionBtn.setOnClickListener {
        // Switching tabs leaves search and manage mode, resets the page and, outside share mode,
        // clears every check box in both trees.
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
        // The network tab needs a token; without one the login dialog opens and the current tab
        // stays.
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

    // After results are toggled on the server, the map is told to reload through
    // initMapCollectionDataEvent and the shown rows take the new state, revealing their network
    // folders when shown.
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

    // Network search rows are flagged as network collections before display; a failed request
    // shows the no-result toast.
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

    // After a network move or delete, the root listing is requested again, which also empties the
    // cached children through setNetCollectionData, and search mode is closed.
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
        // After the upload succeeds, the local copies are removed: checked collections are
        // deleted, default folders are emptied but kept, and other folders go through
        // deleteLocateCollectionFile; both trees are then reloaded.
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
        if (resultState.isSuccess){
            resultState.data?.let {
                // Only a tap on a hidden network search result sets clickUserDataToMap; that case
                // shows the collection with the extra flag and hides the panel. The flag is
                // cleared so later answers take the plain path.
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
        if (resultState.isSuccess){
           eventViewModel.initMapCollectionDataEvent.value = true
        }else{
            ToastUtils.showLong(resultState.errorMsg)
        }
    }

    //设置网络文件清空回调
    requestCollectionViewModel.emptyCollectionFileResult.observe(viewLifecycleOwner){ resultState->
        dismissLoading()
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
            // netCollectionFileId shows which request this answer belongs to: 0 replaces the root
            // folders, and anything else appends that folder's content.
            if (netCollectionFileId == 0){//获取目录
                resultState.data?.let {
                    baseNetCollectionListData.clear()
                    baseNetCollectionListData.addAll(it.file)
                    setNetCollectionData()
                }
            }else{//获取指定文件夹
                var tempData = ArrayList<MapDataListBean>()
                resultState.data?.let {
                    // Folders and collections are flagged as network rows; in share mode each row
                    // starts with its check box shown.
                    it.file.forEach { data ->
                        data.is_collection = false
                        data.is_locate = false
                        if (Global.isShareData)
                            data.isShowChecked = true
                        tempData.add(data)
                        // With check boxes open on the network list, or in share mode, each
                        // subfolder is requested in turn, so the whole subtree is cached;
                        // getNetOutputChildData sees only cached rows.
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
                            data.isShowChecked = true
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
            // A folder created inside another refreshes only that parent; a folder created at the
            // root reloads the root.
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
            // A child move refreshes both the stored parent folder and the moved item's own id;
            // other moves reload the root listing.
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

    /**
     * Shows the export success dialog on the main thread, so code running on the IO dispatcher can
     * call this method.
     */
    internal fun outPutSuccess(url: String) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Main) {
                showExportSuccessDialog(url)
            }
        }
    }

    // 处理导出数据坐标
    internal fun dealOutPutCoords(data: ConvertDataBean): ConvertDataBean {
        // Works in place: each collection's JSON is parsed by its shape marker, its coordinates
        // are passed through GeoUtil.gcj02_To_Gps84 and written back as [latitude, longitude], and
        // child folders follow by recursion. The same object is returned.
        data.dataArrayList?.let {
            for (mapData in it) {
                if (mapData.json.contains(
                        "#*#GisMap_Point",
                        true
                    )
                ) {
                    val json = Gson().fromJson(mapData.json, CollectionPointBean::class.java)
                    val geoData = json.feature?.geometry?.coordinates
                    if (geoData != null) {
                        // The stored pair is passed with index 1 first and index 0 second, and the
                        // converted point is stored latitude first.
                        val point = GeoUtil.gcj02_To_Gps84(
                            geoData[1], geoData[0]
                        )
                        val tempCoordinates: ArrayList<Double> = arrayListOf(
                            point.latitude,
                            point.longitude
                        )
                        json.feature?.geometry?.coordinates = tempCoordinates
                        mapData.json = Gson().toJson(json)
                    }
                } else if (mapData.json.contains(
                        "#*#GisMap_LineString",
                        true
                    )
                ) {
                    val json = Gson().fromJson(mapData.json, CollectionLineBean::class.java)
                    val geoData = json.feature?.geometry?.coordinates
                    val tempCoordinate: ArrayList<ArrayList<Double>> = ArrayList()
                    if (geoData != null) {
                        for (coordinate in geoData) {
                            val point = GeoUtil.gcj02_To_Gps84(
                                coordinate[1],
                                coordinate[0]
                            )
                            val tempLine = ArrayList<Double>()
                            tempLine.add(point.latitude)
                            tempLine.add(point.longitude)
                            tempCoordinate.add(tempLine)
                        }
                        json.feature?.geometry?.coordinates = tempCoordinate
                        mapData.json = Gson().toJson(json)
                    }
                } else if (mapData.json.contains(
                        "#*#GisMap_Circle",
                        true
                    )
                ) {
                    // A circle is replaced by a polygon ring from
                    // MapCollectionController.getCirclePoints around the converted centre, keeping
                    // the line and fill symbol, so the file carries a plain polygon instead of a
                    // centre and radius.
                    val json = Gson().fromJson(mapData.json, CollectionCircleBean::class.java)
                    val point = GeoUtil.gcj02_To_Gps84(
                        json.coordinates[1],
                        json.coordinates[0]
                    )
                    val geoPointList: ArrayList<GeoPoint> =
                        MapCollectionController.getCirclePoints(
                            point,
                            json.radius
                        )
                    val latLngArrayList: ArrayList<Array<Double>> = ArrayList()
                    for (temp in geoPointList) {
                        val tempLine = arrayOf<Double>(temp.latitude, temp.longitude)
                        latLngArrayList.add(tempLine)
                    }
                    // 转为多边形结构
                    val coordinate: ArrayList<ArrayList<Array<Double>>> =
                        arrayListOf<ArrayList<Array<Double>>>(
                            latLngArrayList
                        )
                    val feature = PolygonFeature(
                        "Feature", PolygonGeometry(
                            "Polygon",
                            coordinate
                        )
                    )
                    val symbol = PolygonSymbol(
                        json.symbol!!.lineWidth, json.symbol!!.polygonOpacity,
                        json.symbol!!.lineColor, json.symbol!!.polygonFill
                    )
                    val polygonBean = CollectionPolygonBean(feature, symbol)
                    json.coordinates = arrayListOf(point.latitude, point.longitude)
                    mapData.json = Gson().toJson(polygonBean)
                } else if (mapData.json.contains(
                        "#*#GisMap_Polygon",
                        true
                    )
                ) {
                    val json = Gson().fromJson(mapData.json, CollectionPolygonBean::class.java)
                    // Only the first ring of a polygon is converted, and it is written back as the
                    // only ring.
                    val geoData =
                        json.feature?.geometry?.coordinates?.get(0) as ArrayList<Array<Double>>?
                    val tempCoordinate: ArrayList<Array<Double>> = ArrayList()
                    if (geoData != null) {
                        for (coordinate in geoData) {
                            val point = GeoUtil.gcj02_To_Gps84(
                                coordinate[1],
                                coordinate[0]
                            )
                            val tempLine = arrayOf<Double>(point.latitude, point.longitude)
                            tempCoordinate.add(tempLine)
                        }
                        json.feature?.geometry?.coordinates = arrayListOf(tempCoordinate)
                        mapData.json = Gson().toJson(json)
                    }
                }
            }
        }

        // Child folders are converted by the same method, depth first.
        data.childFoldDataArrayList?.let {
            for (childFold in it) {
                dealOutPutCoords(childFold)
            }
        }
        return data
    }

    /**
     * Shows network search results in place of the network tree; null empties the list and shows
     * the no-data view.
     */
    fun setSearchNetData(data: CopyOnWriteArrayList<MapDataListBean>?) {
        mDatabind.netCollectionList.visibility = View.GONE
        mDatabind.searchDataListBox.visibility = View.VISIBLE
        if (data != null) {
            // The incoming list itself becomes searchData, so later checks and toggles change
            // these rows.
            searchData = data
            val head = CopyOnWriteArrayList<MapDataListBean>()
            head.add(
                MapDataListBean(
                    1,
                    "搜索结果",
                    "",
                    0.0,
                    0.0,
                    0,
                    0,
                    0L,
                    0L,
                    0,
                    0,
                    true
                )
            )

            // 处理页码数据
            if (searchCollectionListAdapter != null) {
                // Only the current page goes to the adapter; getNextSearchDataToPage appends the
                // rest.
                val arrayList = dealSearchDataToPage()
                searchCollectionListAdapter!!.setList(arrayList)
                searchCollectionListAdapter!!.notifyDataSetChanged()
            } else {
                val arrayList = dealSearchDataToPage()
                searchCollectionListAdapter = MapDataSearchCollectionListAdapter(
                    arrayList,
                    this
                )
                searchCollectionListAdapter!!.setOnItemClickListener { _, _, position ->
                    clickSearchData(
                        position
                    )
                }
                mDatabind.searchDataList.adapter = searchCollectionListAdapter
            }
            mDatabind.searchDataList.visibility = View.VISIBLE
            mDatabind.searchResultCount.text = "(共" + searchData.size + "条结果)"
            if (searchData.size != 0) {
                mDatabind.noData.root.visibility = View.GONE
            } else {
                mDatabind.noData.root.visibility = View.VISIBLE
            }
        } else {
            searchData.clear()
            if (searchCollectionListAdapter != null) {
                searchCollectionListAdapter!!.setList(searchData)
                searchCollectionListAdapter!!.notifyDataSetChanged()
            } else {
                searchCollectionListAdapter = MapDataSearchCollectionListAdapter(
                    searchData,
                    this
                )
                searchCollectionListAdapter!!.setOnItemClickListener { _, _, position ->
                    clickSearchData(
                        position
                    )
                }
                mDatabind.searchDataList.adapter = searchCollectionListAdapter
            }
            mDatabind.searchResultCount.text = "(共" + searchData.size + "条结果)"
            mDatabind.noData.root.visibility = View.VISIBLE
        }
    }

    // 获取搜索数据下一页
    fun getNextSearchDataToPage() {
        // Appends the next page of 50. With 120 results, page 1 adds indexes 50 to 99 and keeps
        // isShowMore true; page 2 adds 100 to 119 and clears it. With exactly 100 results, page 1
        // already clears it, because 100 is past the last index, 99.
        searchPage += 1
        // Flags are set on every result so each appended row takes the right local or network
        // path.
        for (r in searchData) {
            r.is_locate = isSearchLocate
            r.is_collection = true
        }

        var maxPage = searchPage
        maxPage = (maxPage + 1) * 50
        if (maxPage > searchData.size - 1) {
            maxPage = searchData.size
            isShowMore = false
        } else {
            isShowMore = true
        }

        // 搜索数据的数据结构
        val temp: CopyOnWriteArrayList<MapDataListBean> = CopyOnWriteArrayList()
        for (i in searchPage * 50 until maxPage) {
            temp.add(searchData[i])
            searchTempData.add(searchData[i])
        }

        searchCollectionListAdapter!!.addData(temp)
        searchCollectionListAdapter!!.notifyDataSetChanged()
    }

    //endregion

    private  fun dealSearchDataToPage():CopyOnWriteArrayList<MapDataListBean>{
        //处理隐藏显示图标
        mDatabind.searchShow.setImageResource(R.drawable.ic_eye_not_show)
        // The eye icon shows as on when at least one result is shown, even if others are hidden.
        searchShow = 0
        for (i2 in searchData){
            if (i2.is_show == 1){
                searchShow = 1
                mDatabind.searchShow.setImageResource(R.drawable.ic_eye_show)
            }
        }
        searchTempData.clear()
        // Returns page searchPage as a new list and resets searchTempData to it. With 30 results
        // on page 0 the end index is 30 and isShowMore turns false; with 80 it is 50 and
        // isShowMore turns true.
        val maxPage = (searchPage + 1) * 50//每页最多50条
        val page = if (maxPage > searchData.size - 1){
            isShowMore = false
            searchData.size
        }else{
            isShowMore = true
            maxPage
        }
        val searchThisPageData = searchData
        val thisPageData = CopyOnWriteArrayList<MapDataListBean>()
        for (i in searchPage* 50 until page){
            thisPageData.add(searchThisPageData[i])
            searchTempData.add(searchThisPageData[i])
        }
        return thisPageData
    }

    /**
     * Leaves search mode and shows the tree of the current tab again; here leaving manage mode
     * only changes the label and hides the select-all button.
     */
    fun closeSearchList(){
        searchPage = 0
        mDatabind.searchDataListBox.visibility = View.GONE
        if (isSearchLocate){
            mDatabind.mapDataList.visibility = View.VISIBLE
        }else{
            mDatabind.netCollectionList.visibility = View.VISIBLE
        }
        if(mDatabind.manageCollectionFile.text == "完成"){
            mDatabind.manageCollectionFile.text = "管理"
            mDatabind.checkBtn.visibility = View.GONE
        }
    }

    /**
     * Tapping a result shows it when hidden and then moves the map to it. The type comes from the
     * JSON marker, and a row with none of the four markers gets an empty type.
     */
    private fun clickSearchData(position:Int){
        val type = if (searchData[position].json.contains("#*#GisMap_Point",true)) {
            "Point"
        }else if (searchData[position].json.contains("#*#GisMap_LineString",true)){
            "LineString"
        }else if (searchData[position].json.contains("#*#GisMap_Circle",true)){
            "Circle"
        }else if (searchData[position].json.contains("#*#GisMap_Polygon",true)){
            "Polygon"
        }else{
            ""
        }
        if (searchData[position].is_show == 0){
            // A local row is shown at once in the database and on the map; a network row goes
            // through setCollectionVisible and finishes in setCollectionVisibleResult. Both reveal
            // the parent folders through setVisibleCollectionEvent.
            if (searchData[position].is_locate){
                MapDataController.setLocateCollectinVisible(searchData[position].id,1) //数据库
                MapCollectionController.setLocateCollectionVisible(type,searchData[position].id,true,true)
                eventViewModel.setVisibleCollectionEvent.value = searchData[position]
                eventViewModel.hideDataManageEvent.value = true
            }else{
                clickUserDataToMap = true
                setCollectionVisible(CacheUtil.getToken(),searchData[position].id,1)
                eventViewModel.setVisibleCollectionEvent.value = searchData[position]
            }
        }else{
            // An already shown row only hides the panel before the map moves.
            eventViewModel.hideDataManageEvent.value = true
        }
        MapCollectionController.goToMap(type, searchData[position].is_locate,searchData[position].id)
    }

    //region 输出文件使用的方法
    fun getShareDataCount(data:ConvertDataBean,count:Int = 0):Int{
        // Counts the collections in a tree, passing the running total into each child folder. A
        // root with 2 collections and one child holding 3 returns 5.
        var result = count
        if (data.dataArrayList != null) result += data.dataArrayList!!.size
        if (data.childFoldDataArrayList != null){
            for (i in data.childFoldDataArrayList!!){
                result = getShareDataCount(i,result)
            }
        }
        return result
    }

    /**
     * Builds the export tree for the local selection. Each still-checked folder becomes a subtree
     * read from the database and, if it has a parent, is wrapped in its ancestor chain; each
     * still-checked collection is then wrapped in its folder chain. The helpers clear isChecked on
     * rows they take in, so the loop order decides where each row ends up, and the selection flags
     * are used up.
     */
    fun getLocateOutputData(title:String):ConvertDataBean{
        val outputData = ConvertDataBean(title)
        val fileChildList = arrayListOf<ConvertDataBean>()
        //文件
        for (i in checkFileData.size-1 downTo 0){
            if(checkFileData[i].isChecked) {
                val fileData = ConvertDataBean(checkFileData[i].title)
                val localData = getLocateOutputChildData(checkFileData[i].id,fileData)
                //处理父机构
                if (checkFileData[i].parsent_id != 0){
                    // For example, with folders B and C checked inside unchecked A, the backward
                    // walk wraps C into A; A also takes B as a sibling and clears its flag, so B
                    // is skipped later and A appears once.
                    fileChildList.add(getOutPutDataParentFile(checkFileData[i].id,checkFileData[i].parsent_id,localData))
                }else{
                    fileChildList.add(localData)
                }
            }
        }
        //图层
        for (i in checkCollectionData.size-1 downTo 0){
            if(checkCollectionData[i].isChecked){
                // A collection's wrapper passes an empty placeholder with true, so the innermost
                // folder holds only checked collections and no child folder.
                fileChildList.add(getOutPutDataCollectionParentFile(checkCollectionData[i].file_id,
                    ConvertDataBean(),
                    true)
                )
            }
        }
        outputData.childFoldDataArrayList = fileChildList
        return outputData
    }

    //本地包含图层的父级文件获取
    private fun getOutPutDataParentFile(file_id:Int,parsentId:Int,data:ConvertDataBean):ConvertDataBean{
        // Wraps data in its parent folder read from the database, which must exist, adds that
        // parent's other checked folders and collections, clears their flags, and climbs until
        // parsent_id is 0.
        val parentFile = MapDataController.getLocateCollectionFileById(parsentId)!!
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.childFoldDataArrayList = arrayListOf(data)
        parentRes.dataArrayList = arrayListOf()
        //找同辈的文件
        for (i in checkFileData.size-1 downTo 0){
            if (checkFileData[i].id!=file_id&&checkFileData[i].parsent_id == parsentId&&checkFileData[i].isChecked){
                parentRes.childFoldDataArrayList!!.add(getLocateOutputChildData(checkFileData[i].id,ConvertDataBean(checkFileData[i].title)))
                checkFileData[i].isChecked = false
            }
        }
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            if (checkCollectionData[i].id!=file_id&&checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        return if (parentFile.parsent_id!=0){
            getOutPutDataParentFile(parentFile.id,parentFile.parsent_id,parentRes)
        }else{
            parentRes
        }
    }

    //本地图层查看父级的方法
    private fun getOutPutDataCollectionParentFile(parsent_id:Int,data: ConvertDataBean,is_collection:Boolean = false):ConvertDataBean{
        // Gathers each checked collection of a folder and climbs to the root; above the first
        // level, each parent holds the level below as its only child folder.
        val parentFile = MapDataController.getLocateCollectionFileById(parsent_id)!!
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.dataArrayList = arrayListOf()
        if (!is_collection) parentRes.childFoldDataArrayList = arrayListOf(data)
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            if ( checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        return if (parentFile.parsent_id!=0){
            getOutPutDataCollectionParentFile(parentFile.parsent_id,parentRes,false)
        }else{
            parentRes
        }
    }

    //本地数据输出获取子级文件的方法
    private fun getLocateOutputChildData(file_id:Int, data: ConvertDataBean):ConvertDataBean{
        //父文件中的所有图层
        data.dataArrayList = MapDataController.getLocalChildCollection(file_id)
        //父文件的子级文件
        data.childFoldDataArrayList = arrayListOf()
        // Reads the whole local subtree from the database, whatever the check state of its rows.
        for (i in MapDataController.getLocalChildFile(file_id)){
            val child = getLocateOutputChildData(i.id, ConvertDataBean(i.title))
            data.childFoldDataArrayList!!.add(child)
        }
        return data
    }

    /**
     * A search export is flat: every checked collection sits in one top level, with no folders.
     */
    private fun getSearchOutputData(title: String): ConvertDataBean {
        val outputData = ConvertDataBean(title)
        outputData.dataArrayList = arrayListOf()
        for (i in checkCollectionData){
            outputData.dataArrayList!!.add(i)
        }
        return outputData
    }

    //处理网络输出内容的方法
    private fun getNetOutputData(title: String):ConvertDataBean{
        // Network version of getLocateOutputData; folders and parents are looked up in the cached
        // network rows instead of the database, so folders never expanded have no content.
        val outputData = ConvertDataBean(title)
        val fileChildList = arrayListOf<ConvertDataBean>()
        //文件
        for (i in checkFileData.size-1 downTo 0){
            if(checkFileData[i].isChecked) {
                val fileData = ConvertDataBean(checkFileData[i].title)
                val localData = getNetOutputChildData(checkFileData[i].id,fileData)
                //处理父机构
                if (checkFileData[i].parsent_id != 0){
                    fileChildList.add(getNetOutPutDataParentFile(checkFileData[i].id,checkFileData[i].parsent_id,localData))
                }else{
                    fileChildList.add(localData)
                }
            }
        }
        //图层
        for (i in checkCollectionData.size-1 downTo 0){
            if(checkCollectionData[i].isChecked){
                fileChildList.add(getNetOutPutDataCollectionParentFile(checkCollectionData[i].file_id,
                    ConvertDataBean(),
                    true)
                )
            }
        }
        outputData.childFoldDataArrayList = fileChildList
        return outputData
    }

    //网络包含图层的父级文件获取
    private fun getNetOutPutDataParentFile(file_id:Int, parsentId:Int, data:ConvertDataBean):ConvertDataBean{
        // The parent is searched in the root folders and then in the cached children; if neither
        // holds it, the id-0 placeholder stays.
        var parentFile = MapDataListBean(0)
        for (i in baseNetCollectionListData){
            if (i.id == parsentId&&!i.is_collection) {
                parentFile = i
                break
            }
        }
        if (parentFile.id == 0){
            for (i in childNetCollectionListData){
                if (i.id == parsentId&&!i.is_collection){
                    parentFile = i
                    break
                }
            }
        }
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.childFoldDataArrayList = arrayListOf(data)
        parentRes.dataArrayList = arrayListOf()
        //找同辈的文件
        for (i in checkFileData.size-1 downTo 0){
            if (checkFileData[i].id!=file_id&&checkFileData[i].parsent_id == parsentId&&checkFileData[i].isChecked){
                parentRes.childFoldDataArrayList!!.add(getNetOutputChildData(checkFileData[i].id,ConvertDataBean(checkFileData[i].title)))
                checkFileData[i].isChecked = false
            }
        }
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            if (checkCollectionData[i].id!=file_id&&checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        return if (parentFile.parsent_id!=0){
            getNetOutPutDataParentFile(parentFile.id, parentFile.parsent_id,parentRes)
        }else{
            parentRes
        }
    }

    //网络图层查看父级的方法
    private fun getNetOutPutDataCollectionParentFile(parsent_id:Int, data: ConvertDataBean, is_collection:Boolean = false):ConvertDataBean{
        var parentFile = MapDataListBean(0)
        for (i in baseNetCollectionListData){
            if (i.id == parsent_id&&!i.is_collection){
                parentFile = i;break
            }
        }
        if (parentFile.id == 0){
            for (i in childNetCollectionListData){
                if (i.id == parsent_id&&!i.is_collection){
                    parentFile = i;break
                }
            }
        }
        val parentRes = ConvertDataBean(parentFile.title)
        parentRes.dataArrayList = arrayListOf()
        if (!is_collection) parentRes.childFoldDataArrayList = arrayListOf(data)
        //找同辈的图层
        for (i in checkCollectionData.size-1 downTo 0){
            if ( checkCollectionData[i].file_id == parentFile.id&&checkCollectionData[i].isChecked){
                parentRes.dataArrayList!!.add(checkCollectionData[i])
                checkCollectionData[i].isChecked = false
            }
        }
        return if (parentFile.parsent_id!=0){
            getNetOutPutDataCollectionParentFile(parentFile.parsent_id,parentRes,false)
        }else{
            parentRes
        }
    }

    /**
     * Builds the upload payload: one UploadCollectionAndFileListBean per checked folder, with its
     * collections and nested file_list read from the local database, depth first.
     */
    private fun getUploadData():ArrayList<UploadCollectionAndFileListBean>{
        val data= ArrayList<UploadCollectionAndFileListBean>()
        checkFileData.forEach {
            val one= UploadCollectionAndFileListBean(it)
            getLocateFileAndCollection(it.id,one)
            data.add(one)
        }
        return data
    }

    private fun getLocateFileAndCollection(file_id:Int,data:UploadCollectionAndFileListBean):UploadCollectionAndFileListBean{
        data.collection=MapDataController.getLocalChildCollection(file_id)

        MapDataController.getLocalChildFile(file_id).forEach {
            val one=UploadCollectionAndFileListBean(it)
            getLocateFileAndCollection(it.id,one)
            data.file_list.add(one)
        }
        return data
    }

    /**
     * 递归组装文件夹下的采集数据及子文件夹
     */
    private fun getNetOutputChildData(file_id:Int, data: ConvertDataBean):ConvertDataBean{
        // Walks only childNetCollectionListData, so subfolders never fetched are exported empty.
        val collectionData=ArrayList<MapDataListBean>()
        for (i in childNetCollectionListData.indices){
            if (childNetCollectionListData[i].file_id==file_id && childNetCollectionListData[i].is_collection){
                collectionData.add(childNetCollectionListData[i])
            }
        }
        data.dataArrayList=collectionData
        data.childFoldDataArrayList= ArrayList()
        val fileData=ArrayList<MapDataListBean>()
        for (i in childNetCollectionListData.indices){
            if (childNetCollectionListData[i].parsent_id==file_id && !childNetCollectionListData[i].is_collection){
                fileData.add(childNetCollectionListData[i])
            }
        }
        fileData.forEach {
            val childData=getNetOutputChildData(it.id,ConvertDataBean(it.title))
            data.childFoldDataArrayList!!.add(childData)
        }

        return data
    }

/*===================================================更新数据===========================================================*/

    fun dealLocateCheckData(callback:()->Unit){
        // Runs on the IO dispatcher: rebuilds both check lists from the local trees, drops rows
        // already covered by a checked folder, and calls callback on the main thread only if
        // something remains; otherwise it shows a toast and dismisses the loading dialog.
        CoroutineScope(Dispatchers.IO).launch {
            checkFileData.clear()
            checkCollectionData.clear()
            baseListData.forEach {
                if (it.isChecked){
                    checkFileData.add(it)
                }
            }
            childListData.forEach {
                if (it.isChecked && !it.is_collection){
                    checkFileData.add(it)
                }else if (it.isChecked && it.is_collection){
                    checkCollectionData.add(it)
                }
            }
            // Collections are pruned before folders. If folder B under checked A were dropped
            // first, a checked collection in B would no longer find its folder in the list and
            // would be exported a second time.
            removeParentCheckChildCollectionData()
            removeParentCheckChildFileData()
            if (checkFileData.size==0 && checkCollectionData.size==0) {
                ToastUtils.showLong("未选中数据")
                dismissLoading()
                return@launch
            }
            withContext(Dispatchers.Main){
                callback()
            }
        }
    }

    /**
     * Search rows are collections only, so checkFileData stays empty.
     */
    private fun dealSearchData(){
        checkFileData.clear()
        checkCollectionData.clear()
        searchData.forEach {
            if (it.isChecked){
                checkCollectionData.add(it)
            }
        }
    }

    private fun dealNetCheckData(){
        checkFileData.clear()
        checkCollectionData.clear()
        baseNetCollectionListData.forEach {
            if (it.isChecked){
                checkFileData.add(it)
            }
        }
        childNetCollectionListData.forEach {
            if (it.isChecked && !it.is_collection){
                checkFileData.add(it)
            }else if (it.isChecked && it.is_collection){
                checkCollectionData.add(it)
            }
        }
        removeParentCheckChildCollectionData()
        removeParentCheckChildFileData()
    }
    /**
     * 移除父文件夹也被选中的文件夹
     */
    private fun removeParentCheckChildFileData(){
        // Drops checked folders whose direct parent is also checked, because the parent's subtree
        // already contains them. With A (id 5) and B (parsent_id 5) checked, B is removed; only
        // the direct parent is compared.
        for (i in (checkFileData.size-1) downTo 0){
            val currentData=checkFileData[i]
            for (j in (checkFileData.size-1) downTo 0){
                if (currentData.parsent_id==checkFileData[j].id){
                    checkFileData.removeAt(i)
                    break
                }
            }
        }
    }
    /**
     * 移除在文件夹中选中的采集数据
     */
    private fun removeParentCheckChildCollectionData(){
        // Drops checked collections whose own folder is checked.
        for (i in (checkCollectionData.size-1) downTo 0){
            val currentData=checkCollectionData[i]
            for (j in (checkFileData.size-1) downTo 0){
                if (currentData.file_id==checkFileData[j].id){
                    checkCollectionData.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Coming back to the screen leaves manage mode on the visible tree and clears its check boxes.
     */
    override fun onResume() {
        super.onResume()
        if (mDatabind.manageCollectionFile.text=="完成"){
            if (mDatabind.netCollectionList.visibility==View.VISIBLE){
                setNetDataCheckVisible(false)
            }else{
                setLocateDataCheckVisible(false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchDataCheckVisible(isCheck:Boolean){
        // Entering or leaving manage mode clears every check; the upload button appears only for
        // local search results.
        searchData.forEach {
            it.isShowChecked=isCheck
            it.isChecked=false
        }
        searchCollectionListAdapter!!.notifyDataSetChanged()
        if (!isCheck){
            mDatabind.checkBtn.visibility=View.GONE
            mDatabind.manageCollectionFile.text="管理"
            mDatabind.manageBox.visibility = View.GONE
        }else{
            mDatabind.checkBtn.visibility=View.VISIBLE
            if (isSearchLocate){
                mDatabind.uploadBtn.visibility=View.VISIBLE
            }else{
                mDatabind.uploadBtn.visibility=View.GONE
            }
            mDatabind.manageBox.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLocateDataCheckVisible(isCheck:Boolean){
        // Any exception, such as the !! on an adapter not yet built, ends in a failure toast.
        try {

            baseListData.forEach {
                it.isShowChecked=isCheck
                it.isChecked=false
            }
            childListData.forEach {
                it.isShowChecked=isCheck
                it.isChecked=false
            }
            mapDataListAdapter!!.notifyDataSetChanged()
            if (!isCheck){
                mDatabind.manageCollectionFile.text="管理"
                mDatabind.manageBox.visibility = View.GONE
            }else{
                mDatabind.uploadBtn.visibility=View.VISIBLE
                mDatabind.manageBox.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            ToastUtils.showLong("操作失败")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNetDataCheckVisible(isCheck:Boolean){
        // The network list hides the upload button in manage mode.
        baseNetCollectionListData.forEach {
            it.isShowChecked=isCheck
            it.isChecked=false
        }
        childNetCollectionListData.forEach {
            it.isShowChecked=isCheck
            it.isChecked=false
        }
        netCollectionListAdapter?.notifyDataSetChanged()
        if (!isCheck){
            mDatabind.manageCollectionFile.text="管理"
            mDatabind.manageBox.visibility = View.GONE
        }else{
            mDatabind.manageBox.visibility = View.VISIBLE
            mDatabind.uploadBtn.visibility=View.GONE
        }
    }

    /**
     * Clears the check on a local folder and on each ancestor, climbing parsent_id through
     * childListData; root folders are matched in baseListData.
     */
    fun setParentFileUnCheck(fileId:Int){
        for (bean in baseListData){
            if (bean.id==fileId){
                bean.isChecked=false
                break
            }
        }
        for (bean in childListData){
            if (bean.id==fileId && !bean.is_collection){
                bean.isChecked=false
                if (bean.parsent_id!=0){
                    setParentFileUnCheck(bean.parsent_id)
                }
                break
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }
    /**
     * Network counterpart of setParentFileUnCheck over the network lists.
     */
    fun setNetParentFileUnCheck(fileId:Int){
        for (bean in baseNetCollectionListData){
            if (bean.id==fileId){
                bean.isChecked=false
                break
            }
        }
        for (bean in childNetCollectionListData){
            if (bean.id==fileId && !bean.is_collection){
                bean.isChecked=false
                if (bean.parsent_id!=0){
                    setNetParentFileUnCheck(bean.parsent_id)
                }
                break
            }
        }
        netCollectionListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Copies a folder's check state to its loaded collections and, by recursion, to its loaded
     * subfolders.
     */
    fun setChildCheck(fileId:Int,isCheck:Boolean){
        childListData.forEach {
            if ((it.parsent_id==fileId && !it.is_collection) || (it.file_id==fileId && it.is_collection)){
                it.isChecked=isCheck
                if (!it.is_collection){
                    setChildCheck(it.id,isCheck)
                }
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }
    fun setNetChildCheck(fileId:Int,isCheck:Boolean){
        childNetCollectionListData.forEach {
            if ((it.parsent_id==fileId && !it.is_collection) || (it.file_id==fileId && it.is_collection)){
                it.isChecked=isCheck
                if (!it.is_collection){
                    setNetChildCheck(it.id,isCheck)
                }
            }
        }
        netCollectionListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Requests the network root only when a token exists; resetting netCollectionFileId makes the
     * observer treat the answer as the root.
     */
    private fun getBaseNetCollectionFile(){
        if (CacheUtil.getToken()!=""){
            netCollectionFileId=0
            requestCollectionViewModel.getCollectionFileResult(CacheUtil.getToken())
        }
    }

    private fun createNetCollectionFile(parent_id:Int=0){
        // Stored for createCollectionFileResult, which then refreshes this folder, or the root
        // when it is 0.
        createNewFileParentId=parent_id
        val changeUserNickLay=AlertChangeNickNameBinding.inflate(layoutInflater)
        changeUserNickLay.username.setText("新建文件夹")
        changeUserNickLay.usernameLayout.hint="请输入文件夹名称"
        context?.let {
            val editNameDialog= AlertDialog.Builder(it)
                    .setTitle("输入文件夹名称")
                    .setView(changeUserNickLay.root)
                    .setCancelable(false)
                    .create()
            editNameDialog.show()
            editNameDialog.setOnDismissListener {
                hideAlertDailogSoftKeyboard(activity)
            }
            changeUserNickLay.cancelBtn.setOnClickListener {
                editNameDialog.dismiss()
            }
            changeUserNickLay.confirmChangeBtn.setOnClickListener {
                createNetCollectionFileClick(changeUserNickLay,this,parent_id,editNameDialog,it)
            }
        }

    }

    private fun createLocateFile(parent_id: Int = 0) {
        val changeUserNickLay = AlertChangeNickNameBinding.inflate(layoutInflater)
        changeUserNickLay.username.setText("新建文件夹")
        changeUserNickLay.usernameLayout.hint = "请输入文件夹名称"

        context?.let {
            val editNameDialog =
                AlertDialog.Builder(it)
                    .setTitle("输入文件夹名称")
                    .setView(changeUserNickLay.root)
                    .setCancelable(false)
                    .create()
            editNameDialog.show()
            editNameDialog.setOnDismissListener {
                hideAlertDailogSoftKeyboard(activity)
            }

            changeUserNickLay.cancelBtn.setOnClickListener {
                editNameDialog.dismiss()
            }

            changeUserNickLay.confirmChangeBtn.setOnClickListener {
                if (changeUserNickLay.username.text?.isEmpty() == true) {
                    ToastUtils.showShort("请输入文件夹名称")
                } else {
                    // The local folder is created at once; then the parent's children are read
                    // again, or the root when parent_id is 0.
                    MapDataController.createNewLocateFile(
                        parent_id,
                        changeUserNickLay.username.text.toString()
                    )
                    editNameDialog.dismiss()
                    ToastUtils.showLong("创建成功")
                    if (parent_id != 0)
                        getChildAreaData(parent_id, true)
                    else
                        setData()
                }
            }
        }
    }

    companion object {
        /**
         * Checks that a name was typed and sends the create request; the dialog closes at once,
         * before the server answers.
         */
        private fun createNetCollectionFileClick(
            changeUserNickLay: AlertChangeNickNameBinding,
            fragment: LeftManageCollectionFragment,
            i: Int,
            editNameDialog: AlertDialog,
            view: View
        ) {
            if (changeUserNickLay.username.text?.isEmpty() == true) {
                ToastUtils.showShort("请输入文件夹名称")
            } else {
                fragment.requestCollectionViewModel.newCollectionFile(
                    i,
                    changeUserNickLay.username.text.toString()
                )
                editNameDialog.dismiss()
            }
        }
    }

    /**
     * Appends loaded local children to childListData unless all of them are already there by the
     * list's equality check, so reopening a loaded folder adds nothing; the adapter is refreshed
     * in both cases.
     */
    internal fun updateData(data: CopyOnWriteArrayList<MapDataListBean>) {
        data.forEach { bean ->
            if (Global.isShareData) {
                bean.isShowChecked = true
            }
        }
        if (!childListData.containsAll(data)) {
            childListData.addAll(data)
            mapDataListAdapter?.childAreaData = childListData
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }

    private fun updateNetCollectionData(data: ArrayList<MapDataListBean>) {
        data.forEach { bean ->
            if (Global.isShareData) {
                bean.isShowChecked = true
            }
        }
        if (!childNetCollectionListData.containsAll(data)) {
            childNetCollectionListData.addAll(data)
            netCollectionListAdapter?.childAreaData = childNetCollectionListData
        }
        netCollectionListAdapter!!.notifyDataSetChanged()
    }

    fun moveCollectionFile(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        parentFileId: Int = 0
    ) {
        // Remembers which folders to refresh, then sends the move; moveCollectionFileResult reads
        // these fields.
        isUpdateCollectionChildList = isChild
        updateChildFileId = parentFileId
        updateFileId = srcId
        requestCollectionViewModel.moveCollectionFile(targetId, srcId)
    }

    fun moveCollection(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        updateChildFileId: Int = 0
    ) {
        isUpdateCollectionChildList = isChild
        this.updateChildFileId = updateChildFileId
        updateFileId = srcId
        requestCollectionViewModel.moveCollection(targetId, srcId)
    }

    /**
     * Prepares fresh root network folders: flags them as network folders, collapses them, and
     * empties the child cache, which belongs to the old tree.
     */
    private fun setNetCollectionData() {
        baseNetCollectionListData.forEach { bean ->
            bean.is_locate = false
            bean.is_collection = false
            if (Global.isShareData) {
                bean.isShowChecked = true
            }
            if (bean.expended) {
                bean.expended = false
            }
        }
        childNetCollectionListData.clear()
        if (netCollectionListAdapter != null) {
            netCollectionListAdapter!!.data == baseNetCollectionListData
            netCollectionListAdapter!!.notifyDataSetChanged()
            if (Global.isShareData) {

            } else {
                setNetDataCheckVisible(false)
            }
        } else {
            // The first call builds the list: a vertical layout, long-press drag, and an adapter
            // over the root and child lists.
            val manager = LinearLayoutManager(context)
            //垂直
            manager.orientation = LinearLayoutManager.VERTICAL
            //设置布局管理器
            mDatabind.netCollectionList.layoutManager = manager
            mDatabind.netCollectionList.setLongPressDragEnabled(true)
            netCollectionListAdapter = MapDataCollectionMoreListAdapter(
                baseNetCollectionListData,
                childNetCollectionListData,
                this
            )
            mDatabind.netCollectionList.adapter = netCollectionListAdapter
        }
    }

    /**
     * Reloads the root local rows from the database, collapses them and empties childListData, so
     * every expanded folder closes; the first call also builds the list and its drag handling.
     */
    internal fun setData() {
        baseListData.clear()
        baseListData = MapDataController.getLocalChildCollectionAndFile(0)
        baseListData.forEach { bean ->
            if (Global.isShareData) {
                bean.isShowChecked = true
            }
            if (bean.expended) {
                bean.expended = false
            }
        }
        childListData.clear()
        if (mapDataListAdapter != null) {
            mapDataListAdapter!!.data == baseListData
            mapDataListAdapter!!.setList(baseListData)
            mapDataListAdapter!!.notifyDataSetChanged()
            if (Global.isShareData) {

            } else {
                setLocateDataCheckVisible(false)
            }
        } else {
            val manager = LinearLayoutManager(context)
            //垂直
            manager.orientation = LinearLayoutManager.VERTICAL
            //设置布局管理器
            mDatabind.mapDataList.layoutManager = manager
            mDatabind.mapDataList.setLongPressDragEnabled(true)
            // When a drag ends with both holders recorded, each row's JSON in its dataText view is
            // parsed for its id. The row in targetMoveHolder gets parsent_id set to the id of the
            // row in srcMoveHolder, the tree is reloaded, and both holders are cleared.
            mDatabind.mapDataList.setOnItemStateChangedListener { myViewHolder, actionState ->
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        // 在手勢事件完全結束後調用 長按拖動後，恢復到IDLE狀態
                        if (srcMoveHolder != null && targetMoveHolder != null) {
                            val fromId =
                                Gson().fromJson(
                                    srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                    MapDataListBean::class.java
                                ).id
                            val toId =
                                Gson().fromJson(
                                    targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                    MapDataListBean::class.java
                                ).id
                            MapDataController.updateLocateFile(toId, "parsent_id", fromId)
                            setData()
                            ToastUtils.showLong("移动完成")
                            srcMoveHolder = null
                            targetMoveHolder = null
                        }
                    }

                    ItemTouchHelper.ACTION_STATE_SWIPE -> {}
                    ItemTouchHelper.ACTION_STATE_DRAG -> {}
                }
            }
            // onDragFlags records the holder it is asked about; the returned flags allow upward
            // movement only.
            mDatabind.mapDataList.setOnItemMovementListener(object : OnItemMovementListener {
                override fun onDragFlags(
                    recyclerView: RecyclerView,
                    targetViewHolder: ViewHolder?
                ): Int {
                    targetMoveHolder = null
                    if (targetViewHolder != null) {
                        targetMoveHolder = targetViewHolder
                    }
                    return ItemTouchHelper.UP
                }

                override fun onSwipeFlags(
                    recyclerView: RecyclerView,
                    targetViewHolder: ViewHolder?
                ): Int {
                    return ItemTouchHelper.UP
                }
            })

            // Each move records the holder passed as target, so when the drag ends srcMoveHolder
            // is the last row passed over.
            mDatabind.mapDataList.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: ViewHolder,
                    targetHolder: ViewHolder?
                ): Boolean {
                    srcMoveHolder = null
                    if (targetHolder != null) {
                        srcMoveHolder = targetHolder
                    }
                    return true
                }

                override fun onItemDismiss(srcHolder: ViewHolder) {}
            })
            mapDataListAdapter = MapDataCollectionMoreListAdapter(
                baseListData,
                childListData,
                this
            )
            mDatabind.mapDataList.adapter = mapDataListAdapter
        }

    }

    /**
     * Loads a network folder's content. Without refresh, if any of its rows are already cached,
     * the list is redrawn and no request is sent; with refresh, its cached rows are dropped first.
     * netCollectionFileId is set so the observer appends the answer.
     */
    fun getNetCollectionChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) {
            for (bean in childNetCollectionListData) {
                if ((!bean.is_collection && bean.parsent_id == fileId) || (bean.file_id == fileId && bean.is_collection)) {
                    netCollectionListAdapter?.childAreaData = childNetCollectionListData
                    netCollectionListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        } else {
            // The index steps back after each removal so that the row moved into that slot is
            // checked too.
            var i = 0
            while (i < childNetCollectionListData.size) {
                if ((!childNetCollectionListData[i].is_collection && childNetCollectionListData[i].parsent_id == fileId) || (childNetCollectionListData[i].file_id == fileId && childNetCollectionListData[i].is_collection)) {
                    childNetCollectionListData.removeAt(i)
                    i--
                }
                i++
            }
        }
        netCollectionFileId = fileId
        showLoading("请求数据中")
        requestCollectionViewModel.getCollectionFileResult(CacheUtil.getToken(), fileId)
    }

    /**
     * Reads a local folder's children on the IO dispatcher and hands them to updateData on the
     * main thread.
     */
    fun getChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            // A refresh drops the folder's loaded children so they are read again
            if (isRefresh) {
                childListData.removeAll { (!it.is_collection && it.parsent_id == fileId) || (it.file_id == fileId && it.is_collection) }
            }
            val data = MapDataController.getLocalChildCollectionAndFile(fileId)
            withContext(Dispatchers.Main) {
                updateData(data)
            }
        }
    }

    fun setCollectionVisible(token: String, collectionId: Int, is_show: Int) {
        requestCollectionViewModel.setCollectionVisbile(token, collectionId, is_show)
    }

    fun setCollectionFileVisible(token: String, collectionFileId: Int) {
        // The loading dialog stays until the setCollectionFileVisibleResult observer dismisses it.
        showLoadingExt("正在处理中,请稍后...", false)
        requestCollectionViewModel.setCollectionFileVisbile(token, collectionFileId)
    }
}
