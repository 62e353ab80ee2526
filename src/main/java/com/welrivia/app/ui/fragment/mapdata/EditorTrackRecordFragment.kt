/*
 * Edits the display properties of one recorded track, either a local record or a cloud record, and
 * saves them back or shares a link to it. The navigation arguments choose the mode: initView reads
 * the id and the local flag, lazyLoadData fills editorTrackRoadData from the local controller or
 * from a request, and the observers in createObserver fill the form when cloud data arrives. The
 * ProxyClick handlers and save all change that one shared bean in place. Saving either writes it
 * locally or sends an update request, and on success MapTrackRecordController is told about the
 * edited track before navigating back.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapLocateTrackRoadDataController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.hideSoftKeyboard
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.databinding.FragmentEditorTrackRecordBinding
import com.welrivia.app.ui.popup.ChooseMapDataPath
import com.welrivia.app.viewmodel.request.RequestTrackRecordViewModel
import com.github.gzuliyujiang.colorpicker.ColorPicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * Uses the plain BaseViewModel for the base class and keeps its own RequestTrackRecordViewModel
 * for cloud load, update and short-link calls.
 */
class EditorTrackRecordFragment : BaseFragment<BaseViewModel, FragmentEditorTrackRecordBinding>() {
    private val requestTrackRecordViewModel: RequestTrackRecordViewModel by viewModels()
    /**
     * Record id from the arguments, used both for loading and for building the share link.
     */
    private var editorId = 0
    /**
     * The bean being edited, filled by the load path and then changed in place by every picker and
     * by save; it stays null until loading succeeds.
     */
    private var editorTrackRoadData: TrackRecordDataBean? = null
    /**
     * True when the record lives on the device; it chooses the load source, blocks sharing, and
     * picks the save branch.
     */
    private var is_locate = false
    /**
     * Set from is_locate in initView: 1 for a local record and 2 for a cloud record, so local
     * records are saved on the device and cloud records go through updateTrackRecord.
     */
    private var saveType = 1

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.save_map_data -> save()
                R.id.share_map_data -> {
                    // Only cloud records have a server id that the link can point to, so local
                    // records show a toast and send no request.
                    if (is_locate) {
                        ToastUtils.showLong("本地轨迹请保存到云端后分享！")
                    } else {
                        // The id is Base64 encoded without line breaks before it goes into the
                        // query, e.g. id 42 becomes "42" and then "NDI=", and the short-link
                        // result is handled in shortUrlResult.
                        val type_id = editorId.toString()
                        val path =
                            "https://www.trackshare.example?trackid=${Base64.encodeToString(type_id.toByteArray(), Base64.NO_WRAP)}"
                        requestTrackRecordViewModel.getshorturl(path)
                    }
                }
            }
            true
        }
        Global.editorFileID = 0
        // With no arguments, editorId stays 0, is_locate stays false and saveType keeps its
        // initial value of 1.
        arguments?.let {
            editorId = it.getInt("id")
            is_locate = it.getBoolean("is_locate")
            if (is_locate) {
                saveType = 1
            } else {
                saveType = 2
            }
        }
        mDatabind.markerIconList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    /**
     * Local records are read at once, while cloud records arrive later through trackRecordResult,
     * so the form stays empty until that observer runs.
     */
    override fun lazyLoadData() {
        if (is_locate) {
            getLocateCollectionById()
        } else {
            requestTrackRecordViewModel.getTrackRecordById(editorId)
        }
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
        // On success, the shortened URL becomes a web share card with the app icon as thumbnail,
        // offered to only two targets.
        requestTrackRecordViewModel.shortUrlResult.observe(viewLifecycleOwner) { resultState ->
            when (resultState.isSuccess) {
                true -> {
                    val image = UMImage(appContext, R.mipmap.ic_launcher)
                    val web = UMWeb(resultState.data)
                    web.title = "分享及思地图轨迹" //标题
                    web.setThumb(image) //缩略图
                    web.description = " 分享及思地图轨迹！" //描述
                    ShareAction(activity)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                        .open()
                }
                else -> {
                    ToastUtils.showLong("生成链接失败")
                }
            }
        }

        requestTrackRecordViewModel.updateTrackRecordResult.observe(viewLifecycleOwner) { resultState ->
            when (resultState.isSuccess) {
                true -> {
                    ToastUtils.showLong("保存成功")
                    // The !! holds because save returns early when the bean is null, so an update
                    // can only have been sent for a loaded record.
                    MapTrackRecordController.editorTrackRoad(editorTrackRoadData!!)
                    nav().navigateUp()
                }
                else -> {
                    ToastUtils.showLong(resultState.errorMsg)
                }
            }
        }

        // Fills the form from a cloud record; the steps match getLocateCollectionById except for
        // the label, its tint and the time scaling.
        requestTrackRecordViewModel.trackRecordResult.observe(viewLifecycleOwner) { resultState ->
            when (resultState.isSuccess) {
                true -> {
                    editorTrackRoadData = resultState.data
                    // Marks the loaded bean as not local, so the controller receives a cloud
                    // record when it is told about the edit.
                    editorTrackRoadData?.is_locate = false
                    if (editorTrackRoadData != null) {
                        mDatabind.title.setText(editorTrackRoadData!!.title)
                        mDatabind.showOnMap.isChecked = editorTrackRoadData!!.is_show == 1
                        mDatabind.lineWidth.setText("${editorTrackRoadData!!.lineWidth}像素")
                        // An empty description is replaced in the bean itself, not only in the
                        // view, so a save without editing stores the placeholder text.
                        if (editorTrackRoadData!!.des == "") {
                            editorTrackRoadData!!.des = "暂无"
                        }
                        // The track type is kept inside the road_data JSON, not as a field of the
                        // bean, so it has to be parsed here just to show its name.
                        val trackRecordBean = Gson().fromJson(
                            editorTrackRoadData!!.road_data,
                            TrackRecordBean::class.java
                        )
                        val trackType = trackRecordBean.trackType
                        // Maps the stored type id to its display name; if no entry matches, the
                        // field keeps its layout text.
                        for (item in Global.trackType) {
                            if (trackType == item.id) {
                                mDatabind.trackType.setText(item.name)
                                break
                            }
                        }
                        mDatabind.des.setText(editorTrackRoadData!!.des)
                        mDatabind.lineColor.background =
                            ColorDrawable(editorTrackRoadData!!.lineColor)
                        mDatabind.minZoom.setText("${editorTrackRoadData!!.min_zoom}级")
                        mDatabind.maxZoom.setText("${editorTrackRoadData!!.max_zoom}级")
                        mDatabind.locateLabel.text = "当前为云端轨迹"
                        mDatabind.locateLabel.backgroundTintList =
                            AppCompatResources.getColorStateList(appContext, R.color.lightcoral)

                        // Cloud times are multiplied by 1000, so they are treated as seconds; e.g.
                        // 1000 becomes 1000000 before formatting, while the local path passes its
                        // times unchanged.
                        mDatabind.addTime.text =
                            DatetimeUtil.formatDate(
                                editorTrackRoadData!!.add_time * 1000,
                                DatetimeUtil.DATE_PATTERN_SS
                            )
                        // A modify_time of 0 means the record has never been edited, so a fixed
                        // text is shown in place of a date.
                        if (editorTrackRoadData!!.modify_time == 0L) {
                            mDatabind.editTime.text = "暂无修改"
                        } else {
                            mDatabind.editTime.text = DatetimeUtil.formatDate(
                                editorTrackRoadData!!.modify_time * 1000,
                                DatetimeUtil.DATE_PATTERN_SS
                            )
                        }
                    }
                }
                else -> ToastUtils.showLong(resultState.errorMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Reads synchronously from the local controller; if no record has this id, the bean stays null
     * and the form stays empty.
     */
    private fun getLocateCollectionById() {
        editorTrackRoadData = MapLocateTrackRoadDataController.getLocateTrackRoadById(editorId)
        editorTrackRoadData?.let {
            mDatabind.title.setText(it.title)
            mDatabind.showOnMap.isChecked = it.is_show == 1
            if (it.des == "") {
                it.des = "暂无"
            }
            mDatabind.lineWidth.setText("${it.lineWidth}像素")
            mDatabind.des.setText(it.des)
            val trackRecordBean =
                Gson().fromJson(it.road_data, TrackRecordBean::class.java)
            val trackType = trackRecordBean.trackType
            for (item in Global.trackType) {
                if (trackType == item.id) {
                    mDatabind.trackType.setText(item.name)
                    break
                }
            }
            mDatabind.lineColor.background =
                ColorDrawable(it.lineColor)
            mDatabind.minZoom.setText("${it.min_zoom}级")
            mDatabind.maxZoom.setText("${it.max_zoom}级")
            mDatabind.locateLabel.text = "当前为本地轨迹"
            mDatabind.locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
            // Local times are formatted as stored, with no scaling, unlike the cloud path.
            mDatabind.addTime.text =
                DatetimeUtil.formatDate(
                    it.add_time,
                    DatetimeUtil.DATE_PATTERN_SS
                )
            if (it.modify_time == 0L) {
                mDatabind.editTime.text = "暂无修改"
            } else {
                mDatabind.editTime.text = DatetimeUtil.formatDate(
                    it.modify_time,
                    DatetimeUtil.DATE_PATTERN_SS
                )
            }
        }
    }

    /**
     * Copies the title, description and visibility switch into the bean; colour, zoom, width and
     * type were already written by the pickers.
     */
    private fun save() {
        // An empty title stops the save before anything in the bean is changed.
        if (mDatabind.title.text.toString().isEmpty()) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        // Nothing is saved when no record loaded; this guard is what makes the !! calls below
        // hold.
        editorTrackRoadData ?: return
        editorTrackRoadData!!.title = mDatabind.title.text.toString()
        editorTrackRoadData!!.des = mDatabind.des.text.toString()
        if (mDatabind.showOnMap.isChecked) {
            editorTrackRoadData!!.is_show = 1
        } else {
            editorTrackRoadData!!.is_show = 0
        }

        hideSoftKeyboard(activity)
        // The save target is chosen by both flags; for local records it writes on the device, and
        // for cloud records it calls updateTrackRecord and waits for updateTrackRecordResult.
        if (is_locate) {
            if (saveType == 1) {
                MapLocateTrackRoadDataController.saveTrackRoad(editorTrackRoadData!!)
                ToastUtils.showLong("保存成功")
                MapTrackRecordController.editorTrackRoad(editorTrackRoadData!!)
                nav().navigateUp()
            } else {
                requestTrackRecordViewModel.updateTrackRecord(editorTrackRoadData!!)
            }
        } else {
            if (saveType == 1) {
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                requestTrackRecordViewModel.updateTrackRecord(editorTrackRoadData!!)
            }
        }
    }

    /**
     * Click handlers bound through mDatabind.click; they dereference editorTrackRoadData with !!,
     * so they rely on a record having loaded first.
     */
    inner class ProxyClick {

        fun choosePath() {
            hideSoftKeyboard(activity)
            ChooseMapDataPath().show(childFragmentManager, "CHOOSE_PATH")
        }

        /**
         * Closes the icon selection panel and shows the toolbar again.
         */
        fun cancelMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }

        /**
         * 是否在地图上显示
         */
        fun setPointShow() {
            // Keeps is_show in step with the switch as soon as it is toggled; save reads the
            // switch again, so both give the same value.
            if (mDatabind.showOnMap.isChecked) {
                editorTrackRoadData!!.is_show = 1
            } else {
                editorTrackRoadData!!.is_show = 0
            }
        }

        /**
         * The picker opens on the current colour, and a chosen colour updates both the swatch and
         * the bean right away, without waiting for save.
         */
        fun changeLineColor() {
            ColorPicker(requireActivity()).apply {
                setInitColor(editorTrackRoadData!!.lineColor)
                setOnColorPickListener { color: Int ->
                    mDatabind.lineColor.background =
                        ColorDrawable(color)
                    editorTrackRoadData!!.lineColor = color
                }
                setTitle("线条颜色选择")
                show()
            }
        }

        fun changeMinZoom() {
            NumberPicker(requireActivity()).apply {
                getWheelLayout().setOnNumberSelectedListener { position: Int, number: Number ->
                    getTitleView().text = wheelView.formatItem(position)
                }
                setOnNumberPickedListener { _: Int, number: Number ->
                    if (number.toInt() > editorTrackRoadData!!.max_zoom) {
                        ToastUtils.showShort("最小级别不能大于最大级别")
                        return@setOnNumberPickedListener
                    }
                    mDatabind.minZoom.setText("${number}级")
                    editorTrackRoadData!!.min_zoom = number.toInt()
                }
                // Both zoom pickers offer levels 0 to 29 in steps of 1.
                setRange(0, 29, 1)
                setFormatter {
                    "$it 级"
                }
                setDefaultValue(editorTrackRoadData!!.min_zoom)
                setTitle("最小级别选择")
                show()
            }
        }

        fun changeMaxZoom() {
            NumberPicker(requireActivity()).apply {
                // While the wheel turns, its title shows the formatted current item as a preview.
                getWheelLayout().setOnNumberSelectedListener { position: Int, number: Number ->
                    getTitleView().text = wheelView.formatItem(position)
                }
                setOnNumberPickedListener { _: Int, number: Number ->
                    if (number.toInt() < editorTrackRoadData!!.min_zoom) {
                        ToastUtils.showShort("最小级别不能大于最大级别")
                        return@setOnNumberPickedListener
                    }
                    editorTrackRoadData!!.max_zoom = number.toInt()
                    mDatabind.maxZoom.setText("${number}级")
                }
                setRange(0, 29, 1)
                setFormatter {
                    "$it 级"
                }
                setDefaultValue(editorTrackRoadData!!.max_zoom)
                setTitle("最大级别选择")
                show()
            }
        }

        fun changeLineWidth() {
            NumberPicker(requireActivity()).apply {
                getWheelLayout().setOnNumberSelectedListener { position: Int, number: Number ->
                    getTitleView().text = wheelView.formatItem(position)
                }
                setOnNumberPickedListener { _: Int, number: Number ->
                    mDatabind.lineWidth.setText("${number}像素")
                    editorTrackRoadData!!.lineWidth = number as Int
                }
                // Line width can be chosen from 1 to 20 pixels.
                setRange(1, 20, 1)
                setFormatter {
                    "$it 像素"
                }
                setDefaultValue(editorTrackRoadData!!.lineWidth)
                setTitle("线宽选择")
                show()
            }
        }

        /**
         * The options are the display names from Global.trackType, in the same order, so a picked
         * position indexes listRecordType directly.
         */
        fun changeRecordType() {
            OptionPicker(requireActivity()).apply {
                val listRecordType = mutableListOf<String>()
                for (item in Global.trackType) {
                    listRecordType.add(item.name)
                }
                setTitle("轨迹记录类型选择")
                setData(listRecordType)
                // The wheel starts on the name shown in the form, which the load path set from the
                // stored type id.
                setDefaultValue(mDatabind.trackType.text)
                getWheelLayout().setOnOptionSelectedListener { position, _ ->
                    getTitleView().text = wheelView.formatItem(position)
                }
                setOnOptionPickedListener { position: Int, _ ->
                    mDatabind.trackType.setText(listRecordType[position])
                    // The road_data JSON is parsed, only its trackType is changed, and it is then
                    // written back, so its other fields go through TrackRecordBean and Gson
                    // unchanged.
                    val jsonData = Gson().fromJson(
                        editorTrackRoadData!!.road_data,
                        TrackRecordBean::class.java
                    )
                    for (item in Global.trackType) {
                        // The name is matched back to its id; if two entries shared a name, the
                        // first one would win because of the break.
                        if (item.name == listRecordType[position]) {
                            jsonData.trackType = item.id
                            break
                        }
                    }
                    editorTrackRoadData!!.road_data = Gson().toJson(jsonData)
                }
                show()
            }
        }
    }
}
