/*
 * Records a live GPS track and draws saved tracks as speed-colored polylines on an osmdroid map.
 * The singleton keeps the map, the fragment binding, the points of the current session, a live
 * overlay and the list of drawn saved lines; init must run first because most drawing code
 * dereferences mapView with !!. While recording, startTrackRecord sets the global flags and a
 * one-second timer, addSingleTrackData feeds in positions, each accepted point is cached through
 * CacheUtil so init can offer to save an interrupted session, and finishTrackRecord stores the
 * track through MapLocateTrackRoadDataController. Saved tracks come back as JSON in road_data.
 * Their points are converted to GCJ02 when the base map uses it, and they are colored by speed in
 * km/h using the hue range of their track type.
 */
package com.welrivia.app.controller

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.welrivia.app.R
import com.welrivia.app.core.helper.DataBaseHelper
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.DatetimeUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.core.util.SphericalUtil
import com.welrivia.app.core.util.Utils
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapDataEventBean
import com.welrivia.app.data.model.bean.map.SingleTrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordBean
import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.welrivia.app.data.model.bean.map.TrackRecordTypeBean
import com.welrivia.app.databinding.FragmentHomeBinding
import com.welrivia.app.ui.components.TrackRecordLineInfoWindow
import com.welrivia.app.ui.components.TrackRecordLineWithLabel
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.advancedpolyline.ColorMappingForScalarContainer
import org.osmdroid.views.overlay.advancedpolyline.ColorMappingVariationHue
import org.osmdroid.views.overlay.advancedpolyline.MonochromaticPaintList
import org.osmdroid.views.overlay.advancedpolyline.PolychromaticPaintList
import org.osmdroid.views.overlay.infowindow.InfoWindow

object MapTrackRecordController {
    /**
     * Set by init. Drawing methods use mapView!!, so calling them before init throws.
     */
    var mapView: MapView? = null
    /**
     * Daemon timer that ticks usedTime once a second; startTrackRecord and finishTrackRecord
     * cancel any previous one so ticks never double up.
     */
    var timer: Timer? = null
    /**
     * Seconds counted while recording is started and not paused. It is saved inside
     * TrackRecordBean and reset to 0 after each save attempt.
     */
    var usedTime: Int = 0
    /**
     * Points of the current session in arrival order. The first and last whenTime form the saved
     * title, and the list is cached after every change.
     */
    private var trackRecordDataList: ArrayList<SingleTrackRecordBean> = arrayListOf()
    /**
     * Overlay that draws the current session live. It exists only between startTrackRecord and
     * finishTrackRecord.
     */
    private var tempRecordLine: TrackRecordLineWithLabel? = null
    /**
     * Collects the speed in km/h of each accepted live point, so tempMapping colors the live line.
     */
    private var tempMContainer: ColorMappingForScalarContainer? = null
    private var tempMapping: ColorMappingVariationHue? = null
    private var task: TimerTask? = null
    /**
     * Last accepted point. Null means the next point counts as the first one and skips the
     * distance check; reset after each save.
     */
    private var lastPosition: GeoPoint? = null
    /**
     * Every drawn saved track, identified by its id string together with is_locate, so a local and
     * a network track with the same id stay apart. Iterating a CopyOnWriteArrayList walks a
     * snapshot, so the remove calls inside the for loops below do not throw
     * ConcurrentModificationException.
     */
    var lineArrayList: CopyOnWriteArrayList<TrackRecordLineWithLabel> = CopyOnWriteArrayList()
    /**
     * Track type id, matched against Global.trackType to pick colors. It is 1 by default and after
     * a discarded session, and is not reset by a save.
     */
    var recordType: Int = 1

    /**
     * Line chosen by setEditTrackRecord; editorTrackRoad updates only lines with the same id and
     * source.
     */
    private var editorTrackRecord: TrackRecordLineWithLabel? = null
    internal var homeFragment: FragmentHomeBinding? = null

