/*
 * Carries an is_locate flag with a String id, whereas MapDataEditorOrDeleteBean keys by Int.
 */
package com.welrivia.app.data.model.bean.map

data class MapDataEventBean(
    var is_locate: Boolean = false,
    var id: String = ""
)
