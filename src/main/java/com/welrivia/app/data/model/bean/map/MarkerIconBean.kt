/*
 * Pairs a name with an optional string list; data defaults to null.
 */
package com.welrivia.app.data.model.bean.map

data class MarkerIconBean (
    var name: String = "",
    var data: ArrayList<String>? = null,
    )
