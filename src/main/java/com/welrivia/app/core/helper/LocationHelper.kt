/*
 * Receives location fixes from the enabled providers named in locationSources, drops the ones
 * osmdroid's NetworkLocationIgnorer rejects, and passes each accepted fix to track recording, the
 * shared Global.location, location sharing and the map overlay. startLocationProvider first
 * registers a satellite status callback, using GnssStatus on API 24+ and GpsStatus below that, and
 * then requests updates. The status callbacks write gpsOpenStatus into Global.location, and
 * onProviderDisabled resets that whole object. Set locationSources and the minimum time and
 * distance before starting, because they are only read when updates are requested. destroy
 * unregisters the status callback and clears the manager, so a later startLocationProvider returns
 * false.
 */
package com.welrivia.app.core.helper

import android.content.Context
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.welrivia.app.controller.ImController
import com.welrivia.app.controller.MapController
import com.welrivia.app.controller.MapTrackRecordController
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.GPSUtil
import com.welrivia.app.core.util.GeoUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.LocationBean
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.NetworkLocationIgnorer

class LocationHelper(context: Context) : LocationListener {
    /**
     * Provider names allowed to deliver fixes. It starts as GPS plus network, and
     * startLocationUpdate registers only the names that are both in this set and currently
     * enabled.
     */
    val locationSources:MutableSet<String>
    private var lastLocation: Location?
    private var mIgnorer: NetworkLocationIgnorer?=null
    /**
     * Passed unchanged to requestLocationUpdates together with the distance below. With the
     * defaults of 0 ms and 0 m, the provider sends updates as often as it produces them.
     */
    var locationUpdateMinTime: Long=0
    var locationUpdateMinDistance: Float=0F
    private var mLocationManager: LocationManager?=null

    /**
     * Reading this property has a side effect: when GPS is enabled it calls startLocationProvider,
     * so each read registers the status callback and requests updates again.
     */
    val gpsOpen:Boolean get(){
        if (mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocationProvider()
            return true
        }else {
            return false
        }
    }

     val lastKnownLocation:Location? get()= lastLocation

    init {
        mIgnorer = NetworkLocationIgnorer()
        mLocationManager=context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        lastLocation=null
        locationSources= HashSet<String>()
        locationSources.add(LocationManager.GPS_PROVIDER)
        locationSources.add(LocationManager.NETWORK_PROVIDER)
    }

    fun clearLocationSources(){
        locationSources.clear()
    }

    fun addLocationSource(source: String){
        locationSources.add(source)
    }

    fun startLocationProvider():Boolean {
        if (Build.VERSION.SDK_INT>=24) {
            mLocationManager?.registerGnssStatusCallback(GnssStatusCallback)
        }else {
            mLocationManager?.addGpsStatusListener(GpsStatusCallback)
        }
        return startLocationUpdate()
    }

    fun destroy(){
        stopLocationProvider()
        if (Build.VERSION.SDK_INT>=24) {
            mLocationManager?.unregisterGnssStatusCallback(GnssStatusCallback)
        }else {
            mLocationManager?.removeGpsStatusListener(GpsStatusCallback)
        }
        mLocationManager=null
        lastLocation=null
        mIgnorer=null
    }

