/*
 * Holds two lists of map data entries, file and collection, both empty by default.
 */
package com.welrivia.app.data.model.bean.map

data class NetCollectionFileListBean(
    var file: ArrayList<MapDataListBean> = ArrayList(),
    var collection: ArrayList<MapDataListBean> = ArrayList(),
)
