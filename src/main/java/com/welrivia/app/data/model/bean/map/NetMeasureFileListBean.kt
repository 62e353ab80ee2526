/*
 * Holds measure entries in file and measure lists, both initially empty.
 */
package com.welrivia.app.data.model.bean.map

data class NetMeasureFileListBean (
    var file: ArrayList<MapMeasureListBean> = ArrayList(),
    var measure: ArrayList<MapMeasureListBean> = ArrayList()
)
