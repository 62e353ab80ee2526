/*
 * Edits the properties of one saved line annotation, which is held either in local storage or in
 * the cloud, and can move it between the two when saving. The annotation is loaded once into
 * editorCollectionData, either synchronously from MapDataController or through the
 * collectionResult observer after a network request. ProxyClick dialogs and the path-choice event
 * then change that object in place. save() writes it to the target chosen by is_locate (where it
 * came from) and saveType (where it goes). The result observers refresh the drawn map through
 * MapCollectionController and leave the screen.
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
import com.welrivia.app.data.model.bean.map.CollectionLineBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentEditorLineCollectionBinding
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

/**
 * 修改线标注
 */
class EditorLineCollectionFragment : BaseFragment<BaseViewModel, FragmentEditorLineCollectionBinding>() {

    /**
     * Id of the annotation being edited, read from the "id" argument; it is also the value encoded
     * into the share link.
     */
    private var editorId = 0
    /**
     * Where the annotation was loaded from, true meaning local storage; it chooses the loader and
     * the save branch and stays fixed while the screen is open.
     */
    private var is_locate = false
    /**
     * Working copy edited in place by every dialog; it is null until loading finishes, so save()
     * and the path event return early while it is null.
     */
    private var editorCollectionData: MapDataListBean? = null
    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()
    /**
     * Save destination, set first from is_locate and changed by the path chooser; save() combines
     * it with is_locate to pick one of four branches.
     */
    private var saveType = 1//1本地 2云端

