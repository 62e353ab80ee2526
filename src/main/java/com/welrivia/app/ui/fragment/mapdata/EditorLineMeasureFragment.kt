/*
 * Edits the display properties of one saved line measurement, held either on the device or in the
 * cloud, and saves it back to either place. The arguments give the record id and its origin, and
 * lazyLoadData fills editorMeasureData from the local controller or through
 * RequestMeasureViewModel. The handlers in ProxyClick write picker choices straight into
 * editorMeasureData, and line color and width are kept inside its serialized json field. Saving
 * combines the origin (is_locate) with the target chosen in the path popup (saveType) to pick one
 * of four routes, and the server replies in createObserver finish the cloud routes.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.gson.Gson
import com.welrivia.app.R
import com.welrivia.app.controller.MapDataController
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.databinding.FragmentEditorLineMeasureBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapMeasurePath
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * Uses the base view model only because the framework requires one; every request goes through
 * requestMeasureViewModel, which is scoped to this fragment.
 */
class EditorLineMeasureFragment : BaseFragment<BaseViewModel, FragmentEditorLineMeasureBinding>() {

    private val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    /**
     * Read from the id argument, it serves as the key for the local lookup and the cloud fetch,
     * and is the value encoded into the share link.
     */
    private var editorId = 0//编辑测量id
    /**
     * True when the record came from local storage; it is fixed after initView and decides how the
     * record loads and which save routes apply.
     */
    private var is_locate = false
    /**
     * Null until loading completes; every ProxyClick handler dereferences it with !!, so they must
     * only run after a record has loaded.
     */
    private var editorMeasureData: MapMeasureListBean? = null
    /**
     * Starts equal to the record's origin and changes when the path popup reports a local or cloud
     * folder, which lets a save move the record.
     */
    private var saveType = 1 //1为本地保存模式，2为云端保存模式


    /**
     * Set as the binding's click object in initView so the layout can call these methods; each
     * edits editorMeasureData in place, and nothing is persisted until save runs.
     */
    inner class ProxyClick() {
        fun choosePath() {
            hideSoftKeyboard(activity)
            // The popup reports its choice through eventViewModel.chooseMapDataPathEvent, which is
            // handled in createObserver.
            ChooseMapMeasurePath().show(childFragmentManager, "CHOOSE_PATH")
        }

        //显示到地图
        fun setPointShow() {
            // Maps the checkbox to the 1/0 flag stored on the record; save reads the same checkbox
            // again.
            editorMeasureData!!.apply {
                if (mDatabind.showOnMap.isChecked) {
                    is_show = 1
                } else {
                    is_show = 0
                }
            }
        }

        //标题显示
        fun setTitleVisbile() {
            editorMeasureData!!.apply {
                if (mDatabind.titleVisbile.isChecked) {
                    title_visible = 1
                } else {
                    title_visible = 0
                }
            }
        }

        //线条颜色
        fun changeLineColor() {
            val colorPicker = ColorPicker(requireActivity())
            // Line color lives inside the json string as a CollectionLineBean symbol, so it is
            // parsed here and the whole object is written back after each pick.
            var data = Gson().fromJson(editorMeasureData!!.json, CollectionLineBean::class.java)
            colorPicker.setInitColor(Color.parseColor(data.symbol!!.lineColor))
            colorPicker.setOnColorPickListener { currentColor: Int ->
                mDatabind.lineColor.background = ColorDrawable(currentColor)
                // %X turns the ARGB int into hex, e.g. 0xFF3366CC becomes FF3366CC, and
                // substring(2, 8) drops the alpha pair, leaving #3366CC to store.
                var color = String.format("%X", ColorDrawable(currentColor).color)
                data.symbol!!.lineColor = "#" + color.substring(2, 8)
                editorMeasureData!!.json = Gson().toJson(data)
            }
            colorPicker.setTitle("线条颜色选择")
            colorPicker.show()
        }

        //文字大小
        fun changeTitleSize() {
            val numberPicker = NumberPicker(requireActivity())
            // While the wheel scrolls, the dialog title shows the formatted value of the item
            // under it.
            numberPicker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                numberPicker.titleView.text = numberPicker.wheelView.formatItem(position)
            }
            numberPicker.setOnNumberPickedListener { position: Int, number: Number ->
                mDatabind.titleSize.text = "" + number + "像素"
                // Only the record and the label change here; the map is updated when save calls
                // MapMeasureController.
                editorMeasureData!!.title_size = number.toInt()
            }
            // Font sizes run from 10 to 30 in steps of 1.
            numberPicker.setRange(10, 30, 1)
            numberPicker.setFormatter { item: Any ->
                "$item 像素"
            }
            numberPicker.setDefaultValue(editorMeasureData!!.title_size)//设置默认值
            numberPicker.setTitle("标题字体大小选择")
            numberPicker.show()
        }

