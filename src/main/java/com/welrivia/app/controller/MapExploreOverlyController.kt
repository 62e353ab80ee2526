/*
 * Keeps interest-point markers on an osmdroid map. A singleton holds the map view, the explore
 * items last shown and the markers now drawn. showExploreOverlyData stores the items and draws
 * those whose explore_id is in the cached selection; addExploreOverly and removeExploreOverly then
 * toggle one category against that stored list. Each icon is built asynchronously by Glide: the
 * image is masked to a circle, placed on a pin bitmap and labelled with its type name. init must
 * run before drawing, and destroy detaches the map.
 */
package com.welrivia.app.controller

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.R
import com.welrivia.app.core.eventViewModel
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.explore.ExploreListBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.InterestWithLabel
import java.util.concurrent.CopyOnWriteArrayList
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

object MapExploreOverlyController {
    /**
     * A copy-on-write list lets the removal loops remove markers while they iterate without a
     * ConcurrentModificationException.
     */
    private val exploreOverlyArrayList = CopyOnWriteArrayList<InterestWithLabel>()// 兴趣点图标数组
    /**
     * Read in onLoadFailed, so any load that fails before init has run throws.
     */
    private lateinit var mContext: Context
    private var fragmentHomeBinding: FragmentHomeBinding? = null
    private var mShareLocationBitmap: Bitmap? = null  //兴趣点(图片形式，尖头朝下)
    /**
     * Held by reference, not copied. addExploreOverly and removeExploreOverly search it by
     * explore_id.
     */
    private var exploreOverlyDataList = ArrayList<ExploreListBean>() //地图上展示的点的totallist

    /**
     * The size of the Glide loads and the round mask. Both stay 0 until init runs.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    private var mapView: MapView? = null

    fun init(mv: MapView, mBinding: FragmentHomeBinding, context: Context) {
        mapView = mv
        fragmentHomeBinding = mBinding
        mapView?.invalidate()
        mContext = context
        val vectorToBitmapIcon = AppCompatResources.getDrawable(context, R.drawable.ic_share_map_icon)
        // This 160dp pin is the background in toConformBitmap. If the drawable is missing, it
        // stays null and markers get a null icon bitmap.
        mShareLocationBitmap = vectorToBitmapIcon?.toBitmap(Utils.dip2px(appContext, 160f), Utils.dip2px(appContext, 160f))
        imageWidth = Utils.dip2px(appContext, 100f)
        imageHeight = Utils.dip2px(appContext, 100f)
    }

    //底图坐标系变化时转换兴趣点坐标
    fun changeExploreOverlyCoords(crs: String) {
        // Coordinates convert only when the cached base-map crs differs from crs. The cached value
        // sets the direction: "WGS84" converts GCJ-02 to WGS84, and any other value converts WGS84
        // to GCJ-02.
        if (CacheUtil.getCurrentBaseMap()?.crs != crs) {
            for (mInterestMarker in exploreOverlyArrayList) {
                val geoPoint = mInterestMarker.position
                if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") {
                    mInterestMarker.position = GeoUtil.gcj02_To_Gps84(geoPoint.latitude, geoPoint.longitude)
                } else {
                    mInterestMarker.position = GeoUtil.gps84_To_Gcj02(geoPoint.latitude, geoPoint.longitude)
                }
            }
        }
    }

    /**
     * Hides the explore overlay with this id, or all of them when no id is given.
     */
    fun hideExploreOverlyData(id: Int? = null) {
        if (id == null) {
            removeAllExploreOverly()
        } else {
            removeExploreOverly(id)
        }
    }

    /**
     * Only the markers are dropped; exploreOverlyDataList stays, so addExploreOverly can redraw a
     * category later.
     */
    fun removeAllExploreOverly() {
        for (marker in exploreOverlyArrayList) {
            marker.remove(mapView)
        }
        exploreOverlyArrayList.clear()
        mapView?.invalidate()
    }

