/*
 * Tree node holding one `file` entry, child nodes of this same type in file_list, and a measure
 * list; both lists start empty.
 */
package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

data class UploadMeasureAndFileListBean(
    var `file`: MapMeasureListBean,

    var file_list :ArrayList<UploadMeasureAndFileListBean> = ArrayList(),

    var measure: ArrayList<MapMeasureListBean> = ArrayList()
)
