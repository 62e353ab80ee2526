/*
 * Downloads offline map tiles for a list of polygon areas into SQLite archive files, and can then
 * download the same areas from a road-network layer. startDownload opens the tile writers and
 * CacheManagerHelper instances for the current base map and road map. It also turns each polygon
 * into a bounding box and offers to compute the tile count or download at once. download() fetches
 * one area at a time, and DownloadCallback.onTaskComplete advances currentIndex and calls
 * download() again until the last area, then hands off to downloadRoad(), which
 * DownloadRoadCallback steps through in the same way. All state lives in this singleton, so init
 * must run before startDownload.
 */
package com.welrivia.app.controller

import android.app.AlertDialog
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.helper.CacheManagerHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon

/**
 *@description: 地图缓存管理
 */
object MapCacheController {

    /**
     * Supplies the Context for every dialog, the tile provider and each download call; because it
     * is lateinit, any use before init throws.
     */
    lateinit var mapView: MapView

    fun init(mv: MapView) {
        mapView = mv
    }

    /**
     * Built anew by each startDownload and shared by both callbacks, which write progress and the
     * final status into it.
     */
    private var downloadDialog: AlertDialog? = null//下载进度框
    /**
     * Assigned only in startDownload; showComputeDialog and download read it, so they depend on
     * startDownload having run first.
     */
    private lateinit var cacheManager: CacheManagerHelper//缓存管理器
    /**
     * Null when there is no current road map; downloadRoad then reports the map download as
     * finished instead of fetching roads.
     */
    private var roadCacheManager: CacheManagerHelper? = null//路网缓存管理器
    /**
     * Taken from the DownloadMapBean. The layer's own minzoom and maxzoom go to the
     * CacheManagerHelper constructor instead.
     */
    var minZoom = 0//最小缩放级别
    var maxZoom = 0//最大缩放级别
    var isDownloading = false

    /**
     * Sum of possible tiles over all selected areas, compared against the 1,000,000 cap before
     * computing or downloading.
     */
    private var totalCounts = 0
    /**
     * Total for the running task as reported by setPossibleTilesInArea; both callbacks use it as
     * the denominator of the percentage.
     */
    private var totalCount = 0//所有有效的tile
    /**
     * Index into areaSelectBoundingBox; only DownloadCallback.onTaskComplete advances it.
     */
    private var currentIndex = 0//当前正在下载的区域
    private var currentRoadIndex = 0//当前正在下载路网的区域
    var mapName = ""//地图名称
    private var isDownloadRoad = false//是否下载路网
    var mapDownloadMapBean = DownloadMapBean()//离线地图下载相关
    /**
     * Each inner array holds [longitude, latitude], as shown by GeoPoint(ds[1], ds[0]) below.
     */
    var coordinates = arrayListOf<ArrayList<Array<Double>>>()//下载地区坐标

