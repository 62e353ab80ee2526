/*
 * A screen for editing one drawn road's properties: title, description, folder, visibility, title
 * colour and size, line width and zoom range. It loads the record from local storage or from the
 * server depending on the arguments, holds it in editorDrawRoadData, and each picker or switch
 * writes straight into that shared object. A later save chooses between four outcomes from two
 * flags: where the record came from (is_locate) and where it should go (saveType). Network replies
 * arrive through the request view model's LiveData, and a folder choice arrives through a shared
 * event; both are handled in createObserver.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapDrawRoadController
import com.welrivia.app.controller.MapLocateDrawRoadDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataDrawRoadListBean
import com.welrivia.app.databinding.FragmentEditorDrawRoadBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapDrawRoadPath
import com.welrivia.app.viewmodel.request.RequestDrawRoadViewModel
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class EditorDrawRoadFragment : BaseFragment<BaseViewModel, FragmentEditorDrawRoadBinding>() {
    //通过id，取数据库中查询 保存后需要更新到数据涌现
    //如果是本地画图，则取本地数据表中取数据，否则在线取

    //编辑的画图id
    private var editorId = 0

    //是否是本地画图
    private var is_locate = false

    //编辑的画图数据bean
    private var editorDrawRoadData: MapDataDrawRoadListBean? = null

    //请求viewModel
    private val requestDrawRoadViewModel : RequestDrawRoadViewModel by viewModels()

    // 保存类型 1，保存本地 2，保存到网络
    private var saveType = 1

    /**
     * Arguments are read after the toolbar setup, so is_locate and editorId are set before
     * lazyLoadData runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        //初始化title
        val toolBar = mDatabind.includeToolbar.toolbar
        // Closing the editor leaves without saving anything.
        toolBar.initClose("属性编辑") {
            nav().navigateUp()
        }

        //设置保存按钮的监听
        toolBar.inflateMenu(R.menu.menu_editor_map_data)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data -> save()
                R.id.share_map_data -> {
                    // A local road has no server id yet, so sharing is refused until it has been
                    // uploaded.
                    if (is_locate){
                        ToastUtils.showLong("本地标注请保存到云端后分享！")
                    }else{
                        // The id is Base64-encoded as its decimal text before it goes into the
                        // query string. For example, id 42 becomes the bytes of "42", which encode
                        // to "NDI=". NO_WRAP keeps the result on one line.
                        var routid = editorId.toString().toByteArray()
                        routid = Base64.encodeToString(routid, Base64.NO_WRAP).toByteArray()
                        requestDrawRoadViewModel.getshorturl("https://www.roadshare.example?roadid=${String(routid)}")
                    }
                }
            }
            // Returning true marks every menu click as handled, including ids not matched above.
            true
        }

        //获取编辑画图的采集id
        Global.editorFileID = 0
        arguments?.let {
            editorId = it.getInt("id")
            is_locate = it.getBoolean("is_locate")
            // By default a road is saved back to where it came from: locally (1) if local, to the
            // network (2) otherwise. Only a folder choice changes this.
            saveType = if (is_locate) 1 else 2
        }

    }

    /**
     * Local records load synchronously here. Network records are fetched and then bound in the
     * drawRoadResult observer.
     */
    override fun lazyLoadData() {
        if (is_locate){
            getLocateCollectionById()
        }else{
            requestDrawRoadViewModel.getDrawRoadById(editorId)
        }
        super.lazyLoadData()
    }

    //观察
    override fun createObserver() {
        super.createObserver()
        // On success the returned short URL is wrapped as a web share with the app icon as
        // thumbnail, and only WeChat and QQ are offered as targets.
        requestDrawRoadViewModel.shortUrlResult.observe(viewLifecycleOwner){ resultState ->
            if (resultState.isSuccess){
                val web = UMWeb(resultState.data)
                val thumb = UMImage(appContext, R.mipmap.ic_launcher)
                web.title = "分享及思地图路线"//标题
                web.setThumb(thumb)  //缩略图
                web.description = " 分享及思地图路线！"//描述
                val shareAction = ShareAction(activity)
                shareAction
                    .withMedia(web)
                    .setDisplayList(
                        SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ
                    )
                    .open()
            }else{
                ToastUtils.showLong("生成链接失败")
            }
        }

        // This handles an update to a network road that stays on the network. The local map copy
        // is refreshed through MapDrawRoadController before leaving.
        requestDrawRoadViewModel.updateDrawRoadResult.observe(viewLifecycleOwner){ resultState ->
            if (resultState.isSuccess){
                ToastUtils.showLong("保存成功")
                MapDrawRoadController.editorDrawRoad(editorDrawRoadData!!)
                nav().navigateUp()
            }else{
                ToastUtils.showLong(resultState.errorMsg)
            }
        }

        // This handles a local road moved to the network by changeDrawRoadTonet.
        requestDrawRoadViewModel.updateDrawRoadToNetResult.observe(viewLifecycleOwner)
        { resultState ->
            if (resultState.isSuccess){
                ToastUtils.showLong("保存成功")
                // The local row must be deleted while editorDrawRoadData still holds the local id.
                // The next line replaces it with the server-assigned id returned in
                // resultState.data.
                MapLocateDrawRoadDataController.deleteLocateDrawRoad(editorDrawRoadData!!.id)
                editorDrawRoadData!!.id = resultState.data!!
                editorDrawRoadData!!.is_locate = false
                MapDrawRoadController.editorDrawRoad(editorDrawRoadData!!)
                nav().navigateUp()
            }else{
                ToastUtils.showLong(resultState.errorMsg)
            }
        }

        //网络画图实体
        requestDrawRoadViewModel.drawRoadResult.observe(viewLifecycleOwner) { resultState ->
            if (resultState.isSuccess) {
                // Binds the fetched network record into the form. The same binding is repeated for
                // local records in getLocateCollectionById, with a different label, tint and time
                // handling.
                editorDrawRoadData = resultState.data
                editorDrawRoadData?.let{
                    mDatabind.editorName.setText(editorDrawRoadData!!.title)
                    mDatabind.edotorRoad.setText(editorDrawRoadData!!.save_road)
                    mDatabind.showOnMap.isChecked = editorDrawRoadData!!.is_show == 1
                    mDatabind.titleVisbile.isChecked = editorDrawRoadData!!.title_visible == 1
                    // An empty description is replaced with a placeholder in the bean itself, so
                    // saving without editing stores the placeholder.
                    if (editorDrawRoadData!!.des == ""){
                        editorDrawRoadData!!.des = "暂无"
                    }
                    mDatabind.collectiondes.setText(editorDrawRoadData!!.des)
                    mDatabind.titleColor.background = ColorDrawable(editorDrawRoadData!!.title_color)
                    mDatabind.pointMinZoom.setText("${editorDrawRoadData!!.min_zoom}级")
                    mDatabind.pointMaxZoom.setText("${editorDrawRoadData!!.max_zoom}级")
                    mDatabind.lineWidth.setText("${editorDrawRoadData!!.lineWidth}像素")
                    mDatabind.titleSize.setText("${editorDrawRoadData!!.title_size}像素")
                    mDatabind.locateLabel.text = "当前为云端路线"
                    mDatabind.locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
                    // Network timestamps are multiplied by 1000 before formatting, while local
                    // records pass theirs unscaled. A modify_time of 0 means the record has never
                    // been edited.
                    mDatabind.addTime.setText(DatetimeUtil.formatDate(editorDrawRoadData!!.add_time * 1000, DatetimeUtil.DATE_PATTERN_SS))
                    if (editorDrawRoadData!!.modify_time == 0L){
                        mDatabind.editTime.setText("暂无修改")
                    }else{
                        mDatabind.editTime.setText(DatetimeUtil.formatDate(editorDrawRoadData!!.modify_time * 1000, DatetimeUtil.DATE_PATTERN_SS))
                    }
                }
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        }

        //监听消息
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this){
            //选择了一条路线
            //未登录下选的是本地路线 否则提示登陆
            if (CacheUtil.getToken()=="" && !it.is_locate){
                // Without a token, picking a network folder opens a login dialog instead. The tag
                // check keeps a second dialog from opening if one is already showing.
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
                return@observeInFragment
            }
            // The choice is ignored if no record has loaded yet.
            editorDrawRoadData ?: return@observeInFragment
            editorDrawRoadData!!.file_id = it.id
            // Id 0 stands for the default folder, so the path is shown with a default suffix.
            if (it.id == 0){
                mDatabind.edotorRoad.setText("${it.road}/默认")
            }else{
                mDatabind.edotorRoad.setText(it.road)
            }
            // The chosen folder's location decides where save() writes. Choosing a local folder
            // with id 0 replaces file_id with the real id of the local default folder.
            if (it.is_locate){
                saveType = 1
                if (it.id == 0){
                    editorDrawRoadData!!.file_id = MapLocateDrawRoadDataController.getDrawRoadDefaultFileId()
                }
            }else{
                saveType = 2
            }
        }

    }

    /**
     * The status bar colour and the system-window fitting are applied once, when the fragment is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    private fun getLocateCollectionById(){
        editorDrawRoadData = MapLocateDrawRoadDataController.getLocateDrawRoadById(editorId)
        editorDrawRoadData?.let{
            mDatabind.editorName.setText(editorDrawRoadData!!.title)
            // Local records store only a folder id, so the displayed path is looked up from it.
            mDatabind.edotorRoad.setText(MapLocateDrawRoadDataController.getLocateDrawRoadFileRoad(editorDrawRoadData!!.file_id))
            mDatabind.showOnMap.isChecked = editorDrawRoadData!!.is_show == 1
            mDatabind.titleVisbile.isChecked = editorDrawRoadData!!.title_visible == 1
            if (editorDrawRoadData!!.des == ""){
                editorDrawRoadData!!.des = "暂无"
            }
            mDatabind.collectiondes.setText(editorDrawRoadData!!.des)
            mDatabind.titleColor.background = ColorDrawable(editorDrawRoadData!!.title_color)
            mDatabind.pointMinZoom.setText("${editorDrawRoadData!!.min_zoom}级")
            mDatabind.pointMaxZoom.setText("${editorDrawRoadData!!.max_zoom}级")
            mDatabind.lineWidth.setText("${editorDrawRoadData!!.lineWidth}像素")
            mDatabind.titleSize.setText("${editorDrawRoadData!!.title_size}像素")
            mDatabind.locateLabel.text = "当前为本地路线"
            mDatabind.locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
            mDatabind.addTime.setText(DatetimeUtil.formatDate(editorDrawRoadData!!.add_time, DatetimeUtil.DATE_PATTERN_SS))
            if (editorDrawRoadData!!.modify_time == 0L){
                mDatabind.editTime.setText("暂无修改")
            }else{
                mDatabind.editTime.setText(DatetimeUtil.formatDate(editorDrawRoadData!!.modify_time, DatetimeUtil.DATE_PATTERN_SS))
            }
        }
    }

    /**
     * The title must not be empty. The title, description and show flag are then copied from the
     * form into the bean before it is saved.
     */
    private fun save(){
        if (mDatabind.editorName.text.toString().isEmpty()){
            ToastUtils.showLong("标题不能为空")
            return
        }
        editorDrawRoadData ?: return
        editorDrawRoadData!!.title = mDatabind.editorName.text.toString()
        editorDrawRoadData!!.des = mDatabind.collectiondes.text.toString()
        if (mDatabind.showOnMap.isChecked){
            editorDrawRoadData!!.is_show = 1
        }else{
            editorDrawRoadData!!.is_show = 0
        }
        activity.hideSoftKeyboard()
       // A local road saved as 1 is written locally at once. Saved as 2, it is uploaded, and the
       // updateDrawRoadToNetResult observer finishes the move. A network road saved as 1 is
       // deleted on the server and copied locally without waiting for the reply. Saved as 2, it is
       // updated on the server, and updateDrawRoadResult finishes.
       if (is_locate){
           if (saveType == 1){
               MapLocateDrawRoadDataController.saveDrawRoad(editorDrawRoadData!!)
               ToastUtils.showLong("保存成功")
               MapDrawRoadController.editorDrawRoad(editorDrawRoadData!!)
               nav().navigateUp()
           }else{
               requestDrawRoadViewModel.changeDrawRoadTonet(editorDrawRoadData!!)
           }
       }else{
           if (saveType == 1){
               requestDrawRoadViewModel.deleteDrawRoad(editorDrawRoadData!!.id)
               MapLocateDrawRoadDataController.saveNetDrawRoadToLocate(editorDrawRoadData!!)
               ToastUtils.showLong("保存成功")
               nav().navigateUp()
           }else{
               requestDrawRoadViewModel.updateDrawRoad(editorDrawRoadData!!)
           }

       }
    }

    //点击事件
    inner class ProxyClick {
        /**
         * The selected folder comes back through chooseMapDataPathEvent, not as a return value
         * here.
         */
        fun choosePath(){
            activity.hideSoftKeyboard()
            // 弹出选择保存目录界面
            ChooseMapDrawRoadPath().show(childFragmentManager, "CHOOSE_PATH")
        }

        /**
         * The title size picker offers 10 to 30 pixels in steps of 1. It starts at the record's
         * current size, and the picked value is written into the bean right away.
         */
        fun changeTitleSize(){
            val picker = NumberPicker(requireActivity())
            // 监听选项选中
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            // 选项选择监听
            picker.setOnNumberPickedListener { _, item ->
                mDatabind.titleSize.setText("${item}像素")
                // The picked item is cast to Int before it is stored in title_size.
                editorDrawRoadData!!.title_size = item as Int
            }
            picker.setRange(10, 30, 1)
            picker.setFormatter { "$it 像素" }
            picker.setDefaultValue(editorDrawRoadData!!.title_size)
            picker.setTitle("标题字体大小选择")
            // 显示弹窗
            picker.show()
        }

        /**
         * This keeps is_show in step with the switch as it toggles. save() reads the switch again
         * anyway.
         */
        fun setPointShow(){
            if (mDatabind.showOnMap.isChecked){
                editorDrawRoadData!!.is_show = 1
            }else{
                editorDrawRoadData!!.is_show = 0
            }
        }

        /**
         * title_visible is stored as 1 or 0 and is only changed here, not by save().
         */
        fun setTitleVisbile(){
            if (mDatabind.titleVisbile.isChecked){
                editorDrawRoadData!!.title_visible = 1
            }else{
                editorDrawRoadData!!.title_visible = 0
            }
        }

        /**
         * Line width is the only picker that checks for a loaded record first and shows a failure
         * message if none has loaded.
         */
        fun changeLineWidth(){
            if (editorDrawRoadData == null){
                ToastUtils.showLong("操作失败")
                return
            }
            val picker = NumberPicker(requireActivity())
            // 监听选项选中
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            // 选项选择监听
            picker.setOnNumberPickedListener { _, item ->
                mDatabind.lineWidth.setText("${item}像素")
                editorDrawRoadData!!.lineWidth = item as Int
            }
            // Line width ranges from 1 to 20 pixels.
            picker.setRange(1, 20, 1)
            picker.setFormatter { "$it 像素" }
            picker.setDefaultValue(editorDrawRoadData!!.lineWidth)
            picker.setTitle("线宽选择")
            // 显示弹窗
            picker.show()
        }

        /**
         * The colour picker opens on the current title colour. The chosen colour updates both the
         * preview swatch and the bean.
         */
        fun changeTitlColor(){
            val picker = ColorPicker(requireActivity())
            // 当前颜色
            picker.setInitColor(editorDrawRoadData!!.title_color)
            // 监听选中
            picker.setOnColorPickListener { color ->
                mDatabind.titleColor.background = ColorDrawable(color)
                editorDrawRoadData!!.title_color = color
            }
            // 配置
            picker.setTitle("名称颜色选择")
            // 开启
            picker.show()
        }

        /**
         * A picked minimum above the current maximum is rejected and leaves both values unchanged.
         * For example, with max_zoom 18, picking 20 shows the warning, while picking 12 sets
         * min_zoom to 12.
         */
        fun changeMinZoom(){
            val picker = NumberPicker(requireActivity())
            // 监听选项选中
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            // 选项选择监听
            picker.setOnNumberPickedListener { _, item ->
                if (item.toInt() > editorDrawRoadData!!.max_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                mDatabind.pointMinZoom.setText("${item}级")
                editorDrawRoadData!!.min_zoom = item.toInt()
            }
            // Both zoom pickers span levels 0 to 29.
            picker.setRange(0, 29, 1)
            picker.setFormatter { "$it 级" }
            picker.setDefaultValue(editorDrawRoadData!!.min_zoom)
            picker.setTitle("最小级别选择")
            // 显示弹窗
            picker.show()
        }

        /**
         * This mirrors changeMinZoom. A maximum below the current minimum is rejected, so min_zoom
         * ≤ max_zoom holds after any edit made here.
         */
        fun changeMaxZoom(){
            val picker = NumberPicker(requireActivity())
            // 监听选项选中
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            // 选项选择监听
            picker.setOnNumberPickedListener { _, item ->
                if (item.toInt() < editorDrawRoadData!!.min_zoom) {
                    // The same warning text is reused for the reverse check.
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                editorDrawRoadData!!.max_zoom = item.toInt()
                mDatabind.pointMaxZoom.setText("${item}级")
            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { "$it 级" }
            picker.setDefaultValue(editorDrawRoadData!!.max_zoom)
            picker.setTitle("最大级别选择")
            // 显示弹窗
            picker.show()
        }


    }

}
