/*
 * Drives a side panel of measurement data that keeps two trees of folders and measures. One tree
 * is stored on the device through MapLocateMeasureDataController; the other is fetched over the
 * network through RequestMeasureViewModel. Two tab buttons swap which RecyclerView is visible, and
 * most button handlers test that visibility to choose the local or network path. Root rows sit in
 * baseListData and baseNetMeasureListData, while the contents of opened folders are appended to
 * the flat childListData and childNetMeasureListData lists, which the adapters share. In manage
 * mode the ticked rows are collected into checkFileData and checkMeasureData, and rows already
 * covered by a ticked parent are pruned; the rest are then moved, deleted, uploaded, shared as a
 * .gissur file or exported as nested ConvertDataBean folders. Popups report back through
 * eventViewModel events, and network replies arrive through LiveData observers that reload the
 * affected part of a list.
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
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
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
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.ConvertDataBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.data.model.bean.map.UploadMeasureAndFileListBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.AlertExportDataNameBinding
import com.welrivia.app.databinding.FragmentLeftManageMeasureBinding
import com.welrivia.app.ui.adapter.MapDataMeasureListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseLocateManageMeasurePath
import com.welrivia.app.ui.popup.ChooseNetManageMeasurePath
import com.welrivia.app.ui.popup.ManageMapData
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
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

/**
 * The view model type argument is the plain BaseViewModel; server work goes through
 * requestMeasureViewModel and signals to other screens go through the shared eventViewModel.
 */
