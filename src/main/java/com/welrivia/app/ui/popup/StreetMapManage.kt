/*
 * Shows a bottom sheet for managing street-view map sources, with two tabs toggled by buttons. One
 * tab is a fixed pair of built-in entries whose default is stored locally through CacheUtil. The
 * other is the user's list, loaded from cached map data. Tapping a row opens a popup menu.
 * Built-in actions change local state directly, while user-list actions call
 * RequestUserMapViewModel; the observers in addObserver turn results into toasts and
 * updateMapEvent posts, and a getMapEvent post reloads the list from cache. Maps are imported by a
 * manual add dialog, by scanning an encrypted QR code, or by looking up an ID and then importing
 * the found entry.
 */
package com.welrivia.app.ui.popup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.joinQQGroup
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.QrCodeUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.StreetMapBean
import com.welrivia.app.databinding.AlertImportStreetMapFromidBinding
import com.welrivia.app.databinding.PopStreetmapManageBinding
import com.welrivia.app.ui.activity.QrCodeScanActivity
import com.welrivia.app.ui.adapter.StreetMapListAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.toJson
import unnamed.decrypt
import unnamed.encrypt

/**
 * Holds the tapped item, the last lookup result and the pending delete as fields, because menu
 * callbacks, dialogs and LiveData observers run later than the click that sets them.
 */
class StreetMapManage : BottomSheetDialogFragment() {

    // 免扫码导入弹窗
    var importMapDialog: AlertDialog? = null
    /**
     * Nullable so onDestroyView can drop the view hierarchy; the binding getter throws if it is
     * used before onCreateView or after onDestroyView.
     */
    private var _binding: PopStreetmapManageBinding? = null
    private val binding get() = _binding!!
    /**
     * Binding of the ID-import dialog; it stays null until that dialog is first opened, so the
     * lookup observer reaches it only through safe calls.
     */
    var importMapLayer: AlertImportStreetMapFromidBinding? = null
    /**
     * Replaced by reference on every reload from cache rather than mutated in place, so the
     * adapter sees deletions only while it holds this same instance.
     */
    private var streetMapData: CopyOnWriteArrayList<StreetMapBean>? = CopyOnWriteArrayList()
    var adapter: StreetMapListAdapter? = null
    var insideadapter: StreetMapListAdapter? = null
    /**
     * The row last tapped in either list; menu actions, confirmation callbacks and shareQrCode all
     * read it, so a later tap changes what a pending action targets.
     */
    var currentData: StreetMapBean? = null
    /**
     * Set by a successful ID lookup and cleared by a failed one; the dialog's import button reads
     * it.
     */
    var currentSearchMapData: StreetMapBean? = null
    /**
     * Captured only when a delete is confirmed, so the delete observer does not depend on
     * currentData at response time.
     */
    private var pendingDeleteData: StreetMapBean? = null

    /**
     * Scoped to this fragment, so its LiveData and pending results do not outlive the sheet.
     */
    private val requestUserMapViewModel: RequestUserMapViewModel by viewModels()

