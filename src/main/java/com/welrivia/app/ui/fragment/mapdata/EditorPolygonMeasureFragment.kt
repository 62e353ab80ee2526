/*
 * Edits the display settings of one polygon measurement, which may be stored on the device or in
 * the cloud, and saves it back to either place. The arguments supply the record id and whether it
 * is local. lazyLoadData then loads the record into editorMeasureData, either directly from
 * MapLocateMeasureDataController or through a request whose measureResult observer fills the form.
 * Click handlers and pickers change editorMeasureData in place: polygon style values are read by
 * parsing its json into CollectionPolygonBean, changing that bean and serializing it back. save()
 * picks one of four paths from is_locate and saveType, and the network paths finish in observers
 * that update MapMeasureController and navigate up.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateMeasureDataController
import com.welrivia.app.controller.MapMeasureController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.MapMeasureListBean
import com.welrivia.app.databinding.FragmentEditorPolygonMeasureBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapMeasurePath
import com.welrivia.app.viewmodel.request.RequestMeasureViewModel
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import androidx.appcompat.content.res.AppCompatResources

/**
 * Requests are made through requestMeasureViewModel rather than through the BaseViewModel type
 * parameter.
 */
class EditorPolygonMeasureFragment : BaseFragment<BaseViewModel, FragmentEditorPolygonMeasureBinding>() {


    /**
     * Sends the load, update, local-to-cloud, delete and short-link requests; each result LiveData
     * it exposes is observed in createObserver.
     */
    private val requestMeasureViewModel: RequestMeasureViewModel by viewModels()
    /**
     * Taken from the "id" argument and used as the local key or the cloud id. It is also encoded
     * into the share link.
     */
    private var editorId = 0

