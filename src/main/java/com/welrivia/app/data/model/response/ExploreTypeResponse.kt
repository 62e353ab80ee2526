/*
 * Describes a tree of explore types, where each node holds child nodes of its own type.
 */
package com.welrivia.app.data.model.response

data class ExploreTypeResponse(
    var id: Int,
    var name: String = "",
    var img_url: String = "",
    var is_hot: Int,
    var url: String = "",
    var is_select: Boolean = false,
    var child: ArrayList<ExploreTypeResponse> = arrayListOf()
)