    /**
     * Filled with exactly two entries in onViewCreated: index 0 has id 1 and index 1 has id 2. The
     * built-in set-default action resets both indices and relies on that layout.
     */
    val insideStreetMapData = CopyOnWriteArrayList<StreetMapBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the bottom sheet dialog hosts the returned
        // root.
        _binding = PopStreetmapManageBinding.inflate(layoutInflater)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding and dialog references here means that any later binding access
        // outside the view's lifetime throws instead of touching a destroyed view.
        _binding = null
        // Closes an open ID-import dialog together with the sheet so it does not stay on screen
        // after the view is gone.
        importMapDialog?.dismiss()
        importMapDialog = null
        importMapLayer = null
    }

    override fun onStart() {
        super.onStart()
        // By onStart the content view sits inside the sheet container that carries
        // BottomSheetBehavior. Forcing STATE_EXPANDED opens the sheet at full height instead of
        // the peek height.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 在线街景管理
        streetMapData = CacheUtil.getMapData()?.streetMap
        // Both missing cache data and an empty list show the placeholder and leave adapter null;
        // the getMapEvent observer creates the adapter later once data appears.
        if (streetMapData != null) {
            if (streetMapData!!.size > 0) {
                adapter = StreetMapListAdapter(streetMapData!!)
                // 设置LayoutManager和adapter
                val manager = LinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                binding.streetMapList.layoutManager = manager
                val dividerItemDecoration = DividerItemDecoration(
                    binding.streetMapList.context,
                    manager.orientation
                )
                binding.streetMapList.addItemDecoration(dividerItemDecoration)
                binding.streetMapList.adapter = adapter
            } else {
                binding.nostreetMapData.root.visibility = View.VISIBLE
            }
        } else {
            binding.nostreetMapData.root.visibility = View.VISIBLE
        }

        // 内置街景
        val baiduStreet = StreetMapBean(
            name = "百度街景",
            id = 1
        )
        // Built-in entries are rebuilt on every view creation and never come from the server; only
        // the stored id decides which is marked default.
        val tencentStreet = StreetMapBean(
            name = "腾讯街景",
            id = 2
        )
        // Any stored value other than 1 marks the second entry; for example, a stored 2 or 0 both
        // give tencentStreet is_default = 1.
        if (CacheUtil.getCurrentInsideStreet() == 1) {
            baiduStreet.is_default = 1
        } else {
            tencentStreet.is_default = 1
        }
        insideStreetMapData.add(baiduStreet)
        insideStreetMapData.add(tencentStreet)

        insideadapter = StreetMapListAdapter(insideStreetMapData)
        // 设置LayoutManager和adapter
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.insideStreetMapList.layoutManager = manager
        val dividerItemDecoration = DividerItemDecoration(
            binding.insideStreetMapList.context,
            manager.orientation
        )
        binding.insideStreetMapList.addItemDecoration(dividerItemDecoration)
        binding.insideStreetMapList.adapter = insideadapter
        // Must run after both adapters are assigned: it attaches listeners through safe calls, so
        // an adapter that is still null silently gets none.
        setAdapterListener()
        addObserver()

        addEventListeners()
    }

    @Suppress("INVISIBLE_SETTER")
    private fun addObserver() {
        // Writes into the ID-import dialog; a result that arrives while the dialog was never
        // opened only updates currentSearchMapData.
        requestUserMapViewModel.singleStreetMapData.observe(this.viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess) {
                importMapLayer?.resultStr?.visibility = View.VISIBLE
                importMapLayer?.resultStr?.text = ("搜索到结果")
                importMapLayer?.lvResult?.visibility = View.VISIBLE
                importMapLayer?.mapName?.text = resultState.data?.name
                // Converts id with toString on a nullable chain, so a success with null data shows
                // the text "null".
                importMapLayer?.mapId?.text = resultState.data?.id.toString()
                currentSearchMapData = resultState.data
            } else {
                importMapLayer?.resultStr?.visibility = View.VISIBLE
                importMapLayer?.resultStr?.text = ("没有搜索到结果")
                importMapLayer?.lvResult?.visibility = View.GONE
                currentSearchMapData = null
            }
        }

        requestUserMapViewModel.deleteStreetMapResult.observe(this.viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess) {
                // Removes the item whose deletion was confirmed, even if another item was tapped
                // before the response arrived.
                streetMapData!!.remove(pendingDeleteData)
                // The refresh reflects the removal only when the adapter holds streetMapData's
                // instance, which the constructor call and the reassignment in the getMapEvent
                // observer both ensure.
                adapter?.notifyDataSetChanged()
                ToastUtils.showShort("删除全球街景成功！")
                // Posting true on updateMapEvent lets other observers of eventViewModel know that
                // the stored street maps changed.
                eventViewModel.updateMapEvent.value = true
            } else {
                ToastUtils.showShort("删除全球街景失败！")
            }
        }

        // The local is_default flags are not changed here; the list changes only when new data
        // arrives through a getMapEvent reload.
        requestUserMapViewModel.setDefaultStreetMapResult.observe(this.viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess) {
                ToastUtils.showShort("设置默认全球街景地图成功！")
                eventViewModel.updateMapEvent.value = true
            } else {
                ToastUtils.showShort("设置默认全球街景地图失败！")
            }
        }

        // Both import paths call showLoadingExt before addStreetMap, so loading is dismissed
        // first, whatever the outcome.
        requestUserMapViewModel.addStreetMapResult.observe(this.viewLifecycleOwner) { resultState ->
            dismissLoadingExt()
            if (resultState.isSuccess) {
                ToastUtils.showShort("导入全球街景成功！")
                // Closes the ID-import dialog on success; after a QR import the dialog may be
                // null, and the safe call does nothing.
                importMapDialog?.dismiss()
                eventViewModel.updateMapEvent.value = true
            } else {
                ToastUtils.showShort("导入全球街景失败！")
            }
        }

        // Reloads the user list from cache. This observer also fires when the built-in set-default
        // action posts getMapEvent, which re-reads the user list without changing it.
        eventViewModel.getMapEvent.observeInFragment(this) {
            streetMapData = CacheUtil.getMapData()?.streetMap
            if (streetMapData != null) {
                // Three cases: missing data and an empty list show the placeholder and hide the
                // list, while any entries show the list.
                if (streetMapData!!.size == 0) {
                    binding.nostreetMapData.root.visibility = View.VISIBLE
                    binding.streetMapList.visibility = View.GONE
                } else {
                    binding.nostreetMapData.root.visibility = View.GONE
                    binding.streetMapList.visibility = View.VISIBLE
                    // The adapter is created here only when the first load had no data;
                    // setAdapterListener runs again so the new adapter gets its click handler, and
                    // this also resets the built-in listener.
                    if (adapter == null) {
                        adapter = StreetMapListAdapter(streetMapData!!)
                        // 设置LayoutManager和adapter
                        val manager = LinearLayoutManager(context)
                        manager.orientation = RecyclerView.VERTICAL
                        binding.streetMapList.layoutManager = manager
                        val dividerItemDecoration = DividerItemDecoration(
                            binding.streetMapList.context,
                            manager.orientation
                        )
                        binding.streetMapList.addItemDecoration(dividerItemDecoration)
                        binding.streetMapList.adapter = adapter
                        setAdapterListener()
                    } else {
                        // Points the adapter at the newly loaded list so later removals from
                        // streetMapData affect the rows shown.
                        adapter?.data = streetMapData!!
                        adapter?.notifyDataSetChanged()
                    }
                }
            } else {
                binding.nostreetMapData.root.visibility = View.VISIBLE
                binding.streetMapList.visibility = View.GONE
            }
        }
    }

    private fun setAdapterListener() {

        //内置街景
        insideadapter?.setOnItemClickListener { _, itemView, position ->
            currentData = insideStreetMapData[position]
            // Anchors the menu to the row's more button rather than the whole row.
            val popupMenu = PopupMenu(
                requireContext(),
                itemView.findViewById(R.id.iv_more_btn)
            )
            // The same menu resource serves both lists, and items are hidden by position, so
            // reordering the resource changes which actions each list shows.
            popupMenu.menuInflater.inflate(R.menu.menu_historymap_operate, popupMenu.menu)
            // 隐藏不适用于内置街景的菜单项
            if (currentData?.id == CacheUtil.getCurrentInsideStreet()) {
                // Index 1 is hidden only for the entry that matches the stored current id; indices
                // 2 to 4 are always hidden for built-ins.
                popupMenu.menu.getItem(1).isVisible = false
            }
            popupMenu.menu.getItem(2).isVisible = false
            popupMenu.menu.getItem(3).isVisible = false
            popupMenu.menu.getItem(4).isVisible = false
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.btn_setDefault -> {
                        // 设置默认
                        if (currentData!!.is_default == 1) {
                            ToastUtils.showShort("当前地图已经是默认国内街景！")
                        } else {
                            // The confirmed action clears is_default on both entries, sets it on
                            // the tapped position, and stores the chosen id. For example, tapping
                            // position 1 stores id 2, then posts getMapEvent to refresh the sheet.
                            showMessage(
                                "确定设置该街景为默认国内街景吗？设置后可以在首页右侧直接浏览。",
                                positiveButtonText = "确认",
                                positiveAction = {
                                    insideStreetMapData[0].is_default = 0
                                    insideStreetMapData[1].is_default = 0
                                    insideStreetMapData[position].is_default = 1
                                    CacheUtil.setCurrentInsideStreet(currentData!!.id)
                                    insideadapter?.notifyDataSetChanged()
                                    eventViewModel.getMapEvent.value = true
                                },
                                negativeButtonText = "取消"
                            )
                        }
                    }
                    R.id.btn_view -> {
                        // 查看街景
                        dismiss()
                        // Dismisses the sheet before opening the street page and then posts
                        // closeMapSelectEvent so other observers close their map selection.
                        MapController.toStreetPage()
                        eventViewModel.closeMapSelectEvent.value = true
                    }
                }
                true
            }
            popupMenu.show()
        }

        adapter?.setOnItemClickListener { _, itemView, position ->

            //列表点击事件
            currentData = streetMapData?.get(position)
            //在每个item的位置上，创建PopupMenu
            val popupMenu = PopupMenu(
                requireContext(),
                itemView.findViewById(R.id.iv_more_btn)
            )
            popupMenu.menuInflater.inflate(R.menu.menu_historymap_operate, popupMenu.menu)
            // Hides index 1 for the default entry; the delete branch also checks is_default, so it
            // refuses the default entry even when that item is shown.
            if (currentData != null && currentData!!.is_default == 1) {
                popupMenu.menu.getItem(1).isVisible = false
            }
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.btn_setDefault -> {
                        //设置默认
                        if (currentData!!.is_default == 1) {
                            ToastUtils.showShort("当前地图已经是默认全球街景！")
                        } else {
                            // Confirming only redraws and sends the request; local is_default
                            // flags stay as they are, and the success observer only shows a toast
                            // and posts updateMapEvent.
                            showMessage(
                                "确定设置该街景为默认全球街景吗？设置后可以在首页右侧直接浏览。",
                                positiveButtonText = "确认",
                                positiveAction = {
                                    adapter?.notifyDataSetChanged()
                                    requestUserMapViewModel.setDefaultStreetMap(currentData!!.id.toString())
                                },
                                negativeButtonText = "取消"
                            )
                        }
                    }
                    R.id.btn_view -> {
                        dismiss()
                        MapController.toStreetPage()

                        val map = HashMap<String, Any>()
                        map["from"] = "streetManage"
                        // Logs an analytics event tagged with this sheet as the source before the
                        // view opens.
                        MobclickAgent.onEventObject(context, "jiejing", map)

                        eventViewModel.closeMapSelectEvent.value = true
                    }
                    R.id.btn_share -> {
                        // 分享街景
                        if (XXPermissions.isGranted(
                                requireContext(),
                                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
                            )
                        ) {
                            shareQrCode()
                        } else {
                            val permissionFragment: PermissionFragment = PermissionFragment()
                            permissionFragment.setNeedPermission(Manifest.permission.CAMERA) {
                                if (it) {
                                    shareQrCode()
                                }
                            }
                            permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                        }
                    }
                    R.id.btn_edit -> {
                        // Editing is refused only when the entry is not editable and its from_id
                        // also differs from the cached user's id; meeting either condition lets
                        // the edit dialog open.
                        if ((currentData?.is_editor == 0) && (currentData?.from_id != CacheUtil.getUser()?.id)){
                            ToastUtils.showShort("该地图无法编辑")
                        }else{
                            if (currentData != null) {
                                // Reuses the add dialog, prefilled through setData, and shows it
                                // under childFragmentManager so it is tied to this sheet.
                                val dialog = AddStreetMap()
                                dialog.setData(currentData!!)
                                dialog.show(childFragmentManager, "EDIT_USER_MAP")
                            }
                        }
                                   }
                    R.id.btn_delete -> {
                        // 删除街景
                        if (currentData != null && currentData!!.is_default == 1) {
                            ToastUtils.showShort("默认街景无法删除")
                        } else {
                            showMessage(
                                "确定删除该地图吗？",
                                positiveButtonText = "确认",
                                positiveAction = {
                                    pendingDeleteData = currentData
                                    requestUserMapViewModel.deleteStreetMap(currentData?.id.toString())
                                },
                                negativeButtonText = "取消"
                            )
                        }
                    }
                }
                true
            }
            popupMenu.show()
        }
    }

    /**
     * Serializes currentData to JSON, encrypts it, and renders it as a 150 dp QR code with the
     * launcher icon, the map name and a usage caption. The image is saved as a PNG to the album
     * and opened in an image viewer. The scan callback reverses this by decrypting and parsing
     * with Gson.
     */
    private fun shareQrCode() {
        val bitmap = BitmapFactory.decodeResource(appContext.resources, R.mipmap.ic_launcher)
        val file = ImageUtils.save2Album(
            QrCodeUtil.generateQRCode(
                currentData.toJson().encrypt(),
                BGAQRCodeUtil.dp2px(context, 150.toFloat()),
                Color.BLACK, Color.WHITE, bitmap,
                currentData!!.name,
                "用法：打开《及思地图》左侧图源街景管理全球街景扫码导入"
            ), Bitmap.CompressFormat.PNG
        )
        // save2Album returns null when the image cannot be written; nothing is shared then.
        if (file == null) {
            ToastUtils.showShort("保存二维码图片失败！")
            return
        }

        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Grants the receiving viewer access to the content URI created below, since the saved
        // file's path is not passed directly.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = Intent.ACTION_VIEW
        val type = "image/*"
        val uri =
            FileProvider.getUriForFile(requireContext(), "com.welrivia.app.fileprovider", file!!)
        intent.setDataAndType(uri, type)
        startActivity(intent)
    }

    /**
     * 扫码页面返回结果的回调
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // 使用Activity返回的数据。
                val returnStr = data?.getStringExtra("str")
                // An empty result returns without any message. A null result or the literal text
                // "null" shows the no-code toast, and any other text is decoded.
                if (returnStr == "") {
                    return@registerForActivityResult
                }
                //以下是解析二维码返回Activity时传递的数据
                if (returnStr != "null" && returnStr != null) {
                    try {
                        // A failed decrypt or JSON that does not parse throws, and the catch below
                        // shows the wrong-format toast.
                        val streetStr = returnStr.decrypt()
                        val gson = Gson()
                        val streetInfo: StreetMapBean =
                            gson.fromJson(streetStr, StreetMapBean::class.java)
                        // An entry whose server is an empty string is rejected before any request
                        // is sent.
                        if (streetInfo.server == "") {
                            ToastUtils.showShort("导入的二维码格式不正确！")
                            return@registerForActivityResult
                        }
                        //正式添加地图
                        showLoadingExt("正在导入中...")
                        // Uses the same argument order as the ID-import path; the result reaches
                        // the addStreetMapResult observer, which clears the loading indicator.
                        requestUserMapViewModel.addStreetMap(
                            streetInfo.name,
                            streetInfo.server,
                            streetInfo.street,
                            streetInfo.pic_subdomains,
                            streetInfo.projection,
                            streetInfo.is_editor,
                            streetInfo.user_id,
                            streetInfo.is_search
                        )
                    } catch (e: Exception) {
                        ToastUtils.showShort("导入的二维码格式不正确！")
                    }
                } else {
                    ToastUtils.showShort("没有识别到二维码!")
                }
            }
        }

    private fun addEventListeners() {
        binding.insideStreetBtn.setOnClickListener {
            // Each tab button highlights itself, greys the other and swaps which container is
            // visible; no data is reloaded.
            binding.insideStreetBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.outsideStreetBtn.setTextColor(Color.parseColor("#666666"))
            binding.insideStreetMapList.visibility = View.VISIBLE
            binding.outSideBox.visibility = View.GONE
        }

        binding.outsideStreetBtn.setOnClickListener {
            binding.outsideStreetBtn.setTextColor(Color.parseColor("#2196F3"))
            binding.insideStreetBtn.setTextColor(Color.parseColor("#666666"))
            binding.outSideBox.visibility = View.VISIBLE
            binding.insideStreetMapList.visibility = View.GONE
        }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        //添加自定义图源
        binding.addStreetMapBtn.setOnClickListener {
            // Ignores rapid repeat taps so one burst of clicks does not stack several notice
            // dialogs.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            // The add dialog opens only after the user confirms the notice.
            showMessage("请添加使用有审图号的地图，使用非法地图造成后果一切自负！", "温馨提示",
                positiveButtonText = "确定", {
                    val dialog = AddStreetMap()
                    dialog.show(childFragmentManager, "ADD_STREET_MAP")
                }, negativeButtonText = "关闭"
            )
        }

        //扫码导入地图
        binding.scanQrcodeBtn.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            showMessage("请添加使用有审图号的地图，使用非法地图造成后果一切自负！", "温馨提示",
                positiveButtonText = "确定", {
                    // 跳转到扫码页面
                    startForResult.launch(Intent(activity, QrCodeScanActivity::class.java))
                }, negativeButtonText = "关闭"
            )
        }

        //通过地图ID导入
        binding.importMapFromIdBtn.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            // Each confirmation builds a new dialog and binding, replacing the references held in
            // importMapDialog and importMapLayer.
            showMessage("请添加使用有审图号的地图，使用非法地图造成后果一切自负！", "温馨提示",
                positiveButtonText = "确定", {
                    // 弹出按ID导入的对话框
                    importMapLayer = AlertImportStreetMapFromidBinding.inflate(layoutInflater)
                    importMapDialog =
                        AlertDialog.Builder(requireContext()).setView(importMapLayer!!.root)
                            .create()
                    // Tapping outside cannot close the dialog; it closes through its close button
                    // or after a successful import.
                    importMapDialog!!.setCanceledOnTouchOutside(false)
                    importMapDialog!!.show()
                    importMapLayer!!.closeBtn.setOnClickListener {
                        importMapDialog!!.dismiss()
                    }
                    //查询按钮
                    importMapLayer!!.searchBtn.setOnClickListener {
                        // 获取id
                        val id = importMapLayer!!.tvMapId.text.toString()
                        // Only an exactly empty field is rejected inline; the text is not trimmed,
                        // so spaces are sent to the lookup.
                        if (id == "") {
                            importMapLayer?.resultStr?.visibility = View.VISIBLE
                            importMapLayer?.resultStr?.text = "地图ID不能为空"
                            return@setOnClickListener
                        } else {
                            // The answer arrives asynchronously in the singleStreetMapData
                            // observer, which fills the result row and currentSearchMapData.
                            requestUserMapViewModel.getStreetMapById(id)
                        }
                    }
                    //导入该图源
                    importMapLayer!!.exportMapBtn.setOnClickListener {
                        // Loading is shown before the null check, so the else branch must dismiss
                        // it; on the request path the add observer does so.
                        showLoadingExt("正在导入中...")
                        if (currentSearchMapData != null) {
                            requestUserMapViewModel.addStreetMap(
                                currentSearchMapData!!.name,
                                currentSearchMapData!!.server,
                                currentSearchMapData!!.street,
                                currentSearchMapData!!.pic_subdomains,
                                currentSearchMapData!!.projection,
                                currentSearchMapData!!.is_editor,
                                currentSearchMapData!!.user_id,
                                currentSearchMapData!!.is_search
                            )
                        } else {
                            dismissLoadingExt()
                            ToastUtils.showShort("数据错误!")
                        }
                    }
                }, negativeButtonText = "关闭"
            )
        }

        //加入官方QQ群
        binding.joinQQqun.setOnClickListener {
            // Confirming opens the group with Global.keFuQQqun through joinQQGroup and logs an
            // analytics event with this sheet's tag and the group number.
            showMessage(
                "添加图源过程中遇到问题的话，可以添加QQ群咨询！", "温馨提示", "加官方QQ群", {
                    joinQQGroup(Global.keFuQQqun)
                    val map = HashMap<String, Any>()
                    map["from"] = "userMapManage"
                    map["qq"] = Global.keFuQQqun
                    MobclickAgent.onEventObject(context, "addqqgroup", map)
                }
            )
        }
    }
}
