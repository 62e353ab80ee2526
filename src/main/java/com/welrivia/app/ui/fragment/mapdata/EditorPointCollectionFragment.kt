/*
 * Edits one saved map point, which is either a local record or a cloud record, and saves it back
 * to local storage or to the server. initView reads the record id and its origin from the
 * arguments. lazyLoadData then loads the record: local records come straight from
 * MapDataController, and cloud records arrive through RequestCollectionViewModel. The form is
 * filled in either getLocateCollectionById or the collectionResult observer. ProxyClick handlers
 * and event observers change editorCollectionData in place, and the marker symbol is kept as a
 * JSON string that they re-serialize. save() then chooses a local, upload, move-to-local or update
 * path from the record's origin and saveType.
 */
package com.welrivia.app.ui.fragment.mapdata

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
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
import com.welrivia.app.data.model.bean.map.CollectionPointBean
import com.welrivia.app.data.model.bean.map.MapDataListBean
import com.welrivia.app.databinding.FragmentEditorPointCollectionBinding
import com.welrivia.app.ui.adapter.MarkerIconListAdapter
import com.welrivia.app.ui.fragment.login.LoginFragment
import com.welrivia.app.ui.popup.ChooseMapDataPath
import com.welrivia.app.viewmodel.request.RequestCollectionViewModel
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
import android.os.Bundle
import java.util.ArrayList

/**
 * Uses the plain BaseViewModel as its own view model; all network work goes through
 * requestCollectionViewModel.
 */
