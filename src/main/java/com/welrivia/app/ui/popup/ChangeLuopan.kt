/*
 * Shows the user's saved compass images in a bottom sheet grid and lets them pick one for the map
 * overlay, upload a new one or delete one. The list comes from CacheUtil.luopanData, with a
 * synthetic "custom" entry (id 0, is_vip 1) added at the end. Tapping that entry runs a chain: VIP
 * check, permission, image picker, onActivityResult, name dialog, OSS upload, then
 * RequestHomeViewModel.addLuopan. Delete confirmations from eventViewModel call deleteLuopan. Both
 * results return through LiveData observers, which replace the cache, add the synthetic entry
 * again, refresh the adapter and rebind the click handler.
 */
package com.welrivia.app.ui.popup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welrivia.app.controller.MapController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.checkVip
import com.welrivia.app.core.ext.dismissLoadingExt
import com.welrivia.app.core.ext.hideAlertDailogSoftKeyboard
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.data.model.bean.map.LuopanBean
import com.welrivia.app.databinding.AlertChangeNickNameBinding
import com.welrivia.app.databinding.PopLuopanSelectBinding
import com.welrivia.app.ui.adapter.LuopanListAdapter
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.viewmodel.request.RequestHomeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.analytics.MobclickAgent
import com.yuyh.library.imgsel.ISNav
import me.hgj.jetpackmvvm.base.appContext
import java.io.File

class ChangeLuopan : BottomSheetDialogFragment() {

    private var _binding: PopLuopanSelectBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    internal val requestHomeViewModel: RequestHomeViewModel by viewModels()


