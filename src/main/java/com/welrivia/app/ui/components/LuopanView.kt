/*
 * Draws a circular compass image over an osmdroid map, centered on the map center or on a held
 * point, and keeps Map3dController in step with it. The constructor sizes the image from the
 * screen and starts a Glide load. The load callback stores the source drawable and a circle-cut
 * bitmap, and draw paints that bitmap rotated about its center pixel. When the cached magnetic
 * flag is on, draw computes the declination at the center, uses it as the rotation and writes the
 * field values into the text view. The scale, alpha, image and fixed setters update local state
 * and pass the same value to Map3dController.
 */
package com.welrivia.app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.Utils
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.api.IGeoPoint
import org.osmdroid.api.IMapController
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import unnamed.Geomagnetism
import kotlin.math.max
import kotlin.math.min

/**
 * magValue receives the magnetic readout text, and draw moves txtView so that its center follows
 * the compass center on screen.
 */
class LuopanView(mapView: MapView, magValue: TextView, txtView: RelativeLayout) : Overlay() {

    private var mCenterX = 0f
    private var mCenterY = 0f
    private var luopanResource: Drawable? = null
    private var luopanBitmap: Bitmap? = null
    private var luopanAlpha = 255
    private var luopanWidth = 800
    private var rotation = 0f
    private var isFixed = false
    /**
     * Reused by every draw to hold the projected pixel of currentCenter.
     */
    private val mDrawPixel: Point = Point()
    private var mPaint: Paint = Paint()
    private var mMapView: MapView? = mapView
    private var magValueTv: TextView? = magValue
    private var txt: RelativeLayout = txtView
    /**
     * The geo point the compass is drawn at. Draw refreshes it from the map center only while
     * isFixed is false, so after setFixed(true) the compass stays on the last drawn point.
     */
    private var currentCenter: IGeoPoint? = mapView.mapCenter
    private var mScale: Float
    private var mMapController: IMapController? = mapView.controller
    /**
     * Shorter and longer screen sides. Scaling up is capped at twice maxWidth.
     */
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0

    init {
        mScale = mapView.context.resources.displayMetrics.density
        mPaint.isFilterBitmap = true
        val map = Utils.getWidthAndHeight(appContext)
        maxWidth = min(map[0]!!, map[1]!!)
        maxHeight = max(map[0]!!, map[1]!!)
        // Starts 200 below the shorter screen side, for example 880 on a 1080-wide screen.
        luopanWidth = min(map[0]!!, map[1]!!) - 200
        var imgUrl: String?
        if (CacheUtil.defaultLuopanImg != "") {
            imgUrl = CacheUtil.defaultLuopanImg
        } else if (CacheUtil.luopanData != null && CacheUtil.luopanData!!.size > 0) {
            imgUrl = (CacheUtil.luopanData?.get(0)?.img).toString()
        } else {
            imgUrl = CacheUtil.defaultLuopanImg
        }
        changeLuopanImg(imgUrl)
        Map3dController.setLuopanSize(luopanWidth)
    }

    /**
     * Drops the map, controller and image references so the overlay holds none of them after
     * removal.
     */
    override fun onDetach(mapView: MapView?) {
        mMapView = null
        mMapController = null
        luopanBitmap = null
        luopanResource = null
        super.onDetach(mapView)
    }


    override fun onTouchEvent(event: MotionEvent, mapView: MapView?): Boolean {
        return super.onTouchEvent(event, mapView)
    }

