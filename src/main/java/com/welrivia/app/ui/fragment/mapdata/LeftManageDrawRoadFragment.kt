/*
 * Shows two folder trees of drawn routes, one kept locally through MapLocateDrawRoadDataController
 * and one fetched from the server through RequestDrawRoadViewModel, and lets the user check, move,
 * delete, share, export and upload their folders and routes. Top-level folders sit in the base
 * lists, and every expanded child sits in a flat child list that the adapter receives as
 * childAreaData. Each bulk action first calls dealLocateCheckData or dealNetCheckData to gather
 * checked items into checkFileData and checkDrawRoadData, then builds nested trees by walking from
 * each item up to its root. Server replies come back through LiveData observers that reload the
 * affected list.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.data.ConvertDataUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.DrawRoadCoordsBean
import com.welrivia.app.data.model.bean.map.LineFeature
import com.welrivia.app.data.model.bean.map.LineGeometry
import com.welrivia.app.data.model.bean.map.LineSymbol
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.ShareDrawRoadDataBean
import com.welrivia.app.data.model.bean.map.UploadDrawRoadAndFileListBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.AlertExportDataNameBinding
import com.welrivia.app.databinding.FragmentLeftManageDrawroadBinding
import com.welrivia.app.ui.adapter.MapDataDrawRoadListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseLocateManageDrawRoadPath
import com.welrivia.app.ui.popup.ChooseNetManageDrawRoadPath
import com.welrivia.app.ui.popup.ManageMapData
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.osmdroid.util.GeoPoint

class LeftManageDrawRoadFragment : BaseFragment<BaseViewModel, FragmentLeftManageDrawroadBinding>() {

    /**
     * Top-level local folders as returned by getLocateDataArr. setData replaces this reference
     * rather than clearing it, then hands the new list to the adapter, so the adapter's data is
     * reassigned after every local reload.
     */
    private var baseListData: ArrayList<MapDataDrawRoadListBean> =
        ArrayList<MapDataDrawRoadListBean>()

    /**
     * Top-level server folders, refilled only when a getDrawRoadFileResult arrives while
     * netDrawRoadFileId is 0. The list object itself is kept and cleared, so the adapter built on
     * it stays bound to the same instance.
     */
    private var baseNetDrawRoadListData: ArrayList<MapDataDrawRoadListBean> =
        ArrayList<MapDataDrawRoadListBean>()

    /**
     * Flat list of every local child folder and route loaded by expanding a folder. Folders link
     * to their parent through parsent_id and routes link to their folder through file_id; all tree
     * walks in this class search this list by those two fields. setData empties it, which
     * collapses the tree.
     */
    private var childListData: ArrayList<MapDataDrawRoadListBean> = ArrayList()
    /**
     * Same flat structure for the server tree. Export, share, check and visibility code can only
     * reach server descendants already loaded into this list, which is why manage and share modes
     * fetch whole subtrees when a child listing arrives.
     */
    private var childNetDrawRoadListData: ArrayList<MapDataDrawRoadListBean> = ArrayList()

    /**
     * Item most recently passed in by manageDrawRoadFileEvent; the empty, create, delete and edit
     * handlers act on it. Several handlers dereference it with !!, so they throw if no manage
     * event arrived first.
     */
    var manageData: MapDataDrawRoadListBean? = null

    /**
     * Created on the first setData; until then the !! calls in setLocateDataCheckVisible,
     * setChildCheck, setParentFileUnCheck and setParentFileVisible throw.
     */
    private var mapDataListAdapter: MapDataDrawRoadListAdapter? = null
    /**
     * Created on the first root listing from the server in setNetDrawRoadData, so it stays null
     * when no token is cached and the server list was never loaded.
     */
    private var netDrawRoadListAdapter: com.welrivia.app.ui.adapter.MapDataDrawRoadListAdapter? =
        null

    /**
     * One-shot flag read and reset by the setDrawRoadVisibleResult observer to choose between a
     * plain visibility change and the path that also hides the data panel.
     */
    private var clickUserDataToMap: Boolean = false

    /**
     * Folder id of the latest getDrawRoadFileResult request: 0 marks a root listing, any other
     * value a child listing. The result observer reads it to decide whether to replace the root
     * list or append children, and every request overwrites it, including the recursive child
     * fetches started from that observer.
     */
    private var netDrawRoadFileId: Int = 0
    /**
     * Parent of the server folder being created; the createDrawRoadFileResult observer refreshes
     * that folder's children, or the whole root when it is 0.
     */
    private var createNewFileParentId: Int = 0
    /**
     * These three fields are written by moveDrawRoadFile and moveDrawRoad before the request is
     * sent and read by the moveDrawRoadFileResult observer to pick which listings to reload.
     */
    private var updateChildFileId: Int = 0
    private var isUpdateDrawRoadChildList: Boolean = false
    private var updateFileId: Int = 0
    internal val requestDrawRoadViewModel by viewModels<RequestDrawRoadViewModel>()

    /**
     * Checked folders and routes gathered by dealLocateCheckData or dealNetCheckData; they
     * reference the very beans shown in the lists. The export and share builders clear isChecked
     * on the entries they consume, so these lists must be gathered again before every action.
     */
    var checkFileData: ArrayList<MapDataDrawRoadListBean> = ArrayList()
    var checkDrawRoadData: ArrayList<MapDataDrawRoadListBean> = ArrayList()

    /**
     * Row holders recorded during a long-press drag of the server list; both must be set when the
     * drag ends for a move to be sent.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    private var targetMoveHolder: RecyclerView.ViewHolder? = null


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()

        addEventListener()


        // In share mode the manage and create buttons are hidden and shareBox is shown; the list
        // builders also set isShowChecked on loaded items in that mode, so checkboxes appear
        // without entering manage mode.
        if (Global.isShareData) {
            mDatabind.manageDrawRoadFile.visibility = View.GONE
            mDatabind.createNewLocateFile.visibility = View.GONE

            mDatabind.shareBox.visibility = View.VISIBLE
        }

        MobclickAgent.onEvent(context, "dataroad")
    }

    /**
     * The server request is asynchronous and fills the online list later through
     * getDrawRoadFileResult, while setData builds the local list at once; getBaseNetDrawRoadFile
     * does nothing when no token is cached.
     */
    override fun lazyLoadData() {
        getBaseNetDrawRoadFile()
        setData()
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        super.onCreate(savedInstanceState)
    }


    /**
     * Applies isShow to the folder whose id matches and to every route whose file_id matches, then
     * recurses into each child folder whose parsent_id matches, so the whole loaded subtree ends
     * up with the same value. Example: folder 5 holds folder 8, which holds route 20; the call for
     * 5 sets folder 5, finds folder 8 by parsent_id and recurses, and that call sets folder 8 and
     * route 20. Only childNetDrawRoadListData is touched, and no adapter refresh is made.
     */
    fun setNetDrawRoadFileVisible(id: Int, isShow: Int) {
        childNetDrawRoadListData.forEach {
            if (it.is_drawroad) {
                if (it.file_id == id) {
                    it.is_show = isShow
                }
            } else {
                if (it.id == id) {
                    it.is_show = isShow
                }
            }

            if (!it.is_drawroad) {
                if (it.parsent_id == id) {
                    setNetDrawRoadFileVisible(it.id, isShow)
                }
            }
        }
    }


    /**
     * Local twin of setNetDrawRoadFileVisible working on childListData; root folders are not
     * changed and the adapter is not notified here.
     */
    fun setFileVisible(id: Int, isShow: Int) {
        childListData.forEach {
            if (it.is_drawroad) {
                if (it.file_id == id) {
                    it.is_show = isShow
                }
            } else {
                if (it.id == id) {
                    it.is_show = isShow
                }
            }

            if (!it.is_drawroad) {
                if (it.parsent_id == id) {
                    setFileVisible(it.id, isShow)
                }
            }
        }
    }


    /**
     * Makes a folder and all its ancestors visible: at each level it marks the folder shown
     * through the controller, sets is_show to 1 on the matching folder in either list, and
     * recurses with its parsent_id until 0, which ends the walk. Example: a route in folder 9
     * whose parent is 4 at the root; the call for 9 updates 9 and recurses for 4, which updates 4
     * and stops because its parsent_id is 0.
     */
    fun setParentFileVisible(id: Int) {
        if (id == 0) return
        MapLocateDrawRoadDataController.setLocateDrawRoadFileFileShowOnly(id)
        childListData.forEach {
            if (!it.is_drawroad) {
                if (it.id == id) {
                    it.is_show = 1
                    if (it.parsent_id != 0) {
                        setParentFileVisible(it.parsent_id)
                    }
                }
            }
        }
        baseListData.forEach {
            if (!it.is_drawroad) {
                if (it.id == id) {
                    it.is_show = 1
                    if (it.parsent_id != 0) {
                        setParentFileVisible(it.parsent_id)
                    }
                }
            }
        }

        // The adapter is notified once per level of the recursion.
        mapDataListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Server twin of setParentFileVisible; it changes only in-memory flags and sends nothing to
     * the controller or the server.
     */
    fun setNetParentFileVisible(id: Int) {
        if (id == 0) return
        childNetDrawRoadListData.forEach {
            if (!it.is_drawroad) {
                if (it.id == id) {
                    it.is_show = 1
                    if (it.parsent_id != 0) {
                        setNetParentFileVisible(it.parsent_id)
                    }
                }
            }
        }
        baseNetDrawRoadListData.forEach {
            if (!it.is_drawroad) {
                if (it.id == id) {
                    it.is_show = 1
                    if (it.parsent_id != 0) {
                        setNetParentFileVisible(it.parsent_id)
                    }
                }
            }
        }

        netDrawRoadListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Attaches every event-bus observer, click listener and view-model result observer of the
     * fragment; it is called from initView.
     */
    private fun addEventListener() {

        //离线模式下移动选中的文件夹和标注到指定文件夹下
        eventViewModel.chooseLocateManageDrawRoadPathEvent.observeInFragment(this) { targetId ->
            if (targetId == 0 && checkDrawRoadData.size > 0) {
                // Routes must sit in a folder, so a move to target 0, the root, is refused
                // whenever any route is checked; folders alone may go to the root.
                ToastUtils.showLong("选中标注无法移动到根目录")
                return@observeInFragment
            }

            // The lists were gathered by dealLocateCheckData when moveBtn opened the chooser, so
            // descendants of a checked folder are not moved separately; they follow their folder
            // through its new parsent_id.
            checkFileData.forEach {
                MapLocateDrawRoadDataController.updateLocateDrawRoadFile(
                    it.id,
                    "parsent_id",
                    targetId
                )
            }

            // Routes are re-parented through their own controller call, which takes the target
            // folder id.
            checkDrawRoadData.forEach {
                MapLocateDrawRoadDataController.updateLocateDrawRoadSaveFile(
                    it.id,
                    targetId
                )
            }


            ToastUtils.showLong("移动完成")
            // initMapDrawRoadDataEvent tells other listeners to reload the drawn routes, and
            // setData rebuilds the local tree, collapsing every expanded folder.
            eventViewModel.initMapDrawRoadDataEvent.value = true
            setData()
        }

        //在线模式下移动选中的文件夹和标注到指定文件夹下
        eventViewModel.chooseNetManageDrawRoadPathEvent.observeInFragment(this) {
            // Same root rule as the local move. The move is sent to the server and its outcome
            // reaches the moveNetFileAndDrawRoadResult observer.
            if (it == 0 && checkDrawRoadData.size > 0) {
                ToastUtils.showLong("选中标注无法移动到根目录")
                return@observeInFragment
            }
            // Ids are sent as JSON arrays: folders 3 and 7 with route 12 become "[3,7]" and
            // "[12]".
            val ids = ArrayList<Int>()
            val drawRoads = ArrayList<Int>()

            checkFileData.forEach {
                ids.add(it.id)
            }

            checkDrawRoadData.forEach {
                drawRoads.add(it.id)
            }
            requestDrawRoadViewModel.updateDrawRoadFileSaveFiles(
                it!!,
                Gson().toJson(ids),
                Gson().toJson(drawRoads)
            )
        }

        //选择上传文件到指定文件夹下
        eventViewModel.chooseUploadManageDrawRoadPathEvent.observeInFragment(this) {
            // Upload keeps the same rule that checked routes cannot go to the root folder.
            if (it == 0 && checkDrawRoadData.size > 0) {
                ToastUtils.showLong("选中标注无法同步到根目录")
                return@observeInFragment
            }
            // Folders travel with their full local contents built by getUploadData, while the
            // individually checked routes are serialized as they are; on success the
            // changeDrawRoadAndFileToNetResult observer removes the local copies.
            requestDrawRoadViewModel.changeToOnlineLists(
                it!!,
                Gson().toJson(getUploadData()),
                Gson().toJson(checkDrawRoadData)
            )
        }

        //清空文件夹
        eventViewModel.emptyDrawRoadFileEvent.observeInFragment(this) {
            // Only folders can be emptied: a local folder is emptied right after confirmation, a
            // server folder by request with the refresh done in emptyDrawRoadFileResult. A
            // manageData that is a route matches neither branch, and nothing happens.
            if (manageData!!.is_locate && !manageData!!.is_drawroad) {
                showMessage(
                    "确定清空该文件夹吗？",
                    positiveButtonText = "确认",
                    positiveAction = {
                        MapLocateDrawRoadDataController.emptyLocateDrawRoadFile(manageData!!.id)
                        ToastUtils.showLong("已清空")
                        eventViewModel.initMapDrawRoadDataEvent.value = true
                        setData()
                    },
                    negativeButtonText = "取消"
                )
            } else if (!manageData!!.is_locate && !manageData!!.is_drawroad) {
                showMessage(
                    "确定清空该文件夹吗？",
                    positiveButtonText = "确认",
                    positiveAction = {
                        requestDrawRoadViewModel.emptyDrawRoadFile(manageData!!.id)
                    },
                    negativeButtonText = "取消"
                )
            }
        }

        //新建文件夹
        eventViewModel.createDrawRoadFileEvent.observeInFragment(this) {
            // New subfolders are created inside manageData, locally or on the server depending on
            // is_locate; a route matches neither branch and is ignored.
            if (manageData != null) {
                if (manageData!!.is_locate && !manageData!!.is_drawroad) {
                    createLocateFile(manageData!!.id)
                } else if (!manageData!!.is_locate && !manageData!!.is_drawroad) {
                    createNetDrawRoadFile(manageData!!.id)
                }
            }
        }

        eventViewModel.deleteDrawRoadFileEvent.observeInFragment(this) {
            if (manageData != null) {

                // Unlike emptying, deletion checks only is_locate, so manageData's id is passed as
                // a folder id whatever kind of item it is.
                if (manageData!!.is_locate) {
                    showMessage(
                        "确定删除该文件夹吗？",
                        positiveButtonText = "确认",
                        positiveAction = {
                            MapLocateDrawRoadDataController.deleteLocateDrawRoadFile(manageData!!.id)
                            ToastUtils.showLong("已删除")
                            eventViewModel.initMapDrawRoadDataEvent.value = true
                            setData()
                        },
                        negativeButtonText = "取消"
                    )
                } else {
                    // The server delete is refreshed by the deleteDrawRoadFileResult observer.
                    showMessage(
                        "确定删除该文件夹吗？",
                        positiveButtonText = "确认",
                        positiveAction = {
                            requestDrawRoadViewModel.deleteDrawRoadFile(manageData!!.id)
                        },
                        negativeButtonText = "取消"
                    )
                }
            } else ToastUtils.showLong("操作失败")
        }

        eventViewModel.editorDrawRoadFileToEditorFragmentEvent.observeInFragment(this) {
            if (manageData != null) {
                // type 1 is passed for local folders and for any route, 2 for server folders; the
                // editor fragment receives it together with the id.
                val type = if (manageData!!.is_locate && !manageData!!.is_drawroad) {
                    1
                } else if (!manageData!!.is_locate && !manageData!!.is_drawroad) {
                    2
                } else {
                    1
                }
                // The data panel is hidden before navigating away.
                eventViewModel.hideDataManageEvent.value = true
                nav().navigateAction(
                    R.id.action_to_editorDrawRoadFileFragment,
                    Bundle().apply {
                        putInt("id", manageData!!.id)
                        putInt("type", type)
                    })
            } else ToastUtils.showLong("操作失败")
        }

        eventViewModel.manageDrawRoadFileEvent.observeInFragment(this) {
            // The chosen item is stored and the two Global flags are set before the ManageMapData
            // popup opens, so they already describe this item when the popup is shown.
            manageData = it
            Global.isEditorFileIsDefault = manageData!!.is_default == 1
            Global.isEditorFileIsLocate = manageData!!.is_locate
            ManageMapData().show(childFragmentManager, "Manage_map_data")
        }

        eventViewModel.setVisibleDrawRoadEvent.observeInFragment(this) {
            // A route made visible pulls its folder chain visible, starting from its file_id, in
            // the local or the server tree.
            if (it!!.is_locate) {
                setParentFileVisible(it.file_id)
            } else {
                setNetParentFileVisible(it.file_id)
            }
        }

        eventViewModel.setVisibleDrawRoadFileEvent.observeInFragment(this) {
            // A folder's new is_show value is pushed down to its whole loaded subtree.
            if (it!!.is_locate) {
                setFileVisible(it.id, it.is_show)
            } else {
                setNetDrawRoadFileVisible(it.id, it.is_show)
            }
        }

        mDatabind.createNewLocateFile.setOnClickListener {
            val map = HashMap<String, Any>()

            // The visible list decides whether the new root folder is created on the server or
            // locally, and the analytics event records which.
            if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                createNetDrawRoadFile()

                map["position"] = "net"

            } else {
                createLocateFile()
                map["position"] = "locate"
            }

            MobclickAgent.onEventObject(context, "dataroadnewfold", map)
        }

        mDatabind.manageDrawRoadFile.setOnClickListener {
            // The button's text is the manage-mode state: "完成" means checkboxes are shown. Leaving
            // manage mode also clears every check through setNetDataCheckVisible or
            // setLocateDataCheckVisible with false.
            if (mDatabind.manageDrawRoadFile.text == "完成") {
                mDatabind.manageDrawRoadFile.text = "管理"
                if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                    setNetDataCheckVisible(false)
                } else {
                    setLocateDataCheckVisible(false)
                }

            } else {
                mDatabind.manageDrawRoadFile.text = "完成"

                val map = HashMap<String, Any>()
                if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                    setNetDataCheckVisible(true)
                    map["position"] = "net"
                } else {
                    setLocateDataCheckVisible(true)
                    map["position"] = "locate"
                }

                MobclickAgent.onEventObject(context, "dataroadmanage", map)
            }
        }

        mDatabind.moveBtn.setOnClickListener {

            // The server chooser is opened with false here, while the upload button opens it with
            // true.
            if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                dealNetCheckData()
                // An empty selection after pruning stops before any chooser opens.
                if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                ChooseNetManageDrawRoadPath(checkFileData, false).show(
                    childFragmentManager,
                    "CHOOSE_NET_MANAGE_DRAWROAD_PATH"
                )
            } else {
                dealLocateCheckData()
                if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                // Default folders (is_default 1) cannot be moved locally; the first one found
                // shows a toast, and the return leaves the whole click listener, so the chooser
                // opens only when no checked folder is a default one.
                var hasDefault = false
                checkFileData.forEach {
                    if (it.is_default == 1) {
                        ToastUtils.showLong("默认文件夹无法移动")
                        hasDefault = true
                        return@setOnClickListener
                    }
                }

                if (!hasDefault) {
                    ChooseLocateManageDrawRoadPath(checkFileData).show(
                        childFragmentManager,
                        "CHOOSE_LOCATE_MANAGE_DRAWROAD_PATH"
                    )
                }
            }

        }

        mDatabind.deleteBtn.setOnClickListener {
            if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                // Server deletion sends both id lists in one request;
                // deleteNetFileAndDrawRoadResult reports the outcome and reloads the root list.
                dealNetCheckData()
                if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                showMessage(
                    "确定删除吗？",
                    positiveButtonText = "确认",
                    positiveAction = {
                        val ids = ArrayList<Int>()
                        val drawRoads = ArrayList<Int>()
                        checkFileData.forEach {
                            ids.add(it.id)
                        }
                        checkDrawRoadData.forEach {
                            drawRoads.add(it.id)
                        }
                        requestDrawRoadViewModel.deleteDrawRoadFileLists(
                            Gson().toJson(ids),
                            Gson().toJson(drawRoads)
                        )
                    },
                    negativeButtonText = "取消"
                )
            } else {
                // Local deletion runs right after confirmation, without a server round trip.
                dealLocateCheckData()
                if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                showMessage(
                    "确定删除吗？",
                    positiveButtonText = "确认",
                    positiveAction = {
                        checkFileData.forEach {
                            // Default folders are emptied instead of deleted, so they stay in the
                            // tree.
                            if (it.is_default == 1) {
                                MapLocateDrawRoadDataController.emptyLocateDrawRoadFile(it.id)
                            } else {
                                MapLocateDrawRoadDataController.deleteLocateDrawRoadFile(it.id)
                            }
                        }
                        checkDrawRoadData.forEach {
                            // Each checked route outside a checked folder is deleted on its own;
                            // routes inside checked folders were already pruned by
                            // dealLocateCheckData.
                            MapLocateDrawRoadDataController.deleteLocateDrawRoad(it.id)
                        }
                        ToastUtils.showLong("删除成功")
                        eventViewModel.initMapDrawRoadDataEvent.value = true
                        setData()
                    },
                    negativeButtonText = "取消"
                )
            }
        }

        mDatabind.shareDataBtn.setOnClickListener {
            if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                // The loading dialog covers gathering and tree building and is dismissed on every
                // exit path below.
                showLoadingExt("数据处理中", false)
                dealNetCheckData()
                // Rejects an empty selection before the tree is built.
                if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }
                // The share tree is built before the name dialog opens, so the name typed later is
                // used only for the file name, not for the tree's root title.
                val netShareData = getNetShareData("分享路线数据")

                // Counts routes anywhere in the tree; a selection of folders holding no loaded
                // routes gives 0 and is refused.
                if (getShareDrawRoadDataCount(netShareData) == 0) {
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }

                dismissLoading()
                // The nickname dialog layout is reused for the share name, prefilled with the
                // default title.
                val changeUserNickLay = AlertChangeNickNameBinding.inflate(
                    layoutInflater
                )
                changeUserNickLay.username.setText("分享路线数据")
                changeUserNickLay.usernameLayout.hint = "分享路线数据"

                context?.let {
                    val editNameDialog = AlertDialog.Builder(it)
                        .setTitle("输入分享数据名称")
                        .setView(changeUserNickLay.root)
                        .setCancelable(false)
                        .create()

                    editNameDialog.show()

                    // The keyboard is hidden however the dialog closes.
                    editNameDialog.setOnDismissListener {
                        hideSoftKeyboard(activity)
                    }

                    changeUserNickLay.cancelBtn.setOnClickListener {
                        editNameDialog.dismiss()
                    }

                    changeUserNickLay.confirmChangeBtn.setOnClickListener {
                        if (changeUserNickLay.username.text?.isEmpty() == true) {
                            ToastUtils.showShort("数据名称不能为空!")
                        } else {
                            // The share file is the tree as Gson JSON, written to exportDataDir as
                            // <name>.gisroad, without any directory part of the name. The same path
                            // is then published through shareDataEvent.
                            val shareName = File(changeUserNickLay.username.text.toString()).name
                            val file = File(
                                Global.exportDataDir + "/${shareName}.gisroad"
                            )
                            // The file is written before its path is published, so shareDataEvent
                            // observers get a path whose content is already written.
                            file.writeText(Gson().toJson(netShareData), Charset.defaultCharset())
                            file.mkdir()
                            eventViewModel.shareDataEvent.value =
                                Global.exportDataDir + "/${shareName}.gisroad"

                            eventViewModel.hideDataManageEvent.value = true
                            editNameDialog.dismiss()
                        }
                    }
                }

            } else {
                // The local branch has no separate empty-selection check; only the route count of
                // the built tree rejects an empty selection.
                showLoadingExt("数据处理中", false)

                dealLocateCheckData()
                // Building the tree clears isChecked on the consumed list items, which are the
                // beans shown in the list.
                val locateShareData = getLocateShareData("分享路线数据")
                if (getShareDrawRoadDataCount(locateShareData) == 0) {
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }
                dismissLoading()
                val changeUserNickLay = AlertChangeNickNameBinding.inflate(
                    layoutInflater
                )

                changeUserNickLay.username.setText("分享路线数据")
                changeUserNickLay.usernameLayout.hint = "分享路线数据"

                context?.let {
                    val editNameDialog = AlertDialog.Builder(it)
                        .setTitle("输入分享数据名称")
                        .setView(changeUserNickLay.root)
                        .setCancelable(false)
                        .create()

                    editNameDialog.show()

                    editNameDialog.setOnDismissListener {
                        hideSoftKeyboard(activity)
                    }

                    changeUserNickLay.cancelBtn.setOnClickListener {
                        editNameDialog.dismiss()
                    }

                    changeUserNickLay.confirmChangeBtn.setOnClickListener {
                        if (changeUserNickLay.username.text?.isEmpty() == true) {
                            ToastUtils.showShort("数据名称不能为空!")
                        } else {
                            // Only the last path segment of the typed name is kept, as in the
                            // online branch.
                            val shareName = File(changeUserNickLay.username.text.toString()).name
                            val file = File(
                                Global.exportDataDir + "/${shareName}.gisroad"
                            )
                            file.writeText(Gson().toJson(locateShareData), Charset.defaultCharset())
                            file.mkdir()
                            eventViewModel.shareDataEvent.value =
                                Global.exportDataDir + "/${shareName}.gisroad"

                            eventViewModel.hideDataManageEvent.value = true
                            editNameDialog.dismiss()
                        }
                    }
                }
            }
        }


        //输出
        mDatabind.outputBtn.setOnClickListener {
            // Export format chosen in the dialog: 0 for KML and 1 for JSON, starting at 0. The
            // pickers change this captured variable and the confirm handler reads it when pressed.
            var exportType = 0
            val changeUserNickFragment = AlertExportDataNameBinding.inflate(
                layoutInflater
            )

            // The default export name is gismap_ followed by the current time in milliseconds.
            changeUserNickFragment.username.setText("gismap_${System.currentTimeMillis()}")
            changeUserNickFragment.usernameLayout.hint = "请输入导出数据名称"

            context?.let {
                val editNameDialog = AlertDialog.Builder(it)
                    .setTitle("请输入导出数据名称")
                    .setView(changeUserNickFragment.root)
                    .setCancelable(false)
                    .create()

                editNameDialog.show()

                editNameDialog.setOnDismissListener {
                    hideSoftKeyboard(activity)
                }

                changeUserNickFragment.cancelBtn.setOnClickListener {
                    editNameDialog.dismiss()
                }

                changeUserNickFragment.changeExportBtn.setOnClickListener {
                    // The picker lists "KML" then "JSON"; the picked position indexes the same
                    // list, so the button label and exportType are set from the same entry.
                    val picker = OptionPicker(requireActivity())
                    val data = ArrayList<String>()
                    data.add("KML")
                    data.add("JSON")
                    picker.setTitle("导出类型选择")
                    picker.setData(data)
                    picker.setDefaultValue("KML")
                    // The picker title follows the wheel's current item while it scrolls.
                    picker.wheelLayout.setOnOptionSelectedListener { position, _ ->
                        picker.titleView.text = picker.wheelView.formatItem(position)
                    }
                    picker.setOnOptionPickedListener { position, _ ->
                        changeUserNickFragment.changeExportBtn.text = data[position]
                        when (data[position]) {
                            "KML" -> exportType = 0
                            "JSON" -> exportType = 1
                        }
                    }
                    picker.show()
                }

                changeUserNickFragment.changeExportBtn1.setOnClickListener {
                    // This second button opens the same picker, and the picked label is written to
                    // changeExportBtn as in the first one.
                    val picker = OptionPicker(requireActivity())
                    val data = ArrayList<String>()
                    data.add("KML")
                    data.add("JSON")
                    picker.setTitle("导出类型选择")
                    picker.setData(data)
                    picker.setDefaultValue("KML")
                    picker.wheelLayout.setOnOptionSelectedListener { position, _ ->
                        picker.titleView.text = picker.wheelView.formatItem(position)
                    }
                    picker.setOnOptionPickedListener { position, _ ->
                        changeUserNickFragment.changeExportBtn.text = data[position]
                        when (data[position]) {
                            "KML" -> exportType = 0
                            "JSON" -> exportType = 1
                        }
                    }
                    picker.show()
                }

                changeUserNickFragment.confirmChangeBtn.setOnClickListener {
                    hideSoftKeyboard(activity)
                    // An empty name keeps the dialog open with a toast.
                    if (changeUserNickFragment.username.text?.isEmpty() == true) {
                        ToastUtils.showShort("请输入导出数据名称")
                    } else {
                        showLoadingExt("数据处理中")
                        // Online export runs on the main thread, while local export runs on an IO
                        // coroutine; in both, an empty path from convertDataObjToFile means
                        // failure.
                        if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                            dealNetCheckData()
                            if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                                ToastUtils.showLong("未选中数据")
                                dismissLoadingExt()
                                return@setOnClickListener
                            }
                            // getNetOutputData builds the tree from the checked items,
                            // dealOutPutCoords converts its coordinates in place, and
                            // convertDataObjToFile writes it in the chosen format and returns the
                            // path.
                            val path = ConvertDataUtil.convertDataObjToFile(
                                dealOutPutCoords(
                                    getNetOutputData(changeUserNickFragment.username.text.toString())
                                ), exportType
                            )
                            if (path != "") {
                                outPutSuccess(path)
                            } else {
                                ToastUtils.showLong("导出失败")
                            }

                            dismissLoadingExt()
                        } else {
                            // The local branch has no empty-selection check before conversion;
                            // loading is dismissed and the result shown back on the main thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                dealLocateCheckData()
                                val path = ConvertDataUtil.convertDataObjToFile(
                                    dealOutPutCoords(
                                        getLocateOutputData(changeUserNickFragment.username.text.toString())
                                    ), exportType
                                )
                                withContext(Dispatchers.Main) {
                                    dismissLoadingExt()
                                    if (path != "") {
                                        outPutSuccess(path)
                                    } else {
                                        ToastUtils.showLong("导出失败")
                                    }
                                }
                            }
                        }

                        // The dialog closes as soon as the local export starts, and its coroutine
                        // carries on afterwards.
                        editNameDialog.dismiss()
                    }
                }
            }
        }

        mDatabind.uploadBtn.setOnClickListener {
            // Upload needs a cached token; without one the login sheet opens instead.
            if (CacheUtil.getToken() == "") {
                LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
            } else {
                // Upload gathers from the local lists; setLocateDataCheckVisible shows this button
                // and setNetDataCheckVisible hides it.
                dealLocateCheckData()
                if (checkFileData.size == 0 && checkDrawRoadData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }
                // true marks this chooser as an upload; its pick arrives through
                // chooseUploadManageDrawRoadPathEvent.
                ChooseNetManageDrawRoadPath(checkFileData, true).show(
                    childFragmentManager,
                    "CHOOSE_NET_MANAGE_DRAWROAD_PATH"
                )
            }
        }

        mDatabind.locateDrawRoadBtn.setOnClickListener {
            // The tab buttons switch which list is visible, and every action above reads that
            // visibility to choose local or server.
            mDatabind.locateDrawRoadBtn.setTextColor(Color.parseColor("#2196F3"))
            mDatabind.netDrawRoadBtn.setTextColor(Color.parseColor("#333333"))
            mDatabind.netDrawRoadList.visibility = View.GONE
            mDatabind.mapDrawRoadList.visibility = View.VISIBLE
            // Switching tabs resets the manage button label.
            mDatabind.manageDrawRoadFile.text = "管理"

            // Outside share mode the checkboxes of both trees are hidden and cleared; in share
            // mode they stay.
            if (!Global.isShareData) {
                setLocateDataCheckVisible(false)
                setNetDataCheckVisible(false)
            }
        }

        mDatabind.netDrawRoadBtn.setOnClickListener {
            // The server tab opens only with a cached token.
            if (CacheUtil.getToken() == "") {
                LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
            } else {
                mDatabind.netDrawRoadBtn.setTextColor(Color.parseColor("#2196F3"))
                mDatabind.locateDrawRoadBtn.setTextColor(Color.parseColor("#333333"))
                mDatabind.netDrawRoadList.visibility = View.VISIBLE
                mDatabind.mapDrawRoadList.visibility = View.GONE
                mDatabind.manageDrawRoadFile.text = "管理"
                if (!Global.isShareData) {
                    setLocateDataCheckVisible(false)
                    setNetDataCheckVisible(false)
                }
            }
        }


        // Each successful bulk server action raises initMapDrawRoadDataEvent and reloads the root
        // server list, which collapses expanded folders.
        requestDrawRoadViewModel.moveNetFileAndDrawRoadResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("移动成功")
                eventViewModel.initMapDrawRoadDataEvent.value = true
                getBaseNetDrawRoadFile()
            } else {
                ToastUtils.showLong("移动失败")
            }
        }

        requestDrawRoadViewModel.deleteNetFileAndDrawRoadResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("删除成功")
                eventViewModel.initMapDrawRoadDataEvent.value = true
                getBaseNetDrawRoadFile()
            } else {
                ToastUtils.showLong("删除失败")
            }
        }

        // After a successful upload the uploaded items are removed locally, using checkFileData
        // and checkDrawRoadData as gathered when the upload began; default folders are emptied
        // rather than deleted.
        requestDrawRoadViewModel.changeDrawRoadAndFileToNetResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("同步成功")
                checkFileData.forEach {
                    if (it.is_default == 1) {
                        MapLocateDrawRoadDataController.emptyLocateDrawRoadFile(it.id)
                    } else {
                        MapLocateDrawRoadDataController.deleteLocateDrawRoadFile(it.id)
                    }
                }

                checkDrawRoadData.forEach {
                    MapLocateDrawRoadDataController.deleteLocateDrawRoad(it.id)
                }

                // Both trees reload because items left the local tree and joined the server one.
                eventViewModel.initMapDrawRoadDataEvent.value = true
                getBaseNetDrawRoadFile()
                setData()
            } else {
                ToastUtils.showLong("同步失败")
            }
        }

        // The flag set through setClickUserDataToMap is consumed here: when set it is cleared, the
        // item is marked as a route, passed to setNetDrawRoadVisible with true, and the data panel
        // hidden; otherwise the item is passed without that argument.
        requestDrawRoadViewModel.setDrawRoadVisibleResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (it.data != null) {
                    if (getClickUserDataToMap()) {
                        setClickUserDataToMap(false)
                        it.data!!.is_drawroad = true
                        MapDrawRoadController.setNetDrawRoadVisible(it.data!!, true)
                        eventViewModel.hideDataManageEvent.value = true

                    } else {
                        MapDrawRoadController.setNetDrawRoadVisible(it.data!!)
                    }
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        requestDrawRoadViewModel.setDrawRoadFileVisibleResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
            } else {
            }
        }

        // Only the root listing is reloaded, so expanded server folders collapse.
        requestDrawRoadViewModel.emptyDrawRoadFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                eventViewModel.initMapDrawRoadDataEvent.value = true
                getBaseNetDrawRoadFile()
                ToastUtils.showLong("已清空")
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        requestDrawRoadViewModel.deleteDrawRoadFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                eventViewModel.initMapDrawRoadDataEvent.value = true
                getBaseNetDrawRoadFile()
                ToastUtils.showLong("已删除")
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // The reply is routed by netDrawRoadFileId: 0 replaces the root folders and rebuilds the
        // list, while any other id treats the reply as that folder's children and appends them.
        requestDrawRoadViewModel.getDrawRoadFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (netDrawRoadFileId == 0) {
                    if (it.data != null) {
                        baseNetDrawRoadListData.clear()
                        baseNetDrawRoadListData.addAll(it.data!!.file)
                        setNetDrawRoadData()
                    }
                } else {
                    if (it.data != null) {
                        // Folders and routes of the reply are tagged with is_drawroad and
                        // is_locate so the rest of the class can tell them apart; folders are
                        // added before routes.
                        val list = ArrayList<MapDataDrawRoadListBean>()

                        it.data?.let {
                            it.file.forEach {
                                //文件夹
                                it.is_drawroad = false
                                it.is_locate = false
                                list.add(it)
                                if (Global.isShareData) {
                                    it.isShowChecked = true
                                }

                                // In server manage mode or in share mode each child folder is
                                // fetched as well, so a whole subtree gets loaded; the export,
                                // share and check-cascade code only sees descendants present in
                                // childNetDrawRoadListData.
                                if (mDatabind.manageDrawRoadFile.text == "完成" && mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                                    getNetDrawRoadChildAreaData(it.id)
                                }
                                if (Global.isShareData) {
                                    getNetDrawRoadChildAreaData(it.id)
                                }
                            }
                            it.drawroad.forEach {
                                //叶子节点
                                it.is_drawroad = true
                                it.is_locate = false
                                if (Global.isShareData) {
                                    it.isShowChecked = true
                                }
                                list.add(it)
                            }

                        }
                        updateNetDrawRoadData(list)
                    }

                    // Loading is dismissed only for child replies, the ones started by
                    // getNetDrawRoadChildAreaData with its loading dialog; root requests show
                    // none.
                    dismissLoadingExt()
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        requestDrawRoadViewModel.createDrawRoadFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("创建成功")
                // The parent's children are fetched again with isRefresh, so stale entries are
                // dropped before the reply is appended.
                if (createNewFileParentId != 0) {
                    getNetDrawRoadChildAreaData(createNewFileParentId, true)
                } else {
                    getBaseNetDrawRoadFile()
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        requestDrawRoadViewModel.moveDrawRoadFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("移动完成")
                // A move inside expanded folders refreshes both the recorded parent and the moved
                // item's own children; otherwise the root list is reloaded.
                if (isUpdateDrawRoadChildList) {
                    getNetDrawRoadChildAreaData(updateChildFileId, true)
                    getNetDrawRoadChildAreaData(updateFileId, true)
                } else {
                    getBaseNetDrawRoadFile()
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

    }

    fun outPutSuccess(url: String) {
        // The dialog must be shown on the main thread. The coroutine guarantees that even when
        // the caller is on another thread.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Main) {
                showExportSuccessDialog(url)
            }
        }
    }

    /**
     * Converts every line in the tree, recursively, through GeoUtil.gcj02_To_Gps84. Each entry's
     * json is parsed as a CollectionLineBean, each [longitude, latitude] pair is passed latitude
     * first, and the result is stored as [latitude, longitude]. Example: [120.0, 30.0] becomes a
     * call with (30.0, 120.0) and a pair that starts with the converted latitude. The input is
     * changed in place and also returned; entries without coordinates keep their json.
     */
    fun dealOutPutCoords(data: ConvertDataBean): ConvertDataBean {
        if (data.dataArrayList != null) {
            data.dataArrayList!!.forEach {
                // The json is printed before and after conversion.
                println("测试1${it.json}")
                val collectionLineBean = Gson().fromJson(it.json, CollectionLineBean::class.java)
                val coordinates = collectionLineBean.feature?.geometry?.coordinates
                var list: ArrayList<ArrayList<Double>> = ArrayList()

                if (coordinates != null) {
                    coordinates.forEach {
                        val point =
                            GeoUtil.gcj02_To_Gps84(it[1], it[0])
                        list.add(arrayListOf(point.latitude, point.longitude))
                    }
                    collectionLineBean.feature?.geometry?.coordinates = list

                    val json = Gson().toJson(collectionLineBean)
                    it.json = json
                    println("测试2${it.json}")
                }
            }
        }

        // Child folders are converted by the same recursion.
        if (data.childFoldDataArrayList != null) {
            data.childFoldDataArrayList!!.forEach {
                dealOutPutCoords(it)
            }
        }

        return data
    }


    /**
     * Builds the export tree under a root named name. Checked folders are walked from the end;
     * each still-checked folder gets its full local subtree and, when nested, is wrapped in its
     * ancestor chain by getOutPutDataParentFile, which also takes in checked sibling folders and
     * routes and clears their isChecked so this loop skips them. Example: A at the root holds B,
     * which holds checked C and D; D is met first, B is built holding D and C, C is cleared, and A
     * is built holding B.
     */
    fun getLocateOutputData(name: String): ConvertDataBean {
        val fileArrayData = ConvertDataBean(name)
        val childFileData = ArrayList<ConvertDataBean>()
        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (isChecked) {
                    val fileData = ConvertDataBean(title)
                    //选中节点
                    getLocateOutputChildData(id, fileData)
                    if (parsent_id != 0) {
                        childFileData.add(getOutPutDataParentFile(id, parsent_id, fileData))
                    } else {
                        childFileData.add(fileData)
                    }
                }
            }
        }

        // Remaining checked routes are wrapped in their folder chain; the empty bean passed is
        // dropped because is_drawroad true leaves it out, and the route itself is picked up by the
        // loop over its folder's checked routes.
        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (isChecked) {
                    val fileData = ConvertDataBean()
                    childFileData.add(getOutPutDataDrawRoadParentFile(file_id, fileData, true))
                }
            }
        }
        // Each selected branch becomes one child of the root.
        fileArrayData.childFoldDataArrayList = childFileData
        return fileArrayData
    }

    /**
     * Builds one ancestor level: the parent folder is loaded from the controller, must exist
     * because of !!, and gets data as its first child plus every other checked folder with the
     * same parsent_id and every checked route directly inside it, each then marked unchecked. It
     * recurses upward and returns the topmost node.
     */
    private fun getOutPutDataParentFile(
        id: Int,
        parsent_id: Int,
        data: ConvertDataBean
    ): ConvertDataBean {
        val localparentfiledistance = MapLocateDrawRoadDataController
            .getLocateDrawRoadFileById(parsent_id)!!
        val fileArrayData =
            ConvertDataBean(localparentfiledistance.title)
        fileArrayData.childFoldDataArrayList = arrayListOf(data)
        fileArrayData.dataArrayList = ArrayList()


        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (this.id != id &&
                    this.parsent_id == parsent_id &&
                    this.isChecked
                ) {
                    fileArrayData.childFoldDataArrayList!!
                        .add(getLocateOutputChildData(this.id, ConvertDataBean(this.title)))

                    checkFileData[i].isChecked = false
                }
            }
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (this.id != id &&
                    file_id == localparentfiledistance.id &&
                    isChecked
                ) {
                    fileArrayData.dataArrayList!!
                        .add(dealDrawRoadDataToCollectionLine(this))
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        // The current node's id is passed so the next level skips it when looking for siblings.
        if (localparentfiledistance.parsent_id != 0) {
            return getOutPutDataParentFile(
                localparentfiledistance.id,
                localparentfiledistance.parsent_id,
                fileArrayData
            )
        } else {
            return fileArrayData
        }
    }

    /**
     * Same upward build started from a route's folder; with is_drawroad true the first level has
     * no child folder, only that folder's checked routes, and higher levels take the lower node as
     * their only child folder.
     */
    private fun getOutPutDataDrawRoadParentFile(
        parsent_id: Int,
        data: ConvertDataBean,
        is_drawroad: Boolean = false
    ): ConvertDataBean {
        val localparentfiledistance = MapLocateDrawRoadDataController
            .getLocateDrawRoadFileById(parsent_id)!!
        val fileArrayData =
            ConvertDataBean(localparentfiledistance.title)

        fileArrayData.dataArrayList = ArrayList()
        if (!is_drawroad) {
            fileArrayData.childFoldDataArrayList = arrayListOf(data)
        }

        // Checked routes of this folder are collected and unchecked, including the one that
        // started the walk.
        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (file_id == localparentfiledistance.id && isChecked) {
                    fileArrayData.dataArrayList!!
                        .add(dealDrawRoadDataToCollectionLine(this))
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        if (localparentfiledistance.parsent_id != 0) {
            return getOutPutDataDrawRoadParentFile(
                localparentfiledistance.parsent_id,
                fileArrayData,
                false
            )
        } else {
            return fileArrayData
        }
    }


    /**
     * Fills data with the whole local subtree of folder id read from the controller: routes are
     * converted to lines, child folders are built by recursion. It fills data in place and returns
     * it, so callers may use either.
     */
    private fun getLocateOutputChildData(id: Int, data: ConvertDataBean): ConvertDataBean {
        val roaddata = MapLocateDrawRoadDataController.getLocalChildDrawRoad(id)

        data.dataArrayList = ArrayList()
        roaddata.forEach {
            data.dataArrayList!!.add(
                dealDrawRoadDataToCollectionLine(it)
            )
        }
        data.childFoldDataArrayList = ArrayList()

        val filedata = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(id)

        filedata.forEach {
            val fileArrayData = ConvertDataBean(it.title)
            getLocateOutputChildData(it.id, fileArrayData)
            data.childFoldDataArrayList!!.add(fileArrayData)
        }
        return data
    }

    /**
     * Server twin of getLocateOutputData; folder contents come from childNetDrawRoadListData, so
     * only descendants already loaded are exported.
     */
    fun getNetOutputData(name: String): ConvertDataBean {
        val fileArrayData = ConvertDataBean(name)
        val childFileData = ArrayList<ConvertDataBean>()
        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (isChecked) {
                    val fileData = ConvertDataBean(title)
                    //选中节点
                    getNetOutputChildData(id, fileData)
                    if (parsent_id != 0) {
                        childFileData.add(getNetOutPutDataParentFile(id, parsent_id, fileData))
                    } else {
                        childFileData.add(fileData)
                    }
                }
            }
        }


        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (this.isChecked) {
                    val fileData = ConvertDataBean()
                    childFileData.add(getNetOutPutDataDrawRoadParentFile(file_id, fileData, true))
                }
            }
        }

        fileArrayData.childFoldDataArrayList = childFileData
        return fileArrayData
    }

    /**
     * Finds the parent folder in the root list first, then among loaded children; when neither
     * holds it, the placeholder with id 0 stays and its title is used.
     */
    private fun getNetOutPutDataParentFile(
        id: Int,
        parsent_id: Int,
        data: ConvertDataBean
    ): ConvertDataBean {
        var parentData = MapDataDrawRoadListBean(0)
        for (info in baseNetDrawRoadListData) {
            if (info.id == parsent_id && !info.is_drawroad) {
                parentData = info
                break
            }
        }
        if (parentData.id == 0) {
            for (info in childNetDrawRoadListData) {
                if (info.id == parsent_id && !info.is_drawroad) {
                    parentData = info
                    break
                }
            }
        }
        val fileArrayData =
            ConvertDataBean(parentData.title)

        fileArrayData.childFoldDataArrayList = arrayListOf(data)
        fileArrayData.dataArrayList = ArrayList()


        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (this.id != id &&
                    this.parsent_id == parsent_id &&
                    this.isChecked
                ) {
                    fileArrayData.childFoldDataArrayList!!
                        .add(getNetOutputChildData(this.id, ConvertDataBean(this.title)))

                    checkFileData[i].isChecked = false
                }
            }
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (this.id != id && file_id == parentData.id && isChecked) {
                    fileArrayData.dataArrayList!!
                        .add(dealDrawRoadDataToCollectionLine(this))
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        // Walks upward while the parent has a parsent_id other than 0.
        if (parentData.parsent_id != 0) {
            return getNetOutPutDataParentFile(parentData.id, parentData.parsent_id, fileArrayData)
        } else {
            return fileArrayData
        }
    }

    /**
     * Server twin of getOutPutDataDrawRoadParentFile with the same two-list parent lookup.
     */
    private fun getNetOutPutDataDrawRoadParentFile(
        parsent_id: Int,
        data: ConvertDataBean,
        is_drawroad: Boolean = false
    ): ConvertDataBean {

        var parentData = MapDataDrawRoadListBean(0)
        for (info in baseNetDrawRoadListData) {
            if (info.id == parsent_id && !info.is_drawroad) {
                parentData = info
                break
            }
        }
        if (parentData.id == 0) {
            for (info in childNetDrawRoadListData) {
                if (info.id == parsent_id && !info.is_drawroad) {
                    parentData = info
                    break
                }
            }
        }
        val fileArrayData =
            ConvertDataBean(parentData.title)

        fileArrayData.dataArrayList = ArrayList()

        if (!is_drawroad) {
            fileArrayData.childFoldDataArrayList = arrayListOf(data)
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (file_id == parentData.id && isChecked) {
                    fileArrayData.dataArrayList!!
                        .add(dealDrawRoadDataToCollectionLine(this))
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        if (parentData.parsent_id != 0) {
            return getNetOutPutDataDrawRoadParentFile(
                parentData.parsent_id,
                fileArrayData,
                false
            )
        } else {
            return fileArrayData
        }
    }

    /**
     * Builds the subtree of folder id from childNetDrawRoadListData: routes whose file_id is id
     * become lines, and folders whose parsent_id is id are copied with only id, parsent_id and
     * title, then filled by recursion.
     */
    private fun getNetOutputChildData(id: Int, data: ConvertDataBean): ConvertDataBean {
        val roaddata =
            ArrayList<MapDataListBean>()
        childNetDrawRoadListData.forEach {
            if (it.file_id == id && it.is_drawroad) {
                roaddata.add(
                    dealDrawRoadDataToCollectionLine(it)
                )
            }
        }
        data.dataArrayList = roaddata
        data.childFoldDataArrayList = ArrayList()


        val filedata = ArrayList<MapDataListBean>()
        childNetDrawRoadListData.forEach {
            if (it.parsent_id == id && !it.is_drawroad) {
                val dis =
                    MapDataListBean(it.id)
                dis.parsent_id = it.parsent_id
                dis.title = it.title
                filedata.add(dis)
            }
        }


        filedata.forEach {
            val fileArrayData = ConvertDataBean(it.title)
            getNetOutputChildData(it.id, fileArrayData)
            data.childFoldDataArrayList!!.add(fileArrayData)
        }
        return data
    }

    //主线路文件标注数据 转坐标点路线数据
    fun dealDrawRoadDataToCollectionLine(info: MapDataDrawRoadListBean): MapDataListBean {
        // Joins every step's GeoPoints from the route's json, an array of DrawRoadCoordsBean, into
        // one LineString of [longitude, latitude] pairs in order; two steps of 3 and 2 points give
        // 5 pairs. The result keeps the route's id, file_id and title, and its json is the
        // serialized CollectionLineBean with a default LineSymbol.
        val json = Gson().fromJson<ArrayList<DrawRoadCoordsBean>>(
            info.json,
            object : TypeToken<ArrayList<DrawRoadCoordsBean>>() {}.type
        )
        val coordinates = ArrayList<ArrayList<Double>>()
        json.forEach {
            it.stepCoords.forEach { point: GeoPoint ->
                coordinates.add(arrayListOf(point.longitude, point.latitude))
            }
        }

        val collectionLineBean = CollectionLineBean(
            LineFeature(
                geometry = LineGeometry("LineString", coordinates)
            ),
            LineSymbol()
        )
        val locateDrawRoadCollectionLineBean =
            MapDataListBean(info.id)
        locateDrawRoadCollectionLineBean.file_id = info.file_id
        locateDrawRoadCollectionLineBean.title = info.title
        locateDrawRoadCollectionLineBean.json = Gson().toJson(collectionLineBean)
        return locateDrawRoadCollectionLineBean
    }


    //本地分享
    fun getLocateShareData(name: String): ShareDrawRoadDataBean {
        // Builds the share tree the same way as getLocateOutputData, but with
        // ShareDrawRoadDataBean nodes and with routes kept as MapDataDrawRoadListBean carrying
        // their original json instead of converted lines.
        val fileArrayData = ShareDrawRoadDataBean(name)
        val childFileData = ArrayList<ShareDrawRoadDataBean>()
        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (isChecked) {
                    val fileData = ShareDrawRoadDataBean(title)
                    //选中节点
                    getLocateShareChildData(id, fileData)
                    if (parsent_id != 0) {
                        childFileData.add(getShareDataParentFile(id, parsent_id, fileData))
                    } else {
                        childFileData.add(fileData)
                    }
                }
            }
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (isChecked) {
                    val fileData = ShareDrawRoadDataBean()
                    childFileData.add(getShareDataDrawRoadParentFile(file_id, fileData, true))
                }
            }
        }
        fileArrayData.childFoldDataArrayList = childFileData
        return fileArrayData
    }

    /**
     * Same upward build as getOutPutDataParentFile for share beans; checked routes are added as
     * the list beans themselves.
     */
    private fun getShareDataParentFile(
        id: Int,
        parsent_id: Int,
        data: ShareDrawRoadDataBean
    ): ShareDrawRoadDataBean {
        val localparentfiledistance = MapLocateDrawRoadDataController
            .getLocateDrawRoadFileById(parsent_id)!!
        val fileArrayData =
            ShareDrawRoadDataBean(localparentfiledistance.title)
        fileArrayData.childFoldDataArrayList = arrayListOf(data)
        fileArrayData.dataArrayList = ArrayList()


        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (this.id != id &&
                    this.parsent_id == parsent_id &&
                    this.isChecked
                ) {
                    fileArrayData.childFoldDataArrayList!!
                        .add(getLocateShareChildData(this.id, ShareDrawRoadDataBean(this.title)))

                    checkFileData[i].isChecked = false
                }
            }
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (this.id != id &&
                    file_id == localparentfiledistance.id &&
                    isChecked
                ) {
                    fileArrayData.dataArrayList!!
                        .add(this)
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        if (localparentfiledistance.parsent_id != 0) {
            return getShareDataParentFile(
                localparentfiledistance.id,
                localparentfiledistance.parsent_id,
                fileArrayData
            )
        } else {
            return fileArrayData
        }
    }

    /**
     * Share twin of getOutPutDataDrawRoadParentFile, adding the route beans themselves.
     */
    private fun getShareDataDrawRoadParentFile(
        parsent_id: Int,
        data: ShareDrawRoadDataBean,
        is_drawroad: Boolean = false
    ): ShareDrawRoadDataBean {
        val localparentfiledistance = MapLocateDrawRoadDataController
            .getLocateDrawRoadFileById(parsent_id)!!
        val fileArrayData =
            ShareDrawRoadDataBean(localparentfiledistance.title)

        fileArrayData.dataArrayList = ArrayList()
        if (!is_drawroad) {
            fileArrayData.childFoldDataArrayList = arrayListOf(data)
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (file_id == localparentfiledistance.id && isChecked) {
                    fileArrayData.dataArrayList!!
                        .add(this)
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        if (localparentfiledistance.parsent_id != 0) {
            return getShareDataDrawRoadParentFile(
                localparentfiledistance.parsent_id,
                fileArrayData,
                false
            )
        } else {
            return fileArrayData
        }
    }


    /**
     * Copies each local route's id, title, json, file_id and des into a fresh bean, so only these
     * fields carry values from the route; child folders are filled by recursion.
     */
    private fun getLocateShareChildData(id: Int, data: ShareDrawRoadDataBean): ShareDrawRoadDataBean {
        val roaddata = MapLocateDrawRoadDataController.getLocalChildDrawRoad(id)

        val list = ArrayList<MapDataDrawRoadListBean>()
        roaddata.forEach {
            val item =
                MapDataDrawRoadListBean(it.id)
            item.title = it.title
            item.json = it.json
            item.file_id = it.file_id
            item.des = it.des
            list.add(item)
        }
        data.dataArrayList = list
        data.childFoldDataArrayList = ArrayList()

        val filedata = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(id)
        filedata.forEach {
            val fileArrayData = ShareDrawRoadDataBean(it.title)
            getLocateShareChildData(it.id, fileArrayData)
            data.childFoldDataArrayList!!.add(fileArrayData)
        }
        return data
    }


    //在线分享
    fun getNetShareData(name: String): ShareDrawRoadDataBean {
        // Server share tree, built like getNetOutputData from the loaded server lists.
        val fileArrayData = ShareDrawRoadDataBean(name)
        val childFileData = ArrayList<ShareDrawRoadDataBean>()
        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (isChecked) {
                    val fileData = ShareDrawRoadDataBean(title)
                    //选中节点
                    getNetShareChildData(id, fileData)
                    if (parsent_id != 0) {
                        childFileData.add(getNetShareDataParentFile(id, parsent_id, fileData))
                    } else {
                        childFileData.add(fileData)
                    }
                }
            }
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (isChecked) {
                    val fileData = ShareDrawRoadDataBean()
                    childFileData.add(getNetShareDataDrawRoadParentFile(file_id, fileData, true))
                }
            }
        }

        fileArrayData.childFoldDataArrayList = childFileData
        return fileArrayData
    }

    private fun getNetShareDataParentFile(
        id: Int,
        parsent_id: Int,
        data: ShareDrawRoadDataBean
    ): ShareDrawRoadDataBean {
        // The parent is copied into a fresh bean with only id, parsent_id and title, unlike
        // getNetOutPutDataParentFile, which uses the list bean itself.
        var parentData = MapDataDrawRoadListBean(0)
        for (info in baseNetDrawRoadListData) {
            if (info.id == parsent_id && !info.is_drawroad) {
                parentData = MapDataDrawRoadListBean(info.id)
                parentData.parsent_id = info.parsent_id
                parentData.title = info.title
                break
            }
        }
        if (parentData.id == 0) {
            for (info in childNetDrawRoadListData) {
                if (info.id == parsent_id && !info.is_drawroad) {
                    parentData = MapDataDrawRoadListBean(info.id)
                    parentData.parsent_id = info.parsent_id
                    parentData.title = info.title
                    break
                }
            }
        }

        val fileArrayData =
            ShareDrawRoadDataBean(parentData.title)

        fileArrayData.childFoldDataArrayList = arrayListOf(data)
        fileArrayData.dataArrayList = ArrayList()


        for (i in checkFileData.size - 1 downTo 0) {
            checkFileData[i].apply {
                if (this.id != id &&
                    this.parsent_id == parsent_id &&
                    this.isChecked
                ) {
                    fileArrayData.childFoldDataArrayList!!
                        .add(getNetShareChildData(this.id, ShareDrawRoadDataBean(this.title)))

                    checkFileData[i].isChecked = false
                }
            }
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (this.id != id && file_id == parentData.id && isChecked) {
                    fileArrayData.dataArrayList!!
                        .add(this)
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        if (parentData.parsent_id != 0) {
            return getNetShareDataParentFile(parentData.id, parentData.parsent_id, fileArrayData)
        } else {
            return fileArrayData
        }
    }

    /**
     * Server share twin of getNetOutPutDataDrawRoadParentFile, with the same copied parent.
     */
    private fun getNetShareDataDrawRoadParentFile(
        parsent_id: Int,
        data: ShareDrawRoadDataBean,
        is_drawroad: Boolean = false
    ): ShareDrawRoadDataBean {

        var parentData = MapDataDrawRoadListBean(0)
        for (info in baseNetDrawRoadListData) {
            if (info.id == parsent_id && !info.is_drawroad) {
                parentData = MapDataDrawRoadListBean(info.id)
                parentData.parsent_id = info.parsent_id
                parentData.title = info.title
                break
            }
        }
        if (parentData.id == 0) {
            for (info in childNetDrawRoadListData) {
                if (info.id == parsent_id && !info.is_drawroad) {
                    parentData = MapDataDrawRoadListBean(info.id)
                    parentData.parsent_id = info.parsent_id
                    parentData.title = info.title
                    break
                }
            }
        }
        val fileArrayData =
            ShareDrawRoadDataBean(parentData.title)

        fileArrayData.dataArrayList = ArrayList()

        if (!is_drawroad) {
            fileArrayData.childFoldDataArrayList = arrayListOf(data)
        }

        for (i in checkDrawRoadData.size - 1 downTo 0) {
            checkDrawRoadData[i].apply {
                if (file_id == parentData.id && isChecked) {
                    fileArrayData.dataArrayList!!
                        .add(this)
                    checkDrawRoadData[i].isChecked = false
                }
            }
        }

        if (parentData.parsent_id != 0) {
            return getNetShareDataDrawRoadParentFile(
                parentData.parsent_id,
                fileArrayData,
                false
            )
        } else {
            return fileArrayData
        }
    }

    /**
     * Routes are added as the list beans themselves, while child folders are copied with only id,
     * parsent_id and title before recursion.
     */
    private fun getNetShareChildData(id: Int, data: ShareDrawRoadDataBean): ShareDrawRoadDataBean {
        val roaddata = ArrayList<MapDataDrawRoadListBean>()
        childNetDrawRoadListData.forEach {
            if (it.file_id == id && it.is_drawroad) {
                roaddata.add(it)
            }
        }
        data.dataArrayList = roaddata
        data.childFoldDataArrayList = ArrayList()


        val filedata = ArrayList<MapDataDrawRoadListBean>()
        childNetDrawRoadListData.forEach {
            if (it.parsent_id == id && !it.is_drawroad) {
                val dis =
                    MapDataDrawRoadListBean(it.id)
                dis.parsent_id = it.parsent_id
                dis.title = it.title
                filedata.add(dis)
            }
        }


        filedata.forEach {
            val fileArrayData = ShareDrawRoadDataBean(it.title)
            getNetShareChildData(it.id, fileArrayData)
            data.childFoldDataArrayList!!.add(fileArrayData)
        }
        return data
    }

    /**
     * Wraps each checked local folder with its full contents: routes from getLocalChildDrawRoad
     * and child folders added recursively to file_list. Checked routes outside checked folders are
     * not part of this list; they are sent separately.
     */
    fun getUploadData(): ArrayList<UploadDrawRoadAndFileListBean> {
        val list = ArrayList<UploadDrawRoadAndFileListBean>()
        checkFileData.forEach {
            val fileData = UploadDrawRoadAndFileListBean(it)
            list.add(getLocateFileAndDrawRoad(it.id, fileData))
        }
        return list
    }

    private fun getLocateFileAndDrawRoad(
        id: Int,
        data: UploadDrawRoadAndFileListBean
    ): UploadDrawRoadAndFileListBean {
        val roaddata = MapLocateDrawRoadDataController.getLocalChildDrawRoad(id)

        data.drawroad = roaddata
        val filedata = MapLocateDrawRoadDataController.getLocalDrawRoadChildFile(id)
        filedata.forEach {
            data.file_list.add(
                getLocateFileAndDrawRoad(
                    it.id,
                    UploadDrawRoadAndFileListBean(it)
                )
            )
        }
        return data
    }

    /**
     * Counts routes, not folders, in the whole tree by passing the running total down the
     * recursion. Example: a root with no routes holding A with 2 routes, where A holds B with 1
     * route, gives 3.
     */
    fun getShareDrawRoadDataCount(data: ShareDrawRoadDataBean, count: Int = 0): Int {
        var total = count
        if (data.dataArrayList != null) {
            total += data.dataArrayList!!.size
        }
        if (data.childFoldDataArrayList != null) {
            data.childFoldDataArrayList!!.forEach {
                total = getShareDrawRoadDataCount(it, total)
            }
        }
        return total
    }

    /**
     * Rebuilds the selection from the local tree: checked root items go to checkFileData, and
     * checked children are split by is_drawroad. Routes are pruned first against the unpruned
     * folder list, then folders whose parent is checked; the reverse order would keep a route
     * whose folder was pruned. Example: checked A holding checked B holding checked route r: r
     * goes because B is listed, then B goes because A is, leaving only A.
     */
    fun dealLocateCheckData() {
        checkFileData.clear()
        checkDrawRoadData.clear()

        //基础层文件
        baseListData.forEach {
            if (it.isChecked) {
                checkFileData.add(it)
            }
        }

        //子节点
        childListData.forEach {
            if (it.isChecked && !it.is_drawroad) {
                checkFileData.add(it)
            } else if (it.isChecked && it.is_drawroad) {
                checkDrawRoadData.add(it)
            }
        }

        removeParentCheckChildDrawRoadData()
        removeParentCheckChildFileData()
    }


    /**
     * Server twin over the server lists, with the same pruning order.
     */
    fun dealNetCheckData() {
        checkFileData.clear()
        checkDrawRoadData.clear()

        //基础层文件
        baseNetDrawRoadListData.forEach {
            if (it.isChecked) {
                checkFileData.add(it)
            }
        }

        //子节点
        childNetDrawRoadListData.forEach {
            if (it.isChecked && !it.is_drawroad) {
                checkFileData.add(it)
            } else if (it.isChecked && it.is_drawroad) {
                checkDrawRoadData.add(it)
            }
        }

        removeParentCheckChildDrawRoadData()
        removeParentCheckChildFileData()

    }

    //移除父级已被选择的子文件夹数据
    fun removeParentCheckChildFileData() {
        // Drops every folder whose direct parent is also selected. Walking down from the end means
        // removeAt(i) shifts only entries already visited.
        for (i in checkFileData.size - 1 downTo 0) {
            val f = checkFileData[i]
            for (j in checkFileData.size - 1 downTo 0) {
                val sub = checkFileData[j]
                if (f.parsent_id == sub.id) {
                    checkFileData.removeAt(i)
                    break
                }
            }
        }
    }

    //移除父级已被选择的子标注数据
    fun removeParentCheckChildDrawRoadData() {
        // Drops every route whose folder is in checkFileData; only the direct folder is compared.
        for (i in checkDrawRoadData.size - 1 downTo 0) {
            val f = checkDrawRoadData[i]
            for (j in checkFileData.size - 1 downTo 0) {
                val sub = checkFileData[j]
                if (f.file_id == sub.id) {
                    checkDrawRoadData.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Returning to the fragment leaves manage mode and clears checks in the visible tree.
     */
    override fun onResume() {
        super.onResume()
        if (mDatabind.manageDrawRoadFile.text == "完成") {
            if (mDatabind.netDrawRoadList.visibility == View.VISIBLE) {
                setNetDataCheckVisible(false)
            } else {
                setLocateDataCheckVisible(false)
            }
        }
    }

    /**
     * Shows or hides checkboxes on every loaded local item and clears every check either way. The
     * upload button is made visible only here, and the manage box follows isCheck.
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
            mDatabind.manageDrawRoadFile.text = "管理"
            mDatabind.manageBox.visibility = View.GONE
        } else {
            mDatabind.uploadBtn.visibility = View.VISIBLE
            mDatabind.manageBox.visibility = View.VISIBLE
        }
    }


    /**
     * Server twin; it skips the notify when the adapter is not yet created and hides the upload
     * button.
     */
    fun setNetDataCheckVisible(isCheck: Boolean) {
        baseNetDrawRoadListData.forEach {
            it.isShowChecked = isCheck
            it.isChecked = false
        }

        childNetDrawRoadListData.forEach {
            it.isShowChecked = isCheck
            it.isChecked = false
        }


        netDrawRoadListAdapter?.notifyDataSetChanged()
        if (!isCheck) {
            mDatabind.manageDrawRoadFile.text = "管理"
            mDatabind.manageBox.visibility = View.GONE
        } else {
            mDatabind.manageBox.visibility = View.VISIBLE
            mDatabind.uploadBtn.visibility = View.GONE
        }
    }


    /**
     * Unchecks the folder fileId and then each ancestor through parsent_id, so unchecking an item
     * also unchecks the chain of folders above it. A match in the root list is only cleared; the
     * upward recursion runs from the child list.
     */
    fun setParentFileUnCheck(fileId: Int) {
        for (info in baseListData) {
            if (info.id == fileId) {
                info.isChecked = false
                break
            }
        }

        for (info in childListData) {
            if (info.id == fileId && !info.is_drawroad) {
                info.isChecked = false
                if (info.parsent_id != 0) {
                    setParentFileUnCheck(info.parsent_id)
                }
                break
            }
        }

        mapDataListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Server twin of setParentFileUnCheck.
     */
    fun setNetParentFileUnCheck(fileId: Int) {
        for (info in baseNetDrawRoadListData) {
            if (info.id == fileId) {
                info.isChecked = false
                break
            }
        }

        for (info in childNetDrawRoadListData) {
            if (info.id == fileId && !info.is_drawroad) {
                info.isChecked = false
                if (info.parsent_id != 0) {
                    setNetParentFileUnCheck(info.parsent_id)
                }
                break
            }
        }

        netDrawRoadListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Sets the check on every loaded descendant, child folders by parsent_id and routes by
     * file_id, recursing into folders. Children not yet loaded are not affected.
     */
    fun setChildCheck(fileId: Int, isCheck: Boolean) {
        childListData.forEach {
            if (it.parsent_id == fileId && !it.is_drawroad ||
                it.file_id == fileId && it.is_drawroad
            ) {
                it.isChecked = isCheck
                if (!it.is_drawroad) {
                    setChildCheck(it.id, isCheck)
                }
            }
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Server twin of setChildCheck.
     */
    fun setNetChildCheck(fileId: Int, isCheck: Boolean) {
        childNetDrawRoadListData.forEach {
            if (it.parsent_id == fileId && !it.is_drawroad ||
                it.file_id == fileId && it.is_drawroad
            ) {
                it.isChecked = isCheck
                if (!it.is_drawroad) {
                    setNetChildCheck(it.id, isCheck)
                }
            }
        }
        netDrawRoadListAdapter!!.notifyDataSetChanged()
    }

    fun setClickUserDataToMap(clickUserDataToMap: Boolean) {
        this.clickUserDataToMap = clickUserDataToMap
    }

    fun getClickUserDataToMap(): Boolean {
        return clickUserDataToMap
    }


    /**
     * Sets netDrawRoadFileId to 0 before the request so the observer treats the reply as the root
     * listing; with no cached token nothing happens.
     */
    fun getBaseNetDrawRoadFile() {
        if (CacheUtil.getToken() != "") {
            netDrawRoadFileId = 0
            requestDrawRoadViewModel.getDrawRoadFileResult(CacheUtil.getToken())
        }
    }


    inner class ProxyClick {
    }


    /**
     * Stores the parent for the createDrawRoadFileResult observer, then asks for a name; nothing
     * changes on screen until the server reply arrives.
     */
    private fun createNetDrawRoadFile(parent_id: Int = 0) {
        createNewFileParentId = parent_id
        val changeUserNickLay = AlertChangeNickNameBinding.inflate(
            layoutInflater
        )

        changeUserNickLay.username.setText("新建文件夹")
        changeUserNickLay.usernameLayout.hint = "请输入文件夹名称"

        context?.let {
            val editNameDialog = AlertDialog.Builder(it)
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
                    requestDrawRoadViewModel.newDrawRoadFile(
                        parent_id,
                        changeUserNickLay.username.text.toString()
                    )
                    editNameDialog.dismiss()
                }
            }
        }
    }


    /**
     * Creates the folder synchronously through the controller, then reloads the parent's children
     * with isRefresh when there is a parent, or the whole local tree otherwise.
     */
    private fun createLocateFile(parent_id: Int = 0) {
        val changeUserNickLay = AlertChangeNickNameBinding.inflate(
            layoutInflater
        )

        changeUserNickLay.username.setText("新建文件夹")
        changeUserNickLay.usernameLayout.hint = "请输入文件夹名称"
        context?.let {
            val editNameDialog = AlertDialog.Builder(it)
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
                    MapLocateDrawRoadDataController.createNewLocateDrawRoadFile(
                        parent_id,
                        changeUserNickLay.username.text.toString()
                    )
                    editNameDialog.dismiss()

                    ToastUtils.showLong("创建成功")
                    if (parent_id != 0) {
                        getChildAreaData(parent_id, true)
                    } else {
                        setData()
                    }
                }
            }
        }
    }

    //更新标注路线
    private fun updateData(data: ArrayList<MapDataDrawRoadListBean>) {
        // Appends a loaded child batch. The batch is added only when childListData does not
        // already contain all of it, as judged by the beans' equals; the adapter is then pointed
        // at the list again and notified.
        data.forEach {
            if (Global.isShareData) {
                it.isShowChecked = true
            }
        }
        if (!childListData.containsAll(data)) {
            childListData.addAll(data)
            mapDataListAdapter?.childAreaData = childListData
        }
        mapDataListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Server twin of updateData, appending to childNetDrawRoadListData.
     */
    private fun updateNetDrawRoadData(data: ArrayList<MapDataDrawRoadListBean>) {

        data.forEach {
            if (Global.isShareData) {
                it.isShowChecked = true
            }
        }
        if (!childNetDrawRoadListData.containsAll(data)) {
            childNetDrawRoadListData.addAll(data)
            netDrawRoadListAdapter?.childAreaData = childNetDrawRoadListData
        }

        netDrawRoadListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Records what the move result observer should reload, then sends the move; parentFileId
     * becomes updateChildFileId and srcId becomes updateFileId.
     */
    fun moveDrawRoadFile(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        parentFileId: Int = 0
    ) {
        isUpdateDrawRoadChildList = isChild
        this.updateChildFileId = parentFileId
        this.updateFileId = srcId
        requestDrawRoadViewModel.moveDrawRoadFile(targetId, srcId)
    }

    /**
     * Same bookkeeping for moving a route.
     */
    fun moveDrawRoad(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        updateChildFileId: Int = 0
    ) {
        isUpdateDrawRoadChildList = isChild
        this.updateChildFileId = updateChildFileId
        this.updateFileId = srcId
        requestDrawRoadViewModel.moveDrawRoad(targetId, srcId)
    }

    /**
     * Marks every root item as a server folder, collapses it and clears the loaded children. The
     * first call sets up the list with long-press dragging and creates the adapter; later calls
     * swap the adapter's data and, outside share mode, leave manage mode.
     */
    private fun setNetDrawRoadData() {
        baseNetDrawRoadListData.forEach {
            it.is_locate = false
            it.is_drawroad = false
            if (it.expended) {
                it.expended = false
            }

            if (Global.isShareData) {
                it.isShowChecked = true
            }
        }
        childNetDrawRoadListData.clear()


        if (netDrawRoadListAdapter != null) {
            netDrawRoadListAdapter!!.data = baseNetDrawRoadListData
            netDrawRoadListAdapter!!.notifyDataSetChanged()

            if (!Global.isShareData) {
                setNetDataCheckVisible(false)
            }
        } else {

            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            mDatabind.netDrawRoadList.layoutManager = manager
            mDatabind.netDrawRoadList.setLongPressDragEnabled(true)

            // 拖动结束时把源文件夹移动到目标文件夹下
            mDatabind.netDrawRoadList.setOnItemStateChangedListener { viewHolder, adpPosition ->
                if (adpPosition == 0) {
                    // When the listener's second argument is 0 (ItemTouchHelper uses 0 for the
                    // idle state) the drag has ended. Each row's dataText holds its item as JSON,
                    // which is parsed for the ids: the first from the holder recorded in
                    // onDragFlags, the second from the last row onItemMove passed over. A drag
                    // that never crossed another row leaves a holder null and sends nothing.
                    if (srcMoveHolder != null && targetMoveHolder != null) {
                        moveDrawRoadFile(
                            Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapDataDrawRoadListBean::class.java
                            ).id,
                            Gson().fromJson(
                                srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapDataDrawRoadListBean::class.java
                            ).id, false, 0
                        )
                        srcMoveHolder = null
                        targetMoveHolder = null
                    }
                }
            }

            mDatabind.netDrawRoadList.setOnItemMovementListener(object : OnItemMovementListener {
                override fun onSwipeFlags(
                    recyclerView: RecyclerView?,
                    targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    return 1
                }

                override fun onDragFlags(
                    recyclerView: RecyclerView?,
                    targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    // The holder handed to onDragFlags becomes targetMoveHolder, the source of the
                    // first id of the move.
                    targetMoveHolder = null
                    if (targetViewHolder != null) {
                        targetMoveHolder = targetViewHolder
                    }
                    return 1
                }
            })

            mDatabind.netDrawRoadList.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {

                }

                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder?,
                    targetHolder: RecyclerView.ViewHolder?
                ): Boolean {

                    // The row the drag passes over becomes srcMoveHolder; returning true accepts
                    // the move.
                    srcMoveHolder = null
                    if (targetHolder != null) {
                        srcMoveHolder = targetHolder
                    }
                    return true
                }
            })
            // The adapter receives both lists by reference, so later edits to them appear after a
            // notify.
            netDrawRoadListAdapter =
                MapDataDrawRoadListAdapter(baseNetDrawRoadListData, childNetDrawRoadListData, this)
            mDatabind.netDrawRoadList.adapter = netDrawRoadListAdapter
        }
    }


    /**
     * Reloads the local tree: the controller reinitialises, a fresh root list replaces
     * baseListData, folders are collapsed and loaded children cleared. The first call creates the
     * adapter; later calls reassign its data and, outside share mode, leave manage mode.
     */
    fun setData() {
        MapLocateDrawRoadDataController.initDrawRoad()
        baseListData = MapLocateDrawRoadDataController.getLocateDataArr()

        baseListData.forEach {
            if (it.expended) {
                it.expended = false
            }

            if (Global.isShareData) {
                it.isShowChecked = true
            }

        }
        childListData.clear()


        if (mapDataListAdapter != null) {
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()

            if (!Global.isShareData) {
                setLocateDataCheckVisible(false)
            }
        } else {
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            mDatabind.mapDrawRoadList.layoutManager = manager
            mDatabind.mapDrawRoadList.setLongPressDragEnabled(true)
            mapDataListAdapter = MapDataDrawRoadListAdapter(baseListData, childListData, this)
            mDatabind.mapDrawRoadList.adapter = mapDataListAdapter
        }
    }

    /**
     * Expands a server folder. Without isRefresh, a folder with any loaded child is only redrawn
     * from cache and no request is sent. With isRefresh, its direct children are removed first
     * while deeper descendants stay. netDrawRoadFileId is then set so the reply is appended as
     * this folder's children.
     */
    fun getNetDrawRoadChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) {
            childNetDrawRoadListData.forEach {
                if (!it.is_drawroad && it.parsent_id == fileId ||
                    it.is_drawroad && it.file_id == fileId
                ) {
                    netDrawRoadListAdapter?.childAreaData = childNetDrawRoadListData
                    netDrawRoadListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        } else {
            var index = 0
            while (index < childNetDrawRoadListData.size) {
                val it = childNetDrawRoadListData[index]
                if (!it.is_drawroad && it.parsent_id == fileId ||
                    it.is_drawroad && it.file_id == fileId
                ) {
                    childNetDrawRoadListData.removeAt(index)
                    // After removeAt the next item shifts into index, so index steps back to check
                    // it: removing at 1 from [x, c1, c2, y] leaves c2 at 1, which is checked next.
                    index--
                }
                index++

            }
        }



        netDrawRoadFileId = fileId
        showLoadingExt("请求数据中")
        requestDrawRoadViewModel.getDrawRoadFileResult(CacheUtil.getToken(), fileId)
    }

    /**
     * Local twin of getNetDrawRoadChildAreaData; the children are read synchronously from the
     * controller and appended by updateData.
     */
    fun getChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) {
            childListData.forEach {
                if (!it.is_drawroad && it.parsent_id == fileId ||
                    it.is_drawroad && it.file_id == fileId
                ) {
                    mapDataListAdapter?.childAreaData = childListData
                    mapDataListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        } else {
            var index = 0
            while (index < childListData.size) {
                val it = childListData[index]
                if (!it.is_drawroad && it.parsent_id == fileId ||
                    it.is_drawroad && it.file_id == fileId
                ) {
                    childListData.removeAt(index)
                    index--
                }
                index++
            }
        }


        updateData(MapLocateDrawRoadDataController.getLocalChildDrawRoadAndFile(fileId))
    }

    /**
     * The result arrives at the setDrawRoadVisibleResult observer.
     */
    fun setDrawRoadVisible(token: String, id: Int, is_show: Int) {
        requestDrawRoadViewModel.setDrawRoadVisbile(token, id, is_show)
    }

    /**
     * The result arrives at the setDrawRoadFileVisibleResult observer.
     */
    fun setDrawRoadFileVisible(token: String, id: Int) {
        requestDrawRoadViewModel.setDrawRoadFileVisbile(token, id)
    }

}
