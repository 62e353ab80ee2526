package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * 面实体符号类, 包含线框、填充颜色等信息
 */
data class PolygonSymbol(
    var lineWidth: Int = CacheUtil.getLineWidthDpi(),
    var lineOpacity: Double = 1.0,              // 线颜色透明度
    var lineColor: String = "#" + String.format(
        "%X",
        CacheUtil.getLineColor()
    ).substring(2, 8),
    var polygonFill: String = "#" + String.format(
        "%X",
        CacheUtil.getFillColor()
    ).substring(2, 8),  // 填充色
    var polygonOpacity: Double = CacheUtil.getFillColorOpacity()// 填充透明度
)
