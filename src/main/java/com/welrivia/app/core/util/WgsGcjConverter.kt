package com.welrivia.app.core.util

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

//纬度或 Y、经度或 X
data class LatLonOrXY(val latOrY: Double, val lonOrX: Double)

/**
 * Web-Mercator tile numbers and the GCJ-02 to WGS-84 shift, for WMS tiles of GCJ-02 base maps.
 * Tile numbers are fractional, so a shifted point keeps its place inside the tile.
 */
object WgsGcjConverter {

    //瓦片号（左上角）转纬度、经度
    fun num2deg(x: Double, y: Double, zoom: Int): Pair<Double, Double> {
        val n = 2.0.pow(zoom)
        val lon = x / n * 360.0 - 180.0
        val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / n))))
        return Pair(lat, lon)
    }

    //纬度、经度转瓦片号
    fun deg2num(lat: Double, lon: Double, zoom: Int): Pair<Double, Double> {
        val n = 2.0.pow(zoom)
        val latRad = Math.toRadians(lat)
        val x = (lon + 180.0) / 360.0 * n
        val y = (1.0 - ln(tan(latRad) + 1 / cos(latRad)) / PI) / 2.0 * n
        return Pair(x, y)
    }

    fun gcj02ToWgs84(lat: Double, lon: Double): LatLonOrXY {
        val point = GeoUtil.gcj02_To_Gps84(lat, lon)
        return LatLonOrXY(point.latitude, point.longitude)
    }
}
