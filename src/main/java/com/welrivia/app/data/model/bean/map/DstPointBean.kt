package com.welrivia.app.data.model.bean.map

import org.osmdroid.util.GeoPoint

/**
 * @description:目的点数据类
 *
 */
data class DstPointBean(var point: GeoPoint, var dstName : String="目的地")
