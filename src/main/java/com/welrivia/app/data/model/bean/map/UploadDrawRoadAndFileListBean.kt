/*
 * Tree node holding one `file` entry, child nodes of this same type in file_list, and a drawroad
 * list; both lists start empty.
 */
package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

data class UploadDrawRoadAndFileListBean(
    var `file`: MapDataDrawRoadListBean,

    var file_list :ArrayList<UploadDrawRoadAndFileListBean> = ArrayList(),

    var drawroad: ArrayList<MapDataDrawRoadListBean> = ArrayList()
)
