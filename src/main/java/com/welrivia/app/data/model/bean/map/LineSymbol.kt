package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * 画线属性
 * @property lineWidth Int
 * @property lineOpacity Double
 * @property lineColor String
 */
data class LineSymbol(
    var lineWidth: Int = CacheUtil.lineWidthDpi,
    var lineOpacity: Double = 1.0,
    var lineColor: String = "#${String.format("%X", CacheUtil.lineColor).substring(2,8)}"
)
