/*
 * Lets the user browse and manage two trees of interest-point folders: a local tree kept by
 * MapLocateInterestDataController and a cloud tree loaded through RequestInterestViewModel, each
 * shown in its own list by a MapDataInterestListAdapter. Root rows sit in baseListData or
 * baseNetInterestListData, and rows of opened folders are appended to childListData or
 * childNetInterestListData, which the adapter reads alongside them. In manage mode the rows show
 * checkboxes. Move, delete, share and upload first gather the checked rows into checkFileData and
 * checkInterestData, drop any row already covered by a checked folder, and then either change
 * local data directly or send a request whose result observer reloads the tree. Popup choices
 * arrive as eventViewModel events, and an upload first sends local images and submits only after
 * both scans finish and every image callback has arrived.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.data.model.bean.map.ShareInterestDataBean
import com.welrivia.app.data.model.bean.map.UploadInterestAndFileListBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.FragmentLeftManageInterestBinding
import com.welrivia.app.ui.adapter.MapDataInterestListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseLocateManageInterestPath
import com.welrivia.app.ui.popup.ChooseNetManageInterestPath
import com.welrivia.app.ui.popup.ManageMapData
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import java.io.File
import java.nio.charset.Charset
import java.util.HashMap

/**
 * The fragment passes itself to both adapters, so the public methods below (visibility, check
 * cascades, child loading, moves) form the surface those adapters can call back into.
 */
class LeftManageInterestFragment : BaseFragment<BaseViewModel, FragmentLeftManageInterestBinding>() {
    /**
     * Local root rows. setData replaces this reference with the list returned by getLocateDataArr
     * and hands the new list to the adapter as its data.
     */
    private var baseListData = arrayListOf<MapInterestListBean>()
    /**
     * Created once, on the first setData call. Every later `!!` on it assumes setData has already
     * run, which lazyLoadData ensures.
     */
    private var mapDataListAdapter: MapDataInterestListAdapter? = null
    /**
     * Cloud root rows. The getInterestFileResult observer clears and refills this list when a
     * response arrives while netInterestFileId is 0.
     */
    private val baseNetInterestListData = arrayListOf<MapInterestListBean>()
    /**
     * Rows of opened local folders, with folders and interests mixed together. A folder row points
     * to its parent through parsent_id, and an interest row points to its folder through file_id;
     * is_interest tells the two kinds apart. setData clears this list.
     */
    private val childListData = arrayListOf<MapInterestListBean>()
    /**
     * Cloud counterpart of childListData, filled by child responses and cleared by
     * setNetInterestData.
     */
    private val childNetInterestListData = arrayListOf<MapInterestListBean>()
    /**
     * Stays null until the first successful root response reaches setNetInterestData, which is why
     * setNetDataCheckVisible checks it for null before notifying.
     */
    private var netInterestListAdapter: MapDataInterestListAdapter? = null
    /**
     * Drag bookkeeping shared by both lists. It receives the holder passed as targetHolder to
     * onItemMove, meaning the row the dragged row was last moved over.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    /**
     * Receives the holder passed to onDragFlags. When the drag turns idle, both holders are read
     * and then cleared.
     */
    private var targetMoveHolder: RecyclerView.ViewHolder? = null
    internal val requestInterestViewModel by viewModels<RequestInterestViewModel>()
    /**
     * Set by moveInterestFile and moveInterest. On success, moveInterestFileResult either
     * refreshes the two recorded folders or reloads the cloud roots.
     */
    private var isUpdateInterestChildList  = false
    /**
     * Source id of the last cloud move. When isUpdateInterestChildList is set, the move result
     * refreshes this folder's children.
     */
    private var updateFileId = 0
    /**
     * Folder id of the latest cloud list request, where 0 means the roots. The
     * getInterestFileResult observer uses it to decide whether a response replaces the roots or is
     * appended as child rows. Each new request overwrites it.
     */
    private var netInterestFileId = 0
    /**
     * Second folder refreshed after a cloud move into a child list; it is given by the caller of
     * moveInterestFile or moveInterest.
     */
    private var updateChildFileId = 0
    /**
     * Parent of the last cloud folder creation. The create result refreshes that folder's
     * children, or reloads the roots when the parent is 0.
     */
    private var createNewFileParentId = 0
    /**
     * Row that the ManageMapData popup was opened for, set by manageInterestFileEvent. The empty,
     * create, delete and editor handlers all read it, and several of them dereference it with
     * `!!`.
     */
    internal var manageData : MapInterestListBean? = null
    /**
     * Built by getUploadData when an upload destination is chosen, then read by uploadDataToNet.
     * Reading it before the first upload throws UninitializedPropertyAccessException.
     */
    private lateinit var uploadData : ArrayList<UploadInterestAndFileListBean>
    /**
     * Checked folders, filled by dealLocateCheckData or dealNetCheckData. These are the same
     * objects as the list rows, so flipping isChecked here also changes the rows.
     */
    internal var checkFileData = arrayListOf<MapInterestListBean>()
    /**
     * Checked interests whose folder is not itself checked. The share helpers and the upload flow
     * rewrite fields of these objects in place.
     */
    internal var checkInterestData = arrayListOf<MapInterestListBean>()
    /**
     * Number of local images queued for upload in the current run, summed over the folder trees
     * and the loose interests.
     */
    internal var uploadImgCount = 0
    /**
     * Number of upload callbacks received so far. A submit is allowed only when it equals
     * uploadImgCount.
     */
    internal var uploadImgSuccessCount = 0
    /**
     * Destination folder of the current upload, passed to changeToOnlineLists.
     */
    private var uploadFileId = 0
    /**
     * Stays false until every checked interest has queued its images. This stops early callbacks
     * from submitting a partial upload.
     */
    private var uploadScanDone = false
    /**
     * Makes sure one upload run sends at most one changeToOnlineLists request.
     */
    private var uploadSubmitted = false

    /**
     * When true, the next successful setInterestVisibleResult marks the data as an interest, shows
     * it on the map with the extra flag, hides the data panel, and then resets this field.
     */
    var clickUserDataToMap : Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // ProxyClick has no members; the buttons are wired one by one in addEventListener.
        mDatabind.click = ProxyClick()

