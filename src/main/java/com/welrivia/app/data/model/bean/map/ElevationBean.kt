package com.welrivia.app.data.model.bean.map

/**
 * @description:海拔数据类
 *
 */
data class ElevationBean(
	var altitude: String = "",      //高度或海拔
	var status: Int = 0,
	var score: Int = 0
)
