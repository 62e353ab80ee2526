/*
 * Tree node holding one `file` entry, child nodes of this same type in file_list, and an interest
 * list; both lists start empty.
 */
package com.welrivia.app.data.model.bean.map

import java.util.ArrayList

data class UploadInterestAndFileListBean(
    var `file`: MapInterestListBean,

    var file_list :ArrayList<UploadInterestAndFileListBean> = ArrayList(),

    var interest: ArrayList<MapInterestListBean> = ArrayList()
)