        // Observers and click listeners are registered here, before any data loads in
        // lazyLoadData, so no result arrives without a handler.
        addEventListener()
        // In share mode the folder-creation and manage buttons are hidden and the share box is
        // shown. Rows get isShowChecked set to true during loading, so checkboxes stay visible.
        if(Global.isShareData){
            mDatabind.manageInterestFile.visibility = View.GONE
            mDatabind.createNewLocateFile.visibility = View.GONE
            mDatabind.shareBox.visibility = View.VISIBLE
        }
        // Analytics event recorded each time the view is initialised.
        MobclickAgent.onEvent(context ,"dataintrest")
    }

    /**
     * Requests the cloud roots (only when logged in) and builds the local tree. The local tree is
     * built synchronously, so mapDataListAdapter exists once this returns.
     */
    override fun lazyLoadData() {
        getBaseNetInterestFile()
        setData()
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // ImmersionBar is set up before super.onCreate.
        ImmersionBar.with(this)
            .init()
        super.onCreate(savedInstanceState)
    }

    inner class ProxyClick {

    }

    /**
     * Copies a folder's visibility down into loaded cloud child rows. It sets the folder row,
     * every interest whose file_id is the folder, and, by recursion, each subfolder and that
     * subfolder's interests. Root rows in baseNetInterestListData are not touched, and no adapter
     * is notified. For example, with folder 5 → subfolder 8 → interest 20: the call for 5 sets 8,
     * recurses on 8, and sets 20.
     */
    fun setNetInterestFileVisible(id: Int, isShow: Int){
        childNetInterestListData.forEach {
            // Interests match through file_id and folders through their own id, because an
            // interest's id and a folder's id are separate numbering spaces.
            if((it.is_interest && it.file_id == id) || (!it.is_interest && it.id == id)) {
                it.is_show = isShow
            }
            // Folders whose parent is id are handled by recursion, which reaches every depth that
            // has been loaded.
            if(!it.is_interest && it.parsent_id == id){
                setNetInterestFileVisible(it.id, isShow)
            }
        }
    }

    /**
     * Local version of setNetInterestFileVisible, walking childListData with the same matching and
     * recursion rules.
     */
    fun setFileVisible(id: Int, isShow: Int){
        childListData.forEach {
            if((it.is_interest && it.file_id == id) || (!it.is_interest && it.id == id)) {
                it.is_show = isShow
            }
            if(!it.is_interest && it.parsent_id == id){
                setFileVisible(it.id, isShow)
            }
        }
    }

    /**
     * Makes a folder and all its ancestors visible. At each level it calls
     * setLocateInterestFileFileShowOnly, sets is_show to 1 on the matching folder row in the child
     * and root lists, and recurses through parsent_id until it reaches 0. Example: interest in
     * folder 7, with 7's parent 3 and 3's parent 0; this runs for 7 and then 3, then stops. An id
     * of 0 does nothing.
     */
    fun setParentFileVisible(id: Int){
        if(id != 0){
            MapLocateInterestDataController.setLocateInterestFileFileShowOnly(id)
            childListData.forEach {
                if(!it.is_interest && it.id == id){
                    it.is_show = 1
                    if(it.parsent_id != 0){
                        setParentFileVisible(it.parsent_id)
                    }
                }
            }
            baseListData.forEach {
                if(!it.is_interest && it.id == id){
                    it.is_show = 1
                    if(it.parsent_id != 0){
                        setParentFileVisible(it.parsent_id)
                    }
                }
            }
            // Notifies once per recursion level.
            mapDataListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Cloud version of setParentFileVisible. It changes only the in-memory is_show flags; the
     * server update comes from setInterestFileVisible.
     */
    fun setNetParentFileVisible(id: Int){
        if(id != 0){
            childNetInterestListData.forEach {
                if(!it.is_interest && it.id == id){
                    it.is_show = 1
                    if(it.parsent_id != 0){
                        setNetParentFileVisible(it.parsent_id)
                    }
                }
            }
            baseNetInterestListData.forEach {
                if(!it.is_interest && it.id == id){
                    it.is_show = 1
                    if(it.parsent_id != 0){
                        setNetParentFileVisible(it.parsent_id)
                    }
                }
            }
            netInterestListAdapter!!.notifyDataSetChanged()
        }
    }

    private fun addEventListener(){
        // The destination id chosen in the local move popup. The only case refused is moving
        // checked loose interests to the root (id 0). Folders alone may go to the root.
        eventViewModel.chooseLocateManageInterestPathEvent.observeInFragment(this) {
            if(it == null || it != 0 || checkInterestData.size == 0){
                // Checked folders are re-parented through their parsent_id, and checked interests
                // are moved into the destination folder.
                checkFileData.forEach { itemData ->
                    MapLocateInterestDataController.updateLocateInterestFile(itemData.id, "parsent_id", it)
                }
                checkInterestData.forEach { itemData ->
                    MapLocateInterestDataController.updateLocateInterestSaveFile(itemData.id, it)
                }
                ToastUtils.showLong("移动完成")
                // Tells other observers to reload map data. setData then rebuilds the local tree,
                // which collapses opened folders and leaves manage mode.
                eventViewModel.initMapInterestDataEvent.value = true
                setData()
            }else{
                ToastUtils.showLong("选中标注无法移动到根目录")
            }
        }

        // Cloud move, with the same root rule as the local move. Ids are sent as JSON arrays; for
        // example, folders 4 and 9 with interest 12 become "[4,9]" and "[12]". The reply arrives
        // at moveNetFileAndInterestResult.
        eventViewModel.chooseNetManageInterestPathEvent.observeInFragment(this) {
            if(it == null || it != 0 || checkInterestData.size == 0){
                var fileArr = arrayListOf<Int>()
                var interestArr = arrayListOf<Int>()
                checkFileData.forEach { itemData ->
                    fileArr.add(itemData.id)
                }
                checkInterestData.forEach {
                    interestArr.add(it.id)
                }
                requestInterestViewModel.updateInterestFileSaveFiles(it, Gson().toJson(fileArr), Gson().toJson(interestArr))
            }else{
                ToastUtils.showLong("选中标注无法移动到根目录")
            }
        }

        // Upload of checked local data to a cloud folder. It resets the run state, builds the
        // folder trees, queues images for the folder trees and then for the loose interests, and
        // submits only once scanning is finished and every image callback has arrived.
        eventViewModel.chooseUploadManageInterestPathEvent.observeInFragment(this) {
            if(it == null || it != 0 || checkInterestData.size == 0){
                // The loading indicator is dismissed by the changeInterestAndFileToNetResult
                // observer.
                showLoadingExt("同步中...")
                uploadFileId = it
                uploadImgCount = 0
                uploadImgSuccessCount = 0
                // Both flags are reset for this run. uploadScanDone stays false until the loop
                // below finishes, so image callbacks cannot submit while images are still being
                // queued.
                uploadScanDone = false
                uploadSubmitted = false
                // uploadData must be assigned before uploadInterestImg walks it and before
                // uploadDataToNet serialises it.
                uploadData = getUploadData()
                uploadInterestImg(uploadData)
                // Loose interests are those checked without their folder. dealLocateCheckData has
                // already removed interests lying under a checked folder.
                checkInterestData.forEachIndexed { index, itemData ->
                    var uploadedCount = 0
                    // img_arr holds a JSON array of image path strings.
                    val imgArr = Gson().fromJson<ArrayList<String>>(itemData.img_arr, object :
                        TypeToken<ArrayList<String>?>() {}.type)
                    var imgs = arrayListOf<String>()
                    for (i in imgArr.indices.reversed()) {
                        if (imgArr[i].contains("http")) {
                            imgs.add(imgArr[i])
                            imgArr.removeAt(i)
                        }
                    }
                    // Running total across this loop and the folder-tree scan, which shares the
                    // same counters.
                    uploadImgCount += imgArr.size
                    // uploadScanDone is still false at this point, so this submit attempt returns
                    // without sending. The call after the loop is the one that submits when no
                    // images are pending.
                    if (index == checkInterestData.size-1 && uploadImgCount == 0) {
                        submitUploadWhenReady()
                    } else {
                        // The callback below counts one image per call and adds the returned url
                        // to imgs.
                        OssUtil.uploadImgToOss(imgArr, "interest") { url ->
                            uploadedCount++
                            imgs.add(url)
                            uploadImgSuccessCount++
                            // all images of this interest are uploaded
                            if (uploadedCount == imgArr.size) {
                                itemData.img_arr = Gson().toJson(imgs)
                            }
                            // Whichever callback completes the total tries to submit. It succeeds
                            // only if scanning has already finished.
                            if (uploadImgSuccessCount == uploadImgCount) {
                                submitUploadWhenReady()
                            }
                        }
                    }
                }
                // Scanning is done. If every callback has already fired, or no images were queued,
                // this call submits.
                uploadScanDone = true
                submitUploadWhenReady()
            }else{
                ToastUtils.showLong("选中标注无法同步到根目录")
            }
        }

        // Empties the folder stored in manageData after a confirmation. A local folder is emptied
        // directly and the tree is reloaded. A cloud folder sends a request whose reply reaches
        // emptyInterestFileResult. Interest rows match neither branch.
        eventViewModel.emptyInterestFileEvent.observeInFragment(this) {
            if(manageData!!.is_locate && !manageData!!.is_interest){
                showMessage("确定清空该文件夹吗？", positiveButtonText = "确认",
                    positiveAction = {
                        MapLocateInterestDataController.emptyLocateInterestFile(manageData!!.id)
                        ToastUtils.showLong("已清空")
                        eventViewModel.initMapInterestDataEvent.value = true
                        setData()
                    }, negativeButtonText = "取消")
            }else if(!manageData!!.is_locate && !manageData!!.is_interest) {
                showMessage("确定清空该文件夹吗？", positiveButtonText = "确认",
                    positiveAction = {
                        requestInterestViewModel.emptyInterestFile(manageData!!.id)
                    }, negativeButtonText = "取消")
            }
        }

        // Creates a new folder inside the managed folder, in the local or cloud tree according to
        // is_locate. Interest rows and a null manageData are ignored.
        eventViewModel.createInterestFileEvent.observeInFragment(this){
            if(manageData != null){
                if(manageData!!.is_locate && !manageData!!.is_interest){
                    createLocateFile(manageData!!.id)
                }else if(!manageData!!.is_locate && !manageData!!.is_interest){
                    createNetInterestFile(manageData!!.id)
                }
            }
        }

        // Deletes the managed row after a confirmation. Rows with is_locate go through
        // deleteLocateInterestFile and reload locally; all others send a cloud request.
        eventViewModel.deleteInterestFileEvent.observeInFragment(this){
            if(manageData != null){
                if(manageData!!.is_locate){
                    showMessage("确定删除该文件夹吗？", positiveButtonText = "确认",
                        positiveAction = {
                            MapLocateInterestDataController.deleteLocateInterestFile(manageData!!.id)
                            ToastUtils.showLong("已删除")
                            eventViewModel.initMapInterestDataEvent.value = true
                            setData()
                        }, negativeButtonText = "取消")
                }else{
                    showMessage("确定删除该文件夹吗？", positiveButtonText = "确认",
                        positiveAction = {
                            requestInterestViewModel.deleteInterestFile(manageData!!.id)
                        }, negativeButtonText = "取消")
                }
            }else{
                ToastUtils.showLong("操作失败")
            }
        }

        // Opens the editor. Type 1 is passed for local rows and for interests, and type 2 for
        // cloud folders. The data panel is hidden before navigating.
        eventViewModel.editorInterestFileToEditorFragmentEvent.observeInFragment(this){
            if(manageData != null){
                var type:Int = 2
                if(manageData!!.is_locate || manageData!!.is_interest){
                    type = 1
                }
                eventViewModel.hideDataManageEvent.value = true
                nav().navigateAction(R.id.action_to_editorInterestFileFragment, Bundle().apply {
                    putInt("id", manageData!!.id)
                    putInt("type", type)
                })
            }else{
                ToastUtils.showLong("操作失败")
            }
        }

        // Records the row being managed and publishes its default and local flags in Global before
        // showing the ManageMapData popup. The handlers above act on this same row.
        eventViewModel.manageInterestFileEvent.observeInFragment(this){
            manageData = it
            Global.editorFileIsDefault = manageData!!.is_default == 1
            Global.editorFileIsLocate = manageData!!.is_locate
            ManageMapData().show(childFragmentManager, "Manage_map_data")
        }

        // An interest became visible, so every folder above it must be visible too. The walk
        // starts at the folder holding the interest (file_id).
        eventViewModel.setVisibleInterestEvent.observeInFragment(this){
            if(it.is_locate){
                setParentFileVisible(it.file_id)
            }else{
                setNetParentFileVisible(it.file_id)
            }
        }

        // A folder's visibility changed, so the new is_show is pushed down to its loaded contents.
        eventViewModel.setVisibleInterestFileEvent.observeInFragment(this){
            if(it.is_locate){
                setFileVisible(it.id, it.is_show)
            }else{
                setNetInterestFileVisible(it.id, it.is_show)
            }
        }

        // Creates a folder at the root of whichever list is visible, and records which list that
        // was in an analytics event.
        mDatabind.createNewLocateFile.setOnClickListener {
                var map = HashMap<String, Any>()
                if (mDatabind.netInterestList.visibility == View.VISIBLE) {
                    createNetInterestFile()
                    map["position"] = "net"
                } else {
                    createLocateFile()
                    map["position"] = "locate"
                }
                MobclickAgent.onEventObject(context ,"dataintrestnewfold",map)
        }

        // The button's label is the manage-mode state. Leaving manage mode clears all checks;
        // entering it shows the checkboxes and the action box for the visible list only.
        mDatabind.manageInterestFile.setOnClickListener {
                if (mDatabind.manageInterestFile.text == "完成") {
                    mDatabind.manageInterestFile.text = "管理"
                    if (mDatabind.netInterestList.visibility == View.VISIBLE) {
                        setNetDataCheckVisible(false)
                    } else {
                        setLocateDataCheckVisible(false)
                    }
                } else {
                    var map = HashMap<String, Any>()
                    mDatabind.manageInterestFile.text = "完成"
                    if (mDatabind.netInterestList.visibility == View.VISIBLE) {
                        setNetDataCheckVisible(true)
                        map["position"] = "net"
                    } else {
                        setLocateDataCheckVisible(true)
                        map["position"] = "locate"
                    }
                    MobclickAgent.onEventObject(context ,"dataintrestmanage",map)
                }
        }

        // Move first collects the checked rows of the visible list. The local branch also refuses
        // when any checked folder has is_default equal to 1. The chosen destination returns
        // through the choose...PathEvent observers above.
        mDatabind.moveBtn.setOnClickListener {
            if (mDatabind.netInterestList.visibility == View.VISIBLE) {
                dealNetCheckData()
                if(checkFileData.size == 0 && checkInterestData.size == 0){
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                ChooseNetManageInterestPath(checkFileData, false).show(childFragmentManager, "CHOOSE_NET_MANAGE_DRAWROAD_PATH")
            } else {
                dealLocateCheckData()
                var isHasDefault = false
                if(checkFileData.size == 0 && checkInterestData.size == 0){
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }else{
                    for (item in checkFileData) {
                        if(item.is_default == 1){
                            ToastUtils.showLong("默认文件夹无法移动")
                            isHasDefault = true
                            break
                        }
                    }
                }
                if(!isHasDefault){
                    ChooseLocateManageInterestPath(checkFileData).show(childFragmentManager, "CHOOSE_LOCATE_MANAGE_DRAWROAD_PATH")
                }
            }
        }

        // Delete, after a confirmation. Cloud deletes send id arrays and reload on reply. Local
        // deletes remove each checked folder and loose interest at once and rebuild the tree.
        mDatabind.deleteBtn.setOnClickListener {
            if(mDatabind.netInterestList.visibility == View.VISIBLE){
                dealNetCheckData()
                if(checkFileData.size == 0 && checkInterestData.size == 0){
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                showMessage("确定删除吗？", positiveButtonText = "确认",
                    positiveAction = {
                        var fileArr = arrayListOf<Int>()
                        var interestArr = arrayListOf<Int>()
                        checkFileData.forEach { item -> fileArr.add(item.id) }
                        checkInterestData.forEach { item -> interestArr.add(item.id) }
                        requestInterestViewModel.deleteInterestFileLists(Gson().toJson(fileArr), Gson().toJson(interestArr))
                    }, negativeButtonText = "取消")
            }else{
                dealLocateCheckData()
                if(checkFileData.size == 0 && checkInterestData.size == 0){
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                showMessage("确定删除吗？", positiveButtonText = "确认",
                    positiveAction = {
                        checkFileData.forEach { item ->
                            MapLocateInterestDataController.deleteLocateInterestFile(item.id)
                        }
                        checkInterestData.forEach { item ->
                            MapLocateInterestDataController.deleteLocateInterest(item.id)
                        }
                        ToastUtils.showLong("删除成功")
                        eventViewModel.initMapInterestDataEvent.value = true
                        setData()
                    }, negativeButtonText = "取消")
            }
        }

        // Share works only on the cloud list. It builds a tree from the checked rows, refuses when
        // that tree holds no interests (for example, only empty folders are checked), and then
        // asks for a name.
        mDatabind.shareDataBtn.setOnClickListener {
            if(mDatabind.netInterestList.visibility == View.VISIBLE){
                showLoadingExt("数据处理中", false)
                dealNetCheckData()
                if(checkFileData.size == 0 && checkInterestData.size == 0){
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }else{
                    // Built before the dialog opens, so the snapshot reflects the selection at the
                    // time the button was pressed.
                    var shareData = getNetShareData("分享兴趣点数据")
                    // Counts interests at every depth. Folders alone do not count.
                    if(getShareInterestDataCount(shareData) == 0){
                        ToastUtils.showLong("未选中数据")
                        dismissLoading()
                        return@setOnClickListener
                    }
                    dismissLoading()

                    var dialogView = AlertChangeNickNameBinding.inflate(layoutInflater)
                    dialogView.username.setText("分享兴趣点数据")
                    dialogView.usernameLayout.hint = "分享兴趣点数据"
                    context?.let { dialogContext ->
                        var dialog = AlertDialog.Builder(dialogContext)
                            .setTitle("输入分享数据名称")
                            .setView(dialogView.root)
                            .setCancelable(false)
                            .create()
                        dialog.show()
                        dialog.setOnDismissListener {
                            activity.hideSoftKeyboard()
                        }
                        dialogView.cancelBtn.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogView.confirmChangeBtn.setOnClickListener {
                            if (dialogView.username.text?.isEmpty() == true) {
                                ToastUtils.showShort("数据名称不能为空!")
                            } else {
                                // The file is named from the user's input, without any directory
                                // part, with a .gispoi suffix in the export directory. writeText
                                // replaces any existing file with that name.
                                val shareName = File(dialogView.username.text.toString()).name
                                var replaceFile =
                                    File(Global.exportDataDir + "/${shareName}.gispoi")
                                replaceFile.writeText(
                                    Gson().toJson(shareData),
                                    Charset.defaultCharset()
                                )
                                replaceFile.mkdir()
                                // The written file's path is posted on shareDataEvent, and the
                                // data panel is hidden.
                                eventViewModel.shareDataEvent.value =
                                    Global.exportDataDir + "/${shareName}.gispoi"
                                eventViewModel.hideDataManageEvent.value = true
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }else{
                ToastUtils.showLong("本地兴趣点无法分享，请上传云端后分享!")
            }
        }

        // Upload needs a login; an empty token opens LoginFragment instead. The destination popup
        // is opened with its upload flag, and the choice returns through
        // chooseUploadManageInterestPathEvent.
        mDatabind.uploadBtn.setOnClickListener {
                if (CacheUtil.token == "") {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                } else {
                    dealLocateCheckData()
                    if(checkFileData.size == 0 && checkInterestData.size == 0){
                        ToastUtils.showLong("未选中数据")
                        return@setOnClickListener
                    }
                    ChooseNetManageInterestPath(checkFileData,true).show(
                        childFragmentManager,
                        "CHOOSE_NET_MANAGE_DRAWROAD_PATH"
                    )
                }
        }

        // Switches to the local tab. The highlighted tab and the visible list change together, and
        // manage mode is cleared on both lists unless share mode keeps the checkboxes.
        mDatabind.locateInterestBtn.setOnClickListener {
            mDatabind.locateInterestBtn.setTextColor(Color.parseColor("#2196F3"))
            mDatabind.netInterestBtn.setTextColor(Color.parseColor("#333333"))
            mDatabind.netInterestList.visibility = View.GONE
            mDatabind.mapInterestList.visibility = View.VISIBLE
            mDatabind.manageInterestFile.text = "管理"
            if(!Global.isShareData){
                setLocateDataCheckVisible(false)
                setNetDataCheckVisible(false)
            }
        }

        // Switching to the cloud tab requires a login, like the upload path.
        mDatabind.netInterestBtn.setOnClickListener {
            if (CacheUtil.token == "") {
                LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
            } else {
                mDatabind.netInterestBtn.setTextColor(Color.parseColor("#2196F3"))
                mDatabind.locateInterestBtn.setTextColor(Color.parseColor("#333333"))
                mDatabind.netInterestList.visibility = View.VISIBLE
                mDatabind.mapInterestList.visibility = View.GONE
                mDatabind.manageInterestFile.text = "管理"
                if(!Global.isShareData){
                    setLocateDataCheckVisible(false)
                    setNetDataCheckVisible(false)
                }
            }
        }

        // 文件/兴趣 移动完成
        requestInterestViewModel.moveNetFileAndInterestResult.observe(viewLifecycleOwner){
            // Reloading the roots also clears the loaded child rows (see setNetInterestData), so
            // opened cloud folders collapse.
            if(it.isSuccess){
                ToastUtils.showLong("移动成功")
                eventViewModel.initMapInterestDataEvent.value = true
                getBaseNetInterestFile()
            }else{
                ToastUtils.showLong("移动失败")
            }
        }

        // 文件/兴趣 删除完成
        requestInterestViewModel.deleteNetFileAndInterestResult.observe(viewLifecycleOwner){
            if(it.isSuccess){
                ToastUtils.showLong("删除成功")
                eventViewModel.initMapInterestDataEvent.value = true
                getBaseNetInterestFile()
            }else{
                ToastUtils.showLong("删除失败")
            }
        }

        // 文件/兴趣上传状态
        requestInterestViewModel.changeInterestAndFileToNetResult.observe(viewLifecycleOwner){
            // On success, the uploaded local copies are removed. Default folders are emptied but
            // kept, other checked folders are deleted, and checked loose interests are deleted.
            // Both trees are then reloaded.
            dismissLoadingExt()
            if(it.isSuccess){
                ToastUtils.showLong("同步成功")
                checkFileData.forEach{
                    if(it.is_default == 1){
                        MapLocateInterestDataController.emptyLocateInterestFile(it.id)
                    }else{
                        MapLocateInterestDataController.deleteLocateInterestFile(it.id)
                    }
                }
                checkInterestData.forEach {
                    MapLocateInterestDataController.deleteLocateInterest(it.id)
                }
                eventViewModel.initMapInterestDataEvent.value = true
                getBaseNetInterestFile()
                setData()
            }else{
                ToastUtils.showLong("同步失败")
            }
        }

        // 兴趣可见性处理
        requestInterestViewModel.setInterestVisibleResult.observe(viewLifecycleOwner){
            if(it.isSuccess){
                if(it.data!=null){
                    // A single-use flag, cleared before use so that later visibility replies take
                    // the plain branch.
                    if(clickUserDataToMap){
                        clickUserDataToMap = false
                        it.data!!.is_interest = true
                        MapInterestController.setNetInterestVisible( it.data!!, true)
                        eventViewModel.hideDataManageEvent.value = true
                    }else{
                        MapInterestController.setNetInterestVisible(  it.data!!)
                    }
                }
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // 文件夹可见性处理
        requestInterestViewModel.setInterestFileVisibleResult.observe(viewLifecycleOwner){
            // Folder visibility replies are only checked for failure; the rows were already
            // updated in memory.
            if(!it.isSuccess){
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // 清空文件夹
        requestInterestViewModel.emptyInterestFileResult.observe(viewLifecycleOwner){
            // After emptying a cloud folder, the roots are reloaded.
            if(it.isSuccess){
                eventViewModel.initMapInterestDataEvent.value = true
                getBaseNetInterestFile()
                ToastUtils.showLong("已清空")
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // 删除文件夹
        requestInterestViewModel.deleteInterestFileResult.observe(viewLifecycleOwner){
            // After deleting a cloud folder, the roots are reloaded the same way.
            if(it.isSuccess){
                eventViewModel.initMapInterestDataEvent.value = true
                getBaseNetInterestFile()
                ToastUtils.showLong("已删除")
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // 获取文件和兴趣列表
        requestInterestViewModel.getInterestFileResult.observe(viewLifecycleOwner){
            // The reply handled depends on netInterestFileId. With 0, the roots are replaced.
            // Otherwise the returned folders and interests are marked as cloud rows and appended
            // as children of that folder.
            if(it.isSuccess){
                if(netInterestFileId == 0){
                    it.data?.let {data->
                        baseNetInterestListData.clear()
                        baseNetInterestListData.addAll(data.file)
                        setNetInterestData()
                    }
                }else{
                    if(it.data!=null){
                        var dataArr = arrayListOf<MapInterestListBean>()
                        it.data?.file?.forEach {map->
                            map.is_interest = false
                            map.is_locate = false
                            dataArr.add(map)
                            // In share mode, new rows show checkboxes at once.
                            if(Global.isShareData){
                                map.isShowChecked = true
                            }
                            // While the cloud list is in manage mode, and in share mode, each
                            // returned subfolder is requested as well. This loads the whole
                            // subtree, so setNetChildCheck and getNetShareChildData, which only
                            // see loaded rows, reach every level.
                            if(mDatabind.manageInterestFile.text == "完成" && mDatabind.netInterestList.visibility == View.VISIBLE){
                                getNetInterestChildAreaData(map.id)
                            }
                            if(Global.isShareData){
                                getNetInterestChildAreaData(map.id)
                            }
                        }
                        it.data?.interest?.forEach {map->
                            map.is_interest = true
                            map.is_locate = false
                            if(Global.isShareData){
                                map.isShowChecked = true
                            }
                            dataArr.add(map)
                        }
                        // Appends the rows unless all of them are already present, then notifies.
                        updateNetInterestData(dataArr)
                    }
                    // Closes the indicator opened by getNetInterestChildAreaData. Root loads do
                    // not open one.
                    dismissLoadingExt()
                }
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // 创建文件夹
        requestInterestViewModel.createInterestFileResult.observe(viewLifecycleOwner){
            if(it.isSuccess){
                ToastUtils.showLong("创建成功")
                // A folder created under a parent refreshes that parent's children with isRefresh,
                // which drops the cached rows first; otherwise the roots are reloaded.
                if(createNewFileParentId !=0) getNetInterestChildAreaData(createNewFileParentId, true)
                else getBaseNetInterestFile()
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // 文件夹移动
        requestInterestViewModel.moveInterestFileResult.observe(viewLifecycleOwner){
            if(it.isSuccess){
                ToastUtils.showLong("移动完成")
                // A move into a child list refreshes both recorded folders; any other move reloads
                // the roots.
                if(isUpdateInterestChildList) {
                    getNetInterestChildAreaData(updateChildFileId, true)
                    getNetInterestChildAreaData(updateFileId, true)
                }
                else getBaseNetInterestFile()
            }else{
                ToastUtils.showLong(it.errorMsg)
            }
        }
    }

    /**
     * Builds a local share tree from the checked rows, scanning from the end. Each checked folder
     * carries its full subtree. A non-root folder is wrapped in its chain of ancestors, and the
     * helpers fold checked siblings into the same chain and uncheck them so later iterations skip
     * them. Unlike getNetShareData, the checks cleared this way stay cleared.
     */
    fun getLocateShareData(title: String): ShareInterestDataBean{
        var shareData = ShareInterestDataBean(title)
        var dataFolderChild = arrayListOf<ShareInterestDataBean>()
        // 所有的基准文件夹检索
        for(i in checkFileData.size-1 downTo 0){
            var item = checkFileData[i]
            if(item.isChecked){
                var data_folder_child = ShareInterestDataBean(item.title)
                data_folder_child = getLocateShareChildData(item.id, data_folder_child)
                if(item.parsent_id == 0){
                    dataFolderChild.add(data_folder_child)
                }else{
                    // The returned value is the outermost ancestor, not the folder itself.
                    dataFolderChild.add(getShareDataParentFile(item.id, item.parsent_id, data_folder_child))
                }
            }
        }
        // 基准文件夹选中的兴趣
        for(i in checkInterestData.size-1 downTo 0){
            var item = checkInterestData[i]
            if(item.isChecked){
                var data_folder_child : ShareInterestDataBean
                // With is_interest true, the innermost wrapper carries only data and no
                // child-folder list. The first checked interest of a folder gathers all its
                // checked siblings.
                data_folder_child = getShareDataInterestParentFile(item.file_id, ShareInterestDataBean(),true)
                dataFolderChild.add(data_folder_child)
            }
        }

        shareData.childFoldDataArrayList = dataFolderChild
        return shareData
    }

    /**
     * Wraps data in its parent folder, looked up in the controller with `!!`, so the parent must
     * exist locally. Checked sibling folders (same parent, different id) become extra children
     * with their subtrees, and checked interests of the parent become its data. Both are
     * unchecked. Example: a checked folder 8 under 3 under root gives the chain root → 3 → 8, with
     * checked siblings of 8 also under 3.
     */
    private fun getShareDataParentFile(id: Int, parsent_id: Int, data: ShareInterestDataBean):ShareInterestDataBean{
        var parentFileData = MapLocateInterestDataController.getLocateInterestFileById(parsent_id)!!
        var parentData = ShareInterestDataBean(parentFileData.title)
        parentData.childFoldDataArrayList = arrayListOf(data)
        parentData.dataArrayList = arrayListOf()

        for(i in checkFileData.size-1 downTo 0) {
            var item = checkFileData[i]
            if(item.id != id && item.parsent_id == parsent_id &&item.isChecked){
                var childData = ShareInterestDataBean(item.title)
                parentData.childFoldDataArrayList!!.add(getLocateShareChildData(item.id, childData))
                checkFileData[i].isChecked = false
            }
        }
        for(i in checkInterestData.size-1 downTo 0){
            var item = checkInterestData[i]
            if(item.id != id &&item.file_id == parentFileData.id && item.isChecked){
                parentData.dataArrayList!!.add(item)
                checkInterestData[i].isChecked = false
            }
        }
        // Recurses upward until a folder has parsent_id 0, and returns that outermost wrapper.
        if(parentFileData.parsent_id != 0) return getShareDataParentFile(parentFileData.id, parentFileData.parsent_id, parentData)
        else return parentData
    }

    /**
     * Builds the ancestor chain for a checked interest. It gathers every checked interest of the
     * same folder and unchecks them, then recurses upward with is_interest false, so each higher
     * level holds the level below as its only child.
     */
    private fun getShareDataInterestParentFile(parsent_id: Int, data: ShareInterestDataBean, is_interest: Boolean = false):ShareInterestDataBean{
        var parentFileData = MapLocateInterestDataController.getLocateInterestFileById(parsent_id)!!
        var parentData = ShareInterestDataBean(parentFileData.title)
        parentData.dataArrayList = arrayListOf()
        if(!is_interest){
            parentData.childFoldDataArrayList = arrayListOf(data)
        }

        for(i in checkInterestData.size-1 downTo 0){
            var item = checkInterestData[i]
            if(item.file_id == parentFileData.id && item.isChecked){
                parentData.dataArrayList!!.add(item)
                checkInterestData[i].isChecked = false
            }
        }
        if(parentFileData.parsent_id != 0) return getShareDataInterestParentFile(parentFileData.parsent_id, parentData, false)
        else return parentData
    }

    /**
     * Copies a local folder's contents for sharing. Each interest keeps only id, title, file_id
     * and description. Subfolders, read from the controller, are copied recursively to any depth.
     */
    private fun getLocateShareChildData(file_id: Int, data: ShareInterestDataBean):ShareInterestDataBean{
        var data_interest = MapLocateInterestDataController.getLocalChildInterest(file_id)
        var shareInterestData = arrayListOf<MapInterestListBean>()
        data_interest.forEach {
            var baseData = it
            var interestData = MapInterestListBean(baseData.id)
            interestData.title = baseData.title
            interestData.file_id = baseData.file_id
            interestData.description = baseData.description
            shareInterestData.add(interestData)
        }
        data.dataArrayList = shareInterestData
        data.childFoldDataArrayList = arrayListOf()
        val data_folder_child = MapLocateInterestDataController.getLocalInterestChildFile(file_id)
        data_folder_child.forEach {
            var childData = ShareInterestDataBean(it.title)
            childData = getLocateShareChildData(it.id, childData)
            data.childFoldDataArrayList!!.add(childData)
        }
        return data
    }

    /**
     * Cloud version of getLocateShareData. Parents are looked up in the loaded cloud rows instead
     * of the controller, and the checks cleared while building are restored at the end, so the
     * selection is unchanged for the caller.
     */
    fun getNetShareData(title: String): ShareInterestDataBean{
        var shareData = ShareInterestDataBean(title)
        var dataFolderChild = arrayListOf<ShareInterestDataBean>()
        // 所有的基准文件夹检索
        for(i in checkFileData.size-1 downTo 0){
            var item = checkFileData[i]
            if(item.isChecked){
                var data_folder_child = ShareInterestDataBean(item.title)
                data_folder_child = getNetShareChildData(item.id, data_folder_child)
                if(item.parsent_id == 0){
                    dataFolderChild.add(data_folder_child)
                }else{
                    dataFolderChild.add(getNetShareDataParentFile(item.id, item.parsent_id, data_folder_child))
                }
            }
        }
        // 基准文件夹选中的兴趣
        for(i in checkInterestData.size-1 downTo 0){
            var item = checkInterestData[i]
            if(item.isChecked){
                var data_folder_child : ShareInterestDataBean
                data_folder_child = getNetShareDataInterestParentFile(item.file_id, ShareInterestDataBean(),true)
                dataFolderChild.add(data_folder_child)
            }
        }

        shareData.childFoldDataArrayList = dataFolderChild
        // The helpers uncheck absorbed items while building; the selection is restored afterwards.
        checkFileData.forEach { it.isChecked = true }
        checkInterestData.forEach { it.isChecked = true }
        return shareData
    }

    /**
     * Finds the parent among the cloud roots and then among the loaded child rows. An id of 0 on
     * parentFileData means it has not been found yet. The found row is copied, so the list rows
     * are not changed here.
     */
    private fun getNetShareDataParentFile(id: Int, parsent_id: Int, data: ShareInterestDataBean):ShareInterestDataBean{
        var parentFileData = MapInterestListBean(0)
        for (item in baseNetInterestListData) {
            if(item.id == parsent_id && !item.is_interest){
                parentFileData = MapInterestListBean(item.id)
                parentFileData.parsent_id = item.parsent_id
                parentFileData.title = item.title
                break
            }
        }
        // not a root folder: look it up among the loaded child folders
        if(parentFileData.id == 0){
            for (item in childNetInterestListData) {
                if(item.id == parsent_id && !item.is_interest){
                    parentFileData = MapInterestListBean(item.id)
                    parentFileData.parsent_id = item.parsent_id
                    parentFileData.title = item.title
                    break
                }
            }
        }
        var parentData = ShareInterestDataBean(parentFileData.title)
        parentData.childFoldDataArrayList = arrayListOf(data)
        parentData.dataArrayList = arrayListOf()

        // Same sibling gathering as in getShareDataParentFile: checked sibling folders join with
        // their subtrees and are then unchecked.
        for(i in checkFileData.size-1 downTo 0) {
            var item = checkFileData[i]
            if(item.id != id && item.parsent_id == parsent_id &&item.isChecked){
                var childData = ShareInterestDataBean(item.title)
                parentData.childFoldDataArrayList!!.add(getNetShareChildData(item.id, childData))
                checkFileData[i].isChecked = false
            }
        }
        // Checked interests of the parent folder become this level's data.
        for(i in checkInterestData.size-1 downTo 0){
            var item = checkInterestData[i]
            if(item.id != id &&item.file_id == parentFileData.id && item.isChecked){
                parentData.dataArrayList!!.add(item)
                checkInterestData[i].isChecked = false
            }
        }
        // Climbs through parsent_id until a folder with parent 0 is reached.
        if(parentFileData.parsent_id != 0) return getNetShareDataParentFile(parentFileData.id, parentFileData.parsent_id, parentData)
        else return parentData
    }

    /**
     * Cloud version of getShareDataInterestParentFile, with parents found through the same
     * root-then-child lookup as getNetShareDataParentFile.
     */
    private fun getNetShareDataInterestParentFile(parsent_id: Int, data: ShareInterestDataBean, is_interest: Boolean = false):ShareInterestDataBean{
        var parentFileData = MapInterestListBean(0)
        for (item in baseNetInterestListData) {
            if(item.id == parsent_id && !item.is_interest){
                parentFileData = MapInterestListBean(item.id)
                parentFileData.parsent_id = item.parsent_id
                parentFileData.title = item.title
                break
            }
        }
        // not a root folder: look it up among the loaded child folders
        if(parentFileData.id == 0){
            for (item in childNetInterestListData) {
                if(item.id == parsent_id && !item.is_interest){
                    parentFileData = MapInterestListBean(item.id)
                    parentFileData.parsent_id = item.parsent_id
                    parentFileData.title = item.title
                    break
                }
            }
        }
        var parentData = ShareInterestDataBean(parentFileData.title)
        parentData.dataArrayList = arrayListOf()
        if(!is_interest){
            parentData.childFoldDataArrayList = arrayListOf(data)
        }

        // Takes every checked interest of the folder at once, and unchecks it so the caller's
        // later iterations skip it.
        for(i in checkInterestData.size-1 downTo 0){
            var item = checkInterestData[i]
            if(item.file_id == parentFileData.id && item.isChecked){
                parentData.dataArrayList!!.add(item)
                checkInterestData[i].isChecked = false
            }
        }
        // Each higher level wraps the level below as its only child folder.
        if(parentFileData.parsent_id != 0) return getNetShareDataInterestParentFile(parentFileData.parsent_id, parentData, false)
        else return parentData
    }

    /**
     * Builds a cloud folder's share subtree from loaded rows only. Interests whose file_id matches
     * are added as the list objects themselves. Subfolders are copied (id, parsent_id, title) and
     * recursed into. A folder whose contents were never requested contributes empty lists.
     */
    private fun getNetShareChildData(file_id: Int, data: ShareInterestDataBean):ShareInterestDataBean{
        var data_interest = arrayListOf<MapInterestListBean>()
        var localInterest = childNetInterestListData
        localInterest.forEach {
            if(it.file_id == file_id && it.is_interest){
                data_interest.add(it)
            }
        }

        data.dataArrayList = data_interest
        data.childFoldDataArrayList = arrayListOf()

        var data_folder_child = arrayListOf<MapInterestListBean>()
        var childInterest = childNetInterestListData
        childInterest.forEach {
            if(it.parsent_id == file_id && !it.is_interest){
                data_folder_child.add(MapInterestListBean(it.id).apply {
                    this.parsent_id = it.parsent_id
                    this.title = it.title
                })
            }
        }
        data_folder_child.forEach {
            var childData = ShareInterestDataBean(it.title)
            childData = getNetShareChildData(it.id, childData)
            data.childFoldDataArrayList!!.add(childData)
        }

        return data
    }

    /**
     * Walks the upload tree. A folder with interests has their images uploaded, and its file_list
     * is walked as well. Submission happens once, after the whole selection is scanned and every
     * image is uploaded. Uses the same counters and submit rule as the loose-interest upload.
     */
    fun uploadInterestImg(data: ArrayList<UploadInterestAndFileListBean>){
        // Each tree node is scanned for its own interests first, then its subfolders, so the scan
        // covers every depth before the caller sets uploadScanDone.
        data.forEach { itemData ->
            if(itemData.interest.size != 0){
                itemData.interest.forEachIndexed { index, item ->
                    var uploadedCount = 0
                    val imgArr = Gson().fromJson<ArrayList<String>>(item.img_arr, object :
                        TypeToken<ArrayList<String>?>() {}.type)
                    var imgs = arrayListOf<String>()
                    for (i in imgArr.indices.reversed()) {
                        if (imgArr[i].contains("http")) {
                            imgs.add(imgArr[i])
                            imgArr.removeAt(i)
                        }
                    }
                    uploadImgCount += imgArr.size
                    // During the scan uploadScanDone is false, so this submit attempt never sends.
                    // It is kept in line with the loose-interest loop.
                    if (index == itemData.interest.size-1 && uploadImgCount == 0) {
                        submitUploadWhenReady()
                    }else{
                    OssUtil.uploadImgToOss(imgArr, "interest") { url ->
                        uploadedCount++
                        imgs.add(url)
                        uploadImgSuccessCount++
                        // all images of this interest are uploaded
                        if (uploadedCount == imgArr.size) {
                            // The interest objects belong to uploadData, so rewriting img_arr here
                            // changes what uploadDataToNet later serialises.
                            item.img_arr = Gson().toJson(imgs)
                        }
                        if (uploadImgSuccessCount == uploadImgCount) {
                            submitUploadWhenReady()
                        }
                    }
                    }
                }
            }
            // Descends into subfolders. A folder with no subfolders and no interests makes another
            // submit attempt, which is likewise ignored during the scan.
            if(itemData.file_list.size != 0){
                uploadInterestImg(itemData.file_list)
            }else if(itemData.interest.size == 0) {
                submitUploadWhenReady()
            }
        }
    }

    /**
     * Sends only when three things hold together: the scan is finished, this run has not submitted
     * yet, and the callback count equals the queued count. Example: with 3 images queued,
     * callbacks 1 and 2 do nothing, and callback 3 submits if scanning is done; if all 3 arrived
     * earlier, the call after the scan submits.
     */
    private fun submitUploadWhenReady() {
        if (uploadScanDone && !uploadSubmitted && uploadImgSuccessCount == uploadImgCount) {
            uploadSubmitted = true
            uploadDataToNet()
        }
    }

    /**
     * Sends the destination folder, the folder trees and the loose interests as JSON, with their
     * img_arr fields already rewritten to remote urls.
     */
    fun uploadDataToNet(){
        requestInterestViewModel.changeToOnlineLists(uploadFileId, Gson().toJson(uploadData),
            Gson().toJson(checkInterestData)
        )
    }

    /**
     * One tree per checked folder. Nested checked folders were already removed by
     * dealLocateCheckData, so no subtree is sent twice.
     */
    fun getUploadData():ArrayList<UploadInterestAndFileListBean>{
        var uploadData = arrayListOf<UploadInterestAndFileListBean>()
        checkFileData.forEach{
            var item = it
            var data = UploadInterestAndFileListBean(item)
            uploadData.add(getLocateFileAndInterest(item.id, data))
        }
        return uploadData
    }

    /**
     * Fills a node with the folder's interests and, recursively, one child node per subfolder, all
     * read from the controller.
     */
    private fun getLocateFileAndInterest(file_id: Int, data: UploadInterestAndFileListBean):UploadInterestAndFileListBean{
        var data_interest = MapLocateInterestDataController.getLocalChildInterest(file_id)
        data.interest = data_interest
        var data_folder_child = MapLocateInterestDataController.getLocalInterestChildFile(file_id)
        data_folder_child.forEach {
            var childData = UploadInterestAndFileListBean(it)
            childData = getLocateFileAndInterest(it.id, childData)
            data.file_list.add(childData)
        }
        return data
    }

    /**
     * Rebuilds the selection from the local rows. Every checked root row counts as a folder, and
     * checked child rows are split by is_interest. Interests are pruned before folders: with
     * folder 1 checked, its subfolder 2 checked, and interest X in folder 2, X is dropped because
     * folder 2 is still in the set, and then folder 2 is dropped because of folder 1. In the
     * opposite order, X would stay.
     */
    fun dealLocateCheckData(){
        checkFileData.clear()
        checkInterestData.clear()
        baseListData.forEach {
            if(it.isChecked){
                checkFileData.add(it)
            }
        }
        childListData.forEach {
            if(it.isChecked && !it.is_interest){
                checkFileData.add(it)
            }else if(it.isChecked && it.is_interest){
                checkInterestData.add(it)
            }
        }
        removeParentCheckChildInterestData()
        removeParentCheckChildFileData()
    }

    /**
     * Total number of interests in a share tree, counted recursively. Example: a root with 0
     * interests, a child folder with 2, and a grandchild with 1 gives 3.
     */
    fun getShareInterestDataCount(data: ShareInterestDataBean,count: Int = 0):Int{
        var count = count
        if(data.dataArrayList != null){
            count += data.dataArrayList!!.size
        }
        if(data.childFoldDataArrayList != null){
            data.childFoldDataArrayList!!.forEach {
                count = getShareInterestDataCount(it, count)
            }
        }
        return count
    }

    /**
     * Cloud version of dealLocateCheckData, with the same split and the same pruning order.
     */
    fun dealNetCheckData(){
        checkFileData.clear()
        checkInterestData.clear()
        baseNetInterestListData.forEach {
            if(it.isChecked){
                checkFileData.add(it)
            }
        }
        childNetInterestListData.forEach {
            if(it.isChecked && !it.is_interest){
                checkFileData.add(it)
            }else if(it.isChecked && it.is_interest){
                checkInterestData.add(it)
            }
        }
        removeParentCheckChildInterestData()
        removeParentCheckChildFileData()
    }

    /**
     * Removes a checked folder when its direct parent is still in the list at the moment it is
     * examined. Walking i backwards keeps the indexes still to be visited valid after removeAt.
     */
    fun removeParentCheckChildFileData(){
        for(i in checkFileData.size-1 downTo 0){
            var itemData = checkFileData[i]
            for(j in checkFileData.size-1 downTo 0){
                var itemParentData = checkFileData[j]
                if(itemData.parsent_id == itemParentData.id){
                    checkFileData.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Removes a checked interest whose own folder is also checked, because that folder's subtree
     * already includes it.
     */
    fun removeParentCheckChildInterestData(){
        for(i in checkInterestData.size-1 downTo 0){
            var itemData = checkInterestData[i]
            for(j in checkFileData.size-1 downTo 0){
                var itemParentData = checkFileData[j]
                if(itemData.file_id == itemParentData.id){
                    checkInterestData.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Manage mode is left whenever the fragment resumes, which also clears all checks on the
     * visible list.
     */
    override fun onResume() {
        super.onResume()
        if (mDatabind.manageInterestFile.text == "完成") {
            if (mDatabind.netInterestList.visibility == View.VISIBLE) {
                setNetDataCheckVisible(false)
            } else {
                setLocateDataCheckVisible(false)
            }
        }
    }

    /**
     * Shows or hides the local checkboxes and clears every check. The upload button is shown only
     * in local manage mode.
     */
    fun setLocateDataCheckVisible(isCheck: Boolean) {
        baseListData.forEach {
            it.isShowChecked = isCheck
            it.isChecked = false
        }
        childListData.forEach {
            it.isShowChecked = isCheck
            it.isChecked = false
        }
        mapDataListAdapter!!.notifyDataSetChanged()
        if (!isCheck) {
            mDatabind.manageInterestFile.text = "管理"
            mDatabind.manageBox.visibility = View.GONE
        } else {
            mDatabind.uploadBtn.visibility = View.VISIBLE
            mDatabind.manageBox.visibility = View.VISIBLE
        }
    }

    /**
     * The cloud version hides the upload button, since upload applies only to local data.
     */
    fun setNetDataCheckVisible(isCheck: Boolean) {
        baseNetInterestListData.forEach {
            it.isShowChecked = isCheck
            it.isChecked = false
        }
        childNetInterestListData.forEach {
            it.isShowChecked = isCheck
            it.isChecked = false
        }
        if (netInterestListAdapter != null) {
            netInterestListAdapter!!.notifyDataSetChanged()
        }
        if (!isCheck) {
            mDatabind.manageInterestFile.text = "管理"
            mDatabind.manageBox.visibility = View.GONE
        } else {
            mDatabind.manageBox.visibility = View.VISIBLE
            mDatabind.uploadBtn.visibility = View.GONE
        }
    }

    /**
     * Clears the check on a folder and on its ancestors, so no folder stays checked once something
     * inside it is unchecked. The walk upward runs through loaded child rows; root rows end it.
     */
    fun setParentFileUnCheck(fileId: Int) {
        for (item in baseListData) {
            if (item.id == fileId) {
                item.isChecked = false
                break
            }
        }
        for (item in childListData) {
            if (item.id == fileId && !item.is_interest) {
                item.isChecked = false
                if(item.parsent_id != 0){
                    setParentFileUnCheck(item.parsent_id)
                }
                break
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Cloud version of setParentFileUnCheck over the cloud lists.
     */
    fun setNetParentFileUnCheck(fileId: Int) {
        for (item in baseNetInterestListData) {
            if (item.id == fileId) {
                item.isChecked = false
                break
            }
        }
        for (item in childNetInterestListData) {
            if (item.id == fileId && !item.is_interest) {
                item.isChecked = false
                if(item.parsent_id != 0){
                    setNetParentFileUnCheck(item.parsent_id)
                }
                break
            }
        }
        netInterestListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Applies a check state to every loaded descendant. Direct subfolders and interests of fileId
     * are set, and each subfolder recurses. Rows not yet loaded are not affected.
     */
    fun setChildCheck(fileId: Int, isCheck: Boolean) {
        childListData.forEach {
            if ((it.parsent_id == fileId && !it.is_interest)||(it.file_id == fileId && it.is_interest)) {
                it.isChecked = isCheck
                if(!it.is_interest){
                    setChildCheck(it.id, isCheck)
                }
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Cloud version of setChildCheck. The recursive child loading done in manage mode is what
     * makes deep rows available to it.
     */
    fun setNetChildCheck(fileId: Int, isCheck: Boolean) {
        childNetInterestListData.forEach {
            if ((it.parsent_id == fileId && !it.is_interest)||(it.file_id == fileId && it.is_interest)) {
                it.isChecked = isCheck
                if(!it.is_interest){
                    setNetChildCheck(it.id, isCheck)
                }
            }
        }
        netInterestListAdapter!!.notifyDataSetChanged()
    }

    /** 获取云端兴趣点*/
    fun getBaseNetInterestFile(){
        // Runs only when logged in. Resetting netInterestFileId to 0 makes the observer treat the
        // reply as the root list.
        if (CacheUtil.token != "") {
            netInterestFileId = 0
            requestInterestViewModel.getInterestFileResult(CacheUtil.token)
        }
    }

    private fun createNetInterestFile(parent_id: Int = 0) {
        // Stored before the dialog opens, so the create result knows which folder to refresh.
        createNewFileParentId = parent_id
        var dialogView = AlertChangeNickNameBinding.inflate(layoutInflater)
        dialogView.username.setText("新建文件夹")
        dialogView.usernameLayout.hint = "请输入文件夹名称"
        context?.let { dialogContext ->
            var dialog = AlertDialog.Builder(dialogContext)
                .setTitle("输入文件夹名称")
                .setView(dialogView.root)
                .setCancelable(false)
                .create()
            dialog.show()
            dialog.setOnDismissListener {
                activity.hideAlertDailogSoftKeyboard()
            }
            dialogView.cancelBtn.setOnClickListener {
                dialog.dismiss()
            }
            dialogView.confirmChangeBtn.setOnClickListener {
                if (dialogView.username.text?.isEmpty() == true) {
                    ToastUtils.showShort("请输入文件夹名称")
                } else {
                    // The reply arrives at createInterestFileResult, which refreshes the parent
                    // folder or the roots.
                    requestInterestViewModel.newInterestFile(parent_id, dialogView.username.text.toString())
                    dialog.dismiss()
                }
            }
        }
    }

    /** 新建文件夹*/
    private fun createLocateFile(parent_id: Int = 0) {
        // The local folder is created synchronously when confirmed. The parent's children are then
        // reloaded with isRefresh, or the whole tree is rebuilt for a root folder.
        var dialogView = AlertChangeNickNameBinding.inflate(layoutInflater)
        dialogView.username.setText("新建文件夹")
        dialogView.usernameLayout.hint = "请输入文件夹名称"
        context?.let { dialogContext ->
            var dialog = AlertDialog.Builder(dialogContext)
                .setTitle("输入文件夹名称")
                .setView(dialogView.root)
                .setCancelable(false)
                .create()
            dialog.show()
            dialog.setOnDismissListener {
                activity.hideAlertDailogSoftKeyboard()
            }
            dialogView.cancelBtn.setOnClickListener {
                dialog.dismiss()
            }
            dialogView.confirmChangeBtn.setOnClickListener {
                if (dialogView.username.text?.isEmpty() == true) {
                    ToastUtils.showShort("请输入文件夹名称")
                } else {
                    MapLocateInterestDataController.createNewLocateInterestFile(parent_id, dialogView.username.text.toString())
                    dialog.dismiss()
                    ToastUtils.showLong("创建成功")
                    if(parent_id!=0) getChildAreaData(parent_id, true)
                    else setData()
                }
            }
        }
    }

    private fun updateData(data: ArrayList<MapInterestListBean>){
        data.forEach {
            if(Global.isShareData){
                it.isShowChecked = true
            }
        }
        // containsAll relies on the rows' equals. When every row is reported as present, nothing
        // is appended, and the adapter is still notified.
        if(!childListData.containsAll(data)){
            childListData.addAll(data)
            mapDataListAdapter?.childAreaData = childListData
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }

    private fun updateNetInterestData(data: ArrayList<MapInterestListBean>){
        data.forEach {
            if(Global.isShareData){
                it.isShowChecked = true
            }
        }
        if(!childNetInterestListData.containsAll(data)){
            childNetInterestListData.addAll(data)
            netInterestListAdapter?.childAreaData = childNetInterestListData
        }
        netInterestListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Records where the reply should refresh, then sends the move. The drag handler calls this
     * with default arguments, so a drag-made move reloads the roots.
     */
    fun moveInterestFile(targetId: Int, srcId: Int, isChild: Boolean = false, parentFileId: Int = 0){
        isUpdateInterestChildList = isChild
        updateChildFileId = parentFileId
        updateFileId = srcId
        requestInterestViewModel.moveInterestFile(targetId, srcId)
    }

    fun moveInterest(targetId: Int, srcId: Int, isChild: Boolean = false, updateChildFileId: Int = 0){
        isUpdateInterestChildList = isChild
        // The parameter has the same name as the field, so `this.` is needed to store it.
        this.updateChildFileId = updateChildFileId
        updateFileId = srcId
        requestInterestViewModel.moveInterest(targetId, srcId)
    }

    /**
     * Prepares freshly loaded cloud roots: marks them as cloud folders, collapses them, and drops
     * every cached child row. On the first call it also sets up the list's layout, drag handling
     * and adapter; later calls rebind and leave manage mode unless share mode is on.
     */
    private fun setNetInterestData(){
        baseNetInterestListData.forEach { interest ->
            interest.is_locate = false
            interest.is_interest = false
            if(interest.expended){
                interest.expended = false
            }
            if(Global.isShareData){
                interest.isShowChecked = true
            }
        }
        childNetInterestListData.clear()
        if(netInterestListAdapter != null){
            netInterestListAdapter!!.data = baseNetInterestListData
            netInterestListAdapter!!.notifyDataSetChanged()
            if(!Global.isShareData) setNetDataCheckVisible(false)
        }else{
            mDatabind.netInterestList.layoutManager = LinearLayoutManager(context).apply {
                this.orientation = RecyclerView.VERTICAL
            }
            mDatabind.netInterestList.setLongPressDragEnabled(true)
            mDatabind.netInterestList.setOnItemStateChangedListener(object : OnItemStateChangedListener{
                override fun onSelectedChanged(currentHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    // When a drag ends and both holders were recorded, each id is read from the
                    // JSON text stored in the row's dataText view. The row given by onDragFlags is
                    // then moved into the row last hovered over.
                    if(actionState == ItemTouchHelper.ACTION_STATE_IDLE && srcMoveHolder!=null && targetMoveHolder != null){
                        var srcId = Gson().fromJson(
                            srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapInterestListBean::class.java
                        ).id
                        var targetId = Gson().fromJson(
                            targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapInterestListBean::class.java
                        ).id
                        moveInterestFile(targetId, srcId)
                        srcMoveHolder = null
                        targetMoveHolder = null
                    }
                }
            })
            mDatabind.netInterestList.setOnItemMovementListener(object : OnItemMovementListener {
                // Records the row whose drag flags are being requested, which is the row being
                // dragged.
                override fun onDragFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder?): Int {
                    targetMoveHolder = null
                    if(targetViewHolder != null){
                        targetMoveHolder = targetViewHolder
                    }
                    return 1
                }
                override fun onSwipeFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder?): Int {
                    return 1
                }
            })
            mDatabind.netInterestList.setOnItemMoveListener(object : OnItemMoveListener {
                // Stores the hovered row (targetHolder) for the idle handler and allows the move.
                override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder?): Boolean {
                    srcMoveHolder = null
                    if(targetHolder != null){
                        srcMoveHolder = targetHolder
                    }
                    return true
                }
                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                }
            })
            // The adapter receives both lists and this fragment.
            netInterestListAdapter = MapDataInterestListAdapter(baseNetInterestListData, childNetInterestListData, this)
            mDatabind.netInterestList.adapter = netInterestListAdapter
        }
    }

    /**
     * Rebuilds the local tree from the controller. It collapses every root, clears the child rows,
     * and in share mode shows checkboxes. The first call creates the adapter and the drag
     * handling; later calls rebind and leave manage mode unless share mode is on.
     */
    fun setData(){
        MapLocateInterestDataController.initInterest()
        baseListData = MapLocateInterestDataController.getLocateDataArr()
        baseListData.forEach { interest ->
            if(interest.expended){
                interest.expended = false
            }
            if(Global.isShareData){
                interest.isShowChecked = true
            }
        }
        childListData.clear()
        if(mapDataListAdapter != null){
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()
            if(!Global.isShareData) setLocateDataCheckVisible(false)
        }else{
            mDatabind.mapInterestList.layoutManager = LinearLayoutManager(context).apply {
                this.orientation = RecyclerView.VERTICAL
            }
            mDatabind.mapInterestList.setLongPressDragEnabled(true)
            mDatabind.mapInterestList.setOnItemStateChangedListener(object :
                OnItemStateChangedListener {
                override fun onSelectedChanged(
                    currentHolder: RecyclerView.ViewHolder?,
                    actionState: Int
                ) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && srcMoveHolder != null && targetMoveHolder != null) {
                        var srcId = Gson().fromJson(
                            srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapInterestListBean::class.java
                        ).id
                        var targetId = Gson().fromJson(
                            targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapInterestListBean::class.java
                        ).id
                        // Local drop: the dragged row (recorded in onDragFlags) gets the hovered
                        // row's id as its parsent_id, and the tree is rebuilt at once.
                        MapLocateInterestDataController.updateLocateInterestFile(targetId, "parsent_id", srcId)
                        srcMoveHolder = null
                        targetMoveHolder = null
                        ToastUtils.showLong("移动完成")
                        setData()
                    }
                }
            })
            mDatabind.mapInterestList.setOnItemMovementListener(object : OnItemMovementListener {
                override fun onDragFlags(
                    recyclerView: RecyclerView,
                    targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    targetMoveHolder = null
                    if (targetViewHolder != null) {
                        targetMoveHolder = targetViewHolder
                    }
                    return 1
                }

                override fun onSwipeFlags(
                    recyclerView: RecyclerView,
                    targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    return 1
                }
            })
            mDatabind.mapInterestList.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder,
                    targetHolder: RecyclerView.ViewHolder?
                ): Boolean {
                    srcMoveHolder = null
                    if (targetHolder != null) {
                        srcMoveHolder = targetHolder
                    }
                    return true
                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                }
            })
            mapDataListAdapter =
                MapDataInterestListAdapter(baseListData, childListData, this)
            mDatabind.mapInterestList.adapter = mapDataListAdapter
        }
    }

    /**
     * Loads a cloud folder's direct contents. Without isRefresh, a folder that already has loaded
     * rows is only redrawn, with no request. With isRefresh, its direct child rows are removed
     * first and then requested again. Example: rows [a(parent 5), b(interest in 5), c(parent 7)]
     * with fileId 5 leave [c].
     */
    fun getNetInterestChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if(!isRefresh){
            childNetInterestListData.forEach {
                if(( it.parsent_id == fileId && !it.is_interest)||(it.file_id == fileId && it.is_interest)){
                    netInterestListAdapter?.childAreaData = childNetInterestListData
                    netInterestListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        }else{
            var index = 0
            while (index<childNetInterestListData.size){
                if(( childNetInterestListData[index].parsent_id == fileId && !childNetInterestListData[index].is_interest)||( childNetInterestListData[index].file_id == fileId && childNetInterestListData[index].is_interest)){
                    childNetInterestListData.removeAt(index)
                    // Steps back after removeAt so that the row shifted into this index is checked
                    // next.
                    index--
                }
                index++
            }
        }
        // Marks the reply as belonging to this folder and shows the indicator that the child
        // branch of the observer dismisses.
        netInterestFileId = fileId
        showLoadingExt("请求数据中")
        requestInterestViewModel.getInterestFileResult(CacheUtil.token, fileId)
    }

    /**
     * Local version of getNetInterestChildAreaData, with the same cache and refresh rules, but the
     * contents are read synchronously from the controller and appended through updateData.
     */
    fun getChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if(!isRefresh){
            childListData.forEach {
                if(( it.parsent_id == fileId && !it.is_interest)||(it.file_id == fileId && it.is_interest)){
                    mapDataListAdapter?.childAreaData = childListData
                    mapDataListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        }else{
            var index = 0
            while (index<childListData.size){
                if(( childListData[index].parsent_id == fileId && !childListData[index].is_interest)||( childListData[index].file_id == fileId && childListData[index].is_interest)){
                    childListData.removeAt(index)
                    index--
                }
                index++
            }
        }
        var data = MapLocateInterestDataController.getLocalChildInterestAndFile(fileId)
        updateData(data)
    }

    /**
     * Sends the interest's visibility to the server; the reply is handled by the
     * setInterestVisibleResult observer.
     */
    fun setInterestVisible(token: String, id:Int, is_show: Int){
        requestInterestViewModel.setInterestVisbile(token,id, is_show)
    }

    /**
     * Sends a folder visibility change; only a failure reply is shown, by the
     * setInterestFileVisibleResult observer.
     */
    fun setInterestFileVisible(token: String, i:Int){
        requestInterestViewModel.setInterestFileVisbile(token,i)
    }
}
