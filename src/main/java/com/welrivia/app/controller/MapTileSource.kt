/*
 * Builds osmdroid tile sources for a MapBean: an online XYTileSource whose URL formatting depends
 * on the template and CRS, plus offline sources and providers read from a downloaded archive file.
 * All offline helpers find that archive at the same path, made from Global.downloadDataDir, the
 * map's name and id, and Global.downLoadTileSuffix, and return null when the file is absent.
 * transferUrl turns subdomains and a template into the base URLs that the online source draws from
 * when it formats tile URLs.
 */
package com.welrivia.app.controller

import android.text.TextUtils
import com.welrivia.app.core.util.CacheUtil
import com.welrivia.app.data.constant.Global
import com.welrivia.app.data.model.bean.map.MapBean
import java.io.File
import kotlin.math.floor
import kotlin.math.pow
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.modules.OfflineTileProvider
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.MapView

object MapTileSource {
    /**
     * 实际运用场景中，这只是一个工厂类，生产地图源
     * @param map MapBean
     * @return OnlineTileSourceBase
     */
    fun getMapTileSource(map: MapBean): OnlineTileSourceBase {
        // The source name uses the same name_id stem as the offline archive file name.
        val name = map.name + "_" + map.id
        val minzoom = map.minzoom
        val maxzoom = map.maxzoom
        val tileSize = CacheUtil.mapTileSize
        // Each subdomain yields one base URL; the overridden getTileURLString below fills
        // placeholders in baseUrl, which is one of these URLs.
        val baseUrls = transferUrl(map.subdomains, map.urlTemplate)
        return object : XYTileSource(name, minzoom, maxzoom, tileSize, "", baseUrls) {
            override fun getTileURLString(pMapTileIndex: Long): String {
                // Branches are tried in order, and the template checks come before the crs checks,
                // so a "gtimg" template uses this branch whatever its crs.
                if (map.urlTemplate.contains("gtimg")) {
                    val zoom = getZoom(pMapTileIndex)
                    val x = getX(pMapTileIndex)
                    // Flips the row to count from the bottom: at zoom 3, tile y 2 becomes 8 - 1 -
                    // 2 = 5.
                    val y = (2.0.pow(zoom) - 1 - getY(pMapTileIndex)).toInt()
                    // Fills {x16} and {y16} with the column and flipped row divided by 16 and
                    // floored, e.g. x 37 gives 2.
                    val min = floor(x / 16.0).toInt().toString()
                    val min16 = floor(y / 16.0).toInt().toString()
                    return baseUrl.replace("{x}", x.toString())
                        .replace("{y}", y.toString())
                        .replace("{z}", zoom.toString())
                        .replace("{x16}", min)
                        .replace("{y16}", min16)
                } else if (map.urlTemplate.contains("virtualearth")) {
                    val x = getX(pMapTileIndex)
                    val y = getY(pMapTileIndex)
                    val zoom = getZoom(pMapTileIndex)
                    // This template takes a quadkey instead of x and y; {z} is still filled if
                    // present.
                    val quadkey = tileXYToQuadKey(x, y, zoom)
                    return baseUrl.replace("{quadkey}", quadkey)
                        .replace("{z}", zoom.toString())
                } else if (map.urlTemplate.contains("{reverseY}")) {
                    val x = getX(pMapTileIndex)
                    val y = getY(pMapTileIndex)
                    val zoom = getZoom(pMapTileIndex)
                    // {y} keeps the raw row, while {reverseY} gets the flipped row, computed as in
                    // the gtimg branch.
                    val reverseY = (2.0.pow(zoom) - 1 - y).toInt()
                    return baseUrl.replace("{x}", x.toString())
                        .replace("{y}", y.toString())
                        .replace("{reverseY}", reverseY.toString())
                        .replace("{z}", zoom.toString())
                } else if (map.crs == "WGS84") {
                    val x = getX(pMapTileIndex)
                    val y = getY(pMapTileIndex)
                    val zoom = getZoom(pMapTileIndex)
                    return baseUrl.replace("{x}", x.toString())
                        .replace("{y}", y.toString())
                        .replace("{z}", zoom.toString())
                } else if (map.crs == "BAIDU") {
                    val x = getX(pMapTileIndex)
                    val y = getY(pMapTileIndex)
                    // The zoom written into the URL is capped at 17, so requests above that level
                    // reuse level-17 numbers while x and y stay at the requested level.
                    val zoom = getZoom(pMapTileIndex).coerceAtMost(17)
                    return baseUrl.replace("{x}", x.toString())
                        .replace("{y}", y.toString())
                        .replace("{z}", zoom.toString())
                } else {
                    val x = getX(pMapTileIndex)
                    val y = getY(pMapTileIndex)
                    val z = getZoom(pMapTileIndex)
                    val ss = baseUrl.replace("{x}", x.toString())
                        .replace("{y}", y.toString())
                        .replace("{z}", z.toString())
                    // Fixed set of tile keys in x_y_zoom form; none of the values are computed
                    // here.
                    val emptyList = listOf(
                        "107_54_7",
                        "214_109_8",
                        "53_27_6",
                        "209_111_8",
                        "52_27_6",
                        "6905_3489_13",
                        "3452_1744_12",
                        "1726_872_11",
                        "863_436_10",
                        "431_218_9",
                        "215_109_8",
                        "26_13_5",
                        "13860_6969_14",
                        "6930_3484_13",
                        "3465_1742_12",
                        "1732_871_11",
                        "866_435_10",
                        "433_217_9",
                        "216_108_8",
                        "108_54_7",
                        "54_27_6",
                        "27_13_5",
                        "13_6_4"
                    )
                    // Builds the key in the same x_y_zoom order as the list entries, e.g. x 13, y
                    // 6, zoom 4 gives "13_6_4".
                    val nu = getX(pMapTileIndex).toString() + "_" + getY(pMapTileIndex) + "_" + getZoom(pMapTileIndex)
                    // Only a URL containing "lyrs=h" whose key is in the list is redirected to a
                    // static png under Global.tileBaseUrl; every other tile uses the filled
                    // template.
                    return if (baseUrl.contains("lyrs=h") && emptyList.contains(nu)) {
                        "${Global.tileBaseUrl}/static/maptile/google/$nu.png"
                    } else ss
                }

            }
        }
    }