    /**
     * Stores the map and binding, then checks for a cached session. More than five cached points
     * trigger a prompt; five or fewer are dropped silently together with the cache.
     */
    fun init(mv: MapView, fragment: FragmentHomeBinding) {
        homeFragment = fragment
        mapView = mv
        val trackRecordBean = CacheUtil.getTrackRecordData()
        if (trackRecordBean != null) {
            //有之前未保存的轨迹记录数据
            if (trackRecordBean.recordDataList != null && trackRecordBean.recordDataList!!.size > 5) {
                // The more-than-five threshold matches saveTrackRecordDataToLocalDatabase, so only
                // a session that could actually be saved is offered. The dialog is not cancelable,
                // which forces one of the two choices.
                AlertDialog.Builder(homeFragment!!.root.context).apply {
                    setMessage("检测到上次您有未保存的轨迹记录，请问是否立即保存？")
                    setCancelable(false)
                    // Discarding resets counters and type and clears the cache without writing
                    // anything to the database.
                    setNegativeButton("不保存") { _, _ ->
                        usedTime = 0
                        trackRecordDataList = arrayListOf()
                        recordType = 1
                        CacheUtil.setTrackRecordData(null)
                    }
                    // Restores the cached points, time and type into the live fields before
                    // saving, because the save reads those fields and not the cached bean.
                    setPositiveButton("保存") { _, _ ->
                        trackRecordDataList = trackRecordBean.recordDataList!!
                        usedTime = trackRecordBean.usedTime
                        recordType = trackRecordBean.trackType
                        saveTrackRecordDataToLocalDatabase()
                    }
                    create().show()
                }
            } else {
                usedTime = 0
                trackRecordDataList = arrayListOf()
                recordType = 1
                CacheUtil.setTrackRecordData(null)
            }
        }
    }

    /**
     * Black round-joined stroke. Callers pass the line width plus 5 px and add it first to
     * outlinePaintLists, so it shows as a border around the colored line.
     */
    private fun getPaintBoarder(strokeWidth: Float): Paint {
        val result = Paint()
        result.color = Color.BLACK
        result.isAntiAlias = true
        result.strokeWidth = strokeWidth
        result.style = Paint.Style.STROKE
        result.strokeJoin = Paint.Join.ROUND
        result.strokeCap = Paint.Cap.ROUND
        result.isAntiAlias = true
        return result
    }

    /**
     * No color is set here; PolychromaticPaintList supplies the color of each segment from the hue
     * mapping.
     */
    private fun getPaintMapping(strokeWidth: Float): Paint {
        val result = Paint()
        result.isAntiAlias = true
        result.strokeWidth = strokeWidth
        result.style = Paint.Style.FILL_AND_STROKE
        result.strokeJoin = Paint.Join.ROUND
        result.strokeCap = Paint.Cap.ROUND
        result.isAntiAlias = true
        return result
    }

    /**
     * Starts lineArrayList as an empty list, then draws every stored local track that should be
     * shown, marking each as local first.
     */
    fun dealTrackRecordLocalData() {
        lineArrayList = CopyOnWriteArrayList()
        for (e in MapLocateTrackRoadDataController.getAllShowLocateTrackRoad()) {
            e.is_locate = true
            drawTrackRoadToMap(e)
        }
    }

    /**
     * For each network track, removes any drawn line with the same id and source, then redraws it
     * as a network line.
     */
    fun dealTrackRecordData(trackDataList: ArrayList<TrackRecordDataBean>) {
        for (trackData in trackDataList) {
            for (value in lineArrayList) {
                // Scans from the end so that removeAt(i2) only shifts elements that have already
                // been visited.
                var i2 = lineArrayList.size - 1
                while (i2 >= 0) {
                    if (lineArrayList[i2].is_locate() == trackData.is_locate && lineArrayList[i2].id == trackData.id.toString()) {
                        lineArrayList[i2].remove()
                        lineArrayList.removeAt(i2)
                    }
                    --i2
                }
            }
            trackData.is_locate = false
            drawTrackRoadToMap(trackData)
        }
    }

    /**
     * Keeps the first line matching id and source. If none matches, the previous selection stays
     * in place.
     */
    fun setEditTrackRecord(data: MapDataEventBean) {
        for (value in lineArrayList) {
            if (value.is_locate() == data.is_locate && value.id == data.id){
                editorTrackRecord = value
                break
            }
        }
    }

