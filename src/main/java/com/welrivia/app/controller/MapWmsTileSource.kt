/*
 * Supplies osmdroid's WMS source with the projected bounding box of each requested tile. When the
 * cached current base map uses GCJ02, the tile numbers are turned into latitude and longitude.
 * They are then converted from GCJ02 to WGS84 and mapped back to tile numbers at the same zoom
 * before the box is computed. The box comes from a fixed square extent, mapSize, split into 2^zoom
 * tiles per side and measured from the top-left tileOrigin.
 */
package com.welrivia.app.controller

import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.core.util.WgsGcjConverter
import org.osmdroid.wms.WMSTileSource

/**
 * WMS tile source computing Web Mercator tile bounding boxes, converting GCJ02 tiles to WGS84 first
 */
class MapWmsTileSource(aName: String, aBaseUrl: Array<String>, layername: String,
                       version: String, srs: String?, style: String, size: Int) :
    WMSTileSource(aName, aBaseUrl, layername, version, srs, style, size) {

    /**
     * Top-left corner of the grid: index origX gives its x and origY its y, and y values fall as
     * tile row numbers grow.
     */
    private val tileOrigin: DoubleArray
    private val origY = 1
    private var origX = 0
    private val mapSize: Double

    init {
        this.mapSize = 4.007501669578488E7
        this.tileOrigin = doubleArrayOf(-2.003750834789244E7, 2.003750834789244E7)
    }

    /**
     * Get the bounding box of the given tile
     */
    override fun getBoundingBox(x: Int, y: Int, zoom: Int): DoubleArray {
        // The parameters are shadowed by doubles so the GCJ02 branch can replace them with the
        // converted tile numbers.
        var x = x.toDouble()
        var y = y.toDouble()
        // A current base map must be cached before any tile is requested, or the !! throws a
        // NullPointerException.
        val currentBaseMap = CacheUtil.getCurrentBaseMap()!!

        if (currentBaseMap.crs == "GCJ02") {
            val end = WgsGcjConverter.num2deg(x, y, zoom)
            val lat = end.first
            val lon = end.second
            val displayLat = WgsGcjConverter.gcj02ToWgs84(lat, lon).latOrY
            val displayLon = WgsGcjConverter.gcj02ToWgs84(lat, lon).lonOrX
            x = WgsGcjConverter.deg2num(displayLat, displayLon, zoom).first.toDouble()
            y = WgsGcjConverter.deg2num(displayLat, displayLon, zoom).second.toDouble()
        }
        val mapSize_Temp = this.mapSize
        // Example: at zoom 1, tileSize is half of mapSize, 2.003750834789244E7, so tile x 1, y 0
        // gives minx 0, maxx 2.003750834789244E7, miny 0 and maxy 2.003750834789244E7.
        val tileSize = mapSize_Temp / Math.pow(2.0, zoom.toDouble())
        val minx = this.tileOrigin[this.origX] + x * tileSize
        val maxx = this.tileOrigin[this.origX] + (x + 1.0) * tileSize
        val miny = this.tileOrigin[this.origY] - (y + 1.0) * tileSize
        val maxy = this.tileOrigin[this.origY] - y * tileSize
        // The order is minx, maxx, miny, maxy.
        return doubleArrayOf(minx, maxx, miny, maxy)
    }
}
