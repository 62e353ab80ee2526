/*
 * Shows a read-only map preview of the download area passed in as the "mapDownloadData" argument.
 * initView sets up the toolbar and map, applies the cached base and road tile sources, then reads
 * the argument and calls drawPolygonToMap. That method adds one filled polygon per coordinate ring
 * and zooms the map to fit all of them. Road tiles come from a separate provider and overlay
 * placed at index 0, so they sit beneath the gesture overlay and the polygons.
 */
package com.welrivia.app.ui.fragment.download

import android.graphics.Color
import android.os.Bundle
import com.welrivia.app.controller.MapTileSource
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.ext.initClose
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.DownloadMapBean
import com.welrivia.app.databinding.FragmentMapReviewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay

class MapReviewFragment : BaseFragment<BaseViewModel, FragmentMapReviewBinding>() {

    // 传入的下载地图数据
    private var mapDownloadData: DownloadMapBean? = null

    private var baseLayer: OnlineTileSourceBase? = null
    private var roadLayer: OnlineTileSourceBase? = null
    /**
     * The road layer is loaded by its own provider rather than the map's main tile provider, so it
     * needs its own overlay and redraw hook.
     */
    private var roadLayerProvider: MapTileProviderBasic? = null
    private var roadLayerOverlay: TilesOverlay? = null

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化顶部栏
        mDatabind.includeToolbar.toolbar.initClose("查看下载区域") {
            nav().navigateUp()
        }
        // 初始化地图
        mDatabind.mapReviewView.setMultiTouchControls(true)
        mDatabind.mapReviewView.controller.setCenter(Global.defaultCenter)
        mDatabind.mapReviewView.controller.setZoom(Global.defaultZoom)
        // 添加手势覆盖层
        mDatabind.mapReviewView.overlays.add(RotationGestureOverlay(mDatabind.mapReviewView))

        val baseMap = CacheUtil.getCurrentBaseMap()
        val road = CacheUtil.getCurrentRoadMap()
        // 设置底图
        if (baseMap != null) {
            baseLayer = MapTileSource.getMapTileSource(baseMap)
            mDatabind.mapReviewView.setTileSource(baseLayer)
        }

        // 设置路网图
        if (road != null) {
            roadLayer = MapTileSource.getMapTileSource(road)
            // 创建道路图层提供者
            roadLayerProvider = MapTileProviderBasic(context, roadLayer)
            // Lets the map view's handler hear when each road tile finishes loading, so the view
            // redraws with it.
            roadLayerProvider?.tileRequestCompleteHandlers?.add(mDatabind.mapReviewView.tileRequestCompleteHandler)
            // 创建叠加层
            roadLayerOverlay = TilesOverlay(roadLayerProvider, context)
            // 加载时的背景和网格线设为透明
            roadLayerOverlay?.setLoadingBackgroundColor(Color.TRANSPARENT)
            roadLayerOverlay?.setLoadingLineColor(Color.TRANSPARENT)
            // 将图层添加到开头
            if (!mDatabind.mapReviewView.overlays.contains(roadLayerOverlay)) {
                // Index 0 puts road tiles below the rotation overlay and the polygons appended
                // later; the contains check prevents adding it twice.
                mDatabind.mapReviewView.overlays.add(0, roadLayerOverlay)
            }
        }

        arguments?.let {
            // If the key is absent this yields null, and drawPolygonToMap returns without drawing
            // or zooming.
            mapDownloadData = it.getParcelable<DownloadMapBean>("mapDownloadData")
            drawPolygonToMap()
        }
    }

    /**
     * 将下载区域绘制到底图
     */
    private fun drawPolygonToMap() {
        // 1. 获取实际坐标数组
        val coordinates = mapDownloadData?.coordinates ?: return

        val allPoints = mutableListOf<GeoPoint>()

        // Each ring is stored as [longitude, latitude] pairs, so [116.4, 39.9] becomes
        // GeoPoint(39.9, 116.4).
        coordinates.forEach { ring ->
            val polygon = Polygon()
            val points = mutableListOf<GeoPoint>()

            // ring 是 List<Array<Double>>，需要遍历获取点坐标
            ring.forEach { coordinate ->
                points.add(GeoPoint(coordinate[1], coordinate[0]))
                // Collects every ring's points so the zoom below covers all rings together.
                allPoints.add(GeoPoint(coordinate[1], coordinate[0]))
            }
            polygon.points = points

            // 5. 样式配置（边框和填充）
            polygon.outlinePaint.color = Color.RED          // 边框颜色
            polygon.outlinePaint.strokeWidth = 5f          // 边框宽度（像素）
            polygon.fillPaint.color = Color.BLUE           // 填充颜色
            // Alpha must be set after the color, because assigning Color.BLUE resets alpha to 255;
            // 60 gives roughly 24% opacity.
            polygon.fillPaint.alpha = 60                   // 透明度

            // 6. 添加到地图
            mDatabind.mapReviewView.overlays.add(polygon)
        }

        // 4. 自动缩放地图到多边形范围
        if (allPoints.isNotEmpty()) {
            // This throwaway polygon is never added to the map; it only computes the combined
            // bounds.
            val boundingBox = Polygon().apply { points = allPoints }.bounds
            // Posting defers the zoom until the view has been laid out, because fitting a bounding
            // box depends on the view's size.
            mDatabind.mapReviewView.post {
                mDatabind.mapReviewView.zoomToBoundingBox(
                    boundingBox.increaseByScale(1.2f), // 扩大20%边界
                    true
                )
            }
        }
    }
}