    /**
     * Wires the toolbar menu, reads the arguments and prepares the list; data is loaded later in
     * lazyLoadData, after the observers exist.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        //初始化toolbar
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.save_map_data -> {
                    save()
                }
                R.id.share_map_data -> {
                    if (is_locate) {
                        ToastUtils.showLong("本地标注请保存到云端后分享！")
                    } else {
                        // The id is turned into its decimal text and Base64-encoded without line
                        // breaks (id 42 gives "NDI="), then sent for a short URL; the share panel
                        // opens in the shortUrlResult observer.
                        requestCollectionViewModel.getshorturl("https://www.mapshare.example?markid=${Base64.encodeToString(editorId.toString().toByteArray(), Base64.NO_WRAP)}")
                    }

                }
            }
            true
        }

        // Global.editorFileID is set back to 0 each time this view is created.
        Global.editorFileID = 0
        // Without arguments the fields keep their defaults; with them, saveType starts out
        // matching the origin, so saving without changing the path keeps the annotation where it
        // is.
        arguments?.let { args ->
            editorId = args.getInt("id")
            is_locate = args.getBoolean("is_locate")
            saveType = if (is_locate) {
                1
            } else {
                2
            }
        }
        // Sets up the icon list inside the markerIconSelect panel, which cancelMarkerIconSelect
        // hides again.
        mDatabind.markerIconList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }


    }

    /**
     * Local annotations are bound at once; cloud ones only after collectionResult delivers them,
     * so the fields stay empty until then.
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
        // A successful result carries the short URL, which is wrapped in a web share item with the
        // launcher icon and offered for WeChat and QQ.
        requestCollectionViewModel.shortUrlResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                val image = UMImage(appContext, R.mipmap.ic_launcher)
                val web = UMWeb(resultState.data)
                web.setTitle("分享云图地图标注")//标题
                web.setThumb(image) //缩略图
                web.setDescription(" 分享云图地图标注！")//描述
                ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                    .open()
            } else {
                ToastUtils.showLong("生成链接失败")
            }
        })
        // Handles cloud-to-cloud saves; only after the server confirms is the drawn map updated
        // and the screen closed.
        requestCollectionViewModel.updateCollectionResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                ToastUtils.showLong("保存成功")
                // The geometry kind is found by a case-insensitive search for a type marker in the
                // stored JSON, so point data goes to editorPoint and line data to editorLine.
                if (editorCollectionData!!.json.contains("#*#GisMap_Point", true)) {
                    MapCollectionController.editorPoint(editorCollectionData!!)
                } else if (editorCollectionData!!.json.contains("#*#GisMap_LineString", true)) {
                    MapCollectionController.editorLine(editorCollectionData!!)
                } else if (editorCollectionData!!.json.contains("#*#GisMap_Ellipse", true) || editorCollectionData!!.json.contains("#*#GisMap_Circle", true)) {

                } else if (editorCollectionData!!.json.contains("#*#GisMap_Polygon", true)) {

                }
                nav().navigateUp()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
        // Handles local-to-cloud moves: the server returns the new cloud id, and the local copy is
        // removed before the working object takes that id.
        requestCollectionViewModel.updateCollectionToNetResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                ToastUtils.showLong("保存成功")
                // This must run before the id is overwritten, because only the old local id finds
                // the local record.
                MapDataController.deleteLocateCollection(editorCollectionData!!.id)
                // From here on the object counts as a cloud annotation, so the map refresh below
                // treats it as one.
                editorCollectionData!!.id = resultState.data!!
                editorCollectionData!!.is_locate = false
                if (editorCollectionData!!.json.contains("#*#GisMap_Point", true)) {
                    MapCollectionController.editorPoint(editorCollectionData!!)
                } else if (editorCollectionData!!.json.contains("#*#GisMap_LineString", true)) {
                    MapCollectionController.editorLine(editorCollectionData!!)
                } else if (editorCollectionData!!.json.contains("#*#GisMap_Ellipse", true) || editorCollectionData!!.json.contains("#*#GisMap_Circle", true)) {

                } else if (editorCollectionData!!.json.contains("#*#GisMap_Polygon", true)) {

                }
                nav().navigateUp()
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
        // Binds a cloud annotation; it matches getLocateCollectionById except for the path source,
        // the label and the time scaling.
        requestCollectionViewModel.collectionResult.observe(viewLifecycleOwner, Observer { resultState ->
            if (resultState.isSuccess) {
                editorCollectionData = resultState.data
                editorCollectionData?.let {
                    mDatabind.editorName.setText(it.title)
                    mDatabind.edotorRoad.setText(it.save_road)
                    mDatabind.showOnMap.isChecked = it.is_show == 1
                    mDatabind.titleVisbile.isChecked = it.title_visible == 1
                    val gson = Gson()
                    // Line style lives in the JSON string, not in bean fields; symbol must be
                    // present, and lineColor must be text that Color.parseColor accepts.
                    val json: CollectionLineBean = gson.fromJson(it.json, CollectionLineBean::class.java)
                    mDatabind.lineWidth.text = json.symbol!!.lineWidth.toString() + "像素"
                    // An empty description is replaced in the bean itself, so the placeholder then
                    // also sits in the edit field that save() reads.
                    if (it.des == "") {
                        it.des = "暂无"
                    }
                    mDatabind.collectiondes.setText(it.des)
                    mDatabind.titleColor.background = ColorDrawable(it.title_color)
                    mDatabind.lineColor.background = ColorDrawable(Color.parseColor(json.symbol!!.lineColor))
                    mDatabind.pointMinZoom.text = it.min_zoom.toString() + "级"
                    mDatabind.pointMaxZoom.text = it.max_zoom.toString() + "级"
                    mDatabind.titleSize.text = it.title_size.toString() + "像素"
                    mDatabind.locateLabel.text = "当前为云端标注"
                    mDatabind.locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.lightcoral)
                    // Cloud times are multiplied by 1000 before formatting, while local times are
                    // formatted as stored; a modify_time of 0 means it was never modified.
                    mDatabind.addTime.text = DatetimeUtil.formatDate(it.add_time * 1000L, DatetimeUtil.DATE_PATTERN_SS)
                    if (it.modify_time == 0L) {
                        mDatabind.editTime.text = "暂无修改"
                    } else {
                        mDatabind.editTime.text = DatetimeUtil.formatDate(it.modify_time * 1000L, DatetimeUtil.DATE_PATTERN_SS)
                    }
                }
            } else {
                ToastUtils.showLong(resultState.errorMsg)
            }
        })
        // Receives the folder picked in ChooseMapDataPath and turns it into the new save
        // destination.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this) {
            if (CacheUtil.getToken() == "" && !it.is_locate) {
                // A cloud folder needs a login token; the tag check keeps a second login dialog
                // from opening while one is already shown, and the pick is ignored.
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
                return@observeInFragment
            }
            // A folder picked before the data has loaded is dropped.
            editorCollectionData ?: return@observeInFragment
            editorCollectionData!!.file_id = it.id
            // Id 0 is the root entry, shown with a default suffix after its road.
            if (it.id == 0) {
                mDatabind.edotorRoad.text = it.road + "/默认"
            } else {
                mDatabind.edotorRoad.text = it.road
            }
            // For a local target, id 0 is replaced by the real default local file id; a cloud
            // target keeps id 0 as picked.
            if (it.is_locate) {
                saveType = 1
                if (it.id == 0) {
                    editorCollectionData!!.file_id = MapDataController.getDefaultFileId()
                }
            } else {
                saveType = 2
            }
        }
    }


    /**
     * Colors the status bar and makes the layout fit the system windows for this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }

    /**
     * Reads the local annotation synchronously; if the lookup gives null, nothing is bound and
     * save() does nothing.
     */
    private fun getLocateCollectionById() {
        editorCollectionData = MapDataController.getLocateCollectionById(editorId)
        editorCollectionData?.let {
            mDatabind.editorName.setText(it.title)
            // The local record holds only file_id, so the folder path is looked up instead of read
            // from save_road.
            val road = MapDataController.getLocateFileRoad(it.file_id)
            mDatabind.edotorRoad.setText(road)
            mDatabind.showOnMap.isChecked = it.is_show == 1
            mDatabind.titleVisbile.isChecked = it.title_visible == 1
            val gson = Gson()
            val json: CollectionLineBean = gson.fromJson(it.json, CollectionLineBean::class.java)
            if (it.des == "") {
                it.des = "暂无"
            }
            mDatabind.lineWidth.text = json.symbol!!.lineWidth.toString() + "像素"
            mDatabind.collectiondes.setText(it.des)
            mDatabind.titleColor.background = ColorDrawable(it.title_color)
            mDatabind.lineColor.background = ColorDrawable(Color.parseColor(json.symbol!!.lineColor))
            mDatabind.pointMinZoom.text = it.min_zoom.toString() + "级"
            mDatabind.pointMaxZoom.text = it.max_zoom.toString() + "级"
            mDatabind.titleSize.text = it.title_size.toString() + "像素"
            mDatabind.locateLabel.text = "当前为本地标注"
            mDatabind.locateLabel.backgroundTintList = AppCompatResources.getColorStateList(appContext, R.color.cadetblue)
            // Local times are passed to the formatter without scaling, unlike cloud times.
            mDatabind.addTime.text = DatetimeUtil.formatDate(it.add_time, DatetimeUtil.DATE_PATTERN_SS)
            if (it.modify_time == 0L) {
                mDatabind.editTime.text = "暂无修改"
            } else {
                mDatabind.editTime.text = DatetimeUtil.formatDate(it.modify_time, DatetimeUtil.DATE_PATTERN_SS)
            }
        }
    }

