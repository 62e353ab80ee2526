package com.welrivia.app.data.model.bean.map

/**
 * @description:jsonObje转化的数据结构
 *
 */
data class ElevationPointsBean (var x:Float,
                                var y: Float,
                                var elevation: String)