    /**
     * The record being edited; it stays null until loading succeeds. Most handlers dereference it
     * with !!, so user actions must come after a successful load.
     */
    private var editorMeasureData: MapMeasureListBean? = null


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") { nav().navigateUp() }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data -> {
                    save()
                }
                R.id.share_map_data -> {
                    // Sharing needs a cloud id, so local records only get a toast asking the user
                    // to save to the cloud first.
                    if (is_locate) {
                        ToastUtils.showLong("本地测量请保存到云端后分享！")
                    } else {
                        // Base64-encodes the decimal text of the id (for example the two bytes of
                        // "12"). NO_WRAP keeps a trailing newline out of the query parameter. The
                        // shortened link comes back through shortUrlResult.
                        val shareId =
                            Base64.encodeToString(
                                "$editorId".toByteArray(),
                                Base64.NO_WRAP
                            )
                        requestMeasureViewModel.getshorturl("https://share.example?measureid=$shareId")
                    }
                }
            }
            // Returns true for every menu item, so all toolbar clicks count as handled.
            true
        }
        // Resets Global.editorFileID to 0 each time the view is built.
        Global.editorFileID = 0
        arguments?.let {
            editorId = it.getInt("id")
            is_locate = it.getBoolean("is_locate")
            // The first save target follows where the record lives: local gives 1 and cloud gives
            // 2. A later path choice in chooseMapDataPathEvent can change it.
            saveType = if (is_locate) {
                1
            } else {
                2
            }
        }
    }

    /**
     * Set from the arguments in initView. It decides where the record loads from, whether sharing
     * is allowed and which save branch runs.
     */
    private var is_locate = false

    /*
    1=保存到本地
    2=保存到云端
     */
    private var saveType = 1


    /**
     * A local load is synchronous and fills the form at once. A cloud load only sends the request,
     * and the form is filled later by the measureResult observer.
     */
    override fun lazyLoadData() {
        if (is_locate) {
            getLocateMeasureById()
        } else {
            requestMeasureViewModel.getMeausre(editorId)
        }
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()


        // On success, wraps the short link in a web share that uses the app launcher icon as its
        // thumbnail and offers two share targets. Any failure shows one generic toast.
        requestMeasureViewModel.shortUrlResult.observe(viewLifecycleOwner) { resultState ->
            when {
                resultState.isSuccess -> {
                    var image =
                        UMImage(appContext, com.welrivia.app.R.mipmap.ic_launcher)
                    var web = UMWeb( resultState.data )
                    web.setTitle("分享示例地图测量")
                    web.setThumb( image )
                    web.setDescription(" 分享示例地图测量！")
                    ShareAction(activity)
                        .withMedia( web )
                        .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ )
                        .open()

                }

                else -> {
                    ToastUtils.showLong( "生成链接失败" )
                }
            }
        }

        // Result of a cloud-to-cloud save. On success the edited copy goes to MapMeasureController
        // before the screen closes.
        requestMeasureViewModel.updateMeasureResult.observe(viewLifecycleOwner) { resultState ->
            when {
                resultState.isSuccess -> {
                    ToastUtils.showLong("保存成功")
                    MapMeasureController.editorMeasurePoylon(editorMeasureData!!)

                    nav().navigateUp()
                }

                else -> {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        }

        // Result of a local-to-cloud conversion. The local copy is deleted while editorMeasureData
        // still holds the old local id. Only then is the id swapped for the server-returned id and
        // is_locate cleared, before the map controller receives the record.
        requestMeasureViewModel.changeLocateToNetMeasureResult.observe(viewLifecycleOwner) { resultState ->
            when {
                resultState.isSuccess -> {
                    ToastUtils.showLong("保存成功")
                    MapLocateMeasureDataController.deleteLocateMeasure(editorMeasureData!!.id)
                    editorMeasureData!!.id = resultState.data!!
                    editorMeasureData!!.is_locate = false
                    MapMeasureController.editorMeasurePoylon(editorMeasureData!!)
                    nav().navigateUp()
                }

                else -> {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        }

        // Fills the form for cloud records. A success with null data returns early and leaves the
        // form unfilled.
        requestMeasureViewModel.measureResult.observe(viewLifecycleOwner) { resultState ->
            when {
                resultState.isSuccess -> {
                    editorMeasureData = resultState.data
                    if (editorMeasureData == null) {
                        return@observe
                    }

                    mDatabind.editorName.setText(editorMeasureData!!.title)
                    mDatabind.edotorRoad.setText(editorMeasureData!!.save_road)
                    mDatabind.showOnMap.isChecked = editorMeasureData!!.is_show == 1
                    mDatabind.titleVisbile.isChecked = editorMeasureData!!.title_visible == 1

                    // Line width, opacity and colors are stored inside the json string rather than
                    // as fields. symbol is dereferenced with !!, so it must be present.
                    var mapMeasureDetails =
                        Gson().fromJson(editorMeasureData!!.json, CollectionPolygonBean::class.java)
                    mDatabind.lineWidth.text = "${mapMeasureDetails.symbol!!.lineWidth}像素"
                    // An empty description is replaced with a placeholder in the model only; no
                    // view shows it here.
                    if (editorMeasureData!!.des == "") {
                        editorMeasureData!!.des = "暂无"
                    }
                    // polygonOpacity is stored as a fraction and the slider works in percent, so
                    // 0.35 becomes 35.0.
                    mDatabind.fillOpacity.value =
                        (mapMeasureDetails.symbol!!.polygonOpacity * 100).toFloat()
                    mDatabind.titleColor.background =
                        ColorDrawable(editorMeasureData!!.title_color)
                    mDatabind.lineColor.background =
                        ColorDrawable(Color.parseColor(mapMeasureDetails.symbol!!.lineColor))
                    mDatabind.fillColor.background =
                        ColorDrawable(Color.parseColor(mapMeasureDetails.symbol!!.polygonFill))

                    mDatabind.pointMinZoom.text = "${editorMeasureData!!.min_zoom}级"
                    mDatabind.pointMaxZoom.text = "${editorMeasureData!!.max_zoom}级"
                    mDatabind.titleSize.text = "${editorMeasureData!!.title_size}像素"
                    mDatabind.locateLabel.text = "当前为云端测量"
                    mDatabind.locateLabel.backgroundTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.lightcoral
                        )
                    // Cloud add_time is multiplied by 1000 before formatting, so it is treated as
                    // seconds. The local path in getLocateMeasureById passes its times through
                    // unscaled.
                    mDatabind.addTime.text =
                        DatetimeUtil.formatDate(
                            editorMeasureData!!.add_time * 1000,
                            DatetimeUtil.DATE_PATTERN_SS
                        )
                    // A modify_time of 0 means the record was never modified, so placeholder text
                    // is shown instead of a date.
                    if (editorMeasureData!!.modify_time == 0L) {
                        mDatabind.editTime.text = "暂无修改"
                    } else {
                        mDatabind.editTime.text =
                            DatetimeUtil.formatDate(
                                editorMeasureData!!.modify_time * 1000,
                                DatetimeUtil.DATE_PATTERN_SS
                            )
                    }

                }

                else -> {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        }

        // Receives the folder picked in the path dialog. A cloud target needs a token: without
        // one, a login dialog opens and the choice is dropped. The tag lookup keeps a second login
        // dialog from stacking.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this) {
            if (CacheUtil.token == "" && !it.is_locate) {
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(
                        childFragmentManager,
                        "LOGIN_FRAGMENT"
                    )
                }
                return@observeInFragment
            }
            // A path chosen before the record has loaded is ignored.
            editorMeasureData ?: return@observeInFragment
            editorMeasureData!!.file_id = it.id
            // Id 0 means the default folder, so "/默认" is appended to the road text.
            if (it.id == 0) {
                mDatabind.edotorRoad.text = it.road + "/默认"
            } else {
                mDatabind.edotorRoad.text = it.road
            }
            // The chosen target sets saveType. For the local default folder, file_id 0 is replaced
            // by the real default folder id from the local controller, while a cloud target keeps
            // 0.
            if (it.is_locate) {
                saveType = 1
                if (it.id == 0) {
                    editorMeasureData!!.file_id =
                        MapLocateMeasureDataController.getMeasureDefaultFileId()
                }
            } else {
                saveType = 2
            }

        }

        // On every value change, reparses json, sets opacity to value / 100 (35 gives 0.35) and
        // serializes it back. fromUser is not checked, so changes made in code rewrite json too,
        // and a loaded record is required.
        mDatabind.fillOpacity.addOnChangeListener { slider, value, fromUser ->
            var polygonBean =
                Gson().fromJson(editorMeasureData!!.json, CollectionPolygonBean::class.java)
            polygonBean.symbol!!.polygonOpacity = (mDatabind.fillOpacity.value / 100).toDouble()
            editorMeasureData!!.json = Gson().toJson(polygonBean)

        }

    }

    /**
     * Sets the status bar color and fitsSystemWindows when the fragment is created, before the
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@EditorPolygonMeasureFragment)
            .statusBarColor(com.welrivia.app.R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()


    }

    /**
     * Local counterpart of the measureResult observer. An unknown id leaves editorMeasureData null
     * and the form blank. The folder path text is looked up from file_id instead of being stored
     * on the record.
     */
    private fun getLocateMeasureById() {
        editorMeasureData =
            MapLocateMeasureDataController.getLocateMeasureById(editorId)
        if (editorMeasureData != null) {
            mDatabind.editorName.setText(editorMeasureData!!.title)
            var savePath = MapLocateMeasureDataController.getLocateMeasureFileRoad(editorMeasureData!!.file_id)

            mDatabind.edotorRoad.setText(savePath)
            mDatabind.showOnMap.isChecked = editorMeasureData!!.is_show == 1
            mDatabind.titleVisbile.isChecked = editorMeasureData!!.title_visible == 1


            var mapMeasureDetails =
                Gson().fromJson(editorMeasureData!!.json, CollectionPolygonBean::class.java)
            if (editorMeasureData!!.des == "") {
                editorMeasureData!!.des = "暂无"
            }
            mDatabind.lineWidth.text = "${mapMeasureDetails.symbol!!.lineWidth}像素"

            mDatabind.fillOpacity.value =
                (mapMeasureDetails.symbol!!.polygonOpacity * 100).toFloat()

            mDatabind.fillColor.background =
                ColorDrawable(Color.parseColor(mapMeasureDetails.symbol!!.polygonFill))


            mDatabind.titleColor.background =
                ColorDrawable(editorMeasureData!!.title_color)

            mDatabind.lineColor.background =
                ColorDrawable(Color.parseColor(mapMeasureDetails.symbol!!.lineColor))


            mDatabind.pointMinZoom.text = "${editorMeasureData!!.min_zoom}级"
            mDatabind.pointMaxZoom.text = "${editorMeasureData!!.max_zoom}级"
            mDatabind.titleSize.text = "${editorMeasureData!!.title_size}像素"
            // A different label and tint from the cloud branch mark the record as local.
            mDatabind.locateLabel.text = "当前为本地测量"
            mDatabind.locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.cadetblue
                )
            // Local timestamps are formatted as stored, with no scaling.
            mDatabind.addTime.text =
                DatetimeUtil.formatDate(
                    editorMeasureData!!.add_time,
                    DatetimeUtil.DATE_PATTERN_SS
                )
            if (editorMeasureData!!.modify_time == 0L) {
                mDatabind.editTime.text = "暂无修改"
            } else {
                mDatabind.editTime.text =
                    DatetimeUtil.formatDate(
                        editorMeasureData!!.modify_time,
                        DatetimeUtil.DATE_PATTERN_SS
                    )
            }
        }
    }

    /**
     * Data-binding click targets. Each handler assumes editorMeasureData has been loaded.
     */
    inner class ProxyClick {

        /**
         * Hides the keyboard before opening the folder dialog. The choice arrives through
         * chooseMapDataPathEvent, not as a return value.
         */
        fun choosePath() {
            hideSoftKeyboard(activity)
            var dialog = ChooseMapMeasurePath()
            dialog.show(childFragmentManager, "CHOOSE_PATH")
        }

        /**
         * Copies the switch state into the 1/0 flag. save() also copies it again from the switch.
         */
        fun setPointShow() {
            if (mDatabind.showOnMap.isChecked) {
                editorMeasureData!!.is_show = 1
            } else {
                editorMeasureData!!.is_show = 0
            }
        }

        fun setTitleVisbile() {
            if (mDatabind.titleVisbile.isChecked) {
                editorMeasureData!!.title_visible = 1
            } else {
                editorMeasureData!!.title_visible = 0
            }
        }

        /**
         * Offers sizes 10 to 30 in steps of 1. The selection listener shows the formatted value of
         * the scrolled item in the dialog title. The picked item is cast to Int and stored
         * directly on the record.
         */
        fun changeTitleSize() {
            var picker = NumberPicker(requireActivity()).apply {
                wheelLayout.setOnNumberSelectedListener { position, _ ->
                    titleView.text = wheelView.formatItem(position)
                }
            }
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.titleSize.text = "${item}像素"
                editorMeasureData!!.title_size = item as Int
            }
            picker.setRange(10, 30, 1)
            picker.setFormatter { item ->
                "$item 像素"
            }
            picker.setDefaultValue(editorMeasureData!!.title_size)
            picker.setTitle("标题字体大小选择")
            picker.show()
        }

        /**
         * json is parsed once when the dialog opens, and each pick changes that parsed copy and
         * serializes it back. The pick is formatted as ARGB hex and characters 2 to 8 are kept:
         * opaque 0xFF3366CC gives "FF3366CC" and then "#3366CC", so alpha is dropped.
         */
        fun changeFillColor() {
            var picker = ColorPicker(requireActivity())
            var mapMeasureDetails =
                Gson().fromJson(editorMeasureData!!.json, CollectionPolygonBean::class.java)
            picker.setInitColor(Color.parseColor(mapMeasureDetails.symbol!!.polygonFill))
            picker.setOnColorPickListener {
                mDatabind.fillColor.background = ColorDrawable(it)
                val color = String.format("%X", ColorDrawable(it).color)
                mapMeasureDetails.symbol!!.polygonFill = "#${color.substring(2, 8)}"
                editorMeasureData!!.json = Gson().toJson(mapMeasureDetails)
            }
            picker.setTitle("填充颜色选择")
            picker.show()
        }

        /**
         * Same flow as changeFillColor, applied to the line color in symbol.
         */
        fun changeLineColor() {
            var picker = ColorPicker(requireActivity())
            var mapMeasureDetails =
                Gson().fromJson(editorMeasureData!!.json, CollectionPolygonBean::class.java)
            picker.setInitColor(Color.parseColor(mapMeasureDetails.symbol!!.lineColor))
            picker.setOnColorPickListener {
                mDatabind.lineColor.background = ColorDrawable(it)
                val color = String.format("%X", ColorDrawable(it).color)
                mapMeasureDetails.symbol!!.lineColor = "#${color.substring(2, 8)}"
                editorMeasureData!!.json = Gson().toJson(mapMeasureDetails)
            }
            picker.setTitle("线条颜色选择")
            picker.show()
        }

        /**
         * The title color is kept as an ARGB int field on the record, not in json, so no hex
         * conversion is needed.
         */
        fun changeTitlColor() {
            var picker = ColorPicker(requireActivity())
            picker.setInitColor(editorMeasureData!!.title_color)
            picker.setOnColorPickListener {
                mDatabind.titleColor.background = ColorDrawable(it)
                editorMeasureData!!.title_color = it
            }
            picker.setTitle("名称颜色选择")
            picker.show()
        }


        /**
         * Zoom levels run from 0 to 29. A minimum above the current maximum is rejected with a
         * toast and the old value is kept.
         */
        fun changeMinZoom() {
            var picker = NumberPicker(requireActivity()).apply {
                wheelLayout.setOnNumberSelectedListener { position, _ ->
                    titleView.text = wheelView.formatItem(position)
                }
            }
            picker.setOnNumberPickedListener { position, item ->
                if (item.toInt() > editorMeasureData!!.max_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                mDatabind.pointMinZoom.text = "${item}级"
                editorMeasureData!!.min_zoom = item.toInt()
            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { item ->
                "$item 级"
            }
            picker.setDefaultValue(editorMeasureData!!.min_zoom)
            picker.setTitle("最小级别选择")
            picker.show()
        }

        /**
         * Mirrors changeMinZoom: a maximum below the current minimum is rejected, while an equal
         * value is accepted.
         */
        fun changeMaxZoom() {
            var picker = NumberPicker(requireActivity()).apply {
                wheelLayout.setOnNumberSelectedListener { position, _ ->
                    titleView.text = wheelView.formatItem(position)
                }
            }
            picker.setOnNumberPickedListener { position, item ->
                if (item.toInt() < editorMeasureData!!.min_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                editorMeasureData!!.max_zoom = item.toInt()
                mDatabind.pointMaxZoom.text = "${item}级"

            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { item ->
                "$item 级"
            }
            picker.setDefaultValue(editorMeasureData!!.max_zoom)
            picker.setTitle("最大级别选择")
            picker.show()
        }

        /**
         * Line width is chosen from 1 to 20 and written into the json symbol, starting from the
         * width stored there.
         */
        fun changeLineWidth() {
            var picker = NumberPicker(requireActivity()).apply {
                wheelLayout.setOnNumberSelectedListener { position, _ ->
                    titleView.text = wheelView.formatItem(position)
                }
            }
            var mapMeasureDetails =
                Gson().fromJson(editorMeasureData!!.json, CollectionPolygonBean::class.java)
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.lineWidth.text = "${item}像素"
                mapMeasureDetails.symbol!!.lineWidth = item as Int
                editorMeasureData!!.json = Gson().toJson(mapMeasureDetails)
            }
            picker.setRange(1, 20, 1)
            picker.setFormatter { item ->
                "$item 像素"
            }
            picker.setDefaultValue(mapMeasureDetails.symbol!!.lineWidth)
            picker.setTitle("线宽选择")
            picker.show()
        }
    }

    /**
     * An empty title stops the save before anything else, and a record that never loaded is
     * silently ignored. The title and show flag are copied from the widgets. The branch then
     * depends on where the record lives (is_locate) and where it is going (saveType).
     */
    private fun save() {
        if (mDatabind.editorName.text.toString().length == 0) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        editorMeasureData ?: return
        editorMeasureData!!.title = mDatabind.editorName.text.toString()
        if (mDatabind.showOnMap.isChecked) {
            editorMeasureData!!.is_show = 1
        } else {
            editorMeasureData!!.is_show = 0
        }

        hideSoftKeyboard(activity)

        if (is_locate) {
            // Local to local: written synchronously, pushed to the map controller, and the screen
            // closes at once.
            if (saveType == 1) { // 本地测量保存到本地
                MapLocateMeasureDataController.saveMeasure(
                    editorMeasureData!!
                )
                ToastUtils.showLong("保存成功")
                MapMeasureController.editorMeasurePoylon(editorMeasureData!!)
                nav().navigateUp()
            } else { // 本地测量保存到网络
                var json = Gson().toJson(editorMeasureData!!)
                requestMeasureViewModel.changeLocateToNet(json)
            }

        } else {
            // Cloud to local: the delete request is sent and the local copy is saved straight
            // away, without waiting for the delete result. The map controller is not called on
            // this path.
            if (saveType == 1) { //网络测量改本地
                requestMeasureViewModel.deleteMeasure(editorMeasureData!!.id)
                MapLocateMeasureDataController.saveNetMeasureToLocate(editorMeasureData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else { // 网络测量改网络
                var json = Gson().toJson(editorMeasureData!!)
                requestMeasureViewModel.updateMeasure(json)
            }
        }
    }

}