    /**
     * Only title, description and is_show are copied from the views here; every other property was
     * already written by the dialogs or the path event.
     */
    private fun save() {
        if (mDatabind.editorName.text.toString().isEmpty()) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        // The check for an empty title runs before this null check, so a missing title shows its
        // message even before the data has loaded.
        editorCollectionData ?: return
        editorCollectionData!!.title = mDatabind.editorName.text.toString()
        editorCollectionData!!.des = mDatabind.collectiondes.text.toString()
        editorCollectionData!!.is_show = if (mDatabind.showOnMap.isChecked) {
            1
        } else {
            0
        }
        // The keyboard is hidden before any navigation or request starts.
        activity.hideSoftKeyboard()
        // Local origin: a local target saves and refreshes at once, while a cloud target is
        // confirmed later in updateCollectionToNetResult.
        if (is_locate) {
            if (saveType == 1) {
                MapDataController.saveCollection(editorCollectionData!!)
                ToastUtils.showLong("保存成功")
                MapCollectionController.editorLine(editorCollectionData!!)
                nav().navigateUp()
            } else {
                requestCollectionViewModel.changeCollectionTonet(editorCollectionData!!)
            }

        } else {
            // Cloud origin: a local target sends a delete request and saves a local copy, then
            // leaves at once without waiting for the delete result; a cloud target waits for
            // updateCollectionResult.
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
     * Click targets bound through mDatabind.click; each one edits editorCollectionData directly,
     * so it must not run before loading has finished.
     */
    inner class ProxyClick {

        fun choosePath() {
            activity.hideSoftKeyboard()
            ChooseMapDataPath().show(childFragmentManager, "CHOOSE_PATH")
        }

        /**
         * Shows the toolbar again and hides the icon selection panel.
         */
        fun cancelMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }

        /**
         * Title size runs from 10 to 30 pixels in steps of 1; the wheel listener keeps the dialog
         * title showing the formatted value under the cursor.
         */
        fun changeTitleSize() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.titleSize.text = item.toString() + "像素"
                // The picked item is cast to Int, so it has to come from this integer range.
                editorCollectionData!!.title_size = item as Int
            }
            picker.setRange(10, 30, 1)
            picker.setFormatter {
                "$it 像素"
            }
            picker.setDefaultValue(editorCollectionData!!.title_size)
            picker.setTitle("标题字体大小选择")
            picker.show()
        }

