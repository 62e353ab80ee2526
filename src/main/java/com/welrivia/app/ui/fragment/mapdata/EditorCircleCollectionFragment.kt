/*
 * Edits the properties of one circle map annotation that lives either in local storage or on the
 * cloud service, then saves it to either place. The arguments give the record id and whether it is
 * local. lazyLoadData loads the record from MapDataController or requests it through
 * RequestCollectionViewModel, and in the cloud case the result observer fills the form. Toolbar
 * and ProxyClick handlers write each change straight into editorCollectionData, and style fields
 * make a round trip through its json via CollectionCircleBean. save() then picks one of four paths
 * from is_locate and saveType; the cloud paths finish in the LiveData observers, which refresh the
 * map through MapCollectionController and close the page.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.welrivia.app.R
import com.welrivia.app.controller.MapCollectionController
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionCircleBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentEditorCircleCollectionBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapDataPath
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class EditorCircleCollectionFragment : BaseFragment<BaseViewModel, FragmentEditorCircleCollectionBinding>() {

    /**
     * Record id read from the arguments; it is used to load the record and, Base64 encoded, inside
     * the share link.
     */
    private var editorId: Int =0
    /**
     * The record being edited, null until loading finishes; most handlers below dereference it
     * with !!, so they rely on the record having arrived.
     */
    private var editorCollectionData:MapDataListBean?=null
    /**
     * Where the record currently lives: true for local storage, false for cloud. It is set only in
     * initView, while saveType can change later.
     */
    private var is_locate:Boolean=false

    /**
     * Starts out matching is_locate and is changed only by the path chooser event; save() combines
     * it with is_locate to pick one of four save paths.
     */
    private var saveType:Int=1//保存方式 1保存到本地 2 保存到云端


    /**
     * Scoped to this fragment, so its results reach only the observers registered in
     * createObserver.
     */
    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        // Save runs save(); share is refused for local records, because the link needs a cloud id.
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.save_map_data -> {
                    save()
                }
                R.id.share_map_data -> {
                    if(is_locate){
                        ToastUtils.showLong("本地标注请保存到云端后分享！")
                    }else{
                        // The id's decimal text is Base64 encoded without line breaks and appended
                        // as markid, e.g. id 12 gives "MTI="; the shortened URL comes back in
                        // shortUrlResult.
                        requestCollectionViewModel.getshorturl("https://www.share.example?markid="+android.util.Base64.encodeToString(editorId.toString().toByteArray(),Base64.NO_WRAP))
                    }
                }
            }
            true
        }
        Global.editorFileID=0
        arguments?.let {
            editorId= it.getInt("id")
            is_locate= it.getBoolean("is_locate")
            // The first save target matches where the record already is, so saving without
            // choosing a path writes it back to the same place.
            if(is_locate){
                saveType=1
            }else{
                saveType=2
            }
        }

        mDatabind.markerIconList.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
    }

    //加载标注数据
    override fun lazyLoadData() {

        // Local records load synchronously and fill the form at once; cloud records fill it later
        // in the collectionResult observer.
        if (is_locate) {
            getLocateCollectionById()
        } else {
            requestCollectionViewModel.getCollection(editorId)
        }
        super.lazyLoadData()
    }

    //创建LiveData观察者
    override fun createObserver() {
        super.createObserver()
        // The shortened URL becomes a web share card with the launcher icon as thumbnail, offered
        // for the two listed share targets.
        requestCollectionViewModel.shortUrlResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                var image =  UMImage(appContext, R.mipmap.ic_launcher);//资源文件
                var web =  UMWeb(resultState.data);

                web.setTitle("分享及思地图标注");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(" 分享及思地图标注！");//描述
                ShareAction(activity)
                  .withMedia(web)
                  .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                  .open();
            } else {
                ToastUtils.showLong("生成链接失败")
            }
        })
        // Result of updating a cloud record in place; on success the map layer is refreshed
        // according to the geometry tag found in json.
        requestCollectionViewModel.updateCollectionResult.observe(viewLifecycleOwner, Observer { resultState->
            if (resultState.isSuccess) {
                ToastUtils.showLong("保存成功")
                // Tags are matched case-insensitively in the order Point, LineString, Ellipse,
                // Circle, Polygon, and the first match wins.
                when {
                    editorCollectionData!!.json.contains("#*#GisMap_Point",true) -> {
                        MapCollectionController.editorPoint(editorCollectionData!!)
                    }
                    editorCollectionData!!.json.contains("#*#GisMap_LineString",true) -> {
                        MapCollectionController.editorLine(editorCollectionData!!)
                    }
                    editorCollectionData!!.json.contains("#*#GisMap_Ellipse",true) -> {

                    }
                    editorCollectionData!!.json.contains("#*#GisMap_Circle",true) -> {
                        MapCollectionController.editorCircle(editorCollectionData!!)
                    }
                    editorCollectionData!!.json.contains("#*#GisMap_Polygon",true) -> {
                        MapCollectionController.editorPoylon(editorCollectionData!!)
                    }

                }
                nav().navigateUp()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
        // Result of uploading a local record. The local copy is deleted under its old id before
        // the server-returned id overwrites it, and the record is marked non-local before the map
        // circle is refreshed.
        requestCollectionViewModel.updateCollectionToNetResult.observe(viewLifecycleOwner,Observer{ resultState ->
            if (resultState.isSuccess) {
                ToastUtils.showLong("保存成功")
                MapDataController.deleteLocateCollection(editorCollectionData!!.id)
                editorCollectionData!!.id =  resultState.data!!
                editorCollectionData!!.is_locate = false
                MapCollectionController.editorCircle(editorCollectionData!!)
                nav().navigateUp()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })


        // Fills the form from the cloud record; getLocateCollectionById fills the same fields for
        // local records.
        requestCollectionViewModel.collectionResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                editorCollectionData = resultState.data
                if(editorCollectionData != null){
                    mDatabind.editorName.setText(editorCollectionData!!.title)//设置标题
                    mDatabind.edotorRoad.text = editorCollectionData!!.save_road
                    mDatabind.showOnMap.isChecked=editorCollectionData!!.is_show==1 //设置标注是否被显示
                    mDatabind.titleVisbile.isChecked=editorCollectionData!!.title_visible==1 //设置标注名称是否显示

                    val gson= Gson()
                    // Style values live inside json rather than on the record, so they are parsed
                    // into CollectionCircleBean to read the line and fill settings.
                    val collectionCircle=gson.fromJson(editorCollectionData!!.json,CollectionCircleBean::class.java)
                    mDatabind.lineWidth.text= "${collectionCircle.symbol!!.lineWidth}像素"//显示线宽

                    // An empty description is replaced by a placeholder before display, and save()
                    // stores that placeholder unless the user edits the field.
                    if (editorCollectionData!!.des == "") {
                        editorCollectionData!!.des = "暂无"
                    }
                    mDatabind.collectiondes.setText(editorCollectionData!!.des)

                    // Opacity is stored as a fraction and shown as a percentage: 0.35 sets the
                    // slider to 35.0.
                    mDatabind.fillOpacity.value = (collectionCircle.symbol!!.polygonOpacity*100).toFloat()
                    mDatabind.titleColor.background=ColorDrawable(editorCollectionData!!.title_color)
                    // lineColor and polygonFill are colour strings parsed with Color.parseColor,
                    // while title_color is already an int.
                    mDatabind.lineColor.background=ColorDrawable(Color.parseColor(collectionCircle.symbol!!.lineColor))
                    mDatabind.fillColor.background=ColorDrawable(Color.parseColor(collectionCircle.symbol!!.polygonFill))

                    mDatabind.pointMinZoom.text="${editorCollectionData!!.min_zoom.toString()}级"
                    mDatabind.pointMaxZoom.text="${editorCollectionData!!.max_zoom.toString()}级"
                    mDatabind.titleSize.text= "${editorCollectionData!!.title_size.toString()}像素"//显示标题大小

                    mDatabind.locateLabel.text="当前为云端标注"
                    mDatabind.locateLabel.backgroundTintList= AppCompatResources.getColorStateList(appContext, R.color.lightcoral)

                    // Cloud times are multiplied by 1000 before formatting, so they are treated as
                    // seconds; the local loader passes its times unchanged.
                    mDatabind.addTime.text=DatetimeUtil.formatDate(editorCollectionData!!.add_time*1000,DatetimeUtil.DATE_PATTERN_SS)
                    // A modify_time of 0 marks a record that was never edited, and a placeholder
                    // is shown instead of a date.
                    if(editorCollectionData!!.modify_time==0L){
                        mDatabind.editTime.text="暂无修改"
                    }else{
                        mDatabind.editTime.text=DatetimeUtil.formatDate(editorCollectionData!!.modify_time*1000,DatetimeUtil.DATE_PATTERN_SS)
                    }
                }
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })

        // Fired by the ChooseMapDataPath dialog. Picking a cloud folder without a token opens the
        // login dialog instead, and the tag lookup keeps a second login dialog from stacking.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this){ it->
            if(CacheUtil.getToken()==""&&!it.is_locate){
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().show(childFragmentManager,"LOGIN_FRAGMENT")
                }
            }else{

                // A pick that arrives before the record has loaded is ignored.
                editorCollectionData ?: return@observeInFragment
                editorCollectionData!!.file_id=it.id
                // Folder id 0 is the default folder and is shown with a default suffix after the
                // path.
                if(it.id==0){
                    mDatabind.edotorRoad.text = "${it.road}/默认"

                }else{
                    mDatabind.edotorRoad.text = "${it.road}"

                }
                // Picking a local folder switches the save target to local and replaces id 0 with
                // the local default folder's real id; a cloud pick keeps 0.
                if(it.is_locate){//设置是否添加到离线
                    saveType=1
                    if(it.id==0){
                        editorCollectionData!!.file_id= MapDataController.getDefaultFileId()
                    }
                }else{
                    saveType=2

                }


                }
        }

        // Each slider change parses json again, writes the new opacity back as a fraction and
        // serializes it, so json holds the latest value; e.g. 60 becomes 0.6.
        mDatabind.fillOpacity.addOnChangeListener { slider, value, fromUser ->
            val gson=Gson()
            var collectionCircle=gson.fromJson(editorCollectionData!!.json, CollectionCircleBean::class.java)
            collectionCircle.symbol!!.polygonOpacity=(mDatabind.fillOpacity.value/100).toDouble()
            editorCollectionData!!.json=gson.toJson(collectionCircle)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar colour and window fitting are set up when the fragment is created.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true).init()
    }


    /**
     * Reads the local record synchronously and fills the same fields as the cloud observer, but
     * with a local label and a path from the local folder table.
     */
    private fun getLocateCollectionById() {
        editorCollectionData=MapDataController.getLocateCollectionById(editorId)

        if(editorCollectionData !=null) {
            mDatabind.editorName.setText(editorCollectionData!!.title)//设置标题
            // The path is looked up from file_id instead of coming from the record, unlike
            // save_road on cloud records.
            val road=MapDataController.getLocateFileRoad(editorCollectionData!!.file_id)

                mDatabind.edotorRoad.text =road

            mDatabind.showOnMap.isChecked = editorCollectionData!!.is_show == 1 //设置标注是否被显示
            mDatabind.titleVisbile.isChecked = editorCollectionData!!.title_visible == 1 //设置标注名称是否显示

            val gson= Gson()
            val collectionCircle=gson.fromJson(editorCollectionData!!.json,CollectionCircleBean::class.java)
            if (editorCollectionData!!.des == "") {
                editorCollectionData!!.des = "暂无"
            }
            mDatabind.lineWidth.text= "${collectionCircle.symbol!!.lineWidth}像素"//显示线宽
            mDatabind.collectiondes.setText(editorCollectionData!!.des)
            mDatabind.fillOpacity.value = (collectionCircle.symbol!!.polygonOpacity*100).toFloat()
            mDatabind.fillColor.background=ColorDrawable(Color.parseColor(collectionCircle.symbol!!.polygonFill))

            mDatabind.titleColor.background=ColorDrawable(editorCollectionData!!.title_color)
            mDatabind.lineColor.background=ColorDrawable(Color.parseColor(collectionCircle.symbol!!.lineColor))

            mDatabind.pointMinZoom.text="${editorCollectionData!!.min_zoom.toString()}级"
            mDatabind.pointMaxZoom.text="${editorCollectionData!!.max_zoom.toString()}级"
            mDatabind.titleSize.text= "${editorCollectionData!!.title_size.toString()}像素"//显示标题大小

            mDatabind.locateLabel.text="当前为本地标注"
            mDatabind.locateLabel.backgroundTintList=AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
            mDatabind.addTime.text=DatetimeUtil.formatDate(editorCollectionData!!.add_time,DatetimeUtil.DATE_PATTERN_SS)

            if(editorCollectionData!!.modify_time==0L){
                mDatabind.editTime.text="暂无修改"
            }else{
                mDatabind.editTime.text=DatetimeUtil.formatDate(editorCollectionData!!.modify_time,DatetimeUtil.DATE_PATTERN_SS)
            }
        }
    }
    //保存地图数据
    private fun save() {
        // An empty title stops the save before anything is written.
        if(mDatabind.editorName.text.toString().isEmpty()){
            ToastUtils.showLong("标题不能为空")
            return
        }
        editorCollectionData ?: return
        editorCollectionData!!.title=mDatabind.editorName.text.toString()
        editorCollectionData!!.des= mDatabind.collectiondes.text.toString()


        // is_show is taken from the switch at save time as well as in setPointShow.
        if (mDatabind.showOnMap.isChecked) {
            editorCollectionData!!.is_show = 1
        } else {
            editorCollectionData!!.is_show = 0
        }

        hideSoftKeyboard(activity)

        // Four paths follow. Local to local saves to storage and returns at once. Local to cloud
        // uploads and finishes in updateCollectionToNetResult. Cloud to local requests the remote
        // delete and stores a local copy without waiting for the result. Cloud to cloud updates
        // remotely and finishes in updateCollectionResult.
        if(is_locate){
            //编辑本地标注
            if(saveType==1){
                MapDataController.saveCollection(editorCollectionData!!)
                ToastUtils.showLong("保存成功")
                MapCollectionController.editorCircle(editorCollectionData!!)
                nav().navigateUp()
            }else{
                requestCollectionViewModel.changeCollectionTonet(editorCollectionData!!)
            }
        }else{
            //编辑云端标注
            if(saveType==1){
                requestCollectionViewModel.deleteCollection(editorCollectionData!!.id)
                MapDataController.saveNetCollectionToLocate(editorCollectionData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            }else{
                requestCollectionViewModel.updateCollection(editorCollectionData!!)
            }
        }

    }

    //代理点击
    inner class ProxyClick {
        /**
         * Hides the keyboard first, then opens the folder chooser, whose pick arrives through
         * chooseMapDataPathEvent.
         */
        fun choosePath() {
            hideSoftKeyboard(activity)
            ChooseMapDataPath().show(childFragmentManager,"CHOOSE_PATH")
        }
        /**
         * Shows the toolbar again and hides the marker icon selection panel.
         */
        fun cancelMarkerIconSelect(){
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }

        fun setPointShow() {
            if (mDatabind.showOnMap.isChecked) {
                editorCollectionData!!.is_show = 1
            } else {
                editorCollectionData!!.is_show = 0
            }
        }
        /**
         * Title size can be picked from 10 to 30 pixels. While scrolling, the wheel title shows
         * the formatted highlighted value, and only the confirmed pick is written to the record.
         */
        fun changeTitleSize(){
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { index, item ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnNumberPickedListener { index, item ->
                    mDatabind.titleSize.text="${item}像素"
                    editorCollectionData!!.title_size=item as Int
            }
            picker.setRange(10,30,1)
            picker.setFormatter{ item -> "$item 像素" }
            picker.setDefaultValue(editorCollectionData!!.title_size)
            picker.setTitle("标题字体大小选择")
            picker.show()
        }
        fun setTitleVisbile() {
            if (mDatabind.titleVisbile.isChecked) {
               editorCollectionData!!.title_visible=1
            } else {
                editorCollectionData!!.title_visible=0
            }
        }
        /**
         * Parses the current json once when the dialog opens; each confirmed colour is written
         * into that parsed copy, which is then serialized again. Formatting the int as hex and
         * keeping characters 2 to 8 drops the alpha byte: opaque 0xFF3366CC gives FF3366CC, then
         * #3366CC.
         */
        fun changeFillColor(){
            val picker=ColorPicker(requireActivity())
            var gson=Gson()
            var collectionCircle=gson.fromJson(editorCollectionData!!.json,CollectionCircleBean::class.java)

            picker.setInitColor(Color.parseColor(collectionCircle.symbol!!.polygonFill))

            picker.setOnColorPickListener { color ->
                mDatabind.fillColor.background=ColorDrawable(color)

                var colorString=String.format("%X", ColorDrawable(color).color)
                collectionCircle.symbol!!.polygonFill="#"+colorString.substring(2,8)
                editorCollectionData!!.json=Gson().toJson(collectionCircle)
            }
            picker.setTitle("填充颜色选择")
            picker.show()
        }
        /**
         * Works like changeFillColor, but writes the outline colour into lineColor.
         */
        fun changeLineColor(){
            val picker=ColorPicker(requireActivity())
            var gson=Gson()
            var collectionPoint=gson.fromJson(editorCollectionData!!.json, CollectionCircleBean::class.java)

            picker.setInitColor(Color.parseColor(collectionPoint.symbol!!.lineColor))
            picker.setOnColorPickListener { color ->
                mDatabind.lineColor.background=ColorDrawable(color)
                var colorString=String.format("%X", ColorDrawable(color).color)
                collectionPoint.symbol!!.lineColor="#"+colorString.substring(2,8)
                editorCollectionData!!.json=Gson().toJson(collectionPoint)
            }
            picker.setTitle("线条颜色选择")
            picker.show()
        }

        /**
         * Title colour is kept as a plain int on the record, so it needs no json round trip or hex
         * conversion.
         */
        fun changeTitlColor(){
            val picker=ColorPicker(requireActivity())
            picker.setInitColor(editorCollectionData!!.title_color)
            picker.setOnColorPickListener { color ->
                mDatabind.titleColor.background=ColorDrawable(color)
                editorCollectionData!!.title_color=color
            }

            picker.setTitle("名称颜色选择")
            picker.show()
        }
        /**
         * Zoom levels range from 0 to 29. A minimum above the current max_zoom is rejected with a
         * toast and nothing changes, e.g. max 15 with a pick of 18.
         */
        fun changeMinZoom() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { index, item ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnNumberPickedListener { index, item ->
                if(item.toInt()>editorCollectionData!!.max_zoom){
                    ToastUtils.showShort("最小级别不能大于最大级别")
                }else{
                    mDatabind.pointMinZoom.text="${item}级"
                    editorCollectionData!!.min_zoom=item.toInt()
                }

            }
            picker.setRange(0,29,1)
            picker.setFormatter{ item -> "$item 级" }
            picker.setDefaultValue(editorCollectionData!!.min_zoom)
            picker.setTitle("最小级别选择")
            picker.show()
        }
        /**
         * Mirrors changeMinZoom: a maximum below min_zoom is rejected, which keeps min_zoom no
         * larger than max_zoom as long as the loaded data already satisfied that.
         */
        fun changeMaxZoom() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { index, item ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            picker.setOnNumberPickedListener { index, item ->
                if(item.toInt()< editorCollectionData!!.min_zoom){
                    ToastUtils.showShort("最小级别不能大于最大级别")
                }else{

                    editorCollectionData!!.max_zoom=item.toInt()
                    mDatabind.pointMaxZoom.text="${item}级"
                }
            }
            picker.setRange(0,29,1)
            picker.setFormatter{ item -> "$item 级" }

            picker.setDefaultValue(editorCollectionData!!.max_zoom)
            picker.setTitle("最大级别选择")
            picker.show()
        }
        /**
         * A line width from 1 to 20 pixels is written into the json copy parsed when the dialog
         * opened, and the wheel starts at the current width.
         */
        fun changeLineWidth() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { index, item ->
                picker.titleView.text = picker.wheelView.formatItem(index)
            }
            val gson= Gson()

            var collectionCircle= gson.fromJson(editorCollectionData!!.json,
                CollectionCircleBean::class.java)

            picker.setOnNumberPickedListener { index, item ->
                mDatabind.lineWidth.text="${item}像素"
                collectionCircle.symbol!!.lineWidth=item as Int
                editorCollectionData!!.json=Gson().toJson(collectionCircle)
            }
            picker.setRange(1,20,1)
            picker.setFormatter{ item -> "$item 像素" }

            picker.setDefaultValue(collectionCircle.symbol!!.lineWidth)
            picker.setTitle("线宽选择")
            picker.show()
        }
    }

}
