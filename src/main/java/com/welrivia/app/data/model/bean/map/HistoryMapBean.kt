/*
 * Mutable holder describing one map record; every field has a default, so an instance can be built
 * with no arguments.
 */
package com.welrivia.app.data.model.bean.map

/**
 * The Int flags is_editor and status default to 1, while is_search and is_default default to 0.
 */
data class HistoryMapBean(
        var id: Int = 0,
        var is_editor: Int = 1,
        var name: String = "",
        var servers: String = "",
        var status: Int = 1,
        var subdomains_road: String = "",
        var type: Int = 0,
        var urlTemplate_road: String = "",
        var user_id: Int = 0,
        var projection: String = "",
        var crs: String = "",
        var isCheck: Boolean = false,
        var from_id: Int = 0,
        var is_search: Int = 0,
        var is_default: Int = 0
)