    /**
     * 外部调用开始下载
     */
    fun startDownload(dmb: DownloadMapBean, containsRoad: Boolean = false) {
        //根据当前图层重新创建实例
        val mapInfo = CacheUtil.currentBaseMap
        // The archive is named from the layer name and id, so the same base layer always writes to
        // the same file; for example, name "A" and id 3 give downloadDataDir/A_3 plus the suffix.
        val cachePath = Global.downloadDataDir + "/" + mapInfo!!.name + "_" + mapInfo.id + Global.downLoadTileSuffix
        // Detaches the writers and provider opened by the previous call before new ones are opened
        // for this run.
        releaseTiles()
        val cacheFile = SqliteArchiveTileWriter(cachePath)
        openWriters.add(cacheFile)
        val tileProvider = MapTileProviderBasic(mapView.context, MapTileSource.getMapTileSource(mapInfo!!))
        openProvider = tileProvider
        cacheManager = CacheManagerHelper(tileProvider, cacheFile, mapInfo!!.minzoom, mapInfo!!.maxzoom)
        val roadInfo = CacheUtil.currentRoadMap
        // With no road map the tile source is null; the path string below is still built, but no
        // writer or manager is created from it.
        val roadTileSource = if (roadInfo != null) MapTileSource.getMapTileSource(roadInfo!!) else null
        //新建路网的路径
        val roadCachePath = Global.downloadDataDir + "/" + roadInfo?.name + "_" + roadInfo?.id + Global.downLoadTileSuffix
        val roadCacheFile = if (roadTileSource != null) SqliteArchiveTileWriter(roadCachePath) else null
        if (roadCacheFile != null) openWriters.add(roadCacheFile)
        // The road manager exists only when both a tile source and a writer were created.
        roadCacheManager = if (roadTileSource != null && roadCacheFile != null) CacheManagerHelper(
            roadTileSource,
            roadCacheFile,
            roadInfo!!.minzoom,
            roadInfo!!.maxzoom
        ) else null

        mapDownloadMapBean = dmb
        isDownloadRoad = containsRoad//是否下载路网
        minZoom = mapDownloadMapBean.minZoom
        maxZoom = mapDownloadMapBean.maxZoom
        mapName = mapDownloadMapBean.mapName
        currentIndex = 0//当前正在下载的区域
        currentRoadIndex = 0//当前正在下载路网的区域
        totalCounts = 0
        coordinates = mapDownloadMapBean.coordinates
        // Reset so that boxes from an earlier run are not downloaded again.
        areaSelectBoundingBox = arrayListOf<BoundingBox>()//所有要下载区域边界
        // Only built here. download(), downloadRoad() and showDownloadingDialog are what show it.
        downloadDialog = AlertDialog.Builder(mapView.context)
            .setTitle("地图下载")
            .setMessage("")
            .setCancelable(false)//设置对话框以外区域点击时无效
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                try {
                    //AlertDialog在调用DialogInterface的dismiss方法的时候就表示要关闭AlertDialog
                    //通过反射，设置其dialog的父类Dialog的mShowing为true欺骗系统不让关闭
                    val field = dialog.javaClass.superclass.getDeclaredField("mShowing")
                    field.isAccessible = true
                    // Cancel stops the jobs on both managers and clears both downloading flags in
                    // one step.
                    cacheManager.cancelAllJobs()
                    roadCacheManager?.cancelAllJobs()
                    isDownloading = false
                    eventViewModel.mapDownloadingEvent.value = false
                    field[dialog] = true//1.设置mShowing值，欺骗系统
                } catch (e: Exception) {
                    ToastUtils.showLong("操作失败")
                }
            }
            .setPositiveButton("后台运行") { dialog, _ ->
                //对话框被关闭的话下载会继续
                try {
                    //AlertDialog在调用DialogInterface的dismiss方法的时候就表示要关闭AlertDialog
                    //通过反射，设置其dialog的父类Dialog的mShowing为true欺骗系统不让关闭
                    val field = dialog.javaClass.superclass.getDeclaredField("mShowing")
                    field.isAccessible = true
                    //判断是否登录
                    if (CacheUtil.getToken() == "") {
                        //没有token游客标识
                        eventViewModel.gotoLoginViewEvent.value = true
                        field[dialog] = false//1.设置mShowing值，欺骗系统
                        return@setPositiveButton
                    }
                    //判断会员状态
                    if (CacheUtil.getUser()?.vip_type == 1 || CacheUtil.getUser()?.vip_type == 0) {
                        //非会员是否关闭开关
                        if (!Global.appFree) {
                            eventViewModel.gotoPayEvent.value = "地图后台下载是会员专属功能，请升级会员后使用！"
                            field[dialog] = false//1.设置mShowing值，欺骗系统
                            return@setPositiveButton
                        }
                    }
                    // This is reached only after both checks pass, and it signals that the
                    // download continues in the background.
                    eventViewModel.mapDownloadingEvent.value = true
                    field[dialog] = true//1.设置mShowing值，欺骗系统
                } catch (e: Exception) {
                    ToastUtils.showLong("操作失败")
                }
            }
            .create()
        // Each polygon's bounds become one area; for example, a ring of (116.0,39.0), (117.0,40.0)
        // and (116.5,39.5) gives north 40.0, south 39.0, east 117.0 and west 116.0.
        coordinates.forEach { markerCoord ->
            val pathPoints: MutableList<GeoPoint> = ArrayList()
            markerCoord.forEach { ds ->
                pathPoints.add(GeoPoint(ds[1], ds[0]))
            }
            val polygon = Polygon()
            polygon.points = pathPoints
            areaSelectBoundingBox.add(polygon.bounds)
        }
        //提示用户下载内容级别和名称
        AlertDialog.Builder(mapView.context)
            .setTitle("温馨提示")
            .setMessage("您选择下载的是${minZoom}-${maxZoom}级的${mapName}," + "共有${areaSelectBoundingBox.size}个区域。")
            .setCancelable(false)
            .setPositiveButton("计算大小") { _, _ ->
                showComputeDialog()
            }
            .setNegativeButton(com.welrivia.app.R.string.cancel) { _, _ ->
            }
            .setNeutralButton("直接下载") { _, _ ->
                //直接下载
                download()
            }
            .create()
            .show()
    }

    /**
     * 直接显示下载提示
     */
    fun showDownloadingDialog() {
        // Relies on startDownload having created downloadDialog.
        if (!downloadDialog?.isShowing!!) {
            downloadDialog?.show()
        }
    }

    /**
     * 计算大小
     */
    private fun showComputeDialog() {
        // Shows the summed tile count and lets the user start download() from it.
        val alertDialog = AlertDialog.Builder(mapView.context)
            .setTitle("计算大小")//设定对话框标题
            .setMessage("")//对话框中内容
            .setCancelable(false)//设置对话框以外区域点击时无效
            .setPositiveButton("下载") { dialog, _ ->
                download()
            }
            .setNegativeButton(com.welrivia.app.R.string.cancel) { dialog, _ ->

            }
            .create()
        // The dialog is shown before counting, and the counting below runs inside this method
        // before the result message is set.
        alertDialog.show()
        alertDialog.setMessage("正在计算中...")
        //预计算下需要下载的内容数量
        areaSelectBoundingBox.forEach { boundingBox ->
            val total = cacheManager.possibleTilesInArea(boundingBox, minZoom, maxZoom)
            // Adds to the existing totalCounts value, which startDownload sets to zero.
            totalCounts += total
        }
        // For example, two areas of 600,000 tiles each give 1,200,000, so the Download button is
        // hidden and Cancel becomes Close.
        if (totalCounts > 1000000) {
            alertDialog.setMessage("当前下载区域过大，请分区下载或者缩小下载级别。")
            alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
            return
        }
        alertDialog.setMessage("计算完成，共需要下载${totalCounts}个瓦片,共${areaSelectBoundingBox.size}个区域")
    }

    /**
     * 下载缓存
     */
    private fun download() {
        // Stops once the index passes the last area, for example at index 3 with three areas; an
        // empty area list returns at once.
        if (currentIndex > areaSelectBoundingBox.size - 1) return
        //预计算下需要下载的内容数量
        totalCounts = 0
        // Recounted on every area step, always over all areas, so the cap applies to the whole
        // selection and not only to the current area.
        areaSelectBoundingBox.forEach { boundingBox ->
            val total = cacheManager.possibleTilesInArea(boundingBox, minZoom, maxZoom)
            totalCounts += total
        }
        // Shown before the cap check, so the refusal message appears in the same progress dialog.
        downloadDialog?.show()
        if (totalCounts > 1000000) {
            //可下载的内容超过上限
            downloadDialog?.setMessage("当前下载区域过大，请分区下载或者缩小下载级别。")
            downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
            return
        }
        downloadDialog?.setTitle("地图下载(第${currentIndex + 1}个区域/共${areaSelectBoundingBox.size}个区域)")
        // Only the current area is queued; the next one is started from
        // DownloadCallback.onTaskComplete.
        val boundingBox = areaSelectBoundingBox[currentIndex]
        cacheManager.downloadAreaAsyncNoUI(
            mapView.context,
            boundingBox,
            minZoom,
            maxZoom,
            DownloadCallback
        )
    }

    /**
     * 下载路网
     */
    private fun downloadRoad() {
        // Without a road manager, the run ends here with the same completion state as a map-only
        // download.
        if (roadCacheManager == null) {
            downloadDialog?.setMessage("地图下载完成！")
            downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
            isDownloading = false
            eventViewModel.mapDownloadingEvent.value = false
            return
        }
        //预计算下需要下载的内容数量
        totalCounts = 0
        // Null results are skipped so that the sum stays an Int.
        areaSelectBoundingBox.forEach { boundingBox ->
            val total = roadCacheManager?.possibleTilesInArea(boundingBox, minZoom, maxZoom)
            if (total != null) {
                totalCounts += total
            }
        }
        downloadDialog?.show()
        if (totalCounts > 1000000) {
            //可下载的内容超过上限
            downloadDialog?.setMessage("当前路网下载区域过大，请分区下载或者缩小下载级别。")
            downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
            return
        }
        downloadDialog?.setTitle("路网下载(第${currentRoadIndex + 1}个区域/共${areaSelectBoundingBox.size}个区域)")
        // currentRoadIndex starts at 0 from startDownload and is advanced only by
        // DownloadRoadCallback.onTaskComplete.
        val boundingBox = areaSelectBoundingBox[currentRoadIndex]
        roadCacheManager?.downloadAreaAsyncNoUI(
            mapView.context,
            boundingBox,
            minZoom,
            maxZoom,
            DownloadRoadCallback
        )
    }

    //所有要下载区域边界
    private var areaSelectBoundingBox = arrayListOf<BoundingBox>()

    /**
     * Holds each writer opened by startDownload until releaseTiles detaches it.
     */
    private val openWriters = arrayListOf<SqliteArchiveTileWriter>()
    private var openProvider: MapTileProviderBasic? = null

    /**
     * Called only at the start of startDownload, so the writers and provider from the last run
     * stay attached until the next run begins.
     */
    private fun releaseTiles() {
        openWriters.forEach { it.onDetach() }
        openWriters.clear()
        openProvider?.detach()
        openProvider = null
    }


    //download回调
    object DownloadCallback : CacheManagerHelper.CacheManagerCallback {
        /**
         * Overwrites the shared total with the count for the area now being downloaded.
         */
        override fun setPossibleTilesInArea(total: Int) {
            MapCacheController.totalCount = total
        }

        override fun downloadStarted() {
            downloadDialog?.setMessage("开始下载")
            isDownloading = true
        }

        override fun updateProgress(
            progress: Int,
            currentZoomLevel: Int,
            zoomMin: Int,
            zoomMax: Int
        ) {
            isDownloading = true
            // For example, progress 250 with totalCount 1000 gives "25.00".
            val percentText = String.format(
                "%.2f",
                ((progress.toDouble() / MapCacheController.totalCount.toDouble()) * 100.toDouble())
            )
            downloadDialog?.setMessage("正在下载第${progress}个瓦片,共有${MapCacheController.totalCount}个瓦片，当前进度:${percentText}%")
        }

        override fun onTaskComplete() {
            // With three areas this branch runs when currentIndex is 2; only then does the road
            // download or the final message follow.
            if (currentIndex == areaSelectBoundingBox.size - 1) {
                //全部下载完毕
                if (isDownloadRoad) {
                    //下载路网数据
                    downloadRoad()
                } else {
                    downloadDialog?.setMessage("地图下载完成！")
                    downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
                    downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
                    isDownloading = false
                    eventViewModel.mapDownloadingEvent.value = false
                }
            } else {
                // Each completion starts the next area, so the areas download one after another
                // and never in parallel.
                currentIndex++
                download()
            }
        }

        /**
         * A failure ends the whole chain: the remaining areas and the road download are not
         * started, and the indexes keep their values.
         */
        override fun onTaskFailed(errors: Int) {
            isDownloading = false
            eventViewModel.mapDownloadingEvent.value = false
            downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
            downloadDialog?.setMessage("地图下载失败，请重试！")
        }
    }

    //road download回调
    object DownloadRoadCallback : CacheManagerHelper.CacheManagerCallback {
        /**
         * Shares totalCount with DownloadCallback, which is possible because map and road
         * downloads never run at the same time.
         */
        override fun setPossibleTilesInArea(total: Int) {
            MapCacheController.totalCount = total
        }

        override fun downloadStarted() {
            downloadDialog?.setMessage("开始下载")
            isDownloading = true
        }

        override fun updateProgress(
            progress: Int,
            currentZoomLevel: Int,
            zoomMin: Int,
            zoomMax: Int
        ) {
            isDownloading = true
            val percentText = String.format(
                "%.2f",
                ((progress.toDouble() / MapCacheController.totalCount.toDouble()) * 100.toDouble())
            )
            downloadDialog?.setMessage("正在下载第${progress}个瓦片,共有${MapCacheController.totalCount}个瓦片，当前进度:${percentText}%")
        }

        override fun onTaskComplete() {
            // With three areas the road download finishes when currentRoadIndex is 2.
            if (currentRoadIndex == areaSelectBoundingBox.size - 1) {
                //全部下载完毕
                downloadDialog?.setMessage("路网下载完成！")
                downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
                downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
                isDownloading = false
                eventViewModel.mapDownloadingEvent.value = false
            } else {
                currentRoadIndex++
                downloadRoad()
            }
        }

        /**
         * Clears both downloading flags and leaves only Close visible, as in the map failure case.
         */
        override fun onTaskFailed(errors: Int) {
            isDownloading = false
            eventViewModel.mapDownloadingEvent.value = false
            downloadDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            downloadDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.text = "关闭"
            downloadDialog?.setMessage("路网下载失败，请重试！")
        }
    }
}
