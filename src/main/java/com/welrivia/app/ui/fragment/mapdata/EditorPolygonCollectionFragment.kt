/*
 * Shows and edits the style and display properties of one polygon map annotation, which is stored
 * either on the device or in the cloud, then saves it back to either place. The screen loads the
 * annotation into editorCollectionData: local records are read at once through MapDataController,
 * cloud records arrive later through the collectionResult observer. The pickers and switches in
 * ProxyClick write each change straight into that shared object; polygon style edits are written
 * into its json text. save() copies the title, description and visibility from the form, then
 * chooses one of four paths from is_locate (where the record is now) and saveType (where it goes).
 */
package com.welrivia.app.ui.fragment.mapdata

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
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
import com.welrivia.app.data.model.bean.map.CollectionPolygonBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentEditorPolygonCollectionBinding
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapDataPath
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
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

class EditorPolygonCollectionFragment :
    BaseFragment<BaseViewModel, FragmentEditorPolygonCollectionBinding>() {
    /**
     * Record id taken from the arguments; it is used for loading, deleting, and building the share
     * link.
     */
    private var editorId = 0
    /**
     * True when the record came from local storage. It is set once from the arguments and never
     * changes, so it always describes the record's original source.
     */
    private var is_locate = false
    /**
     * The single record every handler reads and changes; it stays null until loading succeeds.
     */
    private var editorCollectionData: MapDataListBean? = null
    /**
     * Scoped to this fragment, so its result LiveData objects live only as long as the fragment
     * does.
     */
    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()
    //saveType 为 1 时保存到本地，为 2 时保存到云端
    private var saveType = 1
    /**
     * Sets up the toolbar actions and reads the arguments; data is loaded later in lazyLoadData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        // The listener returns true for every item, so each menu click counts as handled.
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data -> {
                    save()
                }
                R.id.share_map_data -> {
                    if (is_locate) {
                        ToastUtils.showLong("本地标注请保存到云端后分享！")
                    } else {
                        // Only cloud records can be shared. The id's decimal text is Base64
                        // encoded with NO_WRAP so no newline ends up inside the query parameter;
                        // the short link comes back in shortUrlResult.
                        val base64 = Base64.encodeToString(
                            editorId.toString().toByteArray(),
                            Base64.NO_WRAP
                        )
                        requestCollectionViewModel.getshorturl("https://share.mapapp.example?markid=$base64")
                    }
                }
            }
            true
        }
        // Resets the shared editorFileID each time the view is created.
        Global.editorFileID = 0
        arguments?.let { bundle ->
            editorId = bundle.getInt("id")
            is_locate = bundle.getBoolean("is_locate")
            // The default target follows the source: local records save locally (1), cloud records
            // save to the cloud (2). Choosing a path later can change it.
            if (is_locate) saveType = 1 else saveType = 2
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mDatabind.markerIconList.layoutManager = linearLayoutManager

    }

    /**
     * Local records fill the form right away; cloud records only send a request, and the form is
     * filled in the collectionResult observer.
     */
    override fun lazyLoadData() {
        if (is_locate) {
            getLocateCollectionById()
        } else {
            requestCollectionViewModel.getCollection(editorId)
        }
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
        // The short link from the share menu opens a share panel limited to two targets, with the
        // app icon as the thumbnail.
        requestCollectionViewModel.shortUrlResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val image = UMImage(appContext, R.mipmap.ic_launcher)
                val web = UMWeb(it.data)
                web.title = "分享示例地图标注" //标题
                web.setThumb(image)
                web.description = " 分享示例地图标注！" //描述
                ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                    .open()
            } else {
                ToastUtils.showLong("生成链接失败")
            }
        }
        // Result of saving a cloud record to the cloud. The map refresh is picked by the first
        // case-insensitive geometry marker found in json, checked in this order: Point,
        // LineString, Ellipse or Circle (no refresh), then Polygon.
        requestCollectionViewModel.updateCollectionResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("保存成功")
                if (editorCollectionData!!.json.contains("#*#GisMap_Point", true)) {
                    MapCollectionController.editorPoint(editorCollectionData!!)
                } else if (editorCollectionData!!.json.contains("#*#GisMap_LineString", true)) {
                    MapCollectionController.editorLine(editorCollectionData!!)
                } else if (editorCollectionData!!.json.contains("#*#GisMap_Ellipse", true) or editorCollectionData!!.json.contains(
                        "#*#GisMap_Circle", true
                    )
                ) {
                    //椭圆和圆在此不刷新
                } else if (editorCollectionData!!.json.contains("#*#GisMap_Polygon", true)) {
                    MapCollectionController.editorPoylon(editorCollectionData!!)
                }
                // The screen closes only on success, so a failed save leaves the edits open for
                // another try.
                nav().navigateUp()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        // Result of moving a local record to the cloud. The local copy is deleted under the old id
        // before that id is replaced with the server id from it.data; the record is then marked as
        // not local and redrawn.
        requestCollectionViewModel.updateCollectionToNetResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("保存成功")
                MapDataController.deleteLocateCollection(editorCollectionData!!.id)
                editorCollectionData!!.id = it.data!!
                editorCollectionData!!.is_locate = false
                MapCollectionController.editorPoylon(editorCollectionData!!)
                nav().navigateUp()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        // Fills the form for a cloud record with the same fields as getLocateCollectionById. Here
        // add_time and modify_time are multiplied by 1000 before formatting, while the local path
        // passes them unchanged.
        requestCollectionViewModel.collectionResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                editorCollectionData = it.data
                if (editorCollectionData != null) {
                    mDatabind.editorName.setText(editorCollectionData!!.title)
                    mDatabind.edotorRoad.setText(editorCollectionData!!.save_road)
                    mDatabind.showOnMap.isChecked = editorCollectionData!!.is_show == 1
                    mDatabind.titleVisbile.isChecked =
                        editorCollectionData!!.title_visible == 1
                    val gson = Gson()
                    val polygonBean =
                        gson.fromJson(
                            editorCollectionData!!.json,
                            CollectionPolygonBean::class.java
                        )
                    mDatabind.lineWidth.setText(
                        "${polygonBean.symbol!!.lineWidth}像素"
                    )
                    // An empty description is replaced in the record itself. save() reads the
                    // description back from the field, so the placeholder is saved unless the user
                    // clears it.
                    if (editorCollectionData!!.des == "") editorCollectionData!!.des = "暂无"
                    mDatabind.collectiondes.setText(editorCollectionData!!.des)
                    //透明度值为0-100
                    mDatabind.fillOpacity.value =
                        (polygonBean.symbol!!.polygonOpacity * 100).toFloat()
                    // title_color is used as a color int directly. The line and fill colors are
                    // "#RRGGBB" strings inside json and are parsed.
                    mDatabind.titleColor.background =
                        ColorDrawable(editorCollectionData!!.title_color)
                    mDatabind.lineColor.background =
                        ColorDrawable(Color.parseColor(polygonBean.symbol!!.lineColor))
                    mDatabind.fillColor.background =
                        ColorDrawable(Color.parseColor(polygonBean.symbol!!.polygonFill))
                    mDatabind.pointMinZoom.setText(
                        "${editorCollectionData!!.min_zoom}级"
                    )
                    mDatabind.pointMaxZoom.setText(
                        "${editorCollectionData!!.max_zoom}级"
                    )
                    mDatabind.titleSize.setText(
                        "${editorCollectionData!!.title_size}像素"
                    )
                    mDatabind.locateLabel.setText("当前为云端标注")
                    mDatabind.locateLabel.backgroundTintList =
                        AppCompatResources.getColorStateList(
                            appContext,
                            R.color.lightcoral
                        )
                    mDatabind.addTime.text = DatetimeUtil.formatDate(
                        editorCollectionData!!.add_time * 1000,
                        DatetimeUtil.DATE_PATTERN_SS
                    )
                    // A modify_time of zero means the record was never edited, so a fixed text is
                    // shown instead of a date.
                    if (editorCollectionData!!.modify_time == 0L) {
                        mDatabind.editTime.setText("暂无修改")
                    } else {
                        mDatabind.editTime.text = DatetimeUtil.formatDate(
                            editorCollectionData!!.modify_time * 1000,
                            DatetimeUtil.DATE_PATTERN_SS
                        )
                    }
                }
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
        // Handles the folder chosen in ChooseMapDataPath. A cloud folder needs a login token:
        // without one, the login dialog is shown (at most one copy, found by its tag) and the
        // choice is dropped.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this, {
            if (CacheUtil.getToken().equals("") && !it.is_locate) {
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
                return@observeInFragment
            }
            // Choices made before the record loads are ignored.
            editorCollectionData ?: return@observeInFragment
            editorCollectionData!!.file_id = it.id
            // Id 0 is the default folder, so "/默认" is added to the shown path.
            if (it.id == 0) {
                mDatabind.edotorRoad.setText(it.road + "/默认")
            } else {
                mDatabind.edotorRoad.setText(it.road)
            }
            // The chosen folder decides saveType. A local default folder (id 0) is replaced with
            // the real default file id from MapDataController.
            if (it.is_locate) {
                saveType = 1
                if (it.id == 0) {
                    editorCollectionData!!.file_id = MapDataController.getDefaultFileId()
                }
            } else {
                saveType = 2
            }
        })
        // The slider runs 0 to 100 and the stored opacity runs 0 to 1. For example, a slider value
        // of 35 is stored as 0.35, and a stored 0.35 is shown as 35.
        mDatabind.fillOpacity.addOnChangeListener { _, _, _ ->
            val polygonBean = Gson().fromJson(
                editorCollectionData!!.json,
                CollectionPolygonBean::class.java
            )
            // json is parsed fresh on every change and written back whole, so only polygonOpacity
            // changes.
            polygonBean.symbol!!.polygonOpacity = (mDatabind.fillOpacity.value / 100).toDouble()
            editorCollectionData!!.json = Gson().toJson(polygonBean)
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
     * Loads a local record synchronously and fills the form. Unlike the cloud path, the folder
     * path is looked up from file_id, and the label is tinted to show the record is local.
     */
    private fun getLocateCollectionById() {
        editorCollectionData = MapDataController.getLocateCollectionById(editorId)
        if (editorCollectionData != null) {
            mDatabind.editorName.setText(editorCollectionData!!.title)
            val fileRoad = MapDataController.getLocateFileRoad(editorCollectionData!!.file_id)
            mDatabind.edotorRoad.setText(fileRoad)
            mDatabind.showOnMap.isChecked = editorCollectionData!!.is_show == 1
            mDatabind.titleVisbile.isChecked =
                editorCollectionData!!.title_visible == 1
            val gson = Gson()
            val polygonBean =
                gson.fromJson(
                    editorCollectionData!!.json,
                    CollectionPolygonBean::class.java
                )
            if (editorCollectionData!!.des == "") {
                editorCollectionData!!.des = "暂无"
            }
            mDatabind.lineWidth.setText(
                "${polygonBean.symbol!!.lineWidth}像素"
            )
            mDatabind.collectiondes.setText(editorCollectionData!!.des)
            //透明度值为0-100
            mDatabind.fillOpacity.value =
                (polygonBean.symbol!!.polygonOpacity * 100).toFloat()
            mDatabind.fillColor.background =
                ColorDrawable(Color.parseColor(polygonBean.symbol!!.polygonFill))
            mDatabind.titleColor.background =
                ColorDrawable(editorCollectionData!!.title_color)
            mDatabind.lineColor.background =
                ColorDrawable(Color.parseColor(polygonBean.symbol!!.lineColor))
            mDatabind.pointMinZoom.setText(
                "${editorCollectionData!!.min_zoom}级"
            )
            mDatabind.pointMaxZoom.setText(
                "${editorCollectionData!!.max_zoom}级"
            )
            mDatabind.titleSize.setText(
                "${editorCollectionData!!.title_size}像素"
            )
            mDatabind.locateLabel.setText("当前为本地标注")
            mDatabind.locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(
                    appContext,
                    R.color.cadetblue
                )
            // Local timestamps are formatted as stored, with no scaling by 1000.
            mDatabind.addTime.text = DatetimeUtil.formatDate(
                editorCollectionData!!.add_time,
                DatetimeUtil.DATE_PATTERN_SS
            )
            if (editorCollectionData!!.modify_time == 0L) {
                mDatabind.editTime.setText("暂无修改")
            } else {
                mDatabind.editTime.text = DatetimeUtil.formatDate(
                    editorCollectionData!!.modify_time, DatetimeUtil.DATE_PATTERN_SS
                )
            }
        }
    }

    /**
     * Requires a non-empty title before anything is written. Other edits were already applied to
     * editorCollectionData by the handlers, so only the title, description and visibility are
     * copied here.
     */
    private fun save() {
        if (mDatabind.editorName.text.toString().isEmpty()) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        // Nothing is saved if the record never loaded.
        editorCollectionData ?: return
        editorCollectionData!!.title = mDatabind.editorName.text.toString()
        editorCollectionData!!.des =
            mDatabind.collectiondes.text.toString()
        if (mDatabind.showOnMap.isChecked) {
            editorCollectionData!!.is_show = 1
        } else {
            editorCollectionData!!.is_show = 0
        }
        activity.hideSoftKeyboard()
        // The local-to-local path writes and closes at once. The local-to-cloud path waits for
        // updateCollectionToNetResult to finish.
        if (is_locate) {
            if (saveType == 1) {
                MapDataController.saveCollection(editorCollectionData!!)
                ToastUtils.showLong("保存成功")
                MapCollectionController.editorPoylon(editorCollectionData!!)
                nav().navigateUp()
            } else {
                requestCollectionViewModel.changeCollectionTonet(editorCollectionData!!)
            }

        } else {
            // Cloud-to-local sends the server delete without waiting for its result, then saves a
            // local copy and closes. Cloud-to-cloud waits for updateCollectionResult.
            if (saveType == 1) {
                requestCollectionViewModel.deleteCollection(editorCollectionData!!.id)
                MapDataController.saveNetCollectionToLocate(editorCollectionData!!)
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                requestCollectionViewModel.updateCollection(editorCollectionData!!)
            }
        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click. Each one changes
     * editorCollectionData directly, so it assumes the record has loaded.
     */
    inner class ProxyClick {
        fun choosePath() {
            activity.hideSoftKeyboard()
            ChooseMapDataPath().show(childFragmentManager, "CHOOSE_PATH")
        }

        /**
         * Brings the toolbar back and hides the marker icon panel.
         */
        fun cancelMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }

        /**
         * Copies the switch state into is_show as 1 or 0. save() copies it again from the same
         * switch.
         */
        fun setPointShow() {
            if (mDatabind.showOnMap.isChecked) {
                editorCollectionData!!.is_show = 1
            } else {
                editorCollectionData!!.is_show = 0
            }
        }

        fun setTitleVisbile() {
            if (mDatabind.titleVisbile.isChecked) {
                editorCollectionData!!.title_visible = 1
            } else {
                editorCollectionData!!.title_visible = 0
            }
        }

        /**
         * The wheel title follows the highlighted item, and only the confirmed pick is written.
         * Sizes are limited to 10 to 30.
         */
        fun changeTitleSize() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.titleSize.setText(item.toString() + "像素")
                editorCollectionData!!.title_size = item as Int
            }
            picker.setRange(10, 30, 1)
            picker.setFormatter { index -> "$index 像素" }
            picker.setDefaultValue(editorCollectionData!!.title_size)
            picker.setTitle("标题字体大小选择")
            picker.show()
        }

        /**
         * json is parsed once when the picker opens. The pick callback changes that parsed copy
         * and writes the whole json back from it.
         */
        fun changeFillColor() {
            val picker = ColorPicker(requireActivity())
            val gson = Gson()
            val polygonBean =
                gson.fromJson(
                    editorCollectionData!!.json,
                    CollectionPolygonBean::class.java
                )

            picker.setInitColor(Color.parseColor(polygonBean.symbol!!.polygonFill))
            picker.setOnColorPickListener { color -> //去掉开头两位透明度，保留 RRGGBB
                mDatabind.fillColor.background = ColorDrawable(color)
                // The alpha byte is dropped to give "#RRGGBB". For example, 0xFF3366CC formats as
                // "FF3366CC", characters 2 to 8 are "3366CC", and the stored value is "#3366CC".
                polygonBean.symbol!!.polygonFill =
                    "#" + String.format("%X", ColorDrawable(color).color).substring(2, 8)
                editorCollectionData!!.json = Gson().toJson(polygonBean)
            }
            picker.setTitle("填充颜色选择")
            picker.show()
        }

        fun changeLineColor() {
            val picker = ColorPicker(requireActivity())
            val gson = Gson()
            val polygonBean =
                gson.fromJson(
                    editorCollectionData!!.json,
                    CollectionPolygonBean::class.java
                )

            picker.setInitColor(Color.parseColor(polygonBean.symbol!!.lineColor))
            picker.setOnColorPickListener { color -> //去掉开头两位透明度，保留 RRGGBB
                mDatabind.lineColor.background = ColorDrawable(color)
                polygonBean.symbol!!.lineColor =
                    "#" + String.format("%X", ColorDrawable(color).color).substring(2, 8)
                editorCollectionData!!.json = Gson().toJson(polygonBean)
            }
            picker.setTitle("线条颜色选择")
            picker.show()
        }

        /**
         * The title color is stored as the full color int, alpha included, with no string
         * conversion.
         */
        fun changeTitlColor() {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(editorCollectionData!!.title_color)
            picker.setOnColorPickListener { color ->
                mDatabind.titleColor.background = ColorDrawable(color)
                editorCollectionData!!.title_color = color
            }
            picker.setTitle("名称颜色选择")
            picker.show()
        }

        /**
         * A minimum zoom above the current maximum is refused. For example, with max_zoom 18,
         * picking 20 shows a toast and leaves min_zoom unchanged.
         */
        fun changeMinZoom() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, item ->
                if (item.toInt() > editorCollectionData!!.max_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                mDatabind.pointMinZoom.setText(item.toString() + "级")
                editorCollectionData!!.min_zoom = item.toInt()
            }
            // Both zoom pickers share the range 0 to 29.
            picker.setRange(0, 29, 1)
            picker.setFormatter { index -> "$index 级" }
            picker.setDefaultValue(editorCollectionData!!.min_zoom)
            picker.setTitle("最小级别选择")
            picker.show()
        }

        /**
         * Mirrors changeMinZoom: a maximum below the current minimum is refused with the same
         * message.
         */
        fun changeMaxZoom() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, item ->
                if (item.toInt() < editorCollectionData!!.min_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                editorCollectionData!!.max_zoom = item.toInt()
                mDatabind.pointMaxZoom.setText(item.toString() + "级")
            }
            picker.setRange(0, 29, 1)
            picker.setFormatter { index -> "$index 级" }
            picker.setDefaultValue(editorCollectionData!!.max_zoom)
            picker.setTitle("最大级别选择")
            picker.show()
        }

        /**
         * Line width is limited to 1 to 20 pixels. Like the color pickers, it writes back json
         * from a copy parsed when the picker opened.
         */
        fun changeLineWidth() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            val gson = Gson()
            val polygonBean =
                gson.fromJson(
                    editorCollectionData!!.json,
                    CollectionPolygonBean::class.java
                )
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.lineWidth.setText(item.toString() + "像素")
                polygonBean.symbol!!.lineWidth = item as Int
                editorCollectionData!!.json = Gson().toJson(polygonBean)
            }
            picker.setRange(1, 20, 1)
            picker.setFormatter { index -> "$index 像素" }
            // The picker starts at the width currently stored in json, not at the value shown in
            // the field.
            picker.setDefaultValue(polygonBean.symbol!!.lineWidth)
            picker.setTitle("线宽选择")
            picker.show()
        }
    }
}
