/*
 * Draws the current position on an osmdroid map as a heading arrow, rotated by the last
 * orientation, under an upright position marker, and keeps the map centred on each new fix. Fixes
 * enter through onLocationChanged, which posts to the main looper. The posted task stores the
 * point through setLocation and then starts every runnable queued by runOnFirstFix on its own
 * thread. setLocation moves and turns the map only while isTouch, isShowAll and a non-route fix
 * are all absent. A touch-down sets isTouch and a Timer clears it five seconds later, so
 * recentring resumes after the user stops handling the map.
 */
package com.welrivia.app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.welrivia.app.R
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import org.osmdroid.api.IMapController
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.TileSystem
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

class RouteLocationView : Overlay {
    /**
     * When true, setLocation stops moving the map; setShowAllLine is the only writer.
     */
    private var isShowAll = false
    private var mHandler: Handler?
    private var mDirectionArrowBitmap: Bitmap? = null
    private var mDirectionArrowCenterX: Float
    private var mDirectionArrowCenterY: Float
    private var mDirectionBitmap: Bitmap? = null
    private var mDirectionCenterX: Float
    private var mDirectionCenterY: Float
    private var mIsLocationEnabled = false
    private var mIsFollowing = false
    private var mCirclePaint: Paint? = Paint()
    private val mRunOnFirstFix: MutableList<Runnable> = LinkedList()
    private val mDrawPixel = Point()
    private var mLocation: GeoPoint? = null
    private val mSnapPixel = Point()
    private var mPaint: Paint
    private var mPersonHotspot: PointF?
    private var mHandlerToken: Any? = Any()
    var enableAutoStop: Boolean = true
    /**
     * Reused copy of the latest fix that drawMyLocation projects, so a draw does not allocate a
     * new point.
     */
    private val mGeoPoint = GeoPoint(0.0, 0.0)
    private var mDrawAccuracyEnabled = true
    private var mMapView: MapView?
    private var mScale = 0f
    private val mMapController: IMapController?
    private var rotation = 0f
    /**
     * Written by the Timer thread and read on the main thread in setLocation, hence volatile.
     */
    @Volatile
    private var isTouch = false
    private var wasEnabledOnPause = false
    private var mTimer = Timer()

    /**
     * The arrow is rasterised at 200x200 pixels, so its centre is at (100,100); the marker is
     * 300x300, centred at (150,150). The !! throws if either drawable fails to load.
     */
    constructor(mapView: MapView) {
        mPaint = Paint()
        mMapView = mapView
        mScale = mapView.context.resources.displayMetrics.density
        mMapController = mapView.controller
        mCirclePaint!!.setARGB(0, 100, 100, 255)
        mCirclePaint!!.setAntiAlias(true)
        mPaint.setFilterBitmap(true)
        mPersonHotspot = PointF(0f, 0f)
        mHandler = Handler(Looper.getMainLooper())
        mDirectionArrowBitmap = AppCompatResources.getDrawable(mapView.context, R.drawable.ic_navgation_head)?.toBitmap(200, 200)
        mDirectionArrowCenterX = mDirectionArrowBitmap!!.width / 2f
        mDirectionArrowCenterY = mDirectionArrowBitmap!!.height / 2f
        mDirectionBitmap = AppCompatResources.getDrawable(mapView.context, R.drawable.ic_nav_position)?.toBitmap(300, 300)
        mDirectionCenterX = mDirectionBitmap!!.width / 2f
        mDirectionCenterY = mDirectionBitmap!!.height / 2f
    }

    override fun onResume() {
        super.onResume()
        if (wasEnabledOnPause) {
            enableFollowLocation()
        }
    }

    override fun onPause() {
        // Records whether following was on so onResume can turn it back on.
        wasEnabledOnPause = mIsFollowing
        super.onPause()
    }

    /**
     * The timer and the pending posted tasks are cleared before the handler is nulled; after this,
     * onLocationChanged posts nothing because mHandler is null.
     */
    override fun onDetach(mapView: MapView?) {
        mTimer.cancel()
        mHandler?.removeCallbacksAndMessages(mHandlerToken)
        mMapView = null
        mHandler = null
        mCirclePaint = null
        mHandlerToken = null
        mLocation = null
        mDirectionArrowBitmap = null
        mDirectionBitmap = null
        super.onDetach(mapView)
    }

    fun setShowAllLine(touch: Boolean = true) {
        isShowAll = touch
        // Leaving show-all mode also clears isTouch, so the next fix recentres at once instead of
        // waiting for the five-second timer.
        if (!touch){
            isTouch = false
        }
    }

    var isDrawAccuracyEnabled: Boolean
        get() = mDrawAccuracyEnabled
        set(value) {
            mDrawAccuracyEnabled = value
        }

