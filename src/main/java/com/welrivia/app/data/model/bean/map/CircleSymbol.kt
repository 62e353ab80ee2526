/*
 * Holds circle styling whose defaults are read from CacheUtil each time one is built, so later
 * changes there affect only new instances.
 */
package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * Colors keep only hex digits three to eight: for example, 0xFF3366CC formats as "FF3366CC" and
 * becomes "#3366CC".
 */
data class CircleSymbol(
    var lineWidth: Int = CacheUtil.lineWidthDpi,
    var lineOpacity: Double = 1.0,
    var lineColor: String = "#${String.format("%X", CacheUtil.lineColor).substring(2, 8)}",
    var polygonFill: String = "#${String.format("%X", CacheUtil.fillColor).substring(2, 8)}",
    var polygonOpacity: Double = CacheUtil.fillColorOpacity
)
