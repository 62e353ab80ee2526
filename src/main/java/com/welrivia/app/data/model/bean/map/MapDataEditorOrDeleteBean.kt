/*
 * Pairs an Int item id with an is_locate flag, defaulting to 0 and false.
 */
package com.welrivia.app.data.model.bean.map

data class MapDataEditorOrDeleteBean(
    var id: Int = 0,
    var is_locate: Boolean = false
)