    private fun drawMyLocation(
        canvas: Canvas,
        pj: Projection,
        lastFix: GeoPoint
    ) {
        pj.toPixels(mGeoPoint, mDrawPixel)


        if (mDrawAccuracyEnabled) {
            val radius =
                0f / TileSystem.GroundResolution(
                    lastFix.latitude,
                    pj.zoomLevel
                ).toFloat()

            mCirclePaint!!.setAlpha(50)
            mCirclePaint!!.style = Paint.Style.FILL
            canvas.drawCircle(
                mDrawPixel.x.toFloat(),
                mDrawPixel.y.toFloat(),
                radius,
                mCirclePaint!!
            )
            mCirclePaint!!.setAlpha(150)
            mCirclePaint!!.style = Paint.Style.STROKE
            canvas.drawCircle(
                mDrawPixel.x.toFloat(),
                mDrawPixel.y.toFloat(),
                radius,
                mCirclePaint!!
            )
        }

        // Rotating about the projected pixel turns the arrow in place, for example 90 gives a
        // quarter turn clockwise; restore comes before the marker so the marker stays upright.
        canvas.save()
        canvas.rotate(rotation, mDrawPixel.x.toFloat(), mDrawPixel.y.toFloat())
        canvas.drawBitmap(
            mDirectionArrowBitmap!!,
            mDrawPixel.x - mDirectionArrowCenterX,
            mDrawPixel.y - mDirectionArrowCenterY, mPaint
        )
        canvas.restore()
        canvas.drawBitmap(
            mDirectionBitmap!!,
            mDrawPixel.x - mDirectionCenterX,
            mDrawPixel.y - mDirectionCenterY, mPaint
        )
        canvas.save()
        canvas.restore()
        mMapView!!.invalidate()
    }

    override fun draw(c: Canvas, pProjection: Projection) {
        mLocation?.let { drawMyLocation(c, pProjection, it) }
    }

    override fun onTouchEvent(event: MotionEvent, mapView: MapView?): Boolean {
        var mapScrolled = false
        if (event.action == MotionEvent.ACTION_MOVE && event.pointerCount == 1) mapScrolled = true
        // A cancelled java.util.Timer cannot schedule again, so each touch-down makes a new Timer
        // and restarts the five-second countdown.
        if (event.action == MotionEvent.ACTION_DOWN && enableAutoStop) {
            isTouch = true
            mTimer.cancel()
            mTimer = Timer()
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    isTouch = false
                }
            }
            mTimer.schedule(timerTask, 5000)
        } else if (mapScrolled && isFollowLocationEnabled) return true

        return super.onTouchEvent(event, mapView)
    }

    fun enableFollowLocation() {
        mIsFollowing = true
        mMapView?.postInvalidate()
    }

    fun disableFollowLocation() {
        mIsFollowing = false
    }

    val isFollowLocationEnabled: Boolean
        get() = mIsFollowing

    fun onRotationChanged(orientation: Float) {
        rotation = orientation
    }

    fun onLocationChanged(location: GeoPoint, bearing: Float, isRoute: Boolean = true) {
        // Uptime 0 makes the task run as soon as the main queue reaches it, and all state changes
        // happen on the main thread.
        mHandler?.postAtTime(object : Runnable {
            override fun run() {
                setLocation(location, bearing, isRoute)
                // Each queued runnable runs once, on a new thread, and the queue is emptied after
                // the first fix that drains it.
                for (runnable in mRunOnFirstFix) {
                    val thread = Thread(runnable)
                    thread.name = javaClass.name + "#onLocationChanged"
                    thread.start()
                }
                mRunOnFirstFix.clear()
            }
        }, mHandlerToken, 0)
    }

    private fun setLocation(location: GeoPoint, bearing: Float, isRoute: Boolean = true) {
        mLocation = location
        mGeoPoint.latitude = mLocation!!.latitude
        mGeoPoint.longitude = mLocation!!.longitude

        if (!isTouch && isRoute && !isShowAll) {
            // Animates to zoom 18 over 200 ms, then turns the map to the supplied bearing.
            mMapController!!.animateTo(
                mGeoPoint,
                18.0,
                200
            )
            mMapView!!.setMapOrientation(bearing)
        }
        mMapView!!.invalidate()
    }

    /**
     * Returns true when a fix already exists and the runnable has been started, or false when it
     * was queued for the next fix.
     */
    fun runOnFirstFix(runnable: Runnable): Boolean {
        return if (null != mLocation) {
            val thread = Thread(runnable)
            thread.name = javaClass.name + "#runOnFirstFix"
            thread.start()
            true
        } else {
            mRunOnFirstFix.add(runnable)
            false
        }
    }
}