class LeftManageMeasureFragment :
    BaseFragment<BaseViewModel, FragmentLeftManageMeasureBinding>() {
    /**
     * Both adapters stay null until the first setData or setNetMeasureData call creates them.
     * Several methods below dereference them with !!, so those methods must not run before the
     * matching list has been built.
     */
    private var mapDataListAdapter: MapDataMeasureListAdapter? = null
    private var netMeasureListAdapter: MapDataMeasureListAdapter? = null
    /**
     * Root rows of the local tree. setData replaces this with a fresh list from the controller on
     * each call, so code outside it must not keep a reference to an older instance.
     */
    private var baseListData = ArrayList<MapMeasureListBean>()
    private var baseNetMeasureListData = ArrayList<MapMeasureListBean>()
    /**
     * Rows from opened local folders, kept flat: a folder points to its parent through parsent_id,
     * and a measure points to its folder through file_id. setData clears it in place rather than
     * replacing it, because the adapter holds this same list object.
     */
    private var childListData = ArrayList<MapMeasureListBean>()
    private var childNetMeasureListData = ArrayList<MapMeasureListBean>()
    /**
     * These three fields record what the last moveMeasureFile or moveMeasure call touched. When
     * isUpdateMeasureChildList is true, the moveMeasureFileResult observer reloads the children of
     * updateChildFileId and updateFileId; otherwise it reloads the whole network root.
     */
    private var isUpdateMeasureChildList = false
    private var updateFileId = 0
    private var updateChildFileId = 0
    /**
     * Folder id of the latest network listing request: 0 for the root (set by
     * getBaseNetMeasureFile), or else the folder passed to getNetMeasureChildAreaData. The
     * getMeasureFileResult observer reads it to decide whether a reply replaces the root rows or
     * is appended as children, so it must be set before the request is sent.
     */
    private var netMeasureFileId = 0

    /**
     * Row chosen for the ManageMapData popup. It is set by manageMeasureOrFileEvent and read by
     * the empty, create, delete and editor handlers; the empty handler dereferences it with !!
     * without a null check.
     */
    var manageData: MapMeasureListBean? = null
    /**
     * When true, the next successful setMeasureVisibleResult shows that measure on the map with
     * the extra true flag and closes the data panel; the observer then sets it back to false.
     */
    var clickUserDataToMap = false

    /**
     * Holders recorded during a long-press drag: targetMoveHolder is set from onDragFlags and
     * srcMoveHolder from onItemMove. The drag-end handler acts only when both are non-null and
     * clears both afterwards.
     */
    private var srcMoveHolder: RecyclerView.ViewHolder? = null
    private var targetMoveHolder: RecyclerView.ViewHolder? = null

    internal val requestMeasureViewModel: RequestMeasureViewModel by viewModels()

    /**
     * Filled by dealLocateCheckData or dealNetCheckData. These lists hold the same objects as the
     * list data, so when export clears isChecked here it also unticks those rows on screen. The
     * move, upload and delete handlers read the lists when a popup or server reply comes back, so
     * nothing may rebuild them between the button press and that moment.
     */
    var checkFileData = ArrayList<MapMeasureListBean>()
    var checkMeasureData = ArrayList<MapMeasureListBean>()

    /**
     * Binds the empty click proxy and registers every listener and observer. In share mode, the
     * manage and new-folder buttons are hidden in favour of the share box.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()

        addEventListener()

        if (Global.isShareData) {
            mDatabind.manageMeasureFile.visibility = View.GONE
            mDatabind.createNewLocateFile.visibility = View.GONE
            mDatabind.shareBox.visibility = View.VISIBLE
        }

        // Logs the opening of this panel to the analytics service.
        MobclickAgent.onEvent(context, "datameausre")
    }

    /**
     * Fetches the network root first, which does nothing without a login token, and then builds
     * the local list and its adapter.
     */
    override fun lazyLoadData() {


        getBaseNetMeasureFile()

        setData()

        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()

    }


    /**
     * Applies the ImmersionBar system bar setup for this fragment before the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        super.onCreate(savedInstanceState)
    }

    /**
     * Sets is_show on measures whose file_id equals id, and then recursively on each loaded
     * subfolder and its contents. The folder row itself changes only if it is among the child
     * rows, not the root rows. Example: folder 3 holds measure 10 and subfolder 4, which holds
     * measure 11; the call (3, 0) sets 10, 4 and 11 to 0, and also 3 when 3 is a child row. The
     * adapter is not notified here.
     */
    fun setNetMeasureFileVisible(id: Int, isShow: Int) {
        for (item in childNetMeasureListData) {
            if (item.is_measure && item.file_id == id) item.is_show = isShow
            if (!item.is_measure && item.id == id) item.is_show = isShow

            if (!item.is_measure && item.parsent_id == id) setNetMeasureFileVisible(item.id, isShow)
        }
    }

    /**
     * The local counterpart of setNetMeasureFileVisible. It works on childListData by the same
     * rules, reaches only loaded rows and does not refresh the adapter.
     */
    fun setFileVisible(id: Int, isShow: Int) {
        for (item in childListData) {
            if (item.is_measure && item.file_id == id) item.is_show = isShow
            if (!item.is_measure && item.id == id) item.is_show = isShow

            if (!item.is_measure && item.parsent_id == id) setFileVisible(item.id, isShow)
        }
    }

    /**
     * Walks up from folder id to the root. For each folder it asks the controller to show that
     * folder and sets is_show to 1 on the matching row in either local list. The recursion stops
     * at parsent_id 0, and an id of 0 returns at once. Each level calls notifyDataSetChanged, so a
     * chain of three folders redraws the list three times.
     */
    fun setParentFileVisible(id: Int) {
        if (id == 0) return

        MapLocateMeasureDataController.setLocateMeasureFileFileShowOnly(id)

        for (item in childListData) {
            if (!item.is_measure && item.id == id) {
                item.is_show = 1
                if (item.parsent_id != 0) setParentFileVisible(item.parsent_id)
            }
        }

        for (item in baseListData) {
            if (!item.is_measure && item.id == id) {
                item.is_show = 1
                if (item.parsent_id != 0) setParentFileVisible(item.parsent_id)
            }
        }

        mapDataListAdapter!!.notifyDataSetChanged()
    }

    /**
     * The network counterpart of setParentFileVisible. It only changes in-memory rows and calls no
     * controller or server here.
     */
    fun setNetParentFileVisible(id: Int) {
        if (id == 0) return

        for (item in childNetMeasureListData) {
            if (!item.is_measure && item.id == id) {
                item.is_show = 1
                if (item.parsent_id != 0) setNetParentFileVisible(item.parsent_id)
            }
        }

        for (item in baseNetMeasureListData) {
            if (!item.is_measure && item.id == id) {
                item.is_show = 1
                if (item.parsent_id != 0) setNetParentFileVisible(item.parsent_id)
            }
        }

        netMeasureListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Registers the eventViewModel observers, the button listeners and the request result
     * observers. The result observers use viewLifecycleOwner, so this must run once the view
     * exists, as it does from initView.
     */
    private fun addEventListener() {
        eventViewModel.chooseLocateManageMeasurePathEvent.observeInFragment(this) {
            // A move is refused only when the target is the root id 0 while at least one measure
            // is selected. Example: target 0 with two folders ticked moves both; target 0 with one
            // measure ticked shows the error toast instead.
            if (it == null || it != 0 || checkMeasureData.size == 0) {
                // 移动文件（文件夹）
                for (item in checkFileData) {
                    // Folders are moved by rewriting their parsent_id column and measures by
                    // changing their save folder. initMapMeasureDataEvent then asks the map to
                    // reload, and setData rebuilds the list; outside share mode this also leaves
                    // manage mode.
                    MapLocateMeasureDataController.updateLocateMeasureFile(item.id, "parsent_id", it)
                }
                // 移动标注
                for (item in checkMeasureData) {
                    MapLocateMeasureDataController.updateLocateMeasureSaveFile(item.id, it)
                }

                ToastUtils.showLong("移动完成")

                eventViewModel.initMapMeasureDataEvent.value = true

                setData()
            } else {
                ToastUtils.showLong("选中标注无法移动到根目录")
            }

        }
        eventViewModel.chooseNetManageMeasurePathEvent.observeInFragment(this) {
            if (it == null || it != 0 || checkMeasureData.size == 0) {
                //移动
                val fileIds = ArrayList<Int>()
                val measureIds = ArrayList<Int>()
                for (item in checkFileData) {
                    fileIds.add(item.id)
                }
                for (item in checkMeasureData) {
                    measureIds.add(item.id)
                }
                requestMeasureViewModel.updateMeasureFileSaveFiles(
                    it, Gson().toJson(fileIds), Gson().toJson(measureIds)
                )
            } else {
                ToastUtils.showLong("选中标注无法移动到根目录")
            }
        }
        eventViewModel.chooseUploadManageMeasurePathEvent.observeInFragment(this) {
            if (it == null || it != 0 || checkMeasureData.size == 0) {
                // 上传
                requestMeasureViewModel.changeToOnlineLists(
                    it,
                    Gson().toJson(getUploadData()),
                    Gson().toJson(checkMeasureData)
                )
            } else {
                ToastUtils.showLong("选中标注无法移动到根目录")
            }
        }
        eventViewModel.emptyMeasureFileEvent.observeInFragment(this) {
            // A local folder is emptied at once through the controller. A network folder is
            // emptied by request and reloaded in emptyMeasureFileResult. A measure row matches
            // neither branch, so nothing happens for it.
            if (manageData!!.is_locate && !manageData!!.is_measure) {
                showMessage(
                    "确定清空该文件夹吗？",
                    positiveButtonText = "确认",
                    positiveAction = {
                        MapLocateMeasureDataController.emptyLocateMeasureFile(
                            manageData!!.id, true
                        )

                        eventViewModel.initMapMeasureDataEvent.value = true

                        setData()

                        ToastUtils.showLong("已清空")
                    },
                    negativeButtonText = "取消"
                )
            } else if (!manageData!!.is_locate && !manageData!!.is_measure) {
                showMessage(
                    "确定清空该文件夹吗？",
                    positiveButtonText = "确认",
                    positiveAction = {
                        requestMeasureViewModel.emptyMeasureFile(
                            manageData!!.id
                        )
                    },
                    negativeButtonText = "取消"
                )
            }
        }
        eventViewModel.createMeasureFileEvent.observeInFragment(this) {
            // A new folder is created inside the managed folder, locally or on the server
            // according to is_locate; measure rows are ignored.
            if (manageData != null) {
                if (manageData!!.is_locate && !manageData!!.is_measure) {
                    createLocateFile(manageData!!.id)
                } else if (!manageData!!.is_locate && !manageData!!.is_measure) {
                    createNetMeasureFile(manageData!!.id)
                }
            }
        }
        eventViewModel.deleteMeasureFileEvent.observeInFragment(this) {
            if (manageData != null) {
                // Branches on is_locate alone, so a local measure row also takes the local path
                // and is passed to deleteLocateMeasureFile by its id.
                if (manageData!!.is_locate) {
                    // 本地文件夹

                    showMessage(
                        "确定删除该文件夹吗？",
                        positiveButtonText = "确认",
                        positiveAction = {
                            MapLocateMeasureDataController.deleteLocateMeasureFile(
                                manageData!!.id
                            )

                            eventViewModel.initMapMeasureDataEvent.value = true

                            setData()

                            ToastUtils.showLong("已删除")
                        },
                        negativeButtonText = "取消"
                    )
                } else {
                    // 网络文件夹或标注点
                    showMessage(
                        "确定删除该文件夹吗？",
                        positiveButtonText = "确认",
                        positiveAction = {
                            requestMeasureViewModel.deleteMeasureFile(
                                manageData!!.id
                            )
                        },
                        negativeButtonText = "取消"
                    )
                }
            } else {
                ToastUtils.showLong("操作失败")
            }
        }
        eventViewModel.editorMeasureFileToEditorFragmentEvent.observeInFragment(this) {
            if (manageData != null) {
                // type 1 means a local folder and type 2 a network folder; a measure row keeps the
                // default 1. The data panel is hidden before navigating to the editor.
                var type = 1
                if (manageData!!.is_locate && !manageData!!.is_measure) {
                    type = 1
                } else if (!manageData!!.is_locate && !manageData!!.is_measure) {
                    type = 2
                }

                eventViewModel.hideDataManageEvent.value = true

                nav().navigateAction(
                    R.id.action_to_editorMeasureFileFragment,
                    Bundle().apply {
                        putInt("id", manageData!!.id)
                        putInt("type", type)
                    })
            } else {
                ToastUtils.showLong("操作失败")
            }
        }
        eventViewModel.manageMeasureOrFileEvent.observeInFragment(this) {
            // Stores the row and copies its is_default and is_locate flags into Global before
            // opening the ManageMapData popup. A null event value throws at the !! dereference.
            manageData = it
            Global.editorFileIsDefault = manageData!!.is_default == 1
            Global.editorFileIsLocate = manageData!!.is_locate
            ManageMapData().show(childFragmentManager, "Manage_map_data")
        }
        eventViewModel.setVisibleMeasureEvent.observeInFragment(this) {
            // Making a measure visible also shows its chain of parent folders, using the local or
            // network tree according to is_locate.
            if (it.is_locate) setParentFileVisible(it.file_id)
            else setNetParentFileVisible(it.file_id)
        }
        eventViewModel.setVisibleMeasureFileEvent.observeInFragment(this) {
            // Showing or hiding a folder also applies to its loaded subfolders and measures.
            if (it.is_locate) setFileVisible(it.id, it.is_show)
            else setNetMeasureFileVisible(it.id, it.is_show)
        }
        // Creates a root-level folder in whichever tree is showing and logs which tree it was to
        // analytics.
        mDatabind.createNewLocateFile.setOnClickListener {
            val eventMap = HashMap<String, Any>()
            if (mDatabind.netMeasureList.visibility == View.VISIBLE) {
                createNetMeasureFile()

                eventMap["position"] = "net"
            } else {
                createLocateFile()

                eventMap["position"] = "locate"
            }

            MobclickAgent.onEventObject(context, "datameausrenewfold", eventMap)
        }
        mDatabind.manageMeasureFile.setOnClickListener {
            // The button text doubles as the manage-mode flag: the text "完成" means manage mode is
            // on. onResume and the listing observer compare against the same string, so changing
            // this label changes behaviour.
            if (mDatabind.manageMeasureFile.text == "完成") {
                mDatabind.manageMeasureFile.text = "管理"

                if (mDatabind.netMeasureList.visibility == View.VISIBLE) setNetDataCheckVisible(false)
                else setLocateDataCheckVisible(false)
            } else {
                mDatabind.manageMeasureFile.text = "完成"

                val eventMap = HashMap<String, Any>()
                if (mDatabind.netMeasureList.visibility == View.VISIBLE) {
                    setNetDataCheckVisible(true)

                    eventMap["position"] = "net"
                } else {
                    setLocateDataCheckVisible(true)

                    eventMap["position"] = "locate"
                }

                MobclickAgent.onEventObject(context, "datameausremanage", eventMap)
            }
        }
        mDatabind.moveBtn.setOnClickListener {
            // Local moves reject any ticked default folder (is_default 1) before the path popup
            // opens. Network moves skip that check and pass false as the popup's second argument.
            if (mDatabind.netMeasureList.visibility != View.VISIBLE) {
                dealLocateCheckData()
                if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }

                var flag = false
                for (item in checkFileData) {
                    if (item.is_default == 1) {
                        ToastUtils.showLong("默认文件夹无法移动")
                        flag = true
                        break
                    }
                }

                if (!flag) {
                    ChooseLocateManageMeasurePath(checkFileData).show(
                        childFragmentManager, "CHOOSE_LOCATE_MANAGE_MEASURE_PATH"
                    )
                }
            } else {
                dealNetCheckData()
                if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    return@setOnClickListener
                }

                ChooseNetManageMeasurePath(
                    checkFileData,
                    false
                ).show(childFragmentManager, "CHOOSE_NET_MANAGE_MEASURE_PATH")
            }
        }
        // Both branches rebuild the ticked lists from the tree that is showing and stop with a
        // toast when nothing is ticked.
        mDatabind.deleteBtn.setOnClickListener {
            if (mDatabind.netMeasureList.visibility == View.VISIBLE) {
                dealNetCheckData()
                if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                } else {
                    showMessage(
                        "确定删除吗？",
                        positiveButtonText = "确认",
                        positiveAction = {
                            requestMeasureViewModel.deleteMeasureFileLists(
                                Gson().toJson(checkFileData), Gson().toJson(checkMeasureData)
                            )
                        },
                        negativeButtonText = "取消"
                    )
                }
            } else {
                dealLocateCheckData()
                if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                } else {
                    showMessage(
                        "确定删除吗？",
                        positiveButtonText = "确认",
                        positiveAction = {
                            showLoadingExt("数据处理中", false)

                            for (item in checkFileData) {
                                // Default folders are emptied rather than deleted, so they survive
                                // a local delete. Other ticked folders and measures are removed,
                                // and the map and list reload afterwards.
                                if (item.is_default == 1) MapLocateMeasureDataController.emptyLocateMeasureFile(
                                    item.id
                                )
                                else MapLocateMeasureDataController.deleteLocateMeasureFile(
                                    item.id
                                )
                            }

                            for (item in checkMeasureData) {
                                MapLocateMeasureDataController.deleteLocateMeasure(item.id)
                            }

                            eventViewModel.initMapMeasureDataEvent.value = true

                            setData()
                            dismissLoadingExt()
                            ToastUtils.showLong("删除成功")
                        },
                        negativeButtonText = "取消"
                    )
                }
            }
        }
        mDatabind.shareDataBtn.setOnClickListener {
            // Both branches build the same nested tree that export uses, count its measures with
            // getShareDataCount and refuse an empty result before asking for a name. The network
            // branch also checks the ticked lists first; the local branch relies on the count
            // alone.
            if (mDatabind.netMeasureList.visibility == View.VISIBLE) {
                showLoadingExt("数据处理中", false)
                dealNetCheckData()
                if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }

                // Building the tree clears isChecked on rows folded into an ancestor, so a second
                // build would give a smaller tree. The confirm listener reuses this result.
                val outputData = getNetOutputData("分享测量数据")
                if (getShareDataCount(outputData) == 0) {
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }

                dismissLoading()

                val nameDialog = AlertChangeNickNameBinding.inflate(layoutInflater)
                nameDialog.username.setText("分享测量数据")
                nameDialog.usernameLayout.hint = "分享测量数据"
                context?.let {
                    val dialog = AlertDialog.Builder(it)
                        .setTitle("输入分享数据名称")
                        .setView(nameDialog.root)
                        .setCancelable(false)
                        .create()
                    dialog.show()
                    dialog.setOnDismissListener {
                        activity.hideSoftKeyboard()
                    }

                    nameDialog.cancelBtn.setOnClickListener {
                        dialog.dismiss()
                    }

                    nameDialog.confirmChangeBtn.setOnClickListener {
                        if (nameDialog.username.text?.isEmpty() == true) {
                            ToastUtils.showShort("数据名称不能为空!")
                        } else {
                            // The name the user types, without any directory part, becomes the file
                            // name under Global.exportDataDir, with .gissur appended. writeText
                            // replaces any existing file of that name.
                            val shareName = File(nameDialog.username.text.toString()).name
                            val exportFile = File("${Global.exportDataDir}/" + "${shareName}" + ".gissur")
                            exportFile.writeText(Gson().toJson(outputData), Charset.defaultCharset())
                            exportFile.mkdir()

                            // The written path is published through shareDataEvent, and the data
                            // panel is closed.
                            eventViewModel.shareDataEvent.value =
                                "${Global.exportDataDir}/" + "${shareName}" + ".gissur"

                            eventViewModel.hideDataManageEvent.value = true

                            dialog.dismiss()
                        }
                    }
                }
            } else {
                showLoadingExt("数据处理中", false)

                dealLocateCheckData()

                val outputData = getLocateOutputData("分享测量数据")
                if (getShareDataCount(outputData) == 0) {
                    ToastUtils.showLong("未选中数据")
                    dismissLoading()
                    return@setOnClickListener
                }

                dismissLoading()

                val nameDialog = AlertChangeNickNameBinding.inflate(layoutInflater)
                nameDialog.username.setText("分享测量数据")
                nameDialog.usernameLayout.hint = "分享测量数据"

                context?.let {
                    val dialog = AlertDialog.Builder(it)
                        .setTitle("输入分享数据名称")
                        .setView(nameDialog.root)
                        .setCancelable(false)
                        .create()
                    dialog.show()
                    dialog.setOnDismissListener {
                        activity.hideSoftKeyboard()
                    }

                    nameDialog.cancelBtn.setOnClickListener {
                        dialog.dismiss()
                    }

                    nameDialog.confirmChangeBtn.setOnClickListener {
                        if (nameDialog.username.text?.isEmpty() == true) {
                            ToastUtils.showShort("数据名称不能为空!")
                        } else {
                            val shareName = File(nameDialog.username.text.toString()).name
                            val exportFile = File("${Global.exportDataDir}/" + "${shareName}" + ".gissur")
                            exportFile.writeText(Gson().toJson(outputData), Charset.defaultCharset())
                            exportFile.mkdir()

                            eventViewModel.shareDataEvent.value =
                                "${Global.exportDataDir}/" + "${shareName}" + ".gissur"

                            eventViewModel.hideDataManageEvent.value = true

                            dialog.dismiss()
                        }
                    }
                }
            }
        }
        mDatabind.outputBtn.setOnClickListener {
            // Export format index set by the picker callbacks: 0 for KML and 1 for JSON. It stays
            // 0 unless a choice is picked and is passed as it is to
            // ConvertDataUtil.convertDataObjToFile.
            var exportTypePosition = 0

            val nameDialog = AlertExportDataNameBinding.inflate(layoutInflater)
            // The default name is "gismap_" followed by the current time in milliseconds, so
            // repeated exports get different names.
            nameDialog.username.setText("gismap_" + System.currentTimeMillis())
            nameDialog.usernameLayout.hint = "请输入导出数据名称"
            context?.let {
                val dialog = AlertDialog.Builder(it)
                    .setTitle("请输入导出数据名称")
                    .setView(nameDialog.root)
                    .setCancelable(false)
                    .create()
                dialog.show()
                dialog.setOnDismissListener {
                    activity.hideSoftKeyboard()
                }

                nameDialog.cancelBtn.setOnClickListener {
                    dialog.dismiss()
                }

                nameDialog.changeExportBtn.setOnClickListener {
                    val picker = OptionPicker(requireActivity())
                    val data = ArrayList<String>()
                    data.add("KML")
                    data.add("JSON")
                    picker.setTitle("导出类型选择")
                    picker.setData(data)
                    picker.setDefaultValue("KML")
                    picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                        picker.titleView.text = picker.wheelView.formatItem(index)
                    }
                    picker.setOnOptionPickedListener { index, _ ->
                        nameDialog.changeExportBtn.text = data[index]
                        when (data[index]) {
                            "KML" -> {
                                exportTypePosition = 0
                            }
                            "JSON" -> {
                                exportTypePosition = 1
                            }
                        }
                    }
                    picker.show()
                }

                // This second picker button updates the same changeExportBtn label and the same
                // index as the first one.
                nameDialog.changeExportBtn1.setOnClickListener {
                    val picker = OptionPicker(requireActivity())
                    val data = ArrayList<String>()
                    data.add("KML")
                    data.add("JSON")
                    picker.setTitle("导出类型选择")
                    picker.setData(data)
                    picker.setDefaultValue("KML")
                    picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                        picker.titleView.text = picker.wheelView.formatItem(index)
                    }
                    picker.setOnOptionPickedListener { index, _ ->
                        nameDialog.changeExportBtn.text = data[index]
                        when (data[index]) {
                            "KML" -> {
                                exportTypePosition = 0
                            }
                            "JSON" -> {
                                exportTypePosition = 1
                            }
                        }
                    }
                    picker.show()
                }

                nameDialog.confirmChangeBtn.setOnClickListener {
                    activity.hideSoftKeyboard()
                    if (nameDialog.username.text?.isEmpty() == true) {
                        ToastUtils.showShort("请输入导出数据名称")
                    } else {
                        showLoadingExt("数据处理中")

                        // Both branches convert through dealOutPutCoords. Network data is exported
                        // on the main thread, local data in the other branch on the IO dispatcher.
                        if (mDatabind.netMeasureList.visibility == View.VISIBLE) {
                            dealNetCheckData()

                            // Unlike the local branch, this empty check uses the ticked lists
                            // rather than the built tree.
                            if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                                ToastUtils.showLong("未选中数据")
                                dismissLoadingExt()
                                return@setOnClickListener
                            }
                            val outPutData = getNetOutputData(nameDialog.username.text.toString())
                            val exportFile = ConvertDataUtil.convertDataObjToFile(
                                dealOutPutCoords(outPutData),
                                exportTypePosition
                            )

                            // convertDataObjToFile returns the written path, and an empty string
                            // is treated as failure.
                            if (exportFile != "") {
                                outPutSuccess(exportFile)
                            } else {
                                ToastUtils.showLong("导出失败")
                            }

                            dismissLoadingExt()
                        } else {
                            dealLocateCheckData()

                            // The tree is built on the main thread from the ticked rows. Counting
                            // and conversion then run on the IO dispatcher, with toasts and the
                            // result dialog posted back to Main. The name dialog is closed right
                            // after the coroutine starts, without waiting for it.
                            val outPutData = getLocateOutputData(nameDialog.username.text.toString())
                            CoroutineScope(Dispatchers.IO).launch {
                                if (getShareDataCount(outPutData) == 0) {
                                    withContext(Dispatchers.Main) {
                                        ToastUtils.showLong("未选中数据")
                                        dismissLoadingExt()
                                    }
                                    return@launch
                                }

                                val exportFile = ConvertDataUtil.convertDataObjToFile(dealOutPutCoords(outPutData), exportTypePosition)

                                if (exportFile != "") {
                                    withContext(Dispatchers.Main) {
                                        outPutSuccess(exportFile)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        ToastUtils.showLong("导出失败")
                                    }
                                }

                                withContext(Dispatchers.Main) {
                                    dismissLoadingExt()
                                }
                            }
                        }

                        dialog.dismiss()
                    }
                }
            }
        }
        mDatabind.uploadBtn.setOnClickListener {
            // Upload needs a login token; without one the login sheet opens instead. This handler
            // gathers only local ticked rows, and setNetDataCheckVisible hides this button on the
            // network tab. The popup gets true as its second argument, where the network move
            // passes false.
            if (CacheUtil.getToken() == "") {
                LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")

                return@setOnClickListener
            }

            dealLocateCheckData()
            if (checkFileData.size == 0 && checkMeasureData.size == 0) {
                ToastUtils.showLong("未选中数据")
            } else {
                ChooseNetManageMeasurePath(
                    checkFileData,
                    true
                ).show(childFragmentManager, "CHOOSE_NET_MANAGE_MEASURE_PATH")
            }
        }
        // Switching tabs shows one list and resets the manage label. Outside share mode it also
        // clears the ticks and hides the action box for both trees.
        mDatabind.locateMeasureBtn.setOnClickListener {
            mDatabind.locateMeasureBtn.setTextColor(Color.parseColor("#2196F3"))
            mDatabind.netMeasureBtn.setTextColor(Color.parseColor("#333333"))
            mDatabind.netMeasureList.visibility = View.GONE
            mDatabind.mapMeasureList.visibility = View.VISIBLE
            mDatabind.manageMeasureFile.text = "管理"
            if (!Global.isShareData) {
                setLocateDataCheckVisible(false)
                setNetDataCheckVisible(false)
            }
        }
        mDatabind.netMeasureBtn.setOnClickListener {
            // The network tab needs a login token; without one the login sheet opens and the tab
            // does not change.
            if (CacheUtil.getToken() == "") {
                LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                return@setOnClickListener
            }

            mDatabind.netMeasureBtn.setTextColor(Color.parseColor("#2196F3"))
            mDatabind.locateMeasureBtn.setTextColor(Color.parseColor("#333333"))
            mDatabind.netMeasureList.visibility = View.VISIBLE
            mDatabind.mapMeasureList.visibility = View.GONE
            mDatabind.manageMeasureFile.text = "管理"
            if (!Global.isShareData) {
                setLocateDataCheckVisible(false)
                setNetDataCheckVisible(false)
            }
        }

        /** 网络数据对应观察者 **/
        requestMeasureViewModel.moveNetFileAndMeasureResult.observe(viewLifecycleOwner) {
            // A successful network move reloads the map data and the network root, which collapses
            // any opened network folders.
            if (it.isSuccess) {
                ToastUtils.showLong("移动成功")

                eventViewModel.initMapMeasureDataEvent.value = true

                getBaseNetMeasureFile()
            } else {
                ToastUtils.showLong("移动失败")
            }
        }
        requestMeasureViewModel.deleteNetFileAndMeasureResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("删除成功")

                eventViewModel.initMapMeasureDataEvent.value = true

                getBaseNetMeasureFile()
            } else {
                ToastUtils.showLong("删除失败")
            }
        }
        requestMeasureViewModel.changeMeasureAndFileToNetResult.observe(viewLifecycleOwner) {
            // After a successful upload, the local copies are removed as a local delete would
            // remove them: default folders are emptied, other folders deleted and measures
            // deleted. Both trees then reload. This relies on checkFileData and checkMeasureData
            // still holding what was uploaded.
            if (it.isSuccess) {
                ToastUtils.showLong("同步成功")

                for (item in checkFileData) {
                    if (item.is_default == 1) {
                        MapLocateMeasureDataController.emptyLocateMeasureFile(item.id)
                    } else {
                        MapLocateMeasureDataController.deleteLocateMeasureFile(item.id)
                    }
                }

                for (item in checkMeasureData) {
                    MapLocateMeasureDataController.deleteLocateMeasure(item.id)
                }

                eventViewModel.initMapMeasureDataEvent.value = true

                getBaseNetMeasureFile()

                setData()

            } else {
                ToastUtils.showLong("同步失败")
            }
        }
        requestMeasureViewModel.setMeasureVisibleResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // When clickUserDataToMap is set, the returned bean is flagged as a measure, shown
                // with the extra true flag, and the panel closes. Otherwise the visibility change
                // is only applied to the map.
                if (it.data != null) {
                    if (clickUserDataToMap) {
                        clickUserDataToMap = false
                        it.data!!.is_measure = true
                        MapMeasureController.setNetMeasureVisible(it.data!!, true)

                        eventViewModel.hideDataManageEvent.value = true
                    } else {
                        MapMeasureController.setNetMeasureVisible(it.data!!)
                    }
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        requestMeasureViewModel.setMeasureFileVisibleResult.observe(viewLifecycleOwner) {
            if (!it.isSuccess) {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        requestMeasureViewModel.emptyMeasureFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                eventViewModel.initMapMeasureDataEvent.value = true

                getBaseNetMeasureFile()

                ToastUtils.showLong("已清空")
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        requestMeasureViewModel.deleteMeasureFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                eventViewModel.initMapMeasureDataEvent.value = true

                getBaseNetMeasureFile()

                ToastUtils.showLong("已删除")
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        requestMeasureViewModel.getMeasureFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // netMeasureFileId decides what the reply means. The value 0 means the root
                // listing, whose folder rows replace baseNetMeasureListData. Any other value means
                // one folder's contents, whose folders and measures are flagged as network rows
                // and appended to the child list.
                if (netMeasureFileId == 0) {
                    if (it.data != null) {
                        baseNetMeasureListData.clear()
                        baseNetMeasureListData.addAll(it.data!!.file)
                        setNetMeasureData()
                    }
                } else {
                    if (it.data != null) {
                        val dataList = ArrayList<MapMeasureListBean>()
                        it.data?.let { list ->
                            for (item in list.file) {
                                item.is_measure = false
                                item.is_locate = false
                                dataList.add(item)

                                if (Global.isShareData) item.isShowChecked = true
                                // In manage mode on the network tab, or in share mode, each
                                // returned subfolder is requested too. The whole subtree below an
                                // opened folder is then loaded and can be ticked and exported.
                                // Each of these calls sets netMeasureFileId to that subfolder's
                                // id.
                                if (mDatabind.manageMeasureFile.text == "完成" && mDatabind.netMeasureList.visibility == View.VISIBLE) {
                                    getNetMeasureChildAreaData(item.id)
                                }
                                if (Global.isShareData) {
                                    getNetMeasureChildAreaData(item.id)
                                }
                            }
                            for (item in list.measure) {
                                item.is_measure = true
                                item.is_locate = false

                                if (Global.isShareData) item.isShowChecked = true

                                dataList.add(item)
                            }
                        }
                        updateNetMeasureData(dataList)
                    }

                    // The loading dialog is closed only in this branch, because only
                    // getNetMeasureChildAreaData opens it.
                    dismissLoadingExt()
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        requestMeasureViewModel.createMeasureFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("创建成功")
                // The reload target is createNewFileParentId, set when the name dialog opened: the
                // parent folder's children reload with isRefresh true, or the root reloads when
                // the folder was made at the top level.
                if (createNewFileParentId != 0) {
                    getNetMeasureChildAreaData(createNewFileParentId, true)
                } else {
                    getBaseNetMeasureFile()
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        requestMeasureViewModel.moveMeasureFileResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("移动完成")
                // Uses the ids stored by moveMeasureFile or moveMeasure to reload the two affected
                // folders, or reloads the root when no child list was involved.
                if (isUpdateMeasureChildList) {
                    getNetMeasureChildAreaData(updateChildFileId, true)
                    getNetMeasureChildAreaData(updateFileId, true)
                } else {
                    getBaseNetMeasureFile()
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
    }

    /**
     * Shows the export path with a type label taken from the text after the last dot: "gson" is
     * labelled JSON, "kml" KML, and anything else gets the generic label. Example: a path ending
     * in a.kml gives KML. Confirming runs OutputSuccessDialogAction with the path. The work is
     * launched on Main, so callers may be on any thread.
     */
    fun outPutSuccess(url: String) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Main) {
                var fileType = "其他"
                if (url.split(".").last() == "gson") {
                    fileType = "JSON"
                } else if (url.split(".").last() == "kml") {
                    fileType = "KML"
                }

                showMessage(
                    "地图导出${fileType}文件成功：${url}",
                    positiveAction = {
                        OutputSuccessDialogAction(this@LeftManageMeasureFragment, url).run()
                    }
                )
            }
        }
    }

    /**
     * Converts the coordinates of line and polygon items from GCJ-02 to WGS-84 with
     * GeoUtil.gcj02_To_Gps84, in this folder and recursively in its child folders. Each item's
     * json is rewritten in place, and the same object is returned. Items are identified by
     * searching their json text for the line or polygon marker, ignoring case; all other items are
     * left as they are.
     */
    fun dealOutPutCoords(data: ConvertDataBean): ConvertDataBean {

        if (data.dataArrayList != null) {
            for (item in data.dataArrayList!!) {
                if (item.json.contains(
                        "#*#GisMap_LineString", true
                    )
                ) {
                    val lineBean =
                        Gson().fromJson(item.json, CollectionLineBean::class.java)
                    var coords =
                        lineBean.feature?.geometry?.coordinates
                    val tempCoords = ArrayList<ArrayList<Double>>()
                    // Each stored point is passed to the converter as (element 1, element 0), and
                    // the result is stored back as latitude followed by longitude.
                    if (coords != null) {
                        for (onePoint in coords) {
                            val point =
                                GeoUtil.gcj02_To_Gps84(onePoint[1], onePoint[0])
                            tempCoords.add(arrayListOf(point.latitude, point.longitude))
                        }
                        lineBean.feature?.geometry?.coordinates = tempCoords

                        item.json = Gson().toJson(lineBean)
                    }
                } else if (item.json.contains(
                        "#*#GisMap_Polygon", true
                    )
                ) {
                    val polygonBean =
                        Gson().fromJson(item.json, CollectionPolygonBean::class.java)
                    // Only the first ring of the polygon is read, and the rewritten geometry holds
                    // that single ring. A missing ring leaves the item unchanged.
                    var coords =
                        polygonBean.feature?.geometry?.coordinates?.get(0) as ArrayList<Array<Double>>?
                    val tempCoords = ArrayList<Array<Double>>()
                    if (coords != null) {
                        for (onePoint in coords) {
                            val point =
                                GeoUtil.gcj02_To_Gps84(onePoint[1], onePoint[0])
                            tempCoords.add(arrayOf(point.latitude, point.longitude))
                        }

                        polygonBean.feature?.geometry?.coordinates = arrayListOf(tempCoords)

                        item.json = Gson().toJson(polygonBean)
                    }
                }
            }
        }

        if (data.childFoldDataArrayList != null) {
            for (item in data.childFoldDataArrayList!!) {
                dealOutPutCoords(item)
            }
        }

        return data
    }

    /**
     * Builds the local export tree from the ticked rows. Each ticked folder becomes a bean holding
     * its whole stored subtree, wrapped in copies of its ancestor folders up to the root, and each
     * ticked measure is wrapped in its own folder chain. The helpers clear isChecked on siblings
     * they absorb, so later iterations skip those rows instead of exporting them twice. Example:
     * root folder A holds ticked folder B and ticked measure m; the result is one chain, A
     * containing B's subtree and m.
     */
    fun getLocateOutputData(title: String): ConvertDataBean {
        val outPutData = ConvertDataBean(title)
        val childData = arrayListOf<ConvertDataBean>()

        for (i in checkFileData.size - 1 downTo 0) {
            if (checkFileData[i].isChecked) {
                val childFolderData = ConvertDataBean(checkFileData[i].title)
                val outPutChildData =
                    getLocateOutputChildData(
                        checkFileData[i].id,
                        childFolderData
                    )

                if (checkFileData[i].parsent_id != 0) {
                    childData.add(
                        getOutPutDataParentFile(
                            checkFileData[i].id,
                            checkFileData[i].parsent_id,
                            outPutChildData
                        )
                    )
                } else {
                    childData.add(outPutChildData)
                }
            }
        }

        for (i in checkMeasureData.size - 1 downTo 0) {
            if (checkMeasureData[i].isChecked) {
                childData.add(
                    getOutPutDataCollectionParentFile(
                        checkMeasureData[i].file_id,
                        ConvertDataBean(),
                        true
                    )
                )
            }
        }

        outPutData.childFoldDataArrayList = childData

        return outPutData
    }

    /**
     * Wraps childData in a bean for folder parsent_id and adds that folder's other ticked
     * subfolders, with their full subtrees, plus its ticked measures, clearing their isChecked. It
     * then repeats one level up until it reaches parsent_id 0. The lookup uses !!, so a parent id
     * missing from the store throws.
     */
    private fun getOutPutDataParentFile(
        id: Int,
        parsent_id: Int,
        childData: ConvertDataBean
    ): ConvertDataBean {

        // 获取当前层级集合
        val parentFile = MapLocateMeasureDataController.getLocateMeasureFileById(parsent_id)!!

        val dataBean = ConvertDataBean(parentFile.title)

        dataBean.childFoldDataArrayList = arrayListOf(childData)
        dataBean.dataArrayList = arrayListOf()

        for (i in checkFileData.size - 1 downTo 0) {
            val item = checkFileData[i]
            if (item.id != id && item.parsent_id == parsent_id && item.isChecked) {
                val childFolderData = ConvertDataBean(item.title)
                dataBean.childFoldDataArrayList?.add(
                    getLocateOutputChildData(item.id, childFolderData)
                )

                checkFileData[i].isChecked = false
            }
        }

        for (i in checkMeasureData.size - 1 downTo 0) {
            val item = checkMeasureData[i]
            if (item.id != id && item.file_id == parentFile.id && item.isChecked) {
                dataBean.dataArrayList?.add(dealMeasureDataToCollectionLine(item))

                checkMeasureData[i].isChecked = false
            }
        }

        if (parentFile.parsent_id != 0) {
            return getOutPutDataParentFile(parentFile.id, parentFile.parsent_id, dataBean)
        } else {
            return dataBean
        }
    }

    /**
     * On the first call (isDealData true), the bean for the measure's folder holds that folder's
     * ticked measures and no child folder list. On the way up, each ancestor wraps the previous
     * bean as its only child and adds its own ticked measures. Matched measures are unticked, so a
     * second ticked measure in the same folder is skipped when the outer loop reaches it.
     */
    private fun getOutPutDataCollectionParentFile(
        parsent_id: Int,
        childData: ConvertDataBean,
        isDealData: Boolean = false
    ): ConvertDataBean {

        // 获取当前层级集合
        val parentFile = MapLocateMeasureDataController.getLocateMeasureFileById(parsent_id)!!

        val dataBean = ConvertDataBean(parentFile.title)

        dataBean.dataArrayList = arrayListOf()
        if (!isDealData) dataBean.childFoldDataArrayList = arrayListOf(childData)

        for (i in checkMeasureData.size - 1 downTo 0) {
            val item = checkMeasureData[i]
            if (item.file_id == parentFile.id && item.isChecked) {
                dataBean.dataArrayList?.add(dealMeasureDataToCollectionLine(item))

                checkMeasureData[i].isChecked = false
            }
        }


        if (parentFile.parsent_id != 0) {
            return getOutPutDataCollectionParentFile(parentFile.parsent_id, dataBean)
        } else {
            return dataBean
        }
    }

    /**
     * Copies each stored measure of folder id into a MapDataListBean (id, title, json, file_id,
     * des) and recurses into each stored subfolder. The local subtree is taken from the
     * controller, regardless of what is ticked or opened in the list.
     */
    private fun getLocateOutputChildData(
        id: Int, childFolderData: ConvertDataBean
    ): ConvertDataBean {
        val measureList = MapLocateMeasureDataController.getLocalChildMeasure(id)
        val dataList = arrayListOf<MapDataListBean>()

        for (item in measureList) {
            val exportData = MapDataListBean(item.id)
            exportData.title = item.title
            exportData.json = item.json
            exportData.file_id = item.file_id
            exportData.des = item.des

            dataList.add(exportData)
        }

        childFolderData.dataArrayList = dataList
        childFolderData.childFoldDataArrayList = arrayListOf()

        val childFileList = MapLocateMeasureDataController.getLocalMeasureChildFile(id)
        for (item in childFileList) {
            val childData = ConvertDataBean(item.title)
            val outPutChildData = getLocateOutputChildData(item.id, childData)

            childFolderData.childFoldDataArrayList?.add(outPutChildData)
        }

        return childFolderData
    }

    /**
     * The network counterpart of getLocateOutputData, with the same tree shape and unticking
     * rules. Folder titles and contents come from the in-memory network lists instead of a store.
     */
    fun getNetOutputData(title: String): ConvertDataBean {
        val outPutData = ConvertDataBean(title)
        val childData = arrayListOf<ConvertDataBean>()

        for (i in checkFileData.size - 1 downTo 0) {
            if (checkFileData[i].isChecked) {
                val childFolderData = ConvertDataBean(checkFileData[i].title)
                val outPutChildData =
                    getNetOutputChildData(
                        checkFileData[i].id,
                        childFolderData
                    )

                if (checkFileData[i].parsent_id != 0) {
                    childData.add(
                        getNetOutPutDataParentFile(
                            checkFileData[i].id,
                            checkFileData[i].parsent_id,
                            outPutChildData
                        )
                    )
                } else {
                    childData.add(outPutChildData)
                }
            }
        }

        for (i in checkMeasureData.size - 1 downTo 0) {
            if (checkMeasureData[i].isChecked) {
                childData.add(
                    getNetOutPutDataCollectionParentFile(
                        checkMeasureData[i].file_id,
                        ConvertDataBean(),
                        true
                    )
                )
            }
        }

        outPutData.childFoldDataArrayList = childData

        return outPutData
    }

    /**
     * The parent is looked up among the root rows first and then the child rows. If no row
     * matches, parentFile stays the MapDataListBean(0) created above; its title and parsent_id
     * then come from that constructor, and measures are matched against id 0.
     */
    private fun getNetOutPutDataParentFile(
        id: Int,
        parsent_id: Int,
        childData: ConvertDataBean
    ): ConvertDataBean {

        // 获取当前层级集合
        var parentFile = MapDataListBean(0)
        for (item in baseNetMeasureListData) {
            if (item.id == parsent_id && !item.is_measure) {
                parentFile = MapDataListBean(item.id)
                parentFile.parsent_id = item.parsent_id
                parentFile.title = item.title
                break
            }
        }
        // 根目录中未找到时在子级数据中查找
        if (parentFile.id == 0) {
            for (item in childNetMeasureListData) {
                if (item.id == parsent_id && !item.is_measure) {
                    parentFile = MapDataListBean(item.id)
                    parentFile.parsent_id = item.parsent_id
                    parentFile.title = item.title
                    break
                }
            }
        }

        val dataBean = ConvertDataBean(parentFile.title)

        dataBean.childFoldDataArrayList = arrayListOf(childData)
        dataBean.dataArrayList = arrayListOf()

        for (i in checkFileData.size - 1 downTo 0) {
            val item = checkFileData[i]
            if (item.id != id && item.parsent_id == parsent_id && item.isChecked) {
                val childFolderData = ConvertDataBean(item.title)
                dataBean.childFoldDataArrayList?.add(
                    getNetOutputChildData(item.id, childFolderData)
                )

                checkFileData[i].isChecked = false
            }
        }

        for (i in checkMeasureData.size - 1 downTo 0) {
            val item = checkMeasureData[i]
            if (item.id != id && item.file_id == parentFile.id && item.isChecked) {
                dataBean.dataArrayList?.add(dealMeasureDataToCollectionLine(item))

                checkMeasureData[i].isChecked = false
            }
        }

        if (parentFile.parsent_id != 0) {
            return getNetOutPutDataParentFile(parentFile.id, parentFile.parsent_id, dataBean)
        } else {
            return dataBean
        }
    }

    private fun getNetOutPutDataCollectionParentFile(
        parsent_id: Int,
        childData: ConvertDataBean,
        isDealData: Boolean = false
    ): ConvertDataBean {

        // 获取当前层级集合
        var parentFile = MapDataListBean(0)
        for (item in baseNetMeasureListData) {
            if (item.id == parsent_id && !item.is_measure) {
                parentFile = MapDataListBean(item.id)
                parentFile.parsent_id = item.parsent_id
                parentFile.title = item.title
                break
            }
        }
        // 根目录中未找到时在子级数据中查找
        if (parentFile.id == 0) {
            for (item in childNetMeasureListData) {
                if (item.id == parsent_id && !item.is_measure) {
                    parentFile = MapDataListBean(item.id)
                    parentFile.parsent_id = item.parsent_id
                    parentFile.title = item.title
                    break
                }
            }
        }

        val dataBean = ConvertDataBean(parentFile.title)

        dataBean.dataArrayList = arrayListOf()
        if (!isDealData) dataBean.childFoldDataArrayList = arrayListOf(childData)

        for (i in checkMeasureData.size - 1 downTo 0) {
            val item = checkMeasureData[i]
            if (item.file_id == parentFile.id && item.isChecked) {
                dataBean.dataArrayList?.add(dealMeasureDataToCollectionLine(item))

                checkMeasureData[i].isChecked = false
            }
        }


        if (parentFile.parsent_id != 0) {
            return getNetOutPutDataCollectionParentFile(parentFile.parsent_id, dataBean)
        } else {
            return dataBean
        }
    }

    /**
     * The network subtree is read from childNetMeasureListData, so only folders whose contents
     * were fetched appear in the export. Measures are copied through
     * dealMeasureDataToCollectionLine.
     */
    private fun getNetOutputChildData(
        id: Int, childFolderData: ConvertDataBean
    ): ConvertDataBean {
        val dataList = arrayListOf<MapDataListBean>()

        for (item in childNetMeasureListData) {
            if (item.file_id == id && item.is_measure) {
                dataList.add(dealMeasureDataToCollectionLine(item))
            }
        }

        childFolderData.dataArrayList = dataList
        childFolderData.childFoldDataArrayList = arrayListOf()

        val childFileList = arrayListOf<MapDataListBean>()
        for (item in childNetMeasureListData) {
            if (item.parsent_id == id && !item.is_measure) {
                val childFile = MapDataListBean(item.id)
                childFile.parsent_id = item.parsent_id
                childFile.title = item.title

                childFileList.add(childFile)
            }
        }

        for (item in childFileList) {
            val childData = ConvertDataBean(item.title)
            val outPutChildData = getNetOutputChildData(item.id, childData)

            childFolderData.childFoldDataArrayList?.add(outPutChildData)
        }

        return childFolderData
    }


    /**
     * Copies id, file_id, title and json into an export item; des is not carried over.
     */
    fun dealMeasureDataToCollectionLine(info: MapMeasureListBean): MapDataListBean {
        val result = MapDataListBean(info.id)
        result.file_id = info.file_id
        result.title = info.title
        result.json = info.json

        return result
    }

    /**
     * Each ticked folder becomes an UploadMeasureAndFileListBean that holds its stored measures
     * and, recursively, its stored subfolders in file_list. Ticked measures are sent separately by
     * the caller, and pruning has already removed folders covered by a ticked parent.
     */
    fun getUploadData(): ArrayList<UploadMeasureAndFileListBean> {
        val retList = arrayListOf<UploadMeasureAndFileListBean>()
        for (item in checkFileData) {
            val fileListData = UploadMeasureAndFileListBean(item)

            retList.add(getLocateFileAndMeasure(item.id, fileListData))
        }

        return retList
    }

    private fun getLocateFileAndMeasure(
        fileId: Int, fileList: UploadMeasureAndFileListBean
    ): UploadMeasureAndFileListBean {
        val measureList = MapLocateMeasureDataController.getLocalChildMeasure(fileId)
        fileList.measure = measureList

        val childFileList = MapLocateMeasureDataController.getLocalMeasureChildFile(fileId)
        for (item in childFileList) {
            val childFileListData = UploadMeasureAndFileListBean(item)

            val filetemp = getLocateFileAndMeasure(item.id, childFileListData)
            fileList.file_list.add(filetemp)
        }

        return fileList
    }

    /**
     * Counts items in dataArrayList across the whole tree, passing the running total down through
     * count. Example: a root with no items, child folders with 2 and 3 items and a grandchild with
     * 1 gives 6. Folder beans are not counted, so a tree of empty folders returns 0.
     */
    fun getShareDataCount(data: ConvertDataBean, count: Int = 0): Int {
        var dataSum = count

        if (data.dataArrayList != null) {
            dataSum += data.dataArrayList!!.size
        }

        if (data.childFoldDataArrayList != null) {
            for (item in data.childFoldDataArrayList!!) {
                dataSum = getShareDataCount(item, dataSum)
            }
        }

        return dataSum
    }


    /**
     * Each ticked root row goes into checkFileData without an is_measure check, while child rows
     * are split by is_measure.
     */
    fun dealLocateCheckData() {
        checkFileData.clear()
        checkMeasureData.clear()
        for (item in baseListData) {
            if (item.isChecked) {
                checkFileData.add(item)
            }
        }
        for (item in childListData) {
            if (item.isChecked && !item.is_measure) {
                checkFileData.add(item)
            } else if (item.isChecked && item.is_measure) {
                checkMeasureData.add(item)
            }
        }

        // Measures are pruned against the full folder list before folders are pruned. With folders
        // 3 > 5 and measure m in 5 all ticked, m is still matched by 5 and dropped. Pruning
        // folders first would remove 5 and leave m, which would then appear both in 3's subtree
        // and in its own chain.
        removeParentCheckChildMeasureData()
        removeParentCheckChildFileData()
    }

    fun dealNetCheckData() {
        checkFileData.clear()
        checkMeasureData.clear()
        for (item in baseNetMeasureListData) {
            if (item.isChecked) {
                checkFileData.add(item)
            }
        }
        for (item in childNetMeasureListData) {
            if (item.isChecked && !item.is_measure) {
                checkFileData.add(item)
            } else if (item.isChecked && item.is_measure) {
                checkMeasureData.add(item)
            }
        }

        removeParentCheckChildMeasureData()
        removeParentCheckChildFileData()
    }

    /**
     * Removes a ticked folder whose direct parent is also ticked, because the parent's subtree
     * already includes it. Example: ticked 3 and 5, where 5's parsent_id is 3, leaves [3]. Only
     * the direct parent is compared; setChildCheck ticks all loaded descendants together, so such
     * chains are removed link by link.
     */
    fun removeParentCheckChildFileData() {
        for (i in checkFileData.size - 1 downTo 0) {
            val srcFileData = checkFileData[i]
            for (j in checkFileData.size - 1 downTo 0) {
                if (srcFileData.parsent_id == checkFileData[j].id) {
                    checkFileData.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Removes a ticked measure whose folder is itself ticked. Example: measure with file_id 5,
     * with folder 5 ticked, is dropped.
     */
    fun removeParentCheckChildMeasureData() {
        for (i in checkMeasureData.size - 1 downTo 0) {
            val srcMeasureData = checkMeasureData[i]
            for (j in checkFileData.size - 1 downTo 0) {
                if (srcMeasureData.file_id == checkFileData[j].id) {
                    checkMeasureData.removeAt(i)
                    break
                }
            }
        }
    }


    /**
     * Returning to the fragment leaves manage mode and clears the ticks on the tree that is
     * showing.
     */
    override fun onResume() {
        super.onResume()

        if (mDatabind.manageMeasureFile.text == "完成") {
            if (mDatabind.netMeasureList.visibility == View.VISIBLE) {
                setNetDataCheckVisible(false)
            } else {
                setLocateDataCheckVisible(false)
            }
        }
    }

    /**
     * Shows or hides the tick boxes on all local rows and clears every tick. Hiding also resets
     * the manage label and hides the action box; showing reveals the upload button, which the
     * network version hides.
     */
    fun setLocateDataCheckVisible(isCheck: Boolean) {
        for (item in baseListData) {
            item.isShowChecked = isCheck
            item.isChecked = false
        }
        for (item in childListData) {
            item.isShowChecked = isCheck
            item.isChecked = false
        }
        mapDataListAdapter!!.notifyDataSetChanged()

        if (!isCheck) {
            mDatabind.manageMeasureFile.text = "管理"
            mDatabind.manageBox.visibility = View.GONE
        } else {
            mDatabind.uploadBtn.visibility = View.VISIBLE
            mDatabind.manageBox.visibility = View.VISIBLE
        }
    }

    /**
     * The network counterpart of setLocateDataCheckVisible. It uses a null-safe call on the
     * adapter, so it can run before the network list exists, as the tab handlers do.
     */
    fun setNetDataCheckVisible(isCheck: Boolean) {
        for (item in baseNetMeasureListData) {
            item.isShowChecked = isCheck
            item.isChecked = false
        }
        for (item in childNetMeasureListData) {
            item.isShowChecked = isCheck
            item.isChecked = false
        }
        netMeasureListAdapter?.notifyDataSetChanged()

        if (!isCheck) {
            mDatabind.manageMeasureFile.text = "管理"
            mDatabind.manageBox.visibility = View.GONE
        } else {
            mDatabind.manageBox.visibility = View.VISIBLE
            mDatabind.uploadBtn.visibility = View.GONE
        }
    }

    /**
     * Unticks folder fileId and all its ancestors. Example: with chain 1 > 3 > 5, where 1 is a
     * root row, a call with 5 unticks 5, then 3, then 1. The root-row search does not recurse,
     * because root rows are not given a parent to follow.
     */
    fun setParentFileUnCheck(fileId: Int) {
        for (item in baseListData) {
            if (item.id == fileId) {
                item.isChecked = false
                break
            }
        }

        for (item in childListData) {
            if (item.id == fileId && !item.is_measure) {
                item.isChecked = false
                if (item.parsent_id != 0) setParentFileUnCheck(item.parsent_id)

                break
            }
        }

        mapDataListAdapter!!.notifyDataSetChanged()
    }

    fun setNetParentFileUnCheck(fileId: Int) {
        for (item in baseNetMeasureListData) {
            if (item.id == fileId) {
                item.isChecked = false
                break
            }
        }

        for (item in childNetMeasureListData) {
            if (item.id == fileId && !item.is_measure) {
                item.isChecked = false
                if (item.parsent_id != 0) setNetParentFileUnCheck(item.parsent_id)

                break
            }
        }

        netMeasureListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Ticks or unticks each loaded descendant of fileId: subfolders through parsent_id, recursing
     * into each one, and measures through file_id. Each recursion level redraws the list.
     */
    fun setChildCheck(fileId: Int, isCheck: Boolean) {
        for (item in childListData) {
            if ((item.parsent_id == fileId && !item.is_measure) || (item.file_id == fileId && item.is_measure)) {
                item.isChecked = isCheck

                if (!item.is_measure) setChildCheck(item.id, isCheck)
            }
        }

        mapDataListAdapter!!.notifyDataSetChanged()
    }

    fun setNetChildCheck(fileId: Int, isCheck: Boolean) {
        for (item in childNetMeasureListData) {
            if ((item.parsent_id == fileId && !item.is_measure) || (item.file_id == fileId && item.is_measure)) {
                item.isChecked = isCheck

                if (!item.is_measure) setNetChildCheck(item.id, isCheck)
            }
        }

        netMeasureListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Requests the network root only when a token exists. netMeasureFileId is reset first so the
     * reply is read as the root listing.
     */
    fun getBaseNetMeasureFile() {
        if (CacheUtil.getToken() != "") {
            netMeasureFileId = 0
            requestMeasureViewModel.getMeasureFileResult(CacheUtil.getToken())
        }
    }

    /**
     * Parent id of the network folder being created, read by the createMeasureFileResult observer
     * to choose what to reload.
     */
    private var createNewFileParentId = 0
    /**
     * extra is the parent folder id, with 0 meaning the root; the server call is sent only when
     * the name is not empty.
     */
    private fun createNetMeasureFile(extra: Int = 0) {
        createNewFileParentId = extra

        val nameDialog = AlertChangeNickNameBinding.inflate(layoutInflater)
        nameDialog.username.setText("新建文件夹")
        nameDialog.usernameLayout.hint = "请输入文件夹名称"
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle("输入文件夹名称")
                .setView(nameDialog.root)
                .setCancelable(false)
                .create()
            dialog.show()
            dialog.setOnDismissListener {
                activity.hideAlertDailogSoftKeyboard()
            }

            nameDialog.cancelBtn.setOnClickListener {
                dialog.dismiss()
            }

            nameDialog.confirmChangeBtn.setOnClickListener {
                if (nameDialog.username.text?.isEmpty() == true) {
                    ToastUtils.showShort("请输入文件夹名称")
                } else {
                    requestMeasureViewModel.newMeasureFile(
                        extra, nameDialog.username.text.toString()
                    )

                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Creates the folder in the local store right away. A subfolder reloads its parent's children
     * with isRefresh true; a root folder rebuilds the whole list.
     */
    private fun createLocateFile(extra: Int = 0) {
        val nameDialog = AlertChangeNickNameBinding.inflate(layoutInflater)
        nameDialog.username.setText("新建文件夹")
        nameDialog.usernameLayout.hint = "请输入文件夹名称"
        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle("输入文件夹名称")
                .setView(nameDialog.root)
                .setCancelable(false)
                .create()
            dialog.show()
            dialog.setOnDismissListener {
                activity.hideAlertDailogSoftKeyboard()
            }
            nameDialog.cancelBtn.setOnClickListener {
                dialog.dismiss()
            }

            nameDialog.confirmChangeBtn.setOnClickListener {
                if (nameDialog.username.text?.isEmpty() == true) {
                    ToastUtils.showShort("请输入文件夹名称")
                } else {
                    MapLocateMeasureDataController.createNewLocateMeasureFile(
                        extra, nameDialog.username.text.toString()
                    )

                    dialog.dismiss()
                    ToastUtils.showLong("创建成功")

                    if (extra != 0) {
                        getChildAreaData(extra, true)
                    } else {
                        setData()
                    }
                }
            }
        }
    }

    /**
     * Appends the batch to the local child rows unless all of them are already present, as judged
     * by containsAll using the beans' equals, and then points the adapter at the list. In share
     * mode the new rows show tick boxes.
     */
    private fun updateData(fileList: ArrayList<MapMeasureListBean>) {

        val list = fileList
        for (item in list) {
            if (Global.isShareData) item.isShowChecked = true
        }

        if (!childListData.containsAll(list)) {
            childListData.addAll(list)
            mapDataListAdapter?.childAreaData = childListData
        }

        mapDataListAdapter!!.notifyDataSetChanged()
    }

    /**
     * The network counterpart of updateData, appending to childNetMeasureListData by the same
     * rules.
     */
    private fun updateNetMeasureData(fileList: ArrayList<MapMeasureListBean>) {

        val list = fileList
        for (item in list) {
            if (Global.isShareData) item.isShowChecked = true
        }

        if (!childNetMeasureListData.containsAll(list)) {
            childNetMeasureListData.addAll(list)
            netMeasureListAdapter?.childAreaData = childNetMeasureListData
        }

        netMeasureListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Stores the refresh context used by the moveMeasureFileResult observer, then sends the folder
     * move. parentFileId becomes updateChildFileId, and srcId becomes updateFileId.
     */
    fun moveMeasureFile(
        targetId: Int,
        srcId: Int,
        isChild: Boolean = false,
        parentFileId: Int = 0
    ) {
        isUpdateMeasureChildList = isChild
        this@LeftManageMeasureFragment.updateChildFileId = parentFileId
        updateFileId = srcId

        requestMeasureViewModel.moveMeasureFile(targetId, srcId)
    }

    /**
     * Same bookkeeping as moveMeasureFile, but for moving a measure; the call goes to
     * requestMeasureViewModel.moveMeasure.
     */
    fun moveMeasure(
        targetId: Int, srcId: Int, isChild: Boolean = false, updateChildFileId: Int = 0
    ) {
        isUpdateMeasureChildList = isChild
        this@LeftManageMeasureFragment.updateChildFileId = updateChildFileId
        this@LeftManageMeasureFragment.updateFileId = srcId

        requestMeasureViewModel.moveMeasure(targetId, srcId)
    }

    /**
     * Flags the root rows as network folders, collapses them and clears the child rows, so opened
     * folders load again. The first call creates the adapter and the drag handling; later calls
     * swap in the data and, outside share mode, leave manage mode.
     */
    private fun setNetMeasureData() {
        for (item in baseNetMeasureListData) {
            item.is_locate = false
            item.is_measure = false

            if (Global.isShareData) item.isShowChecked = true

            if (item.expended) item.expended = false
        }

        childNetMeasureListData.clear()


        if (netMeasureListAdapter != null) {
            netMeasureListAdapter!!.data = baseNetMeasureListData
            netMeasureListAdapter!!.notifyDataSetChanged()
            if (!Global.isShareData) setNetDataCheckVisible(false)
        } else {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            mDatabind.netMeasureList.layoutManager = layoutManager
            mDatabind.netMeasureList.setLongPressDragEnabled(true)

            // actionState 0 is the idle state reached when a drag ends. Each row's dataText view
            // carries a bean as JSON, which is parsed to get the ids. The move is sent with the id
            // from targetMoveHolder first and the id from srcMoveHolder second, and both holders
            // are then cleared for the next drag.
            mDatabind.netMeasureList.setOnItemStateChangedListener { viewHolder, actionState ->
                // 拖拽结束（空闲状态）时执行移动
                if (actionState == 0) {
                    if (srcMoveHolder != null && targetMoveHolder != null) {
                        val srcFile = Gson().fromJson(
                            srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapMeasureListBean::class.java
                        )

                        when (val targetFileId =
                            Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapMeasureListBean::class.java
                            ).id) {
                            else -> {
                                moveMeasureFile(targetFileId, srcFile.id)
                            }
                        }

                        srcMoveHolder = null
                        targetMoveHolder = null
                    }
                }
            }


            // Both flag callbacks return ItemTouchHelper.UP; onDragFlags also records the holder
            // it is asked about.
            mDatabind.netMeasureList.setOnItemMovementListener(object : OnItemMovementListener {
                override fun onSwipeFlags(
                    recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    return ItemTouchHelper.UP
                }

                override fun onDragFlags(
                    recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    targetMoveHolder = targetViewHolder

                    return ItemTouchHelper.UP
                }
            })
            mDatabind.netMeasureList.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?
                ): Boolean {
                    srcMoveHolder = targetHolder

                    return true
                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
                }

            })

            netMeasureListAdapter = MapDataMeasureListAdapter(
                baseNetMeasureListData, childNetMeasureListData, this
            )
            mDatabind.netMeasureList.adapter = netMeasureListAdapter
        }
    }

    /**
     * Re-initializes the controller's measure data and takes a fresh root list, collapsing opened
     * rows and dropping loaded children, so every opened folder closes. The adapter is created on
     * the first call; later calls swap in the data and, outside share mode, leave manage mode.
     */
    fun setData() {
        MapLocateMeasureDataController.initMeasure()
        baseListData = MapLocateMeasureDataController.getLocateDataArr()
        for (item in baseListData) {
            if (Global.isShareData) item.isShowChecked = true
            if (item.expended) item.expended = false
        }

        childListData.clear()
        if (mapDataListAdapter != null) {
            mapDataListAdapter!!.data = baseListData
            mapDataListAdapter!!.notifyDataSetChanged()
            if (!Global.isShareData) setLocateDataCheckVisible(false)
        } else {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            mDatabind.mapMeasureList.layoutManager = layoutManager
            mDatabind.mapMeasureList.setLongPressDragEnabled(true)

            mDatabind.mapMeasureList.setOnItemStateChangedListener { viewHolder, actionState ->
                // 拖拽结束（空闲状态）时执行移动
                if (actionState == 0) {
                    if (srcMoveHolder != null && targetMoveHolder != null) {
                        val srcFile = Gson().fromJson(
                            srcMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                            MapMeasureListBean::class.java
                        )
                        val targetFileId =
                            Gson().fromJson(
                                targetMoveHolder!!.itemView.findViewById<TextView>(R.id.dataText).text.toString(),
                                MapMeasureListBean::class.java
                            ).id

                        // A local drag move writes the parsent_id column directly and rebuilds the
                        // list, with no server call.
                        MapLocateMeasureDataController.updateLocateMeasureFile(
                            targetFileId, "parsent_id", srcFile.id
                        )
                        setData()
                        ToastUtils.showLong("移动完成")

                        srcMoveHolder = null
                        targetMoveHolder = null
                    }
                }
            }


            mDatabind.mapMeasureList.setOnItemMovementListener(object : OnItemMovementListener {
                override fun onSwipeFlags(
                    recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    return ItemTouchHelper.UP
                }

                override fun onDragFlags(
                    recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?
                ): Int {
                    targetMoveHolder = targetViewHolder

                    return ItemTouchHelper.UP
                }
            })
            mDatabind.mapMeasureList.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?
                ): Boolean {
                    srcMoveHolder = targetHolder

                    return true
                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
                }

            })

            mapDataListAdapter = MapDataMeasureListAdapter(baseListData, childListData, this)
            mDatabind.mapMeasureList.adapter = mapDataListAdapter
        }
    }

    /**
     * Without isRefresh, a folder whose direct children are already loaded is only redrawn, and no
     * request is sent. With isRefresh, its direct children are removed first, and index-- after
     * removeAt keeps the next row from being skipped. Example: [a in 7, b in 7, c] with fileId 7
     * removes a, stays at position 0, removes b, then keeps c. Deeper descendants stay in place.
     */
    fun getNetMeasureChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) {
            for (item in childNetMeasureListData) {
                if ((item.is_measure && item.file_id == fileId) || (!item.is_measure && item.parsent_id == fileId)) {
                    netMeasureListAdapter?.childAreaData = childNetMeasureListData
                    netMeasureListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        } else {
            var index = 0
            while (index < childNetMeasureListData.size) {
                if ((childNetMeasureListData[index].is_measure && childNetMeasureListData[index].file_id == fileId) || (!childNetMeasureListData[index].is_measure && childNetMeasureListData[index].parsent_id == fileId)) {
                    childNetMeasureListData.removeAt(index)
                    index--
                }

                index++
            }
        }

        // Setting netMeasureFileId makes the getMeasureFileResult observer treat the reply as this
        // folder's contents; the loading dialog it opens is closed there.
        netMeasureFileId = fileId

        showLoadingExt("请求数据中")

        requestMeasureViewModel.getMeasureFileResult(CacheUtil.getToken(), fileId)
    }

    /**
     * The local counterpart of getNetMeasureChildAreaData. It reads the folder's contents from the
     * controller at once, so no loading dialog or observer is involved.
     */
    fun getChildAreaData(fileId: Int, isRefresh: Boolean = false) {
        if (!isRefresh) {
            for (item in childListData) {
                if ((item.is_measure && item.file_id == fileId) || (!item.is_measure && item.parsent_id == fileId)) {
                    mapDataListAdapter?.childAreaData = childListData
                    mapDataListAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        } else {
            var index = 0
            while (index < childListData.size) {
                if ((childListData[index].is_measure && childListData[index].file_id == fileId) || (!childListData[index].is_measure && childListData[index].parsent_id == fileId)) {
                    childListData.removeAt(index)
                    index--
                }

                index++
            }
        }

        updateData(MapLocateMeasureDataController.getLocalChildMeasureAndFile(fileId))
    }

    /**
     * Forwards the caller's token, the measure id and the new is_show value to the request view
     * model.
     */
    fun setMeasureVisible(token: String, measureId: Int, is_show: Int) {
        requestMeasureViewModel.setMeasureVisbile(token, measureId, is_show)
    }

    /**
     * Forwards the caller's token, the folder id and the new is_show value to the request view
     * model.
     */
    fun setMeasureFileVisible(token: String, measureFileId: Int, is_show: Int) {
        requestMeasureViewModel.setMeasureFileVisbile(token, measureFileId, is_show)
    }

    /**
     * Bound to the layout's click variable in initView. It has no members, so the clicks are
     * handled by the listeners set in addEventListener.
     */
    inner class ProxyClick {

    }
}