    override fun draw(c: Canvas, pProjection: Projection) {
        if (!isFixed) {
            currentCenter = mMapView!!.mapCenter
        }

        if (CacheUtil.luopanMagOpen) {
            val magneticInfo = Geomagnetism(currentCenter!!.longitude, currentCenter!!.latitude)
            rotation = magneticInfo.declination.toFloat() // 以磁偏角为默认旋转角
            magValueTv!!.text =
                    "磁偏角：${Utils.format(magneticInfo.declination, "#0.0000")}°\n" +
                    "磁倾角：${Utils.format(magneticInfo.inclination, "#0.0000")}°\n" +
                    "磁场强度：${Utils.format(magneticInfo.intensity, "#0.0000")}nT\n"
            magValueTv!!.visibility = View.VISIBLE
        } else {
            rotation = 0f
            magValueTv!!.visibility = View.GONE
        }
        // Converts the geo point to projected pixels. The bitmap is offset by half its size so its
        // center lands on that pixel, for example an 880 bitmap is drawn from 440 left of and
        // above it.
        pProjection.toPixels(currentCenter, mDrawPixel)
        mPaint.alpha = luopanAlpha
        // save and restore keep this rotation from affecting anything drawn after this overlay.
        c.save()
        c.rotate(rotation, mDrawPixel.x.toFloat(), mDrawPixel.y.toFloat())
        val bitmap = luopanBitmap
        if (bitmap != null) {
            c.drawBitmap(
                bitmap,
                mDrawPixel.x - mCenterX,
                mDrawPixel.y - mCenterY,
                mPaint
            )
        }
        c.restore()

        // 旋转平移后显示文字
        val ptStart = Point()
        // mDrawPixel does not include map rotation and scale, so it is mapped to view coordinates
        // before the text view is centered on it by subtracting half its width and height.
        pProjection.rotateAndScalePoint(mDrawPixel.x, mDrawPixel.y, ptStart)
        txt.x = ptStart.x.toFloat() - txt.width / 2
        txt.y = ptStart.y.toFloat() - (txt.height / 2)
        // Requests another draw, so draw runs again on the next frame.
        mMapView!!.invalidate()

        Map3dController.updateLuopanRotation(rotation)
    }

    /**
     * 设置透明
     * @param alpha Int 0~100
     */
    fun setAlpha(alpha: Int) {
        // Maps 0..100 to Paint alpha 0..255 and to 0.0..1.0 for the 3D side, for example 40 gives
        // 102 and 0.4.
        luopanAlpha = (alpha * 2.55).toInt()
        Map3dController.updateLuopanAlpha((alpha * 0.01))
    }

    fun luopanScaleUp() {
        // Steps up by 50 to at most twice the shorter side. With 1080, a width of 2140 would
        // become 2190, so it is clamped to 2160 and a toast is shown.
        if ((luopanWidth + 50) >= (maxWidth * 2)) {
            luopanWidth = (maxWidth * 2)
            ToastUtils.showShort("已经是最大了")
        } else {
            luopanWidth += 50
        }
        // Re-renders from the kept source drawable at the new size. Before the first image
        // arrives, only the width changes.
        if (luopanResource != null) {
            luopanBitmap = Utils.createCircleImage(luopanResource?.toBitmap(luopanWidth, luopanWidth)!!)
            mCenterX = luopanBitmap!!.width / 2.0f
            mCenterY = luopanBitmap!!.height / 2.0f
        }
        Map3dController.setLuopanSize(luopanWidth)
    }

    fun luopanScaleDown() {
        // Lower bound is 100: any step landing at or below it clamps and shows the toast, so 150
        // goes to 100 with the toast.
        if ((luopanWidth - 50) <= 100) {
            luopanWidth = 100
            ToastUtils.showShort("已经是最小了")
        } else {
            luopanWidth -= 50
        }
        if (luopanResource != null) {
            luopanBitmap = Utils.createCircleImage(luopanResource?.toBitmap(luopanWidth, luopanWidth)!!)
            mCenterX = luopanBitmap!!.width / 2.0f
            mCenterY = luopanBitmap!!.height / 2.0f
        }
        Map3dController.setLuopanSize(luopanWidth)
    }

    /**
     * A null url is ignored. For a non-null url, the analytics event and the Map3dController
     * switch run right away, while the Glide result arrives later.
     */
    fun changeLuopanImg(imgUrl: String?) {
        if (imgUrl != null) {
            Glide.with(appContext)
                .load(imgUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.ic_luopan_default)
                    .error(R.drawable.ic_luopan_default))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        luopanResource = resource
                        // The bitmap is rendered at the current luopanWidth. The source drawable
                        // is kept so the scale methods can re-render without reloading.
                        luopanBitmap = Utils.createCircleImage(resource.toBitmap(luopanWidth, luopanWidth))
                        mCenterX = luopanBitmap!!.width / 2.0f
                        mCenterY = luopanBitmap!!.height / 2.0f
                        // mMapView is null after onDetach, so in that case nothing is invalidated.
                        mMapView?.invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            val map = mutableMapOf<String, Any>()
            map["url"] = imgUrl
            MobclickAgent.onEventObject(appContext, "luopanswitch", map)
            Map3dController.changeLuopan(imgUrl)
        }
    }

    /**
     * Only changes whether draw keeps following the map center, plus the 3D side.
     */
    fun setFixed(fixed: Boolean) {
        isFixed = fixed
        Map3dController.setLuopanFixed(fixed)
    }
}