        /**
         * Copies the switch state into is_show as 1 or 0; save() also rereads it from the switch.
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
         * The JSON is parsed when the dialog opens, and each pick re-serializes that copy, so a
         * line width chosen earlier survives a later color change.
         */
        fun changeLineColor() {
            val picker = ColorPicker(requireActivity())
            val gson = Gson()
            val json: CollectionLineBean = gson.fromJson(editorCollectionData!!.json, CollectionLineBean::class.java)
            picker.setInitColor(Color.parseColor(json.symbol!!.lineColor))
            picker.setOnColorPickListener {
                mDatabind.lineColor.background = ColorDrawable(it)
                // The picked ARGB int is written as hex and its alpha byte is dropped; for
                // example, opaque red 0xFFFF0000 gives "FFFF0000", and characters 2 to 7 give
                // "#FF0000".
                json.symbol!!.lineColor = "#" + String.format("%X", ColorDrawable(it).color).substring(2, 8)
                editorCollectionData!!.json = Gson().toJson(json)
            }
            picker.setTitle("线条颜色选择")
            picker.show()
        }

        /**
         * Unlike the line color, the title color is stored as a plain int on the bean, with alpha
         * kept.
         */
        fun changeTitlColor() {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(editorCollectionData!!.title_color)
            picker.setOnColorPickListener {
                mDatabind.titleColor.background = ColorDrawable(it)
                editorCollectionData!!.title_color = it
            }
            picker.setTitle("名称颜色选择")
            picker.show()
        }

        /**
         * Zoom levels run from 0 to 29; a pick is refused while it would break min_zoom ≤
         * max_zoom.
         */
        fun changeMinZoom() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, item ->
                if (item.toInt() > editorCollectionData!!.max_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                mDatabind.pointMinZoom.text = item.toString() + "级"
                editorCollectionData!!.min_zoom = item.toInt()

            }
            picker.setRange(0, 29, 1)
            picker.setFormatter {
                "$it 级"
            }
            picker.setDefaultValue(editorCollectionData!!.min_zoom)
            picker.setTitle("最小级别选择")
            picker.show()
        }

        /**
         * Same as changeMinZoom, but it checks the lower bound against the current min_zoom.
         */
        fun changeMaxZoom() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnNumberPickedListener { position, item ->
                if (item.toInt() < editorCollectionData!!.min_zoom) {
                    ToastUtils.showShort("最小级别不能大于最大级别")
                    return@setOnNumberPickedListener
                }
                editorCollectionData!!.max_zoom = item.toInt()
                mDatabind.pointMaxZoom.text = item.toString() + "级"

            }
            picker.setRange(0, 29, 1)
            picker.setFormatter {
                "$it 级"
            }
            picker.setDefaultValue(editorCollectionData!!.max_zoom)
            picker.setTitle("最大级别选择")
            picker.show()
        }

        /**
         * Line width runs from 1 to 20 pixels and is stored inside the JSON symbol, not on the
         * bean.
         */
        fun changeLineWidth() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, _ ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            val gson = Gson()
            // Parsed once when the dialog opens, so the default value and the write-back both use
            // this copy.
            val json: CollectionLineBean = gson.fromJson(editorCollectionData!!.json, CollectionLineBean::class.java)
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.lineWidth.text = item.toString() + "像素"
                // The item is cast to Int and the whole JSON is rewritten, so other symbol fields
                // keep the values they had when the dialog opened.
                json.symbol!!.lineWidth = item as Int
                editorCollectionData!!.json = Gson().toJson(json)
            }
            picker.setRange(1, 20, 1)
            picker.setFormatter {
                "$it 像素"
            }
            picker.setDefaultValue(json.symbol!!.lineWidth)
            picker.setTitle("线宽选择")
            picker.show()
        }
    }
}