    /**
     * Stays null when the cache holds no list; every use goes through ?. so the sheet then shows
     * an empty grid with no click handling.
     */
    private var luopanListAdapter: LuopanListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = PopLuopanSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The root view's parent is the sheet container that carries the BottomSheetBehavior.
        // Setting STATE_EXPANDED opens the grid at full height rather than at the peek height.
        val parent: View = requireView().parent as View
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isDraggable = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun createObserver(){
        (eventViewModel.deleteLuopanEvent).observeInFragment(this) {
            // The event payload it is passed unchanged to deleteLuopan, and only if the user
            // confirms; cancelling does nothing.
            showMessage(
                message = "确定删除该罗盘吗？",
                positiveButtonText = "确认",
                positiveAction = {
                    requestHomeViewModel.deleteLuopan(it)
                },
                negativeButtonText = "取消",
            )
        }

        //监听添加罗盘数据
        requestHomeViewModel.addLuopanData.observe(
            viewLifecycleOwner, Observer { resultState ->
                //观察LiveData数据变化，变化后会走进回调重新获取数据，
                if (resultState.isSuccess){
                    // Loading is dismissed in both branches here because uploadAvatar does not
                    // dismiss it after a successful upload; it waits for this result.
                    dismissLoadingExt()
                    ToastUtils.showLong("添加成功")
                    CacheUtil.luopanData = resultState.data
                    val luopanList = CacheUtil.luopanData
                    var defLuopan = LuopanBean()
                    defLuopan.id = 0
                    defLuopan.title = "自定义罗盘"
                    defLuopan.is_vip = 1
                    if (luopanList != null) {
                        // The server list replaces the cache, so the custom entry must be added
                        // again to stay the last grid cell. The click handler is then rebound so
                        // that its closure indexes this new list and not the one it captured
                        // before.
                        luopanList.add(defLuopan)
                        luopanListAdapter?.data = luopanList
                        luopanListAdapter?.notifyDataSetChanged()
                        addLuopanListClick(luopanList)
                    }
                }else{
                    dismissLoadingExt()
                    ToastUtils.showLong("添加失败")
                }
            })
        //监听删除罗盘数据
        requestHomeViewModel.deleteLuopanData.observe(
            viewLifecycleOwner, Observer { resultState ->
                //观察LiveData数据变化，变化后会走进回调重新获取数据，
                if (resultState.isSuccess){
                    // Same refresh as for an add, but no loading indicator was shown for deletes,
                    // so there is nothing to dismiss.
                    ToastUtils.showLong("删除成功")
                    CacheUtil.luopanData = resultState.data
                    val luopanList = CacheUtil.luopanData
                    var defLuopan = LuopanBean()
                    defLuopan.id = 0
                    defLuopan.title = "自定义罗盘"
                    defLuopan.is_vip = 1
                    if (luopanList != null) {
                        luopanList.add(defLuopan)
                        luopanListAdapter?.data = luopanList
                        luopanListAdapter?.notifyDataSetChanged()
                        addLuopanListClick(luopanList)
                    }
                }else{
                    ToastUtils.showLong("删除失败")
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapter exists; their callbacks only touch
        // luopanListAdapter through ?., so they tolerate its absence.
        createObserver()
            val luopanList = CacheUtil.luopanData
            var defLuopan = LuopanBean()
            defLuopan.id = 0
            defLuopan.title = "自定义罗盘"
            defLuopan.is_vip = 1
            // The adapter is built on this same list object, so adapter positions and luopanList
            // indices match. For example, two cached compasses give [a, b, custom], and position 2
            // is the id-0 entry.
            luopanList?.add(defLuopan)
            luopanListAdapter =
                luopanList?.let { LuopanListAdapter(it) }
            // Three columns, so the custom entry sits after the last saved compass, wrapping to a
            // new row every third item.
            val manager = GridLayoutManager(context, 3)
            binding.luopanSelectRecyclerview.adapter = luopanListAdapter
            binding.luopanSelectRecyclerview.layoutManager = manager
        if (luopanList != null) {
            addLuopanListClick(luopanList)
        }
    }

    private fun addLuopanListClick(luopanList: ArrayList<LuopanBean>){
        // The handler resolves the tapped item by position in the captured list and picks one of
        // three branches: non-VIP items apply at once, VIP items need checkVip, and the id-0 VIP
        // item starts the upload flow instead of applying an image.
        luopanListAdapter?.setOnItemClickListener { adapter, view, i ->
            val luopanItem = luopanList[i]

            if (luopanItem.is_vip == 1){
                if (luopanItem.id == 0){
                    if (this.checkVip("自定义罗盘为会员专享功能，请升级会员后使用！")){
                        // With both permissions already granted, the picker opens directly.
                        // Otherwise a PermissionFragment requests the camera and opens the picker
                        // only when its callback reports true.
                        if (XXPermissions.isGranted(requireContext(), Permission.CAMERA, Permission.READ_MEDIA_IMAGES)) {
                            // Registers a loader that draws each path into the picker's ImageView
                            // with Glide before the picker activity is launched.
                            ISNav.getInstance().init { context, path, imageView ->
                                Glide.with(appContext).load(path).into(imageView)
                            }

                            // Request code 3333 is the value onActivityResult checks to recognise
                            // this picker's result.
                            ISNav.getInstance().toListActivity(this, PhotoUtil.initConfigLuopan(), 3333)
                        }
                        else{
                            val permissionFragment = PermissionFragment().apply {
                                setNeedPermission(Permission.CAMERA) {
                                    if (it) {
                                        ISNav.getInstance().init { context, path, imageView ->
                                            Glide.with(appContext).load(path).into(imageView)
                                        }

                                        ISNav.getInstance()
                                            .toListActivity(this@ChangeLuopan, PhotoUtil.initConfigLuopan(), 3333)
                                        // Records an analytics event only on the path where the
                                        // permission had to be requested.
                                        MobclickAgent.onEvent(this@ChangeLuopan.context, "luopanupload")
                                    }
                                }
                            }
                            if (!permissionFragment.isAdded) {
                                permissionFragment.show(childFragmentManager, "PERMISSION_FRAGMENT")
                            }
                        }
                    }
                }else{

                    if (checkVip("该罗盘为会员专享，请升级会员后使用！")){
                        // Applying a compass has three steps: persist its image as the default,
                        // swap it into the live map overlay if one exists, then close the sheet.
                        CacheUtil.defaultLuopanImg = luopanItem.img
                        var luopanOverlay = MapController.mLuopanOverlay
                        luopanOverlay?.changeLuopanImg(luopanItem.img)
                        dismiss()
                    }
                }
            }else{
                CacheUtil.defaultLuopanImg = luopanItem.img
                var luopanOverlay = MapController.mLuopanOverlay
                luopanOverlay?.changeLuopanImg(luopanItem.img)
                dismiss()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //图片选择的回调
        if (requestCode == 3333 && resultCode
            == Activity.RESULT_OK && null != data) {//是否选择，没选择就不会继续
            // Only the first selected path is uploaded; a null list ends the flow silently.
            val images = data.getStringArrayListExtra("result")
            if (images != null) {
                uploadAvatar(images[0])
            }
        }
    }
    //上传罗盘图片并处理
    private fun uploadAvatar(filePath: String){
        val file = File(filePath)
        var changeNickNameBinding = AlertChangeNickNameBinding.inflate(
            layoutInflater
        )
        changeNickNameBinding.username.setText("罗盘")
        // Without an attached context no dialog is built and the chosen image is dropped.
        var dialog = context?.let {
            AlertDialog.Builder(it)
                .setTitle("输入罗盘名称")
                .setView(changeNickNameBinding.root)
                .setCancelable(false)
                .create()
        } ?: return
        dialog.show()
        dialog.setOnDismissListener {
            hideAlertDailogSoftKeyboard(activity)
        }

        changeNickNameBinding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        changeNickNameBinding.confirmChangeBtn.setOnClickListener {
            // An empty name shows a hint and leaves the dialog open for another try.
            if (changeNickNameBinding.username.text?.length == 0){
                ToastUtils.showShort("输入罗盘名称")
            }else{
                showLoadingExt("正在添加中...")
                OssUtil.uploadImgToOss(arrayListOf(file.absolutePath), "luopan"){
                    // A non-empty callback value is taken as the uploaded image reference for
                    // addLuopan. Otherwise loading is dismissed here with an error toast. The
                    // dialog closes in both cases once the upload returns.
                    if (it != ""){
                        requestHomeViewModel.addLuopan(changeNickNameBinding.username.text.toString(), it)
                    }else{
                        dismissLoadingExt()
                        ToastUtils.showShort("上传罗盘图片出错!")
                    }
                    dialog.dismiss()
                }
            }


        }
    }


}
