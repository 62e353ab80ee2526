/*
 * Draws the device position on an osmdroid map as a rotated arrow, optionally inside an accuracy
 * circle, and can keep the map centred on it. Fixes enter through onLocationChanged, which posts
 * to the main looper; setLocation then stores the fix, moves the map on the first fix or while
 * following, and updates Map3dController. A touch-down stops following and arms a Timer that turns
 * it back on when CacheUtil.followLocation is set. onPause and onResume carry the follow state
 * across the lifecycle, and onDetach cancels pending posts and the timer and drops every held
 * reference.
 */
package com.welrivia.app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import com.blankj.utilcode.util.ToastUtils
import com.welrivia.app.R
import com.welrivia.app.controller.Map3dController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global

import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

import org.osmdroid.api.IMapController
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.TileSystem
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

class LocationView(mapView: MapView) : Overlay() {
    private var mIsFollowing = false
    private var mLocation: Location? = null
    private var mIsLocationEnabled = false
    private var mPaint = Paint()
    private var mCirclePaint: Paint? = Paint()
    private var rotation = 0f
    private val mRunOnFirstFix = LinkedList<Runnable>()
    private val mDrawPixel = Point()
    private val mSnapPixel = Point()
    private var wasEnabledOnPause = false
    /**
     * Every post from onLocationChanged carries this token, so onDetach can remove exactly those
     * pending fixes with removeCallbacksAndMessages.
     */
    private var mHandlerToken: Any? = Any()
    var enableAutoStop = true
    private val mGeoPoint: GeoPoint = GeoPoint(0.0, 0.0)
    var isDrawAccuracyEnabled: Boolean
    private var mMapView: MapView? = null
    private var mScale = 0f
    private var mMapController: IMapController? = null
    private var mPersonHotspot: PointF? = null
    private var mHandler: Handler? = null
    private var mDirectionArrowBitmap: Bitmap? = null
    private var mDirectionArrowCenterX = 0f
    private var mDirectionArrowCenterY = 0f
    private var mTimer: Timer? = null

    init {
        isDrawAccuracyEnabled = true
        mMapView = mapView
        mScale = mapView.context.resources.displayMetrics.density
        mMapController = mapView.controller
        // Alpha starts at 0 but drawMyLocation sets 50 or 150 before each circle, so only the RGB
        // part here takes effect.
        mCirclePaint!!.setARGB(0, 100, 100, 255)
        mCirclePaint!!.isAntiAlias = true
        mPaint.isFilterBitmap = true
        mPersonHotspot = PointF(0f, 0f)
        mHandler = Handler(Looper.getMainLooper())
        // The drawable is rasterized to 100x100 px; if it cannot be loaded, the !! on the next
        // line throws.
        mDirectionArrowBitmap = AppCompatResources.getDrawable(mapView.context, R.drawable.ic_location_direct)?.toBitmap(100, 100)
        mDirectionArrowCenterX = mDirectionArrowBitmap!!.width / 2.0f
        mDirectionArrowCenterY = mDirectionArrowBitmap!!.height / 2.0f
        mTimer = Timer()
    }


    override fun onResume() {
        super.onResume()
        if (this.wasEnabledOnPause) {
            enableFollowLocation()
        }
    }

    override fun onPause() {
        // Remembers whether following was on, so onResume can turn it back on.
        wasEnabledOnPause = mIsFollowing
        super.onPause()
    }

    override fun onDetach(mapView: MapView?) {
        mHandler?.removeCallbacksAndMessages(mHandlerToken)
        mTimer?.cancel()
        mMapView = null
        mHandler = null
        mCirclePaint = null
        mHandlerToken = null
        mLocation = null
        mMapController = null
        mDirectionArrowBitmap = null
        super.onDetach(mapView)
    }

    private fun drawMyLocation(canvas: Canvas, pj: Projection, lastFix: Location) {
        val accuracy: Float
        // mGeoPoint holds the latest fix, copied in setLocation, and is projected into screen
        // pixels here.
        pj.toPixels(mGeoPoint, mDrawPixel)
        if (isDrawAccuracyEnabled) {
            // Accuracy in metres divided by metres per pixel at this latitude and zoom gives the
            // radius in pixels, e.g. 20 m at 2 m/px draws a 10 px circle.
            accuracy = lastFix.accuracy / TileSystem.GroundResolution(lastFix.latitude, pj.zoomLevel.toDouble()).toFloat()
            mCirclePaint!!.alpha = 50
            mCirclePaint!!.style = Paint.Style.FILL
            canvas.drawCircle(mDrawPixel.x.toFloat(), mDrawPixel.y.toFloat(), accuracy, mCirclePaint!!)
            mCirclePaint!!.alpha = 150
            mCirclePaint!!.style = Paint.Style.STROKE
            canvas.drawCircle(mDrawPixel.x.toFloat(), mDrawPixel.y.toFloat(), accuracy, mCirclePaint!!)
        }
        canvas.save()
        // Rotating about the fix pixel, with the bitmap offset by half its size (50 px each way
        // for 100x100), turns the arrow in place.
        canvas.rotate(rotation, mDrawPixel.x.toFloat(), mDrawPixel.y.toFloat())
        canvas.drawBitmap(mDirectionArrowBitmap!!, mDrawPixel.x - mDirectionArrowCenterX, mDrawPixel.y - mDirectionArrowCenterY, mPaint)
        canvas.restore()

            // Asks the map to redraw after every draw of the arrow.
            mMapView!!.invalidate()

    }

