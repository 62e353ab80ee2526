/*
 * A form screen for creating or editing one map point of interest, kept either in local storage or
 * on a server. It starts from fragment arguments: id 0 builds a new point from the last
 * long-pressed map location, a local id is read from MapLocateInterestDataController, and any
 * other id is fetched through requestInterestViewModel. Field edits go into editorInterestData,
 * either straight from the pickers in ProxyClick or, in save(), from the text fields. Image lists
 * are kept apart: imgArr is what the grid shows, uploadImgArr is what gets stored, and imgImgPart
 * holds local files waiting for upload. On save, saveType picks the target: local storage, or a
 * server save made after OssUtil uploads the pending images.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.draggable.library.extension.ImageViewerHelper
import com.welrivia.app.R
import com.welrivia.app.controller.MapInterestController
import com.welrivia.app.controller.MapLocateInterestDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.OssUtil
import com.welrivia.app.core.util.PhotoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapInterestListBean
import com.welrivia.app.databinding.FragmentEditorInterestBinding
import com.welrivia.app.ui.adapter.InterestImgListAdapter
import com.welrivia.app.ui.adapter.InterestTypeListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.fragment.permission.PermissionFragment
import com.welrivia.app.ui.popup.ChooseMapInterestPath
import com.welrivia.app.viewmodel.request.RequestInterestViewModel
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.yuyh.library.imgsel.ISNav

import java.io.File

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class EditorInterestFragment : BaseFragment<BaseViewModel, FragmentEditorInterestBinding>() {
    /**
     * The point being edited. It is null until lazyLoadData fills it; for a server point it stays
     * null until interestResult arrives, which is why most handlers use !! or a null check.
     */
    var editorInterestData:MapInterestListBean?= null
    private var interestTypeListAdapter:InterestTypeListAdapter?= null
    /**
     * Created on first use by setNewInterest or setInterestInfo, and reused afterwards with a new
     * data list and notifyDataSetChanged.
     */
    var interestImgListAdapter: InterestImgListAdapter?= null
    /**
     * Taken from the "id" argument; 0 marks a new point, and it decides later between insert and
     * edit and whether a local copy is deleted.
     */
    private var editorId = 0
    /**
     * Whether the opened point came from local storage. It is fixed for the life of the screen,
     * unlike saveType, which follows the chosen path.
     */
    private var isLocate = false
    /**
     * The image list that becomes img_arr: server URLs, and for local points local paths, read
     * from the stored point; upload results are appended to it.
     */
    var uploadImgArr = arrayListOf<String>()
    /**
     * Local images picked in this session (absolute paths) that still need uploading before a
     * server save; updateInterest clears it once all uploads report back.
     */
    val imgImgPart = arrayListOf<String>()
    /**
     * Everything shown in the image grid and image viewer, including images not yet uploaded.
     */
    var imgArr = arrayListOf<String>()
    internal val requestInterestViewModel:RequestInterestViewModel by viewModels()
    /**
     * Tallies of uploadInterestImgResult events, compared against imgImgPart.size to decide when
     * every upload has answered.
     */
    private var successCount = 0
    private var errorCount = 0
    /**
     * Save target: 1 means local storage, 2 means the server. It starts from isLocate and is
     * switched by chooseMapDataPathEvent.
     */
    private var saveType = 1
    /**
     * Wires the toolbar and reads the arguments. Loading the point itself waits for lazyLoadData,
     * so editorId and isLocate must be set here first.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data ->{
                    save()
                }
                R.id.share_map_data ->{
                    // editorInterestData may still be loading for a cloud point.
                    if(editorInterestData?.is_locate == true) {
                        ToastUtils.showLong("本地兴趣点请保存到云端后分享！")
                    }else {
                        // The share link carries the point id as NO_WRAP Base64 of its decimal
                        // string. The reply comes back through shortUrlResult in createObserver,
                        // which opens the share panel.
                        val url =
                            "https://share.mapapp.example?interestid=${Base64.encodeToString(editorId.toString().toByteArray(), Base64.NO_WRAP)}"
                        requestInterestViewModel.getshorturl(url)
                    }
                }
            }
            true
        }
        Global.editorFileID = 0
        arguments?.let {
            editorId =  it.getInt("id")
            isLocate = it.getBoolean("is_locate")
            // A point opened from local storage saves locally by default (1); any other point
            // saves to the server (2).
            saveType = if(isLocate) {
                1
            }else {
                2
            }
        }
    }

    /**
     * Chooses one of three load paths by editorId and isLocate, then fills the type list from
     * cache; the list stays without an adapter when the cache is empty.
     */
    override fun lazyLoadData() {
        if(editorId == 0) {
           setNewInterest()
        }else {
            if(isLocate) {
                editorInterestData = MapLocateInterestDataController.getLocateInterestById(editorId)
                // save_road is not stored on the local record itself; it is looked up from the
                // record's file_id, so the path label shows where the point lives.
                editorInterestData!!.save_road = MapLocateInterestDataController.getLocateInterestFileRoad(editorInterestData!!.file_id)
                setInterestInfo()
            }else {
                // The result is applied asynchronously by the interestResult observer, which calls
                // setInterestInfo.
                requestInterestViewModel.getInterestById(editorId)
            }
        }
        super.lazyLoadData()
        val typeList = CacheUtil.getInterestTypeData()
        if(typeList.isNotEmpty()) {
             interestTypeListAdapter = InterestTypeListAdapter(typeList)
            mDatabind.interestTypeList.layoutManager = LinearLayoutManager(context).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            mDatabind.interestTypeList.adapter = interestTypeListAdapter
        }
    }

    /**
     * Opens the image viewer on imgArr at the tapped index. It is called after each fill because
     * the adapter may have just been created.
     */
    private fun addEvents() {
        interestImgListAdapter?.setOnItemClickListener { _, _, position ->
            ImageViewerHelper.showImages(requireContext(), imgArr, position)
        }
    }
    /**
     * Builds a default point for the new-point case and shows it with the same widgets
     * setInterestInfo fills, minus the add and edit time rows.
     */
    private fun setNewInterest() {
        // Both the create branch and the reuse branch bind the same imgArr, which starts empty for
        // a new point.
        if (interestImgListAdapter == null) {
            interestImgListAdapter = InterestImgListAdapter(imgArr)
            val gridLayoutManager = GridLayoutManager(context, 3)
            mDatabind.addInterestImgRecyclerview.adapter = interestImgListAdapter
            mDatabind.addInterestImgRecyclerview.layoutManager = gridLayoutManager
        }else {
            interestImgListAdapter!!.data = imgArr
            interestImgListAdapter!!.notifyDataSetChanged()
        }
        // Id 0 here is what later makes save() insert a new record or ask the server to create
        // one.
        editorInterestData = MapInterestListBean(0)
        editorInterestData!!.title ="兴趣点"
        editorInterestData!!.save_road = "本地/默认"
        editorInterestData!!.address = Global.longPressAddress
        var interestGeoPoint = Global.longPressGeoPoint
        // When the current base map uses WGS84, the long-press point is converted to GCJ-02 before
        // storing, so saved coordinates are always GCJ-02.
        if(CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
            interestGeoPoint = GeoUtil.gps84_To_Gcj02(Global.longPressGeoPoint.latitude,Global.longPressGeoPoint.longitude)
        }
        editorInterestData!!.lat =interestGeoPoint.latitude
        editorInterestData!!.lng = interestGeoPoint.longitude
        mDatabind.editorName.setText(editorInterestData!!.title)
        mDatabind.edotorRoad.setText(editorInterestData!!.save_road)
        mDatabind.showOnMap.isChecked = editorInterestData!!.is_show ==1
        mDatabind.titleVisbile.isChecked = editorInterestData!!.title_visible == 1
        if(editorInterestData!!.description == "") {
            editorInterestData!!.description = "暂无"
        }
        mDatabind.interestndes.setText(editorInterestData!!.description)
        Glide.with(appContext).load(editorInterestData!!.type_icon).transition(
            DrawableTransitionOptions.withCrossFade(500)
        ).into(mDatabind.pointMarker)
        mDatabind.interestTypeName.setText(editorInterestData!!.type_name)
        // Trims the display text only: a longitude string of 10 or more chars keeps 9, and a
        // latitude string of 9 or more keeps 8, e.g. "116.397481234" shows as "116.39748" and
        // "39.908692" as "39.90869". The stored doubles are unchanged.
        var centerLng = editorInterestData!!.lng.toString()
        if(centerLng.length >= 10) {centerLng = centerLng.substring(0,9)}
        var centerLat = editorInterestData!!.lat.toString()
        if(centerLat.length >= 9) {centerLat = centerLat.substring(0,8)}
        mDatabind.lnglatText.setText("${centerLng},${centerLat}")
        // New points take their title style from the cached defaults instead of the bean's own
        // values.
        editorInterestData!!.title_position = CacheUtil.getTitlePosition()
        editorInterestData!!.title_color = CacheUtil.getTitleColor()
        editorInterestData!!.title_size = CacheUtil.getTitleSize()
        // Codes 1 to 4 map to above, below, left and right of the icon; any other value is shown
        // as "above". changeTitlePosition maps back the same way.
        val positionStr = when(editorInterestData!!.title_position) {
            1 ->{
                "图标上方"
            }
            2 ->{
                "图标下方"
            }
            3 ->{
                "图标左侧"
            }
            4 ->{
                "图标右侧"
            }else -> {"图标上方"}
        }
        mDatabind.pointTitlePosition.setText(positionStr)
        mDatabind.titleColor.background = ColorDrawable(editorInterestData!!.title_color)
        mDatabind.pointMinZoom.text = "${editorInterestData!!.min_zoom}级"
        mDatabind.pointMaxZoom.text = "${editorInterestData!!.max_zoom}级"
        mDatabind.titleSize.text = "${editorInterestData!!.title_size}像素"
        // A new point has no creation or edit time yet, so both rows are hidden.
        mDatabind.addTimeLL.visibility = View.GONE
        mDatabind.editTimeLL.visibility = View.GONE
        addEvents()
    }

    /**
     * Registers the handlers for every async result and app-wide event this screen reacts to; all
     * are tied to this fragment's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        // Answers getshorturl from the share menu: on success it shares the short link as a web
        // card, offering WeChat and QQ as targets.
        requestInterestViewModel.shortUrlResult.observe(viewLifecycleOwner) {
            if(it.isSuccess) {
                val image = UMImage(appContext, R.mipmap.ic_launcher)
                val web = UMWeb(it.data)
                web.setTitle("分享示例地图兴趣点")
                web.setThumb(image)
                web.setDescription(" 分享示例地图兴趣点！")
                ShareAction(activity).withMedia(web)
                    .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                    .open();
            }else {
                ToastUtils.showLong("生成链接失败")
            }
        }
        // Counts each upload answer. Once successes plus failures reach imgImgPart.size, the
        // successful URLs become img_arr and the point is sent to the server, so failed images are
        // left out of the save instead of blocking it.
        requestInterestViewModel.uploadInterestImgResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                successCount++
                uploadImgArr.add(it.data!!)
            }else {
                errorCount++
            }
            if (successCount == imgImgPart.size || successCount + errorCount == imgImgPart.size) {
                editorInterestData!!.img_arr =Gson().toJson(uploadImgArr)
                requestInterestViewModel.updateInterest(editorInterestData!!)
            }
        }
        // Final step of every server save. The returned value becomes the point's id, and the
        // point is marked as no longer local before the map is updated.
        requestInterestViewModel.updateInterestResult.observe(viewLifecycleOwner) {
            dismissLoading()
            if(it.isSuccess) {
                ToastUtils.showLong("保存成功")
                editorInterestData!!.id =  it.data!!
                editorInterestData!!.is_locate = false
                // A local point that was moved to the server is removed from local storage only
                // now, after the server has accepted it.
                if(isLocate && editorId != 0) {
                    MapLocateInterestDataController.deleteLocateInterest(editorId)
                }
                // A new point is added to the map layer; an existing one is redrawn in place
                // through editorPoint.
                if(editorId == 0) {
                    MapInterestController.addNewInterest(editorInterestData!!)
                }else {
                    MapInterestController.editorPoint(editorInterestData!!)
                }
                nav().navigateUp()
            }else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        // Result of getInterestById for a server point; it replaces editorInterestData and
        // refreshes every field.
        requestInterestViewModel.interestResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                editorInterestData = it.data
                setInterestInfo()
            }else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        // After confirmation, the path is removed from all three image lists, so it is neither
        // shown, stored as an existing image, nor uploaded.
        eventViewModel.deleteInterestImgEvent.observeInFragment(this) { path ->
            showMessage("确定删除该图片吗？", "温馨提示",
                "确定", {
                    imgArr.remove(path)
                    uploadImgArr.remove(path)
                    imgImgPart.remove(path)
                    interestImgListAdapter?.data = imgArr
                    interestImgListAdapter?.notifyDataSetChanged()
                }, "取消")
        }
        // Applies a type picked from the type list and closes the picker panel, which is the same
        // view switch as cancelMarkerIconSelect.
        eventViewModel.changeInterestTypeEvent.observeInFragment(this) {
            editorInterestData!!.type_id = it.id
            editorInterestData!!.type_name = it.title
            editorInterestData!!.type_icon = it.icon
            Glide.with(appContext).load(editorInterestData!!.type_icon).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(mDatabind.pointMarker)
            mDatabind.interestTypeName.setText(editorInterestData!!.type_name)
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }
        // Applies a storage path chosen in the path dialog; the chosen target also decides
        // saveType.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this) {
            // A server path cannot be chosen while logged out: the login dialog opens, at most one
            // at a time thanks to the tag lookup, and the choice is dropped.
            if(CacheUtil.getToken() == "" && !it.is_locate) {
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
                return@observeInFragment
            } else if (CacheUtil.getToken() == "" && !it.is_locate) {
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
                return@observeInFragment
            }
            // The choice is ignored while a server point is still loading, since there is no bean
            // to change yet.
            editorInterestData ?: return@observeInFragment
            editorInterestData!!.file_id = it.id
            // Id 0 is the default folder of the chosen root, shown with a "/默认" suffix.
            if(it.id == 0) {
                mDatabind.edotorRoad.setText("${it.road}/默认")
            }else {
                mDatabind.edotorRoad.setText(it.road)
            }
            if(it.is_locate) {
                saveType = 1
                if(it.id == 0) {
                    // For local storage, id 0 is replaced with the real id of the local default
                    // folder, so the record gets a concrete file_id.
                    editorInterestData!!.file_id = MapLocateInterestDataController.getInterestDefaultFileId()
                }
            }else {
                saveType = 2
            }
        }
    }

    /**
     * Shows a loaded point (local or server) in every widget. It runs from lazyLoadData for local
     * points and from the interestResult observer for server points.
     */
    private fun setInterestInfo() {
        if (editorInterestData != null) {
            // img_arr is parsed twice so that imgArr and uploadImgArr are two separate lists;
            // removing an image from one list does not affect the other.
            imgArr = Gson().fromJson(
                editorInterestData!!.img_arr,object : TypeToken<ArrayList<String>>() {}.type)
            uploadImgArr = Gson().fromJson(
                editorInterestData!!.img_arr,object : TypeToken<ArrayList<String>>() {}.type)
            if (interestImgListAdapter == null) {
                interestImgListAdapter = InterestImgListAdapter(imgArr)
                val gridLayoutManager = GridLayoutManager(context, 3)
                mDatabind.addInterestImgRecyclerview.adapter = interestImgListAdapter
                mDatabind.addInterestImgRecyclerview.layoutManager = gridLayoutManager
            }else {
                interestImgListAdapter!!.data = imgArr
                interestImgListAdapter!!.notifyDataSetChanged()
            }
            mDatabind.editorName.setText(editorInterestData!!.title)
            mDatabind.edotorRoad.setText(editorInterestData!!.save_road)
            mDatabind.showOnMap.isChecked = editorInterestData!!.is_show ==1
            mDatabind.titleVisbile.isChecked = editorInterestData!!.title_visible == 1
            if(editorInterestData!!.description == "") {
                editorInterestData!!.description = "暂无"
            }
            mDatabind.interestndes.setText(editorInterestData!!.description)
            Glide.with(appContext).load(editorInterestData!!.type_icon).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(mDatabind.pointMarker)
            mDatabind.interestTypeName.setText(editorInterestData!!.type_name)
            var centerLng = editorInterestData!!.lng.toString()
            if(centerLng.length >= 10) {centerLng = centerLng.substring(0,9)}
            var centerLat = editorInterestData!!.lat.toString()
            if(centerLat.length >= 9) {centerLat = centerLat.substring(0,8)}
            mDatabind.lnglatText.setText("${centerLng},${centerLat}")
            val positionStr = when(editorInterestData!!.title_position) {
                1 ->{
                    "图标上方"
                }
                2 ->{
                    "图标下方"
                }
                3 ->{
                    "图标左侧"
                }
                4 ->{
                    "图标右侧"
                }else -> {"图标上方"}
            }
            mDatabind.pointTitlePosition.setText(positionStr)
            mDatabind.titleColor.background = ColorDrawable(editorInterestData!!.title_color)
            mDatabind.pointMinZoom.text = "${editorInterestData!!.min_zoom}级"
            mDatabind.pointMaxZoom.text = "${editorInterestData!!.max_zoom}级"
            mDatabind.titleSize.text = "${editorInterestData!!.title_size}像素"
            // Local timestamps are passed to formatDate as they are, while server timestamps are
            // multiplied by 1000 first, so the server is taken to send seconds and local storage
            // milliseconds. A modify_time of 0 means the point was never edited.
            if(isLocate) {
                mDatabind.addTime.text = DatetimeUtil.formatDate(editorInterestData!!.create_time,DatetimeUtil.DATE_PATTERN_SS)
                if(editorInterestData!!.modify_time == 0L) {
                    mDatabind.editTime.text = "暂无修改"
                }else {
                    mDatabind.editTime.text = DatetimeUtil.formatDate(editorInterestData!!.modify_time,DatetimeUtil.DATE_PATTERN_SS)
                }
            } else {
                mDatabind.addTime.text = DatetimeUtil.formatDate(editorInterestData!!.create_time * 1000, DatetimeUtil.DATE_PATTERN_SS)
                if(editorInterestData!!.modify_time == 0L) {
                    mDatabind.editTime.text = "暂无修改"
                }else {
                    mDatabind.editTime.text = DatetimeUtil.formatDate(editorInterestData!!.modify_time * 1000, DatetimeUtil.DATE_PATTERN_SS)
                }
            }
            addEvents()
        }
    }

    /**
     * Sets the status bar colour and fitsSystemWindows through ImmersionBar as soon as the
     * fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    /**
     * Click handlers bound through the layout's click variable. The pickers write straight into
     * editorInterestData, while title, description and the show switch are read again in save().
     */
    inner class ProxyClick {
        fun choosePath() {
            hideSoftKeyboard(activity)
            ChooseMapInterestPath().show(childFragmentManager, "CHOOSE_PATH")
        }
        fun cancelMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }
        /**
         * Hides the toolbar while the type selection panel is open; cancelMarkerIconSelect and a
         * picked type both restore it.
         */
        fun showMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.GONE
            mDatabind.markerIconSelect.visibility = View.VISIBLE
        }
        /**
         * Mirrors the switch into the bean as 1 or 0; the calls are null-safe, so a tap before
         * loading changes nothing.
         */
        fun setPointShow() {
            if(mDatabind.showOnMap.isChecked) {
                editorInterestData?.is_show = 1
            }else {
                editorInterestData?.is_show = 0
            }
        }
        fun setTitleVisbile() {
            if(mDatabind.titleVisbile.isChecked) {
                editorInterestData?.title_visible = 1
            }else {
                editorInterestData?.title_visible = 0
            }
        }
        /**
         * The default wheel item is taken from the label currently shown, so the picker opens on
         * the position now in effect.
         */
        fun changeTitlePosition() {
            val picker = OptionPicker(requireActivity() as Activity?)
            val positionList:MutableList<String> = ArrayList()
            positionList.add("图标上方")
            positionList.add("图标下方")
            positionList.add("图标左侧")
            positionList.add("图标右侧")
            picker.setTitle("标题位置选择")
            picker.setData(positionList)
            //设置默认显示
            picker.setDefaultValue(mDatabind.pointTitlePosition.text)
            //滚动
            picker.wheelLayout.setOnOptionSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            //设置监听事件
            picker.setOnOptionPickedListener { position, _ ->
                mDatabind.pointTitlePosition.text = positionList[position]
                // Turns the chosen label back into the code 1 to 4 used by setNewInterest and
                // setInterestInfo.
                when(positionList[position]) {
                    "图标上方" ->{
                        editorInterestData?.title_position = 1
                    }
                    "图标下方" ->{
                        editorInterestData?.title_position = 2
                    }
                    "图标左侧" ->{
                        editorInterestData?.title_position = 3
                    }
                    "图标右侧" ->{
                        editorInterestData?.title_position = 4
                    }
                }
            }
            picker.show()
        }

        /**
         * Offers sizes from 10 to 30 in steps of 1. It opens on the point's current size, or on 15
         * while no point is loaded.
         */
        fun changeTitleSize() {
            val picker = NumberPicker(requireActivity() as Activity?)
            picker.wheelLayout.setOnNumberSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnNumberPickedListener { _, item ->
                mDatabind.titleSize.text = "${item}像素"
                editorInterestData?.title_size = item.toInt()
            }
            picker.setRange(10, 30, 1)
            picker.setFormatter { item -> "$item 像素" }
            if(editorInterestData !=null) {
                picker.setDefaultValue(editorInterestData?.title_size)
            }else {
                picker.setDefaultValue(15)
            }
            picker.setTitle("标题字体大小选择")
            picker.show()
        }

        fun changeTitlColor() {
            val picker = activity?.let { ColorPicker(it) }
            picker?.setInitColor(editorInterestData!!.title_color)
            picker?.setOnColorPickListener {
                mDatabind.titleColor.background = ColorDrawable(it)
                editorInterestData!!.title_color = it
            }
            picker?.setTitle("名称颜色选择")
            picker?.show()
        }

        /**
         * Offers zoom levels 0 to 29 and opens on the point's current minimum, or on 0 while no
         * point is loaded.
         */
        fun changeMinZoom() {
            val picker = NumberPicker(requireActivity() as Activity?)
            picker.wheelLayout.setOnNumberSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            // A minimum above the current maximum is refused and the old value is kept; e.g. with
            // a maximum of 18, picking 20 only shows a toast.
            picker.setOnNumberPickedListener { _, item ->
                if(item.toInt() > editorInterestData!!.max_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                mDatabind.pointMinZoom.text = "${item}级"
                editorInterestData!!.min_zoom = item.toInt()
            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { item -> "$item 级" }
            if(editorInterestData != null) {
                picker.setDefaultValue(editorInterestData!!.min_zoom)
            }else {
                picker.setDefaultValue(0)
            }
            picker.setTitle("最小级别选择")
            picker.show()
        }

        /**
         * Same range as changeMinZoom but opens on the current maximum, or 29 while no point is
         * loaded.
         */
        fun changeMaxZoom() {
            val picker = NumberPicker(requireActivity() as Activity?)
            picker.wheelLayout.setOnNumberSelectedListener { index, _ ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            // A maximum below the current minimum is refused; e.g. with a minimum of 5, picking 3
            // leaves max_zoom unchanged.
            picker.setOnNumberPickedListener { _, item ->
               if(item.toInt() < editorInterestData!!.min_zoom) {
                   ToastUtils.showShort("最小级别不能大于最大级别")
                   return@setOnNumberPickedListener
               }
                editorInterestData?.max_zoom = item.toInt()
                mDatabind.pointMaxZoom.text = "${item}级"
            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { item -> "$item 级" }
            if(editorInterestData !=null) {
                picker.setDefaultValue(editorInterestData?.max_zoom)
            }else {
                picker.setDefaultValue(29)
            }
            picker.setTitle("最大级别选择")
            picker.show()
        }

        /**
         * Opens a multi-select image picker whose results come back in onActivityResult under
         * request code 8888.
         */
        fun addImg() {
            // A point holds at most 12 images in total; the picker is limited to the remaining
            // slots, e.g. 9 images already present allow 3 more.
            if(imgArr.size >= 12) {
                ToastUtils.showLong("最多只能上传12张图片！")
                return
            }
            // Both camera and media-image permission must be granted. The fallback asks only for
            // CAMERA and then calls addImg again, which checks both once more.
            if (XXPermissions.isGranted(requireContext(), Permission.CAMERA, Permission.READ_MEDIA_IMAGES)) {
                //初始化imageloader
                ISNav.getInstance()
                    .init { _: Context?, path: String?, imageView: ImageView? ->
                        Glide.with(appContext).load(path).into(
                            imageView!!
                        )
                    }
                // Launched from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                ISNav.getInstance()
                    .toListActivity(
                        this@EditorInterestFragment, PhotoUtil.initConfigMultiSelectImg(12 - imgArr.size), 8888
                    )
            } else {
                // The isAdded check prevents showing the same permission dialog twice.
                PermissionFragment().apply {
                    setNeedPermission(android.Manifest.permission.CAMERA) {
                        if (it) addImg()
                    }
                }.also {
                    if (!it.isAdded) {
                        it.show(childFragmentManager, "PERMISSION_FRAGMENT")
                    }
                }
            }

        }

    }

    /**
     * Accepts results only for the picker's request code 8888; each returned path is added as a
     * pending image.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 8888 && resultCode == Activity.RESULT_OK && data!=null) {
            val resultList = data.getStringArrayListExtra("result")
            resultList?.forEach { item ->
                addInterestImg(item)
            }
        }
    }


    /**
     * A picked image is shown at once but also queued in imgImgPart, so it is uploaded only when
     * the point is saved to the server.
     */
    private fun addInterestImg(imgPath:String) {
        imgArr.add(imgPath)
        interestImgListAdapter!!.data = imgArr
        interestImgListAdapter!!.notifyDataSetChanged()
        val file = File(imgPath)
        imgImgPart.add(file.absolutePath)
    }
    /**
     * Copies the form into the bean, then branches on where the point came from (isLocate) and
     * where it is going (saveType). Both server branches need a login token; without one they show
     * the login dialog and stop.
     */
    private fun save() {
        editorInterestData ?: return
        // Default image list. The branches below may replace it: the local save adds the pending
        // paths, and the server save adds the uploaded URLs.
        editorInterestData!!.img_arr = Gson().toJson(uploadImgArr)
        if ( mDatabind.editorName.text.toString().isEmpty()) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        editorInterestData!!.title =mDatabind.editorName.text.toString()
        editorInterestData!!.description = mDatabind.interestndes.text.toString()
        if (  mDatabind.showOnMap.isChecked) {
            editorInterestData!!.is_show = 1
        }else {
            editorInterestData!!.is_show = 0
        }
        hideSoftKeyboard(activity)
        showLoading("正在保存中...")
        // A point opened from local storage either stays local or moves to the server.
        if(isLocate) {
            if(saveType == 1) {
                // For a local save nothing is uploaded: stored and pending paths are merged into a
                // single img_arr.
                imgImgPart.addAll(uploadImgArr)
                editorInterestData!!.img_arr = Gson().toJson(imgImgPart)
                // Id 0 inserts a new local record field by field; otherwise the map marker and the
                // stored record are both updated.
                if(editorId == 0) {
                    MapLocateInterestDataController.insertInterest(
                        editorInterestData!!.file_id,
                        editorInterestData!!.title,
                        editorInterestData!!.is_show,
                        editorInterestData!!.address,
                        editorInterestData!!.lng,
                        editorInterestData!!.lat,
                        editorInterestData!!.type_id,
                        editorInterestData!!.type_icon,
                        editorInterestData!!.type_name,
                        editorInterestData!!.title_size,
                        editorInterestData!!.title_color,
                        editorInterestData!!.title_position,
                        editorInterestData!!.title_visible,
                        editorInterestData!!.max_zoom,
                        editorInterestData!!.min_zoom,
                        editorInterestData!!.description,
                        editorInterestData!!.img_arr
                    )
                }else {
                    MapInterestController.editorPoint(editorInterestData!!)
                    MapLocateInterestDataController.saveEditorInterest(editorInterestData!!)
                }
                dismissLoading()
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            }else {
                // From here on the local point is going to the server.
                if(CacheUtil.getToken() == "") {
                    if(!LoginFragment().isAdded) {
                        LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                    }
                    dismissLoading()
                    return
                }
                //分离出网络图片有的无需上传
                for(i in uploadImgArr.size -1 downTo 0) {
                    if (!uploadImgArr[i].contains("http")) {
                        imgImgPart.add(uploadImgArr[i])
                        uploadImgArr.removeAt(i)
                    }
                }
                // Both branches call updateInterest; for an existing local point the server id is
                // reset first, so a new server record is created.
                if(editorId == 0) {
                    //修改为网络兴趣点
                    updateInterest()
                }else {
                    // An id of 0 makes the server create a new record. The local copy is deleted
                    // once the server save succeeds.
                    editorInterestData!!.id = 0
                    updateInterest()
                }
            }
        }else {
            if(CacheUtil.getToken() == "") {
                if(!LoginFragment().isAdded) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
                dismissLoading()
                return
            }
            // A server point either stays on the server or, with saveType 1, moves to local
            // storage.
            if(saveType == 2) {
                updateInterest()
            }else {
                // For the move to local storage, the stored URLs and any newly picked local paths
                // are kept together as img_arr.
                editorInterestData!!.img_arr = Gson().toJson(uploadImgArr + imgImgPart)
                requestInterestViewModel.deleteInterest(editorInterestData!!.id)
                // The server delete is requested and the point is stored locally straight away;
                // the screen closes without waiting for the delete to answer.
                MapLocateInterestDataController.saveNetInterestToLocate(editorInterestData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            }
        }
    }
    /**
     * Sends the point to the server; the reply is handled by the updateInterestResult observer.
     */
    fun updateInterest() {
        // With no pending local images, the point is sent at once with the current img_arr.
        if( imgImgPart.size == 0) {
            requestInterestViewModel.updateInterest(editorInterestData!!)
            return
        }
        var count = 0
        // Each upload callback adds its URL to uploadImgArr. When the callback count equals
        // imgImgPart.size, img_arr is rebuilt, the queue is cleared, and only then is the point
        // sent, so it is sent once and after every image has reported back.
        OssUtil.uploadImgToOss(imgImgPart,"interest") { url ->
            count++
            uploadImgArr.add(url)
            // all pictures uploaded: save the point with the new image list
            if (count == imgImgPart.size) {
                editorInterestData!!.img_arr = Gson().toJson(uploadImgArr)
                imgImgPart.clear()
                requestInterestViewModel.updateInterest(editorInterestData!!)
            }
        }
    }
}
