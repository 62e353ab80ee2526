/*
 * Shows a bottom sheet that lists the cached historical imagery maps and lets the user view, edit,
 * delete, share or set as default each one. It also imports new maps through a form, a scanned QR
 * code or an ID lookup. The list is read from CacheUtil.getMapData()?.history when the view is
 * created and read again each time eventViewModel.getMapEvent fires. Server work goes through
 * RequestUserMapViewModel, whose LiveData results are observed here to show toasts and, on
 * success, to post true to eventViewModel.updateMapEvent. Each item action reads currentData,
 * which is set by the row tap before the popup menu opens. Sharing encrypts the item's JSON into a
 * QR image, and scanning decrypts the same kind of payload back into a HistoryMapBean.
 */
package com.welrivia.app.ui.popup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.joinQQGroup
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.QrCodeUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.HistoryMapBean
import com.welrivia.app.databinding.AlertImportHistoryMapFromidBinding
import com.welrivia.app.databinding.PopHistorymapManageBinding
import com.welrivia.app.ui.activity.QrCodeScanActivity
import com.welrivia.app.ui.adapter.HistoryMapListAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.toJson
import unnamed.decrypt
import unnamed.encrypt

/**
 * The sheet is forced fully open in onStart. All view access goes through binding, which is valid
 * only from onCreateView until onDestroyView clears it.
 */
class HistoryMapManage : BottomSheetDialogFragment() {

    private var _binding: PopHistorymapManageBinding? = null
    /**
     * Throws a NullPointerException if read after onDestroyView has set _binding to null, so
     * anything that touches binding must run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Starts empty but is replaced in onViewCreated with the cached list, which may be null. The
     * click listener looks up the tapped item in this list by position.
     */
    private var historyMapData: CopyOnWriteArrayList<HistoryMapBean>? = CopyOnWriteArrayList()
    private var currentData: HistoryMapBean? = null
    /**
     * Copy of currentData taken only when a delete is confirmed, so the delete result removes that
     * item and not a row tapped later.
     */
    private var pendingDeleteData: HistoryMapBean? = null
    /**
     * Result of the latest ID lookup. It is null after a failed lookup, and then the import button
     * shows an error instead of sending a request.
     */
    private var currentSearchMapData: HistoryMapBean? = null
    private var adapter: HistoryMapListAdapter? = null

    /**
     * Null until the import-by-ID dialog is first opened, which is why the lookup observer uses
     * safe calls on it.
     */
    private var importMapLayer: AlertImportHistoryMapFromidBinding? = null
    private var importMapDialog: AlertDialog? = null