    override fun draw(c: Canvas, pProjection: Projection) {
            if (mLocation != null) {
                // Nothing is drawn until a fix exists and Global.locationType is nonzero;
                // setLocation sets it to 1 on the first fix.
                if (Global.locationType != 0) {
                    drawMyLocation(c, pProjection, mLocation!!)
                }
            }
    }

    override fun onTouchEvent(event: MotionEvent, mapView: MapView?): Boolean {
        val multiTitus: Boolean
        // True only for a single-finger drag.
        if (event.action == MotionEvent.ACTION_MOVE) {
            multiTitus = event.pointerCount == 1
        } else multiTitus = false

        // Touching the map stops following; it resumes after 5 s if follow-location is set
        if (event.action == MotionEvent.ACTION_DOWN && enableAutoStop) {
            disableFollowLocation()
            // A cancelled Timer cannot be reused, so a fresh one is made; cancelling also drops
            // any earlier pending re-enable, so the delay restarts from the latest touch.
            mTimer!!.cancel()
            mTimer = Timer()
            val task = object : TimerTask(){
                override fun run() {
                    // Runs on the Timer's background thread; enableFollowLocation redraws through
                    // postInvalidate, which may be called off the UI thread.
                    if (CacheUtil.followLocation){
                        enableFollowLocation()
                    }
                }
            }
            mTimer!!.schedule(task, 5000)

        } else if (multiTitus && isFollowLocationEnabled) {
            // While following, single-finger drags are consumed so the map does not pan away from
            // the fix.
            return true
        }
        return super.onTouchEvent(event, mapView)
    }

    val myLocation: GeoPoint?
        get() = if (mLocation != null) {
            GeoPoint(mLocation)
        } else null

    val lastFix: Location?
        get() = mLocation

    fun enableFollowLocation() {
        mIsFollowing = true
        if (this.mMapView != null) {
            mMapView!!.postInvalidate()
        }
    }

    fun disableFollowLocation() {
        // false stops the animation where it is instead of jumping to its end point.
        mMapController!!.stopAnimation(false)
        mIsFollowing = false
    }

    val isFollowLocationEnabled: Boolean
        get() = mIsFollowing

    fun onRotationChanged(orientation: Float) {
        // Only stored; the arrow turns on the next draw.
        this.rotation = orientation
    }

    fun onLocationChanged(location: Location) {
            // An uptime of 0 is already past, so the fix is applied as soon as the main looper is
            // free; after onDetach the handler is null and fixes are dropped.
            mHandler?.postAtTime(object : Runnable {
                override fun run() {
                    this@LocationView.setLocation(location)
                    // Each queued first-fix task gets its own thread, then the queue is cleared so
                    // none runs twice.
                    for (runnable in this@LocationView.mRunOnFirstFix) {
                        val thread = Thread(runnable, javaClass.name + "#onLocationChanged")
                        thread.start()
                    }
                    this@LocationView.mRunOnFirstFix.clear()
                }
            }, mHandlerToken, 0L)

    }


    private fun setLocation(location: Location?) {
        // A null location throws here.
        mLocation = location!!
        mGeoPoint.setCoords(location!!.latitude,
            mLocation!!.longitude)
        // On the first fix, cancels any toast, enables drawing and zooms to 16 over 500 ms.
        if (Global.isFirstLocation) {
            Global.isFirstLocation = false
            Global.locationType = 1
            ToastUtils.cancel()
            this.mMapController!!.animateTo(mGeoPoint,16.0, 500L)
            Map3dController.locationChangeMapPosition(mLocation!!.longitude,mLocation!!.latitude,"16")
        }else {
            if (this.mIsFollowing) {
                this.mMapController!!.animateTo(mGeoPoint)
                // Turns the map to the heading only when direction following is set, locationType
                // is not 2 and speed exceeds 1 m/s.
                if (CacheUtil.followDirection && Global.locationType != 2){
                    if(mLocation!!.speed > 1) {
                        // Bearing 90° gives a map orientation of 270°.
                        mMapView?.setMapOrientation(360-mLocation!!.bearing)
                            Map3dController.updateMapOrientation(mLocation!!.bearing.toDouble())
                            Map3dController.locationChangeMapPosition(mLocation!!.longitude,mLocation!!.latitude,"")
                    }
                }
            } else {
                mMapView?.postInvalidate()
            }
        }
        // Runs for every fix, whichever branch was taken above.
        Map3dController.updateMyLocationPosition()
    }

    /**
     * Returns true after starting the task at once when a fix exists; otherwise queues it for the
     * first fix and returns false.
     */
    fun runOnFirstFix(runnable: Runnable): Boolean {
        return if (mLocation != null) {
            val thread = Thread(runnable, javaClass.name + "#runOnFirstFix")
            thread.start()
            true
        } else {
            mRunOnFirstFix.addLast(runnable)
            false
        }
    }


}