    fun showExploreOverlyData(data: ArrayList<ExploreListBean>) {
        // Existing markers are not removed first, so markers already on the map remain alongside
        // the new ones.
        exploreOverlyDataList = data
        dealExploreOverlyData(exploreOverlyDataList)
    }

    //添加地图上的mark点
    fun dealExploreOverlyData(data: ArrayList<ExploreListBean>) {
        // Each selected item only starts an async load, so markers appear later in completion
        // order. An empty list only redraws, and it throws if init has not set mapView.
        val exploreOverlySelected = CacheUtil.getExploreOverlySelected()
        if (data.size != 0) {
            for (item in data) {
                if (exploreOverlySelected.contains(item.explore_id)) {
                    drawPointToMap(item)
                }
            }
        } else {
            mapView!!.invalidate()
        }
    }

    //兴趣点画到地图上
    private fun drawPointToMap(info: ExploreListBean) {
        val img_url = info.img_url
        Glide.with(appContext).asBitmap().load(img_url).override(imageWidth,imageHeight).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // A load that ends after its category was switched off, or after destroy, adds
                // nothing.
                if (mapView == null || !CacheUtil.getExploreOverlySelected().contains(info.explore_id)) return
                val bitmap = resource.copy(Bitmap.Config.ARGB_8888, true)
                // Writes the default name into the shared bean, so later draws of this item see it
                // too.
                if(info.name == ""){
                    info.name = "兴趣点"
                }
                // With a square image, a radius of half the width turns the round rect into a
                // circle; for example, 300px gives a radius of 150.
                val bimapRound = bimapRound(bitmap, imageWidth / 2f)
                // The label drawn on the icon is type_name, while name becomes the marker title.
                val toConformBitmap = toConformBitmap(mShareLocationBitmap, bimapRound,info.type_name)
                val marker = InterestWithLabel(mapView!!)
                marker.icon = BitmapDrawable(toConformBitmap)
                // removeExploreOverly matches markers back to items by parsing this id as an Int.
                marker.setId(info.id.toString())
                marker.setInfoWindow(null)
                if (mapView?.overlays != null) {
                    mapView?.overlays?.add(marker)
                }
                val geoPoint = GeoPoint(info.lat, info.lng)
                // Item coordinates are used as GCJ-02: they are converted to WGS84 only when the
                // base map's crs is "WGS84".
                marker.setPosition(if (CacheUtil.getCurrentBaseMap()?.crs == "WGS84") GeoUtil.gcj02_To_Gps84(info.lat, info.lng) else geoPoint)
                marker.setDraggable(true)
                marker.setEnabled(true)
                marker.setTitle(info.name)
                exploreOverlyArrayList.add(marker)
                // Returning true marks the click as handled by this listener, which publishes the
                // item through eventViewModel.
                marker.setOnMarkerClickListener { _, _ ->
                    setExploreOverlyClick(marker, info)
                    true
                }
                mapView?.invalidate()
            }