    /**
     * viewModels scopes this ViewModel to the fragment, so its LiveData results belong to this
     * sheet only.
     */
    private val requestUserMapViewModel by viewModels<RequestUserMapViewModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the bottom sheet dialog attaches the returned root itself.
        _binding = PopHistorymapManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismisses the import dialog together with the view so it does not outlive the fragment,
        // then drops both references.
        importMapDialog?.dismiss()
        importMapDialog = null
        importMapLayer = null
    }

    override fun onStart() {
        super.onStart()
        // The content view's parent is the bottom sheet container that carries the behavior.
        // STATE_EXPANDED opens it at full height instead of at peek height.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    //绑定列表数据
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null list and an empty list both show the placeholder and leave adapter null. The
        // getMapEvent observer builds the adapter later, once the list has items.
        historyMapData = CacheUtil.getMapData()?.history

        if (historyMapData != null) {
            if (historyMapData!!.size > 0) {
                adapter = HistoryMapListAdapter(historyMapData!!)
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = RecyclerView.VERTICAL
                binding.historyMapList.layoutManager = layoutManager
                val dividerItemDecoration = DividerItemDecoration(binding.historyMapList.context, layoutManager.orientation)
                binding.historyMapList.addItemDecoration(dividerItemDecoration)
                binding.historyMapList.adapter = adapter

                // The item listener is attached once for each adapter that is created.
                setAdapterListener()
            } else {
                binding.noHistoryMapData.root.visibility = View.VISIBLE
            }
        } else {
            binding.noHistoryMapData.root.visibility = View.VISIBLE
        }

        // Observers are registered after the first list setup, because the getMapEvent handler
        // expects adapter to be either null or already bound.
        addObserver()
        addEventListeners()
    }

    private fun addObserver() {
        // Writes only into the import dialog's views. If that dialog was never opened, the safe
        // calls skip the UI and only currentSearchMapData changes.
        requestUserMapViewModel.singleHistoryMapData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                importMapLayer?.resultStr?.visibility = View.VISIBLE
                importMapLayer?.resultStr?.text = "搜索到结果"
                importMapLayer?.lvResult?.visibility = View.VISIBLE
                importMapLayer?.mapName?.text = it.data?.name
                // When data is null, id.toString() shows the text "null".
                importMapLayer?.mapId?.text = it.data?.id.toString()

                currentSearchMapData = it.data
            } else {
                importMapLayer?.resultStr?.visibility = View.VISIBLE
                importMapLayer?.resultStr?.text = "没有搜索到结果"
                importMapLayer?.lvResult?.visibility = View.GONE

                currentSearchMapData = null
            }
        }

        requestUserMapViewModel.deleteHistoryMapResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // Removes the item whose deletion was confirmed, matched by equality, even if
                // another item was tapped before the response arrived.
                historyMapData!!.remove(pendingDeleteData)
                // The whole list is redrawn because the removed position is not tracked.
                adapter?.notifyDataSetChanged()

                ToastUtils.showShort("删除历史影像地图成功！")

                eventViewModel.updateMapEvent.value = true
            } else {
                ToastUtils.showShort("删除历史影像地图失败！")
            }
        }

        requestUserMapViewModel.addHistoryMapResult.observe(viewLifecycleOwner) {
            // Hides the loading shown by the import button or by the scan callback, whatever the
            // outcome.
            dismissLoadingExt()

            if (it.isSuccess) {
                ToastUtils.showShort("导入历史影像地图成功！")
                // The dialog is closed only on success, so a failed import can be retried. Imports
                // started from a scan have no dialog, and the safe call then does nothing.
                importMapDialog?.dismiss()

                eventViewModel.updateMapEvent.value = true
            } else {
                ToastUtils.showShort("导入历史影像地图失败！")
            }
        }

        requestUserMapViewModel.setDefaultHistoryMapResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort("设置默认历史影像地图成功！")
                eventViewModel.updateMapEvent.value = true
            } else {
                ToastUtils.showShort("设置默认历史影像地图失败！")
            }
        }

        // Reloads the list from the cache on every event and switches between list and
        // placeholder. It either puts the new list into the existing adapter or builds the adapter
        // the first time. Example: the sheet opened with 0 items, so there is no adapter; an event
        // then brings 2 items, and a new adapter and listener are created.
        eventViewModel.getMapEvent.observeInFragment(this, {
            historyMapData = CacheUtil.getMapData()?.history
            if (historyMapData != null) {
                if (historyMapData!!.size == 0) {
                    binding.noHistoryMapData.root.visibility = View.VISIBLE
                    binding.historyMapList.visibility = View.GONE
                } else {
                    binding.noHistoryMapData.root.visibility = View.GONE
                    binding.historyMapList.visibility = View.VISIBLE

                    if (adapter != null) {
                        // After this, the adapter and historyMapData refer to the same reloaded
                        // list used for position lookups in the click listener.
                        adapter!!.data = historyMapData!!
                        adapter!!.notifyDataSetChanged()
                    } else {
                        adapter = HistoryMapListAdapter(historyMapData!!)
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation = RecyclerView.VERTICAL
                        binding.historyMapList.layoutManager = layoutManager
                        val dividerItemDecoration = DividerItemDecoration(binding.historyMapList.context, layoutManager.orientation)
                        binding.historyMapList.addItemDecoration(dividerItemDecoration)
                        binding.historyMapList.adapter = adapter

                        setAdapterListener()
                    }
                }
            } else {
                binding.noHistoryMapData.root.visibility = View.VISIBLE
                binding.historyMapList.visibility = View.GONE
            }
        })
    }

    private fun setAdapterListener() {
        adapter?.setOnItemClickListener { _, view, i ->
            currentData = historyMapData?.get(i)
            // Anchors the popup to the row's more button rather than to the whole row.
            val popMenu = PopupMenu(requireContext(), view.findViewById(R.id.iv_more_btn))
            popMenu.menuInflater.inflate(R.menu.menu_historymap_operate, popMenu.menu)

            // For a map whose is_default is 1, the second entry of the inflated menu is hidden.
            // The btn_setDefault branch still checks the flag on its own.
            if (currentData?.is_default == 1) popMenu.menu.getItem(1).isVisible = false

            popMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.btn_delete -> {

                        // The ID is sent as a string. If currentData were null it would be sent as
                        // "null".
                        showMessage("确定删除该地图吗？", positiveButtonText = "确认", positiveAction = {
                            pendingDeleteData = currentData
                            requestUserMapViewModel.deleteHistoryMap(currentData?.id.toString())
                        }, negativeButtonText = "取消")
                    }
                    R.id.btn_setDefault -> {
                        if (currentData!!.is_default == 1) {
                            ToastUtils.showShort("当前地图已经是默认历史影像地图！")
                        } else {
                            showMessage(
                                "确定设置该历史影像地图为默认历史地图吗？设置后可以在首页右侧直接浏览。",
                                positiveButtonText = "确认",
                                positiveAction = {
                                    requestUserMapViewModel.setDefaultHistoryMap(currentData?.id.toString())
                                },
                                negativeButtonText = "取消"
                            )
                        }
                    }
                    R.id.btn_share -> {
                        // 获取相机和文件读取权限
                        if (!XXPermissions.isGranted(
                                requireContext(),
                                Permission.CAMERA,
                                Permission.READ_MEDIA_IMAGES
                            )
                        ) {
                            // When either permission is missing, only CAMERA is requested, and the
                            // QR is shared only if the callback reports it granted. A denial does
                            // nothing.
                            val permissionFragment = PermissionFragment()
                            permissionFragment.setNeedPermission(Permission.CAMERA) {
                                if (it) {
                                    shareQrCode()
                                }
                            }
                            if (!permissionFragment.isAdded)
                                permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                        } else {
                            shareQrCode()
                        }
                    }
                    R.id.btn_edit -> {
                        // Editing is blocked only when is_editor is 0 and from_id differs from the
                        // cached user's id. The owner can always edit.
                        if (currentData?.is_editor == 0 && currentData?.from_id != CacheUtil.getUser()?.id) {
                            ToastUtils.showShort("该地图无法编辑")
                        } else {
                            if (currentData != null) {
                                val editUserMap = AddHistoryMap()
                                editUserMap.setData(currentData!!)
                                editUserMap.show(childFragmentManager, "EDIT_USER_MAP")
                            }
                        }
                    }
                    R.id.btn_view -> {
                        // Only when checkVip passes does it open the history page, log an
                        // analytics event, close this sheet and post closeMapSelectEvent.
                        if (checkVip("历史影像地图为会员专享功能，请升级会员后使用！")) {
                            if (currentData != null) {
                                MapController.toHistoryPage(currentData!!)
                            }
                            val map = HashMap<String, Any>()
                            map["from"] = "historyManage"
                            MobclickAgent.onEventObject(context, "history", map)
                            dismiss()
                            eventViewModel.closeMapSelectEvent.value = true
                        }
                    }
                }
                // Returning true marks every menu click as handled.
                true
            }
            popMenu.show()
        }
    }

    private fun shareQrCode() {

        // The launcher icon is passed to the QR generator as a logo.
        val bitmap = BitmapFactory.decodeResource(
            appContext.resources,
            R.mipmap.ic_launcher
        )//加载图片

        // The whole bean is serialised to JSON and then encrypted. The scan callback reverses this
        // with decrypt and Gson.
        val encyptStr = currentData.toJson().encrypt()

        //生成二维码
        val qrCodeBitmap =
            QrCodeUtil.generateQRCode(
                encyptStr,
                BGAQRCodeUtil.dp2px(context, 150f),
                Color.BLACK,
                Color.WHITE,
                bitmap,
                currentData!!.name,
                "用法：打开《及思地图》左侧图源历史影像地图管理扫码导入")

        // The album save can return null, and then nothing is shared.
        val file = ImageUtils.save2Album(qrCodeBitmap, Bitmap.CompressFormat.PNG)
        // Nothing is shared if the album save fails.
        if (file == null) {
            ToastUtils.showShort("保存二维码图片失败！")
            return
        }

        // Opens the saved PNG in an external viewer through ACTION_VIEW with a content URI.
        // NEW_TASK lets the viewer run in its own task.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = Intent.ACTION_VIEW
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), "com.welrivia.app" + ".fileprovider", file!!) //通过FileProvider创建一个content类型的Uri
        intent.setDataAndType(uri, "image/*")

        startActivity(intent)
    }


    private fun addEventListeners() {
        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }

        binding.addHistoryMapBtn.setOnClickListener {
            // Ignores repeated taps that Utils.isFastClick reports as too quick.
            if (Utils.isFastClick()) return@setOnClickListener

            showMessage("请添加使用有审图号的地图，使用非法地图造成后果一切自负！", "温馨提示", "确定", {
                // The add form opens only after the user confirms the warning.
                if (!AddHistoryMap().isAdded) {
                    AddHistoryMap().show(childFragmentManager, "ADD_HISTORY_MAP")
                }
            }, "关闭")
        }


        binding.scanQrcodeBtn.setOnClickListener {
            if (Utils.isFastClick()) return@setOnClickListener

            showMessage("请添加使用有审图号的地图，使用非法地图造成后果一切自负！", "温馨提示", "确定", {
                // The scanner's result is handled in startForResult.
                startForResult.launch(Intent(activity, QrCodeScanActivity::class.java))
            }, "关闭")
        }

        binding.importMapFromIdBtn.setOnClickListener {
            if (Utils.isFastClick()) return@setOnClickListener

            showMessage("请添加使用有审图号的地图，使用非法地图造成后果一切自负！", "温馨提示", "确定", {
                // Each opening inflates a fresh layout and dialog and replaces the earlier
                // references, which the lookup observer then writes into.
                importMapLayer = AlertImportHistoryMapFromidBinding.inflate(layoutInflater)
                importMapDialog = AlertDialog.Builder(requireContext()).setView(importMapLayer!!.root).create()
                // A tap outside the dialog does not close it.
                importMapDialog!!.setCanceledOnTouchOutside(false)
                importMapDialog!!.show()

                //关闭对话框
                importMapLayer!!.closeBtn.setOnClickListener {
                    importMapDialog!!.dismiss()
                }

                //搜索地图
                importMapLayer!!.searchBtn.setOnClickListener {
                    val mapId = importMapLayer!!.tvMapId.text.toString()
                    // Only an empty ID is rejected, so whitespace passes. The answer comes back
                    // through the singleHistoryMapData observer.
                    if (mapId == "") {
                        importMapLayer!!.resultStr.visibility = View.VISIBLE
                        importMapLayer!!.resultStr.text = "地图ID不能为空"
                    } else {
                        requestUserMapViewModel.getHistoryMapById(mapId)
                    }
                }

                //导入搜索到的地图
                importMapLayer!!.exportMapBtn.setOnClickListener {
                    // Loading is shown before the null check, so the error branch has to dismiss
                    // it.
                    showLoadingExt("正在导入中...")

                    if (currentSearchMapData != null) {
                        // Re-adds the found map from its own fields, and the numeric flags are
                        // turned into strings with toString.
                        requestUserMapViewModel.addHistoryMap(
                            currentSearchMapData!!.name,
                            currentSearchMapData!!.servers,
                            currentSearchMapData!!.urlTemplate_road,
                            currentSearchMapData!!.subdomains_road,
                            currentSearchMapData!!.projection,
                            currentSearchMapData!!.crs,
                            currentSearchMapData!!.is_editor.toString(),
                            currentSearchMapData!!.from_id.toString(),
                            currentSearchMapData!!.is_search.toString()
                        )
                    } else {
                        dismissLoadingExt()
                        ToastUtils.showShort("数据错误!")
                    }
                }
            }, "关闭")
        }

        // After confirmation, joins the group from Global.keFuQQqun and logs an analytics event
        // with its source and group.
        binding.joinQQqun.setOnClickListener {
            showMessage("添加图源过程中遇到问题的话，可以添加QQ群咨询！", "温馨提示", "加官方QQ群", {
                joinQQGroup(Global.keFuQQqun)

                val map = HashMap<String, Any>()
                map["from"] = "userMapManage"
                map["qq"] = Global.keFuQQqun
                MobclickAgent.onEventObject(context, "addqqgroup", map)
            })
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment reaches STARTED.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { //扫码页面返回结果的回调
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it?.data
                val str = data?.getStringExtra("str")
                // An empty result is ignored without a message, while a missing extra or the text
                // "null" shows a toast.
                if (str == "") return@registerForActivityResult
                if (str == "null" || str == null) {
                    ToastUtils.showShort("没有识别到二维码!")
                    return@registerForActivityResult
                }
                // Any exception from decrypt or from parsing ends in the same format toast. For
                // example, if Gson returns null for blank JSON, reading servers throws and lands
                // in the catch block.
                try {
                    val str2 = str.decrypt()
                    val data = Gson().fromJson(str2, HistoryMapBean::class.java)
                    // A payload whose servers is empty is rejected before any request is sent.
                    if (data.servers == "") {
                        ToastUtils.showShort("导入的二维码格式不正确！")
                        return@registerForActivityResult
                    }

                    // Dismissed by the addHistoryMapResult observer when the import answer
                    // arrives.
                    showLoadingExt("正在导入中...")

                    requestUserMapViewModel.addHistoryMap(
                        data.name,
                        data.servers,
                        data.urlTemplate_road,
                        data.subdomains_road,
                        data.projection,
                        data.crs,
                        data.is_editor.toString(),
                        data.from_id.toString(),
                        data.is_search.toString()
                    )

                } catch (e: Exception) {
                    ToastUtils.showShort("导入的二维码格式不正确！")
                }
            }
        }
}