    /**
     * 计算瓦片的 quadkey
     */
    private fun tileXYToQuadKey(tileX: Int, tileY: Int, levelOfDetail: Int): String {
        // Emits one base-4 digit per level, from the highest bit down, so the key length equals
        // the zoom.
        val quadKey = StringBuilder()
        for (i in levelOfDetail downTo 1) {
            var digit = 0
            // Parsed as 1 shl (i - 1), the bit for the current level.
            val mask = 1 shl i - 1
            // Parsed as (tileX and mask) != 0; an x bit adds 1 and a y bit adds 2. Example: x 3, y
            // 5, zoom 3 gives digits 2, 1, 3, i.e. "213".
            if (tileX and mask != 0) {
                digit++
            }
            if (tileY and mask != 0) {
                digit += 2
            }
            quadKey.append(digit)
        }
        return quadKey.toString()
    }
    /**
     * 提供离线地图源
     */
    fun getMapOffLineSource(map: MapBean, mapView: MapView): ITileSource? {
        val url = Global.downloadDataDir +"/" + map.name + "_"+map.id + Global.downLoadTileSuffix
        return if (File(url).exists()) {
            val fileArchiveFile = OfflineTileProvider(
                SimpleRegisterReceiver(mapView.context),
                arrayOf(File(url))
            )
            // Only the first archive and its first tile source name are used; an empty archive
            // list or an empty name set gives null.
            val archives = fileArchiveFile.archives
            val source = if (archives.isEmpty()) {
                null
            } else {
                val tileSources = archives[0].tileSources
                if (tileSources.isEmpty()) {
                    null
                } else FileBasedTileSource.getSource(tileSources.iterator().next())
            }
            // The provider is detached once the source has been read; only the tile source is
            // returned.
            fileArchiveFile.detach()
            source
        } else {
            null
        }
    }
    /**
     * 直接获取离线文件
     */
    fun getTileFile(map: MapBean): File? {
        val url = Global.downloadDataDir +"/" + map.name + "_"+map.id + Global.downLoadTileSuffix
        return if (!File(url).exists()) {
            null
        } else File(url)
    }
    /**获取离线對象
     */
    fun getTileWrite(map: MapBean): OfflineTileProvider? {
        // Same archive path as getMapOffLineSource, but the context comes from
        // MapController.mapView, and the !! throws if that view is null.
        val url = Global.downloadDataDir +"/" + map.name + "_"+map.id + Global.downLoadTileSuffix
        return if (File(url).exists()) {
            OfflineTileProvider(
                SimpleRegisterReceiver(MapController.mapView!!.context),
                arrayOf(File(url))
            )
        } else {
            null
        }
    }

    /**
     * 获取离线地图管理对象
     */
    fun getTileProvider(map: MapBean, mapView: MapView): MapTileProviderBase? {
        // Unlike getTileWrite, the provider is returned attached, so the caller owns it.
        val url = Global.downloadDataDir +"/" + map.name + "_"+map.id + Global.downLoadTileSuffix
        return if (File(url).exists()) {
            OfflineTileProvider(
                SimpleRegisterReceiver(mapView.context),
                arrayOf(File(url))
            )
        } else {
            null
        }
    }

    /**
     * 获取X坐标
     */
    fun getX(tileIndex: Long): Int {
        return MapTileIndex.getX(tileIndex)
    }

    /**
     * 获取Y的坐标
     */
    fun getY(tileIndex: Long): Int {
        return MapTileIndex.getY(tileIndex)
    }

    /**
     * 获取地图层级
     */
    fun getZoom(tileIndex: Long): Int {
        return MapTileIndex.getZoom(tileIndex)
    }

    fun transferUrl(subDomains: String, url: String): Array<String> {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(subDomains)) {
            val baseUrl: Array<String> = subDomains.split(",").toTypedArray()
            for (i in baseUrl.indices) {
                baseUrl[i] = url.replace("{s}", baseUrl[i])
            }
            return baseUrl
        }
        // With a template but no subdomains, the template itself is the only base URL.
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(subDomains)) {
            val baseUrl = arrayOf("")
            baseUrl[0] = url
            return baseUrl
        }
        // An empty template gives a single empty base URL, whatever the subdomains.
        return arrayOf("")
    }
}