            // An image that fails to load still gets its marker, with the default icon.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Reuses onResourceReady with the default icon at the image size, so the same
                // selection check applies.
                onResourceReady(AppCompatResources.getDrawable(mContext, R.drawable.ic_default_marker_icon)!!.toBitmap(imageWidth, imageHeight), null)
            }
        })


        Glide.with(mContext).load(img_url).apply(RequestOptions().placeholder(R.drawable.ic_default_marker_icon).error(R.drawable.ic_default_marker_icon))
            .override(Utils.dip2px(mContext, 30f), Utils.dip2px(mContext, 30f)).into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                }
            })
    }
    private fun setExploreOverlyClick(marker: InterestWithLabel, info: ExploreListBean) {
        eventViewModel.exploreOverlyEvent.value = info
    }

    /**
     * Paints an opaque round rect, then draws the source with SRC_IN, so only pixels inside the
     * rect survive. Source and destination are both the imageWidth×imageHeight rect, so the
     * source's top-left area of that size is used without scaling.
     */
    private fun bimapRound(mBitmap: Bitmap, index: Float): Bitmap {
        val output = Bitmap.createBitmap(
            imageWidth,
            imageHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isFilterBitmap = true
        canvas.drawFilter =
            PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
        val rect = Rect(0, 0, imageWidth, imageHeight)
        val rectF = RectF(rect)
        // Clearing to transparent keeps the corners outside the round rect empty after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, index, index, paint)
        val xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        paint.xfermode = xfermode
        // 将输入的位图画到输出(圆角)的位图上
        canvas.drawBitmap(mBitmap, rect, rect, paint)
        return output
    }

    //合成共享水滴
    private fun toConformBitmap(background: Bitmap?, foreground: Bitmap, userName: String): Bitmap? {
        // The canvas grows by the label's text bounds. At density 3, a 480×480 pin and a 120×60
        // label give 600×540. The pin sits at (60, 60), the image at (150, 120), and the text
        // baseline at x 240, y 60 + 300·2/3 = 260.
        if (background == null) {
            return null
        }
        val bgWidth = background.width
        val bgHeight = background.height

        val paint = Paint()
        val rect = Rect()
        paint.strokeWidth = Utils.dip2px(appContext, 4f).toFloat()
        paint.textSize = Utils.dip2px(appContext, 20f).toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isFakeBoldText = true
        paint.color = Color.WHITE
        paint.getTextBounds(userName, 0, userName.length, rect)
        val newBitmap = Bitmap.createBitmap(bgWidth + rect.width(), bgHeight + rect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(background, ((newBitmap.width - background.width) / 2).toFloat(), (newBitmap.height - background.height).toFloat(), null)
        canvas.drawBitmap(foreground, ((newBitmap.width - background.width) / 2).toFloat() + Utils.dip2px(appContext, 30f), (newBitmap.height - background.height).toFloat() + Utils.dip2px(appContext, 20f), null)

        canvas.drawText(userName, ((newBitmap.width - rect.width()) / 2).toFloat(), (newBitmap.height - background.height).toFloat() + imageWidth * 2/ 3, paint)
        // The label is drawn twice at the same spot: first white, with a 4dp stroke and fake bold
        // as an outline, then a dark fill without stroke on top.
        paint.strokeWidth = 0f
        paint.isFakeBoldText = false
        paint.color = Color.argb(255, 51, 0, 0)
        canvas.drawText(userName, ((newBitmap.width - rect.width()) / 2).toFloat(), (newBitmap.height - background.height).toFloat() + imageWidth * 2/ 3, paint)
        canvas.save()
        canvas.restore()
        return newBitmap
    }

    /**
     * Every stored item of the category is drawn again without checking for existing markers. The
     * id must already be in the cached selection, or each load's callback discards its result.
     */
    fun addExploreOverly(id: Int) {
        for (item in exploreOverlyDataList) {
            if (item.explore_id == id) {
                drawPointToMap(item)
            }
        }
    }

    /**
     * First collects the item ids of the category, then walks the markers backwards and removes
     * those whose parsed id is among them. Loads still in flight are dropped only if the id has
     * also left the selection.
     */
    fun removeExploreOverly(id: Int) {
        val removeIndexList = ArrayList<Int>()
        for (item in exploreOverlyDataList) {
            if (item.explore_id == id) {
                removeIndexList.add(item.id)
            }
        }

        for (i in exploreOverlyArrayList.size - 1 downTo 0) {
            val m = exploreOverlyArrayList[i]
            if (removeIndexList.contains(m.id.toInt())) {
                m.remove(mapView!!)
                exploreOverlyArrayList.remove(m)
            }
        }
        mapView!!.invalidate()
    }
    /**
     * Loads that finish after this see a null mapView and return early.
     */
    fun destroy() {
        // Markers leave the map, and the screen's references are dropped until init runs again.
        removeAllExploreOverly()
        mapView = null
        fragmentHomeBinding = null
    }
}