    /**
     * Deletes the row from the "trackroad" table first, then takes the matching local line off the
     * map and out of the list.
     */
    fun deleteTrackRecord(id: Int) {
        DataBaseHelper.deleteById("trackroad", id)
        removeTrackRecord(id)
    }

    fun removeTrackRecord(id: Int, isLocate: Boolean = true) {
        for (value in lineArrayList) {
            // Matches on id and source, local by default. Only the first match is removed.
            if (id == value.id.toInt() && value.is_locate() == isLocate) {
                value.remove()
                lineArrayList.remove(value)
                break
            }
        }
    }

    /**
     * Saves is_show, removes the drawn local line with this id, then redraws it from storage only
     * when visible is 1. Showing a track therefore also refreshes it with the latest stored data,
     * and any other value just hides it. isNewAdd zooms to the track and isShowInfoWindow opens
     * its popup.
     */
    fun setLocateTrackRecordVisible(
        id: Int,
        visible: Int,
        isNewAdd: Boolean = false,
        isShowInfoWindow: Boolean = false
    ) {
        DataBaseHelper.updateTrackRoad(id, "is_show", visible)
        for (value in lineArrayList) {
            if (value.id == id.toString() && value.is_locate()) {
                lineArrayList.remove(value)
                value.remove()
                mapView?.invalidate()
                break
            }
        }
        if (visible == 1) {
            val e = MapLocateTrackRoadDataController.getLocateTrackRoadById(id)
            if (e != null) {
                drawTrackRoadToMap(e, isNewAdd, isShowInfoWindow)
            }
        }
    }

    /**
     * Works like the local version but takes is_show from the passed bean and writes nothing to
     * the database.
     */
    fun setNetTrackRecordVisible(trackData: TrackRecordDataBean) {
        for (value in lineArrayList) {
            if (value.id == trackData.id.toString() && !value.is_locate()) {
                lineArrayList.remove(value)
                value.remove()
                mapView?.invalidate()
                break
            }
        }
        if (trackData.is_show == 1) {
            trackData.is_locate = false
            drawTrackRoadToMap(trackData)
        }
    }

    /**
     * Always redraws the network track, whatever its is_show value, then zooms to it and opens its
     * info window.
     */
    fun flyToNetTrackRecord(trackData: TrackRecordDataBean) {
        trackData.is_locate = false
        for (value in lineArrayList) {
            if (value.id == trackData.id.toString() && !value.is_locate()) {
                lineArrayList.remove(value)
                value.remove()
                mapView?.invalidate()
                break
            }
        }
        drawTrackRoadToMap(trackData, true, true)
    }