class EditorPointCollectionFragment :
    BaseFragment<BaseViewModel, FragmentEditorPointCollectionBinding>() {


    /**
     * Scoped to this fragment; every request made here reports back through a LiveData observed in
     * createObserver.
     */
    private val requestCollectionViewModel: RequestCollectionViewModel by viewModels()

    /**
     * The record being edited, or null until loading finishes or when a local lookup finds
     * nothing. Most handlers below dereference it with !!, so they throw if used while it is still
     * null.
     */
    private var editorCollectionData: MapDataListBean? = null
    /**
     * Record id from the "id" argument; used for the lookup and as the payload of the share link.
     */
    private var editorId = 0
    /**
     * Origin of the record, set once from the arguments and never changed afterwards, unlike
     * saveType.
     */
    private var is_locate = false
    /**
     * Starts out mirroring is_locate, but chooseMapDataPathEvent can switch it, so save() needs
     * both values to know whether to move the record or update it where it is.
     */
    private var saveType = 1//1是从本地保存,2是从网络保存
    /**
     * Built when the marker icon list arrives; stays null until then, or when the result has no
     * data.
     */
    private var markerIconListAdapter: MarkerIconListAdapter? = null


    /**
     * Sets up the toolbar and menu, reads the arguments and prepares the icon list; no record data
     * is touched here.
     */
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.click = ProxyClick()
        mDatabind.includeToolbar.toolbar.initClose("属性编辑") {
            nav().navigateUp()
        }
        mDatabind.includeToolbar.toolbar.inflateMenu(R.menu.menu_editor_map_data)
        // The listener returns true for every item, so any menu click counts as handled even when
        // no branch matches.
        mDatabind.includeToolbar.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                R.id.share_map_data -> {
                    // Local records have no server-side id to put in a link, so sharing is refused
                    // until they are uploaded.
                    if (is_locate) {
                        ToastUtils.showLong("本地标注请保存到云端后分享！")
                    } else {
                        // NO_WRAP keeps a trailing newline out of the query parameter; for
                        // example, id 42 is encoded as the text "42", which gives "NDI=".
                        val encoded = Base64.encodeToString(
                            editorId.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP
                        )

                        val longUrl = "https://share.example?markid=$encoded"
                        // The short link comes back in the shortUrlResult observer, which opens
                        // the share panel.
                        requestCollectionViewModel.getshorturl(longUrl)

                    }
                }
                R.id.save_map_data -> {
                    save()
                }
            }
            true
        }

        // Resets this global every time the view is created.
        Global.editorFileID = 0
        val bundle = arguments
        // With no arguments, editorId stays 0, is_locate stays false and saveType keeps its
        // initial value of 1.
        if (bundle != null) {
            editorId = bundle.getInt("id")
            is_locate = bundle.getBoolean("is_locate")
            if (is_locate) {
                saveType = 1
            } else {
                saveType = 2
            }
        }

        // Vertical list for the marker icons that the markerIcon observer fills.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mDatabind.markerIconList.layoutManager = layoutManager
    }

    /**
     * Local records are read and shown at once. Cloud records are only requested here and fill the
     * form later in collectionResult. Marker icons are fetched in both cases.
     */
    override fun lazyLoadData() {
        if (is_locate) {
            getLocateCollectionById()
        } else {
            requestCollectionViewModel.getCollection(editorId)
        }

        requestCollectionViewModel.getMarkerIcon()
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()

        // Fired when a marker icon is picked. The JSON is parsed, its markerFile is replaced and
        // the whole object is serialized back, so the change lives only in the json string. The
        // toolbar is shown and the selector hidden again, which undoes showMarkerIconSelect.
        eventViewModel.changeCollectionPointMarkerEvent.observeInFragment(this) {
            val gson = Gson()
            val pointBean = gson.fromJson(
                editorCollectionData!!.json, CollectionPointBean::class.java
            )
            pointBean.symbol.markerFile = it
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE

            Glide.with(appContext).load(it)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(mDatabind.pointMarker)


            editorCollectionData!!.json = Gson().toJson(pointBean)

            mDatabind.markerIconSelect.visibility = View.GONE

        }



        // On success, it.data is used as the link, and the share panel offers only WeChat and QQ.
        requestCollectionViewModel.shortUrlResult.observe(viewLifecycleOwner) {

            if (it.isSuccess) {
                val image = UMImage(appContext, R.mipmap.ic_launcher) //分享icon

                val web = UMWeb(it.data)
                web.title = "分享示例地图标注"                            //标题
                web.setThumb(image)  //缩略图
                web.description = " 分享示例地图标注！"   //描述

                ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ)
                    .open()
            } else {
                ToastUtils.showLong("生成链接失败")
            }


        }

        // The result of updating a cloud record in place. On success, the edited record goes to
        // MapCollectionController.editorPoint before the fragment leaves.
        requestCollectionViewModel.updateCollectionResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("保存成功")
                MapCollectionController.editorPoint(editorCollectionData!!)
                nav().navigateUp()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // The result of moving a local record to the cloud. The local copy is deleted by its old
        // id first, and only then is the id replaced by the server's id and is_locate cleared.
        // Reversing that order would delete the wrong id.
        requestCollectionViewModel.updateCollectionToNetResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showLong("保存成功")
                //把本地删除
                MapDataController.deleteLocateCollection(
                    editorCollectionData!!.id
                )
                //把返回的ID覆盖本地并刷新
                editorCollectionData!!.id = it.data!!.toInt()
                editorCollectionData!!.is_locate = false
                MapCollectionController.editorPoint(editorCollectionData!!)
                //更新渲染文件
                nav().navigateUp()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }


        // Fills the form for a cloud record. Apart from the label text, label colour and the time
        // scaling, the steps are the same as in getLocateCollectionById, so changes to one usually
        // belong in the other too.
        requestCollectionViewModel.collectionResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                editorCollectionData = it.data
                if (editorCollectionData != null) {
                    mDatabind.editorName.setText(editorCollectionData!!.title)
                    mDatabind.edotorRoad.text = editorCollectionData!!.save_road

                    // Only the value 1 checks the switch; any other value leaves it unchecked.
                    mDatabind.showOnMap.isChecked = editorCollectionData!!.is_show == 1

                    mDatabind.titleVisbile.isChecked = editorCollectionData!!.title_visible == 1

                    //json解析
                    val gson = Gson();

                    val pointBean = gson.fromJson(
                        editorCollectionData!!.json, CollectionPointBean::class.java
                    )

                    mDatabind.pointSize.text = "${pointBean.symbol.markerWidth.toInt()}像素"

                    // The placeholder is written into the record itself and then shown in the
                    // description field. Because save() reads that field back, the placeholder is
                    // stored unless the user clears it.
                    if (editorCollectionData!!.des == "") {
                        editorCollectionData!!.des = "暂无"
                    }
                    mDatabind.collectiondes.setText(editorCollectionData!!.des)


                    Glide.with(appContext).load(pointBean.symbol.markerFile)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(mDatabind.pointMarker)

                    // Longitude is cut to 9 characters when it has 10 or more; for example,
                    // 116.3974125 (11 characters) shows as 116.39741. Missing coordinates print as
                    // "null".
                    var lng = "${pointBean.feature?.geometry?.coordinates?.get(0)}"

                    if (lng.length >= 10) {
                        lng = lng.substring(0, 9)
                    }

                    // Latitude is cut to 8 characters when it has 9 or more; for example,
                    // 39.9087243 shows as 39.90872.
                    var lat = "${pointBean.feature?.geometry?.coordinates?.get(1)}"

                    if (lat.length >= 9) {
                        lat = lat.substring(0, 8)
                    }

                    mDatabind.lnglatText.text = "$lng,$lat"

                    // Positions 1 to 4 map to the four labels used in changeTitlePosition. Any
                    // other value shows the first label, but the stored value is not changed.
                    mDatabind.pointTitlePosition.text = when (editorCollectionData!!.title_position) {
                        1 -> {
                            "图标上方"
                        }
                        2 -> {
                            "图标下方"
                        }
                        3 -> {
                            "图标左侧"
                        }
                        4 -> {
                            "图标右侧"
                        }
                        else -> {
                            "图标上方"
                        }
                    }
                    // title_color is used directly as an ARGB colour int.
                    mDatabind.titleColor.background =
                        ColorDrawable(editorCollectionData!!.title_color)
                    mDatabind.pointMinZoom.text = "${editorCollectionData!!.min_zoom}级"
                    mDatabind.pointMaxZoom.text = "${editorCollectionData!!.max_zoom}级"
                    mDatabind.titleSize.text = "${editorCollectionData!!.title_size}像素"

                    mDatabind.locateLabel.text = "当前为云端标注"
                    mDatabind.locateLabel.backgroundTintList =
                        AppCompatResources.getColorStateList(appContext, R.color.lightcoral)

                    // Cloud add_time and modify_time are multiplied by 1000 before formatting,
                    // while the local branch passes them unchanged.
                    mDatabind.addTime.text = DatetimeUtil.formatDate(
                        editorCollectionData!!.add_time * 1000,
                        DatetimeUtil.DATE_PATTERN_SS
                    )

                    // A modify_time of 0 means the record has never been modified, so a fixed text
                    // is shown instead of a date.
                    if (editorCollectionData!!.modify_time == 0L) {
                        mDatabind.editTime.text = "暂无修改"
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


        // Building a new adapter replaces the whole list each time this result is delivered.
        requestCollectionViewModel.markerIcon.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                markerIconListAdapter = it.data?.let { bean ->
                    MarkerIconListAdapter(
                        bean
                    )
                }
                mDatabind.markerIconList.adapter =
                    markerIconListAdapter
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }

        // Choosing a cloud path while the token is empty opens the login dialog instead, and the
        // record and saveType are left alone. The tag lookup keeps repeated choices from stacking
        // several login dialogs.
        eventViewModel.chooseMapDataPathEvent.observeInFragment(this) {
            if (CacheUtil.token == "" && !it.is_locate) {      // 没有登录且不是本地路径
                if (childFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") == null) {
                    LoginFragment().show(childFragmentManager, "LOGIN_FRAGMENT")
                }
            } else {
                // A choice made before the record has loaded is ignored.
                editorCollectionData ?: return@observeInFragment
                editorCollectionData!!.file_id = it.id
                // Id 0 stands for the default folder, so the road is shown with the default
                // suffix.
                if (it.id == 0) {
                    mDatabind.edotorRoad.text = "${it.road}/默认"
                } else {
                    mDatabind.edotorRoad.text = it.road
                }
                if (it.is_locate) {
                    saveType = 1
                    // For local paths, id 0 is replaced by the real default file id from
                    // MapDataController. A cloud path keeps file_id 0.
                    if (it.id == 0) {
                        editorCollectionData!!.file_id = MapDataController.getDefaultFileId()
                    }
                } else {
                    saveType = 2
                }
            }
        }
    }

    /**
     * Colours the status bar and makes the layout fit system windows as soon as the fragment is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init()
    }


    /**
     * Reads the local record synchronously. If nothing matches editorId, the form stays empty and
     * editorCollectionData stays null.
     */
    private fun getLocateCollectionById() {

        editorCollectionData = MapDataController.getLocateCollectionById(editorId)

        if (editorCollectionData != null) {
            mDatabind.editorName.setText(editorCollectionData!!.title)

            // For local records, the road text is looked up from the file id rather than read from
            // the record.
            mDatabind.edotorRoad.text =
                MapDataController.getLocateFileRoad(editorCollectionData!!.file_id)

            mDatabind.showOnMap.isChecked = editorCollectionData!!.is_show == 1

            mDatabind.titleVisbile.isChecked = editorCollectionData!!.title_visible == 1

            //json解析
            val gson = Gson();

            val pointBean = gson.fromJson(
                editorCollectionData!!.json, CollectionPointBean::class.java
            )

            mDatabind.pointSize.text = "${pointBean.symbol.markerWidth.toInt()}像素"

            if (editorCollectionData!!.des == "") {
                editorCollectionData!!.des = "暂无"
            }
            mDatabind.collectiondes.setText(editorCollectionData!!.des)

            Glide.with(appContext).load(pointBean.symbol.markerFile)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(mDatabind.pointMarker)

            var lng = "${pointBean.feature?.geometry?.coordinates?.get(0)}"

            if (lng.length >= 10) {
                lng = lng.substring(0, 9)
            }

            var lat = "${pointBean.feature?.geometry?.coordinates?.get(1)}"

            if (lat.length >= 9) {
                lat = lat.substring(0, 8)
            }

            mDatabind.lnglatText.text = "$lng,$lat"

            mDatabind.pointTitlePosition.text = when (editorCollectionData!!.title_position) {
                1 -> {
                    "图标上方"
                }
                2 -> {
                    "图标下方"
                }
                3 -> {
                    "图标左侧"
                }
                4 -> {
                    "图标右侧"
                }
                else -> {
                    "图标上方"
                }
            }
            mDatabind.titleColor.background = ColorDrawable(editorCollectionData!!.title_color)
            mDatabind.pointMinZoom.text = "${editorCollectionData!!.min_zoom}级"
            mDatabind.pointMaxZoom.text = "${editorCollectionData!!.max_zoom}级"
            mDatabind.titleSize.text = "${editorCollectionData!!.title_size}像素"
            mDatabind.locateLabel.text = "当前为本地标注"
            mDatabind.locateLabel.backgroundTintList =
                AppCompatResources.getColorStateList(appContext, R.color.cadetblue)

            // Local times are formatted as stored, without the ×1000 used for cloud records.
            mDatabind.addTime.text =
                DatetimeUtil.formatDate(editorCollectionData!!.add_time, DatetimeUtil.DATE_PATTERN_SS)

            if (editorCollectionData!!.modify_time == 0L) {
                mDatabind.editTime.text = "暂无修改"
            } else {
                mDatabind.editTime.text = DatetimeUtil.formatDate(
                    editorCollectionData!!.modify_time, DatetimeUtil.DATE_PATTERN_SS
                )
            }
        }
    }

    /**
     * Bound to the layout as mDatabind.click; the layout calls these methods directly from its
     * views.
     */
    inner class ProxyClick {

        /**
         * The keyboard is hidden before the dialog opens; the chosen path comes back through
         * chooseMapDataPathEvent.
         */
        fun choosePath() {
            hideSoftKeyboard(activity as Activity)
            ChooseMapDataPath().show(childFragmentManager, "CHOOSE_PATH")
        }

        /**
         * Restores the toolbar and hides the icon selector without changing the marker.
         */
        fun cancelMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.VISIBLE
            mDatabind.markerIconSelect.visibility = View.GONE
        }

        /**
         * The selector replaces the toolbar while it is open; picking an icon or cancelling brings
         * the toolbar back.
         */
        fun showMarkerIconSelect() {
            mDatabind.includeToolbar.toolbar.visibility = View.GONE
            mDatabind.markerIconSelect.visibility = View.VISIBLE
        }

        /**
         * Writes 1 or 0 as soon as the switch changes; save() reads showOnMap again, while
         * title_visible is only set here.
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
         * The picked label is turned back into 1 to 4 by matching its text. These four strings
         * must stay identical to those in both form-filling methods.
         */
        fun changeTitlePosition() {
            val picker = OptionPicker(requireActivity())
            val data: MutableList<String> = ArrayList()
            data.add("图标上方")
            data.add("图标下方")
            data.add("图标左侧")
            data.add("图标右侧")
            picker.setTitle("标题位置选择")
            picker.setData(data)
            // The current label text preselects the matching option.
            picker.setDefaultValue(mDatabind.pointTitlePosition.text)
            // While the wheel scrolls, the dialog title shows the formatted item under the cursor.
            picker.wheelLayout.setOnOptionSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            picker.setOnOptionPickedListener { position, item ->
                mDatabind.pointTitlePosition.text = data[position]
                when (data[position]) {
                    "图标上方" -> {
                        editorCollectionData!!.title_position = 1
                    }
                    "图标下方" -> {
                        editorCollectionData!!.title_position = 2
                    }
                    "图标左侧" -> {
                        editorCollectionData!!.title_position = 3
                    }
                    "图标右侧" -> {
                        editorCollectionData!!.title_position = 4
                    }
                }
            }
            picker.show()
        }

        /**
         * Title size runs from 10 to 30 in steps of 1 and is preselected from the record.
         */
        fun changeTitleSize() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }

            picker.setOnNumberPickedListener { position, item ->
                mDatabind.titleSize.text = "${item}像素"
                editorCollectionData!!.title_size = item as Int
            }

            picker.setRange(10, 30, 1)

            picker.setFormatter {
                //调用此即可自定义标签文案
                "$it 像素"
            }
            picker.setDefaultValue(editorCollectionData!!.title_size)
            picker.setTitle("标题字体大小选择")
            picker.show()
        }

        fun changeTitlColor() {
            val picker = ColorPicker(requireActivity())
            picker.setInitColor(editorCollectionData!!.title_color)
            picker.setOnColorPickListener { newColor ->
                mDatabind.titleColor.background = ColorDrawable(newColor)
                editorCollectionData!!.title_color = newColor
            }
            picker.setTitle("名称颜色选择")
            picker.show()
        }

        /**
         * Min zoom runs from 0 to 29 and may not be greater than the current max zoom; equal
         * values are accepted. For example, with max 18, picking 20 is refused and 18 is kept.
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
                } else {
                    mDatabind.pointMinZoom.text = "${item}级"
                    editorCollectionData!!.min_zoom = item.toInt()
                }
            }

            picker.setRange(0, 29, 1)

            picker.setFormatter {
                //调用此即可自定义标签文案
                "$it 级"
            }
            picker.setDefaultValue(editorCollectionData!!.min_zoom)
            picker.setTitle("最小级别选择")
            picker.show()
        }

        /**
         * Max zoom may not be lower than min zoom. It shares the min-zoom toast text, and a
         * refused pick leaves both the label and the record unchanged.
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
                } else {
                    editorCollectionData!!.max_zoom = item.toInt()
                    mDatabind.pointMaxZoom.text = "${item}级"

                }
            }

            picker.setRange(0, 29, 1)

            picker.setFormatter {
                //调用此即可自定义标签文案
                "$it 级"
            }
            picker.setDefaultValue(editorCollectionData!!.max_zoom)
            picker.setTitle("最大级别选择")
            picker.show()
        }

        /**
         * The JSON is parsed once when the picker opens. The pick listener edits that copy and
         * serializes it back, so a marker change made after opening but before picking would be
         * overwritten.
         */
        fun changePointSize() {
            val picker = NumberPicker(requireActivity())
            picker.wheelLayout.setOnNumberSelectedListener { position, item ->
                picker.titleView.text = picker.wheelView.formatItem(position)
            }
            val gson = Gson()
            val pointBean = gson.fromJson(
                editorCollectionData!!.json, CollectionPointBean::class.java
            )
            picker.setOnNumberPickedListener { position, item ->
                mDatabind.pointSize.text = "${item}像素"
                pointBean.symbol.markerWidth = item.toFloat()
                // Width and height are set to the same value, so the marker is always square after
                // a pick.
                pointBean.symbol.markerHeight = item.toFloat()

                editorCollectionData!!.json = Gson().toJson(
                    pointBean
                )
            }

            // From 20 to 80 in steps of 5, which gives 13 choices; the current width is truncated
            // to an int to preselect one.
            picker.setRange(20, 80, 5)
            picker.setFormatter {
                //调用此即可自定义标签文案
                "$it 像素"
            }
            picker.setDefaultValue(pointBean.symbol.markerWidth.toInt())
            picker.setTitle("图标大小")
            picker.show()
        }

    }

    /**
     * Copies the text fields into the record and then persists it along one of four paths.
     */
    private fun save() {
        // The title is checked before the record, so an empty title gives a toast even when
        // nothing has loaded; a null record then returns silently.
        if (mDatabind.editorName.text.toString().isEmpty()) {
            ToastUtils.showLong("标题不能为空")
            return
        }
        editorCollectionData ?: return
        editorCollectionData!!.title = mDatabind.editorName.text.toString()
        editorCollectionData!!.des = mDatabind.collectiondes.text.toString()

        if (mDatabind.showOnMap.isChecked) {
            editorCollectionData!!.is_show = 1
        } else {
            editorCollectionData!!.is_show = 0
        }

        hideSoftKeyboard(activity as Activity)
        // Local record with saveType 1 is saved locally and the fragment leaves at once. Local
        // with saveType 2 is uploaded and finishes in updateCollectionToNetResult.
        if (is_locate) {
            if (saveType == 1) {
                MapDataController.saveCollection(editorCollectionData!!)
                ToastUtils.showLong("保存成功")
                MapCollectionController.editorPoint(editorCollectionData!!)
                //更新渲染文件
                nav().navigateUp()
            } else {
                requestCollectionViewModel.changeCollectionTonet(editorCollectionData!!)
            }
        } else {
            // Cloud record with saveType 1 sends a server delete, saves a local copy and leaves
            // without waiting for the delete result. Cloud with saveType 2 is updated and finishes
            // in updateCollectionResult.
            if (saveType == 1) {
                //删除网络，
                requestCollectionViewModel.deleteCollection(editorCollectionData!!.id)
                //转存本地
                MapDataController.saveNetCollectionToLocate(
                    editorCollectionData!!
                )
                ToastUtils.showLong("保存成功")
                nav().navigateUp()
            } else {
                requestCollectionViewModel.updateCollection(editorCollectionData!!)
            }
        }
    }
}
