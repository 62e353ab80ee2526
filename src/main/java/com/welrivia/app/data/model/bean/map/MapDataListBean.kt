/*
 * Holds one map data item with its coordinates, a json string and title and zoom display settings;
 * title_position and title_color take their defaults from CacheUtil each time an instance is built
 * without them.
 */
package com.welrivia.app.data.model.bean.map

import com.welrivia.app.core.util.CacheUtil

/**
 * Only id has no default, so every caller must pass it; the zoom range defaults to 0 through 29.
 */
data class MapDataListBean(
    var id: Int,
    var title: String = "",
    var json: String = "",
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var parsent_id: Int = 0,
    var file_id: Int = 0,
    var add_time: Long = 0,
    var modify_time: Long = 0,
    var is_default: Int = 0,
    var is_show: Int = 1,
    var expended: Boolean = false,
    var is_collection: Boolean = false,
    var des: String = "",
    var is_locate: Boolean = true,
    var title_position: Int = CacheUtil.titlePosition,
    var title_color: Int = CacheUtil.titleColor,
    var min_zoom: Int = 0,
    var max_zoom: Int = 29,
    var attachment: String = "",
    var create_time: Int = 0,
    var title_visible: Int = 1,
    var save_road: String = "",
    var type: String = "",
    var title_size: Int = 15,
    var count: Int = 0,
    var isChecked: Boolean = false,
    var isShowChecked: Boolean = false
)