    /**
     * Sets the start flags and replaces any existing timer and task, then creates a new live
     * overlay whose colors come from the type matching recordType. If no type matches, a default
     * TrackRecordTypeBean is used.
     */
    fun startTrackRecord() {
        Global.isTrackRecordStart = true
        Global.isTrackRecordPause = false
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (task != null) {
            task!!.cancel()
            task = null
        }
        task = object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer thread, so the increment and the TextView update
                // are posted to the main thread. Pausing leaves the timer running but makes each
                // tick skip the increment.
                CoroutineScope(Dispatchers.Main).launch {
                    if (Global.isTrackRecordStart && !Global.isTrackRecordPause) {
                        usedTime += 1
                        withContext(Dispatchers.Main) {
                            homeFragment?.trackBtns!!.trackUsedTime.text =
                                convertTimeToHMS(usedTime)
                        }
                    }
                }
            }
        }
        // Daemon timer; the first tick comes after 1000 ms and then one every 1000 ms, so usedTime
        // counts whole seconds.
        timer = Timer(true)
        timer!!.schedule(task as TimerTask, 1000, 1000)
        tempRecordLine = TrackRecordLineWithLabel(mapView!!)
        // The live line has no info window, so it opens no popup.
        tempRecordLine!!.infoWindow = null
        var tempTypeData = TrackRecordTypeBean()
        for (i in 0 until Global.trackType.size) {
            if (Global.trackType[i].id == recordType) {
                tempTypeData = Global.trackType[i]
                break
            }
        }
        ToastUtils.showShort("开始轨迹记录")
        tempMapping =
            ColorMappingVariationHue(
                tempTypeData.minScalar,
                tempTypeData.maxScalar,
                tempTypeData.minHue,
                tempTypeData.maxHue,
                tempTypeData.saturation,
                tempTypeData.luminance
            )
        tempMContainer = ColorMappingForScalarContainer(tempMapping)
        // The border is 5 px wider than the colored stroke, for example 8 px when the line width
        // converts to 3 px.
        val paintBoarder =
            getPaintBoarder(Utils.dip2px(appContext, CacheUtil.getTrackRecordLineWidth()).toFloat() + 5)
        val paintMapping =
            getPaintMapping(Utils.dip2px(appContext, CacheUtil.getTrackRecordLineWidth()).toFloat())
        tempRecordLine?.outlinePaintLists?.add(MonochromaticPaintList(paintBoarder))
        tempRecordLine?.outlinePaintLists?.add(
            PolychromaticPaintList(
                paintMapping,
                tempMapping,
                true
            )
        )
        // The contains check keeps the same overlay from being added twice.
        if (!mapView!!.overlays.contains(tempRecordLine)) {
            mapView!!.overlays.add(tempRecordLine)
        }
    }

    /**
     * Only the flag changes. addRecordData ignores points and timer ticks skip while it is set.
     */
    fun pauseTrackRecord() {
        Global.isTrackRecordPause = true
        ToastUtils.showShort("轨迹记录已暂停")
    }

    fun resumeTrackRecord() {
        Global.isTrackRecordPause = false
        ToastUtils.showShort("轨迹记录已恢复")
    }

    /**
     * Removes the live line, then saves or discards the session through the five-point rule, stops
     * the timer, clears both flags and resets the on-screen counters. Cancelling the Timer also
     * drops its scheduled task.
     */
    fun finishTrackRecord() {
        tempRecordLine?.remove()
        tempRecordLine = null
        saveTrackRecordDataToLocalDatabase()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        Global.isTrackRecordPause = false
        Global.isTrackRecordStart = false
        homeFragment?.trackBtns?.trackSpeed?.text = "0"
        homeFragment?.trackBtns?.trackTotalLength?.text = "0.00"
        homeFragment?.trackBtns?.trackUsedTime?.text = "00:00:00"
        homeFragment?.trackBtns?.trackPauseImg?.setImageResource(R.drawable.ic_track_pause)
        homeFragment?.trackBtns?.trackPauseTxt?.text = "暂停"
        ToastUtils.showShort("轨迹记录已结束")
    }

    /**
     * Five or fewer points are discarded with a one-second vibration and a toast. Otherwise the
     * title is the formatted first and last timestamps joined by "-", and the whole bean goes to
     * Gson JSON as road_data. Both branches clear the cache and then reset the points,
     * lastPosition and usedTime.
     */
    private fun saveTrackRecordDataToLocalDatabase() {
        if (trackRecordDataList.size <= 5) {
            VibrateUtils.vibrate(1000)
            ToastUtils.showShort("轨迹距离过短，不足以形成一条轨迹！")
            CacheUtil.setTrackRecordData(null)
        } else {
            val title = DatetimeUtil.formatDate(
                trackRecordDataList[0].whenTime,
                DatetimeUtil.DATE_PATTERN_SS
            ) + "-" + DatetimeUtil.formatDate(
                trackRecordDataList[trackRecordDataList.size - 1].whenTime,
                DatetimeUtil.DATE_PATTERN_SS
            )
            val trackRecordBean = TrackRecordBean(usedTime, trackRecordDataList, recordType)
            val road_data = Gson().toJson(trackRecordBean)
            MapLocateTrackRoadDataController.insertTrackRoad(title, road_data, 1)
            ToastUtils.showShort("轨迹记录保存成功！")
            CacheUtil.setTrackRecordData(null)
        }
        trackRecordDataList = arrayListOf()
        lastPosition = null
        usedTime = 0
    }

    /**
     * Splits seconds into hours, minutes and seconds, padding each part to two digits. For
     * example, 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second 125 - 120 = 5, so
     * "01:02:05". Hours above 99 keep all their digits, so 360000 gives "100:00:00".
     */
    fun convertTimeToHMS(times: Int): String {
        val hour = times / 3600
        val minute = (times - hour * 3600) / 60
        val second = (times - hour * 3600) - minute * 60
        val txtHour = hour.toString()
        val txtMinute = minute.toString()
        val txtSecond = second.toString()
        return (if (hour < 10) "0$txtHour" else txtHour) + ":" + (if (minute < 10) "0$txtMinute" else txtMinute) + ":" + if (second < 10) "0$txtSecond" else txtSecond
    }

    /**
     * Converts speed from m/s to km/h as speed * 3600 / 1000, so 5 m/s shows as "18.00". A
     * negative result is shown as 0, but the raw speed goes on to addRecordData. The labels update
     * even when recording is stopped.
     */
    fun addSingleTrackData(position: GeoPoint, speed: Float, altitude: Float) {
        var speedM = speed
        speedM = TimeUnit.HOURS.toSeconds(1) * speedM / 1000
        if (speedM < 0) {
            speedM = 0f
        }
        homeFragment?.trackBtns?.trackSpeed?.text = Utils.format(speedM, "0.00")
        homeFragment?.trackBtns?.trackAlt?.text = Utils.format(altitude, "0.00")
        if (lastPosition != null) {
            // distanceToAsDouble returns meters. Because lastPosition moves only when a point is
            // accepted, small steps add up until the distance from the last accepted point passes
            // the configured minimum.
            if (position.distanceToAsDouble(lastPosition) > CacheUtil.getMinTrackRecordDistance()) {
                addRecordData(position, speed, altitude, false)
            }
        } else {
            addRecordData(position, speed, altitude, true)
        }
    }

    /**
     * Accepts a point only while recording is started and not paused. It appends the point,
     * updates the total length, caches the session, then draws the point on the live line.
     */
    private fun addRecordData(
        latLng: GeoPoint,
        speed: Float,
        altitude: Float,
        firstTime: Boolean
    ) {
        if (Global.isTrackRecordStart && !Global.isTrackRecordPause) {
            // Drops the point when in-room recording is off, it is not the first point and
            // Global.location.signalCount is 0. The first point is always kept, and with in-room
            // recording on the signal count is ignored.
            if (!(!CacheUtil.getTrackRecordInRoom() && !firstTime && Global.location.signalCount == 0)) {
                // The stored point keeps the incoming coordinates; conversion happens only for
                // drawing.
                val recordData = SingleTrackRecordBean(
                    System.currentTimeMillis(),
                    latLng,
                    speed,
                    arrayListOf(),
                    altitude
                )
                trackRecordDataList.add(recordData)
                lastPosition = latLng
                val trackPoints = arrayListOf<GeoPoint>()
                for (trackData in trackRecordDataList) {
                    trackPoints.add(trackData.location)
                }
                // The length is recomputed over all points on every accepted point and shown
                // truncated by toInt.
                val totalLength = SphericalUtil.computeLength(trackPoints)
                homeFragment?.trackBtns?.trackTotalLength?.text = totalLength.toInt().toString()
                // Caching after every point is what lets init recover the session after an
                // interruption.
                saveRecordData()
                val currentBaseMap = CacheUtil.getCurrentBaseMap()
                var temLatLng = latLng
                if (currentBaseMap != null) {
                    if (currentBaseMap.crs == "GCJ02") {
                        //底图为GCJ02时，将WGS84坐标转换后再绘制
                        temLatLng = GeoUtil.gps84_To_Gcj02(latLng.latitude, latLng.longitude)
                    }
                }
                // set_first marks whether this point starts the live line; both branches add the
                // same converted point.
                if (firstTime) {
                    tempRecordLine?.set_first(true)
                    tempRecordLine?.addPoint(temLatLng)
                } else {
                    tempRecordLine?.set_first(false)
                    tempRecordLine?.addPoint(temLatLng)
                }
                // Uses the same km/h scalar as saved tracks, so a live line and its saved version
                // get the same colors.
                tempMContainer?.add(speed * TimeUnit.HOURS.toSeconds(1) / 1000)
                tempMContainer?.refresh()

                // The map follows the track only when the center setting is on and the track view
                // is open.
                if (CacheUtil.getTrackRecordMapCenter() && Global.isInTrackRecordView) {
                    mapView?.controller?.setCenter(temLatLng)
                }

                // Redraws the map so the new point and its color show immediately.
                mapView?.invalidate()
            }
        }
    }

    /**
     * Attaches image paths to the most recent point and shows a tip at its position, converted for
     * a GCJ02 base map. Before any point exists it only shows a toast. The session is cached again
     * so a recovered session keeps the images.
     */
    fun addTrackRecordImg(imgList: ArrayList<String>) {
        if (trackRecordDataList.size == 0) {
            ToastUtils.showShort("暂时记录还未开始！")
        } else {
            val size = trackRecordDataList.size - 1
            trackRecordDataList[size].img.addAll(imgList)
            var location: GeoPoint = trackRecordDataList[size].location
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if (currentBaseMap != null) {
                if (currentBaseMap.crs == "GCJ02") {
                    location = GeoUtil.gps84_To_Gcj02(
                        location.latitude,
                        location.longitude
                    )
                }
            }
            tempRecordLine?.addImgTips(trackRecordDataList[size].img, location)
            saveRecordData()
        }
    }

    /**
     * Writes the current time, points and type to the cache. init reads this on the next start.
     */
    private fun saveRecordData() {
        val trackRecordBean = TrackRecordBean(usedTime, trackRecordDataList, recordType)
        CacheUtil.setTrackRecordData(trackRecordBean)
    }

    /**
     * Draws a newly added track, zooms to it and opens its info window.
     */
    fun addNewTrackRoad(info: TrackRecordDataBean) {
        drawTrackRoadToMap(info, true, true)
    }

    /**
     * Parses road_data and builds one line with title, description, id, source, type, zoom range,
     * paints and an info window that holds the used time and raw points. Each point is converted
     * for a GCJ02 base map, given its image tips and its km/h speed scalar. The line is then given
     * its points and distance and added to lineArrayList.
     */
    private fun drawTrackRoadToMap(
        trackRecordDataBean: TrackRecordDataBean,
        isNewAdd: Boolean = false,
        isShowInfoWindow: Boolean = false
    ) {
        val trackRecordBean =
            Gson().fromJson(trackRecordDataBean.road_data, TrackRecordBean::class.java)
        // A road_data without a point list leaves this method before any overlay is created.
        val datas = trackRecordBean.recordDataList ?: return
        val trackPoints = arrayListOf<GeoPoint>()
        val recordLine = TrackRecordLineWithLabel(mapView!!)
        recordLine.title = trackRecordDataBean.title
        recordLine.subDescription = trackRecordDataBean.des
        recordLine.id = trackRecordDataBean.id.toString()
        recordLine.set_locate(trackRecordDataBean.is_locate)
        recordLine.recordType = trackRecordBean.trackType
        recordLine.setMaxMinZoom(trackRecordDataBean.min_zoom, trackRecordDataBean.max_zoom)
        var tempTypeData = TrackRecordTypeBean()
        for (i in 0 until Global.trackType.size) {
            if (Global.trackType[i].id == trackRecordBean.trackType) {
                tempTypeData = Global.trackType[i]
                break
            }
        }
        val tempMapping =
            ColorMappingVariationHue(
                tempTypeData.minScalar,
                tempTypeData.maxScalar,
                tempTypeData.minHue,
                tempTypeData.maxHue,
                tempTypeData.saturation,
                tempTypeData.luminance
            )
        val tempMContainer = ColorMappingForScalarContainer(tempMapping)

        val paintBoarder =
            getPaintBoarder(Utils.dip2px(appContext, trackRecordDataBean.lineWidth).toFloat() + 5)
        val paintMapping =
            getPaintMapping(Utils.dip2px(appContext, trackRecordDataBean.lineWidth).toFloat())
        recordLine.outlinePaintLists.add(MonochromaticPaintList(paintBoarder))
        recordLine.outlinePaintLists.add(
            PolychromaticPaintList(
                paintMapping,
                tempMapping,
                true
            )
        )

        val infoWindow = TrackRecordLineInfoWindow(mapView!!, recordLine)
        infoWindow.setUsedTime(convertTimeToHMS(trackRecordBean.usedTime))
        recordLine.infoWindow = infoWindow
        infoWindow.lineData = datas

        // Moves the info window to the tapped spot and pans there; returning true consumes the
        // tap.
        recordLine.setOnClickListener { poly, mapView, eventPos ->
            recordLine.setInfoWindowLocation(eventPos)
            recordLine.showInfoWindow()
            mapView!!.controller.animateTo(eventPos)
            true
        }

        // The overlay is added before its points are set; the invalidate at the end redraws it
        // once it is complete.
        mapView!!.overlays.add(recordLine)
        for (trackData in datas) {
            var temLoc = trackData.location
            val currentBaseMap = CacheUtil.getCurrentBaseMap()
            if (currentBaseMap != null) {
                if (currentBaseMap.crs == "GCJ02") {
                    temLoc = GeoUtil.gps84_To_Gcj02(
                        trackData.location.latitude,
                        trackData.location.longitude
                    )
                }
            }
            if (trackData.img.size > 0) {
                recordLine.addImgTips(trackData.img, temLoc)
            }
            trackPoints.add(temLoc)
            // One scalar per point, in point order, matching the points added to the line.
            tempMContainer.add(trackData.speed * TimeUnit.HOURS.toSeconds(1) / 1000)
        }
        recordLine.setPoints(trackPoints)
        // Distance is measured on the points as drawn, after any conversion.
        recordLine.setDistance(SphericalUtil.computeLength(trackPoints).toFloat())
        lineArrayList.add(recordLine)

        // Enlarges the bounds by 1.5 and clamps latitudes to ±85. For example, a track from 78 to
        // 84 N grows to 76.5–85.5, and the north edge becomes 85. Any exception is swallowed, so a
        // failed zoom does not stop the drawing.
        if (isNewAdd) {
            try {
                val boundingBox = recordLine.bounds.increaseByScale(1.5f)
                if (boundingBox.latNorth > 85) {
                    boundingBox.latNorth = 85.0
                }
                if (boundingBox.latSouth > 85) {
                    boundingBox.latSouth = 85.0
                }
                if (boundingBox.latNorth < -85) {
                    boundingBox.latNorth = -85.0
                }
                if (boundingBox.latSouth < -85) {
                    boundingBox.latSouth = -85.0
                }

                mapView?.zoomToBoundingBox(boundingBox, true)
            } catch (_: java.lang.Exception) {
            }
        }
        if (isShowInfoWindow) {
            // Closes other info windows so that only this track's popup is open.
            InfoWindow.closeAllInfoWindowsOn(mapView)
            recordLine.showInfoWindow()
        }
        // Refreshed only after every speed is added, so the mapping is updated from the full set
        // of values.
        tempMContainer.refresh()
        mapView!!.invalidate()
    }

    /**
     * Updates, in place, the lines matching the selected line's id and source. A shown track gets
     * fresh paints, title, description, type, distance and zoom range from road_data; a hidden
     * track (is_show 0) is removed. The drawn points are left as they are, and trackPoints feeds
     * only the distance. With no selection nothing matches.
     */
    fun editorTrackRoad(trackData: TrackRecordDataBean) {
        var i2 = lineArrayList.size - 1
        // Backward scan, so removing a line does not skip the next one.
        while (i2 >= 0) {
            val value = lineArrayList[i2]
            if (value.id == editorTrackRecord?.id) {
                if (editorTrackRecord != null && value.is_locate() == editorTrackRecord!!.is_locate()) {
                    if (trackData.is_show != 0) {
                        val trackRecordBean =
                            Gson().fromJson(trackData.road_data, TrackRecordBean::class.java)
                        val datas = trackRecordBean.recordDataList
                        val trackPoints = java.util.ArrayList<GeoPoint>()
                        var tempTypeData = TrackRecordTypeBean()
                        for (i in 0 until Global.trackType.size) {
                            if (Global.trackType[i].id == trackRecordBean.trackType) {
                                tempTypeData = Global.trackType[i]
                                break
                            }
                        }
                        val tempMapping =
                            ColorMappingVariationHue(
                                tempTypeData.minScalar,
                                tempTypeData.maxScalar,
                                tempTypeData.minHue,
                                tempTypeData.maxHue,
                                tempTypeData.saturation,
                                tempTypeData.luminance
                            )
                        val tempMContainer = ColorMappingForScalarContainer(tempMapping)
                        val paintBoarder =
                            getPaintBoarder(Utils.dip2px(appContext, trackData.lineWidth).toFloat() + 5)
                        val paintMapping =
                            getPaintMapping(Utils.dip2px(appContext, trackData.lineWidth).toFloat())

                        for (trackData in datas!!) {
                            var temLoc = trackData.location
                            val currentBaseMap = CacheUtil.getCurrentBaseMap()
                            if (currentBaseMap != null) {
                                if (currentBaseMap.crs == "GCJ02") {
                                    temLoc = GeoUtil.gps84_To_Gcj02(
                                        trackData.location.latitude,
                                        trackData.location.longitude
                                    )
                                }
                            }
                            tempMContainer.add(trackData.speed * TimeUnit.HOURS.toSeconds(1) / 1000)
                            trackPoints.add(temLoc)
                        }
                        // Clearing first keeps the old border and color paints from stacking under
                        // the new ones.
                        value.outlinePaintLists.clear()
                        value.outlinePaintLists.add(MonochromaticPaintList(paintBoarder))
                        value.outlinePaintLists.add(
                            PolychromaticPaintList(
                                paintMapping,
                                tempMapping,
                                true
                            )
                        )
                        value.title = trackData.title
                        value.id = trackData.id.toString()
                        value.set_locate(trackData.is_locate)
                        value.subDescription = trackData.des
                        value.id = trackData.id.toString()
                        value.recordType = trackRecordBean.trackType
                        value.setDistance(SphericalUtil.computeLength(trackPoints).toFloat())
                        value.setMaxMinZoom(trackData.min_zoom, trackData.max_zoom)
                        tempMContainer.refresh()
                    } else {
                        value.remove()
                        lineArrayList.remove(value)
                    }
                }
            }
            --i2
        }
        mapView?.invalidate()
    }

    /**
     * Runs only when the current base map's coordinate system differs from crs; a missing base map
     * also counts as different. Points are converted toward the current base map: to GCJ02 when it
     * is GCJ02, otherwise from GCJ02 to WGS84. Image tips are updated with crs on each saved line
     * and on the live line.
     */
    fun changeTrackRecordCoords(crs: String) {
        val currentBaseMap = CacheUtil.getCurrentBaseMap()
        if (currentBaseMap?.crs != crs) {
            //当前地图源的坐标系与传入的坐标系不同时，转换各轨迹的坐标系
            for (line in lineArrayList) {
                val newPoints = arrayListOf<GeoPoint>()
                val points = line.actualPoints
                if (points != null) {
                    for (p in points) {
                        val pt = GeoPoint(p.latitude, p.longitude)
                        val newP = if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
                            //原来84改为GCJ02
                            GeoUtil.gps84_To_Gcj02(pt.latitude, pt.longitude)
                        } else {
                            //原来为GCJ02改为84
                            GeoUtil.gcj02_To_Gps84(pt.latitude, pt.longitude)
                        }
                        newPoints.add(newP)
                    }
                    line.updateTrackImg(crs)
                    line.setPoints(newPoints)
                }
            }
            if (tempRecordLine != null) {
                val points = arrayListOf<GeoPoint>()
                // Copies the points before clearing, because the live points are rebuilt in place.
                points.addAll(tempRecordLine!!.actualPoints)
                tempRecordLine!!.actualPoints.clear()
                for (i in points.indices) {
                    val pt = GeoPoint(points[i].latitude, points[i].longitude)
                    val newP = if (CacheUtil.getCurrentBaseMap()?.crs == "GCJ02") {
                        //原来84改为GCJ02
                        GeoUtil.gps84_To_Gcj02(pt.latitude, pt.longitude)
                    } else {
                        //原来为GCJ02改为84
                        GeoUtil.gcj02_To_Gps84(pt.latitude, pt.longitude)
                    }
                    // Only the first re-added point is marked as the start, so the rebuilt live
                    // line stays one continuous path.
                    tempRecordLine?.set_first(i == 0)
                    tempRecordLine!!.addPoint(newP)
                }
                tempRecordLine!!.updateTrackImg(crs)
            }
        }
    }
}
