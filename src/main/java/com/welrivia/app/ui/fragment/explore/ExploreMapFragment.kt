/*
 * Shows an osmdroid map that flies to the stored explore point and marks it with a pin. initView
 * first sets gestures and the default center and zoom. It then applies the cached base tile source
 * to the map itself and the cached road source as a separate tile overlay. Last, it animates to
 * the point and adds the marker. The fields hold the road source, provider and overlay for the
 * fragment's lifetime.
 */
package com.welrivia.app.ui.fragment.explore

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.content.res.AppCompatResources

import com.welrivia.app.R
import com.welrivia.app.controller.MapTileSource
import com.welrivia.app.core.base.BaseFragment
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.databinding.FragmentExploreMapBinding

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay

class ExploreMapFragment : BaseFragment<BaseViewModel, FragmentExploreMapBinding>(){
    private var baseLayer: OnlineTileSourceBase? = null
    private var roadLayer: OnlineTileSourceBase? = null
    private var roadLayerOverlay: TilesOverlay? = null
    private var roadLayerProvider: MapTileProviderBasic? = null


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.mapReviewView.setMultiTouchControls(true)
        mDatabind.mapReviewView.controller.setCenter(Global.defaultCenter)
        mDatabind.mapReviewView.controller.setZoom(Global.defaultZoom)
        mDatabind.mapReviewView.overlays.add(
            RotationGestureOverlay(mDatabind.mapReviewView)
        )

        val baseLayerSource = CacheUtil.getCurrentBaseMap()
        val roadLayerSource = CacheUtil.getCurrentRoadMap()
        // With no cached base map, the map keeps its default tile source.
        baseLayerSource?.let{
            baseLayer= MapTileSource.getMapTileSource(it)
            mDatabind.mapReviewView.setTileSource(baseLayer)
        }

        roadLayerSource?.let{
            roadLayer= MapTileSource.getMapTileSource(it)
            roadLayerProvider = MapTileProviderBasic(context,roadLayer)
            // The road tiles load through their own provider, so the map's handler is registered
            // here. This lets tiles that finish loading trigger a map redraw.
            roadLayerProvider!!.tileRequestCompleteHandlers.add(mDatabind.mapReviewView.tileRequestCompleteHandler)
            roadLayerOverlay = TilesOverlay(roadLayerProvider,context)
            // 设置图层的加载图标为空
            roadLayerOverlay!!.setLoadingBackgroundColor(Color.TRANSPARENT)
            roadLayerOverlay!!.setLoadingLineColor(Color.TRANSPARENT)
            if(!mDatabind.mapReviewView.overlays.contains(roadLayerOverlay)){
                // Overlays draw in list order, so index 0 puts the road tiles beneath the rotation
                // overlay and the marker added later.
                mDatabind.mapReviewView.overlays.add(0,roadLayerOverlay)
            }
        }

        val lat = Global.explorePoint.latitude
        val lon = Global.explorePoint.longitude
        // Replaces the default center and zoom set above, moving to zoom 13.0 over 100 ms.
        mDatabind.mapReviewView.controller?.animateTo(GeoPoint(lat,lon), 13.0, 100L)

        val marker = Marker(mDatabind.mapReviewView)
        marker.icon = AppCompatResources.getDrawable(appContext, R.drawable.ic_location_haiba)
        mDatabind.mapReviewView.overlays.add(marker)
        marker.position = GeoPoint(lat,lon)
    }

}
