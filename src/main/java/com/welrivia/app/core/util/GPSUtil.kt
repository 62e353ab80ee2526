package com.welrivia.app.core.util

import android.location.GnssStatus
import android.location.GpsSatellite
import android.location.GpsStatus
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.location.SatelliteBean

/**
 * Turns the satellite status of the location service into Global.location's satellite list and
 * counts: every satellite seen, those with a signal (cn0 > 0) and those used in the fix, and the
 * mean signal strength of the ones with a signal.
 */
object GPSUtil {

    //API 24 以下：GpsStatus
    @Suppress("DEPRECATION")
    fun covertGpsStatusToSatelliteList(gpsStatus: GpsStatus) {
        val list = ArrayList<SatelliteBean>()
        for (satellite: GpsSatellite in gpsStatus.satellites) {
            list.add(
                SatelliteBean(
                    satellite.prn, GnssStatus.CONSTELLATION_GPS, satellite.snr, satellite.azimuth,
                    satellite.elevation, satellite.hasEphemeris(), satellite.hasAlmanac(), satellite.usedInFix()
                )
            )
        }
        updateLocation(list)
    }

    //API 24 及以上：GnssStatus
    fun convertGnssStatusToSatelliteList(status: GnssStatus) {
        val list = ArrayList<SatelliteBean>()
        for (i in 0 until status.satelliteCount) {
            list.add(
                SatelliteBean(
                    status.getSvid(i), status.getConstellationType(i), status.getCn0DbHz(i), status.getAzimuthDegrees(i),
                    status.getElevationDegrees(i), status.hasEphemerisData(i), status.hasAlmanacData(i), status.usedInFix(i)
                )
            )
        }
        updateLocation(list)
    }

    private fun updateLocation(list: ArrayList<SatelliteBean>) {
        val withSignal = list.filter { it.cn0DbHz > 0f }
        Global.location.satelliteList = list
        Global.location.signalCount = withSignal.size
        Global.location.usingCount = list.count { it.usedInfix }
        Global.location.signalStrength = if (withSignal.isEmpty()) 0 else withSignal.map { it.cn0DbHz }.average().toInt()
    }
}