    /**
     * The order of steps matters. The track point is recorded from the raw WGS-84 fix, and only
     * then is the same Location object shifted in place, so Global.location, location sharing, the
     * overlay and lastLocation all receive the shifted coordinates.
     */
    override fun onLocationChanged(location: Location) {
        if (mIgnorer == null) {
            Log.w(
                "OsmDroid",
                "GpsMyLocation provider, mIgnore is null, unexpected. Location update will be ignored"
            )
            return
        }
        if (null == location.provider) {
            return
        }
        // The ignorer decides from the provider name and the current time, and a rejected fix
        // leaves every piece of state unchanged.
        if (mIgnorer!!.shouldIgnore(location.provider, System.currentTimeMillis())) {
            return
        }
        // Below API 24 the satellite list is refreshed from the legacy GpsStatus on every fix. On
        // newer APIs GnssStatusCallback does this instead.
        val gpsStatus = if (Build.VERSION.SDK_INT < 24) mLocationManager?.getGpsStatus(null) else null
        if (null != gpsStatus) {
            GPSUtil.covertGpsStatusToSatelliteList(gpsStatus)
        }
        MapTrackRecordController.addSingleTrackData(GeoPoint(location.latitude,location.longitude),location.speed,location.altitude.toFloat())


        // Base maps in the GCJ-02 datum need the WGS-84 fix shifted
        val crs=CacheUtil.getCurrentBaseMap()?.crs
        if (crs == "GCJ02") {
            val gcj02 = GeoUtil.gps84_To_Gcj02(location.latitude,location.longitude)
            location.latitude= gcj02.latitude
            location.longitude= gcj02.longitude
        }
        Global.location.altitude = location.altitude
        // Speed is stored only while signalCount, which is written elsewhere, is positive.
        // Otherwise the reported speed is replaced by 0.
        if (Global.location.signalCount>0){
            Global.location.speed = location.speed
        }else{
            Global.location.speed = 0F
        }
        Global.location.bearing = location.bearing
        Global.location.accuracy = location.accuracy
        Global.location.time = location.time
        Global.location.locationLat = location.latitude
        Global.location.locationLng = location.longitude
        if(Global.isShareLocation){
            ImController.onLocationChanged(location)
        }
        MapController.mLocationOverlay?.onLocationChanged(location)
        lastLocation=location
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider:String?, status:Int, extras: Bundle?) {
        // Requests updates again for every enabled provider that is also in locationSources.
        startLocationUpdate()
    }

    /**
     * Returns true if at least one provider was registered. A registration that throws, for
     * example without location permission, is logged and skipped. Example: enabled providers [gps,
     * passive] with sources {gps, network} registers only gps and returns true.
     */
    private fun startLocationUpdate():Boolean {
        var result=false
        if (mLocationManager==null) {
            return false
        }
        val localIterator: Iterator<*> = mLocationManager!!.getProviders(true).iterator()
        while (localIterator.hasNext()) {
            val providerName = localIterator.next() as String
            if (locationSources.contains(providerName))  {
                try {
                    mLocationManager!!.requestLocationUpdates(
                        providerName,
                        locationUpdateMinTime,
                        locationUpdateMinDistance,
                        this
                    )
                    result = true
                } catch (e: Throwable) {
                    Log.e(
                        "OsmDroid",
                        "Unable to attach listener for location provider $providerName check permissions?",
                        e
                    )
                }
            }
        }
        return result
    }

    /**
     * Maps legacy GPS events onto gpsOpenStatus: started sets 1, first fix 2, satellite status 3
     * and stopped 0. Any other event leaves the value unchanged.
     */
    object GpsStatusCallback:GpsStatus.Listener{
        @Deprecated("Deprecated in Java")
        override fun onGpsStatusChanged(event: Int) {
            when (event) {
                GpsStatus.GPS_EVENT_FIRST_FIX->{
                    Global.location.gpsOpenStatus=2
                }
                GpsStatus.GPS_EVENT_SATELLITE_STATUS->{
                    Global.location.gpsOpenStatus=3
                }
                GpsStatus.GPS_EVENT_STOPPED->{
                    Global.location.gpsOpenStatus=0
                }
                GpsStatus.GPS_EVENT_STARTED->{
                    Global.location.gpsOpenStatus=1
                }
            }
        }

    }

    /**
     * Uses the same numbering as GpsStatusCallback on API 24+, and each satellite status update
     * also rebuilds the satellite list.
     */
    private object GnssStatusCallback: GnssStatus.Callback(){
        override fun onStarted() {
            Global.location.gpsOpenStatus=1
            super.onStarted()
        }
        override fun onStopped() {
            Global.location.gpsOpenStatus=0
            super.onStopped()
        }
        override fun onFirstFix(ttffMillis: Int) {
            Global.location.gpsOpenStatus=2
            super.onFirstFix(ttffMillis)
        }
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            Global.location.gpsOpenStatus=3
            GPSUtil.convertGnssStatusToSatelliteList(status)
            super.onSatelliteStatusChanged(status)
        }
    }

    override fun onProviderDisabled(provider: String) {
        Global.location.gpsOpenStatus=0
        // Runs for any provider being disabled, not only GPS, and replaces every shared location
        // field with a fresh LocationBean.
        Global.location= LocationBean()
    }

    override fun onProviderEnabled(provider: String) {
    }


    fun stopLocationProvider() {
    }

}
