package com.welrivia.app.data.model.bean.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description:图封套
 *
 */
@Parcelize
data class DownloadMapBean(var name: String ="",
						   var coordinates: ArrayList<ArrayList<Array<Double>>> = ArrayList(),
						   var minZoom: Int = 1,
						   var maxZoom: Int = 13,
						   var mapName: String = "") : Parcelable
