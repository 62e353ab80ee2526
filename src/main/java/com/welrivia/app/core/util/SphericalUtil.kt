/*
 * Converts degrees to radians, does the spherical trigonometry on the unit sphere and scales by
 * EARTH_RADIUS, once for distances and squared for areas. Lengths chain pairwise distances. Areas
 * sum signed triangles between each edge and the pole.
 */
package com.welrivia.app.core.util

import org.osmdroid.api.IGeoPoint
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Lengths, areas and headings on a sphere of the earth's mean radius (6371009 m), with the
 * semantics of Google's maps-utils SphericalUtil, for osmdroid points.
 */
object SphericalUtil {

    const val EARTH_RADIUS = 6371009.0

    //起点到终点的方位角，-180..180 度，正北为 0
    fun computeHeading(from: IGeoPoint, to: IGeoPoint): Double {
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val toLat = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude) - fromLng
        // Gives the initial bearing of the great circle from the start point; atan2 returns
        // radians in -π..π before conversion.
        val heading = atan2(sin(dLng) * cos(toLat), cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng))
        return wrap(Math.toDegrees(heading), -180.0, 180.0)
    }

    //两点间大圆距离（米）
    fun computeDistanceBetween(from: IGeoPoint, to: IGeoPoint): Double {
        return distanceRadians(
            Math.toRadians(from.latitude), Math.toRadians(from.longitude),
            Math.toRadians(to.latitude), Math.toRadians(to.longitude)
        ) * EARTH_RADIUS
    }

    //折线长度（米）
    fun computeLength(path: List<IGeoPoint>): Double {
        // Empty or single-point paths have length 0.
        if (path.size < 2) return 0.0
        var length = 0.0
        for (i in 1 until path.size) {
            length += computeDistanceBetween(path[i - 1], path[i])
        }
        return length
    }

    //闭合多边形面积（平方米）
    fun computeArea(path: List<IGeoPoint>): Double = Math.abs(computeSignedArea(path))

    //有符号面积，逆时针为正
    fun computeSignedArea(path: List<IGeoPoint>): Double {
        // Fewer than three points enclose no area.
        if (path.size < 3) return 0.0
        var total = 0.0
        // Starting from the last vertex closes the ring, so the first point need not be repeated
        // at the end.
        val prev = path[path.size - 1]
        // This is the tangent of half the colatitude, the per-vertex form the polar triangle
        // formula uses.
        var prevTanLat = tan((Math.PI / 2 - Math.toRadians(prev.latitude)) / 2)
        var prevLng = Math.toRadians(prev.longitude)
        for (point in path) {
            val tanLat = tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2)
            val lng = Math.toRadians(point.longitude)
            total += polarTriangleArea(tanLat, lng, prevTanLat, prevLng)
            prevTanLat = tanLat
            prevLng = lng
        }
        return total * EARTH_RADIUS * EARTH_RADIUS
    }

    private fun polarTriangleArea(tan1: Double, lng1: Double, tan2: Double, lng2: Double): Double {
        val deltaLng = lng1 - lng2
        val t = tan1 * tan2
        // Gives the signed area of the spherical triangle between the pole and the edge, as a
        // unit-sphere angle.
        return 2 * atan2(t * sin(deltaLng), 1 + t * cos(deltaLng))
    }

    private fun distanceRadians(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        // Haversine formula: h is the squared half-chord, so 2·asin(√h) is the central angle.
        val h = hav(lat1 - lat2) + hav(lng1 - lng2) * cos(lat1) * cos(lat2)
        return 2 * asin(sqrt(h))
    }

    private fun hav(x: Double): Double {
        val sinHalf = sin(x * 0.5)
        return sinHalf * sinHalf
    }

    private fun wrap(n: Double, min: Double, max: Double): Double {
        // Maps n into [min, max); with -180..180, 190 becomes -170 and exactly 180 becomes -180.
        return if (n >= min && n < max) n else ((n - min) % (max - min) + (max - min)) % (max - min) + min
    }
}
