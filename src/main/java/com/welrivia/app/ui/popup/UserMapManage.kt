/*
 * Shows a bottom sheet that lists the user's custom maps and lets them edit, view, share, delete
 * or import one. The list is read from CacheUtil.getMapData()?.zdy when the view is created and
 * read again each time eventViewModel.getMapEvent fires. Network work goes through
 * RequestUserMapViewModel, whose LiveData results are handled in addObserver, and a successful
 * delete or import sets eventViewModel.updateMapEvent. Maps are imported three ways: the
 * AddUserMap form, a scanned QR code that is decrypted into a UserMapBean, or a search by map ID
 * in a separate AlertDialog held in importMapLay and importMapDialog. currentData holds the item
 * whose menu was opened last, and the menu actions and shareQrCode all read it.
 */
package com.welrivia.app.ui.popup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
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
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.ext.joinQQGroup
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.QrCodeUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.UserMapBean
import com.welrivia.app.databinding.AlertImportMapFromidBinding
import com.welrivia.app.databinding.PopUsermapManageBinding
import com.welrivia.app.ui.activity.QrCodeScanActivity
import com.welrivia.app.ui.adapter.UserMapListAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.request.RequestUserMapViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.toJson
import unnamed.decrypt
import unnamed.encrypt
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class UserMapManage : BottomSheetDialogFragment() {

    private var _binding: PopUsermapManageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val requestUserMapViewModel: RequestUserMapViewModel by viewModels()

    /**
     * The initial empty list is replaced in onViewCreated and on each getMapEvent by whatever
     * CacheUtil returns, which may be null.
     */
    private var userMapData: CopyOnWriteArrayList<UserMapBean>? = CopyOnWriteArrayList<UserMapBean>()
    private var adapter: UserMapListAdapter? = null
    /**
     * Set on every item click, so each menu action and shareQrCode act on the item tapped last.
     */
    private var currentData : UserMapBean? = null
    private var pendingDeleteData: UserMapBean? = null
    /**
     * Holds the result of the last ID search; cleared on a failed search so the export button
     * cannot import a stale result.
     */
    private var currentSearchMapData: UserMapBean? = null

    /**
     * Recreated each time the ID import dialog opens; the observers write to it through safe
     * calls, so results that arrive with no dialog open change nothing.
     */
    var importMapLay: AlertImportMapFromidBinding? = null
    var importMapDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and without a parent, so the root is not
        // attached to container here.
        _binding = PopUsermapManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismisses the dialog and drops its binding along with the view.
        importMapDialog?.dismiss()
        importMapDialog = null
        importMapLay = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog places this view inside the sheet container, which is the view
        // BottomSheetBehavior is looked up on; forcing STATE_EXPANDED opens the sheet fully
        // instead of at its peek height.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userMapData = CacheUtil.getMapData()?.zdy
        // A null list and an empty list both show the placeholder; the adapter then stays null,
        // and the getMapEvent observer builds it once maps appear.
        if((userMapData?.size ?: 0) > 0){
            adapter = UserMapListAdapter(userMapData!!)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.userMapList.layoutManager = linearLayoutManager
            binding.userMapList.addItemDecoration(
                DividerItemDecoration(
                    binding.userMapList.context,
                    linearLayoutManager.orientation
                )
            )
            binding.userMapList.adapter = adapter
            setAdapterListener()
        }else{

            binding.noUserMapData.root.visibility = View.VISIBLE
        }
        // Observers and click listeners are registered whether or not the list was empty.
        addObserver()
        addEventListeners()
    }


    private fun addObserver() {
        // Success fills the result row and stores the found bean for export; failure hides the row
        // and clears the stored bean.
        requestUserMapViewModel.singleUserMapData.observe(viewLifecycleOwner) { resultState ->
            val userMapBeanState = resultState
            // A null state would throw here; only isSuccess decides which branch runs.
            when (userMapBeanState!!.isSuccess) {
                true -> {
                    importMapLay?.resultStr?.visibility = View.VISIBLE
                    importMapLay?.resultStr?.text = "搜索到结果"
                    importMapLay?.lvResult?.visibility = View.VISIBLE
                    importMapLay?.mapName?.text = userMapBeanState.data?.name
                    importMapLay?.mapId?.text = userMapBeanState.data?.id.toString()
                    currentSearchMapData = userMapBeanState.data
                }

                else -> {
                    importMapLay?.resultStr?.visibility = View.VISIBLE
                    importMapLay?.resultStr?.text = "没有搜索到结果"
                    importMapLay?.lvResult?.visibility = View.GONE
                    currentSearchMapData = null
                }
            }

        }

        // Handles the reply to the delete request sent from the confirmation dialog in
        // setAdapterListener.
        requestUserMapViewModel.deleteUserMapResult.observe(viewLifecycleOwner) { resultState ->
            when (resultState!!.isSuccess) {
                true -> {
                    // Removes the item whose deletion was confirmed, even if another item was tapped
                    // before the response arrived. updateMapEvent tells other observers the map set
                    // changed.
                    userMapData!!.remove(pendingDeleteData)
                    adapter?.notifyDataSetChanged()

                    ToastUtils.showShort("删除自定义地图成功！")
                    eventViewModel.updateMapEvent.value = true
                }
                else ->
                    ToastUtils.showShort("删除自定义地图失败！")
            }

        }

        requestUserMapViewModel.addUserMapResult.observe(viewLifecycleOwner) { resultState ->
            dismissLoadingExt()
            when (resultState!!.isSuccess) {
                true -> {
                    ToastUtils.showShort("导入自定义地图成功！")
                    // Only the ID import path has this dialog; after a QR import it is null and
                    // the call does nothing.
                    importMapDialog?.dismiss()
                    eventViewModel.updateMapEvent.value = true
                }
                else ->
                    ToastUtils.showShort("导入自定义地图失败！")
            }

        }

        // Reloads from the cache on each event; an empty list hides the list view, while a
        // non-empty one either refreshes the existing adapter or builds it the same way
        // onViewCreated does, so the divider is added only once.
        eventViewModel.getMapEvent.observeInFragment(this) {
            userMapData = CacheUtil.getMapData()?.zdy
            if (userMapData != null) {
                if(userMapData!!.size == 0){
                    binding.noUserMapData.root.visibility = View.VISIBLE
                    binding.userMapList.visibility = View.GONE
                }else{
                    binding.noUserMapData.root.visibility = View.GONE
                    binding.userMapList.visibility = View.VISIBLE

                    if(adapter != null){

                        // Pointing the adapter at the new list keeps its positions aligned with
                        // userMapData, which the click listener indexes.
                        adapter?.data = userMapData!!
                        adapter?.notifyDataSetChanged()
                    }else{
                        adapter = UserMapListAdapter(userMapData!!)
                        val linearLayoutManager = LinearLayoutManager(context)
                        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                        binding.userMapList.layoutManager = linearLayoutManager
                        binding.userMapList.addItemDecoration(
                            DividerItemDecoration(
                                binding.userMapList.context,
                                linearLayoutManager.orientation
                            )
                        )
                        binding.userMapList.adapter = adapter
                        setAdapterListener()
                    }

                }
            }
        }
    }

    private fun setAdapterListener(){
        // position indexes userMapData rather than the adapter's data, so both must hold the same
        // list in the same order.
        adapter?.setOnItemClickListener{_, view, position->
            currentData = userMapData?.get(position)
            // The menu is anchored to the row's more button, so each row layout must contain
            // iv_more_btn.
            val popupMenu =  PopupMenu(requireContext(),view.findViewById(R.id.iv_more_btn))
            popupMenu.menuInflater.inflate(R.menu.menu_usermap_operate, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.btn_edit ->{
                        // Editing is blocked only when is_editor is 0 and the map was not created
                        // by the current user; for example is_editor 0 with from_id 5 is allowed
                        // for user 5 and blocked for user 7, while is_editor 1 is always allowed.
                        if(currentData?.is_editor == 0 && currentData?.from_id != CacheUtil.getUser()?.id){
                            ToastUtils.showShort("该地图无法编辑")
                            return@setOnMenuItemClickListener true
                        }
                        val addusermap = AddUserMap()
                        if(currentData == null){
                            return@setOnMenuItemClickListener true
                        }
                        addusermap.setData(currentData!!)
                        addusermap.show(childFragmentManager,"EDIT_USER_MAP")

                    }
                    R.id.btn_view ->{
                        // Makes this map the active one, closes the sheet and signals
                        // closeMapSelectEvent so the map selector closes too.
                        MapController.changeUserMap(currentData!!)
                        dismiss()
                        eventViewModel.closeMapSelectEvent.value = true
                    }
                    R.id.btn_share ->{
                        // Shares at once when both permissions are held; otherwise
                        // PermissionFragment requests CAMERA and shares only if it reports a
                        // grant.
                        if(XXPermissions.isGranted(requireContext(), Permission.CAMERA,Permission.READ_MEDIA_IMAGES )){
                            shareQrCode()
                        }else{
                            val permissionfragment = PermissionFragment()
                            permissionfragment.setNeedPermission(Permission.CAMERA){ isgranted:Boolean ->
                                if(isgranted) {
                                    shareQrCode()
                                }
                            }
                            // The isAdded check stops a second show of the same fragment.
                            if(!permissionfragment.isAdded)
                                permissionfragment.show(childFragmentManager,"PERMISSION_FRAGMENT")
                        }
                    }
                    R.id.btn_delete ->{

                        // The map in use is compared by id and cannot be deleted; the user must
                        // switch maps first.
                        if(CacheUtil.getCurrentBaseMap()?.id==currentData?.id){
                            ToastUtils.showShort("正在使用中的地图无法删除，请切换地图后删除！")
                        }else{
                            // The confirm action stores pendingDeleteData before sending the
                            // request, so the observer removes the item that was confirmed.
                            showMessage(
                                "确定删除该地图吗？",
                                positiveButtonText = "确认",
                                positiveAction = {
                                    pendingDeleteData = currentData
                                    requestUserMapViewModel.deleteUserMap(currentData?.id.toString())
                                },
                                negativeButtonText = "取消"
                            )
                        }
                    }
                    else ->{

                    }
                }
                // Every menu item, known or not, reports the click as consumed.
                return@setOnMenuItemClickListener true
            }
            popupMenu.show()

        }
    }
    /*
    * 分享二维码
    * */
    fun shareQrCode(){
        // Builds a QR code from currentData serialized to JSON and encrypted, 150 dp wide, with
        // the launcher icon, the map name and a usage caption; startForResult reverses this with
        // decrypt and Gson, so both sides must use the same encrypt and decrypt pair. currentData
        // must be non-null here.
        val logo = BitmapFactory.decodeResource(appContext.resources, R.mipmap.ic_launcher)
        val qrcodeBitmap = QrCodeUtil.generateQRCode(currentData!!.toJson().encrypt(), BGAQRCodeUtil.dp2px(context, 150f),Color.BLACK,Color.WHITE,logo,currentData!!.name,"用法：打开《及思地图》左侧图源自定义地图管理扫码导入")
        // 保存bitmap到相册
        val savedFile: File? = ImageUtils.save2Album(qrcodeBitmap, Bitmap.CompressFormat.PNG)
        // save2Album returns null when writing the PNG fails, and the share stops before building
        // the intent.
        if (savedFile == null) {
            ToastUtils.showShort("保存图片失败！")
            return
        }
        val intent = Intent()
        // NEW_TASK lets the viewer start as its own task, and the URI grant lets it open the
        // content URI without storage access.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        intent.setAction(Intent.ACTION_VIEW)
        val contentUri: Uri =
            FileProvider.getUriForFile(requireContext(), "com.welrivia.app.fileprovider", savedFile!!)
        intent.setDataAndType(contentUri, "image/*")
        startActivity(intent)

    }

    private fun addEventListeners(){

        // Closing the sheet also runs onDestroyView, which dismisses any open import dialog.
        binding.closeBtn.setOnClickListener {
            this.dismiss()
        }

        binding.addUserMapBtn.setOnClickListener {
            // isFastClick drops repeated taps so a double tap does not open two dialogs.
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            // Each import route first shows this warning, and the import UI opens only from its
            // confirm button.
            showMessage(
                "请添加使用有审图号的地图，使用非法地图造成后果一切自负！",
                "温馨提示",
                "确定",
                {
                    val addusermap = AddUserMap()
                    addusermap.show(childFragmentManager,"ADD_USER_MAP")
                },
                "关闭"
            )

        }

        binding.scanQrcodeBtn.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            showMessage(
                "请添加使用有审图号的地图，使用非法地图造成后果一切自负！",
                "温馨提示",
                "确定",
                {
                    val intent = Intent(activity, QrCodeScanActivity::class.java)
                    // The scanner's reply is handled by startForResult.
                    startForResult.launch(intent)
                },
                "关闭")


        }
        /*
        * 地图ID添加地图
        * */
        binding.importMapFromIdBtn.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            showMessage(
                "请添加使用有审图号的地图，使用非法地图造成后果一切自负！",
                "温馨提示",
                "确定",
                {
                    // Each confirm builds a new binding and dialog and replaces the fields, so the
                    // observers always write to the dialog opened last.
                    importMapLay = AlertImportMapFromidBinding.inflate(layoutInflater)
                    importMapDialog = AlertDialog.Builder(requireContext())
                        .setView(importMapLay!!.root).create()
                    // Touches outside the dialog do not close it; only the close button or a
                    // successful import does.
                    importMapDialog!!.setCanceledOnTouchOutside(false)
                    importMapDialog!!.show()

                    importMapLay!!.closeBtn.setOnClickListener {
                        importMapDialog!!.dismiss()
                    }
                    importMapLay!!.searchBtn.setOnClickListener {
                        // Only an exactly empty field is rejected; an ID of spaces is still sent
                        // to the server.
                        if(importMapLay!!.tvMapId.text.toString() == ""){
                            importMapLay?.resultStr?.visibility = View.VISIBLE
                            importMapLay?.resultStr?.text = "地图ID不能为空"
                        }else{
                            // The reply arrives in the singleUserMapData observer, which fills the
                            // result row.
                            requestUserMapViewModel.getUserMapById(importMapLay!!.tvMapId.text.toString())
                        }
                    }
                    importMapLay!!.exportMapBtn.setOnClickListener {
                        // Loading is shown before the null check, so the else branch must dismiss
                        // it itself.
                        showLoadingExt("正在导入中...")
                        if(currentSearchMapData != null){

                            // Sends the found map's fields as strings, numeric ones via toString,
                            // and the reply goes to the addUserMapResult observer.
                            requestUserMapViewModel.addUserMap(
                                currentSearchMapData!!.name,
                                currentSearchMapData!!.urlTemplate,
                                currentSearchMapData!!.subdomains,
                                currentSearchMapData!!.urlTemplate_road,
                                currentSearchMapData!!.subdomains_road,
                                currentSearchMapData!!.projection,
                                currentSearchMapData!!.crs,
                                currentSearchMapData!!.maxzoom.toString(),
                                currentSearchMapData!!.minzoom.toString(),
                                currentSearchMapData!!.is_editor.toString(),
                                currentSearchMapData!!.type,
                                currentSearchMapData!!.from_id.toString(),
                                currentSearchMapData!!.is_search.toString(),
                            )
                        }else{
                            dismissLoadingExt()
                            ToastUtils.showShort("数据错误!")
                        }

                    }

                },
                "关闭"
            )

        }

        // Opens the support group through joinQQGroup and logs an analytics event tagged with this
        // screen as the source and the group id.
        binding.joinQQqun.setOnClickListener {

            showMessage(
                "添加图源过程中遇到问题的话，可以添加QQ群咨询！",
                "温馨提示",
                "加官方QQ群",
                {

                    joinQQGroup(Global.keFuQQqun)
                    var map = HashMap<String,Any>()
                    map.put("from","userMapManage")
                    map.put("qq",Global.keFuQQqun)
                    MobclickAgent.onEventObject(context,"addqqgroup",map)

                }
            )

        }

    }

    /**
     * Registered in a property initializer, so registration happens at construction, before
     * onCreate, which the Activity Result API requires. Only RESULT_OK replies are handled,
     * reading the scanned text from the extra "str".
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result->
            if(result.resultCode == Activity.RESULT_OK){

                val resultStr: String? = result.data?.getStringExtra("str")
                // An empty scan result returns silently, with no toast.
                if(resultStr == ""){
                    return@registerForActivityResult
                }
                // A missing extra and the literal text "null" both fall through to the
                // not-recognized toast below.
                if (resultStr != "null" && resultStr != null) {
                    try{
                        // Decryption errors and parse failures throw into the catch; a null parse
                        // result throws at the !! and is caught the same way.
                        val bean =  Gson().fromJson( resultStr.decrypt(), UserMapBean::class.java)
                        // A bean without urlTemplate cannot show tiles, so it is rejected as a bad
                        // code before any request is sent.
                        if(bean!!.urlTemplate == ""){
                            ToastUtils.showShort("导入的二维码格式不正确！")
                            return@registerForActivityResult
                        }
                        // The addUserMapResult observer dismisses this loading dialog for both
                        // success and failure.
                        showLoadingExt("正在导入中...")
                        requestUserMapViewModel.addUserMap(
                            bean.name,
                            bean.urlTemplate,
                            bean.subdomains,
                            bean.urlTemplate_road,
                            bean.subdomains_road,
                            bean.projection,
                            bean.crs,
                            bean.maxzoom.toString(),
                            bean.minzoom.toString(),
                            bean.is_editor.toString(),
                            bean.type,
                            bean.from_id.toString(),
                            bean.is_search.toString(),
                        )

                    }catch (e: Exception){

                        ToastUtils.showShort("导入的二维码格式不正确！")
                    }

                    // Returns after both the import and the error toast, so the not-recognized
                    // toast shows only for a missing or "null" result.
                    return@registerForActivityResult
                }
                ToastUtils.showShort("没有识别到二维码!")

            }
    }

}
