package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * 地图数据
 * @param lineWidth Int 线宽
 * @param lineOpacity Double 线透明度
 * @param lineColor String 线颜色
 * @param polygonFill String 填充色
 * @param polygonOpacity Double 填充色透明度
 */
data class EllipseSymbol(var lineWidth: Int = CacheUtil.getLineWidthDpi(),
                         var lineOpacity: Double = 1.0,
                         var lineColor: String = "#" + String.format("%X", CacheUtil.getLineColor()).substring(2, 8),
                         var polygonFill: String = "#" + String.format("%X", CacheUtil.getFillColor()).substring(2, 8),
                         var polygonOpacity: Double = CacheUtil.getFillColorOpacity())
