/*
 * Describes one map data file entry whose nullable data list nests child entries of the same type.
 */
package com.welrivia.app.data.model.bean.map

data class MapDataFileListBean(
    var id: Int = 0,
    var name: String = "",
    var parent_id: Int = 0,
    var modify_time: Int = 0,
    var is_default: Int = 0,
    var is_show: Int = 1,
    var create_time: Int = 0,
    var data: ArrayList<MapDataFileListBean>? = null
)
