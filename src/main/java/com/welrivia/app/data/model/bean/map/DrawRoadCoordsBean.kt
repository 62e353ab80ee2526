/*
 * Groups an ordered list of osmdroid GeoPoints with a distance, duration, integer type and
 * description text.
 */
package com.welrivia.app.data.model.bean.map

import org.osmdroid.util.GeoPoint

data class DrawRoadCoordsBean( var stepCoords: ArrayList<GeoPoint> = arrayListOf(),
							   var distance:Float = 0f,
							   var duration: Float = 0f,
							   var type: Int = 0,
							   var des: String ="")  //路径描述