        //文字颜色
        fun changeTitlColor() {
            val colorPicker = ColorPicker(requireActivity())
            // Title color is kept on the record as a color int, unlike the line color, which is a
            // string inside json.
            colorPicker.setInitColor(editorMeasureData?.title_color!!)
            colorPicker.setOnColorPickListener { currentColor: Int ->
                mDatabind.titleColor.background = ColorDrawable(currentColor)
                editorMeasureData!!.title_color = currentColor
            }
            colorPicker.setTitle("名称颜色选择")
            colorPicker.show()

        }

        //可见最小缩放级别
        fun changeMinZoom() {
            val numberPicker = NumberPicker(requireActivity())
            numberPicker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                numberPicker.titleView.text = numberPicker.wheelView.formatItem(position)
            }
            numberPicker.setOnNumberPickedListener { position: Int, number: Number ->
                if (number.toInt() > editorMeasureData?.max_zoom!!) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                mDatabind.pointMinZoom.text = "" + number + "级"
                editorMeasureData!!.min_zoom = number.toInt()
            }
            // Zoom levels run from 0 to 29.
            numberPicker.setRange(0, 29, 1)
            numberPicker.setFormatter { item: Any ->
                "$item 级"
            }
            numberPicker.setDefaultValue(editorMeasureData!!.min_zoom)//设置默认值
            numberPicker.setTitle("最小级别选择")
            numberPicker.show()
        }

        //可见最大缩放级别
        fun changeMaxZoom() {
            val numberPicker = NumberPicker(requireActivity())
            numberPicker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                numberPicker.titleView.text = numberPicker.wheelView.formatItem(position)
            }
            numberPicker.setOnNumberPickedListener { position: Int, number: Number ->
                if (number.toInt() < editorMeasureData?.min_zoom!!) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                editorMeasureData!!.max_zoom = number.toInt()
                mDatabind.pointMaxZoom.text = "" + number + "级"
            }
            numberPicker.setRange(0, 29, 1)
            numberPicker.setFormatter { item: Any ->
                "$item 级"
            }
            numberPicker.setDefaultValue(editorMeasureData!!.max_zoom)//设置默认值
            numberPicker.setTitle("最大级别选择")
            numberPicker.show()
        }

        //线宽
        fun changeLineWidth(){
            val numberPicker = NumberPicker(requireActivity())
            numberPicker.wheelLayout.setOnNumberSelectedListener { position: Int, number: Number ->
                numberPicker.titleView.text = numberPicker.wheelView.formatItem(position)
            }
            // Parsed once when the dialog opens, so repeated picks update the same object before
            // it is reserialized into json.
            val data = Gson().fromJson(editorMeasureData!!.json, CollectionLineBean::class.java)
            numberPicker.setOnNumberPickedListener { position: Int, number: Number ->
                mDatabind.lineWidth.text = "" + number + "像素"
                data.symbol!!.lineWidth = number.toInt()
                editorMeasureData!!.json = Gson().toJson(data)
            }
            // Line widths run from 1 to 20.
            numberPicker.setRange(1, 20, 1)
            numberPicker.setFormatter { item: Any ->
                "$item 像素"
            }
            numberPicker.setDefaultValue(data.symbol!!.lineWidth)//设置默认值
            numberPicker.setTitle("线宽选择")
            numberPicker.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colors the status bar and lets the layout fit below it.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }.run {
            mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
            // Returns true for every item, marking the click as consumed.
            mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.save_map_data -> {
                        save()
                    }
                    R.id.share_map_data -> {
                        // Local records have no server id to share, so sharing is refused until
                        // the record is saved to the cloud.
                        if (is_locate) {
                            ToastUtils.showLong("本地测量请保存到云端后分享！")
                        } else {
                            // The id becomes its decimal string and is Base64-encoded without line
                            // breaks, e.g. 42 becomes NDI=; the short link comes back through
                            // shortUrlResult.
                            val base64 =
                                Base64.encodeToString(editorId.toString().toByteArray(),
                                    Base64.NO_WRAP)

                            requestMeasureViewModel.getshorturl("https://www.share.example?measureid=" + base64)

                        }


                    }
                }
                true
            }
        }
        Global.editorFileID = 0
        // Without arguments, editorId stays 0 and is_locate stays false, so a cloud fetch of id 0
        // follows.
        arguments?.run {
            editorId = getInt("id")
            is_locate = getBoolean("is_locate")
            // The save target starts as the record's own origin.
            if (is_locate) {
                saveType = 1
            } else {
                saveType = 2
            }
        }
    }

    override fun lazyLoadData() {

        // Local records load synchronously and fill the form at once; cloud records load
        // asynchronously and fill it in the measureResult observer.
        if (is_locate) {
            getLocateMeasureById()
        } else {
            requestMeasureViewModel.getMeausre(editorId)

        }
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()

        // On success, opens the share panel with WeChat and QQ for the short link; on failure,
        // only a toast is shown.
        requestMeasureViewModel.shortUrlResult.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                var image = UMImage(appContext, R.mipmap.ic_launcher)
                val url = UMWeb(it.data)
                url.setTitle("分享及思地图测量")
                url.setThumb(image)
                url.setDescription(" 分享及思地图测量！")
                ShareAction(activity).withMedia(url)
                    .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ)
                    .open()
            } else {
                ToastUtils.showLong("生成链接失败")
            }
        })


        // Finishes a cloud-to-cloud save: the map line is refreshed from the edited record only
        // after the server accepts it.
        requestMeasureViewModel.updateMeasureResult.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                MapMeasureController.editorMeasureLine(editorMeasureData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        })
        // Finishes a local-to-cloud save. The local copy is deleted by its old id before the id is
        // replaced with the server's new one, and then the record is marked non-local and redrawn.
        // In the reverse order, the deletion would use the new id.
        requestMeasureViewModel.changeLocateToNetMeasureResult.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                ToastUtils.showLong("保存成功")

                MapLocateMeasureDataController.deleteLocateMeasure(editorMeasureData!!.id)
                editorMeasureData!!.id = it.data!!
                editorMeasureData!!.is_locate = false
                MapMeasureController.editorMeasureLine(editorMeasureData!!)
                nav().navigateUp()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }


        })
        // Fills the form for a cloud record the same way getLocateMeasureById does for a local
        // one, except for the label text, its tint and the time units.
        requestMeasureViewModel.measureResult.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                editorMeasureData = it.data
                editorMeasureData?.apply {
                    mDatabind.editorName.setText(title)
                    mDatabind.edotorRoad.setText(save_road)
                    mDatabind.showOnMap.isChecked = (is_show == 1)
                    mDatabind.titleVisbile.isChecked = (title_visible == 1)
                    // Line width and color come from the serialized symbol; parseColor needs the
                    // stored #RRGGBB string.
                    val lineBean = Gson().fromJson(json, CollectionLineBean::class.java)
                    mDatabind.lineWidth.text = "" + lineBean.symbol!!.lineWidth + "像素"
                    mDatabind.titleColor.background = ColorDrawable(title_color)
                    mDatabind.lineColor.background =
                        ColorDrawable(Color.parseColor(lineBean.symbol!!.lineColor))
                    mDatabind.pointMinZoom.text = "" + min_zoom + "级"
                    mDatabind.pointMaxZoom.text = "" + max_zoom + "级"
                    mDatabind.titleSize.text = "" + title_size + "像素"
                    mDatabind.locateLabel.text = "当前为云端测量"
                    mDatabind.locateLabel.backgroundTintList =
                        AppCompatResources.getColorStateList(appContext,
                            R.color.lightcoral)
                    // Cloud times are treated as seconds and multiplied by 1000, while local times
                    // are passed unscaled; a modify time of 0 means the record was never edited.
                    mDatabind.addTime.text =
                        DatetimeUtil.formatDate(add_time.toLong() * 1000,
                            DatetimeUtil.DATE_PATTERN_SS)
                    if (modify_time.toLong() == 0L) {
                        mDatabind.editTime.text = "暂无修改"
                    } else {
                        mDatabind.editTime.text =
                            DatetimeUtil.formatDate(modify_time.toLong() * 1000,
                                DatetimeUtil.DATE_PATTERN_SS)
                    }

                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }

        })
        // Picking a cloud folder without a login token opens the login dialog and ignores the
        // choice; the tag lookup stops a second dialog from opening if the event fires again.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this, {
            if (CacheUtil.token == "" && !it.is_locate){
                if(childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null){
                    LoginFragment().showNow(childFragmentManager,"LOGIN_FRAGMENT")

                }

                return@observeInFragment
            }

            // The choice is ignored until a record has loaded.
            editorMeasureData ?: return@observeInFragment
            editorMeasureData!!.file_id = it.id
            // Folder id 0 stands for the default folder and is shown with a /默认 suffix.
            if (it.id==0){
                mDatabind.edotorRoad.setText("${it.road}/默认")
            }else{
                mDatabind.edotorRoad.setText(it.road)
            }
            if (it.is_locate) {
                saveType = 1
                // For local storage, the default folder's real id is looked up so the local record
                // gets a concrete folder id rather than 0; a cloud choice keeps 0.
                if (it.id == 0) {
                    //默认文件
                    editorMeasureData!!.file_id = MapDataController.getDefaultFileId()
                }
            } else {
                saveType = 2

            }


        })
    }

    /**
     * Loads the local record synchronously; if none is found, editorMeasureData stays null, save
     * returns early and path choices are ignored.
     */
    private fun getLocateMeasureById() {
        editorMeasureData = MapLocateMeasureDataController.getLocateMeasureById(editorId)
        editorMeasureData?.apply {
            mDatabind.editorName.setText(title)
            // A local record shows its folder path resolved from file_id, while a cloud record
            // carries save_road directly.
            mDatabind.edotorRoad.setText(
                MapLocateMeasureDataController.getLocateMeasureFileRoad(file_id)
            )
            mDatabind.showOnMap.isChecked = (is_show == 1)
            mDatabind.titleVisbile.isChecked = (title_visible == 1)
            val lineBean = Gson().fromJson(json, CollectionLineBean::class.java)
            mDatabind.lineWidth.text = "" + lineBean.symbol!!.lineWidth + "像素"
            mDatabind.titleColor.background = ColorDrawable(title_color)
            mDatabind.lineColor.background =
                ColorDrawable(Color.parseColor(lineBean.symbol!!.lineColor))
            mDatabind.pointMinZoom.text = "" + min_zoom + "级"
            mDatabind.pointMaxZoom.text = "" + max_zoom + "级"
            mDatabind.titleSize.text = "" + title_size + "像素"
            mDatabind.locateLabel.text = "当前为本地测量"
            mDatabind.locateLabel.backgroundTintList = AppCompatResources.getColorStateList(
                appContext,
                R.color.cadetblue
            )
            mDatabind.addTime.text = DatetimeUtil.formatDate(add_time, DatetimeUtil.DATE_PATTERN_SS)
            if (modify_time == 0L) {
                mDatabind.editTime.text = "暂无修改"
            } else {
                mDatabind.editTime.text =
                    DatetimeUtil.formatDate(modify_time, DatetimeUtil.DATE_PATTERN_SS)
            }
        }

    }

    /**
     * Commits the form and picks a route from origin and target. Local to local saves in place.
     * Local to cloud sends the record and finishes in changeLocateToNetMeasureResult. Cloud to
     * local requests deletion on the server and saves a local copy without waiting for the reply.
     * Cloud to cloud sends an update and finishes in updateMeasureResult.
     */
    private fun save() {
        // An empty title stops the save before anything is written.
        if (mDatabind.editorName.text.toString().isEmpty()) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        editorMeasureData ?: return
        editorMeasureData!!.title = mDatabind.editorName.text.toString()
        //是否显示到地图，1为显示，0为不显示
        if (mDatabind.showOnMap.isChecked) {
            editorMeasureData!!.is_show = 1
        } else {
            editorMeasureData!!.is_show = 0
        }
        hideSoftKeyboard(activity)
        if (is_locate) {
            if (saveType == 1) {
                MapLocateMeasureDataController.saveMeasure(editorMeasureData!!)
                ToastUtils.showLong("保存成功")
                // Redraws the edited line on the map before leaving the screen.
                MapMeasureController.editorMeasureLine(editorMeasureData!!)
                nav().navigateUp()
            } else {
                // The whole record, including its local id and embedded json, is sent as one JSON
                // string.
                val json = Gson().toJson(editorMeasureData!!)
                requestMeasureViewModel.changeLocateToNet(json)

            }
        } else {
            if (saveType == 1) {
                requestMeasureViewModel.deleteMeasure(editorMeasureData!!.id)
                MapLocateMeasureDataController.saveNetMeasureToLocate(editorMeasureData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                val json = Gson().toJson(editorMeasureData!!)
                requestMeasureViewModel.updateMeasure(json)
            }
        }
    }
}
