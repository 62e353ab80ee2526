/*
 * Shows a map-data management screen that lists built-in and user-defined map sources, reports
 * download and cache sizes for the chosen map, and lets the user clear cached tiles or delete
 * downloaded map files. initView builds mapList, then updateData rebuilds the osmdroid tile
 * provider and a CacheManagerHelper for the selected entry and refreshes every size label.
 * currentMapIndex and mapLayerProvider are shared state: the picker sets both through updateData,
 * and the delete handlers read them to decide which map or tile source to act on. The provider is
 * detached before each replacement and again in onDestroyView.
 */
package com.welrivia.app.ui.fragment.download

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.MapTileSource
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.ext.showLoadingExt
import com.welrivia.app.core.ext.showMessage
import com.welrivia.app.core.helper.CacheManagerHelper
import com.welrivia.app.core.util.CacheDataManager
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.FileSizeUtil
import com.welrivia.app.core.util.getFormatSize
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.data.model.bean.map.MapBean
import com.welrivia.app.databinding.FragmentMapDownloadManageBinding
import com.welrivia.app.ui.popup.AreaDownloadSelect
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.gyf.immersionbar.ImmersionBar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.modules.SqlTileWriter
import java.io.File

class MapDownloadManageFragment :
        BaseFragment<BaseViewModel, FragmentMapDownloadManageBinding>() {

    /**
     * Index into mapList of the selected map. It stays 0 until the picker changes it, and it is
     * both the picker's default position and the target of the single-map delete buttons.
     */
    private var currentMapIndex: Int = 0
    /**
     * Replaced on every updateData call. Its tile source name is what the single-map cache purge
     * passes to SqlTileWriter.
     */
    var mapLayerProvider: MapTileProviderBasic? = null
    private var mapCacheManager: CacheManagerHelper? = null
    /**
     * Holds the last area returned by the area selection dialog.
     */
    private var mapDownloadBean: DownloadMapBean = DownloadMapBean()
    private var mapList: ArrayList<MapBean> = ArrayList()
    private var isAll: Boolean = true
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose("地图数据管理") { nav().navigateUp() }
        // The order of appending defines the picker indices: groups 0 to 4 come first, then custom
        // maps. A picker index is used directly as a mapList index.
        mapList.addAll(CacheUtil.getMap(0))
        mapList.addAll(CacheUtil.getMap(1))
        mapList.addAll(CacheUtil.getMap(2))
        mapList.addAll(CacheUtil.getMap(3))
        mapList.addAll(CacheUtil.getMap(4))
        // 追加用户自定义地图
        val datas = CacheUtil.getMapData()
        // Nothing is appended when getMapData returns null or has no custom list. Each custom
        // entry is copied field by field into a MapBean, with fixed values for the last three
        // arguments.
        datas?.zdy?.forEach {
            val mapBean =
                    MapBean(
                            it.id,
                            it.name,
                            it.maxzoom,
                            it.minzoom,
                            it.urlTemplate,
                            it.subdomains,
                            it.crs,
                            it.projection,
                            it.attribution,
                            it.vip_count,
                            "",
                            true,
                            1
                    )
            mapList.add(mapBean)
        }
        // Requires mapList to hold at least one map. An empty list would throw here before any
        // listener is attached.
        mDatabind.mapName.text = mapList[0].name
        updateData(0)
        addEventListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also applied in onResume, so the status bar colour is set again when the user returns to
        // this screen.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init()
    }

    private fun addEventListener() {
        mDatabind.mapSelect.setOnClickListener {
            // Names are collected in mapList order, so the picked index maps straight back to the
            // same MapBean.
            val list = ArrayList<String>().also {
                mapList.forEach {
                        bean-> it.add(bean.name)
                }

            }
            OptionPicker(requireActivity())
                .apply{
                    setTitle("地图选择")
                    setBodyWidth(resources.displayMetrics.widthPixels)
                    setData(list)
                    setDefaultPosition(currentMapIndex)
                    setOnOptionPickedListener{index, _ ->
                          currentMapIndex = index
                          mDatabind.mapName.text = list[index]
                          updateData(index)
                    }
                }.show()

        }

        // Clamps the minimum to the current maximum. For example, with max at 10, dragging min to
        // 12 resets it to 10 and shows a toast. The label reads the slider after the clamp, so it
        // shows 10.
        mDatabind.minLevelSlider.addOnChangeListener { slider, value, fromUser ->
            if (value > mDatabind.maxLevelSlider.value) {
                mDatabind.minLevelSlider.value = mDatabind.maxLevelSlider.value
                ToastUtils.showShort("最小级别不能大于最大级别！")
            }
            mDatabind.currentMinLevel.text = mDatabind.minLevelSlider.value.toInt().toString()
        }
        // Mirrors the minimum check. The maximum cannot go below the current minimum, and its
        // label shows the clamped value.
        mDatabind.maxLevelSlider.addOnChangeListener { slider, value, fromUser ->
            if (value < mDatabind.minLevelSlider.value) {
                mDatabind.maxLevelSlider.value = mDatabind.minLevelSlider.value
                ToastUtils.showShort("最大级别不能小于最小级别！")
            }
            mDatabind.currentMaxLevel.text = mDatabind.maxLevelSlider.value.toInt().toString()
        }
        mDatabind.areaSelectBtn.setOnClickListener {
            // Runs pending fragment transactions so that a dialog shown by an earlier tap can
            // already be found by its tag, which keeps quick repeated taps from opening a second
            // dialog.
            childFragmentManager.executePendingTransactions()
            if (childFragmentManager.findFragmentByTag("AREA_DOWNLOAD_SELECT") == null) {
                AreaDownloadSelect()
                        .selectResult {
                            mDatabind.areaName.text = it.name
                            mapDownloadBean = it
                        }
                        .show(childFragmentManager, "AREA_DOWNLOAD_SELECT")
            }
        }
        mDatabind.allArea.setOnClickListener {
            isAll = true
            mDatabind.areaName.text = "全部区域"
        }
        mDatabind.deleteMapCache.setOnClickListener {
            // The clearing work runs only in the confirm callback; "取消" just closes the prompt.
            showMessage("确定要清除【${mapList[currentMapIndex].name}】缓存吗？", "温馨提示", "确定", {
                val tileWriter = SqlTileWriter()
                // 执行清理操作
                showLoadingExt("正在清理中...", false)
                // The purge runs on the IO dispatcher. Hiding the loading dialog and updating the
                // label switch back to Main through withContext.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // Uses the source of the provider built by the last updateData call, so only
                    // that map's cached tiles are purged, not the whole database.
                    val tileSource = mapLayerProvider?.tileSource?.name()
                    if (tileWriter.purgeCache(tileSource)) {
                        ToastUtils.showShort("缓存清理成功！")
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                            // Recomputes the overall cache size after the purge, so the label
                            // reflects the removed tiles.
                            mDatabind.totalCacheSize.text =
                                    CacheDataManager.getMapCacheSize(requireContext())
                        }
                    } else {
                        ToastUtils.showShort("缓存清理失败！")
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                        }
                    }
                }
            }, "取消")
        }
        mDatabind.deleteAllMapCache.setOnClickListener {
            showMessage("确定要清除所有地图缓存吗？", "温馨提示", "确定", {
                val tileWriter = SqlTileWriter()
                // 执行清理操作
                showLoadingExt("正在清理中...", false)
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // The no-argument purgeCache clears cached tiles for every source in the tile
                    // database.
                    if (tileWriter.purgeCache()) {
                        ToastUtils.showShort("缓存清理成功！")
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                            mDatabind.totalCacheSize.text =
                                    CacheDataManager.getMapCacheSize(requireContext())
                        }
                    } else {

                        ToastUtils.showShort("缓存清理失败！")
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                        }
                    }
                }
            }, "取消")
        }
        mDatabind.deleteCurrentDownloadMap.setOnClickListener {
            showMessage("确定要删除【${mapList[currentMapIndex].name}】已下载地图吗？", "温馨提示", "确定", {
                // A null result or a missing file is skipped. The success toast and the 0.0MB
                // label are shown in either case, without checking the return value of delete.
                val mapCache = MapTileSource.getTileFile(mapList[currentMapIndex])
                if (mapCache != null) {
                    if (mapCache.exists()) {
                        mapCache.delete()
                    }
                }
                ToastUtils.showShort("地图删除成功！")
                mDatabind.currentMapDownloadSize.text = "0.0MB"
                // The download-folder total is recomputed from disk after the deletion, not
                // adjusted by subtraction.
                mDatabind.allMapDownloadSize.text =
                        FileSizeUtil.getFileOrFilesSize(Global.downloadDataDir, 3).toString() + "MB"
            }, "取消")
        }

        mDatabind.deleteDownloadMap.setOnClickListener {
            showMessage("确定要删除所有已下载地图吗？", "温馨提示", "确定", {
                val mapFile = File(Global.downloadDataDir)
                if (mapFile.exists() && mapFile.isDirectory) {
                    // Deletes only the direct children of the folder. File.delete does not remove
                    // a non-empty subdirectory, so such entries stay in place. The !! relies on
                    // the preceding directory check.
                    mapFile.listFiles()!!.forEach { file -> file.delete() }
                }
                ToastUtils.showShort("所有地图删除成功！")
                mDatabind.currentMapDownloadSize.text = "0.0MB"
                mDatabind.allMapDownloadSize.text =
                        FileSizeUtil.getFileOrFilesSize(Global.downloadDataDir, 3).toString() + "MB"
            }, "取消")
        }
    }
    /**
     * Rebuilds the tile provider and cache helper for mapList[i], then refreshes all four size
     * labels. It is called once from initView with 0 and then on every picker selection.
     */
    private fun updateData(i: Int) {
        val item = mapList[i]
        val mapTileSource= MapTileSource.getMapTileSource(mapList[i])
        // Detaches the previous provider before it is replaced, so only one provider stays
        // attached at a time.
        mapLayerProvider?.detach()
        mapLayerProvider= MapTileProviderBasic(requireContext(), mapTileSource)
        // The helper shares the new provider's tile writer and the map's own zoom range, so its
        // usage figure covers only this source's tiles.
        mapCacheManager=
            CacheManagerHelper(
                mapTileSource,
                mapLayerProvider!!.tileWriter!!,
                mapList[i].minzoom,
                mapList[i].maxzoom
            )
        // The downloaded map is a single file, so its length is used as the current map's download
        // size. With no file, the label shows 0.0MB.
        val tileFile = MapTileSource.getTileFile(item)
        if (tileFile != null) {
            mDatabind.currentMapDownloadSize.text = getFormatSize(tileFile.length())
        } else {
            mDatabind.currentMapDownloadSize.text = "0.0MB"
        }
        mDatabind.allMapDownloadSize.text = FileSizeUtil.getFileOrFilesSize(Global.downloadDataDir, 3).toString() + "MB"
        mDatabind.totalCacheSize.text = CacheDataManager.getMapCacheSize(requireContext())
        // Shows how much of the tile cache belongs to the selected source, as reported by the
        // helper built above.
        mDatabind.currentMapTotalCacheSize.text = getFormatSize(mapCacheManager?.currentCacheUsage()!!)
    }

    override fun onDestroyView() {
        // Detaches the provider while the view is still present, before the base class tears down
        // the view.
        mapLayerProvider?.detach()
        super.onDestroyView()
    }
}
