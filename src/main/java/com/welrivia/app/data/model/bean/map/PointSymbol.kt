/*
 * Style settings for a point marker and its text label, with a default for every field.
 */
package com.welrivia.app.data.model.bean.map

import com.welrivia.app.data.constant.Global

/**
 * Calling PointSymbol() with no arguments gives a 30 by 30 marker and a white label of size 14.
 */
data class PointSymbol(
    /**
     * 标注点样式配置
     */
    var markerFile:String=Global.pointMarkerIcon,
    var markerWidth:Float=30f,
    var markerHeight:Float=30f,
    /**
     * 文本
     */
    var textDy:Int=12,
    var textSize:Int=14,
    var textFill:String="#FFFFFF",
    var textHaloFill:String="transparent",
    var textName:String="点标注",
)
