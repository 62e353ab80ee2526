/*
 * Shows shared member locations as map markers, each built from the member's avatar cut into a
 * circle, set on a pin bitmap and labelled with a name above it. onLocationChanged replaces the
 * list, clears the items and starts one Glide load per entry. Each finished load composes its
 * marker, appends an OverlayItem and calls populate, so the overlay re-reads items through size
 * and createItem. loadGeneration is bumped on each call, and results from loads begun by an
 * earlier call are dropped. Markers therefore appear in the order their images finish loading, not
 * in list order.
 */
package com.welrivia.app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.R
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.model.bean.im.ImShareLocateBean
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.api.IMapView
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedOverlay
import org.osmdroid.views.overlay.OverlayItem

class ShareLocateView(drawable: Drawable?, mapView: MapView, data: ArrayList<ImShareLocateBean>) :
    ItemizedOverlay<OverlayItem>(drawable) {

    private var shareLocateList: ArrayList<ImShareLocateBean> = arrayListOf()
    /**
     * Backing list for size and createItem; every change to it is followed by populate so the
     * overlay sees the new count.
     */
    private val overlayItem: MutableList<OverlayItem> = ArrayList()
    private var mShareLocationBitmap: Bitmap? = null
    private var mMapView: MapView? = null
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Counter compared in each load callback to discard results that belong to an older list.
     */
    private var loadGeneration = 0

    /**
     * The pin is rasterised at 160dp square and avatars at 100dp square; calling onLocationChanged
     * here starts the first avatar loads during construction.
     */
    init {
        mShareLocationBitmap = AppCompatResources.getDrawable(mapView.context, R.drawable.ic_share_map_icon)
            ?.toBitmap(
                Utils.dip2px(appContext, 160f),
                Utils.dip2px(appContext, 160f)
            )
        mMapView = mapView
        shareLocateList = data
        imageWidth = Utils.dip2px(appContext, 100f)
        imageHeight = Utils.dip2px(appContext, 100f)
        onLocationChanged(data)
    }

    override fun size(): Int {
        return overlayItem.size
    }


    fun onLocationChanged(data: ArrayList<ImShareLocateBean>) {
        shareLocateList = data
        loadGeneration++
        overlayItem.clear()
        // With no entries, populate runs at once so markers from the previous list disappear.
        if (shareLocateList.isEmpty()) {
            populate()
            mMapView!!.invalidate()
        } else {
            for (i in shareLocateList.indices) {
                val bean = shareLocateList[i]
                val generation = loadGeneration
                val url = (shareLocateList[i].avatar
                    ?: "https://assets.example/static/images/user.png").toString()
                var geoPoint = GeoPoint(shareLocateList[i].lat, shareLocateList[i].lng)

                // Entries with this userID are drawn 0.01 degrees north and east of the reported
                // point.
                if (shareLocateList[i].userID == "883882") {
                    geoPoint = GeoPoint(
                        shareLocateList[i].lat + 0.01,
                        shareLocateList[i].lng + 0.01
                    )
                }
                // When the current base map uses GCJ02 coordinates, the WGS84 point is converted
                // so the marker lines up with the tiles.
                if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
                    geoPoint = GeoUtil.gps84_To_Gcj02(geoPoint.latitude, geoPoint.longitude)
                }
                Glide.with(appContext)
                    .asBitmap()
                    .load(url)
                    .override(imageWidth, imageHeight)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {

                            if (generation != loadGeneration) {
                                return
                            }
                            // Works on a mutable ARGB_8888 copy rather than on the bitmap Glide
                            // delivered.
                            val bitmap = resource.copy(Bitmap.Config.ARGB_8888, true)
                            val name = bean.userName
                            // A null or empty name falls back to the userID as the label.
                            val userName =
                                if (name == null || name == "") {
                                    bean.userID
                                } else {
                                    name
                                }
                            // A corner radius of half the width turns the 100dp square into a
                            // circle.
                            val avatarBitmap = bimapRound(bitmap, imageWidth / 2f)
                            val share = toConformBitmap(mShareLocationBitmap, avatarBitmap, userName)
                            val item = OverlayItem(bean.userID, bean.userID, geoPoint)
                            item.setMarker(BitmapDrawable(share))
                            overlayItem.add(item)
                            populate()
                            mMapView!!.invalidate()
                        }
                    })
            }
        }
    }

    fun clear() {
        overlayItem.clear()
        populate()
        mMapView!!.invalidate()
    }

    override fun createItem(index: Int): OverlayItem {
        return overlayItem[index]
    }


    /**
     * Draws a filled rounded rectangle as a mask, then SRC_IN keeps the source pixels only where
     * the mask is opaque; the source is copied 1:1 from its top-left corner over imageWidth by
     * imageHeight.
     */
    private fun bimapRound(mBitmap: Bitmap, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isFilterBitmap = true
        val antiAlias = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawFilter = antiAlias
        val rect = Rect(0, 0, imageWidth, imageHeight)
        val rectF = RectF(rect)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(mBitmap, rect, rect, paint)
        return output
    }

    /**
     * The canvas is the pin size enlarged by the text bounds, with the pin bottom-aligned and
     * centred horizontally, the avatar 30dp right and 20dp down from the pin's corner, and the
     * text baseline at the pin's top. Example at density 3 with 300x60 text: canvas 780x540, pin
     * at (150,60), avatar at (240,120), text at x 240 with baseline y 60.
     */
    private fun toConformBitmap(background: Bitmap?, foreground: Bitmap, userName: String): Bitmap? {
        if (background == null) {
            return null
        }
        val bgWidth = background.width
        val bgHeight = background.height

        val paint = Paint()
        val bounds = Rect()
        paint.strokeWidth = Utils.dip2px(appContext, 4f).toFloat()
        paint.textSize = Utils.dip2px(appContext, 30f).toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isFakeBoldText = true
        paint.color = Color.WHITE
        paint.getTextBounds(userName, 0, userName.length, bounds)

        val conformBitmap = Bitmap.createBitmap(bgWidth + bounds.width(), bgHeight + bounds.height(), Bitmap.Config.ARGB_8888)

        val canvas = Canvas(conformBitmap)
        canvas.drawBitmap(background, ((conformBitmap.width - background.width) / 2).toFloat(), (conformBitmap.height - background.height).toFloat(), null)
        canvas.drawBitmap(foreground, ((conformBitmap.width - background.width) / 2 + Utils.dip2px(appContext, 30f)).toFloat(), (conformBitmap.height - background.height + Utils.dip2px(appContext, 20f)).toFloat(), null)

        // Outlined label: white stroke first, then the dark fill on top
        canvas.drawText(userName, ((conformBitmap.width - bounds.width()) / 2).toFloat(), (conformBitmap.height - background.height).toFloat(), paint)


        paint.isFakeBoldText = false
        paint.strokeWidth = 0.0f
        paint.color = Color.argb(255, 51, 0, 0)

        canvas.drawText(userName, ((conformBitmap.width - bounds.width()) / 2).toFloat(), (conformBitmap.height - background.height).toFloat(), paint)

        canvas.save()
        canvas.restore()

        return conformBitmap
    }

    /**
     * Every tap on an item is reported as handled, with no other action.
     */
    override fun onTap(index: Int): Boolean {
        return true
    }

    /**
     * Never snaps to an item.
     */
    override fun onSnapToItem(x: Int, y: Int, snapPoint: Point, mapView: IMapView): Boolean {
        return false
    }

}
