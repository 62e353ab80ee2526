package com.welrivia.app.core.util

import org.osmdroid.util.GeoPoint

/**
 * Shapes made of points.
 */
object DrawUtil {

    //以 center 为圆心、radius 米为半径的圆，n 个顶点
    fun createCircle(center: GeoPoint, radius: Double, n: Int = 100): ArrayList<GeoPoint> {
        val points = ArrayList<GeoPoint>()
        for (i in 0 until n) {
            points.add(center.destinationPoint(radius, 360.0 * i / n))
        }
        return points
    }
}
