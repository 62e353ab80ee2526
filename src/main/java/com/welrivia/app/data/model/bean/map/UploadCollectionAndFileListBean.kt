/*
 * Pairs a file with child entries of this same type, forming a tree.
 */
package com.welrivia.app.data.model.bean.map

data class UploadCollectionAndFileListBean(
    var file: MapDataListBean,
    var file_list: ArrayList<UploadCollectionAndFileListBean> = arrayListOf(),
    var collection: ArrayList<MapDataListBean> = arrayListOf()
)
