/*
 * Converts coordinates between the gps84, Gcj02 and Bd09 systems named by its methods, parses
 * degree-minute-second text and measures distances. The gps84 to Gcj02 direction adds latitude and
 * longitude shifts built by transformLat and transformLon. The reverse direction subtracts that
 * forward shift once. The Bd09 conversions are a separate polar adjustment, so bd09_To_Gps84
 * chains through Gcj02. The constants are public vars read by the conversion methods, so
 * reassigning one changes every later conversion.
 */
package com.welrivia.app.core.util

import org.osmdroid.util.GeoPoint
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoUtil {
    var pi
            = 3.1415926535897932384626
    var x_pi = 52.35987755982988
    var a = 6378245.0
    var ee = 0.00669342162296594323

    /**
     * Same arithmetic as transform: the result is the input plus a shift in degrees, where magic =
     * 1 - ee·sin²(lat) sets how many degrees the raw offsets are worth at that latitude.
     */
    fun gps84_To_Gcj02(lat: Double, lon: Double): GeoPoint {
        if (outOfChina(lat, lon)) {
            return GeoPoint(lat, lon)
        } else {
            val dLat = transformLat(lon - 105.0, lat - 35.0)
            val dLon = transformLon(lon - 105.0, lat - 35.0)
            val radLat = lat / 180.0 * pi
            var magic = sin(radLat)
            magic = 1 - ee * magic * magic

            val sqrtMagic = sqrt(magic)
            // The longitude divisor also carries cos(radLat), so the longitude shift in degrees
            // grows as latitude rises.
            val dLatDegree = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * pi)
            val dLonDegree =
                dLon * 180.0 / (a / sqrtMagic * cos(radLat) * pi)
            return GeoPoint(lat + dLatDegree, lon + dLonDegree)
        }
    }

    /**
     * Approximates the inverse by taking the shift at the input as the shift to remove: output =
     * 2·input − transform(input). If transform moves lat by +0.002, the result is lat − 0.002.
     * Outside the box, transform returns the input, so the input comes back unchanged.
     */
    fun gcj02_To_Gps84(lat: Double, lon: Double): GeoPoint {
        val gps: GeoPoint = transform(lat, lon)
        val longitude2 = lon * 2 - gps.longitude
        val latitude2 = lat * 2 - gps.latitude
        return GeoPoint(latitude2, longitude2)
    }

    /**
     * Treats (lon, lat) as a plane vector, adds a small sine term to its radius and a small cosine
     * term to its angle, then adds fixed offsets of 0.0065 to longitude and 0.006 to latitude.
     */
    fun gcj02_To_Bd09(gg_lat: Double, gg_lon: Double): GeoPoint {
        val x = gg_lon
        val y = gg_lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * x_pi)
        val theta = atan2(y, x) + 0.000003 * cos(x * x_pi)
        val bd_lon = z * cos(theta) + 0.0065
        val bd_lat = z * sin(theta) + 0.006
        return GeoPoint(bd_lat, bd_lon)
    }

    /**
     * Runs the steps of gcj02_To_Bd09 in reverse order, removing the fixed offsets before
     * subtracting the radius and angle terms.
     */
    fun bd09_To_Gcj02(bd_lat: Double, bd_lon: Double): GeoPoint {
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi)
        val theta = atan2(y, x) - 0.000003 * cos(x * x_pi)
        val gg_lon = z * cos(theta)
        val gg_lat = z * sin(theta)
        return GeoPoint(gg_lat, gg_lon)
    }

    fun bd09_To_Gps84(bd_lat: Double, bd_lon: Double): GeoPoint {
        val gcj02 = bd09_To_Gcj02(bd_lat, bd_lon)
        return gcj02_To_Gps84(gcj02.latitude, gcj02.longitude)
    }

    /**
     * Returns false only when lon is in [72.004, 137.8347] and lat is in [0.8293, 55.8271], with
     * the bounds inclusive.
     */
    fun outOfChina(lat: Double, lon: Double): Boolean {
        if (lon < 72.004 || lon > 137.8347) return true
        return if (lat < 0.8293 || lat > 55.8271) true else false
    }

    fun transform(lat: Double, lon: Double): GeoPoint {
        if (outOfChina(lat, lon)) {
            return GeoPoint(lat, lon)
        }
        var mgLat: Double
        var mgLon: Double
        val dLat = transformLat(lon - 105.0, lat - 35.0)
        val dLon = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * pi
        var magic = sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = sqrt(magic)
        val dlat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi)
        val dlng = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * pi)
        mgLat = lat + dlat
        mgLon = lon + dlng
        return GeoPoint(mgLat, mgLon)
    }

    /**
     * Called with x = lon − 105 and y = lat − 35, it returns a raw offset: a polynomial in x and y
     * plus three pairs of sine terms, each pair scaled by 2/3.
     */
    fun transformLat(x: Double, y: Double): Double {
        var ret: Double =
            -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }


    /**
     * Counterpart of transformLat for longitude, using the same arguments; each of its sine terms
     * depends only on x.
     */
    fun transformLon(x: Double, y: Double): Double {
        var ret: Double = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0
        return ret
    }

    /**
     * Parses text such as -120°30'36" after removing spaces: whole degrees come before °, whole
     * minutes come before ', and seconds are the rest minus its last character. That example gives
     * 120 + (30 + 36/60)/60 = 120.51, negated to -120.51. Null input, a missing ° or ', or any
     * parse failure yields 0.0, which cannot be told apart from a real 0.0 result.
     */
    fun changeToDu(dms: String?): Double {
        if (dms == null) {
            return 0.0
        }
        return try {
            val temp = dms.replace(" ", "").split("°").toTypedArray()
            if (temp.size < 2) {
                return 0.0
            }
            val d = temp[0].toInt()
            val fen = temp[1].split("'").toTypedArray()
            if (fen.size < 2) {
                return 0.0
            }
            val m = fen[0].toInt()
            var temp2 = fen[1]
            val s = temp2.substring(0, temp2.length - 1).toDouble()
            val ret = (m + s / 60) / 60 + Math.abs(d)
            // The sign is read from the text rather than from d because "-0" parses to 0, so
            // -0°30'0" still comes out as -0.5.
            if (temp[0].startsWith("-")) -ret else ret
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    val BAIDU_LBS_TYPE = "bd09ll"

    //两点间球面距离（米）
    fun getDistanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Both points take latitude first, then longitude.
        return SphericalUtil.computeDistanceBetween(GeoPoint(lat1, lon1), GeoPoint(lat2, lon2))
    }
}
