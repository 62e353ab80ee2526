/*
 * Lets the user pick a region and a zoom range of the current base map, then starts an offline
 * download through MapCacheController. initView reads the cached base and road maps, clamps the
 * slider bounds and sets the start button from the map's download support and the controller's
 * isDownloading flag. It then applies any DownloadMapBean passed in the arguments before attaching
 * the listeners. mapDownloadBean is the shared state: it is filled by the area picker or the
 * arguments, completed with slider zooms and the map name when a download starts, and handed to
 * the review screen. A mapDownloadingEvent observer keeps the start button in step with the
 * controller.
 */
package com.welrivia.app.ui.fragment.download

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapCacheController
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.data.model.bean.map.MapBean
import com.welrivia.app.databinding.FragmentMapDownloadBinding
import com.welrivia.app.ui.popup.AreaDownloadSelect
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class MapDownloadFragment : BaseFragment<BaseViewModel, FragmentMapDownloadBinding>() {

    /**
     * Download target shared by the area picker, the arguments bundle, the start button and the
     * review button; start and review both refuse it while its coordinates list is empty.
     */
    private var mapDownloadBean: DownloadMapBean = DownloadMapBean()
    var mapData: MapBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        mActivity.setSupportActionBar(mDatabind.includeToolbar.toolbar)
        mDatabind.includeToolbar.toolbar.initClose("地图下载") {
            nav().navigateUp()
        }
        // Read once per initView; the mapDownloadingEvent observer later uses this same value
        // rather than reading CacheUtil again.
        mapData = CacheUtil.currentBaseMap

        val roadData = CacheUtil.currentRoadMap
        // The road-network checkbox is enabled only when a current road map exists and its
        // support_download is anything other than 0.
        when {
            roadData == null -> {
                mDatabind.roadDownloadCheck.isEnabled = false
                mDatabind.roadTxt.text = "当前地图无路网"
            }
            roadData.support_download == 0 -> {
                mDatabind.roadDownloadCheck.isEnabled = false
                mDatabind.roadTxt.text = "当前地图路网不支持下载"
            }
            else -> {
                mDatabind.roadDownloadCheck.isEnabled = true
                mDatabind.roadTxt.text = "同时下载路网"
            }
        }

        mDatabind.mapName.text = mapData?.name

        // Both sliders share one range: the lower bound is the map's minzoom raised to at least 1
        // (null gives 1), and the upper bound is maxzoom capped at 20 (null gives 20). For
        // example, minzoom 3 and maxzoom 22 give a range of 3..20.
        var minZoom = mapData?.minzoom?.toFloat() ?: 1f
        if (minZoom < 1f) {
            minZoom = 1f
        }

        mDatabind.minLevelSlider.valueFrom = minZoom
        mDatabind.maxLevelSlider.valueFrom = minZoom
        mDatabind.minLevelSlider.value = minZoom
        var maxZoom = mapData?.maxzoom?.toFloat() ?: 20f
        if (maxZoom > 20f) {
            maxZoom = 20f
        }
        mDatabind.minLevelSlider.valueTo = maxZoom
        mDatabind.maxLevelSlider.valueTo = maxZoom


        // While a download runs, the button stays enabled so a tap opens the downloading dialog,
        // and the sliders and labels show the running job's bean.
        if (!MapCacheController.isDownloading) {
            if (mapData != null) {
                if (mapData?.support_download == 1) {
                    mDatabind.startDownloadBtn.text = "开始下载"
                    mDatabind.startDownloadBtn.isEnabled = true
                } else {
                    mDatabind.startDownloadBtn.text = "当前地图不支持下载"
                    mDatabind.startDownloadBtn.isEnabled = false
                }
            } else {
                mDatabind.startDownloadBtn.text = "当前地图不支持下载"
                mDatabind.startDownloadBtn.isEnabled = false
            }
        } else {
            mDatabind.startDownloadBtn.text = "地图正在下载中，点击查看"
            mapDownloadBean = MapCacheController.mapDownloadMapBean
            mDatabind.areaName.text = mapDownloadBean.name
            mDatabind.minLevelSlider.value = mapDownloadBean.minZoom.toFloat()
            mDatabind.maxLevelSlider.value = mapDownloadBean.maxZoom.toFloat()

            mDatabind.currentMinLevel.text = mapDownloadBean.minZoom.toString()
            mDatabind.currentMaxLevel.text = mapDownloadBean.maxZoom.toString()
        }
        // This runs after the running-download branch, so a bean passed in the arguments overrides
        // the running job's values on screen and becomes the bean used by start and review.
        arguments?.apply {
            getParcelable<DownloadMapBean>("mapDownloadBean")?.let {
                mapDownloadBean = it

                mDatabind.areaName.text = mapDownloadBean.name
                mDatabind.minLevelSlider.value = mapDownloadBean.minZoom.toFloat()
                mDatabind.maxLevelSlider.value = mapDownloadBean.maxZoom.toFloat()

                mDatabind.currentMinLevel.text = mapDownloadBean.minZoom.toString()
                mDatabind.currentMaxLevel.text = mapDownloadBean.maxZoom.toString()
            }
        }
        // The listeners are attached last, so the programmatic slider values set above do not run
        // the clamping, login or membership checks.
        addEventListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_data_manage, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opening the data management screen does not consume the event; the super result is
        // returned either way.
        if (item.itemId == R.id.dataManagerBtn) {
            nav().navigateAction(R.id.action_to_mapDownloadManageFragment)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // The same status bar styling as in onCreate is applied again each time the fragment
        // resumes.
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .init()
    }

    fun addEventListeners() {
        // When the minimum passes the maximum, it is pushed back to the maximum's value with a
        // warning toast, and the label always shows the resulting minimum truncated to Int.
        mDatabind.minLevelSlider.addOnChangeListener { _, value, _ ->
            if (value > mDatabind.maxLevelSlider.value) {
                mDatabind.minLevelSlider.value = mDatabind.maxLevelSlider.value
                ToastUtils.showShort("最小级别不能大于最大级别！")
            }
            mDatabind.currentMinLevel.text = mDatabind.minLevelSlider.value.toInt().toString()
        }
        mDatabind.maxLevelSlider.addOnChangeListener { _, value, _ ->
            if (value < mDatabind.minLevelSlider.value) {
                mDatabind.maxLevelSlider.value = mDatabind.minLevelSlider.value
                ToastUtils.showShort("最大级别不能小于最小级别！")
                mDatabind.currentMaxLevel.text = mDatabind.maxLevelSlider.value.toInt().toString()
                return@addOnChangeListener
            }
            //下载级别大于16级时需登录，非免费模式下普通用户需升级会员
            if (mDatabind.maxLevelSlider.value > 16f) {
                // If the token is empty, the value resets to 16. If vip_type is 0 or 1 and
                // Global.appFree is false, a message is posted to gotoPayEvent and the value
                // resets to 16. For example, a logged-in user with vip_type 2 dragging to 18 sees
                // 18 in the label.
                if (CacheUtil.token == "") {
                    ToastUtils.showShort("请先登录！")
                    mDatabind.maxLevelSlider.value = 16f
                    return@addOnChangeListener
                }
                if (CacheUtil.user?.vip_type == 1 ||
                    CacheUtil.user?.vip_type == 0
                ) {
                    if (!Global.appFree){
                        eventViewModel.gotoPayEvent.value = "16级以上地图下载为会员专享功能，请升级会后使用！"
                        mDatabind.maxLevelSlider.value = 16f
                        return@addOnChangeListener

                    }
                }
                mDatabind.currentMaxLevel.text = mDatabind.maxLevelSlider.value.toInt().toString()
            } else {
                mDatabind.currentMaxLevel.text = mDatabind.maxLevelSlider.value.toInt().toString()
            }
        }
        mDatabind.areaSelectBtn.setOnClickListener {
            // The tag lookup stops a second picker from opening while one is shown;
            // executePendingTransactions commits the show at once, so a fast second tap already
            // finds the tag.
            if (childFragmentManager.findFragmentByTag("AREA_DOWNLOAD_SELECT") == null) {
                // The picker result replaces the whole bean, including any zooms from the
                // arguments or a running job; start re-reads the zooms from the sliders anyway.
                AreaDownloadSelect().selectResult {
                    mDatabind.areaName.text = it.name
                    mapDownloadBean = it
                }.show(childFragmentManager, "AREA_DOWNLOAD_SELECT")
                childFragmentManager.executePendingTransactions()
                MobclickAgent.onEvent(context, "downloadselect")

            }

        }
        mDatabind.startDownloadBtn.setOnClickListener {
            if (!MapCacheController.isDownloading) {
                // Zooms are copied from the sliders truncated to Int (12.0 becomes 12), and the
                // displayed map name is copied too, before the bean and the road checkbox state go
                // to the controller.
                if (mapDownloadBean.coordinates.isEmpty()) {
                    ToastUtils.showShort("请选择下载区域！")
                    return@setOnClickListener
                }
                mapDownloadBean.minZoom = mDatabind.minLevelSlider.value.toInt()
                mapDownloadBean.maxZoom = mDatabind.maxLevelSlider.value.toInt()
                mapDownloadBean.mapName = mDatabind.mapName.text as String
                MapCacheController.startDownload(mapDownloadBean, mDatabind.roadDownloadCheck.isChecked)
                MobclickAgent.onEvent(context, "download")
            } else {
                MapCacheController.showDownloadingDialog()
            }
        }

        // Mirrors initView's button logic; on true only the text changes, so isEnabled keeps its
        // previous state.
        eventViewModel.mapDownloadingEvent.observeInFragment(this) {
            if (it) {
                mDatabind.startDownloadBtn.text = "地图正在下载中,点击查看"
            } else {
                if (mapData != null) {
                    if (mapData!!.support_download == 1) {
                        mDatabind.startDownloadBtn.text = "开始下载"
                        mDatabind.startDownloadBtn.isEnabled = true
                    } else {
                        mDatabind.startDownloadBtn.text = "当前地图不支持下载"
                        mDatabind.startDownloadBtn.isEnabled = false
                    }
                } else {
                    mDatabind.startDownloadBtn.text = "当前地图不支持下载"
                    mDatabind.startDownloadBtn.isEnabled = false
                }
            }

        }


        mDatabind.mapAreaReviewBtn.setOnClickListener {
            MobclickAgent.onEvent(context, "downloadreview")

            // The bean is passed under the key "mapDownloadData". Its zoom fields hold whatever
            // was last assigned to them, not necessarily the current slider values.
            if (mapDownloadBean.coordinates.isNotEmpty()) {
                val bundle = bundleOf(Pair("mapDownloadData", mapDownloadBean))

                nav()
                    .navigateAction(R.id.action_to_mapReviewFragment, bundle)
            } else {
                ToastUtils.showShort("请先选择下载区域!")

            }
        }

    }


}
